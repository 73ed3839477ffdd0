package com.cybeto.sdk.tracking;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

import java.util.List;

/**
 * Reads every queued tracking event; the list is the result that runInTransaction returns.
 */
final class LoadEventsTask implements SqlTask
{
    final EventTracker tracker;

    LoadEventsTask (EventTracker tracker)
    {
        this.tracker = tracker;
    }

    public final Object execute (SQLiteDatabase content)
    {
        tracker.queue.getTrackingTable ();
        List<TrackingEvent> events = TrackingEventTable.loadEvents (content);
        return events;
    }
}
