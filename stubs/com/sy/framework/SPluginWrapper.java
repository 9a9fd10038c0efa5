/*
 * Each hook only writes its name and any argument to the Android log at info level, and does
 * nothing else.
 */
package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the channel SDK's lifecycle hooks: each logs what it gets.
 */
public class SPluginWrapper {
	private static final String TAG = "SPluginWrapper";

	public static void onStart() {
		Log.i(TAG, "onStart");
	}

	public static void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onStop() {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public static void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + ", " + resultCode + ", " + data);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged " + newConfig);
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged " + hasFocus);
	}

	public static void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState " + outState);
	}

	public static void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}
}
