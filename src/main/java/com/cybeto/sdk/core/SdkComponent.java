package com.cybeto.sdk.core;

import android.content.Context;

import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.common.Level;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Preconditions;
import com.cybeto.sdk.common.Utils;

/**
 * Base class for modules.
 * 
 * It provides general state management and callback functionality.
 */
public abstract class SdkComponent {

    /**
     * Config service implementation.
     */
    public ConfigService service;

    /**
     * Log tag; subclasses get their own class name.
     */
    public final String tag = getClass().getName();

    /**
     * Advertising opt-out flag.
     * 
     * @see #setAdvertisingOptOut(boolean)
     * @see #isAdvertisingOptOut()
     */
    private boolean advertisingOptOut = false;

    private String instanceId = Utils.getPlatform();

    private Context context;
    private String apiKey;
    private String userId;
    private String environment;

    /**
     * Stored only; this class never changes it itself.
     */
    private SdkState state = SdkState.NONE;

    private BooleanListener listener;
    
    private boolean initialized = false;
    private boolean started;
    private boolean enabled;

    /**
     * Must be called before start, as must the other final setters that check ensureNotStarted.
     */
    public final void setContext(Context context) {
        ensureNotStarted();
        this.context = context;
    }

    /**
     * Set API key. Must be called before {@link #start(Feedback)}.
     * 
     * @param apiKey
     *            API key. Must not be empty.
     */
    public final void setApiKey(String apiKey) {
        ensureNotStarted();
        this.apiKey = apiKey;
    }

    /**
     * Set the user id. Must be called before {@link #start(Feedback)}.
     * 
     * @param userId
     *            user id
     */
    public final void setUserId(String userId) {
        ensureNotStarted();
        this.userId = userId;
    }
    
    /**
     * Set environment value. A non-blank environment switches logging to debug level.
     * 
     * @param environment
     */
    public void setEnvironment(String environment) {
        // Never resets the log level when the value is blank; it only raises it to debug.
        this.environment = environment;
        if (Utils.isNotBlank(environment)) {
            Logger.setLevel(Level.DEBUG);
        }
    }
    
    /**
     * Set the advertising opt-out flag. Must be called before {@link #start(Feedback)}.
     * 
     * @param enabled
     *            new flag value
     */
    public final void setAdvertisingOptOut(boolean enabled) {
        ensureNotStarted();
        this.advertisingOptOut = enabled;
    }
    
    /**
     * Start the module.
     */
    public void start(Feedback cb) {
        Logger.debug(tag, "start()");

        Preconditions.checkNotNull(context, "context must not be null");
        Preconditions.checkNotEmpty(apiKey, "apiKey must not be empty");
        
        started = true;
    }
    
    public void stop() {
        Utils.assertMainThread();
        Logger.debug(tag, "stop()");
    }

    public void pause() {
        Utils.assertMainThread();
        Logger.debug(tag, "pause()");
    }

    public void resume() {
        Utils.assertMainThread();
        Logger.debug(tag, "resume()");
    }

    /**
     * Fetches the advertising info on the service thread; the wrapper stores the id and opt-out
     * here before the caller's callback sees the result.
     */
    protected final void postCallback(Feedback cb) {
        service.fetchAdvertisingInfo(new AdvertisingIdCallback(this, cb));
    }

    public final void setState(SdkState state) {
        this.state = state;
    }

    public final SdkState getState() {
        return state;
    }

    public final void setListener(BooleanListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the current enabled value, whether or not it just changed.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onStateChanged(enabled);
        }
    }

    /**
     * Set configuration. Can be null.
     * 
     * @param config
     *            new configuration or null
     */
    public final void setConfig(AbstractConfiguration config) {
        this.config = config;
    }

    public final Context getContext() {
        return context;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final String getUserId() {
        return userId;
    }

    public final boolean isAdvertisingOptOut() {
        return advertisingOptOut;
    }
    
    public final boolean isEnabled() {
        return enabled;
    }
    
    public final String getEnvironment() {
        return environment;
    }

    /**
     * Without a config, a refresh is always due. Otherwise it is due once the interval has passed
     * since the config timestamp, for example 300 s after 10000 ms gives 310000 ms.
     */
    protected final boolean shouldRefresh() {
        boolean shouldRefresh = true;
    
        if (config != null) {
            int defaultRefreshInterval = config.getRefreshInterval();
            // Both branches below overwrite this value.
            int refreshInterval = 60;
    
            // a non-blank environment caps the interval at 60 seconds
            if (Utils.isNotBlank(environment)) {
                refreshInterval = defaultRefreshInterval;
                if (refreshInterval > 60) {
                    refreshInterval = 60;
                }
            } else {
                refreshInterval = defaultRefreshInterval;
            }
    
            // The interval is in seconds; 1000L keeps the product in long arithmetic.
            long refreshTimestamp = config.getTimestamp() + (refreshInterval * 1000L);
            if (System.currentTimeMillis() < refreshTimestamp) {
                shouldRefresh = false;
            }
        }
    
        return shouldRefresh;
    }
    
    /**
     * Return the configuration or null.
     * 
     * @return configuration or null
     */
    public final AbstractConfiguration getConfig() {
        return config;
    }

    protected final void ensureNotStarted() {
        Preconditions.checkState(!started, "Must not be started");
    }

    /**
     * Get instance id.
     * 
     * @return instance id
     */
    public final String getInstanceId() {
        return instanceId;
    }

    /**
     * Returns true only when the value actually changed, so callers can notify just then.
     */
    public final boolean updateEnabled(boolean enabled) {
        boolean changed = false;
    
        if (this.enabled != enabled) {
            changed = true;
            this.enabled = enabled;
        }
    
        return changed;
    }
    
    /**
     * Mark as initialized.
     */
    public final void markInitialized() {
        initialized = true;
    }

    /**
     * Check if marked as initialized.
     * 
     * @return {@code true} if initialized
     */
    public final boolean isInitialized() {
        return initialized;
    }

    private AbstractConfiguration config;
}
