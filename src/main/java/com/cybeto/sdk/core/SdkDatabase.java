/*
 * SQLite helper that owns two tables: the tracking-event table and a key-value table named state,
 * built with the given key. onCreate creates both on a fresh database, and onUpgrade migrates only
 * the tracking table.
 */
package com.cybeto.sdk.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.core.database.DatabaseHelper;
import com.cybeto.sdk.core.database.KeyValueTable;
import com.cybeto.sdk.tracking.TrackingEventTable;

public abstract class SdkDatabase extends DatabaseHelper {

    private static final String tag = SdkDatabase.class.getName();

    private final TrackingEventTable trackingTable = new TrackingEventTable();
    private final KeyValueTable stateStore;

    public SdkDatabase(Context ctx, String dbFileName, String key){
        super(ctx, dbFileName);
        this.stateStore = new KeyValueTable("state", key);
    }

    public final TrackingEventTable getTrackingTable() {
        return trackingTable;
    }

    public final KeyValueTable getStateStore() {
        return stateStore;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug(tag, "Creating DB named {0} version={1}...", getDatabaseFileName(), getVersion());
        TrackingEventTable.createTable(db);
        this.stateStore.createTable(db);
        Logger.debug(tag, "Created DB");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch tests the exact old version, so at most one runs per upgrade. For example, 2
        // to 4 adds the late and location columns in the second branch, and 3 to 4 adds only the
        // location columns.
        if (oldVersion == 1 && newVersion >= 2) {
            TrackingEventTable.createTable(db);
        }
        if (oldVersion == 2 && newVersion >= 3) {
            TrackingEventTable.addLateColumns(db);
            TrackingEventTable.addLocationColumns(db);
        }
        if (oldVersion == 3 && newVersion >= 4) {
            TrackingEventTable.addLocationColumns(db);
        }
    }
}
