/*
 * Runnable that shows a non-cancelable confirmation dialog for one pay request and lists all five
 * arguments in the message. Its two buttons get listeners carrying the page, order and pay ids:
 * one reports 0 and the other 1 to native code on the GL thread. arg1 and arg2 only appear in the
 * text.
 */
package com.mj.jni;

import android.app.AlertDialog.Builder;
import android.app.Dialog;

final class PayDialogTask implements Runnable {
	private final int pageId;
	private final int orderId;
	private final int payIdInt;
	private final int arg1;
	private final int arg2;

	PayDialogTask(final int pageId, final int orderId, final int payIdInt, final int arg1, final int arg2) {
		this.pageId = pageId;
		this.orderId = orderId;
		this.payIdInt = payIdInt;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final void run() {
		// Needs NativeCallJava.init to have set sActivity.
		Builder builder = new Builder(NativeCallJava.sActivity);
		builder.setTitle("\u5a34\u5b2d\u762f");
		// Together with setCanceledOnTouchOutside(false), this means the dialog closes only
		// through a button, and each button sends a result.
		builder.setCancelable(false);
		builder.setMessage(
				"pageId: " + pageId + ", orderId: " + orderId + ", payIdInt: " + payIdInt + ", arg1: " + arg1 + ", arg2: "
						+ arg2 + ", \u7487\u70fd\ufffd\u590b\u5ae8\u93af\u5ba0\ue6e6\u9428\u52ec\u656e\u6d60\u6a3c\u7ca8\u93cb\ufffd?");
		builder.setPositiveButton("\u93c0\ue219\u7caf\u93b4\u612c\u59db", new PositiveClickListener(this, this.pageId, this.orderId, this.payIdInt));
		builder.setNegativeButton("\u93c0\ue219\u7caf\u6fb6\u8fab\u89e6", new NegativeClickListener(this, this.pageId, this.orderId, this.payIdInt));
		Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}
}
