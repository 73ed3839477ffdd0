/*
 * Stand-in for the native game library (libgame.so) that GameActivity loads: the two calls that
 * Java makes into native code, each printing what native receives.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_mj_jni_NativeInterface_javaResult(JNIEnv *env, jclass cls,
        jint pageId, jint orderId, jint payIdInt, jint result)
{
    printf("native javaResult pageId=%d orderId=%d payIdInt=%d result=%d\n",
            (int) pageId, (int) orderId, (int) payIdInt, (int) result);
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_mj_jni_NativeInterface_backADSResult(JNIEnv *env, jclass cls,
        jint adType, jint result)
{
    printf("native backADSResult adType=%d result=%d\n", (int) adType, (int) result);
    fflush(stdout);
}
