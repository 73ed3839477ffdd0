/*
 * Listener for the pay dialog's negative button that reports result 1 for the stored page, order
 * and pay ids to native code through NativeCallJava.postJavaResultOnGlThread.
 */
package com.mj.jni;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
	final PayDialogTask owner;

	private final int pageId;
	private final int orderId;
	private final int payIdInt;

	NegativeClickListener(final PayDialogTask owner, final int pageId, final int orderId, final int payIdInt2) {
		this.owner = owner;

		this.pageId = pageId;
		this.orderId = orderId;
		this.payIdInt = payIdInt2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Result 1 marks the negative choice; the positive listener sends 0 for the same ids.
		NativeCallJava.postJavaResultOnGlThread(this.pageId, this.orderId, this.payIdInt, 1);
	}
}
