package com.facebook.ads.internal.c;

/**
 * Logs client events by sending each to its report URL; an event without one goes nowhere.
 */
public final class ClientEventLogger {
    private ClientEventLogger() {
    }

    public static void log(ClientEvent event) {
        new UrlPingTask(event.parameters).execute(event.reportUrl);
    }
}
