/*
 * Runnable holding a pay request's four ints for a later NativeInterface.javaResult call.
 * NativeCallJava posts it to the GL thread, and arg1 carries 0 from the positive button or 1 from
 * the negative one.
 */
package com.mj.jni;

final class JavaResultTask implements Runnable {
	private final int pageId;
	private final int orderId;
	private final int payIdInt;
	private final int arg1;

	JavaResultTask(final int pageId, final int orderId, final int payIdInt, final int arg1) {
		this.pageId = pageId;
		this.orderId = orderId;
		this.payIdInt = payIdInt;
		this.arg1 = arg1;
	}

	@Override
	public final void run() {
		NativeInterface.javaResult(this.pageId, this.orderId, this.payIdInt, this.arg1);
	}
}
