/*
 * Reads the advertising id and limit-ad-tracking flag on a background thread and stores both in
 * the 1mobile_ads_settings preferences, where AdIdManager and AdRequestBuilder read them back. It
 * tries the Play Services client first and falls back to IdentifierInfoLoader if that throws; any
 * further failure is swallowed. In every case it then marks AdIdManager initialized and notifies
 * the callback on this worker thread.
 */
package com.beldavia.adnetwork.nativead.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdIdFetchTask implements Runnable {
    final AdIdManager owner;
    final Context context;
    final AdIdCallback callback;

    AdIdFetchTask(AdIdManager adIdManager, Context ctx, AdIdCallback adIdCallback) {
        this.owner = adIdManager;
        this.context = ctx;
        this.callback = adIdCallback;
    }

    @Override
    public final void run() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            if (adInfo != null) {
                String id = adInfo.getId();
                boolean limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                // commit writes synchronously, so the values are stored before the callback below
                // fires.
                this.context.getSharedPreferences("1mobile_ads_settings", Context.MODE_PRIVATE).edit().putString("advertisingId", id)
                        .putBoolean("isLimitAdTrackingEnabled", limitAdTracking).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback when the Play Services client fails
                IdentifierInfo info = IdentifierInfoLoader.load(this.context);
                if (info != null) {
                    String id = info.getId();
                    boolean limitAdTracking = info.isLimitAdTracking();
                    this.context.getSharedPreferences("1mobile_ads_settings", Context.MODE_PRIVATE).edit().putString("advertisingId", id)
                            .putBoolean("isLimitAdTrackingEnabled", limitAdTracking).commit();
                }
            } catch (Exception e2) {
            }
        }
        // Set even when both lookups failed, so later requestAdvertisingId calls in this process
        // call back at once instead of fetching again.
        AdIdManager.initialized = true;
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
