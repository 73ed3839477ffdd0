/*
 * SQL task that stores the events send time as decimal text under "eventsSendTimestamp", for
 * example 1500 becomes "1500", and returns null.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

final class EventsSendTimestampWriter implements SqlTask {

    final ConfigStore store;
    final long timestamp;

    EventsSendTimestampWriter(ConfigStore store, long timestamp) {
        this.store = store;
        this.timestamp = timestamp;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        store.database.getStateStore().put(db, "eventsSendTimestamp", Long.toString(timestamp));
        return null;
    }
}
