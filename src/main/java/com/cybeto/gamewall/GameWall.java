package com.cybeto.gamewall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cybeto.gamewall.dialog.PromoDialog;
import com.cybeto.gamewall.dialog.RedirectingDialog;
import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.RewardTracker;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.core.BooleanListener;
import com.cybeto.sdk.core.InvalidRewardException;
import com.cybeto.sdk.core.Reward;
import com.cybeto.sdk.core.RewardException;
import com.cybeto.sdk.core.SdkState;
import com.cybeto.sdk.core.SignedReward;
import com.cybeto.sdk.core.UnavailableRewardException;
import com.cybeto.sdk.publisher.AppOffersConfig;
import com.cybeto.sdk.publisher.Publisher;
import com.cybeto.sdk.publisher.offers.AppOffer;
import com.cybeto.sdk.publisher.offers.AppOfferManager;
import com.cybeto.sdk.publisher.offers.AppOffersListener;
import com.cybeto.sdk.publisher.offers.OfferFilter;
import com.cybeto.sdk.tracking.EventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game wall. It starts the publisher component with the activity and the API key, feeds each
 * config that arrives into its offers, and tells the listener when offers become available or
 * not. It shows the offers in a full-screen dialog and claims the signed rewards that intents
 * carry.
 */
public class GameWall implements BooleanListener, AppOffersListener
{
    private static final String TAG = GameWall.class.getName();

    /**
     * The intent extra that carries a signed reward, as JSON signed with the API key.
     */
    public static final String EXTRA_REWARD = "com.cybeto.gamewall.reward";

    /**
     * A signed reward is claimed once within the reward tracker's one-day window.
     */
    private static final int MAX_CLAIMS_PER_REWARD = 1;

    private static final int REDIRECT_COUNTDOWN_MILLIS = 3000;

    private final Activity activity;
    private final GameWallListener listener;
    private final String apiKey;
    private final Publisher publisher = new Publisher();
    final AppOfferManager offerManager = new AppOfferManager();
    private final RewardTracker rewardTracker;
    private final List<String> pendingRewards = new ArrayList<String>();
    private GameWallDialog wall;
    private boolean available;

    public GameWall(Activity activity, GameWallListener listener, String apiKey)
    {
        this.activity = activity;
        this.listener = listener;
        this.apiKey = apiKey;
        rewardTracker = new RewardTracker(activity, MAX_CLAIMS_PER_REWARD);

        offerManager.setContext(activity);
        offerManager.addListener(this);
        publisher.setContext(activity);
        publisher.setApiKey(apiKey);
        publisher.setListener(this);
        publisher.start(new Feedback()
        {
            @Override
            public void onStart()
            {
                Logger.debug(TAG, "Starting");
            }

            @Override
            public void onSuccess(Object config)
            {
                onConfig((AppOffersConfig) config);
            }

            @Override
            public void onError(Exception e)
            {
                Logger.error(TAG, e, "Failed to start");
            }

            @Override
            public void onCancel()
            {
                Logger.warn(TAG, "Start cancelled");
            }

            @Override
            public void onProgress(Object data)
            {
            }
        });
    }

    private void onConfig(AppOffersConfig config)
    {
        if (Utils.isNotBlank(config.getEventsReportingId())) {
            listener.onReportingId();
        }
        offerManager.notifyListeners(offerManager.updateFromConfig(config, Collections.emptySet()));
        updateAvailability();
        claimPendingRewards();
    }

    @Override
    public void onStateChanged(boolean enabled)
    {
        updateAvailability();
    }

    @Override
    public void onOffersChanged()
    {
        updateAvailability();
        relistShownWall();
    }

    private void updateAvailability()
    {
        boolean nowAvailable = publisher.isEnabled() && offerManager.hasAppOffers();
        if (nowAvailable != available) {
            available = nowAvailable;
            listener.onAvailableChange(available);
        }
    }

    /**
     * Lists the current offers again in the shown wall, if any.
     */
    private void relistShownWall()
    {
        if (wall != null) {
            wall.showOffers(currentOffers());
        }
    }

    private List<AppOffer> currentOffers()
    {
        return offerManager.getCurrentOrderedAppOffers(OfferFilter.NOT_CONNECTED_AND_PENDING_INSTALL);
    }

    /**
     * Shows the wall.
     */
    public void show(Activity activity)
    {
        if (wall != null) {
            return;
        }
        wall = new GameWallDialog(activity, this);
        wall.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                wall = null;
                EventTracker tracker = tracker();
                if (tracker != null) {
                    tracker.trackGatewayClose();
                    publisher.service.flushEvents();
                }
                listener.onVisibleChange(false, false);
            }
        });
        wall.showOffers(currentOffers());
        wall.show();
        EventTracker tracker = tracker();
        if (tracker != null) {
            tracker.trackGatewayImpression();
        }
        listener.onVisibleChange(true, false);
    }

    /**
     * Closes the shown wall when the listener lets it.
     */
    void close()
    {
        if (wall != null && listener.onGameWallWillClose()) {
            wall.dismiss();
        }
    }

    /**
     * Moves the offer to pending install, shows the redirect and opens the offer's click URL.
     */
    void onOfferClicked(AppOffer offer)
    {
        offerManager.notifyListeners(offerManager.changeOfferToPendingInstall(offer.getAppId()));
        new RedirectingDialog(activity, offer, true, REDIRECT_COUNTDOWN_MILLIS).show();
        Utils.openUrl(activity, offer.getSource().getClickUrl());
    }

    /**
     * Back pressed: a shown wall takes it and closes itself.
     */
    public boolean onBackPressed()
    {
        if (wall == null) {
            return false;
        }
        close();
        return true;
    }

    /**
     * Resume.
     */
    public void onResume()
    {
        publisher.resume();
        offerManager.checkOffersState();
        relistShownWall();
    }

    /**
     * Pause: queued events are sent.
     */
    public void onPause()
    {
        publisher.pause();
        if (tracker() != null) {
            publisher.service.flushEvents();
        }
    }

    /**
     * Destroy.
     */
    public void onDestroy()
    {
        if (wall != null) {
            wall.dismiss();
        }
        offerManager.removeListener(this);
        publisher.stop();
    }

    /**
     * Configuration changed: the shown wall lays its offers out again.
     */
    public void onConfigurationChanged()
    {
        relistShownWall();
    }

    /**
     * Claims the signed reward that the intent carries, if any, once the wall has started.
     */
    public void claimReward(Intent intent)
    {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_REWARD);
        if (json != null) {
            // Taken off the intent, so the same intent handed again claims nothing.
            intent.removeExtra(EXTRA_REWARD);
            pendingRewards.add(json);
            claimPendingRewards();
        }
    }

    private void claimPendingRewards()
    {
        if (publisher.getState() != SdkState.STARTED) {
            return;
        }
        for (String json : pendingRewards) {
            try {
                listener.onReward(claim(json));
            } catch (RewardException e) {
                Logger.warn(TAG, e, "Reward refused");
                tracker().trackClaimFailed(e.getReward(), e.getMessage());
            }
        }
        pendingRewards.clear();
        publisher.service.flushEvents();
    }

    private Reward claim(String json) throws RewardException
    {
        SignedReward signed;
        try {
            signed = new SignedReward(json, apiKey);
        } catch (Exception e) {
            throw new InvalidRewardException("Invalid reward: " + e, null);
        }
        Reward reward = new Reward(signed.getAmount(), signed.getAmount(), signed.getSource(), null, null, null,
                null, null, null, null, false, signed.getTimestamp());
        reward.setHidden(signed.isHidden());
        if (rewardTracker.isRewardLimitReached(signed.getSource(), signed.getTimestamp())) {
            throw new UnavailableRewardException("Reward already claimed", reward);
        }
        rewardTracker.recordReward(signed.getSource(), signed.getTimestamp());
        tracker().trackClaim(reward, true);
        return reward;
    }

    /**
     * Shows the player the reward received.
     */
    public void showReward(Reward reward, Activity activity)
    {
        new PromoDialog(activity, false).setContent("+" + reward.getVirtualCurrencyAmount(), null, null, null);
    }

    /**
     * The publisher's event tracker, null until its backend is set up.
     */
    private EventTracker tracker()
    {
        return publisher.service == null ? null : publisher.service.eventTracker;
    }
}
