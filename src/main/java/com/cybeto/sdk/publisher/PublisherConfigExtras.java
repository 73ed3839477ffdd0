package com.cybeto.sdk.publisher;

import java.util.HashMap;
import java.util.Map;

/**
 * The config's extra settings: its configExtras object as strings (empty when there is none) and
 * the publisher settings.
 */
public final class PublisherConfigExtras {

    private final Map settingsMap;
    private final PublisherSettings publisherSettings = new PublisherSettings();

    public PublisherConfigExtras(Map settingsMap) {
        this.settingsMap = settingsMap == null ? new HashMap() : settingsMap;
    }

    public final Map getSettingsMap() {
        return settingsMap;
    }

    public final PublisherSettings getPublisherSettings() {
        return publisherSettings;
    }
}
