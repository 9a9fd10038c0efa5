/*
 * Reads the application name, version code and the TalkingData and TalkingAd app and channel IDs
 * from named meta-data in onCreate, and logs them under the tag "Sg". It then starts Bugly crash
 * reporting with an app ID read from its own meta-data entry, so crash reporting begins only after
 * the earlier reads and logs in onCreate have run. The game-event methods that follow, covering
 * role data, registration, login, orders, payments and custom events, each either log their
 * arguments under the same tag or have an empty body.
 */
package com.beldaza.talkingdata;

import android.os.Bundle;
import android.util.Log;

import com.beldaza.common.CommonActivity;
import com.tencent.bugly.crashreport.CrashReport;

public class TalkingDataPlayerActivity extends CommonActivity {

	// 应用ID配置和渠道ID配置的 meta-data 名称
	public final String TALKINGDATA_APPID_METANAME = "com.qh.talkingdata.appid";
	public final String TALKINGDATA_CHANNELID_METANAME = "com.qh.talkingdata.channelid";
	
	public final String TALKINGAD_APPID_METANAME = "com.qh.talkingad.appid";
	public final String TALKINGAD_CHANNELID_METANAME = "com.qh.talkingad.channelid";
	
	// Bugly 应用ID的 meta-data 名称
	public final String BUGLY_APPID_METANAME = "com.qh.bugly.appid";
	
	/**
	 * These fields hold null, or 0 for the version code, until onCreate fills them.
	 */
	public String applicationName;
	public int packageVersionCode;
	public String tdAppId, tdchannelId;
	public String tdadAppId, tdadChannelId;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass onCreate must run first, or the Activity framework throws
		// SuperNotCalledException.
		super.onCreate(savedInstanceState);
		Log.i("Sg", "MainActivity.onCreate start.");
		applicationName = this.getApplicationName();
		this.packageVersionCode = this.readVersionCode();
		Log.i("Sg", "Package version code: " + this.packageVersionCode);

		tdAppId = this.readMetaData(TALKINGDATA_APPID_METANAME);
		tdchannelId = this.readMetaData(TALKINGDATA_CHANNELID_METANAME);
		Log.i("Sg", "TalkingData appId: " + tdAppId + ", channelId: "
				+ tdchannelId);
		
		tdadAppId = this.readMetaData(TALKINGAD_APPID_METANAME);
		tdadChannelId = this.readMetaData(TALKINGAD_CHANNELID_METANAME);
		
		Log.i("Sg", "TalkingData Ad tracking init. appId: " + tdadAppId + ", channelId: "
				+ tdadChannelId);
		
		// 初始化 Bugly 崩溃上报
		String buglyAppId = this.readMetaData(BUGLY_APPID_METANAME);
		// The app ID goes in exactly as readMetaData returned it, and the third argument, false,
		// leaves Bugly's debug mode off.
		CrashReport.initCrashReport(getApplicationContext(), buglyAppId, false);
		Log.i("Sg", "MainActivity.onCreate end.");
	}

	@Override
	public void onResume() {
		// This super call is required by the Activity lifecycle, and the same holds for onPause.
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Only logs the values; the role data is not kept on this object.
	 */
	public void setRoleData(String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		Log.i("Sg", "setRoleData " + roleId + ", " + roleName + ", "
				+ roleLevel + ", " + zoneId + ", " + zoneName);
	}

	public void onLogLoginSucced(String playerId, String playerName) {

	}

	public void onLogRegSucced(String playerId, String serverName) {
	}

	public void onLogData(String key, String data) {
	}

	public void onLogChargeRequest(String orderId, String iapId,
			double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {

	}

	public void onLogChargeSuccess(String orderId) {
	}

	public void tdat_onRegister(String userId) {
		Log.i("Sg", "MainActivity.tdat_onRegister " + userId);

	}

	public void tdat_onLogin(String userId) {
		Log.i("Sg", "MainActivity.tdat_onLogin " + userId);

	}

	/**
	 * Logs all eight arguments in parameter order; total is not compared with unitPrice times
	 * amount.
	 */
	public void tdat_createOrder(String accountId, String orderId, int total,
			String currencyType, String category, String name, int unitPrice, int amount) {
		Log.i("Sg", "MainActivity.tdat_createOrder " + accountId + ", " + orderId
				+ ", " + total + ", " + currencyType + ", " + category + ", " + name
				+ ", " + unitPrice + ", " + amount);

	}

	public void tdat_onOrderPaySucc(String account, String orderid,
			int amount, String currencyType, String payType) {
		Log.i("Sg", "MainActivity.tdat_onOrderPaySucc " + account + ", "
				+ orderid + ", " + amount + ", " + currencyType + ", " + payType);

	}

	public void tdat_onCreateRole(String data) {
		Log.i("Sg", "MainActivity.tdat_onCreateRole " + data);

	}

	/**
	 * Logs the same kinds of fields as tdat_onOrderPaySucc, with its own method name in the
	 * message so the two can be told apart.
	 */
	public void tdat_onPay(String userId, String orderId, int amount,
			String currency, String payType) {
		Log.i("Sg", "MainActivity.tdat_onPay " + userId + ", " + orderId + ", "
				+ amount + ", " + currency + ", " + payType);

	}

	public void tdat_onCustEvent(int eventId) {
		Log.i("Sg", "MainActivity.tdat_onCustEvent " + eventId);

	}
}
