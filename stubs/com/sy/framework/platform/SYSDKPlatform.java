package com.sy.framework.platform;

import android.util.Base64;
import android.util.Log;

import com.sy.framework.SYSDKListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel's sign-in and payment service. Each login makes up a new account
 * (state 3), logout gives 5, exit 10 (the game confirms the quit). A payment is never made: it
 * answers 8; only a test's own callBack(7, ...) reports one paid.
 */
public class SYSDKPlatform {
	private static final String TAG = "SYSDKPlatform";
	private static final SYSDKPlatform instance = new SYSDKPlatform();
	private final SecureRandom random = new SecureRandom();
	private SYSDKListener listener;
	private int accounts;

	public static SYSDKPlatform getInstance() {
		return instance;
	}

	public void setListener(SYSDKListener listener) {
		this.listener = listener;
	}

	public void callBack(int state, Map<String, String> extMaps) {
		Log.i(TAG, "callBack " + state);
		listener.onCallBack(state, extMaps);
	}

	public void doLogin() {
		Log.i(TAG, "doLogin");
		byte[] secret = new byte[10];
		random.nextBytes(secret);
		Map<String, String> account = new HashMap<String, String>();
		account.put("userId", "u" + (++accounts));
		account.put("token", Base64.encodeToString(secret, Base64.NO_WRAP));
		account.put("platformId", "stub");
		callBack(3, account);
	}

	public void doLogout() {
		Log.i(TAG, "doLogout");
		callBack(5, new HashMap<String, String>());
	}

	public void doPay(Map<String, String> payInfo) {
		Log.i(TAG, "doPay " + payInfo);
		Map<String, String> result = new HashMap<String, String>();
		result.put("code", "-1");
		result.put("message", "not paid");
		callBack(8, result);
	}

	public void doExit() {
		Log.i(TAG, "doExit");
		callBack(10, new HashMap<String, String>());
	}

	public void setRoleInfo(Map<String, String> roleInfo) {
		Log.i(TAG, "setRoleInfo " + roleInfo);
	}

	public void onRoleLevelUpgrade(int level) {
		Log.i(TAG, "onRoleLevelUpgrade " + level);
	}

	public void doAntiAddictionQuery() {
		Log.i(TAG, "doAntiAddictionQuery");
	}
}
