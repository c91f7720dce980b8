// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): fetches one page and shows it in its client.
package com.tencent.sonic.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Unlike VasSonic, which keeps fetched pages in its own cache and refreshes them by template and
 * data diffs, this stub stores nothing, so each session fetches its page again unless a cache
 * interceptor returns one.
 */
public class SonicSession {

    public final String srcUrl;
    private final SonicSessionConfig config;
    private SonicSessionClient client;
    private boolean fetched;
    private boolean clientReady;
    private boolean shown;
    private boolean destroyed;
    private String html;

    SonicSession(String srcUrl, SonicSessionConfig config) {
        this.srcUrl = srcUrl;
        this.config = config;
    }

    void start(SonicRuntime runtime) {
        runtime.postTaskToThread(new Runnable() {
            @Override
            public void run() {
                String page = fetch();
                synchronized (SonicSession.this) {
                    html = page;
                    fetched = true;
                }
                showWhenReady();
            }
        });
    }

    /** The page from the cache interceptors, else from the connection; null when neither gives one. */
    private String fetch() {
        for (SonicCacheInterceptor cache = config.cacheInterceptor; cache != null; cache = cache.next) {
            String cached = cache.getCacheData(this);
            if (cached != null) {
                return cached;
            }
        }
        if (config.connectionInterceptor == null) {
            return null;
        }
        SonicSessionConnection connection = config.connectionInterceptor.getConnection(this, new Intent());
        try {
            if (connection.connect() != 0 || connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getResponseStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            connection.disconnect();
        }
    }

    public boolean bindClient(SonicSessionClient client) {
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    /** Called by the client once its WebView is bound. */
    public void onClientReady() {
        synchronized (this) {
            clientReady = true;
        }
        showWhenReady();
    }

    /** Once both the page and the client are ready: the fetched page, or (none fetched) the URL itself. */
    private void showWhenReady() {
        synchronized (this) {
            if (!fetched || !clientReady || shown) {
                return;
            }
            shown = true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (html != null) {
                    client.loadDataWithBaseUrl(srcUrl, html, "text/html", "utf-8", srcUrl);
                } else {
                    client.loadUrl(srcUrl, null);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
