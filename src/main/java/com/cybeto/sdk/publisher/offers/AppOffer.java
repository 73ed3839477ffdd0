/*
 * Holds one advertised app's data and derives what the UI shows from it: localized name and
 * description, an icon URL per size with a built-in default, and whether the offer is available at
 * a given time. Package code builds it through the constructor, links it to an AppOfferManager
 * with setManager, and later refreshes it with updateFrom, which reports whether anything compared
 * changed. Icons are fetched by an IconLoader started in loadIcons, which gets this offer and so
 * can report results through onIconLoaded and onIconMissing. These calls fill the icons map, and
 * the manager is told once every IconSize has a bitmap.
 */
package com.cybeto.sdk.publisher.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cybeto.sdk.common.CommunicationPrefs;
import com.cybeto.sdk.common.HistoryPrefs;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.publisher.AppOfferData;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * An app offer that is shown to the user.
 */
public final class AppOffer implements OfferEntry, IconListener {

    /**
     * Key under which the first-seen and seen timestamps are stored; availability also requires it
     * to be non-empty.
     */
    private String id;

    /**
     * ID of the campaign this offer belongs to.
     */
    private long campaignId;

    private String name;

    /**
     * Localized names keyed by the value Utils.getLanguage2() returns; values are cast to String
     * on read, and a null map means only name is used.
     */
    private Map l10nNames;

    private String shortName;

    private Map l10nShortNames;

    /**
     * textual short description
     *
     * @see OfferEntry#getDescription()
     */
    private String description;

    /**
     * localized short descriptions, keyed by language
     *
     * @see #getDescription()
     */
    private Map l10nDescriptions;

    /**
     * Icon URLs keyed by "small" and "large"; a null or empty map makes the offer unavailable, and
     * a missing key falls back to the default icon.
     */
    private Map sizeIconUrls;

    private int priority;

    /**
     * A null state makes the offer unavailable; CONNECTED also overrides click expiry in
     * isAvailableAt.
     */
    private OfferConnectionState state;

    private boolean showGameWallTitle;

    /**
     * Milliseconds compared against the caller's "now"; zero or less means the click never
     * expires.
     */
    private long clickExpirationTime;

    private boolean showVideoButton;

    /**
     * URL to the video, can be null
     *
     * @see OfferEntry#getVideoUrl
     */
    private String videoUrl;

    /**
     * URL address for a creative.
     *
     * @see OfferEntry#getCreativeUrl()
     */
    private String creativeUrl;

    private int videoReward;

    private boolean showUserRatings;

    /**
     * Drives hasUserRatings on its own, so the showUserRatings flag does not affect that result.
     */
    private double userRatings;

    private boolean hidden;

    // Default icon URLs keyed by size name
    private Map defaultSizeIconUrls;
    /**
     * Replaced on every updateFrom without counting as a change.
     */
    private AppOfferData source;

    // Icons loaded so far, keyed by IconSize
    private final Map icons = new HashMap();

    // Told when this offer's last icon arrives
    private AppOfferManager manager;

    /**
     * Stores the values as given, then builds a per-instance map of default icon URLs that uses
     * plain HTTP when CommunicationPrefs reports the HTTP fallback as enabled, and HTTPS
     * otherwise. If a URL failed to parse, the exception is swallowed and the map keeps only the
     * entries added before it.
     */
    AppOffer(String id, long campaignId, String name, Map l10nNames, String shortName, Map l10nShortNames,
             String description, Map l10nDescriptions, Map sizeIconUrls, int priority, OfferConnectionState state,
             boolean showGameWallTitle, long clickExpirationTime, boolean showVideoButton, String videoUrl,
             String creativeUrl, int videoReward, boolean showUserRatings, double userRatings, boolean hidden,
             AppOfferData source, Context ctx) {
        this.id = id;
        this.campaignId = campaignId;
        this.name = name;
        this.l10nNames = l10nNames;
        this.shortName = shortName;
        this.l10nShortNames = l10nShortNames;
        this.description = description;
        this.l10nDescriptions = l10nDescriptions;
        this.sizeIconUrls = sizeIconUrls;
        this.priority = priority;
        this.state = state;
        this.showGameWallTitle = showGameWallTitle;
        this.clickExpirationTime = clickExpirationTime;
        this.showVideoButton = showVideoButton;
        this.videoUrl = videoUrl;
        this.creativeUrl = creativeUrl;
        this.videoReward = videoReward;
        this.showUserRatings = showUserRatings;
        this.hidden = hidden;
        this.userRatings = userRatings;
        this.defaultSizeIconUrls = new HashMap();
        try {
            if (CommunicationPrefs.isHttpFallbackEnabled(ctx)) {
                this.defaultSizeIconUrls.put("small", new URL("http://stg-proxy.sdk.example/sdk-assets/gamewall.default.icon/icon120.png"));
                this.defaultSizeIconUrls.put("large", new URL("http://stg-proxy.sdk.example/sdk-assets/gamewall.default.icon/icon240.png"));
            } else {
                this.defaultSizeIconUrls.put("small", new URL("https://storage.googleapis.com/sdk-assets/gamewall.default.icon/icon120.png"));
                this.defaultSizeIconUrls.put("large", new URL("https://storage.googleapis.com/sdk-assets/gamewall.default.icon/icon240.png"));
            }
        } catch (MalformedURLException e) {
            // Should not happen.
        }
        this.source = source;
    }

    @Override
    public final long getFirstSeenTime(Context context) {
        String offerId = id;

        // Reads the same preferences file and offer key that HistoryPrefs.recordTimestamp is
        // expected to write.
        SharedPreferences preferences = context.getSharedPreferences("pref_history_conf", Context.MODE_PRIVATE);
        // Only a first visit records a timestamp, so later calls return the original first-seen
        // time rather than a newer one.
        if (!preferences.contains(offerId)) {
            HistoryPrefs.recordTimestamp(context, offerId);
        }
        // If no value is stored under the key even after recording, the current time is returned
        // as the default.
        return preferences.getLong(offerId, System.currentTimeMillis());
    }

    @Override
    public final String getAppId() {
        return this.id;
    }

    /**
     * Example: with sizeIconUrls holding only "small", a LARGE request finds no entry and returns
     * the default large URL; with sizeIconUrls null, both sizes get defaults.
     */
    @Override
    public final URL getSizeIconUrl(IconSize iconSize) {
        // The default icon when no icon map is set or it has no entry for the requested size.
        URL result = null;
        if (this.sizeIconUrls != null) {
            String key = null;
            switch (iconSize) {
                case SMALL :
                    key = "small";
                    break;
                case LARGE :
                    key = "large";
                    break;
            }
            // An absent key or a null value leaves result null, which triggers the default lookup
            // below.
            result = (URL) this.sizeIconUrls.get(key);
        }
        if (result == null) {
            result = (URL) this.defaultSizeIconUrls.get(iconSize == IconSize.SMALL ? "small" : "large");
        }
        return result;
    }

    /**
     * Loads the icons on a background thread.
     *
     */
    protected final void loadIcons(Context ctx, IconSize size, Map iconUrls) {
        // Does nothing without icon URLs or a context.
        if (iconUrls != null && ctx != null) {
            float density = ctx.getResources().getDisplayMetrics().density;
            // Converts the density scale to dots per inch on the 160 dpi baseline; for example,
            // 1.5 gives 240, and 2.75 gives 440 once truncated.
            int dpi = (int) (density * 160);

            // Each call starts its own thread; the loader receives this offer, the size, the
            // icon URLs and the dpi.
            Thread iconLoadThread = new Thread(new IconLoader(this, size, ctx, iconUrls, dpi));
            iconLoadThread.start();
        }
    }

    /**
     * Once the last missing icon arrives, the manager reports this offer as changed.
     */
    @Override
    public final void onIconLoaded(IconSize size, Bitmap icon) {
        // Sampling before the put means the manager is notified only on the transition from
        // incomplete to complete; replacing an icon in an already complete set does not notify
        // again.
        boolean wasMissing = isMissingIcons();
        // Example: SMALL arrives, so size 1 < 2 and the offer is still missing; then LARGE
        // arrives, the size is 2, and onIconsLoaded fires once.
        icons.put(size, icon);
        if (wasMissing && !isMissingIcons() && manager != null) {
            manager.onIconsLoaded(this);
        }
    }

    @Override
    public final void onIconMissing(IconSize size) {
        // Removing the size marks the offer as missing again, so the next complete set triggers
        // another onIconsLoaded.
        icons.remove(size);
    }

    /**
     * The icon of the given size once it has loaded, else null.
     */
    public final Bitmap getIcon(IconSize size) {
        return (Bitmap) icons.get(size);
    }

    /**
     * Until this is set, or if it is set to null, completed icon sets notify no one.
     */
    final void setManager(AppOfferManager manager) {
        this.manager = manager;
    }

    /**
     * An offer misses its icons until every size has loaded.
     */
    final boolean isMissingIcons() {
        // Counts loaded sizes against all IconSize values, so a new enum constant would require
        // that size to load too.
        return icons.size() < IconSize.values().length;
    }

    /**
     * Checks if this offer is available at the given time.
     *
     * @param now the current time in milliseconds
     * @return <code>true</code> if the offer has icons, an id, a name and a state, and its click has not
     *         expired unless it is connected; <code>false</code> otherwise
     */
    public final boolean isAvailableAt(long now) {

        boolean isAvailable = true;
        if (sizeIconUrls == null
                || sizeIconUrls.isEmpty()
                || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(name)
                || state == null) {
            // Any missing basic data wins over the state check below.
            isAvailable = false;
        } else if (state != OfferConnectionState.CONNECTED
                && clickExpirationTime > 0 && clickExpirationTime <= now) {
            // Example: clickExpirationTime 1000 and now 1000 make a NOT_CONNECTED offer
            // unavailable, while a CONNECTED offer with the same values stays available.
            isAvailable = false;
        }
        return isAvailable;
    }

    /**
     * Returns true only if the state actually changed; enum constants are compared by identity,
     * and a null newState is stored like any other value.
     */
    final boolean updateState(OfferConnectionState newState) {
        boolean updates = true;
        if (this.state == newState) {
            updates = false;
        } else {
            this.state = newState;
            updates = true;
        }
        return updates;
    }

    /**
     * Updates this offer with new values.
     *
     * @return <code>true</code> if any compared value changed
     */
    final boolean updateFrom(String newName,
                             Map newL10nNames,
                             String newShortName,
                             Map newL10nShortNames,
                             String newDescription,
                             Map newL10nDescriptions,
                             Map newSizeIconUrls,
                             int newPriority,
                             OfferConnectionState newState,
                             boolean newShowGameWallTitle,
                             long newClickExpirationTime,
                             boolean newShowVideoButton,
                             String newVideoUrl,
                             String newCreativeUrl,
                             int newVideoReward,
                             boolean newShowUserRatings,
                             double newUserRatings,
                             boolean newHidden,
                             AppOfferData newSource) {
        boolean updated = false;
        // name, shortName and description must be non-null here, because they are dereferenced for
        // the comparison.
        if (!name.equals(newName)) {
            name = newName;
            updated = true;
        }
        // Each map follows the same rule: a switch between null and non-null always counts as a
        // change, two non-null maps are compared with equals, and two nulls count as unchanged.
        if (l10nNames == null && newL10nNames != null) {
            l10nNames = newL10nNames;
            updated = true;
        } else if (l10nNames != null && newL10nNames == null) {
            l10nNames = newL10nNames;
            updated = true;
        } else if (l10nNames != null && newL10nNames != null) {
            if (!l10nNames.equals(newL10nNames)) {
                l10nNames = newL10nNames;
                updated = true;
            }
        }
        if (!shortName.equals(newShortName)) {
            shortName = newShortName;
            updated = true;
        }
        if (l10nShortNames == null && newL10nShortNames != null) {
            l10nShortNames = newL10nShortNames;
            updated = true;
        } else if (l10nShortNames != null && newL10nShortNames == null) {
            l10nShortNames = newL10nShortNames;
            updated = true;
        } else if (l10nShortNames != null && newL10nShortNames != null) {
            if (!l10nShortNames.equals(newL10nShortNames)) {
                l10nShortNames = newL10nShortNames;
                updated = true;
            }
        }
        if (!description.equals(newDescription)) {
            description = newDescription;
            updated = true;
        }
        if (l10nDescriptions == null && newL10nDescriptions != null) {
            l10nDescriptions = newL10nDescriptions;
            updated = true;
        } else if (l10nDescriptions != null && newL10nDescriptions == null) {
            l10nDescriptions = newL10nDescriptions;
            updated = true;
        } else if (l10nDescriptions != null && newL10nDescriptions != null) {
            if (!l10nDescriptions.equals(newL10nDescriptions)) {
                l10nDescriptions = newL10nDescriptions;
                updated = true;
            }
        }
        if (sizeIconUrls == null && newSizeIconUrls != null) {
            sizeIconUrls = newSizeIconUrls;
            updated = true;
        } else if (sizeIconUrls != null && newSizeIconUrls == null) {
            sizeIconUrls = newSizeIconUrls;
            updated = true;
        } else if (sizeIconUrls != null && newSizeIconUrls != null) {
            if (!sizeIconUrls.equals(newSizeIconUrls)) {
                sizeIconUrls = newSizeIconUrls;
                updated = true;
            }
        }
        if (priority != newPriority) {
            priority = newPriority;
            updated = true;
        }
        // Delegates so that the state comparison and assignment stay the same as in a direct
        // updateState call.
        if (updateState(newState)) {
            updated = true;
        }
        if (showGameWallTitle != newShowGameWallTitle) {
            showGameWallTitle = newShowGameWallTitle;
            updated = true;
        }
        // Always overwritten and never counted as a change, so an expiry-only refresh returns
        // false.
        clickExpirationTime = newClickExpirationTime;
        if (showVideoButton != newShowVideoButton) {
            showVideoButton = newShowVideoButton;
            updated = true;
        }
        // When the stored URL is null, the new value is taken and reported as a change, even if it
        // is also null. Otherwise, the URLs are compared without regard to case.
        if (videoUrl == null) {
            videoUrl = newVideoUrl;
            updated = true;
        } else if (!videoUrl.equalsIgnoreCase(newVideoUrl)) {
            videoUrl = newVideoUrl;
            updated = true;
        }
        if (creativeUrl == null) {
            creativeUrl = newCreativeUrl;
            updated = true;
        } else if (!creativeUrl.equalsIgnoreCase(newCreativeUrl)) {
            creativeUrl = newCreativeUrl;
            updated = true;
        }
        if (videoReward != newVideoReward) {
            videoReward = newVideoReward;
            updated = true;
        }
        if (showUserRatings != newShowUserRatings) {
            showUserRatings = newShowUserRatings;
            updated = true;
        }
        // Compared with exact double equality, so any difference, however small, counts as a
        // change.
        if (userRatings != newUserRatings) {
            userRatings = newUserRatings;
            updated = true;
        }
        if (hidden != newHidden) {
            hidden = newHidden;
            updated = true;
        }
        // Replaced without comparison; callers that read getSource get the latest data, even when
        // the method returns false.
        source = newSource;
        return updated;
    }

    @Override
    public final long getCampaignId() {
        return this.campaignId;
    }

    @Override
    public final void markAsSeen(Context context) {
        // Unlike getFirstSeenTime, this records unconditionally on each call.
        HistoryPrefs.recordTimestamp(context, this.id);
    }

    @Override
    public final String getName() {
        String localizedName;
        if (this.l10nNames == null) {
            localizedName = this.name;
        } else {
            // Falls back to the default name when the map has no entry for the current language or
            // the entry is null.
            localizedName = (String) this.l10nNames.get(Utils.getLanguage2());
            if (localizedName == null) {
                localizedName = this.name;
            }
        }
        return localizedName;
    }

    @Override
    public final String getDescription() {
        String localizedDescription;
        if (this.l10nDescriptions == null) {
            localizedDescription = this.description;
        } else {
            // Uses the same language lookup and fallback as getName.
            localizedDescription = (String) this.l10nDescriptions.get(Utils.getLanguage2());
            if (localizedDescription == null) {
                localizedDescription = this.description;
            }
        }
        return localizedDescription;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final OfferConnectionState getConnectionState() {
        return this.state;
    }

    @Override
    public final boolean shouldShowVideoButton() {
        return this.showVideoButton;
    }

    @Override
    public final String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public final String getCreativeUrl() {
        return this.creativeUrl;
    }

    @Override
    public final int getVideoReward() {
        return this.videoReward;
    }

    @Override
    public final boolean hasUserRatings() {
        // Example: a rating of 0.0 or below reports no ratings, even if showUserRatings is true.
        return userRatings > 0.0;
    }

    @Override
    public final double getUserRatings() {
        return userRatings;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final AppOfferData getSource() {
        return source;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        // The label differs from the class name, and the output leaves out source, the default
        // icon URLs, the loaded icons and the manager.
        b.append("AppOfferImpl [");
        b.append("id=");
        b.append(id);
        b.append(", campaignId=");
        b.append(campaignId);
        b.append(", name=");
        b.append(name);
        b.append(", l10nNames=");
        b.append(l10nNames);
        b.append(", shortName=");
        b.append(shortName);
        b.append(", l10nShortNames=");
        b.append(l10nShortNames);
        b.append(", description=");
        b.append(description);
        b.append(", l10nDescriptions=");
        b.append(l10nDescriptions);
        b.append(", sizeIconUrls=");
        b.append(sizeIconUrls);
        b.append(", priority=");
        b.append(priority);
        b.append(", state=");
        b.append(state);
        b.append(", showGameWallTitle=");
        b.append(showGameWallTitle);
        b.append(", clickExpirationTime=");
        b.append(clickExpirationTime);
        b.append(", showVideoButton=");
        b.append(showVideoButton);
        b.append(", videoUrl=");
        b.append(videoUrl);
        b.append(", creativeUrl=");
        b.append(creativeUrl);
        b.append(", videoReward=");
        b.append(videoReward);
        b.append(", showUserRatings=");
        b.append(showUserRatings);
        b.append(", userRatings=");
        b.append(userRatings);
        b.append(", hidden=");
        b.append(hidden);
        b.append("]");
        return b.toString();
    }

}
