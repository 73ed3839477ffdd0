/*
 * Parses the publisher config when it is constructed. The base class reads the shared fields
 * first, then this class reads the look-ahead time, the excluded app ids, the two offer lists, the
 * offer settings and the extras. A failure in any offer aborts the whole parse with that offer's
 * exception.
 */
package com.cybeto.sdk.publisher;

import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.core.AbstractConfiguration;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The publisher config: the offers it carries and its settings. It keeps the JSON it was parsed
 * from, which toJson gives back.
 */
public final class AppOffersConfig extends AbstractConfiguration {

    private final JSONObject json;
    private final long lookAheadMillis;
    private final Set excludedAppIds;
    private final List connectedOffers;
    private final List canInstallOffers;
    private final Map offerSettings;
    private final PublisherConfigExtras configExtras;

    public AppOffersConfig(JSONObject json, long millis) throws JSONException, MalformedURLException {
        // super gets the same JSON and time first, and the isEnabled flag behind isDisabled comes
        // from it.
        super(json, millis);
        // Kept by reference, so toJson returns the very object parsed, including keys this class
        // ignores.
        this.json = json;
        this.lookAheadMillis = json.optLong("lookAheadMillis", 0);
        List excluded = Utils.getStringList(json, "excludedAppIds");
        // A null list becomes an empty set, so getExcludedAppIds never returns null, and duplicate
        // ids collapse into one entry.
        this.excludedAppIds = excluded == null ? new HashSet() : new HashSet(excluded);
        this.connectedOffers = parseOffers(json.optJSONArray("connectedOffers"));
        this.canInstallOffers = parseOffers(json.optJSONArray("canInstallOffers"));
        this.offerSettings = Utils.toStringMap(json.optJSONObject("offerSettings"));
        // Extras are always built, since PublisherConfigExtras swaps a null map for an empty one.
        this.configExtras = new PublisherConfigExtras(Utils.toStringMap(json.optJSONObject("configExtras")));
    }

    private static List parseOffers(JSONArray array) throws JSONException, MalformedURLException {
        List offers = new ArrayList();
        // A null array, from an absent or non-array key, gives an empty list. The null check sits
        // in the loop condition so it runs before length().
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject throws when an element is not an object, so one bad entry fails the
            // whole config instead of being skipped.
            offers.add(new AppOfferData(array.getJSONObject(i)));
        }
        return offers;
    }

    public final JSONObject toJson() {
        return json;
    }

    public final long getLookAheadMillis() {
        return lookAheadMillis;
    }

    public final boolean isDisabled() {
        return !isEnabled();
    }

    public final Set getExcludedAppIds() {
        return excludedAppIds;
    }

    /** Offers of apps that are installed, as {@link AppOfferData}. */
    public final List getConnectedOffers() {
        return connectedOffers;
    }

    /** Offers of apps that can be installed, as {@link AppOfferData}. */
    public final List getCanInstallOffers() {
        return canInstallOffers;
    }

    /** The offerSettings object as strings; null when absent. */
    public final Map getOfferSettings() {
        return offerSettings;
    }

    public final PublisherConfigExtras getConfigExtras() {
        return configExtras;
    }
}
