package com.cybeto.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.callback.HandlerFeedback;
import com.cybeto.sdk.common.Preconditions;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.tracking.EventTracker;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for operations with configuration. Its work is posted to its own
 * handler thread.
 */
public abstract class ConfigService {

    public final String tag = getClass().getName();

    /**
     * Set only by startThread; every posting method needs it first.
     */
    protected Handler handler;

    /**
     * User agent.
     */
    protected String userAgent = Utils.getPlatform();

    SdkDatabase database;
    ApiClient api;
    ConfigStore stateStore;
    public EventTracker eventTracker;

    public final void setContext(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    Context context;

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    private String apiKey;
    private String clientId;

    public final String getApiKey() {
        return apiKey;
    }

    public final String getClientId() {
        return clientId;
    }

    /**
     * Switch between release and debug modes
     *
     * @param enabled
     */
    public final void setDebugMode(boolean enabled) {
        this.debugMode = enabled;
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    private boolean debugMode;

    /**
     * Set server url. It is passed on to the backend if one is set.
     *
     * @param serverUrl server url
     */
    public final void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        // The backend may be set later, so it only gets the value when it already exists.
        if (api != null) {
            api.setServerUrl(serverUrl);
        }
    }

    private String serverUrl;

    public final String getServerUrl() {
        return serverUrl;
    }

    /**
     * Set the locked flag.
     */
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final boolean isLocked() {
        return locked;
    }

    private boolean locked = false;

    /**
     * Initialize {@link ApiClient}
     */
    public final void setBackend(ApiClient api) {
        this.api = api;
    }

    /**
     * Needs the backend, database, state store and client id set first; the tracker is built from
     * them as they are now.
     */
    protected void initBackend() {
        Preconditions.checkNotNull(api, "backendCommunication must not be null");
        eventTracker = new EventTracker(context, database, api, stateStore, clientId);
    }

    /**
     * Set user agent.
     *
     * @param userAgent
     */
    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Initialize {@link SdkDatabase}
     *
     * @param database
     */
    public final void setDatabase(SdkDatabase database) {
        this.database = database;
    }

    /**
     * Initialize {@link ConfigStore}
     *
     * @param stateStore
     */
    public final void setStateStore(ConfigStore stateStore) {
        this.stateStore = stateStore;
    }

    /**
     * Runs on the service thread, so it is ordered with the other posted tasks.
     */
    public final void flushEvents(final boolean force) {
        handler.post(new FlushEventsTask(this, force));
    }

    /**
     * The flush starts with false, and the task repeats with true while events keep being sent.
     */
    public final void flushEvents() {
        flushEvents(false);
    }

    /**
     * Get stored config if exist
     *
     * @return stored config or null
     * @throws MalformedURLException
     * @throws JSONException         If parsing {@link AbstractConfiguration} from Json failure
     */
    public final AbstractConfiguration loadStoredConfig() throws MalformedURLException, JSONException {
        AbstractConfiguration cfg = null;

        // Returns null when no config has been stored.
        JSONObject cfgJson = stateStore.loadConfig();
        if (cfgJson != null) {
            cfg = parseConfig(cfgJson, stateStore.loadConfigFetchTimestamp());
        }

        return cfg;
    }

    protected abstract AbstractConfiguration parseConfig(JSONObject configJson, long timestamp) throws MalformedURLException, JSONException;

    protected abstract JSONObject toJson(AbstractConfiguration config);

    /**
     * Start specific thread for config service.
     */
    protected final void startThread(String name) {
        // Throws before any thread is created if a required dependency is missing.
        checkPreconditions();

        // Work posted here runs one task at a time, in order, at background priority.
        HandlerThread engineThread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
        engineThread.start();
        Looper looper = engineThread.getLooper();
        handler = new Handler(looper);
    }

    private void checkPreconditions() {
        Preconditions.checkNotNull(context, "context must not be null");
        Preconditions.checkNotEmpty(apiKey, "apiKey must not be empty");
        Preconditions.checkNotNull(database, "database must not be null");
        Preconditions.checkNotNull(stateStore, "stateStore must not be null");
    }

    protected abstract void onPlayServicesError(int playServiceError);

    public final void pingServerIfDue(AbstractConfiguration config) {
        PingServerTask pingServerTask = new PingServerTask(this, config);
        handler.post(pingServerTask);
    }

    public final void fetchAdvertisingInfo(Feedback callback) {
        // The wrapper carries the results back to the caller rather than delivering them on the
        // service thread.
        HandlerFeedback postCallback = new HandlerFeedback(callback);
        Runnable retrieveAdvertisingInfo = new RetrieveAdvertisingInfoTask(this, postCallback);
        handler.post(retrieveAdvertisingInfo);
    }

    /**
     * Fetch new config and store it into {@link ConfigStore}
     *
     * @param config   Api input parameters
     * @param callback callback for the result
     */
    public final void fetchConfig(AbstractConfiguration config, Feedback callback) {
        HandlerFeedback postCallback = new HandlerFeedback(callback);
        Runnable fetchConfigRunnable = new FetchConfigTask(this, postCallback, config, false);
        handler.post(fetchConfigRunnable);
    }

    /**
     * Load the stored config on the service thread and push its event settings to the tracker, as
     * a fetch does; the callback gets the config, or a cancel when none is stored.
     *
     * @param callback callback for the result
     */
    public final void loadStoredConfig(Feedback callback) {
        handler.post(new FetchConfigTask(this, new HandlerFeedback(callback), null, true));
    }

    /**
     * Parses before saving, so a config that fails to parse is never stored. The config and its
     * timestamp are saved in that order.
     */
    protected AbstractConfiguration requestConfig(AbstractConfiguration params) throws MalformedURLException, JSONException {
        JSONObject cfgJson = toJson(params);
        long timestamp = System.currentTimeMillis();
        AbstractConfiguration config = parseConfig(cfgJson, timestamp);

        stateStore.saveConfig(cfgJson);
        stateStore.saveConfigFetchTimestamp(timestamp);
        return config;
    }

    /**
     * The close task is queued before quitting; quitSafely() lets queued messages run first.
     */
    public final void shutdown() {
        Runnable closeDatabaseRunnable = new CloseDatabaseTask(this);
        handler.post(closeDatabaseRunnable);
        handler.getLooper().quitSafely();
    }
}
