package com.beldavia.adnetwork.nativead;

import android.content.Context;

import com.beldavia.adnetwork.nativead.listener.AdListListener;
import com.beldavia.adnetwork.nativead.store.PrefsStore;
import com.beldavia.adnetwork.nativead.util.AdIdCallback;
import com.beldavia.adnetwork.nativead.util.AdIdManager;
import com.beldavia.adnetwork.nativead.util.AdLoadTask;
import com.beldavia.adnetwork.nativead.util.AdOffer;
import com.beldavia.adnetwork.nativead.util.AdRequestBuilder;
import com.beldavia.adnetwork.nativead.util.SettingsStore;
import com.beldavia.adnetwork.nativead.util.UrlParamBuilder;

import java.util.List;

/**
 * Entry point of the SDK: sets up the advertising id and asks the ad server about installed
 * packages.
 */
public final class AdFetcher {
    private static AdFetcher instance = null;

    private AdFetcher() {
    }

    public static AdFetcher getInstance() {
        if (instance == null) {
            instance = new AdFetcher();
        }
        return instance;
    }

    /**
     * Requests the advertising id; the callback runs once that step has finished.
     */
    public static void init(Context context, AdIdCallback callback) {
        AdIdManager.getInstance().requestAdvertisingId(context, callback);
    }

    /**
     * Asks the ad server about the package in the background. Without a network the package and
     * its value are stored, and NetworkChangeReceiver retries them. When the server answers with
     * offers, the value is kept as the package's slot.
     */
    public final void fetchDetails(final Context context, final String packageName, final String value) {
        if (!UrlParamBuilder.hasNetworkAccess(context)) {
            PrefsStore.getInstance(context).putNetworkError(packageName, value);
            return;
        }
        SettingsStore settings = SettingsStore.getInstance(context);
        String[] idArray = AdIdManager.parseAppId(settings.getUnitId());
        AdRequestBuilder request = new AdRequestBuilder(context, settings.getServerUrl(), packageName, idArray);
        new AdLoadTask(new AdListListener() {
            @Override
            public void onAdsLoaded(List<AdOffer> ads) {
                PrefsStore.getInstance(context).putSlotValue(packageName, value);
            }
        }, request).execute();
    }
}
