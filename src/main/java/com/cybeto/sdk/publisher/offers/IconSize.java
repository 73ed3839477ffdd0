package com.cybeto.sdk.publisher.offers;

/**
 * Different icon sizes
 */
public enum IconSize {
    /**
     * AppOffer maps SMALL to the icon key "small" and LARGE to "large".
     */
    SMALL, 
    
    LARGE, 
}
