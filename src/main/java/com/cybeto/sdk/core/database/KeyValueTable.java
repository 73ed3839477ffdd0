/*
 * SQLite key-value table that stores, beside each non-blank value, a SHA-1 hex checksum of the
 * value followed by the salt. createTable must run before put, findValue or remove. findValue
 * recomputes the checksum and pairs the value with whether it still matches, so rows edited
 * outside this class are reported as invalid. put and findValue must use the same salt, or every
 * non-blank value reads back as invalid.
 */
package com.cybeto.sdk.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.common.Preconditions;
import com.cybeto.sdk.common.Utils;

public final class KeyValueTable
{
    /**
     * The third column holds the checksum that put computes and findValue checks.
     */
    private static final String[] COLUMNS = { "key", "value", "redherring" };

    private final String tableName;
    private final String salt;

    public KeyValueTable (String tableName, String salt)
    {
        this.tableName = tableName;
        this.salt = salt;
    }

    public final Pair<String, Boolean> findValue (SQLiteDatabase database, String key)
    {
        Cursor cursor = database.query (tableName, COLUMNS, "key=?",            /* key=? */
                                        new String[] { key },                   /* key */
                                        null, null, null);
        // Stays null when no row has the key, so a missing key is distinguishable from a present
        // but invalid value.
        Pair<String, Boolean> retval = null;

        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst ())
                {
                    // key is the table's primary key, so a second matching row is not expected;
                    // this asserts it.
                    Preconditions.checkState (cursor.isLast (), "More than one row found");
                    String value = cursor.getString (cursor.getColumnIndexOrThrow ("value"));
                    boolean valid;
                    // This matches put, which stores a null checksum for blank values, so a blank
                    // value always reads back as valid.
                    if (!Utils.isNotBlank (value)) //blank values carry no checksum
                    {
                        valid = true;
                    }
                    else
                    {
                        String checksum = cursor.getString (cursor.getColumnIndexOrThrow ("redherring"));
                        // Same concatenation as put: value first, then salt.
                        String expected = Utils.sha1Hex (value + salt);
                        valid = expected.equals (checksum);
                    }
                    retval = new Pair<String, Boolean> (value, valid);
                }
            }
            finally
            {
                cursor.close ();
            }
        }

        return retval;
    }

    public final void createTable (SQLiteDatabase database)
    {
        database.execSQL ("CREATE TABLE " + tableName + " (key STRING PRIMARY KEY, value TEXT, redherring TEXT)");
    }

    /**
     * Blank values get a null checksum; any other value gets sha1Hex(value + salt).
     */
    public final void put (SQLiteDatabase database, String key, String value)
    {
        String redHerring = null;
        if (Utils.isNotBlank (value))
        {
            redHerring = Utils.sha1Hex (value + salt);
        }

        ContentValues values = new ContentValues ();
        values.put ("key", key);
        values.put ("value", value);
        values.put ("redherring", redHerring);
        // Because key is the primary key, replace overwrites an existing row with the same key
        // rather than adding a second one.
        database.replaceOrThrow (tableName, null, values);
    }

    /**
     * Removes the value from the table.
     *
     * @param database the database to use
     * @param key the key of the value to remove
     */
    public final void remove (SQLiteDatabase database, String key)
    {
        database.delete (tableName, "key = ?", new String[] { String.valueOf (key) });
    }
}
