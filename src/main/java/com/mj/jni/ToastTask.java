/*
 * Runnable that shows one toast with the application context, long when longDuration is true and
 * short otherwise; NativeCallJava.toast runs it on the UI thread.
 */
package com.mj.jni;

import android.widget.Toast;

final class ToastTask implements Runnable {
	private final String message;
	private final boolean longDuration;

	ToastTask(String message, boolean longDuration) {
		this.message = message;
		this.longDuration = longDuration;
	}

	@Override
	public final void run() {
		Toast.makeText(NativeCallJava.sActivity.getApplicationContext(), this.message, this.longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
