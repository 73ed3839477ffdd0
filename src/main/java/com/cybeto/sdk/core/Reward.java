/*
 * Mutable reward record holding points, a virtual currency amount, an app id, localized texts,
 * icon URLs keyed by size, and featured, video and hidden flags. The full constructor passes
 * everything to a private one that also clears the virtual currency fields and both flags. The
 * short constructor sets only points, app id and time. Points can be added and flags changed after
 * construction.
 */
package com.cybeto.sdk.core;

import java.net.URL;
import java.util.Map;

/**
 * Represents a reward.
 * 
 * Not immutable.
 */
public final class Reward {

    public Reward(int bee7Points, int virtualCurrencyAmount, String appId, String name, Map l10nNames,
            String shortName, Map l10nShortNames, String description, Map l10nDescriptions,
            Map sizeIconUrls, boolean featured, long rewardTime) {
        this(bee7Points, virtualCurrencyAmount, appId, name, l10nNames, shortName, l10nShortNames, description,
                l10nDescriptions, sizeIconUrls, featured, rewardTime, (byte) 0);
    }

    private Reward(int bee7Points, int virtualCurrencyAmount, String appId, String name, Map l10nNames,
            String shortName, Map l10nShortNames, String description, Map l10nDescriptions,
            Map sizeIconUrls, boolean featured, long rewardTime, byte b) {
        this.bee7Points = bee7Points;
        this.virtualCurrencyAmount = virtualCurrencyAmount;
        this.appId = appId;
        this.name = name;
        this.l10nNames = l10nNames;
        this.shortName = shortName;
        this.l10nShortNames = l10nShortNames;
        this.description = description;
        this.l10nDescriptions = l10nDescriptions;
        this.sizeIconUrls = sizeIconUrls;
        // These three fields are null from the full constructor and are only read by toString.
        this.vcName = null;
        this.l10nVcNames = null;
        this.sizeVcIconUrls = null;
        this.featured = featured;
        this.rewardTime = rewardTime;
        this.video = false;
        this.hidden = false;
    }

    /**
     * Fields not set here keep Java defaults: virtual currency 0, texts and icon map null, hidden
     * false.
     */
    public Reward(int bee7Points, String appId, long rewardTime) {
        this.bee7Points = bee7Points;
        this.appId = appId;
        this.featured = false;
        this.rewardTime = rewardTime;
        this.video = false;
    }

    public final int getBee7Points() {
        return bee7Points;
    }

    public final int getVirtualCurrencyAmount() {
        return virtualCurrencyAmount;
    }

    /**
     * Maps SMALL to the key "small" and LARGE to "large". Returns null when the icon map is null
     * or lacks that key; any value found is cast to URL.
     */
    public final URL getIconUrl(IconSize size) {
        URL url = null;

        if (sizeIconUrls != null) {
            String sizeStr = null;

            switch (size) {
            case SMALL:
                sizeStr = "small";
                break;
            case LARGE:
                sizeStr = "large";
                break;
            }

            if (sizeStr != null) {
                url = (URL) sizeIconUrls.get(sizeStr);
            }
        }

        return url;
    }

    public final void setVirtualCurrencyAmount(int amount) {
        this.virtualCurrencyAmount = amount;
    }

    public final String getAppId() {
        return appId;
    }

    /**
     * Add points.
     * 
     * @param bee7Points
     *            points
     * @param virtualCurrencyAmount
     *            virtual currency amount
     */
    public final void addPoints(int bee7Points, int virtualCurrencyAmount) {
        // Both amounts are added, so negative values subtract: 10 points plus -3 gives 7. Sums
        // past Integer.MAX_VALUE wrap around.
        this.bee7Points += bee7Points;
        this.virtualCurrencyAmount += virtualCurrencyAmount;
    }

    public final long getRewardTime() {
        return rewardTime;
    }

    /**
     * Return whether this reward is from video.
     * 
     * @return {@code true} if reward is marked as video
     */
    public final boolean isVideo() {
        return video;
    }

    public final void markAsVideo() {
        this.video = true;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Total points. */
    private int bee7Points;

    private int virtualCurrencyAmount;

    /** Application id. */
    private String appId;

    /**
     * Display texts and their localized maps are kept as given and only appear in toString.
     */
    private String name;
    private Map l10nNames;
    private String shortName;
    private Map l10nShortNames;
    private String description;
    private Map l10nDescriptions;
    /** Icon URLs keyed by "small" and "large". */
    private Map sizeIconUrls;

    private String vcName;
    private Map l10nVcNames;
    private Map sizeVcIconUrls;

    /** {@code true} if featured. */
    private boolean featured;

    /**
     * The time given to either constructor, never changed afterwards.
     */
    private long rewardTime;

    /** Reward received for video. */
    private boolean video;

    /**
     * False from both constructors and changed only by setHidden.
     */
    private boolean hidden;

    @Override
    public final String toString() {
        // Lists every field except featured and rewardTime; video and hidden are printed after the
        // closing bracket.
        return "Reward [bee7Points=" + bee7Points + ", virtualCurrencyAmount=" + virtualCurrencyAmount
                + ", appId=" + appId + ", name=" + name + ", l10nNames=" + l10nNames + ", shortName="
                + shortName + ", l10nShortNames=" + l10nShortNames + ", description=" + description
                + ", l10nDescriptions=" + l10nDescriptions + ", sizeIconUrls=" + sizeIconUrls + ", vcName="
                + vcName + ", l10nVcNames=" + l10nVcNames + ", sizeVcIconUrls=" + sizeVcIconUrls + "], video="
                + video + ", hidden=" + hidden;
    }
}
