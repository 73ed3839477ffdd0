package com.cybeto.sdk.publisher.offers;

import java.util.EventObject;
import java.util.Set;

/**
 * Represent the set of app offers that have changed in {@link AppOffersSource}.
 */
public final class AppOffersChange extends EventObject {
    private Set addedAppOffers;
    private Set removedAppOffers;
    private Set changedAppOffers;

    /**
     * Creates a new change event from a list of added, removed and changed {@link AppOffer}.
     * @param source the source that fired the change event
     * @param addedAppOffers the added set of app offers
     * @param removedAppOffers the removed set of app offers
     * @param changedAppOffers the changed set of app offers
     */
    public AppOffersChange(Object source, Set addedAppOffers, Set removedAppOffers, Set changedAppOffers) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        // The three sets are kept as passed, with no copying and no null checks.
        this.addedAppOffers = addedAppOffers;
        this.removedAppOffers = removedAppOffers;
        this.changedAppOffers = changedAppOffers;
    }

    @Override
    public final String toString() {
        // Prints under the name AppOffersChangeEvent; each set prints through its own toString.
        return "AppOffersChangeEvent [addedAppOffers=" + addedAppOffers + ", removedAppOffers=" + removedAppOffers + ", changedAppOffers=" + changedAppOffers + "]";
    }
}
