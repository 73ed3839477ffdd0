/*
 * Collects the identity and targeting fields of one ad request and turns them into a URL-encoded
 * query string. The constructor takes its api key, app id and slot id from an array shaped like
 * AdIdManager.parseAppId's result. buildUrl then adds device, advertising-id, network and
 * Play-services details. Each call rebuilds the query from scratch, so fields changed between
 * calls, such as adNum, are picked up.
 */
package com.beldavia.adnetwork.nativead.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.beldavia.adnetwork.util.DeviceUtils;

/**
 * Holds the fields sent with an ad request.
 */
public final class AdRequestBuilder {

    /**
     * Passed to HttpPoster alongside the query by AdLoadTask; it is not itself part of the query.
     */
    public String eventName;

    /**
     * Package name sent as the pkg parameter, if set.
     */
    public String packageName;

    /**
     * Your API Key.
     */
    public String apiKey;

    /**
     * App ID.
     */
    public String appId;

    /**
     * Slot ID.
     */
    public String slotId;

    /**
     * Number of ads to request
     */
    public int adNum = 1;

    /**
     * Recreated by each buildUrl call; appendParam writes into it, so it is only meaningful during
     * that call.
     */
    private StringBuilder query;
    private Context context;

    /**
     * Construct a AdRequestBuilder
     */
    public AdRequestBuilder(Context context, String eventName, String pkgName, String[] idArray) {
        this.context = context;
        // idArray must hold at least three entries in apiKey, appId, slotId order, or
        // ArrayIndexOutOfBoundsException is thrown.
        this.apiKey = idArray[0];
        this.appId = idArray[1];
        this.slotId = idArray[2];
        this.packageName = pkgName;
        this.eventName = eventName;
    }

    /**
     * Skips the pair when the key or value is null or empty, and leaves a trailing '&' after each
     * pair, e.g. "pkg=a.b&appid=x&".
     */
    private void appendParam(String key, String param) {
        if (key != null && key.length() != 0 && param != null && param.length() != 0) {
            query.append(key);
            query.append("=");
            query.append(Uri.encode(param));
            query.append("&");
        }
    }

    /**
     * Builds the query string for the ad request
     */
    public final String buildUrl() {
        query = new StringBuilder();

        if (packageName != null) {
            appendParam("pkg", packageName);
        }

        appendParam("appid", appId);
        appendParam("apikey", apiKey);
        appendParam("slotid", slotId);
        appendParam("sv", "1.0");

        appendParam("google_aid", AdIdManager.getInstance().getAdvertisingId(context));
        appendParam("android_id", DeviceUtils.getAndroidId(context));
        appendParam("ds", String.valueOf(context.getResources().getDisplayMetrics().density));

        boolean isLimitAdTrackingEnabled = AdIdManager.getInstance().isGooglePlayAvailable(context)
                && context.getSharedPreferences("1mobile_ads_settings", Context.MODE_PRIVATE).getBoolean("isLimitAdTrackingEnabled", false);
        if (isLimitAdTrackingEnabled) {
            appendParam("ilat", "1");
        } else {
            appendParam("ilat", "0");
        }

        // 8 is sent when the permission is missing or there is no active network; otherwise the
        // ConnectivityManager type constant is sent.
        int networkType = 8;
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                networkType = activeNetwork.getType();
            }
        }
        appendParam("nt", String.valueOf(networkType));

        appendParam("adnum", String.valueOf(adNum));

        if (AdIdManager.getInstance().isGooglePlayAvailable(context)) {
            appendParam("ngp", "1");
        } else {
            appendParam("ngp", "0");
        }

        // A slot id of "0", as in SettingsStore's default unit id, adds mixed=1.
        if ("0".equals(slotId)) {
            appendParam("mixed", "1");
        }

        return query.toString();
    }
}
