/*
 * Declares the native callbacks that receive pay results and ad results; the Runnable tasks in
 * this package call them on the GL thread.
 */
package com.mj.jni;

public class NativeInterface {
	public static native void javaResult(int pageId, int orderId, int payIdInt, int result);

	public static native void backADSResult(int adType, int result);
}
