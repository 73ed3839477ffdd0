package com.cybeto.sdk.core;

/**
 * Flushes queued events on the service thread. While the tracker reports a send, it posts another
 * forced flush, so events drain one handler message at a time.
 */
final class FlushEventsTask implements Runnable {

    final ConfigService service;
    final boolean force;

    FlushEventsTask(ConfigService service, boolean force) {
        this.service = service;
        this.force = force;
    }

    @Override
    public final void run() {
        boolean sent = service.eventTracker.flushEvents(force);
        // a true result schedules another run with true
        if (sent) {
            service.flushEvents(true);
        }
    }
}
