package com.facebook.ads.internal.adapters;

/**
 * Told when the ad's impression has been logged.
 */
public abstract class ImpressionCallback {
    public abstract void onImpressionLogged();
}
