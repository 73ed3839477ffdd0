package com.cybeto.sdk.publisher;

import com.cybeto.sdk.common.Utils;

import java.net.MalformedURLException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An offer's texts keyed by language and its icon URLs keyed by "small" and "large"; each map is
 * null when the server sends none.
 */
public final class AppOfferLocalization {

    private final Map name;
    private final Map description;
    private final Map shortName;
    private final Map iconUrls;

    public AppOfferLocalization(JSONObject json) throws JSONException, MalformedURLException {
        this.name = Utils.toStringMap(json.optJSONObject("name"));
        this.description = Utils.toStringMap(json.optJSONObject("description"));
        this.shortName = Utils.toStringMap(json.optJSONObject("shortName"));
        this.iconUrls = Utils.toUrlMap(json.optJSONObject("iconUrls"));
    }

    public final Map getName() {
        return name;
    }

    public final Map getDescription() {
        return description;
    }

    public final Map getShortName() {
        return shortName;
    }

    /** Values are {@link java.net.URL}s. */
    public final Map getIconUrls() {
        return iconUrls;
    }
}
