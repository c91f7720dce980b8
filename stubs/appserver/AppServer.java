// Replacement server for the app's backend (not reachable): JDK HTTP server on loopback, answers computed from Store.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server, in-process on a loopback port.
 * <p>
 * Start/stop: {@code String base = AppServer.start();} listens on 127.0.0.1 (port from system property
 * {@code app.server.port}, else any free one), gives the server a fresh {@link Store} and sets system property
 * {@code app.server} to the base URL, which HttpRequests uses in place of the scheme and host of every request.
 * {@code AppServer.stop()} ends it. {@code AppServer.state()} is the Store that tests read and seed.
 * <p>
 * Answers: {@code {status, msg, data}}; status 1 with non-null data (return {@code new JsonObject()} for "no data");
 * a handler refuses a request by throwing {@link ApiError} (status -10086 = token missing/invalid, see
 * {@link Req#requireUser()}); an unknown path is HTTP 404. Handlers run one at a time, so they need no locking.
 * Files in {@link Store#files} are served at /files/&lt;name&gt;. Reference data: {@link #data(String)} reads a JSON
 * file of this package (stubs/appserver/, on the class path).
 * <p>
 * Adding paths: put an area's handlers in its own file of this package, with a static method that registers them,
 * e.g. {@code static void register() { AppServer.route("/api/user/loginByMobile", req -> ...); }}, and add ONE
 * line calling it to {@link #ROUTES}' block below. An area keeps its own state in {@code state().area(MyState.class)}.
 */
public class AppServer {

    /** Answers one path; returns the data of a successful answer. */
    public interface Handler {
        Object handle(Req req);
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        CoreApi.register();      // /api/personal/index, /api/contact/versionUpdate, /api/upload/uploadFiles
        UserApi.register();      // /api/code/*, /api/user/*, /api/index/getTime, /api/third_login/*
        SearchNewsApi.register(); // /api/search/*, /api/information/*
        PublishApi.register();   // /api/personal/* of identity and listings, /api/house/*
        MsgApi.register();       // /api/notice/*, /api/feedback/*
    }

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store = new Store();

    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** Starts the server if it isn't running, with a fresh Store; returns the base URL (also in app.server). */
    public static synchronized String start() throws IOException {
        store = new Store();
        if (server == null) {
            int port = Integer.getInteger("app.server.port", 0);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", AppServer::serve);
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "appserver");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("app.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        System.clearProperty("app.server");
    }

    public static synchronized Store state() {
        return store;
    }

    /** A reference-data file of this package, e.g. data("version.json"). */
    public static JsonElement data(String name) {
        InputStream in = AppServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("appserver/" + name + " is not on the class path");
        }
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        JsonObject answer = new JsonObject();
        try {
            Req req = new Req(exchange);
            synchronized (AppServer.class) {
                if (req.path.startsWith("/files/")) {
                    out = store.files.get(req.path.substring("/files/".length()));
                    if (out == null) {
                        throw new ApiError(404, "no such file");
                    }
                    type = contentType(req.path);
                } else {
                    Handler handler = ROUTES.get(req.path);
                    if (handler == null) {
                        throw new ApiError(404, "no such path");
                    }
                    answer.addProperty("status", 1);
                    answer.add("data", GSON.toJsonTree(handler.handle(req)));
                    answer.addProperty("msg", req.msg);
                    out = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError e) {
            code = e.status == 404 ? 404 : 200;
            out = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = error(500, "server error");
        }
        System.err.println("appserver: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static byte[] error(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
