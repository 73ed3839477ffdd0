package com.facebook.ads.internal.c;

/**
 * What a click on the interstitial did: opened the ad's link, or closed the ad.
 */
public enum ClickAction {
    OPEN_LINK,
    XOUT
}
