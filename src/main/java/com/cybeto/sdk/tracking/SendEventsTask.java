/*
 * Runs only after the backend accepted a batch. It deletes the sent events and stamps the send
 * time in one transaction, so flushEvents measures the next interval from here.
 */
package com.cybeto.sdk.tracking;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.core.database.SqlTask;

import java.util.List;

final class SendEventsTask implements SqlTask
{
    final EventTracker tracker;
    final List events;
    final List allEvents;

    SendEventsTask (EventTracker tracker, List events, List allEvents)
    {
        this.tracker = tracker;
        this.events = events;
        this.allEvents = allEvents;
    }

    public final Object execute (SQLiteDatabase database)
    {
        tracker.queue.getTrackingTable ();
        TrackingEventTable.deleteEvents (database, events);

        // Update current send timestamp on success
        tracker.sendState.saveTrackingEventsSendTimestamp (System.currentTimeMillis ());
        // True when the queue held more than this batch; for example, 250 loaded and 100 sent
        // gives true.
        return Boolean.valueOf (allEvents.size () > events.size ());
    }
}
