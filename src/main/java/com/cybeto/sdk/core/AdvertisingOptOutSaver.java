/*
 * SqlTask that writes the opt-out flag to the advertisingOptOut state key as "true" or "false",
 * the form the loader reads back, and returns null.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

final class AdvertisingOptOutSaver implements SqlTask {

    final ConfigStore store;
    final boolean optOut;

    AdvertisingOptOutSaver(ConfigStore store, boolean optOut) {
        this.store = store;
        this.optOut = optOut;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        this.store.database.getStateStore().put(db, "advertisingOptOut", Boolean.toString(optOut));
        return null;
    }
}
