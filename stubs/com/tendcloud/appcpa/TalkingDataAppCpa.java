/*
 * Events stay in the Android log here and are never sent anywhere, unlike the real TalkingData
 * SDK, which reports them to its service.
 */
package com.tendcloud.appcpa;

import android.util.Log;

/**
 * Stand-in for TalkingData's ad tracking: each event is logged with what it got.
 */
public class TalkingDataAppCpa {
	private static final String TAG = "TalkingDataAppCpa";

	public static void onRegister(String account) {
		Log.i(TAG, "onRegister " + account);
	}

	public static void onLogin(String account) {
		Log.i(TAG, "onLogin " + account);
	}

	public static void onPlaceOrder(String account, Order order) {
		Log.i(TAG, "onPlaceOrder " + account + ", " + order);
	}

	public static void onOrderPaySucc(String account, String orderId, int amount, String currencyType, String payType) {
		Log.i(TAG, "onOrderPaySucc " + account + ", " + orderId + ", " + amount + ", " + currencyType + ", " + payType);
	}

	public static void onCreateRole(String name) {
		Log.i(TAG, "onCreateRole " + name);
	}

	public static void onPay(String account, String orderId, int amount, String currencyType, String payType) {
		Log.i(TAG, "onPay " + account + ", " + orderId + ", " + amount + ", " + currencyType + ", " + payType);
	}

	public static void onCustEvent1() {
		Log.i(TAG, "onCustEvent1");
	}

	public static void onCustEvent2() {
		Log.i(TAG, "onCustEvent2");
	}

	public static void onCustEvent3() {
		Log.i(TAG, "onCustEvent3");
	}

	public static void onCustEvent4() {
		Log.i(TAG, "onCustEvent4");
	}

	public static void onCustEvent5() {
		Log.i(TAG, "onCustEvent5");
	}

	public static void onCustEvent6() {
		Log.i(TAG, "onCustEvent6");
	}

	public static void onCustEvent7() {
		Log.i(TAG, "onCustEvent7");
	}

	public static void onCustEvent8() {
		Log.i(TAG, "onCustEvent8");
	}

	public static void onCustEvent9() {
		Log.i(TAG, "onCustEvent9");
	}

	public static void onCustEvent10() {
		Log.i(TAG, "onCustEvent10");
	}
}
