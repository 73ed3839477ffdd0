package com.cybeto.sdk.publisher;

import android.content.Context;

import com.cybeto.sdk.core.SdkDatabase;

/**
 * The publisher's database file; the key salts the state store's checksums.
 */
public final class PublisherDatabase extends SdkDatabase {

    public PublisherDatabase(Context context, String key) {
        super(context, "publisher.db", key);
    }
}
