/*
 * Fetches the advertising id and opt-out flag on the service thread. It saves fresh values, and
 * falls back to the stored id when Play Services gives none or the fetch fails. The callback gets
 * onStart, then success with an Info, or a cancel or error when no stored id exists either.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.callback.HandlerFeedback;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

final class RetrieveAdvertisingInfoTask implements Runnable {

    final ConfigService service;
    final HandlerFeedback callback;
    /**
     * The only constructor sets this to true, so fresh values are always saved.
     */
    final boolean storeAdId;

    RetrieveAdvertisingInfoTask(ConfigService service, HandlerFeedback callback) {
        this.service = service;
        this.callback = callback;
        this.storeAdId = true;
    }

    @Override
    public final void run() {
        Logger.debug(service.tag, "Retrieving advertising info...");
        callback.onStart();

        // Stays 0 if the availability check itself throws.
        int playServicesStatus = 0;

        Info info = null;
        try {
            playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(service.context);
            if (playServicesStatus == ConnectionResult.SUCCESS) {
                info = AdvertisingIdClient.getAdvertisingIdInfo(service.context);
            } else {
                // When Play Services is not usable, the subclass handles the status code and info
                // stays null, which leads to the stored-id fallback below.
                service.onPlayServicesError(playServicesStatus);
            }

            if (info != null) {
                Logger.debug(service.tag, "Retrieved advertising id: {0}", info.getId());
                if (storeAdId) {
                    // An exception from these saves goes to the catch block, which then answers
                    // from whatever id is stored.
                    service.stateStore.saveAdvertisingId(info.getId());
                    service.stateStore.saveAdvertisingOptOut(info.isLimitAdTrackingEnabled());
                }
                callback.onSuccess(info);
            } else {
                // fall back to the stored advertising id
                Logger.error(service.tag, "Google Play Service not available: {0}", playServicesStatus);
                String advertisingId = service.stateStore.loadAdvertisingId();
                if (Utils.isNotBlank(advertisingId)) {
                    boolean advertisingOptOut = service.stateStore.loadAdvertisingOptOut();
                    info = new Info(advertisingId, advertisingOptOut);
                    callback.onSuccess(info);
                } else {
                    // With neither a live nor a stored id, the result is a cancel, not an error.
                    callback.onCancel();
                }
            }
        } catch (Exception e) {
            // Failures use the same stored-id fallback, but report onError with the exception when
            // no id is stored.
            Logger.error(service.tag, e, "Failed to get advertising info");
            String advertisingId = service.stateStore.loadAdvertisingId();
            if (Utils.isNotBlank(advertisingId)) {
                boolean advertisingOptOut = service.stateStore.loadAdvertisingOptOut();
                info = new Info(advertisingId, advertisingOptOut);
                callback.onSuccess(info);
            } else {
                callback.onError(e);
            }
        }
    }
}
