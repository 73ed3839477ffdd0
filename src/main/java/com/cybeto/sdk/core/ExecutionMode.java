/*
 * Five execution modes, declared without fields or behavior.
 */
package com.cybeto.sdk.core;

public enum ExecutionMode {
    LOCAL_SYNC(),
    LOCAL_ASYNC(),
    SERVER_ASYNC(),
    LOCAL_REWARDING_CLICK(),
    LOCAL_REWARDING_CLICK_SVC();
}
