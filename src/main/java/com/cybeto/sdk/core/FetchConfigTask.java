/*
 * Runs a config fetch, or a load of the stored config, on the service's handler thread. The
 * callback gets onStart first, then exactly one of onError, onSuccess or onCancel. A config that
 * arrives is pushed into the event tracker before the callback sees it.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.callback.HandlerFeedback;
import com.cybeto.sdk.common.Logger;

final class FetchConfigTask implements Runnable {

    final ConfigService service;
    final HandlerFeedback callback;
    final AbstractConfiguration config;
    final boolean stored;

    /**
     * With stored set, the config is loaded from the state store instead of fetched.
     */
    FetchConfigTask(ConfigService service, HandlerFeedback callback, AbstractConfiguration config, boolean stored) {
        this.service = service;
        this.callback = callback;
        this.config = config;
        this.stored = stored;
    }

    @Override
    public final void run() {
        Logger.debug(service.tag, "Fetching new config...");
        this.callback.onStart();

        AbstractConfiguration config;
        try {
            // Any exception from loading or requesting, including JSON and URL errors, ends the
            // task with onError and leaves the tracker unchanged.
            config = stored ? service.loadStoredConfig() : service.requestConfig(this.config);
        } catch (Exception e) {
            Logger.error(service.tag, e, "Error fetching new config");
            this.callback.onError(e);
            return;
        }

        // A null config, which loadStoredConfig returns when nothing is stored, leads to onCancel.
        // The tracker calls below need initBackend to have created eventTracker beforehand.
        if (config != null) {
            Logger.debug(service.tag, "Fetched new config {0}", config);
            
            service.eventTracker.setAllowedEventTypes(config.getActiveEventGroups());
            service.eventTracker.setFilteringEnabled(config.isEventsEnabled());
            service.eventTracker.setSendIntervalSeconds(config.getEventsIntervalSeconds());
            service.eventTracker.setSessionId(config.getEventsReportingId());
            service.eventTracker.setBatchSize(config.getEventsBatchSize());
            
            this.callback.onSuccess(config);
        } else {
            Logger.warn(service.tag, "Fetching new config canceled: got null config");
            this.callback.onCancel();
        }
    }
}
