/*
 * Stand-in for Supersonic's configuration: whether offerwall credits are told to the app
 * (client-side callbacks) rather than only to the app's server.
 */
package com.supersonic.adapters.supersonicads;

public final class SupersonicConfig {

    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    private volatile boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }

    public boolean getClientSideCallbacks() {
        return clientSideCallbacks;
    }
}
