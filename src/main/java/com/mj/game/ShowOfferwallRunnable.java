/*
 * Opens the Supersonic offerwall; AdUtil.showRewardedAd posts it to the UI thread.
 */
package com.mj.game;

final class ShowOfferwallRunnable implements Runnable {

	@Override
	public final void run() {
		AdUtil.supersonic.showOfferwall();
	}
}
