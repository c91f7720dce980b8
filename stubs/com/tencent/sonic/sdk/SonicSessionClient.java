// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk, not served): the WebView side of a session.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public void pageFinish(String url) {
    }

    /** The session hands the main page over whole, so the WebView fetches every other resource itself. */
    public Object requestResource(String url) {
        return null;
    }
}
