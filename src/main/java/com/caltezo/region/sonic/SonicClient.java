/*
 * Sonic session client that forwards the session's page loads to one bound WebView.
 */
package com.caltezo.region.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Sonic 会话的 WebView 端
 */
public class SonicClient extends SonicSessionClient {

    private WebView webView;

    /**
     * Must be called before the session loads anything; both load methods use this field.
     */
    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    /** WebView 已绑定, 会话可以显示页面 */
    public void clientReady() {
        getSession().onClientReady();
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // Any extra data in the Bundle is not passed on.
        webView.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
