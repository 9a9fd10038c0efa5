/*
 * Keeps one splash view per process. onCreate lays a full-screen image over the activity's
 * content, and onHideSplash later removes it on the UI thread. onCreate must run first, since
 * onHideSplash uses the activity and view it stores.
 */
package com.qh.plugins.yougu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 闪屏：盖在Unity画面上，直到Unity调用hideSplash。
 */
public class UnitySplashSDK {
	private static UnitySplashSDK instance = new UnitySplashSDK();
	private Activity mActivity;
	private View mSplash;

	public static UnitySplashSDK getInstance() {
		return instance;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		Log.i("Sg", "UnitySplashSDK.onCreate");
		mActivity = activity;
		mSplash = new View(activity);
		mSplash.setBackgroundResource(R.drawable.splash);
		activity.addContentView(mSplash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	// Unity从自己的线程调用，移除在UI线程进行
	public void onHideSplash() {
		Log.i("Sg", "UnitySplashSDK.onHideSplash");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The parent check makes a second hide do nothing.
				if (mSplash.getParent() != null) {
					((ViewGroup) mSplash.getParent()).removeView(mSplash);
				}
			}
		});
	}
}
