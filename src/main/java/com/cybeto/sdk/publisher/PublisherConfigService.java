package com.cybeto.sdk.publisher;

import android.content.Context;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.core.AbstractConfiguration;
import com.cybeto.sdk.core.ConfigService;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The publisher's config service. The server is the one the client sends events to: the devel
 * file's third line when there is one.
 */
public final class PublisherConfigService extends ConfigService {

    private PublisherBackend backend;

    /**
     * Opens the database and state store and starts the service thread.
     */
    public PublisherConfigService(Context context, String apiKey) {
        setContext(context);
        setApiKey(apiKey);
        setServerUrl(Utils.getDevelValue(context, "https://sdk-events.ad.example", "https://api.ad.example", 2));
        PublisherDatabase database = new PublisherDatabase(context, apiKey);
        setDatabase(database);
        setStateStore(new PublisherConfigStore(database));
        startThread(tag);
    }

    /**
     * Builds the backend for this advertising id and opt-out, with the fallback to the HTTPS
     * proxies allowed, then the event tracker, whose publisher id is this app's package.
     */
    public final void initBackend(String advertisingId, boolean optOut) {
        backend = new PublisherBackend(getServerUrl(), "https://api-proxy.ad.example", "https://dev-proxy.ad.example",
                getApiKey(), userAgent, getContext(), optOut);
        backend.setAdvertisingId(advertisingId);
        backend.setUseFallbackUrl(true);
        setBackend(backend);
        setClientId(advertisingId);
        initBackend();
        eventTracker.setPublisherId(getContext().getPackageName());
    }

    @Override
    protected AbstractConfiguration parseConfig(JSONObject configJson, long timestamp) throws MalformedURLException,
            JSONException {
        return new AppOffersConfig(configJson, timestamp);
    }

    @Override
    protected JSONObject toJson(AbstractConfiguration config) {
        return ((AppOffersConfig) config).toJson();
    }

    /**
     * Fetches the config from the server; the base class parses and stores it with its time.
     */
    @Override
    protected AbstractConfiguration requestConfig(AbstractConfiguration params) throws MalformedURLException,
            JSONException {
        return super.requestConfig(parseConfig(backend.getConfig(), System.currentTimeMillis()));
    }

    @Override
    protected void onPlayServicesError(int playServiceError) {
        Logger.warn(tag, "Play services not available: {0}", playServiceError);
    }
}
