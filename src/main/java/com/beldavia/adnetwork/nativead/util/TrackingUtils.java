/*
 * Builds and sends tracking events. sendTrackingEvent adds app identity, slot and device ids to
 * the caller's parameters, turns them into a query string with UrlParamBuilder, and starts a
 * ReportThread when network access looks available. sha1 produces the lowercase hex digest used
 * for the hashed device id.
 */
package com.beldavia.adnetwork.nativead.util;

import android.content.Context;

import com.beldavia.adnetwork.nativead.store.PrefsStore;
import com.beldavia.adnetwork.nativead.report.ReportThread;
import com.beldavia.adnetwork.util.DeviceUtils;
import com.beldavia.adnetwork.util.ErrorLogger;

import java.security.MessageDigest;
import java.util.Map;

public final class TrackingUtils {
    /**
     * For any input it returns 40 lowercase hex characters, two per digest byte; on any exception,
     * including a null message, it returns an empty string.
     */
    public static String sha1(String message) {
        StringBuilder sBuilder = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] dataBytes = message.getBytes("UTF-8");
            digest.update(dataBytes, 0, dataBytes.length);
            byte[] messageDigest = digest.digest();
            for (byte aMessageDigest : messageDigest) {
                sBuilder.append(String.format("%02X", aMessageDigest));
            }
            return sBuilder.toString().toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Mutates params in place, so params must be non-null. The slot comes from the stored slot
     * value for the pkg entry, or "0" when there is none. A malformed saved unit id throws
     * RuntimeException from parseAppId.
     */
    public static void sendTrackingEvent(Context context, String eventName, Map<String, String> params) {
        String slotId = "0";
        if (params.containsKey("pkg")) {
            String packageName = params.get("pkg");
            slotId = PrefsStore.getInstance(context).getSlotValue(packageName);
        }

        SettingsStore settings = SettingsStore.getInstance(context);
        String[] idArray = AdIdManager.parseAppId(settings.getUnitId());
        params.put("apikey", idArray[0]);
        params.put("appid", idArray[1]);
        params.put("slotid", slotId);

        params.put("google_aid", AdIdManager.getInstance().getAdvertisingId(context));
        params.put("android_id", DeviceUtils.getAndroidId(context));
        String queryString = UrlParamBuilder.buildQueryString(context, params);

        // Without network access the event is dropped, not queued.
        if (UrlParamBuilder.hasNetworkAccess(context)) {
            try {
                TrackingCallback trackingCallback = new TrackingCallback(new TrackingUtils());
                new ReportThread(trackingCallback, eventName, queryString).start();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logError("Error executing sendEventToTrackUrl", e);
            }
        }
    }
}
