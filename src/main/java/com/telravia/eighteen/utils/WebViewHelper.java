/*
 * Configures a WebView and loads an HTML fragment into it; call setup before loadHtmlContent.
 */
package com.telravia.eighteen.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows server HTML fragments (news bodies) in a WebView, scaled to the screen width.
 */
public class WebViewHelper {

    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // With a WebViewClient set, link taps load inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public static void loadHtmlContent(WebView webView, String content) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + content + "</body></html>";
        // No base URL is given, so images and links in content need absolute URLs to resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
