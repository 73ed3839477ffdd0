/*
 * Holds one offer parsed by AdLoadTask: title, package name, index and icon image URLs, and the
 * impression and click tracking URLs. Only the click URL and package name have getters. clone
 * makes a shallow field copy through Object.clone; because every field is a String, the copy
 * shares no mutable state.
 */
package com.beldavia.adnetwork.nativead.util;

public final class AdOffer implements AdModel, Cloneable {

    /**
     * Application title
     */
    private String title;

    /**
     * Application's package name
     */
    private String pkgName;

    /**
     * App index image URL
     */
    private String indexImgUrl;

    /**
     * App icon image URL
     */
    private String iconUrl;

    /**
     * Tracking URL for impressions.
     */
    private String impressionUrl;

    /**
     * Tracking URL for clicks.
     */
    private String clickUrl;

    /**
     * Returns the click tracking URL.
     */
    public final String getClickUrl() {
        return clickUrl;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Cannot actually throw, because the class implements Cloneable.
        return super.clone();
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public final String getPkgName() {
        return pkgName;
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setIndexImgUrl(String indexImgUrl) {
        this.indexImgUrl = indexImgUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
