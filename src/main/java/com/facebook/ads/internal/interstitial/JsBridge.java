/*
 * Object exposed to page scripts as AdControl; it holds the ad web view and its own class name.
 */
package com.facebook.ads.internal.interstitial;

public class JsBridge {
    private final String tag;
    final AdWebView webView;

    public JsBridge(AdWebView webView) {
        this.webView = webView;
        this.tag = JsBridge.class.getSimpleName();
    }
}
