/*
 * Base client for the SDK's REST calls over the Apache DefaultHttpClient with gzip responses.
 * Every request goes through execute, which adds the gzip and user-agent headers, turns transport
 * failures into a WrappedSdkException or an IOException, and rejects non-2xx status codes. The
 * fallback preference in CommunicationPrefs is shared state: execute and pingServer write it, and
 * getServerUrl and sendTrackingEvents read it to choose between the primary and proxy URLs.
 * appendQueryParams signs requests with SHA-1 over app ID, API key, timestamp and a device
 * identifier, and sendTrackingEvents uses it to post event batches.
 */
package com.cybeto.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.cybeto.sdk.common.CommunicationPrefs;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Preconditions;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.tracking.EventType;
import com.cybeto.sdk.tracking.TrackingEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiClient {

    /**
     * Runtime class name of the concrete subclass, used as the log tag.
     */
    protected final String tag = getClass().getName();

    protected Context context;
    protected String platform = Utils.getPlatform();
    protected String appVersion;
    /**
     * Sent only alongside an advertising ID in the query parameters.
     */
    protected boolean advertisingOptOut;

    /**
     * Built once in the constructor with 30-second connect and read timeouts and a gzip response
     * interceptor, and shared by all requests.
     */
    private final DefaultHttpClient httpClient;

    /**
     * Destination for tracking events while the fallback preference is off; unlike baseUrl it
     * cannot change after construction.
     */
    private final String defaultUrl;
    private String baseUrl;
    private final String proxyUrl;
    private final String devProxyUrl;
    private final boolean debugMode;
    private final String appId;
    private final String apiKey;
    private final String userAgent;
    /**
     * Held only for getAdvertisingId and hasAdvertisingId; appendQueryParams and
     * sendTrackingEvents use the adId passed to them instead.
     */
    private String advertisingId;
    /**
     * While false, every transport failure in execute becomes an IOException and the fallback
     * preference is left unchanged; setUseFallbackUrl turns this on.
     */
    private boolean useFallbackUrl = false;

    /**
     * apiKey and userAgent go through Preconditions.checkNotEmpty before any field is set; appId
     * is the package name, and the stored user agent gets " gzip" appended.
     */
    public ApiClient(String baseUrl, String proxyUrl, String devProxyUrl, String apiKey, String userAgent, Context context, boolean optOut) {
        Preconditions.checkNotEmpty(apiKey, "apiKey must not be empty");
        Preconditions.checkNotEmpty(userAgent, "userAgent must not be empty");
        this.context = context;
        this.baseUrl = baseUrl;
        this.proxyUrl = proxyUrl;
        this.devProxyUrl = devProxyUrl;
        this.appId = context.getPackageName();
        this.apiKey = apiKey;
        this.userAgent = userAgent + " gzip";
        this.debugMode = Utils.hasDevelFile(context);
        this.advertisingOptOut = optOut;
        this.defaultUrl = Utils.getDevelValue(context, "https://sdk-events.ad.example", "https://api.ad.example", 2);
        try {
            // Any failure to read the package version is logged and leaves appVersion empty
            // instead of failing construction.
            this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.debug(this.tag, "Failed to get app version" + e.getMessage());
            this.appVersion = "";
        }
        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);
        this.httpClient = new DefaultHttpClient(httpParameters);
        this.httpClient.addResponseInterceptor(new GzipResponseInterceptor(this));
    }

    /**
     * Reads the whole body as UTF-8 and parses it as one JSON object; parse, I/O and JSON errors
     * propagate unchanged through rethrow although the method declares none.
     */
    protected static JSONObject parseJsonResponse (HttpResponse response) {
        try {
            return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
        } catch (ParseException e) {
            throw rethrow(e);
        } catch (IOException e) {
            throw rethrow(e);
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * The content type is always set, but a null or blank string leaves the request without a
     * body.
     */
    protected static void setJsonBody (HttpEntityEnclosingRequest request, String jsonString) {
        request.setHeader(HTTP.CONTENT_TYPE, "application/json");
        if (Utils.isNotBlank(jsonString)) {
            try {
                request.setEntity(new StringEntity(jsonString, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }
    }

    /**
     * Every exception, including the HttpResponseException for a non-2xx code and the exceptions
     * from a transport failure, leaves through rethrow undeclared, so callers catch by type. For
     * example, a 204 response is returned, while 199 or 304 throws with the status line in the
     * message.
     */
    private HttpResponse execute(HttpUriRequest httpRequest) {
        try {
            HttpResponse httpResponse;
            // addHeader keeps any Accept-Encoding already on the request next to this one, while
            // setHeader replaces any existing user agent.
            httpRequest.addHeader("Accept-Encoding", "gzip");
            httpRequest.setHeader(HTTP.USER_AGENT,userAgent);

            Logger.debug(tag, "REST {0}...", httpRequest.getMethod());

            try {
                httpResponse = this.httpClient.execute(httpRequest);
            } catch (Exception e) {
                Logger.error(tag, e, "Exception: " + e.getMessage());
                // A transport failure while the network is up and fallback is allowed switches the
                // stored preference to the fallback, whose proxies still use HTTPS, and throws
                // WrappedSdkException so callers can retry; otherwise it becomes an IOException.
                if (Utils.isNetworkAvailable(this.context) && this.useFallbackUrl) {
                    CommunicationPrefs.setHttpFallbackEnabled(context, true);
                    throw new WrappedSdkException(e);
                } else {
                    throw new IOException(e);
                }
            }

            int responseCode = httpResponse.getStatusLine().getStatusCode();
            Logger.debug(tag, "REST {0} response code {1} with reason: {2}", httpRequest.getMethod(), responseCode,
                    httpResponse.getStatusLine());
            if ((responseCode < 200) || (responseCode >= 300)) {
                throw new HttpResponseException(responseCode, "Error in response: " + httpResponse.getStatusLine());
            }
            return httpResponse;
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Probes the primary baseUrl rather than the current fallback URL, so it can tell whether the
     * primary server works again. A body of OK in any case clears the fallback preference, and any
     * other body sets it.
     */
    public final void pingServer() {

        String url = baseUrl + "/rest/event/ping/default";
        SharedPreferences prefs = context.getSharedPreferences("bee7CommunicationConf", Context.MODE_PRIVATE);
        // The attempt time is committed before sending, so it is recorded even when the request
        // fails.
        prefs.edit().putLong("url_http_retry_interval_timestamp", System.currentTimeMillis()).commit();
        HttpGet req = new HttpGet(url);
        try {
            Logger.debug(this.tag,"Sending ping request");
            HttpResponse httpResponse = execute(req);
            final String httpContents = EntityUtils.toString(httpResponse.getEntity());
            Logger.debug(this.tag,"Ping response: " + httpContents);
            if (httpContents.equalsIgnoreCase("OK")){
                Logger.debug(this.tag,"Ping: Resetting to https url");
                CommunicationPrefs.setHttpFallbackEnabled(context, false);
            } else {
                Logger.debug(this.tag,"Ping: Response was not OK, setting fallback url flag");
                CommunicationPrefs.setHttpFallbackEnabled(context, true);
            }
        } catch (WrappedSdkException x) {
            Logger.debug(this.tag, "ping: Https exception");
        } catch (IOException e) {
            Logger.debug(this.tag, "ping: IO exception");
        }
    }

    /**
     * The transition counts as done (true) until setAdTransitionDone first writes false.
     */
    private boolean isAdTransitionDone() {
        SharedPreferences prefs = this.context.getSharedPreferences("Bee7CommConf", Context.MODE_PRIVATE);
        return prefs.getBoolean("Bee7_TransitionToADID_Done", true);
    }

    /**
     * The URL must already hold the path and the start of the query, since every parameter is
     * appended with a leading ampersand. The signature is the SHA-1 hex of appId, apiKey, ts and
     * one identifier, and the same ts is sent with it. Returns true only when useFallbackId is
     * set, the transition is not done and adId is present; in that case the signature uses adId
     * and both advertisingId and androidId are sent.
     */
    protected final boolean appendQueryParams(StringBuilder url, String adId, boolean useFallbackId) throws UnsupportedEncodingException {
        boolean androidIdUsed = false;
        final long ts = System.currentTimeMillis();
        String androidId = "";
        StringBuilder plainBuilder = new StringBuilder(100);
        plainBuilder.append(this.appId);
        plainBuilder.append(this.apiKey);
        plainBuilder.append(ts);
        // On this path a blank adId always switches to the Android ID and marks the transition as
        // not done, so later calls send the Android ID as its own parameter.
        if (useFallbackId) {
            if (isAdTransitionDone()) {
                if (Utils.isNotBlank(adId)) {
                    plainBuilder.append(adId);
                } else {
                    androidId = Utils.getAndroidId(this.context);
                    plainBuilder.append(androidId);
                    setAdTransitionDone(false);
                }
            } else {
                if (Utils.isNotBlank(adId)) {
                    plainBuilder.append(adId);
                    androidId = Utils.getAndroidId(this.context);
                    androidIdUsed = true;
                } else {
                    androidId = Utils.getAndroidId(this.context);
                    plainBuilder.append(androidId);
                    setAdTransitionDone(false);
                }
            }
        } else {
            // On this path the Android ID is written into adId itself, so it is sent as
            // advertisingId. For example, with the transition not done and adId "abc", the
            // signature and advertisingId both use the Android ID and "abc" is dropped.
            if (isAdTransitionDone()) {
                if (Utils.isNotBlank(adId)) {
                    plainBuilder.append(adId);
                } else {
                    adId = Utils.getAndroidId(this.context);
                    plainBuilder.append(adId);
                }
            } else {
                adId = Utils.getAndroidId(this.context);
                plainBuilder.append(adId);
            }
        }
        // The request fails when neither identifier is available, since the signature would then
        // contain no device identifier.
        if (!Utils.isNotBlank(adId) && !Utils.isNotBlank(androidId)) {
            throw new RuntimeException("Failed to get A id");
        }
        String signature = Utils.sha1Hex(plainBuilder.toString());

        // Only appVersion and the device model are URL-encoded; the other values are appended as
        // they are.
        url.append("&ts=").append(ts);
        url.append("&s=").append(signature);
        url.append("&appId=").append(this.appId);
        url.append("&appVersion=").append(URLEncoder.encode(this.appVersion, "UTF-8"));
        url.append("&platform=").append(this.platform);
        url.append("&lv=2.1");
        url.append("&lc=").append(Utils.getLanguage2());
        url.append("&osv=").append(android.os.Build.VERSION.RELEASE);
        url.append("&dm=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));

        if (Utils.isNotBlank(adId)) {
            url.append("&advertisingId=").append(adId);
            url.append("&advertisingOptOut=").append(this.advertisingOptOut);
        }
        if (Utils.isNotBlank(androidId)) {
            url.append("&androidId=").append(androidId);
        }
        url.append("&wifi=").append(Utils.getNetworkType(this.context));
        url.append("&jb=").append(Utils.isDeviceRooted());

        return androidIdUsed;
    }

    /**
     * Posts one JSON array built from the events. When execute throws WrappedSdkException and
     * useFallbackId is false, the loop runs once more; a second such failure, or a first one with
     * useFallbackId true, becomes an IOException. The retry reads the fallback preference again,
     * which execute has just set, so it goes to a proxy URL. The query is always built with
     * useFallbackId false, so this flag only controls the retry. Any other failure propagates
     * undeclared through rethrow.
     */
    public final void sendTrackingEvents(Collection<TrackingEvent> events, String adId, String appType, boolean useFallbackId) {
        try {
            while (true) {
                // Send time is taken on each attempt; offsets are event time minus this value, so
                // an event at 1000 ms sent at 4000 ms gets offset -3000.
                final long offsetTime = System.currentTimeMillis();
                // The advertising ID is used only once the transition is done and adId is
                // non-blank; otherwise each event carries the Android ID.
                boolean adIdExists = isAdTransitionDone() && Utils.isNotBlank(adId);
                String id = adIdExists ? adId : Utils.getAndroidId(this.context);
                //constructing body
                JSONArray eventsArray = new JSONArray();
                for (TrackingEvent event : events) {
                    //discard empty events.
                    if(event.getLv() != null && !event.getLv().isEmpty()) {
                        JSONObject eventJSONObject = new JSONObject();
                        eventJSONObject.put("seqNum", event.getSequenceNumber());
                        if (Utils.isNotBlank(event.getReportingId())) {
                            eventJSONObject.put("reportingId", event.getReportingId());
                        }
                        eventJSONObject.put("advertisingId", id);
                        eventJSONObject.put("publisherId", event.getPublisherId());
                        eventJSONObject.put("advertiserId", event.getAdvertiserId());
                        eventJSONObject.put("appVersion", event.getAppVersion());
                        eventJSONObject.put("lv", event.getLv());
                        eventJSONObject.put("osv", event.getOsv());
                        eventJSONObject.put("dm", event.getDm());
                        eventJSONObject.put("type", event.getType());
                        eventJSONObject.put("wifi", event.getNetwork());
                        eventJSONObject.put("jb", event.isRooted());
                        eventJSONObject.put("offset", event.getTimestamp() - offsetTime);
                        if (Utils.isNotBlank(event.getP1())) {
                            eventJSONObject.put("p1", event.getP1());
                        }
                        if (Utils.isNotBlank(event.getP2())) {
                            eventJSONObject.put("p2", event.getP2());
                        }
                        // Session events send p3 and p4 relative to the send time, like offset;
                        // every other type sends them as stored.
                        if(event.getType().equals( EventType.CLIENT_PUBLISHER_SESSION.toString())
                        || event.getType().equals(EventType.CLIENT_ADVERTISER_SESSION.toString())) {
                            eventJSONObject.put("p3", event.getP3() - offsetTime);
                            eventJSONObject.put("p4", event.getP4() - offsetTime);
                        } else {
                            eventJSONObject.put("p3", event.getP3());
                            eventJSONObject.put("p4", event.getP4());
                        }
                        if (Utils.isNotBlank(event.getP5())) {
                            eventJSONObject.put("p5", event.getP5());
                        }
                        if (Utils.isNotBlank(event.getP6())) {
                            eventJSONObject.put("p6", event.getP6());
                        }
                        if (Utils.isNotBlank(event.getData())) {
                            eventJSONObject.put("data", event.getData());
                        }
                        if (Utils.isNotBlank(event.getServingId())) {
                            eventJSONObject.put("servingId", event.getServingId());
                        }
                        // Optional numbers use sentinels: campaignId is sent only when positive,
                        // and lo, lu, lx and ly only when zero or more, so a negative value means
                        // absent.
                        if (event.getCampaignId() > 0) {
                            eventJSONObject.put("campaignId", event.getCampaignId());
                        }
                        if (event.getLo() >= 0) {
                            eventJSONObject.put("lo", event.getLo());
                        }
                        if (event.getLu() >= 0) {
                            eventJSONObject.put("lu", event.getLu());
                        }
                        if (event.getLx() >= 0) {
                            eventJSONObject.put("lx", event.getLx());
                        }
                        if (event.getLy() >= 0) {
                            eventJSONObject.put("ly", event.getLy());
                        }
                        eventsArray.put(eventJSONObject);
                    }
                }
                // If every event was discarded the body is [] and is still posted, since
                // setJsonBody only skips blank strings.
                String body = eventsArray.toString();

                //sending events
                String serverURL;
                // With the fallback preference on, debug mode picks the dev proxy and otherwise
                // the proxy; with it off, events go to defaultUrl rather than baseUrl.
                if (CommunicationPrefs.isHttpFallbackEnabled(context))
                {
                    serverURL = this.debugMode ? this.devProxyUrl : this.proxyUrl;
                } else {
                    serverURL = this.defaultUrl;
                }

                StringBuilder url = new StringBuilder(300);
                url.append(serverURL);
                url.append("/rest/event/v3/events/?");
                appendQueryParams(url, adId, false);
                url.append("&appType=").append(appType);
                String location = url.toString();
                HttpPost req = new HttpPost(location);
                setJsonBody(req, body);
                Logger.debug(this.tag, "Sending tracking events to {0} with body {1}", location, body);

                try {
                    HttpResponse httpResponse = execute(req);
                    httpResponse.getStatusLine().getStatusCode();
                    // The body is not read, but it must be consumed to free the connection.
                    if (httpResponse.getEntity() != null) {
                        httpResponse.getEntity().consumeContent();
                    }
                } catch (WrappedSdkException e) {
                    if (useFallbackId) {
                        throw new IOException();
                    } else {
                        Logger.debug(this.tag, "Https exception, retrying with fallback url");
                        useFallbackId = true;
                        continue;
                    }
                }
                Logger.debug(this.tag, "Sent tracking events to {0}", location);
                return;
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * Writes the flag that isAdTransitionDone and sendTrackingEvents read; commit writes
     * synchronously, so the next read sees the new value.
     */
    protected final void setAdTransitionDone(boolean value) {
        SharedPreferences prefs = this.context.getSharedPreferences("Bee7CommConf", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("Bee7_TransitionToADID_Done", value).commit();
    }

    public final void setAdvertisingId(String id) {
        this.advertisingId = id;
    }

    protected final String getAdvertisingId() {
        return this.advertisingId;
    }

    public final void setServerUrl(String serverUrl) {
        this.baseUrl = serverUrl;
    }

    public final void setPlatform(String platformName) {
        this.platform = platformName;
    }

    public final void setUseFallbackUrl(boolean fallback) {
        this.useFallbackUrl = fallback;
    }

    /**
     * Same choice as in sendTrackingEvents, except that the non-fallback URL is baseUrl.
     */
    public final String getServerUrl() {
        if (!CommunicationPrefs.isHttpFallbackEnabled(context))
        {
            return this.baseUrl;
        }

        return this.debugMode ? this.devProxyUrl : this.proxyUrl;
    }

    /**
     * Gives subclasses the same header handling, fallback and status checks as the built-in
     * requests.
     */
    protected final HttpResponse executeRequest(HttpUriRequest httpRequest) {
        return execute(httpRequest);
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final boolean hasAdvertisingId() {
        return Utils.isNotBlank(this.advertisingId);
    }

    public final String getPlatform() {
        return this.platform;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
