/*
 * Log severities in ascending order; Logger compares their ordinals, so the declaration order is
 * the filtering order.
 */
package com.cybeto.sdk.common;

public enum Level {
    DEBUG, INFO, WARN, ERROR
}
