package com.cybeto.sdk.publisher;

import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Preconditions;
import com.cybeto.sdk.core.AbstractConfiguration;
import com.cybeto.sdk.core.SdkComponent;
import com.cybeto.sdk.core.SdkState;

/**
 * The publisher's component. start() fetches the advertising info, then builds the backend with
 * it and fetches the config from the server. The callback, run on the caller's looper, gets the
 * config, or the cancel or error of either step.
 */
public final class Publisher extends SdkComponent {

    @Override
    public void start(Feedback cb) {
        Logger.debug(tag, "start()");
        Preconditions.checkNotNull(getContext(), "context must not be null");
        Preconditions.checkNotEmpty(getApiKey(), "apiKey must not be empty");
        setState(SdkState.START);
        service = new PublisherConfigService(getContext(), getApiKey());
        // The advertising info is applied to this component before super.start, after which it
        // can no longer be set.
        postCallback(new StartFeedback(this, cb, false));
    }

    final void onAdvertisingInfo(Feedback cb) {
        super.start(cb);
        ((PublisherConfigService) service).initBackend(getUserId(), isVerbose());
        service.fetchConfig(getConfig(), new StartFeedback(this, cb, true));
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
    public void stop() {
        super.stop();
        if (service != null) {
            service.shutdown();
        }
    }
}
