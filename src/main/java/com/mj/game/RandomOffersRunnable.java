/*
 * Picks Tapjoy offers 8 times in 10 when Tapjoy is connected, else Fyber offers.
 */
package com.mj.game;

import java.util.Random;

final class RandomOffersRunnable implements Runnable {

	@Override
	public final void run() {
		Random random = new Random();
		// nextInt(10) gives 0 to 9, so values 0 to 7 choose Tapjoy.
		if ((random.nextInt(10) < 8) && (AdUtil.tapjoyConnected)) {
			AdUtil.showOffers2();
			return;
		}
			AdUtil.showFyberOffers();
			return;
	}
}
