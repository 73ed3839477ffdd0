/*
 * Static hub that wires several ad and offer SDKs into the game's activity and reports rewards to
 * native code through NativeCallJava.backADS. init must run first: it stores the activity that the
 * show methods and the listener classes use, connects Tapjoy, creates the game wall and starts
 * Supersonic setup on a background thread. GameActivity forwards its lifecycle calls here, and
 * they go on to the wall, Fyber and Supersonic. The static fields are state shared with the
 * listener classes in this package, such as adType, rewardEarned, offerwallCredits and the last
 * known currency totals.
 */
package com.mj.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cybeto.gamewall.GameWall;
import com.cybeto.gamewall.GameWallListener;
import com.mj.jni.NativeCallJava;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.c_2;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

import java.util.Hashtable;

public final class AdUtil implements GameWallListener, TapjoyNotifier {
	/**
	 * Single instance passed to Tapjoy and the game wall as their listener, so their callbacks
	 * land in the instance methods below.
	 */
	static AdUtil instance = new AdUtil();
	static Activity activity = null;
	static boolean loggingEnabled = false;
	static String logTag = "AdUtil";
	/**
	 * Set by onPointsEarned and cleared by getUpdatePoints, so only the first point update after
	 * an earned notice pays out.
	 */
	static boolean awaitingPointsUpdate = false;
	/**
	 * Last total reported by Tapjoy; getUpdatePoints pays the difference from it.
	 */
	private static int lastPointTotal = 0;
	static boolean tapjoyConnected = false;
	static GameWall gameWall = null;
	private static boolean gameWallReady = false;
	/**
	 * Sum of game wall rewards since the wall was last hidden; onVisibleChange reports and resets
	 * it.
	 */
	private static int rewardTotal = 0;
	/**
	 * -1 means no Fyber balance has arrived yet; VcsListener then stores the first balance without
	 * paying it.
	 */
	static double lastVirtualCurrency = -1.0D;
	/**
	 * Once set, onResume sends no further balance request while the balance is still unknown.
	 */
	private static boolean vcsRequested = false;
	/**
	 * Offer intent kept by OffersIntentListener so showFyberOffers can reopen it without a new
	 * request.
	 */
	static Intent offersIntent = null;
	static boolean interstitialShown = false;
	/**
	 * Credits summed by OfferwallHandler while the offerwall is open and paid out when it closes.
	 */
	static int offerwallCredits = 0;
	static boolean rewardEarned = false;
	static boolean rewardedVideoAvailable = false;
	/**
	 * Reward kind from the last showRewardedAd call; the video and offerwall handlers read it to
	 * choose which backADS call they send.
	 */
	static int adType = 0;
	
	/**
	 * Intent-based Offer-Wall Listener Implementation.
	 */
	static com.fyber.g.c offersListener = new OffersIntentListener();
	private static com.fyber.g.f vcsListener = new VcsListener();

	/**
	 * super sonic Video Listener Implementation.
	 */
	static Supersonic supersonic;
	static RewardedVideoListener rewardedVideoListener = new RewardedVideoHandler();

	static OfferwallListener offerwallListener = new OfferwallHandler();
	static String sessionName;
	
	static InterstitialListener interstitialListener = new InterstitialHandler();

	public static void destroy() {
		if (gameWall != null)
			gameWall.onDestroy();
	}

	public static void handleActivityResult(int requestcode) {
		switch (requestcode) {
			// 8795 is the request code under which showFyberOffers and OffersIntentListener start
			// the offers activity; on return the Fyber balance is requested again so VcsListener
			// can pay any gain.
			case 8795:
				com.fyber.g.g.a(vcsListener).a().a(activity);
				NativeCallJava.backADS(0, -1);
				break;
			default:
				break;
		}
	}

	public static void init(Activity gameActivity) {
		activity = gameActivity;
		Hashtable param=new Hashtable();
		// Tapjoy's enable_logging option follows loggingEnabled.
		param.put("enable_logging",loggingEnabled?"true":"false");

		TapjoyConnect.requestTapjoyConnect(activity.getApplicationContext(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY", param,
				new TapjoyConnectHandler());



		Log.d(logTag, "bee7 create gameWall instance");
		// onReward checks this flag before using the wall.
		gameWallReady = true;
		gameWall = new GameWall(gameActivity, instance,
				"YOUR_BEE7_API_KEY");


		// Claims any reward carried by the intent that started the activity; later intents come
		// through handleIntent.
		gameWall.claimReward(gameActivity.getIntent());
		com.fyber.utils.a_2.a(loggingEnabled);

		supersonic = SupersonicFactory.getInstance();
		// Further Supersonic setup runs off the UI thread in AdInitializer.
		new Thread(new AdInitializer()).start();
	 	c_2.a().a(activity);


	}

	public static void initFlurry(Context context) {
	 	com.flurry.android.a_2.a(context, "YOUR_FLURRY_API_KEY");
	}

	public static void handleIntent(Intent intent) {
		if (gameWall != null)
			gameWall.claimReward(intent);
	}

	public static void showRewardedAd(final int adType){
		// Tries a rewarded video first, then the Supersonic offerwall; when neither is available
		// native code gets an immediate zero, with code 4 for type 2 and code 3 otherwise.
		AdUtil.adType = adType;
		if (supersonic.isRewardedVideoAvailable()) {
			supersonic.showRewardedVideo("Your placement name here");
			return;
		}
		boolean isAdShowed = false;
		if(supersonic.isOfferwallAvailable()) {
			Log.i(logTag,"super sonic================== show offerwall");
			// The offerwall opens on the UI thread, and its outcome arrives later through
			// OfferwallHandler.
			activity.runOnUiThread(new ShowOfferwallRunnable());
			isAdShowed = true;
		}

		if(!isAdShowed){
			if (adType == 2) {
				NativeCallJava.backADS(4, 0);
			} else {
				NativeCallJava.backADS(3, 0);
			}
		}

	}

	public static void startFlurrySession(Activity context) {
		com.flurry.android.a_2.a(context);
	}

	/**
	 * True when the wall's onBackPressed() is false; with no wall, back is never passed on.
	 */
	public static boolean isGameWallBlocking() {
		if (gameWall != null) {
			return !gameWall.onBackPressed();
		}

		return false;
	}

	public static void onConfigChanged() {
		if (gameWall != null) {
			gameWall.onConfigurationChanged();
		}
	}

	public static void endFlurrySession(Activity context) {
		com.flurry.android.a_2.b(context);
	}

	public static void showOffers2() {
		TapjoyConnect.getTapjoyConnectInstance().showOffers(new OffersCallback());

	}

	/**
	 * Tapjoy's earned-points notice: asks for the new total, whose difference getUpdatePoints sends.
	 */
	static void onPointsEarned() {
		awaitingPointsUpdate = true;
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(instance);
	}

	public static void onPause(Activity context) {
		if (gameWall != null) {
			gameWall.onPause();
		}

		// supersonic stays null until init has run.
		if (supersonic != null){
			supersonic.onPause(context);
		}

	}

	public static void showGameWall() {
		activity.runOnUiThread(new ShowGameWallRunnable());
	}

	public static void onResume(Activity context) {
		if (gameWall != null) {
			gameWall.onResume();
		}

		try {
			com.fyber.a_2
					.a("YOUR_FYBER_APP_ID", activity)
					.b("YOUR_FYBER_SECURITY_TOKEN")
					.b();

			// Only a resume with no known balance asks Fyber for it, and only once; later balances
			// come through handleActivityResult.
			if (lastVirtualCurrency == -1.0D) {
				if (!vcsRequested) {
					vcsRequested = true;
					com.fyber.g.g.a(vcsListener).a().a(activity);
				}
			}
		} catch (IllegalArgumentException e1) {
			Log.d(logTag, "fyber=====" + e1.getLocalizedMessage());
		}

		if (supersonic != null){
			supersonic.onResume(context);
		}

	}

	public static void showFyberOffers() {
		// A kept intent is reopened directly; otherwise Fyber is asked for one and
		// OffersIntentListener opens it.
		if (offersIntent != null) {
			activity.startActivityForResult(offersIntent, 8795);
		} else {
			com.fyber.g.b.a(offersListener).a(activity);
		}
	}



	public static void showInterstitial(){
		if(supersonic.isInterstitialAdAvailable()) {
			supersonic.showInterstitial();
		}
	}

	public static void showRandomOffers() {
		activity.runOnUiThread(new RandomOffersRunnable());
	}

	@Override
	public void onReward(com.cybeto.sdk.core.Reward reward) {
		Log.d(logTag, "bee7 Received reward: " + reward.toString());

		if (gameWallReady) {
			gameWall.showReward(reward, activity);
			// Amounts add up until the wall hides, when onVisibleChange reports them together.
			rewardTotal += reward.getVirtualCurrencyAmount();
		}
	}

	@Override
	public void onAvailableChange(boolean available) {
		Log.d(logTag, "bee7 onAvailableChange");
	}

	@Override
	public void onVisibleChange(boolean visible, boolean animated) {
		Log.d(logTag, "onVisibleChange: " + visible);

		if (!visible) {

			// The sum is sent even when it is zero, then reset; the toast appears only for a
			// positive sum.
			if (rewardTotal > 0) {
				Toast.makeText(activity, "Got 5 Grenades and 5 Missiles!", Toast.LENGTH_SHORT).show();
			}

			NativeCallJava.backADS(1, rewardTotal);
			rewardTotal = 0;
		}
	}

	@Override
	public boolean onGameWallWillClose() {
		Log.d(logTag, "bee7 onGameWallWillClose");
		return true;
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.i(logTag, "currencyName: " + currencyName);
		Log.i(logTag, "pointTotal: " + pointTotal);



		if (awaitingPointsUpdate) {
			// Example: lastPointTotal 120 and a new total of 150 send 30 cash with code 0.
			final int gotpoint = (pointTotal - lastPointTotal)
					* 1;

			Toast.makeText(activity,
						"Got " + String.valueOf(gotpoint) + " cash!",
						Toast.LENGTH_SHORT).show();
			NativeCallJava.backADS(0, gotpoint);

			awaitingPointsUpdate = false;
		}

		// The total is stored on every update, including those after connect and view close, so
		// the next earned notice pays only new points.
		lastPointTotal = pointTotal;
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		Log.i(logTag, "get UpdatePointsFailed: ");
	}

	@Override
	public void onReportingId() {
		Log.d(logTag, "bee7 onReportingId");
	}

}
