/*
 * Holds static helpers for the advertising id and app-id strings, plus a lazy singleton whose
 * requestAdvertisingId starts an AdIdFetchTask thread. Once that task sets the shared static
 * initialized flag, later requests call back immediately. Readers get the stored id through
 * getAdvertisingId.
 */
package com.beldavia.adnetwork.nativead.util;

import android.content.Context;
import android.text.TextUtils;

public final class AdIdManager {
    private static AdIdManager instance = null;
    static boolean initialized = false;

    private AdIdManager() {
    }

    public static AdIdManager getInstance() {
        if (instance == null) {
            instance = new AdIdManager();
        }
        return instance;
    }

    public static boolean isGooglePlayAvailable(Context context) {
        com.google.android.gms.common.b.a();
        switch (com.google.android.gms.common.b.a(context.getApplicationContext())) {
            case 0:
            case 2:
                return true;
            case 1:
            case 3:
            case 9:
                return false;
            default:
                return false;
        }
    }

    /**
     * Expects at least three underscore-separated parts in apiKey_appId_slotId order, with a
     * non-negative integer slot. For "k_a_2" it returns {"k","a","2"}, while "k_a" or "_a_2"
     * throws. A non-numeric slot throws NumberFormatException from Integer.valueOf.
     */
    public static String[] parseAppId(String appId) {
        if (TextUtils.isEmpty(appId) || appId.indexOf("_") <= 0) {
            throw new RuntimeException("Illegal APP id!");
        }

        String[] idArray = appId.split("_");
        if (idArray.length < 3 || Integer.valueOf(idArray[2]) < 0) {
            throw new RuntimeException("Illegal APP id!");
        }
        return idArray;
    }

    /**
     * Returns the literal text "null" when Play services is unavailable or no id has been stored.
     */
    public static String getAdvertisingId(Context context) {
        if (!isGooglePlayAvailable(context)) {
            return "null";
        }

        return context.getSharedPreferences("1mobile_ads_settings", Context.MODE_PRIVATE).getString("advertisingId", "null");
    }

    /**
     * Fetches the advertising id in the background unless already done, then notifies the callback.
     */
    public final void requestAdvertisingId(final Context context, final AdIdCallback callback) {
        if (initialized) {
            if (callback != null) {
                callback.onComplete();
                return;
            }
            return;
        }
        new Thread(new AdIdFetchTask(this, context, callback)).start();
    }
}
