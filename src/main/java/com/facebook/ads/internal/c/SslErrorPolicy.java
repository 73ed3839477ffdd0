package com.facebook.ads.internal.c;

/**
 * Whether ad web views may proceed past SSL errors; they may not.
 */
public final class SslErrorPolicy {
    private SslErrorPolicy() {
    }

    public static boolean mayProceed() {
        return false;
    }
}
