package com.cybeto.sdk.core;

/**
 * Flushes events once; a true result queues another flush, until a run sends nothing.
 */
final class LimitAdTrackingTask implements Runnable {

    final ConfigService service;
    final boolean enabled;

    LimitAdTrackingTask(ConfigService service, boolean enabled) {
        this.service = service;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean sent = service.storage.flushEvents(enabled);
        // a true result schedules another run with true
        if (sent) {
            service.setLimitAdTracking(true);
        }
    }
}
