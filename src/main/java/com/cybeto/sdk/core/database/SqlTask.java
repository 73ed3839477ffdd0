/*
 * Unit of database work that DatabaseHelper.runInTransaction runs, returning any result.
 */
package com.cybeto.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;

public interface SqlTask
{
    public Object execute (SQLiteDatabase database);
}
