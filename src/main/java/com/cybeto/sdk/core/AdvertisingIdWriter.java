/*
 * SQL task that stores the given advertising id under "advertisingId", the key AdvertisingIdReader
 * reads back, and returns null.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

final class AdvertisingIdWriter implements SqlTask {

    final ConfigStore store;
    final String advertisingId;

    AdvertisingIdWriter(ConfigStore store, String advertisingId) {
        this.store = store;
        this.advertisingId = advertisingId;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        store.database.getStateStore().put(db, "advertisingId", advertisingId);
        return null;
    }
}
