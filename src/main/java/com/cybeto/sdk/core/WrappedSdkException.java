package com.cybeto.sdk.core;

/**
 * Exception wrapping another throwable.
 */
public final class WrappedSdkException extends RuntimeException {

    /**
     * Keeps the original throwable as the cause.
     */
    public WrappedSdkException(Throwable e) {
        super(e);
    }
}
