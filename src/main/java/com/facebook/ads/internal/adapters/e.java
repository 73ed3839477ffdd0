package com.facebook.ads.internal.adapters;

/**
 * Told when the ad's impression has been logged.
 */
public abstract class e {
    public abstract void a();
}
