package com.cybeto.sdk.common;

/**
 * Argument checks throw IllegalArgumentException, and state checks throw IllegalStateException.
 */
public abstract class Preconditions {

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String str, String message) {
        // Whitespace-only strings count as empty.
        if (str == null || str.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
