/*
 * WebView that records whether destroy has run, so callers can check getDestroyed before using a
 * torn-down view.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    private boolean destroyed;

    public BaseWebView(Context context) {
        super(context);
    }

    public final boolean getDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
