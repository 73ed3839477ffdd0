/*
 * Parses a server configuration JSON object into final fields that subclasses build on, plus a
 * static helper that switches known download hosts between their HTTPS and HTTP forms. The
 * constructor reads three required keys and fills the rest from defaults. It builds the active
 * event group set only when the configuration is enabled; a disabled configuration instead keeps
 * the server's reason and an empty group set. The getters only return stored fields, so each value
 * is fixed once construction finishes.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable configuration data.
 */
public abstract class AbstractConfiguration {

    private final boolean enabled;
    private final String disabledReason;
    /**
     * Taken from the millis argument, not from the JSON, so it records when the caller built this
     * configuration rather than the server's lastResponseTs.
     */
    private final long timestamp;
    private final long lastResponseTimestamp;
    private final int refreshInterval;
    private final int eventsIntervalSeconds;
    private final int eventsBatchSize;
    private final boolean eventsEnabled;
    private final int defaultHttpRetryIntervalSecs;
    /**
     * Raw set whose elements are EventGroup values; it is empty whenever enabled is false.
     */
    private final Set activeEventGroups;
    private final String eventsReportingId;

    /**
     * If enabled, lastResponseTs or refreshInterval is missing or mistyped, the getter throws
     * JSONException and construction fails; every other key has a default.
     */
    public AbstractConfiguration(JSONObject json, long millis) throws JSONException {
        this.timestamp = millis;
        this.enabled = json.getBoolean("enabled");
        this.lastResponseTimestamp = json.getLong("lastResponseTs");
        this.refreshInterval = json.getInt("refreshInterval");
        this.eventsIntervalSeconds = json.optInt("eventsIntervalSeconds", 60);
        this.eventsEnabled = json.optBoolean("eventsEnabled", false);
        this.eventsBatchSize = json.optInt("eventsBatchSize", 100);
        // The default is 60 * 60 * 24 = 86400 seconds, one day.
        this.defaultHttpRetryIntervalSecs = json.optInt("defaultHttpRetryIntervalSecs", 60 * 60 * 24);
        Collection eventGroups = new ArrayList<EventGroup>(1);
        if(this.enabled){
            List<String> eventGroupStrings = Utils.getStringList(json,"activeEventGroups");
            // A missing or empty activeEventGroups list falls back to four groups: REWARD,
            // CLIENT_SERVICE, CLICK_URL and GMS.
            if ((eventGroupStrings == null) || eventGroupStrings.isEmpty()) {
                eventGroups.add(EventGroup.REWARD);
                eventGroups.add(EventGroup.CLIENT_SERVICE);
                eventGroups.add(EventGroup.CLICK_URL);
                eventGroups.add(EventGroup.GMS);
            } else {
                for (String eventGroupString : eventGroupStrings) {
                    try {
                        // valueOf needs the exact constant name, so an unknown or differently
                        // cased name throws, is logged and skipped, while the other names are
                        // still kept.
                        eventGroups.add(EventGroup.valueOf(eventGroupString));
                    }catch(Exception e){
                        Logger.debug("AbstractConfiguration", "Failed to parse event group:" + eventGroupString);
                    }
                }
            }
            this.disabledReason = "";
        }else {
                // disabledReason is read only on this path; an enabled configuration always stores
                // the empty string.
                this.disabledReason = json.optString("disabledReason", "");
        }

        // Copying into a HashSet drops duplicates, so a list naming REWARD twice yields one entry.
        this.activeEventGroups = new HashSet<EventGroup>(eventGroups);
        this.eventsReportingId = json.optString("eventsReportingId", "");
    }

    /**
     * Rewrites the hosts of the given urls between their HTTPS and HTTP forms.
     * @param urls map with urls
     * @param useHttp whether the HTTP hosts are to be used
     * @throws java.net.MalformedURLException
     */
    public static void rewriteUrlHosts(Map<String, URL> urls, boolean useHttp) throws MalformedURLException {
        // A null map is ignored; otherwise each URL that starts with one of the four known
        // scheme-and-host prefixes may be replaced in place. Every substring offset equals the
        // length of the prefix it follows, so only the scheme and host change and the path and
        // query are kept. For example, with useHttp true a URL on the HTTPS storage host keeps its
        // path and moves to the HTTP proxy host, while with useHttp false the same URL is left
        // alone.
        if (urls != null) {
            for (String tag : urls.keySet()) {
                String urlString = urls.get(tag).toString();
                boolean modifyUrl = false;
                if (urlString.startsWith("https://storage.googleapis.com")) {
                    if (useHttp) {
                        urlString = "http://stg-pxy.ad.example" + urlString.substring(30);
                        modifyUrl = true;
                    } else {
                        // no action required
                    }
                } else if (urlString.startsWith("http://stg-pxy.ad.example")) {
                    if (!useHttp) {
                        urlString = "https://storage.googleapis.com" + urlString.substring(25);
                        modifyUrl = true;
                    } else {
                        // no action required
                    }
                }else if (urlString.startsWith("https://c.ad.example")) {
                    if (useHttp) {
                        urlString = "http://c.ad.example" + urlString.substring(20);
                        modifyUrl = true;
                    } else {
                        // no action required
                    }
                } else if (urlString.startsWith("http://c.ad.example")) {
                    if (!useHttp) {
                        urlString = "https://c.ad.example" + urlString.substring(19);
                        modifyUrl = true;
                    } else {
                        // no action required
                    }
                } else {
                    // unknown server/protocol combination, no action required
                }
                // Only changed URLs are parsed again, so entries already in the wanted form keep
                // their original URL objects; put only replaces the value of an existing key.
                if (modifyUrl){
                    urls.put(tag, new URL(urlString));
                }
            }
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getDisabledReason() {
        return this.disabledReason;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getLastResponseTimestamp() {
        return this.lastResponseTimestamp;
    }

    public final int getRefreshInterval() {
        return this.refreshInterval;
    }

    public final int getEventsIntervalSeconds() {
        return this.eventsIntervalSeconds;
    }

    public final boolean isEventsEnabled() {
        return this.eventsEnabled;
    }

    public final Set getActiveEventGroups() {
        return activeEventGroups;
    }

    public final int getEventsBatchSize() {
        return eventsBatchSize;
    }

    public final String getEventsReportingId() {
        return eventsReportingId;
    }

    public final int getDefaultHttpRetryIntervalSecs() {return defaultHttpRetryIntervalSecs; }
}
