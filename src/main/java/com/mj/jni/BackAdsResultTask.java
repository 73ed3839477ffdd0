/*
 * Runnable carrying an ad type and result for a later NativeInterface.backADSResult call on the
 * thread that runs it, the GL thread when NativeCallJava posts it.
 */
package com.mj.jni;

final class BackAdsResultTask implements Runnable {
	private final int adType;
	private final int adResult;

	BackAdsResultTask(final int adType, final int adResult) {
		this.adType = adType;
		this.adResult = adResult;
	}

	@Override
	public final void run() {
		NativeInterface.backADSResult(this.adType, this.adResult);
	}
}
