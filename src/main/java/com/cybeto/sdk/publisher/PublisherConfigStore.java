package com.cybeto.sdk.publisher;

import com.cybeto.sdk.core.ConfigStore;

/**
 * The publisher's stored state, kept in its database.
 */
public final class PublisherConfigStore extends ConfigStore<PublisherDatabase> {

    public PublisherConfigStore(PublisherDatabase database) {
        super(database);
    }
}
