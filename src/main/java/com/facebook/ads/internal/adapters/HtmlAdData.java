package com.facebook.ads.internal.adapters;

import android.content.Intent;
import android.os.Bundle;

/**
 * An HTML interstitial ad: its markup, its size in dp and the URL its events are reported to.
 * The intent extras and the saved bundle use the same keys.
 */
public final class HtmlAdData {
    private static final String MARKUP = "markup";
    private static final String REPORT_URL = "reportURL";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";

    private final String markup;
    private final String reportUrl;
    private final int width;
    private final int height;

    private HtmlAdData(String markup, String reportUrl, int width, int height) {
        this.markup = markup;
        this.reportUrl = reportUrl;
        this.width = width;
        this.height = height;
    }

    /** The ad an activity was started with, or null when its intent carries none. */
    public static HtmlAdData fromIntent(Intent intent) {
        return fromBundle(intent.getExtras());
    }

    /** The ad in a bundle, or null when it holds none. */
    public static HtmlAdData fromBundle(Bundle bundle) {
        if (bundle == null || bundle.getString(MARKUP) == null) {
            return null;
        }
        return new HtmlAdData(bundle.getString(MARKUP), bundle.getString(REPORT_URL), bundle.getInt(WIDTH), bundle.getInt(HEIGHT));
    }

    public final String getMarkup() {
        return markup;
    }

    /** The report URL, or null. */
    public final String getReportUrl() {
        return reportUrl;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(MARKUP, markup);
        bundle.putString(REPORT_URL, reportUrl);
        bundle.putInt(WIDTH, width);
        bundle.putInt(HEIGHT, height);
        return bundle;
    }
}
