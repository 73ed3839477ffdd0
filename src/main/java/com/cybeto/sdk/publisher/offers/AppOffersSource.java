package com.cybeto.sdk.publisher.offers;

import java.util.List;
import java.util.Map;

/**
 * The entry point to the app offers for the Publisher SDK. The source provides the access to all
 * currently available {@link AppOffer}s. The source also fires events to the {@link AppOffersListener}.
 */
public interface AppOffersSource {
    /**
     * Gets the current offers that pass the filter, in ascending priority; expired offers are left
     * out, and so, for every filter but {@link OfferFilter#ANY}, are offers still missing icons.
     * @return a list of {@link AppOffer}, empty while no offers are loaded or the source is disabled
     * @see com.cybeto.sdk.publisher.offers.OfferFilter
     */
    List getCurrentOrderedAppOffers(OfferFilter filter);

    /**
     * Registers a listener for callbacks.
     * @param listener a listener interested in the callbacks
     */
    void addListener(AppOffersListener listener);

    /**
     * Reports whether this source is enabled and holds at least one offer that has not expired.
     */
    boolean hasAppOffers();

    /**
     * Gets how the offers are laid out.
     * @return the layout settings of {@link #getPublisherSettings()}
     */
    com.cybeto.sdk.publisher.LayoutSettings getLayoutSettings();

    /**
     * Gets how the offers are displayed.
     * @return the display settings of {@link #getPublisherSettings()}
     */
    com.cybeto.sdk.publisher.DisplaySettings getDisplaySettings();

    /**
     * Gets the extras of the last config: its settings map and the publisher settings.
     * @return the config extras, empty until a config arrives
     */
    com.cybeto.sdk.publisher.PublisherConfigExtras getConfigExtras();

    /**
     * Gets the publisher settings of {@link #getConfigExtras()}.
     *
     * @return the publisher settings, which hold the display and layout settings
     */
    com.cybeto.sdk.publisher.PublisherSettings getPublisherSettings();

    /**
     * Gets the settings map of {@link #getConfigExtras()}: the config's extra settings as strings.
     *
     * @return the settings map, empty when the config has no extras
     */
    Map getSettingsMap();

    /**
     * Unregisters a listener for callbacks.
     * @param listener the registered listener to remove
     */
    void removeListener(AppOffersListener listener);

    /**
     * Marks each offer pending install whose app is now installed as connected; the listeners are
     * not told.
     */
    void checkOffersState();
}
