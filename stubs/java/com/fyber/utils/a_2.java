/*
 * Stand-in for Fyber's logging switch.
 */
package com.fyber.utils;

public final class a_2 {

    static boolean enabled;

    public static void a(boolean enable) {
        enabled = enable;
    }
}
