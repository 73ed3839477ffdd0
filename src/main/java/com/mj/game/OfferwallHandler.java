/*
 * Supersonic offerwall listener that turns credits earned while the wall is open into one backADS
 * call when it closes. onOfferwallAdCredited adds to AdUtil.offerwallCredits, while
 * onOfferwallClosed and onOfferwallShowFail report to native code, choosing the call from
 * AdUtil.adType as set by showRewardedAd.
 */
package com.mj.game;

import android.util.Log;

import com.mj.jni.NativeCallJava;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.OfferwallListener;

final  class OfferwallHandler implements OfferwallListener {

	@Override
	public final void onGetOfferwallCreditsFail(SupersonicError error) {
		Log.d(AdUtil.logTag, "supersonic============= onGetOfferwallCreditsFail : " + error.toString());
	}

	@Override
	public final boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
		Log.d(AdUtil.logTag, "supersonic============= onOfferwallAdCredited : " + credits + " ," + totalCredits + " ," + totalCreditsFlag);
		AdUtil.offerwallCredits += credits;

		return true;
	}

	@Override
	public final void onOfferwallClosed() {
		Log.d(AdUtil.logTag, "supersonic============= onOfferwallClosed");

		if (AdUtil.offerwallCredits > 0) {
			int credits = AdUtil.offerwallCredits;
			// The counter is cleared before reporting, so the same credits are never paid twice.
			AdUtil.offerwallCredits = 0;

			// Credits are paid as cash for type 1; any other type is told 4 with 1 for success, as
			// a rewarded video tells it.
			if (AdUtil.adType == 1) {
				// Example: grants of 50 and 30 with adType 1 send backADS(3, 80).
				NativeCallJava.backADS(3, credits * 1);
			}else
			{
			NativeCallJava.backADS(4,1);

			}


		} else {
			// With no credits, native code gets the same zero that showRewardedAd sends when
			// nothing can be shown.
			if (AdUtil.adType == 2) {
				NativeCallJava.backADS(4,0);
			}else
			{
				NativeCallJava.backADS(3,0);
			}

		}

	}

	@Override
	public final void onOfferwallInitFail(SupersonicError error) {
		Log.d(AdUtil.logTag, "supersonic============= onOfferwallInitFail : " + error.toString());
	}

	@Override
	public final void onOfferwallInitSuccess() {
		Log.d(AdUtil.logTag, "supersonic============= onOfferwallInitSuccess");

	}

	@Override
	public final void onOfferwallOpened() {
		Log.d(AdUtil.logTag, "supersonic============= onOfferwallOpened");
	}

	@Override
	public final void onOfferwallShowFail(SupersonicError error) {
		Log.d(AdUtil.logTag, "supersonic============= onOfferwallShowFail : " + error.toString());
		// A failed show is reported like a close with no credits.
		if (AdUtil.adType == 2) {
			NativeCallJava.backADS(4,0);
		}else
		{
			NativeCallJava.backADS(3,0);
		}
	}
}
