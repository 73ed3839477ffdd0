/*
 * Role sent with each batch; EventTracker starts at NONE and switches to PUBLISHER.
 */
package com.cybeto.sdk.tracking;

public enum SourceRole {
    NONE, ADVERTISER, PUBLISHER;
}
