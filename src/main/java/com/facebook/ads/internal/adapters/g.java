package com.facebook.ads.internal.adapters;

/**
 * Told when a watched view has become visible.
 */
public abstract class g {
    public abstract void a();
}
