package com.google.android.gms.common.internal;

/**
 * Argument checks.
 */
public final class Preconditions
{
    private Preconditions()
    {
    }

    /**
     * Throws IllegalArgumentException with the given message when the condition does not hold.
     */
    public static void checkArgument(boolean condition, Object message)
    {
        if (!condition)
        {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
