/*
 * Starts Flurry once per process with the application context.
 */
package com.mj.game;

import android.app.Application;

public class GameApplication extends Application {
 @Override
 public void onCreate() {
	 super.onCreate();

	 AdUtil.initFlurry(getApplicationContext());
}

}
