/*
 * Builds tracking events from SDK activity, queues them in the SDK database and sends them to the
 * backend in batches. Every track method funnels through the queueEvent overloads. These drop the
 * event unless filtering is enabled and its group is in the allowed set; otherwise they insert it
 * with AddEventTask. flushEvents loads the queue with LoadEventsTask and decides whether a send is
 * due. sendEvents then posts at most batchSize events, after which SendEventsTask deletes them and
 * records the send time. The setters must run before tracking, since events capture publisherId,
 * sessionId and the filter state at the time they are queued.
 */
package com.cybeto.sdk.tracking;

import android.content.Context;
import android.os.Build;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.core.ApiClient;
import com.cybeto.sdk.core.ConfigStore;
import com.cybeto.sdk.core.EventGroup;
import com.cybeto.sdk.core.Reward;
import com.cybeto.sdk.core.SdkDatabase;

import java.util.List;
import java.util.Set;

public class EventTracker
{
    private final String advertisingId;
    private final boolean debugMode;
    /**
     * Sent with each batch; becomes PUBLISHER once setPublisherId runs.
     */
    private SourceRole sourceRole = SourceRole.NONE;
    private String sdkVersion;
    private String appVersion;

    final SdkDatabase queue;
    final ConfigStore sendState;
    private final Context context;
    private final ApiClient backend;
    private String offeringId;
    private String publisherId;
    private String sessionId;
    /**
     * Both the most events sent per flush and the queue size that forces a send regardless of
     * interval.
     */
    private int batchSize = 100;
    /**
     * Defaults to 0, so until it is set the interval condition in flushEvents holds whenever the
     * last send time is not in the future.
     */
    private int sendIntervalSeconds;
    private String publisherAppId;
    private static final String logTag = EventTracker.class.getName ();
    /**
     * Holds EventGroup values: queueEvent checks the event's group against it, not the type
     * string.
     */
    private Set allowedEventTypes;
    /**
     * Defaults to false, which means no event is queued until filtering is enabled and an allowed
     * set is given.
     */
    private boolean filteringEnabled;

    public EventTracker (Context context, SdkDatabase queue, ApiClient backend, ConfigStore sendState, String advertisingId)
    {
        this.context = context;
        this.queue = queue;
        this.backend = backend;
        // The debug flag attached to every event reflects whether the device is rooted.
        this.debugMode = Utils.isDeviceRooted ();
        this.sendState = sendState;
        this.advertisingId = advertisingId;

        // A failed package lookup is only logged, leaving appVersion null in the events that
        // follow.
        try
        {
            this.appVersion = context.getPackageManager ()
                                     .getPackageInfo (context.getPackageName (), 0).versionName;
        }
        catch (Exception e)
        {
            Logger.debug (logTag, "Failed to get app version" + e.getMessage ());
        }

        sdkVersion = "2.1";
    }

    /**
     * Fills videoIntentId and videoToken with empty strings.
     */
    private void queueEvent (String type, EventGroup group, String publisherId, String impression, long duration,
                             int points, String message, long time, String payload, long timeSpent)
    {
       queueEvent(type, group, publisherId, impression, duration, points, message, time, payload, timeSpent, "", "");
    }

        /**
         * Fills all four area values with -1.
         */
        private void queueEvent (String type, EventGroup group, String publisherId, String impression, long duration,
                             int points, String message, long time, String payload, long timeSpent, String videoIntentId,
                             String videoToken)
    {
        queueEvent(type, group, publisherId, impression, duration, points, message, time, payload, timeSpent, videoIntentId, videoToken, -1, -1, -1, -1);
    }

    private void queueEvent (String type, EventGroup group, String publisherId, String impression, long duration,
                             int points, String message, long time, String payload, long timeSpent, String videoIntentId,
                             String videoToken, int area1, int area2, int area3, int area4)
    {
        // Events are dropped silently when filtering is off, no allowed set exists, or the group
        // is not in it.
        if (filteringEnabled && allowedEventTypes != null && allowedEventTypes.contains (group))
        {
            // 2 = on wifi, 1 = other network, 0 = offline
            int sourceType = Utils.isNetworkAvailable (context) ?
                             (Utils.isOnWifi (context) ? 2 : 1) : 0;
            // Failures building or inserting the event are logged and not propagated to the
            // tracking caller.
            try
            {
                // The leading timestamp is the time of queueing, separate from the caller-supplied
                // time. Points travel as a decimal string.
                TrackingEvent event = new TrackingEvent (sourceType, debugMode,
                                                         System.currentTimeMillis (), group.toString (), type,
                                                         backend.getPlatform (), advertisingId, publisherId, impression, videoIntentId, "", sessionId,
                                                         publisherAppId, appVersion, sdkVersion, Build.VERSION.RELEASE,
                                                         Build.MODEL, String.valueOf (points), message, time, duration,
                                                         videoToken, payload, timeSpent, area1, area2, area3, area4);
                queue.runInTransaction (new AddEventTask (this, event));
                Logger.debug (logTag, "Added event {0}", event);
            }
            catch (Exception e)
            {
                Logger.debug (logTag, "Failed to add event: " + e.getMessage ());
            }
        }
    }

    /**
     * Returns true only when a batch was sent and more events remain beyond it. With 250 loaded
     * and batchSize 100 it returns true; with 80 loaded all are sent and it returns false. An
     * empty list or a send failure also gives false.
     */
    private boolean sendEvents (List allEvents)
    {
        boolean sendSuccessful;

        Logger.debug (logTag, "Sending events to backend...");

        if (allEvents.size () == 0)
        {
            sendSuccessful = false;
            Logger.debug (logTag, "Not sending events; no new events");
        }
        else
        {
            List events = null;
            if (allEvents.size () > batchSize)
            {
                // subList is a view of the first batchSize events; for example, 250 loaded with
                // batchSize 100 sends indices 0 to 99.
                events = allEvents.subList (0, batchSize);
            }
            else
            {
                events = allEvents;
            }

            if (Logger.isDebugEnabled ())
            {
                Logger.debug (logTag, "* Got {0} new events", Integer.valueOf (events.size ()));
                for (Object e : events)
                {
                    Logger.debug (logTag, "* {0}", e);
                }
            }

            try
            {
                // The send comes before the delete, so events are removed only if this call
                // returns without throwing; otherwise they stay queued for a later flush.
                backend.sendTrackingEvents (events, advertisingId, sourceRole.toString (), false);

                // Deleting the sent events and saving the send timestamp happen in one
                // transaction.
                sendSuccessful = ((Boolean)queue.runInTransaction (new SendEventsTask (this, events, allEvents)))
                        .booleanValue ();
                Logger.debug (logTag, "* New events deleted");
                Logger.debug (logTag, "Events sent successfully");
            }
            catch (Exception ex)
            {
                sendSuccessful = false;
                Logger.warn (logTag, ex, "Did not send events to backend");
            }
        }

        return sendSuccessful;
    }

    public final void trackGatewayImpression ()
    {
        queueEvent (EventType.IMPRESSION_GW.toString (), EventGroup.OFFERING, publisherId, offeringId, 0, 0, "", 0, "", 0);
    }

    public final void setSendIntervalSeconds (int value)
    {
        sendIntervalSeconds = value;
    }

    /**
     * endTime goes into the duration slot and startTime into the time slot.
     */
    public final void trackPublisherSession (long startTime, long endTime)
    {
        queueEvent (EventType.CLIENT_PUBLISHER_SESSION.toString (), EventGroup.PUBLISHER_SESSION, publisherId, "",
                    endTime, 0, "", startTime, "", 0);
    }

    /**
     * A null reward is sent with an empty app id and zero points and time. The cause travels in
     * the message slot and the reward time in the timeSpent slot.
     */
    public final void trackClaimFailed (Reward reward, String cause)
    {
        String offId = reward != null ? reward.getAppId () : "";
        int points = reward != null ? reward.getBee7Points () : 0;
        long timestamp = reward != null ? reward.getRewardTime () : 0;
        queueEvent (EventType.CLIENT_CLAIM_FAILED.toString (), EventGroup.REWARD, publisherId, offId, 0, points, cause,
                    0, "", timestamp);
    }

    /**
     * Dereferences reward directly, so unlike trackClaimFailed it needs a non-null reward. status
     * travels as "true" or "false" in the message slot.
     */
    public final void trackClaim (Reward reward, boolean status)
    {
        queueEvent (EventType.CLIENT_CLAIM.toString (), EventGroup.REWARD, publisherId, reward.getAppId (), 0,
                    reward.getBee7Points (), String.valueOf (status), 0, "", reward.getRewardTime ());
    }

    public final void setSessionId (String value)
    {
        sessionId = value;
    }

    /**
     * Arguments go into other slots: timeSpent into duration, videoTimeWatched into message, tag
     * into payload and startVideoTimestamp into timeSpent. soundOn, durationSeconds, area1 and
     * area2 fill the four area values in that order.
     */
    public final void trackImpression (String impression, int area1, int area2, long timeSpent,
            String tag, long startVideoTimestamp, String videoTimeWatched, int soundOn,
            int durationSeconds)
    {
        queueEvent (EventType.IMPRESSION.toString (), EventGroup.OFFERING, publisherId, impression, timeSpent,
                    0, videoTimeWatched, 0, tag, startVideoTimestamp, "", "", soundOn, durationSeconds, area1, area2);
    }

    /**
     * position goes into the duration slot, duration into time, videoToken into payload and time
     * into timeSpent. The event's own videoToken field stays empty.
     */
    public final void trackVideoPrequalificationWatched (String intentId, int duration, long position, String videoToken, long time)
    {
        queueEvent (EventType.VIDEO_PREQUALIFICATION_WATCHED.toString (), EventGroup.VIDEO_PREQUALIFICATION,
                publisherId, intentId, position, 0, "", duration, videoToken, time);
    }

    public final void trackVideoPrequalificationStart (String intentId, String videoToken, long time)
    {
        queueEvent (EventType.VIDEO_PREQUALIFICATION_START.toString (), EventGroup.VIDEO_PREQUALIFICATION_EXTRAS,
                publisherId, intentId, 0, 0, "", 0, videoToken, time);
    }

    /**
     * statusCode goes into the points slot, requestMethod into videoIntentId, url into videoToken,
     * and the videoToken argument into payload.
     */
    public final void trackClickUrlFailed (String intentId, String videoToken, long time, String message, int statusCode, String requestMethod, String url)
    {
        queueEvent (EventType.CLICK_URL_FAILED.toString (), EventGroup.CLICK_URL,
                publisherId, intentId, 0, statusCode, message, 0, videoToken, time, requestMethod, url);
    }

    public final void trackVideoPrequalificationFailed (String intentId, String message, String videoToken, long time) {
        queueEvent (EventType.VIDEO_PREQUALIFICATION_FAILED.toString (), EventGroup.VIDEO_PREQUALIFICATION_EXTRAS,
                publisherId, intentId, 0, 0, message, 0, videoToken, time);
    }

    /**
     * isUnmuting travels as 1 or 0 in the time slot.
     */
    public final void trackVideoPrequalificationMute (String intentId, boolean isUnmuting, String videoToken, long time)
    {
        queueEvent (EventType.VIDEO_PREQUALIFICATION_MUTE.toString (), EventGroup.VIDEO_PREQUALIFICATION_EXTRAS,
                publisherId, intentId, 0, 0, "", isUnmuting ? 1 : 0, videoToken, time);
    }

    /**
     * The set is kept by reference, so later changes the caller makes to it change which events
     * are queued.
     */
    public final void setAllowedEventTypes (Set eventTypes)
    {
        allowedEventTypes = eventTypes;
    }

    public final void setFilteringEnabled (boolean value)
    {
        filteringEnabled = value;
    }

    public final void trackGatewayClose ()
    {
        queueEvent (EventType.IMPRESSION_GW_CLOSE.toString (), EventGroup.OFFERING, publisherId, offeringId, 0, 0, "",
                    0, "", 0);
    }

    public final void setBatchSize (int value)
    {
        batchSize = value;
    }

    /**
     * Also switches sourceRole to PUBLISHER and copies the id into publisherAppId, so both values
     * sent with later events equal this one.
     */
    public final void setPublisherId (String value)
    {
        publisherId = value;
        sourceRole = SourceRole.PUBLISHER;
        publisherAppId = publisherId;
    }

    /**
     * The duration argument goes into the timeSpent slot, not the duration slot.
     */
    public final void trackVideoPrequalificationReplay (String intentId, String videoToken, long duration)
    {
        queueEvent (EventType.VIDEO_PREQUALIFICATION_REPLAY.toString (), EventGroup.VIDEO_PREQUALIFICATION_EXTRAS,
                publisherId, intentId, 0, 0, "", 0, videoToken, duration);
    }

    /**
     * Returns sendEvents' result, so true means a batch went out and more remain. It returns false
     * when loading gave null, no send was due, the send failed, or the sent batch emptied the
     * queue.
     */
    public final boolean flushEvents (boolean force)
    {
        boolean successful = false;
        List events = (List)queue.runInTransaction (new LoadEventsTask (this));
        if (events == null)
        {
            successful = false;
        }
        else
        {
            int MILLIS_PER_SECOND = 1000;
            // For example, sendIntervalSeconds 30 gives 30000 ms.
            int sendIntervalMillis = sendIntervalSeconds * MILLIS_PER_SECOND;

            // fixed 60 second interval when the backend reports an advertising id
            if (backend.hasAdvertisingId ())
            {
                sendIntervalMillis = 60000;
            }
            long lastSendTimestamp = sendState.loadTrackingEventsSendTimestamp ();
            long now = System.currentTimeMillis ();

            // Any one condition sends. For example, 40 events with batchSize 100, an interval of
            // 60000 ms and a last send 70 s ago sends, because the interval has passed.
            if ((events.size () >= batchSize) || (lastSendTimestamp + sendIntervalMillis <= now) || force)
            {
                successful = sendEvents (events);
            }
        }

        return successful;
    }

    public final void trackGatewayButton ()
    {
        queueEvent (EventType.IMPRESSION_GW_BUTTON.toString (), EventGroup.OFFERING, publisherId, offeringId, 0, 0, "",
                    0, "", 0);
    }

    public final void trackOpen (String impressionId)
    {
        queueEvent (EventType.OPEN.toString (), EventGroup.OFFERING, publisherId, impressionId, 0, 0, "", 0, "", 0);
    }

    public final void trackAppImpression ()
    {
        queueEvent (EventType.IMPRESSION_APP.toString (), EventGroup.OFFERING, publisherId, offeringId, 0, 0, "", 0,
                    "", 0);
    }

    /**
     * Uses the same OPEN type as trackOpen and differs only in putting 1 in the duration slot
     * instead of 0.
     */
    public final void trackFirstOpen (String impressionId)
    {
        queueEvent (EventType.OPEN.toString (), EventGroup.OFFERING, publisherId, impressionId, 1, 0, "", 0, "", 0);
    }

    public final void trackServiceCreateFailed (String cause)
    {
        queueEvent (EventType.CLIENT_SERVICE_CREATE_FAILED.toString (), EventGroup.CLIENT_SERVICE, publisherId, "", 0,
                    0, cause, 0, "", 0);
    }

    /**
     * Differs from trackServiceCreateFailed only in event type; the cause travels in the message
     * slot.
     */
    public final void trackServiceFailed (String cause)
    {
        queueEvent (EventType.CLIENT_SERVICE_FAILED.toString (), EventGroup.CLIENT_SERVICE, publisherId, "", 0, 0,
                    cause, 0, "", 0);
    }
}
