/*
 * WebView that hosts the interstitial's HTML markup with JavaScript on and zoom and scroll bars
 * off. Its client hands every URL navigation to the listener instead of loading it. A visibility
 * watcher built over the view turns visibility reports into the listener's onEvent. The watcher is
 * started when the window becomes visible and stopped when the window goes GONE or the view is
 * destroyed.
 */
package com.facebook.ads.internal.interstitial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

public final class AdWebView extends BaseWebView {

    final AdWebListener listener;
    private com.facebook.ads.internal.adapters.VisibilityWatcher adapter;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, AdWebListener listener) {
        super(context);
        this.listener = listener;
        setWebViewClient(new AdWebViewClient(this));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportZoom(false);
        com.facebook.ads.internal.c.WebViewHelper.setChromeClient(this);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        addJavascriptInterface(new JsBridge(this), "AdControl");
        adapter = new com.facebook.ads.internal.adapters.VisibilityWatcher(
                getContext(), this, new AdWebViewAdapterListener(this, listener));
    }

    /**
     * Forwards the ad's declared dimensions to the watcher; must not be called after destroy,
     * because adapter is then null.
     */
    public final void setSize(int width, int height) {
        adapter.setAdWidth(width);
        adapter.setAdHeight(height);
    }

    @Override public final void destroy() {
        // The null check lets destroy run more than once, and nulling the watcher makes later
        // visibility changes skip it.
        if (adapter != null) {
            adapter.stop();
            adapter = null;
        }

        // Detaches from the parent first; the base destroy then marks the view destroyed.
        com.facebook.ads.internal.c.WebViewHelper.removeFromParent(this);
        super.destroy();
    }

    @Override protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (adapter != null) {
                adapter.start();
            }
        } else if (visibility == View.GONE) {
            if (adapter != null) {
                adapter.stop();
            }
        }
    }
}
