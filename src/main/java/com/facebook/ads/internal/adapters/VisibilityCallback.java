package com.facebook.ads.internal.adapters;

/**
 * Told when a watched view has become visible.
 */
public abstract class VisibilityCallback {
    public abstract void onVisible();
}
