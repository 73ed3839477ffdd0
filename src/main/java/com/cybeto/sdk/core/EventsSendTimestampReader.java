/*
 * SQL task that reads the last events send time as text from the state table. No row gives null, a
 * valid row gives its text, and a row flagged invalid throws InvalidStoredValueException.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.core.database.SqlTask;

final class EventsSendTimestampReader implements SqlTask {

    final ConfigStore store;

    EventsSendTimestampReader(ConfigStore store) {
        this.store = store;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        Pair<String, Boolean> res = store.database.getStateStore().findValue(db, "eventsSendTimestamp");
        String timestamp = null;
        if (res != null) {
            if (res.second) {
                timestamp = res.first;
            } else {
                throw new InvalidStoredValueException();
            }
        }
        return timestamp;
    }
}
