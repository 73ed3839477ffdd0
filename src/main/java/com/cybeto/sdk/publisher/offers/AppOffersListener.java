package com.cybeto.sdk.publisher.offers;

import java.util.EventListener;

/**
 * An AppOffersListener can be notified when the app offers have changed.
 */
public interface AppOffersListener extends EventListener {
    /**
     * The AppOffers have changed.
     */
    void onOffersChanged();
}
