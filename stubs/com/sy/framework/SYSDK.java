package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's entry point: init logs the app info and reports success (state 1).
 */
public class SYSDK {
	private static final String TAG = "SYSDK";
	private static final SYSDK instance = new SYSDK();

	public static SYSDK getInstance() {
		return instance;
	}

	public void setDebug(boolean debug) {
		Log.i(TAG, "setDebug " + debug);
	}

	public void init(Activity activity, Map<String, String> appInfo) {
		Log.i(TAG, "init " + appInfo);
		SYSDKPlatform.getInstance().callBack(1, new HashMap<String, String>());
	}

	public void release() {
		Log.i(TAG, "release");
	}
}
