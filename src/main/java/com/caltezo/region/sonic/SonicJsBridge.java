/*
 * JavaScript bridge exposing two launch timestamps read from the page's Intent.
 */
package com.caltezo.region.sonic;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面 JS 接口 (名称 "sonic"): getPerformance() 返回点击与开始加载的时间
 */
public class SonicJsBridge {

    private final Intent intent;

    /** 页面整体交给 WebView, 没有差量数据, 故不需要 sonicClient */
    public SonicJsBridge(SonicClient sonicClient, Intent intent) {
        this.intent = intent;
    }

    @JavascriptInterface
    public String getPerformance() {
        JSONObject result = new JSONObject();
        try {
            // Missing extras come back as -1, so the page can tell an unset time from a real one.
            result.put("clickTime", intent.getLongExtra("clickTime", -1));
            result.put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1));
        } catch (JSONException e) {
            // On failure the partly filled object is still returned.
            e.printStackTrace();
        }
        return result.toString();
    }
}
