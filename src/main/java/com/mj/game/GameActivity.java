/*
 * Cocos2d-x activity that loads the native game library and forwards its lifecycle events, new
 * intents, activity results and back presses to AdUtil.
 */
package com.mj.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.mj.jni.NativeCallJava;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity{
	private static final String tag=null;
	public static GameActivity instance;
	static
	{
		// Loaded when the class is first used, before any native call from onCreate.
		System.loadLibrary("game");
	}
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		 super.onActivityResult(requestCode, resultCode, data);
		 AdUtil.handleActivityResult(requestCode);
	}
	 
	@Override
	public void onBackPressed(){
		// Back reaches the system only when the wall did not take the press; with no wall, back
		// does nothing.
		if (AdUtil.isGameWallBlocking()){
			super.onBackPressed();
		}
	}

	 @Override
	 public void onConfigurationChanged(Configuration newConfig)
	{
		 super.onConfigurationChanged(newConfig);
		 AdUtil.onConfigChanged();
	}
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 	// NativeCallJava is set up with this activity before the Cocos2d-x base onCreate runs.
	 	NativeCallJava.init(this);
		 	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	 	super.onCreate(savedInstanceState);
		 this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	 	instance =this;
	 	// AdUtil.init runs last, after the base setup and after instance is set.
	 	AdUtil.init(this);
	 }

	 @Override
	 public void onDestroy() {
		 super.onDestroy();
	 	AdUtil.destroy();
	 }

	 @Override
	 protected void onNewIntent(Intent intent)
	{
		 super.onNewIntent(intent);
	 	AdUtil.handleIntent(intent);
	 }

	 @Override
	 public void onPause() {


		 super.onPause();

		 AdUtil.onPause(this);
	 }

	 @Override
	 public void onResume() {
		 super.onResume();
	 	AdUtil.onResume(this);
		 
	 }

	 @Override
	 protected void onStart()
	{
		 super.onStart();

	 	AdUtil.startFlurrySession(this);
		 
	 }

	 @Override
	 protected void onStop() {
		 super.onStop();

	 	AdUtil.endFlurrySession(this);
		 
	 }

}
