package com.cybeto.sdk.core;

/**
 * Thrown when a stored state value is marked invalid.
 */
public final class InvalidStoredValueException extends RuntimeException {

}
