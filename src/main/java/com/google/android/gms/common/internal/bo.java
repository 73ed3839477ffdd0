package com.google.android.gms.common.internal;

/**
 * Argument checks.
 */
public final class bo
{
    private bo()
    {
    }

    /**
     * Throws IllegalArgumentException with the given message when the condition does not hold.
     */
    public static void b(boolean condition, Object message)
    {
        if (!condition)
        {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
