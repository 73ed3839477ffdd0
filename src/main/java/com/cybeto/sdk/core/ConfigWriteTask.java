/*
 * Writes a JSON configuration, as its string form, into the database's state store under the key
 * "config". As a SqlTask, the write runs inside the transaction of whatever helper executes it.
 */
package com.cybeto.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

import org.json.JSONObject;

final class ConfigWriteTask<T extends SdkDatabase> implements SqlTask {

    final ConfigStore<T> storage;
    final JSONObject config;

    ConfigWriteTask(ConfigStore<T> storage, JSONObject config) {
        this.storage = storage;
        this.config = config;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        storage.database.getStateStore().put(db, "config", config.toString());
        return null;
    }
}
