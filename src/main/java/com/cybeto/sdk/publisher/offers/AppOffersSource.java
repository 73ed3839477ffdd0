package com.cybeto.sdk.publisher.offers;

import java.util.List;
import java.util.Map;

/**
 * The entry point to the app offers for the Publisher SDK. The source provides the access to all
 * currently available {@link AppOffer}s. The source also fires events to the {@link AppOffersListener}.
 */
public interface AppOffersSource {
    /**
     * Gets all available offers with a specified filter.
     * @return a list of {@link AppOffer}
     * @see com.cybeto.sdk.publisher.offers.OfferFilter
     */
    List getCurrentOrderedAppOffers(OfferFilter filter);

    /**
     * Registers a listener for callbacks.
     * @param listener a listener interested in the callbacks
     */
    void addListener(AppOffersListener listener);

    /**
     * Reports whether this source counts as loaded.
     */
    boolean hasAppOffers();

    /**
     * Gets the side of how the Game Wall should be placed. Alignment currently has "left" and "right".
     * @return the alignment
     */
    com.cybeto.sdk.publisher.LayoutSettings getLayoutSettings();

    /**
     * The type of video that has to be shown. If no video should be shown {@link #getVideoType()} will return
     * {@link VideoType#NO_VIDEO}.
     * @return the type of video. If no video should be shown NO_VIDEO will be returned.
     */
    com.cybeto.sdk.publisher.DisplaySettings getDisplaySettings();

    /**
     * Returns the publisher config extras, not a Side; getLayoutSettings() gives the Game Wall layout.
     */
    com.cybeto.sdk.publisher.PublisherConfigExtras getConfigExtras();

    /**
     * Gets the settings for this source.
     *
     * @return the settings object for this source
     */
    com.cybeto.sdk.publisher.PublisherSettings getPublisherSettings();

    /**
     * Gets the offer map for this source.
     *
     * @return the offer map for this source
     */
    Map getSettingsMap();

    /**
     * Unregisters a listener for callbacks.
     * @param listener the registered listener to remove
     */
    void removeListener(AppOffersListener listener);

    /**
     * Requests a refresh of the AppOffers for this source.
     */
    void checkOffersState();
}
