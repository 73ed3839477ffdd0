/*
 * Supersonic rewarded video listener. onRewardedVideoAdRewarded sets AdUtil.rewardEarned and
 * onRewardedVideoAdClosed reads and clears it, so a reward is paid only when the rewarded event
 * comes before the close. A failed show falls back to a random offer wall, and availability
 * changes are stored in AdUtil.rewardedVideoAvailable.
 */
package com.mj.game;

import android.util.Log;
import android.widget.Toast;

import com.mj.jni.NativeCallJava;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;

final class RewardedVideoHandler implements RewardedVideoListener {
	@Override
	public final void onRewardedVideoAdClosed() {
		Log.d(AdUtil.logTag, "onRewardedVideoAdClosed");
		if (AdUtil.rewardEarned) {
			// Cleared first so a later close without a new reward pays nothing.
			AdUtil.rewardEarned = false;
			if (AdUtil.adType == 2) {
			NativeCallJava.backADS(4,1);
			}else
			{
				// Requests other than type 2 get a fixed 100 cash, whatever amount the placement
				// named; type 2 gets backADS(4, 1) instead.
				final int gotpoint = 100 * 1;
				NativeCallJava.backADS(3,gotpoint);
				Toast.makeText(AdUtil.activity,
						"Got " + String.valueOf(gotpoint) + " cash!",
						Toast.LENGTH_SHORT).show();

			}

		} else {

			// Without a reward, zero is sent under the code the request type would have used.
			if (AdUtil.adType == 2) {
				NativeCallJava.backADS(4,0);
			}else
			{
				NativeCallJava.backADS(3,0);
			}
		}
	}

	@Override
	public final void onRewardedVideoAdOpened() {
		Log.d(AdUtil.logTag, "onRewardedVideoAdOpened");
	}

	@Override
	public final void onRewardedVideoAdRewarded(Placement placement) {
		String rewardName = placement.getRewardName();
		int rewardAmount = placement.getRewardAmount();
		// The placement's reward name and amount are only logged.
		AdUtil.rewardEarned = true;
		Log.d(AdUtil.logTag, "onRewardedVideoAdRewarded: " + "rewardName=" + rewardName + ", rewardAmount=" + rewardAmount);
	}

	@Override
	public final void onRewardedVideoInitFail(SupersonicError error) {
		Log.d(AdUtil.logTag, "onRewardedVideoInitFail : " + error.toString());
		error.getErrorCode();
		error.getErrorMessage();
	}

	@Override
	public final void onRewardedVideoInitSuccess() {
		Log.d(AdUtil.logTag, "onRewardedVideoInitSuccess");
	}

	@Override
	public final void onRewardedVideoShowFail(SupersonicError error) {
		Log.d(AdUtil.logTag, "onRewardedVideoShowFail" + error.toString());
		// Falls back to offers instead of sending a zero result; the offer walls report through
		// their own listeners.
		AdUtil.showRandomOffers();
	}

	@Override
	public final void onVideoAvailabilityChanged(boolean available) {
		Log.d(AdUtil.logTag, "onVideoAvailabilityChanged : " + available);
		AdUtil.rewardedVideoAvailable = available;
	}

	@Override
	public final void onVideoEnd() {
		Log.d(AdUtil.logTag, "onVideoEnd");
	}

	@Override
	public final void onVideoStart() {
		Log.d(AdUtil.logTag, "onVideoStart");
	}
}
