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
    List getOffers(OfferFilter filter);

    /**
     * Registers a listener for callbacks.
     * @param listener a listener interested in the callbacks
     */
    void addListener(AppOffersListener listener);

    /**
     * Reports whether this source counts as loaded.
     */
    boolean isLoaded();

    /**
     * Gets the side of how the Game Wall should be placed. Alignment currently has "left" and "right".
     * @return the alignment
     */
    Side getAlignment();

    /**
     * The type of video that has to be shown. If no video should be shown {@link #getVideoType()} will return
     * {@link VideoType#NO_VIDEO}.
     * @return the type of video. If no video should be shown NO_VIDEO will be returned.
     */
    VideoType getVideoType();

    /**
     * Returns the publisher config extras, not a Side; getAlignment() gives the Game Wall side.
     */
    com.cybeto.sdk.publisher.PublisherConfigExtras getSide();

    /**
     * Gets the settings for this source.
     *
     * @return the settings object for this source
     */
    com.cybeto.sdk.publisher.PublisherSettings getSettings();

    /**
     * Gets the offer map for this source.
     *
     * @return the offer map for this source
     */
    Map getOfferMap();

    /**
     * Unregisters a listener for callbacks.
     * @param listener the registered listener to remove
     */
    void removeListener(AppOffersListener listener);

    /**
     * Requests a refresh of the AppOffers for this source.
     */
    void refresh();
}
