package com.facebook.ads.internal.c;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A client event: an action and the milliseconds since it started, bound for the ad's report URL.
 */
public final class ClientEvent {
    final String reportUrl;
    final Map<String, String> parameters = new HashMap<>();

    private ClientEvent(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public static ClientEvent create(long startMillis, ClickAction action, String reportUrl) {
        ClientEvent event = new ClientEvent(reportUrl);
        event.parameters.put("event", action.name().toLowerCase(Locale.US));
        event.parameters.put("time", Long.toString(System.currentTimeMillis() - startMillis));
        return event;
    }
}
