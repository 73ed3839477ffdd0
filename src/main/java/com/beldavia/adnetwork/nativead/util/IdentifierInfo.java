/*
 * Immutable pair of advertising id and limit-ad-tracking flag, returned by
 * IdentifierInfoLoader.load and read by AdIdFetchTask when the Play Services client fails.
 */
package com.beldavia.adnetwork.nativead.util;

public final class IdentifierInfo {
    private final String id;
    private final boolean limitAdTracking;

    IdentifierInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isLimitAdTracking() {
        return this.limitAdTracking;
    }
}
