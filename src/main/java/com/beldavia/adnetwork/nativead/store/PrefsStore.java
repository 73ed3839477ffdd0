package com.beldavia.adnetwork.nativead.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Detail fetches that failed for want of a network (package to value), kept for a retry, and the
 * slot value per package.
 */
public final class PrefsStore {

    private final SharedPreferences errors;
    private final SharedPreferences slots;

    private PrefsStore(Context context) {
        this.errors = context.getSharedPreferences("1mobile_ads_network_errors", Context.MODE_PRIVATE);
        this.slots = context.getSharedPreferences("1mobile_ads_slots", Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    /**
     * A copy, so callers may remove entries while they walk it.
     */
    public final Set<String> getErrorKeys() {
        return new HashSet<>(errors.getAll().keySet());
    }

    public final String getNetworkErrorValue(String key) {
        return errors.getString(key, null);
    }

    public final void putNetworkError(String key, String value) {
        errors.edit().putString(key, value).commit();
    }

    public final void removeNetworkError(String key) {
        errors.edit().remove(key).commit();
    }

    /**
     * "0" when no slot is stored for the package.
     */
    public final String getSlotValue(String packageName) {
        return slots.getString(packageName, "0");
    }

    public final void putSlotValue(String packageName, String value) {
        slots.edit().putString(packageName, value).commit();
    }
}
