package com.facebook.ads.internal.c;

/**
 * Logs client events by sending each to its report URL; an event without one goes nowhere.
 */
public final class d {
    private d() {
    }

    public static void a(b event) {
        new l(event.b).execute(event.a);
    }
}
