/*
 * Loads the queued tracking events. flushEvents runs it in a transaction and treats a null result
 * as nothing to send.
 */
package com.cybeto.sdk.tracking;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

final class LoadEventsTask implements SqlTask
{
    final EventTracker tracker;

    LoadEventsTask (EventTracker tracker)
    {
        this.tracker = tracker;
    }

    public final Object execute (SQLiteDatabase database)
    {
        tracker.queue.getTrackingTable ();
        return TrackingEventTable.loadEvents (database);
    }
}
