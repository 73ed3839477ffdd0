/*
 * Stores SDK state as strings in the database's key-value state table: the configuration JSON,
 * fetch and event-send timestamps, the advertising ID and the opt-out flag. Each method passes one
 * SqlTask reader or writer to database.runInTransaction and casts the returned Object, so every
 * load or save is its own transaction. Loads turn a missing value into a default: null for the
 * configuration and advertising ID, 0 for timestamps and false for opt-out.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigStore<T extends SdkDatabase> {

    /**
     * Package-private so the SqlTask classes can reach the state store through
     * database.getStateStore().
     */
    final SdkDatabase database;
    public final String tag = getClass().getName();

    public ConfigStore(SdkDatabase database) {
        this.database = database;
    }

    public final JSONObject loadConfig() throws JSONException {
        Logger.debug(tag, "Loading configuration...");
        String jsonString = (String) this.database.runInTransaction(new ConfigLoader(this));
        Logger.debug(tag, "Loaded configuration: {0}", jsonString);
        // Null when nothing is stored; a stored string that is not a JSON object throws
        // JSONException.
        return jsonString == null ? null : new JSONObject(jsonString);
    }

    public final void saveConfigFetchTimestamp(long timestamp) {
        Logger.debug(tag, "Saving configuration fetch timestamp {0}...", Long.valueOf(timestamp));
        this.database.runInTransaction(new ConfigTimestampWriter(this, timestamp));
        Logger.debug(tag, "Saved configuration fetch timestamp");
    }

    public final void saveAdvertisingId(String adId) {
        Preconditions.checkNotEmpty(adId, "advertisingId must not be empty");
        Logger.debug(tag, "Saving advertising ID {0}...", adId);
        this.database.runInTransaction(new AdvertisingIdWriter(this, adId));
        Logger.debug(tag, "Saved advertising ID");
    }

    /**
     * Saves the configuration JSON to the database state store.
     * @param configJson
     */
    public final void saveConfig(JSONObject configJson) {
        Logger.debug(tag, "Saving configuration {0}...", configJson);
        this.database.runInTransaction(new ConfigWriteTask(this, configJson));
        Logger.debug(tag, "Saved configuration");
    }

    public final void saveAdvertisingOptOut(boolean optOut) {
        Logger.debug(tag, "Saving advertising optOut {0}...", Boolean.valueOf(optOut));
        this.database.runInTransaction(new AdvertisingOptOutSaver(this, optOut));
        Logger.debug(tag, "Saved advertising optOut");
    }

    public final long loadConfigFetchTimestamp() {
        Logger.debug(tag, "Loading configuration fetch timestamp...");
        String timestampString = (String) this.database.runInTransaction(new ConfigTimestampReader(this));
        Logger.debug(tag, "Loaded configuration fetch timestamp: {0}", timestampString);
        // 0 means never fetched; a stored value that is not a decimal long makes Long.parseLong
        // throw NumberFormatException.
        return timestampString == null ? 0L : Long.parseLong(timestampString);
    }

    public final void saveTrackingEventsSendTimestamp(long timestamp) {
        Logger.debug(tag, "Saving tracking events send timestamp {0}...", Long.valueOf(timestamp));
        this.database.runInTransaction(new EventsSendTimestampWriter(this, timestamp));
        Logger.debug(tag, "Saved tracking events send timestamp");
    }

    public final long loadTrackingEventsSendTimestamp() {
        Logger.debug(tag, "Loading tracking events send timestamp...");
        String timestampString = (String) this.database.runInTransaction(new EventsSendTimestampReader(this));
        Logger.debug(tag, "Loaded tracking events send timestamp: {0}", timestampString);
        return timestampString == null ? 0L : Long.parseLong(timestampString);
    }

    public final String loadAdvertisingId() {
        Logger.debug(tag, "Loading advertising ID...");
        String adId = (String) this.database.runInTransaction(new AdvertisingIdReader(this));
        Logger.debug(tag, "Loaded advertising ID: {0}", adId);
        return adId;
    }

    public final boolean loadAdvertisingOptOut() {
        Logger.debug(tag, "Loading advertising optout...");
        String optOut = (String) this.database.runInTransaction(new AdvertisingOptOutLoader(this));
        Logger.debug(tag, "Loaded advertising optOut: {0}", optOut);
        // Reads back the "true" or "false" written by AdvertisingOptOutSaver; parseBoolean gives
        // true only for "true" in any case, so any other stored text reads as false.
        return optOut == null ? false : Boolean.parseBoolean(optOut);
    }
}
