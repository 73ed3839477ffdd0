/*
 * Inserts one TrackingEvent into the tracking table. EventTracker runs it through
 * runInTransaction, so the insert commits or rolls back as a unit.
 */
package com.cybeto.sdk.tracking;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

final class AddEventTask implements SqlTask
{
    final EventTracker tracker;
    final TrackingEvent event;

    AddEventTask (EventTracker tracker, TrackingEvent event)
    {
        this.tracker = tracker;
        this.event = event;
    }

    public final Object execute (SQLiteDatabase database)
    {
        tracker.queue.getTrackingTable ();
        TrackingEventTable.insertEvent (database, event);

        return null;
    }
}
