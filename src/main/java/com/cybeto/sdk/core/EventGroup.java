/*
 * Event groups a configuration can activate; configuration strings must match these names exactly.
 */
package com.cybeto.sdk.core;

public enum EventGroup {
    REWARD,
    CLIENT_SERVICE,
    OFFERING,
    CLICK_URL,
    GMS,
    PUBLISHER_SESSION,
    ADVERTISER_SESSION,
    VIDEO_PREQUALIFICATION,
    VIDEO_PREQUALIFICATION_EXTRAS
}
