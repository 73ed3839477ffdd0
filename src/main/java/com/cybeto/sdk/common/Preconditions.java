/*
 * Static guards that throw on a bad argument or state, each carrying the caller's message. A null
 * value, or a null or whitespace-only string, gives IllegalArgumentException; a false condition
 * gives IllegalStateException.
 */
package com.cybeto.sdk.common;

public abstract class Preconditions {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
