package com.cybeto.sdk.publisher.offers;

/**
 * Filter used to request different offers from the AppOffersSource
 *
 * @see AppOffersSource#getCurrentOrderedAppOffers(OfferFilter) 
 * The enum values are:
 * <ul>
 * <li>{@link #ANY}</li>
 * <li>{@link #NOT_CONNECTED_ONLY}</li>
 * <li>{@link #PENDING_INSTALL_ONLY}</li>
 * <li>{@link #CONNECTED_ONLY}</li>
 * <li>{@link #NOT_CONNECTED_AND_PENDING_INSTALL}</li>
 * <li>{@link #CONNECTED_AND_PENDING_INSTALL}</li>
 * <li>{@link #NOT_PENDING_INSTALL}</li>
 * </ul>
 */
public enum OfferFilter {

    /**
     * Show all offers.
     */
    ANY,
    
    /**
     * Show offers that are not connected to the device.
     */
    NOT_CONNECTED_ONLY,
    
    /**
     * Show offers that are pending install, i.e., the publisher app knows that a certain AppOffer
     * is being installed but is not connected yet to the device.
     */
    PENDING_INSTALL_ONLY,
    
    /**
     * Show offers that are connected to the device.
     */
    CONNECTED_ONLY,
    
    /**
     * Show offers that are not connected to the device or pending install.
     */
    NOT_CONNECTED_AND_PENDING_INSTALL,
    
    /**
     * Show offers that are connected to the device or pending install, i.e., offers that are
     * currently being installed or installed already.
     */
    CONNECTED_AND_PENDING_INSTALL,

    /**
     * Show offers that are not pending for install
     */
    NOT_PENDING_INSTALL;
}
