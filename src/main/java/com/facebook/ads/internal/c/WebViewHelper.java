package com.facebook.ads.internal.c;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Web view helpers for ad pages: the base URL, the page's chrome client, and taking a view down.
 */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    /** Base URL the ad markup is loaded with. */
    public static String getBaseUrl() {
        return "about:blank";
    }

    /** Gives the page a chrome client, so its script dialogs and HTML5 video work. */
    public static void setChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
    }

    /** Takes the view out of its parent before it is destroyed; safe to call again. */
    public static void removeFromParent(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }
}
