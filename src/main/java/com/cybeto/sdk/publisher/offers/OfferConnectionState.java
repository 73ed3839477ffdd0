package com.cybeto.sdk.publisher.offers;

/**
 * Install state of an advertised app as seen from this device.
 */
public enum OfferConnectionState {
    /**
     * The app is not connected to the device (i.e., it is not installed).
     */
    NOT_CONNECTED,
    
    /**
     * The app is not connected to the device (i.e., it is not installed), but an install was
     * invoked, and an install is pending.
     */
    NOT_CONNECTED_PENDING_INSTALL,
    
    /**
     * The app is correctly installed on the device.
     */
    CONNECTED;
    
    /**
     * String form is the lower-case name, e.g. CONNECTED gives "connected". The default branch is
     * reached only if a constant is added without a case here.
     */
    @Override
    public final String toString() {
        String result;
        switch (this) {
        case NOT_CONNECTED:
            result = "not_connected";
            break;
        case NOT_CONNECTED_PENDING_INSTALL:
            result = "not_connected_pending_install";
            break;
        case CONNECTED:
            result = "connected";
            break;
        default:
            throw new IllegalStateException("Unknown state: " + this);
        }
        return result;
    }
}
