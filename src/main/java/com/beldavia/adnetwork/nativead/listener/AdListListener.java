package com.beldavia.adnetwork.nativead.listener;

import com.beldavia.adnetwork.nativead.util.AdOffer;

import java.util.List;

/**
 * Interface definition for a callback to be invoked
 * when the ad list is loaded.
 */
public interface AdListListener {

    /**
     * Called when a non-empty ad list is loaded.
     * @param ads the loaded offers
     */
    void onAdsLoaded(List<AdOffer> ads);
}
