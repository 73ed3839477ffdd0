/*
 * Stand-in for Supersonic's mediation SDK: rewarded video, interstitial and offerwall. Each one is
 * available once initialised with an app key and while it is not on screen; a show when it is not
 * available fails. Each shows as a plain dialog on the activity it was initialised or resumed with:
 * the first button finishes it (video watched to the end and rewarded, ad clicked, offer completed
 * and OFFERWALL_CREDITS credited), "Close" closes it without. Listeners are called on the main
 * thread, whatever thread called in.
 */
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

/**
 * All three ad types share one activity field, so whichever init or onResume call came last
 * decides the activity every dialog is built on.
 */
public class Supersonic {

    static final int INIT_FAILED = 1;
    static final int SHOW_FAILED = 2;
    static final String VIDEO_REWARD_NAME = "coins";
    static final int VIDEO_REWARD_AMOUNT = 100;
    static final int OFFERWALL_CREDITS = 10;

    private Activity activity;
    private RewardedVideoListener videoListener;
    private InterstitialListener interstitialListener;
    private OfferwallListener offerwallListener;
    private boolean videoReady;
    private boolean interstitialReady;
    private boolean offerwallReady;
    private int totalCredits;

    Supersonic() {
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        videoListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /**
     * The app key is only checked for emptiness and userId is ignored, with success and
     * availability posted at once; the real SDK reports them only after contacting its servers and
     * loading an ad.
     */
    public synchronized void initRewardedVideo(Activity activity, String appKey, String userId) {
        if (TextUtils.isEmpty(appKey)) {
            post(() -> videoListener.onRewardedVideoInitFail(new SupersonicError(INIT_FAILED, "no app key")));
            return;
        }
        this.activity = activity;
        videoReady = true;
        post(() -> {
            videoListener.onRewardedVideoInitSuccess();
            videoListener.onVideoAvailabilityChanged(true);
        });
    }

    public synchronized void initInterstitial(Activity activity, String appKey, String userId) {
        if (TextUtils.isEmpty(appKey)) {
            post(() -> interstitialListener.onInterstitialInitFail(new SupersonicError(INIT_FAILED, "no app key")));
            return;
        }
        this.activity = activity;
        interstitialReady = true;
        post(() -> {
            interstitialListener.onInterstitialInitSuccess();
            interstitialListener.onInterstitialAvailability(true);
        });
    }

    public synchronized void initOfferwall(Activity activity, String appKey, String userId) {
        if (TextUtils.isEmpty(appKey)) {
            post(() -> offerwallListener.onOfferwallInitFail(new SupersonicError(INIT_FAILED, "no app key")));
            return;
        }
        this.activity = activity;
        offerwallReady = true;
        post(() -> offerwallListener.onOfferwallInitSuccess());
    }

    public synchronized boolean isRewardedVideoAvailable() {
        return videoReady;
    }

    public synchronized boolean isInterstitialAdAvailable() {
        return interstitialReady;
    }

    public synchronized boolean isOfferwallAvailable() {
        return offerwallReady;
    }

    public synchronized void showRewardedVideo(String placementName) {
        if (!videoReady) {
            post(() -> videoListener.onRewardedVideoShowFail(new SupersonicError(SHOW_FAILED, "no video")));
            return;
        }
        videoReady = false;
        // The reward here is always VIDEO_REWARD_AMOUNT of VIDEO_REWARD_NAME whatever
        // placementName is given; the real SDK takes the reward from the placement configured for
        // the app.
        Placement placement = new Placement(VIDEO_REWARD_NAME, VIDEO_REWARD_AMOUNT);
        post(() -> {
            videoListener.onVideoAvailabilityChanged(false);
            videoListener.onRewardedVideoAdOpened();
            videoListener.onVideoStart();
            show("Rewarded video", "Watch to the end for " + VIDEO_REWARD_AMOUNT + " " + VIDEO_REWARD_NAME
                    + " (" + placementName + ").", "Watch to end", () -> {
                        videoListener.onVideoEnd();
                        videoListener.onRewardedVideoAdRewarded(placement);
                    }, () -> {
                        videoListener.onRewardedVideoAdClosed();
                        setVideoReady();
                        videoListener.onVideoAvailabilityChanged(true);
                    });
        });
    }

    public synchronized void showInterstitial() {
        if (!interstitialReady) {
            post(() -> interstitialListener.onInterstitialShowFail(new SupersonicError(SHOW_FAILED, "no ad")));
            return;
        }
        interstitialReady = false;
        post(() -> {
            interstitialListener.onInterstitialAvailability(false);
            interstitialListener.onInterstitialShowSuccess();
            show("Interstitial", "An ad.", "Open ad", () -> interstitialListener.onInterstitialAdClicked(), () -> {
                interstitialListener.onInterstitialAdClosed();
                setInterstitialReady();
                interstitialListener.onInterstitialAvailability(true);
            });
        });
    }

    public synchronized void showOfferwall() {
        if (!offerwallReady) {
            post(() -> offerwallListener.onOfferwallShowFail(new SupersonicError(SHOW_FAILED, "offerwall not available")));
            return;
        }
        offerwallReady = false;
        post(() -> {
            offerwallListener.onOfferwallOpened();
            show("Offerwall", "Complete an offer for " + OFFERWALL_CREDITS + " credits.", "Complete offer", () -> {
                totalCredits += OFFERWALL_CREDITS;
                if (SupersonicConfig.getConfigObj().getClientSideCallbacks()) {
                    // The returned boolean is ignored here and the last argument is always false;
                    // the real SDK treats a false return as credits not received and reports them
                    // again later.
                    offerwallListener.onOfferwallAdCredited(OFFERWALL_CREDITS, totalCredits, false);
                }
            }, () -> {
                setOfferwallReady();
                offerwallListener.onOfferwallClosed();
            });
        });
    }

    public synchronized void onResume(Activity activity) {
        this.activity = activity;
    }

    /** Nothing is loaded or shown while paused in the stand-in, so there is nothing to stop. */
    public void onPause(Activity activity) {
    }

    private synchronized void setVideoReady() {
        videoReady = true;
    }

    private synchronized void setInterstitialReady() {
        interstitialReady = true;
    }

    private synchronized void setOfferwallReady() {
        offerwallReady = true;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Runs on the main thread. */
    private void show(String title, String message, String finishLabel, Runnable finish, Runnable close) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(finishLabel, (dialog, which) -> {
                    finish.run();
                    close.run();
                })
                .setNegativeButton("Close", (dialog, which) -> close.run())
                .show();
    }
}
