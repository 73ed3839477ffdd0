/*
 * Pings the server from the service thread only when the network is up, HTTP fallback is enabled,
 * the config is enabled, and the retry interval has passed since the time stored in shared
 * preferences.
 */
package com.cybeto.sdk.core;

import android.content.Context;

import com.cybeto.sdk.common.CommunicationPrefs;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;

import java.util.concurrent.TimeUnit;

final class PingServerTask implements Runnable {

    final ConfigService service;
    final AbstractConfiguration config;

    PingServerTask(ConfigService service, AbstractConfiguration config) {
        this.service = service;
        this.config = config;
    }

    @Override
    public final void run() {
        // A missing stored time reads as 0, so the interval check passes whenever no time has been
        // recorded.
        long prevTimestamp = service.context.getSharedPreferences(
                "bee7CommunicationConf", Context.MODE_PRIVATE).getLong("url_http_retry_interval_timestamp", 0);

        Logger.debug(service.tag, "Checking if we should ping the server");
        // Elapsed milliseconds are cut down to whole seconds and must strictly exceed the
        // interval. With a 300 second interval, 300999 ms gives 300 and no ping, while 301000 ms
        // gives 301 and a ping.
        if (Utils.isNetworkAvailable(service.context) && CommunicationPrefs.isHttpFallbackEnabled(service.context) && config.isEnabled() && (TimeUnit.MILLISECONDS.toSeconds(System
                .currentTimeMillis() - prevTimestamp) > config.getDefaultHttpRetryIntervalSecs())) {
            service.api.pingServer();
        }
    }
}
