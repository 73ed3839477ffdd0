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
public final class VisibilityWatcher implements Runnable {
    private final Context context;
    private final View view;
    private final VisibilityCallback callback;
    private int adWidth;
    private int adHeight;
    private boolean started;

    public VisibilityWatcher(Context context, View view, VisibilityCallback callback) {
        this.context = context;
        this.view = view;
        this.callback = callback;
    }

    /** The ad's width in dp. */
    public final void setAdWidth(int width) {
        adWidth = width;
    }

    /** The ad's height in dp. */
    public final void setAdHeight(int height) {
        adHeight = height;
    }

    /** Starts watching. */
    public final void start() {
        if (!started) {
            started = true;
            view.post(this);
        }
    }

    /** Stops watching. */
    public final void stop() {
        started = false;
        view.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (!started) {
            return;
        }
        if (isVisible()) {
            started = false;
            callback.onVisible();
        } else {
            view.postDelayed(this, 250L);
        }
    }

    private boolean isVisible() {
        if (!view.isShown() || !view.hasWindowFocus()) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = adWidth > 0 ? Math.round(adWidth * metrics.density) : view.getWidth();
        int height = adHeight > 0 ? Math.round(adHeight * metrics.density) : view.getHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect onScreen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        return onScreen.intersect(location[0], location[1], location[0] + width, location[1] + height)
                && 2L * onScreen.width() * onScreen.height() >= (long) width * height;
    }
}
