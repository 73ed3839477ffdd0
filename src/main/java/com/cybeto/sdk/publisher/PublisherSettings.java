/*
 * Pairs a DisplaySettings and a LayoutSettings created with the instance, and each getter returns
 * that same object every time.
 */
package com.cybeto.sdk.publisher;

/**
 * The publisher's display and layout settings.
 */
public final class PublisherSettings {

    private final DisplaySettings displaySettings = new DisplaySettings();
    private final LayoutSettings layoutSettings = new LayoutSettings();

    public final DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public final LayoutSettings getLayoutSettings() {
        return layoutSettings;
    }
}
