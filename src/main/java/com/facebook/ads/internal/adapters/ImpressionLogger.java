package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.view.View;

import java.util.Collections;

/**
 * Logs the ad's impression once its view is first seen: pings the ad's report URL with
 * event=impression and tells the callback. Without an ad nothing is logged.
 */
public final class ImpressionLogger {
    private final ImpressionCallback callback;
    private final VisibilityWatcher watcher;
    private HtmlAdData ad;

    public ImpressionLogger(Context context, View view, ImpressionCallback callback) {
        this.callback = callback;
        watcher = new VisibilityWatcher(context, view, new VisibilityCallback() {
            @Override
            public void onVisible() {
                log();
            }
        });
    }

    /** Starts watching for the impression. */
    public final void start() {
        watcher.start();
    }

    public final void setAd(HtmlAdData ad) {
        this.ad = ad;
        watcher.setAdWidth(ad.getWidth());
        watcher.setAdHeight(ad.getHeight());
    }

    private void log() {
        if (ad != null) {
            new com.facebook.ads.internal.c.UrlPingTask(Collections.singletonMap("event", "impression")).execute(ad.getReportUrl());
            callback.onImpressionLogged();
        }
    }
}
