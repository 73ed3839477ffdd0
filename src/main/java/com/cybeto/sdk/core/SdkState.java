package com.cybeto.sdk.core;

/**
 * State of initialization.
 */
public enum SdkState {
    /**
     * Initialization and start steps, each with a failed or pending outcome.
     */
    NONE, INIT, INIT_FAILED, START, START_FAILED, START_PENDING, STARTED
}
