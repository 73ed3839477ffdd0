/*
 * Web view client that settles SSL errors by a shared policy and turns every link navigation into
 * a click report to the view's listener.
 */
package com.facebook.ads.internal.interstitial;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
    final AdWebView webView;

    AdWebViewClient(AdWebView webView) {
        this.webView = webView;
    }

    @Override public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Proceeds past a certificate error only when the policy allows it; otherwise the load is
        // cancelled.
        if (com.facebook.ads.internal.c.SslErrorPolicy.mayProceed()) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }

    @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.listener.onUrlClicked(url);
        // Returning true stops the web view from loading the URL itself.
        return true;
    }
}
