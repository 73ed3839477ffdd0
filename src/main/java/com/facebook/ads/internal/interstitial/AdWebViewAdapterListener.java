/*
 * Adapts the visibility watcher's callback: each onVisible report becomes one onEvent call on the
 * ad listener given at construction.
 */
package com.facebook.ads.internal.interstitial;

final class AdWebViewAdapterListener extends com.facebook.ads.internal.adapters.VisibilityCallback {
    final AdWebView adWebView;
    final AdWebListener listener;

    AdWebViewAdapterListener(AdWebView webView, AdWebListener listener) {
        adWebView = webView;
        this.listener = listener;
    }

    @Override
    public final void onVisible() {
        listener.onEvent();
    }
}
