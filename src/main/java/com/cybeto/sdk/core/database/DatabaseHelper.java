/*
 * SQLite open helper that pins the schema version to 4 for every subclass and runs SqlTask work
 * inside one writable-database transaction.
 */
package com.cybeto.sdk.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper
{
    private final String databaseName;
    private final int version;

    public DatabaseHelper (Context context, String databaseName)
    {
        super (context, databaseName, null, 4);
        this.databaseName = databaseName;
        version = 4;
    }

    /**
     * Synchronized, so only one task per helper runs at a time. If execute throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the work back before the
     * exception propagates.
     */
    public final synchronized Object runInTransaction (SqlTask task)
    {
        Object retval;
        SQLiteDatabase database = getWritableDatabase ();
        database.beginTransaction ();
        try
        {
            retval = task.execute (database);
            database.setTransactionSuccessful ();
        }
        finally
        {
            database.endTransaction ();
        }

        return retval;
    }

    public final String getDatabaseFileName ()
    {
        return databaseName;
    }

    public final int getVersion ()
    {
        return version;
    }
}
