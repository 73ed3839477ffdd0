package com.cybeto.sdk.publisher;

/**
 * How the publisher's offers are displayed.
 */
public final class DisplaySettings {
}
