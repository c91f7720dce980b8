/*
 * Shows a web page in a WebView and routes its loading through a Sonic session when one can be
 * created. start packs the URL, a title and a click timestamp into the intent, and initBeforeView
 * reads them back. initBeforeView also makes sure the Sonic engine exists and builds a session
 * with no cache whose connection fetches the URL directly. initData then sets the title,
 * configures the WebView and either hands it to the Sonic client or loads the URL itself. The
 * WebViewClient passes finished pages and resource requests to the session, and onDestroy releases
 * both the session and the WebView.
 */
package com.telravia.eighteen.ui.sys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.caltezo.region.ActivityNavigator;
import com.caltezo.base.BaseActivity;
import com.caltezo.region.sonic.SonicClient;
import com.caltezo.region.sonic.SonicJsBridge;
import com.caltezo.region.sonic.SonicRuntimeImpl;
import com.telravia.eighteen.R;
import com.tencent.sonic.sdk.SonicCacheInterceptor;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.tencent.sonic.sdk.SonicSessionConnection;
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initBeforeView.
     */
    public static final String EXTRA_URL = "param_url";
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.myProgressBar)
    ProgressBar mProgressBar;
    WebView webView;

    SonicClient sonicClient = null;
    private SonicSession sonicSession;
    private String title = "";
    Intent intent = null;
    String url = "";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);

        // The click time travels in the intent, which initWebSettings later hands to the
        // JavaScript bridge.
        intent.putExtra("clickTime", System.currentTimeMillis());

        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initBeforeView() {
        super.initBeforeView();
        intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);

        // Without a URL the activity finishes before any Sonic setup, since there is nothing to
        // load.
        if (TextUtils.isEmpty(url)) {
            finishActivity(this);
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The engine is created only when no instance is available yet, so later screens reuse the
        // same engine.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }

        // create sonic session and run sonic flow
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);
        // Returning null from the cache interceptor gives the session no cached page to serve.
        sessionConfigBuilder.setCacheInterceptor(new SonicCacheInterceptor(null) {
            @Override
            public String getCacheData(SonicSession session) {
                return null; // no cached data
            }
        });
        // Each connection the session opens is an AssetSessionConnection tied weakly to this
        // activity.
        sessionConfigBuilder.setConnectionInterceptor(new SonicSessionConnectionInterceptor() {
            @Override
            public SonicSessionConnection getConnection(SonicSession session, Intent intent) {
                return new AssetSessionConnection(BrowserActivity.this, session, intent);
            }
        });
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
        // createSession can return null; sonicClient then stays null and initData falls back to
        // loading the URL directly.
        if (null != sonicSession) {
            sonicClient = new SonicClient();
            sonicSession.bindClient(sonicClient);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broswer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(title)) {
            // Titles over 15 characters are cut to their first 15; for example, a 20-character
            // title shows characters 0 to 14.
            if (title.length() > 15) {
                setTitleText(title.substring(0, 15));
            } else {
                setTitleText(title);
            }
        }

        initWebView();
        initWebSettings();

        // With a session, the client gets the WebView and is told it is ready, so Sonic drives the
        // load; otherwise the WebView loads the URL itself.
        if (null != sonicClient) {
            sonicClient.bindWebView(webView);
            sonicClient.clientReady();
        } else { // default mode
            webView.loadUrl(url);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again if hidden and sets the
                // current progress.
                if(newProgress==100){
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }else{
                    if(View.GONE==mProgressBar.getVisibility()){
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Removes the searchBoxJavaBridge_ interface name from the WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // loadUrlTime is added to the same intent just before the bridge receives it, and page
        // scripts reach the bridge under the name sonic.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJsBridge(sonicClient, intent), "sonic");

        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Passwords and form data are not saved by the WebView.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    private void initWebView() {
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            // On API 21 and above this overload is called; it forwards the URL string to the older
            // overload so both take one path.
            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (sonicSession != null) {
                    // The session may supply a response for the URL; returning null lets the
                    // WebView fetch it normally.
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed before the WebView, and both fields are nulled so that
        // callbacks checking sonicSession for null skip it afterwards.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Connection that opens session.srcUrl with java.net.URL and reports success with a fixed
     * status and no headers.
     */
    private static class AssetSessionConnection extends SonicSessionConnection {

        /**
         * Held weakly so that a pending connection does not keep a finished activity in memory.
         */
        private final WeakReference<Context> contextRef;

        public AssetSessionConnection(Context context, SonicSession session, Intent intent) {
            super(session, intent);
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected int internalConnect() {
            // The context is only checked for presence; the method returns -1 if the context is
            // gone or opening the URL fails, and 0 on success.
            Context ctx = contextRef.get();
            if (null != ctx) {
                try {
                    InputStream stream = new java.net.URL(session.srcUrl).openStream();
                    responseStream = new BufferedInputStream(stream);
                    return 0;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return -1;
        }

        @Override
        protected BufferedInputStream internalGetResponseStream() {
            return responseStream;
        }

        @Override
        public void disconnect() {
            // Closes the stream only if internalConnect opened it; a failure to close is printed
            // and ignored.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getResponseCode() {
            // Always 200, since no HTTP status is read from the stream.
            return 200;
        }

        @Override
        public Map<String, List<String>> getResponseHeaderFields() {
            // No headers are reported, so this returns an empty map and getResponseHeaderField
            // returns an empty string for every key.
            return new HashMap<>(0);
        }

        @Override
        public String getResponseHeaderField(String key) {
            return "";
        }

    }

}
