/*
 * Stand-in for Supersonic's factory of the SDK's single instance.
 */
package com.supersonic.mediationsdk.sdk;

public final class SupersonicFactory {

    private static Supersonic instance;

    public static synchronized Supersonic getInstance() {
        if (instance == null) {
            instance = new Supersonic();
        }
        return instance;
    }
}
