/*
 * Unchecked exception that carries only a message.
 */
package com.cybeto.sdk.core;

public final class SdkStateException extends RuntimeException {

    public SdkStateException(String detailMessage) {
        super(detailMessage);
    }
}
