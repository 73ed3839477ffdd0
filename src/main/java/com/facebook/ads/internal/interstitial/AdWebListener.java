/*
 * Callback contract for the ad web view's visibility events and its intercepted link navigations.
 */
package com.facebook.ads.internal.interstitial;

public interface AdWebListener {
    void onEvent();

    void onUrlClicked(String url);
}
