/*
 * SQL task that reads the advertising id from the state table. The lookup returns a value with a
 * validity flag: no row gives null, a valid row gives its text, and a row flagged invalid throws
 * InvalidStoredValueException.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.core.database.SqlTask;

final class AdvertisingIdReader implements SqlTask {

    final ConfigStore store;

    AdvertisingIdReader(ConfigStore store) {
        this.store = store;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        Pair<String, Boolean> res = store.database.getStateStore().findValue(db, "advertisingId");
        String advertisingId = null;
        if (res != null) {
            if (res.second) {
                advertisingId = res.first;
            } else {
                throw new InvalidStoredValueException();
            }
        }
        return advertisingId;
    }
}
