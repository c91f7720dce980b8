// Replacement server for the app's backend (not reachable): the signed-in user's summary, the newest version, uploads.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class CoreApi {

    static void register() {
        AppServer.route("/api/personal/index", CoreApi::personalIndex);
        AppServer.route("/api/contact/versionUpdate", CoreApi::versionUpdate);
        AppServer.route("/api/upload/uploadFiles", CoreApi::uploadFiles);
    }

    /** The signed-in user's identity, name, avatar and the number of houses followed per kind (MeInfoEntity). */
    static Object personalIndex(Req req) {
        Store.User user = req.requireUser();
        JsonObject data = new JsonObject();
        data.addProperty("identity", user.identity);
        data.addProperty("identity_str", user.identityStr);
        data.addProperty("username", user.username);
        data.addProperty("avatar", user.avatar);
        data.addProperty("new_focus", user.focus(Store.NEW).size());
        data.addProperty("sale_focus", user.focus(Store.SALE).size());
        data.addProperty("rent_focus", user.focus(Store.RENT).size());
        return data;
    }

    /**
     * The newest version from version.json (VersionEntity); its package is made on first ask - "size" bytes naming
     * the version - and served by this server, whose URL the answer gives.
     */
    static Object versionUpdate(Req req) {
        JsonObject version = AppServer.data("version.json").getAsJsonObject();
        String file = version.remove("file").getAsString();
        int size = version.remove("size").getAsInt();
        if (!AppServer.state().files.containsKey(file)) {
            byte[] pkg = new byte[size];
            byte[] text = ("update package " + version.get("version_version").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < size; i++) {
                pkg[i] = text[i % text.length];
            }
            AppServer.state().files.put(file, pkg);
        }
        version.addProperty("version_version_android_url", req.baseUrl() + "/files/" + file);
        return version;
    }

    /** Multipart POST, files in field "file" (one or more); answers {urls:[...]}, each served at /files/. */
    static Object uploadFiles(Req req) {
        req.requireUser();
        if (req.files("file").isEmpty()) {
            throw new ApiError(0, "no file uploaded");
        }
        JsonArray urls = new JsonArray();
        for (Req.Part part : req.files("file")) {
            urls.add(req.baseUrl() + "/files/" + AppServer.state().putFile(part.filename, part.data));
        }
        JsonObject data = new JsonObject();
        data.add("urls", urls);
        return data;
    }
}
