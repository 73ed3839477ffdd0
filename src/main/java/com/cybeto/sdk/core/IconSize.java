package com.cybeto.sdk.core;

/**
 * Supported image sizes.
 */
public enum IconSize {
    /**
     * Each size maps to the key "small" or "large" used for icon URLs.
     */
    SMALL, LARGE
}
