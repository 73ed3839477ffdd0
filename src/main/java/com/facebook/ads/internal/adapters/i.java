package com.facebook.ads.internal.adapters;

import android.content.Intent;
import android.os.Bundle;

/**
 * An HTML interstitial ad: its markup, its size in dp and the URL its events are reported to.
 * The intent extras and the saved bundle use the same keys.
 */
public final class i {
    private static final String MARKUP = "markup";
    private static final String REPORT_URL = "reportURL";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";

    private final String a;
    private final String b;
    private final int c;
    private final int d;

    private i(String markup, String reportUrl, int width, int height) {
        a = markup;
        b = reportUrl;
        c = width;
        d = height;
    }

    /** The ad an activity was started with, or null when its intent carries none. */
    public static i a(Intent intent) {
        return a(intent.getExtras());
    }

    /** The ad in a bundle, or null when it holds none. */
    public static i a(Bundle bundle) {
        if (bundle == null || bundle.getString(MARKUP) == null) {
            return null;
        }
        return new i(bundle.getString(MARKUP), bundle.getString(REPORT_URL), bundle.getInt(WIDTH), bundle.getInt(HEIGHT));
    }

    public final String a() {
        return a;
    }

    /** The report URL, or null. */
    public final String c() {
        return b;
    }

    public final int d() {
        return c;
    }

    public final int e() {
        return d;
    }

    public final Bundle f() {
        Bundle bundle = new Bundle();
        bundle.putString(MARKUP, a);
        bundle.putString(REPORT_URL, b);
        bundle.putInt(WIDTH, c);
        bundle.putInt(HEIGHT, d);
        return bundle;
    }
}
