/*
 * Builds the device-description query string sent with tracking events. It writes every caller
 * pair, then fixed keys for the SDK version, hashed Android id, OS, build, screen and carrier.
 * Null or empty values are skipped. The TelephonyManager is cached in a static field after the
 * first call. hasNetworkAccess decides, from permissions and the active network, whether a request
 * should be sent at all.
 */
package com.beldavia.adnetwork.nativead.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Map;

public final class UrlParamBuilder {
    private static TelephonyManager telephonyManager;

    static {
        telephonyManager = null;
    }

    public static String buildQueryString(Context context, Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        if (map != null) {
            // Map iteration order decides the order of the pairs; a key the map also holds, such
            // as sv, would appear twice.
            for (String key : map.keySet()) {
                appendParam(stringBuilder, key, map.get(key));
            }
        }
        appendParam(stringBuilder, "sv", "1.1");
        String udid;
        if (context == null) {
            udid = null;
        } else {
            // The Android id is sent only as its SHA-1 hex digest.
            udid = TrackingUtils.sha1(Settings.Secure.getString(context.getContentResolver(), "android_id"));
        }
        appendParam(stringBuilder, "udid", udid);
        appendParam(stringBuilder, "os", String.valueOf(1));
        appendParam(stringBuilder, "osv", String.valueOf(Build.VERSION.SDK));
        appendParam(stringBuilder, "dmf", Build.MANUFACTURER);
        appendParam(stringBuilder, "dml", Build.MODEL);
        appendParam(stringBuilder, "dpd", Build.PRODUCT);
        appendParam(stringBuilder, "so", String.valueOf(context.getResources().getConfiguration().orientation));
        appendParam(stringBuilder, "ds", String.valueOf(context.getResources().getDisplayMetrics().density));
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        appendParam(stringBuilder, "icc", telephonyManager.getNetworkCountryIso());
        appendParam(stringBuilder, "cn", telephonyManager.getNetworkOperatorName());
        return stringBuilder.toString();
    }

    /**
     * Uses the same skip-empty rule as AdRequestBuilder's appendParam and leaves a trailing '&'.
     */
    private static void appendParam(StringBuilder stringBuilder, String key, String value) {
        if (!(key == null || key.length() == 0 || value == null || value.length() == 0)) {
            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(Uri.encode(value));
            stringBuilder.append("&");
        }
    }

    /**
     * Returns false without the INTERNET permission. When ACCESS_NETWORK_STATE is denied it
     * assumes access and returns true. Otherwise it returns the active network's connected flag,
     * and no active network gives false through the caught NullPointerException.
     */
    public static boolean hasNetworkAccess(Context context) {
        // Without INTERNET there is no access at all.
        if (context == null || context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_DENIED) {
            return true;
        }
        try {
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected();
        } catch (NullPointerException e) {
            return false;
        }
    }
}
