package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Watches a view while started and calls back once it is shown in a focused window with at least
 * half of the ad's area on the screen (the ad's size in dp, or the view's own size while unset).
 * Checks run every 250 ms while the view is attached to a window.
 */
public final class f implements Runnable {
    private final Context a;
    private final View b;
    private final g c;
    private int d;
    private int e;
    private boolean f;

    public f(Context context, View view, g callback) {
        a = context;
        b = view;
        c = callback;
    }

    /** The ad's width in dp. */
    public final void a(int width) {
        d = width;
    }

    /** The ad's height in dp. */
    public final void b(int height) {
        e = height;
    }

    /** Starts watching. */
    public final void a() {
        if (!f) {
            f = true;
            b.post(this);
        }
    }

    /** Stops watching. */
    public final void b() {
        f = false;
        b.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (!f) {
            return;
        }
        if (isVisible()) {
            f = false;
            c.a();
        } else {
            b.postDelayed(this, 250L);
        }
    }

    private boolean isVisible() {
        if (!b.isShown() || !b.hasWindowFocus()) {
            return false;
        }
        DisplayMetrics metrics = a.getResources().getDisplayMetrics();
        int width = d > 0 ? Math.round(d * metrics.density) : b.getWidth();
        int height = e > 0 ? Math.round(e * metrics.density) : b.getHeight();
        int[] location = new int[2];
        b.getLocationOnScreen(location);
        Rect onScreen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        return onScreen.intersect(location[0], location[1], location[0] + width, location[1] + height)
                && 2L * onScreen.width() * onScreen.height() >= (long) width * height;
    }
}
