/*
 * Stand-in for the cocos2d-x engine's activity. The engine renders on its own GL thread; here that
 * thread is a single HandlerThread named "GLThread", started with the first runOnGLThread, which
 * runs the posted work in order (so a test can wait for it by posting a last task of its own).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxActivity extends Activity {

    private Handler glHandler;

    public void runOnGLThread(Runnable runnable) {
        synchronized (this) {
            if (glHandler == null) {
                HandlerThread glThread = new HandlerThread("GLThread");
                glThread.setDaemon(true);
                glThread.start();
                glHandler = new Handler(glThread.getLooper());
            }
        }
        glHandler.post(runnable);
    }
}
