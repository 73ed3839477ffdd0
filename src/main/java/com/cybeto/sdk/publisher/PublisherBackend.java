package com.cybeto.sdk.publisher;

import android.content.Context;

import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.core.ApiClient;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

/**
 * The publisher's REST backend.
 */
public final class PublisherBackend extends ApiClient {

    public PublisherBackend(String baseUrl, String proxyUrl, String devProxyUrl, String apiKey, String userAgent,
            Context context, boolean optOut) {
        super(baseUrl, proxyUrl, devProxyUrl, apiKey, userAgent, context, optOut);
    }

    /**
     * Signed GET of the publisher config; the reply must be one JSON object, and a status outside
     * 2xx or a body that is not JSON escapes as an exception.
     */
    public final JSONObject getConfig() {
        StringBuilder url = new StringBuilder(300);
        url.append(getServerUrl());
        url.append("/rest/publisher/v3/config/?");
        try {
            appendQueryParams(url, getAdvertisingId(), false);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        Logger.debug(tag, "Fetching config from {0}", url);
        return parseJsonResponse(executeRequest(new HttpGet(url.toString())));
    }
}
