package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.view.View;

import java.util.Collections;

/**
 * Logs the ad's impression once its view is first seen: pings the ad's report URL with
 * event=impression and tells the callback. Without an ad nothing is logged.
 */
public final class j {
    private final e a;
    private final f b;
    private i c;

    public j(Context context, View view, e callback) {
        a = callback;
        b = new f(context, view, new g() {
            @Override
            public void a() {
                log();
            }
        });
    }

    /** Starts watching for the impression. */
    public final void c() {
        b.a();
    }

    public final void a(i ad) {
        c = ad;
        b.a(ad.d());
        b.b(ad.e());
    }

    private void log() {
        if (c != null) {
            new com.facebook.ads.internal.c.l(Collections.singletonMap("event", "impression")).execute(c.c());
            a.a();
        }
    }
}
