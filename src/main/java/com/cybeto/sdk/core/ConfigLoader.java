/*
 * SqlTask that returns the stored config JSON string, or null when the config key has no record.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.core.database.SqlTask;

final class ConfigLoader implements SqlTask {

    final ConfigStore store;

    ConfigLoader(ConfigStore store) {
        this.store = store;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        String jsonString;
        Pair<String, Boolean> record = this.store.database.getStateStore().findValue(db, "config");
        if (record == null) {
            jsonString = null;
        } else {
            // A record flagged invalid throws InvalidStoredValueException, so loadConfig fails
            // instead of parsing it.
            boolean valid = record.second;
            if (valid) {
                jsonString = record.first;
            } else {
                throw new InvalidStoredValueException();
            }
        }
        return jsonString;
    }
}
