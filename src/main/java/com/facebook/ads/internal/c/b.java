package com.facebook.ads.internal.c;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A client event: an action and the milliseconds since it started, bound for the ad's report URL.
 */
public final class b {
    final String a;
    final Map<String, String> b = new HashMap<>();

    private b(String reportUrl) {
        a = reportUrl;
    }

    public static b a(long startMillis, c action, String reportUrl) {
        b event = new b(reportUrl);
        event.b.put("event", action.name().toLowerCase(Locale.US));
        event.b.put("time", Long.toString(System.currentTimeMillis() - startMillis));
        return event;
    }
}
