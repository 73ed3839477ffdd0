/*
 * Holds one offer from the server, parsed once in the constructor from its JSON object and exposed
 * only through getters, so an instance does not change after it is built. Optional keys fall back
 * to defaults. The localization sub-object is always handed to its own parser, even when absent.
 */
package com.cybeto.sdk.publisher;

import com.cybeto.sdk.common.Utils;

import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One offer as the server sends it. Only appId is required; absent URLs, category and tracking
 * parameters are null.
 */
public final class AppOfferData {

    private final String appId;
    private final long campaignId;
    private final String name;
    private final String description;
    private final String shortName;
    private final AppOfferLocalization localization;
    private final int priority;
    private final String clickUrl;
    private final String videoUrl;
    private final int videoReward;
    private final double rating;
    private final String category;
    private final String creativeUrl;
    private final String impressionUrl;
    private final Map trackingParams;
    private final boolean pendingInstall;

    /**
     * JSONException comes from a missing appId. MalformedURLException passes through from the
     * localization's parsing.
     */
    public AppOfferData(JSONObject json) throws JSONException, MalformedURLException {
        this.appId = json.getString("appId");
        // Absent numbers default to 0 and absent texts to "", so name, description and shortName
        // need no null check.
        this.campaignId = json.optLong("campaignId", 0);
        this.name = json.optString("name", "");
        this.description = json.optString("description", "");
        this.shortName = json.optString("shortName", "");
        JSONObject l10n = json.optJSONObject("localization");
        // An absent or non-object localization is replaced by an empty JSONObject, so
        // getLocalization always returns an object whose maps are then null.
        this.localization = new AppOfferLocalization(l10n == null ? new JSONObject() : l10n);
        this.priority = json.optInt("priority", 0);
        // URL fields use a null fallback, so an absent clickUrl stays null rather than empty. They
        // are kept as strings, not parsed into URLs.
        this.clickUrl = json.optString("clickUrl", null);
        this.videoUrl = json.optString("videoUrl", null);
        this.videoReward = json.optInt("videoReward", 0);
        // An absent rating reads as 0, which is indistinguishable from a real rating of 0.
        this.rating = json.optDouble("rating", 0);
        this.category = json.optString("category", null);
        this.creativeUrl = json.optString("creativeUrl", null);
        this.impressionUrl = json.optString("impressionUrl", null);
        this.trackingParams = Utils.toStringMap(json.optJSONObject("trackingParams"));
        // A missing pendingInstall flag counts as false.
        this.pendingInstall = json.optBoolean("pendingInstall", false);
    }

    /** The app's package name. */
    public final String getAppId() {
        return appId;
    }

    public final long getCampaignId() {
        return campaignId;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final String getShortName() {
        return shortName;
    }

    public final AppOfferLocalization getLocalization() {
        return localization;
    }

    public final int getPriority() {
        return priority;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final int getVideoReward() {
        return videoReward;
    }

    public final double getRating() {
        return rating;
    }

    public final String getCategory() {
        return category;
    }

    public final String getCreativeUrl() {
        return creativeUrl;
    }

    public final String getImpressionUrl() {
        return impressionUrl;
    }

    public final Map getTrackingParams() {
        return trackingParams;
    }

    public final boolean isPendingInstall() {
        return pendingInstall;
    }
}
