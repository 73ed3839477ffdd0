/*
 * Listener for the pay dialog's positive button; it sends result 0 with the stored page, order and
 * pay ids to NativeInterface.javaResult on the GL thread through NativeCallJava.
 */
package com.mj.jni;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
	final PayDialogTask owner;

	private final int pageId;
	private final int orderId;
	private final int payIdInt;

	PositiveClickListener(final PayDialogTask owner, final int pageId, final int orderId, final int payIdInt) {
		this.owner = owner;

		this.pageId = pageId;
		this.orderId = orderId;
		this.payIdInt = payIdInt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 0 is the positive outcome; the negative button sends 1 for the same ids.
		NativeCallJava.postJavaResultOnGlThread(this.pageId, this.orderId, this.payIdInt, 0);
	}
}
