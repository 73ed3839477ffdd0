package com.facebook.ads.internal.c;

/**
 * Whether ad web views may proceed past SSL errors; they may not.
 */
public final class g {
    private g() {
    }

    public static boolean a() {
        return false;
    }
}
