/*
 * SqlTask that reads the advertisingOptOut state value as a string, or null when no record exists;
 * ConfigStore parses it.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.core.database.SqlTask;

final class AdvertisingOptOutLoader implements SqlTask {

    final ConfigStore store;

    AdvertisingOptOutLoader(ConfigStore store) {
        this.store = store;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        String optOut;
        Pair<String, Boolean> record = this.store.database.getStateStore().findValue(db, "advertisingOptOut");
        if (record == null) {
            optOut = null;
        } else {
            // A record whose second flag is false is rejected with InvalidStoredValueException
            // instead of being returned.
            boolean valid = record.second;
            if (valid) {
                optOut = record.first;
            } else {
                throw new InvalidStoredValueException();
            }
        }
        return optOut;
    }
}
