/*
 * Shows the game wall on the UI thread if init created one.
 */
package com.mj.game;

final class ShowGameWallRunnable implements Runnable {

	@Override
	public final void run() {
		if (AdUtil.gameWall != null) {
			AdUtil.gameWall.show(AdUtil.activity);
		}
	}
}
