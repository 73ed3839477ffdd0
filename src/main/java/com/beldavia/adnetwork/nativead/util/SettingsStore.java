/*
 * Lazy singleton over the 1mobile_ads_settings preferences, the same file AdIdFetchTask writes,
 * giving the unit id string and the server address.
 */
package com.beldavia.adnetwork.nativead.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {

    private static SettingsStore instance = null;
    private SharedPreferences prefs;

    private SettingsStore(Context context) {
        this.prefs = context.getSharedPreferences("1mobile_ads_settings", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used to open the preferences.
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public final String getUnitId() {
        // The default has the apiKey_appId_slotId shape that parseAppId accepts, with slot 0.
        return prefs.getString("UNIT_ID", "your-api-key_your-app-id_0");
    }

    /**
     * The ad server's address; the SDK names none, so it is a setting.
     */
    public final String getServerUrl() {
        return prefs.getString("SERVER_URL", null);
    }
}
