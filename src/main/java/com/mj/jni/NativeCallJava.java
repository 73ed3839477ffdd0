/*
 * Static bridge between the Cocos2d-x game and Android. init must run first, on a thread with a
 * Looper, because it stores the activity and creates the Handler that showPay posts to; the toast
 * and GL-thread post methods use the stored activity. Pay requests show a confirm dialog whose
 * buttons send results back through NativeInterface on the GL thread, and ShowADS maps ad type
 * codes to AdUtil calls.
 */
package com.mj.jni;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.mj.game.AdUtil;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class NativeCallJava {

	private static final String TAG = "NativeCallJava";
	private static final boolean LOG_D = true;
	private static final boolean DO_LOG_TOAST = true;
	private static final boolean TEST_PAY = true;

	/**
	 * Set by init and read by the dialog, toast and GL-post tasks; it is null until init runs.
	 */
	static Cocos2dxActivity sActivity;
	private static Handler sHandler;

	public NativeCallJava() {
	}

	public static void init(Cocos2dxActivity activity) {
		NativeCallJava.sActivity = activity;
		sHandler = new Handler();
	}

	public static int endGame() {
		Log.e("test", "endGame");
		return 0;
	}

	/**
	 * Returns JSON with "mac" and "device_id". An empty device_id falls back to the MAC and then
	 * to the Android ID, and the method returns null if any lookup throws, e.g. a
	 * SecurityException when a permission is missing.
	 */
	public static String getDeviceInfo(Context context) {
		Log.e("tun", "tuntuntun*******************************");
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			// device id, else mac address, else android id
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			return json.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts the dialog to the handler's thread; calling this before init throws
	 * NullPointerException because sHandler is still unset.
	 */
	public static void showPay(int pageId, int orderId, int payIdInt, int arg1, int arg2) {
		if (LOG_D) {
			Log.d(TAG, "===== pageId: " + pageId + ", orderId: " + orderId + ", payIdInt: " + payIdInt + ", arg1: "
					+ arg1 + ", arg2: " + arg2);
		}
		sHandler.post(new PayDialogTask(pageId, orderId, payIdInt, arg1, arg2));
	}

	public static void postJavaResultOnGlThread(final int pageId, final int orderId, final int payIdInt, final int arg1) {
		sActivity.runOnGLThread(new JavaResultTask(pageId, orderId, payIdInt, arg1));
	}

	public static void postBackADSResultOnGlThread(final int adType, final int adResult) {
		sActivity.runOnGLThread(new BackAdsResultTask(adType, adResult));
	}

	public static void startGame() {
		Log.e("test", "startGame");
	}

	public static void toast(String text, boolean anim) {
		sActivity.runOnUiThread(new ToastTask(text, anim));
	}

	/**
	 * Only logId is logged; the other arguments are ignored.
	 */
	public static void doLog(int num1, int num2, int logId, int err, int playerId) {
		if (LOG_D) {
			Log.e(TAG, "===== " + TAG + ".doLog logId " + logId);
		}
	}

	/**
	 * Same as postBackADSResultOnGlThread, so the native result arrives on the GL thread.
	 */
	public static void backADS(int adType, int adResult) {
		postBackADSResultOnGlThread(adType, adResult);
	}

	/**
	 * Codes 0 to 4 map to random offers, the game wall, an interstitial, and a rewarded ad with
	 * argument 1 or 2; any other code does nothing.
	 */
	public static void ShowADS(int adType) {
		Log.e("tuntun", "ShowADS");

		if (adType == 0) {
			AdUtil.showRandomOffers();
		} else if (adType == 1) {
			AdUtil.showGameWall();
		} else if (adType == 2) {
			AdUtil.showInterstitial();
		} else if (adType == 3) {
			AdUtil.showRewardedAd(1);
		} else if (adType == 4) {
			AdUtil.showRewardedAd(2);
		}

	}

	/**
	 * Always reports music as enabled.
	 */
	public static int getMusicEnabled() {
		Log.e("tuntun", "getMusicEnabled");
		return 1;
	}

	public static void nextLady() {
		Log.e(TAG, "nextLady");
	}
}
