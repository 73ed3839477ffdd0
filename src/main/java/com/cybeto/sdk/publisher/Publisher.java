package com.cybeto.sdk.publisher;

import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Preconditions;
import com.cybeto.sdk.core.AbstractConfiguration;
import com.cybeto.sdk.core.SdkComponent;
import com.cybeto.sdk.core.SdkState;

/**
 * The publisher's component. start() fetches the advertising info, then builds the backend with
 * it, loads the stored config and fetches the config from the server when a refresh is due, as a
 * resume does later. The callback, run on the caller's looper, gets each config, or the cancel or
 * error of a step.
 */
public final class Publisher extends SdkComponent {

    private Feedback callback;

    @Override
    public void start(Feedback cb) {
        Logger.debug(tag, "start()");
        Preconditions.checkNotNull(getContext(), "context must not be null");
        Preconditions.checkNotEmpty(getApiKey(), "apiKey must not be empty");
        setState(SdkState.START);
        service = new PublisherConfigService(getContext(), getApiKey());
        // The advertising info is applied to this component before super.start, after which it
        // can no longer be set.
        postCallback(new StartFeedback(this, cb, StartFeedback.ADVERTISING_INFO));
    }

    final void onAdvertisingInfo(Feedback cb) {
        super.start(cb);
        callback = cb;
        ((PublisherConfigService) service).initBackend(getUserId(), isAdvertisingOptOut());
        service.loadStoredConfig(new StartFeedback(this, cb, StartFeedback.STORED_CONFIG));
    }

    /**
     * Fetches the config when a refresh is due. From the first call on, a resume checks again.
     */
    final void refreshIfDue() {
        markInitialized();
        if (shouldRefresh()) {
            service.fetchConfig(getConfig(), new StartFeedback(this, callback, StartFeedback.FETCHED_CONFIG));
        }
    }

    final void onConfig(AbstractConfiguration config) {
        setConfig(config);
        setState(SdkState.STARTED);
        if (updateEnabled(config.isEnabled())) {
            notifyListener();
        }
        service.pingServerIfDue(config);
    }

    @Override
    public void resume() {
        super.resume();
        if (isInitialized()) {
            refreshIfDue();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (service != null) {
            service.shutdown();
        }
    }
}
