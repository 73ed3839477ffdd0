package com.cybeto.sdk.publisher.offers;

/**
 * Listener for icon updates.
 */
public interface IconListener {
}
