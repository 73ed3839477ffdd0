package com.cybeto.sdk.core;

/**
 * Listener for components that have super state, e.g. enabled/disabled.
 */
public interface BooleanListener {
    /**
     * Receives the new value of the state.
     */
    void onStateChanged(boolean state);
}
