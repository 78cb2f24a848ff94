/*
 * Applies one shared setup to a WebView: JavaScript and DOM storage on, UTF-8 as the default
 * encoding, pages fitted to the screen width, and a client that keeps web links inside the view.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 通用设置。
 */
public class MyWebUtils {

    /**
     * 打开 JS 和 DOM 存储，页面内的链接在本 WebView 里打开。
     */
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Wide viewport together with overview mode makes a page wider than the screen start
        // zoomed out to fit its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded in place by this WebView. Returning false
                // for any other scheme leaves the WebView to carry on with its own handling of
                // that URL.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }
}
