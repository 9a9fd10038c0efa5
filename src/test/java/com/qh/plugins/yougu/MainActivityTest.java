/*
 * Robolectric tests of MainActivity against the SYSDK classes in this build. Each test drives the
 * activity's SDK calls, or fires SYSDKPlatform.callBack states directly, and then checks what was
 * logged. The static logs and last helpers read ShadowLog by tag and are shared with the other
 * test classes. The "Unity" tag holds messages to the game, "SYSDKPlatform" holds the SDK calls,
 * and "Sg" holds the activity's own log.
 */
package com.qh.plugins.yougu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beldaza.common.CommonActivityTest;
import com.qh.crash.UncaughtEceptionHandler;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// The activity is only created, started and resumed. The controller is kept so a test can
		// continue the lifecycle.
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
	}

	/**
	 * Messages logged under one tag, oldest first, without their level or throwable.
	 */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The newest message for the tag; it throws if nothing was logged under it.
	 */
	public static String last(String tag) {
		List<String> messages = logs(tag);
		return messages.get(messages.size() - 1);
	}

	/**
	 * Extras for a failing callback; state 6 is expected to log them as "code: 42, message:
	 * refused".
	 */
	private static Map<String, String> failure() {
		Map<String, String> extMaps = new HashMap<String, String>();
		extMaps.put("code", "42");
		extMaps.put("message", "refused");
		return extMaps;
	}

	/**
	 * Runs the call on a fresh thread, as Unity calls from its own. It then drains the main looper
	 * so work posted to the UI thread has run.
	 */
	private static void onUnityThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startReadsTheManifestAndInitialisesTheSdk() {
		// These values are read from the manifest meta-data and package info at create.
		assertEquals("http://localhost/pay/callback", activity.payCallbackUrl);
		assertEquals("TD_APP_ID", activity.tdAppId);
		assertEquals("TD_CHANNEL_ID", activity.tdchannelId);
		assertEquals(1, activity.packageVersionCode);
		// SYSDK.init logs its app info and answers state 1. That must produce exactly one Unity
		// message, OnSdkInitSuccess.
		assertTrue(logs("SYSDK").contains("init {name=热血神兵传, shortName=rxsbz, direction=0}"));
		assertEquals(1, logs("Unity").size());
		assertEquals("_PluginNotify.OnSdkInitSuccess()", last("Unity"));
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtEceptionHandler);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.getUnityPlayer(), content.getChildAt(0));
		// Two children: the Unity view first, and the splash added over it.
		assertEquals(2, content.getChildCount());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void sdkFailuresAreReported() {
		// State 2 is expected to tell Unity that init failed and to show a dialog with an Exit
		// button.
		SYSDKPlatform.getInstance().callBack(2, failure());
		assertEquals("_PluginNotify.OnSdkInitFail()", last("Unity"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		SYSDKPlatform.getInstance().callBack(4, failure());
		assertEquals("_PluginNotify.OnLoginFailed(Login fail)", last("Unity"));
		SYSDKPlatform.getInstance().callBack(6, failure());
		assertEquals("code: 42, message: refused", last("Sg"));
		// Three Unity messages in all: init success from start, init failure and login failure.
		// State 6 only logs.
		assertEquals(3, logs("Unity").size());
	}

	@Test
	public void hideSplashLeavesTheUnityView() throws InterruptedException {
		// hideSplash is called off the main thread, so the removal is visible only after
		// onUnityThread drains the looper.
		onUnityThread(new Runnable() {
			public void run() {
				activity.hideSplash();
			}
		});
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		assertSame(activity.getUnityPlayer(), content.getChildAt(0));
	}

	@Test
	public void lifecycleIsHandedToTheSdk() {
		activity.onNewIntent(new Intent("next"));
		activity.onConfigurationChanged(new Configuration());
		activity.onWindowFocusChanged(true);
		controller.pause().saveInstanceState(new Bundle()).stop().restart();
		activity.onActivityResult(1, 2, null);
		activity.onBackPressed();
		controller.destroy();
		// Keeps each line's first word, the callback name, and drops the logged arguments.
		List<String> calls = new ArrayList<String>();
		for (String message : logs("SPluginWrapper")) {
			calls.add(message.split(" ")[0]);
		}
		// onStart appears twice, once at start and again after restart.
		assertEquals(List.of("onStart", "onResume", "onNewIntent", "onConfigurationChanged", "onWindowFocusChanged",
				"onPause", "onSaveInstanceState", "onStop", "onRestart", "onStart", "onActivityResult", "onBackPressed",
				"onDestroy"), calls);
		// Destroy must also release the SDK.
		assertEquals("release", last("SYSDK"));
	}

	@Test
	public void loginSendsTheAccountAndQueriesAntiAddiction() throws Exception {
		// SYSDKPlatform.doLogin makes up an account and answers state 3 at once, so OnLoginSuccess
		// is already logged when Login returns.
		activity.Login("{}");
		String message = last("Unity");
		assertTrue(message, message.startsWith("_PluginNotify.OnLoginSuccess({"));
		// Strips the prefix and the closing parenthesis, which leaves the JSON object.
		JSONObject login = new JSONObject(message.substring("_PluginNotify.OnLoginSuccess(".length(), message.length() - 1));
		String userId = login.getString("sdkAccountId");
		// extInfo joins YOUGU, the platformId and the user id with '|'.
		assertEquals("YOUGU|stub|" + userId, login.getString("extInfo"));
		assertEquals("stub", login.getString("channelId"));
		assertFalse(login.getBoolean("isGuest"));
		// the made-up token is Base64 and ends with "==": it reaches the game URL-encoded
		assertTrue(login.getString("sdkTokenId").endsWith("%3D%3D"));
		// The anti-addiction query must be the last SDK call of a login.
		assertEquals("doAntiAddictionQuery", last("SYSDKPlatform"));
	}

	@Test
	public void logoutReachesTheGame() throws InterruptedException {
		onUnityThread(new Runnable() {
			public void run() {
				activity.Logout();
			}
		});
		assertEquals("_PluginNotify.OnLogout(Logout)", last("Unity"));
	}

	@Test
	public void submitDataHandsRoleInfoOrLevel() {
		// Lenient JSON, with single quotes and unquoted keys, which org.json's parser accepts.
		String role = "{serverId:'s1',serverName:'Zone 1',playerName:'Ann',playerId:'p9',playerLevel:'12',"
				+ "vipLevel:'3',vipMoneyBalance:'500',partyName:'Guild'}";
		activity.SubmitData("enterServer", role);
		// Each field is checked by its key=value text, because HashMap order is not fixed.
		String roleInfo = last("SYSDKPlatform");
		for (String field : new String[] { "zoneId=s1", "zoneName=Zone 1", "roleName=Ann", "roleId=p9", "roleLevel=12",
				"roleVipLevel=3", "balance=500", "partyName=Guild", "isNewRole=0" }) {
			assertTrue(roleInfo, roleInfo.contains(field));
		}
		// createrole is expected to send the same map with isNewRole=1.
		activity.SubmitData("createrole", role);
		assertTrue(last("SYSDKPlatform").contains("isNewRole=1"));
		activity.SubmitData("levelup", role);
		assertEquals("onRoleLevelUpgrade 12", last("SYSDKPlatform"));
		// Neither an unknown dataId nor bad JSON may reach the SDK, so the SDK's log count must
		// not change.
		int sdkCalls = logs("SYSDKPlatform").size();
		activity.SubmitData("rename", role);
		// 'high' is not a number, so reading the level fails and a JSON error is logged.
		activity.SubmitData("levelup", "{playerLevel:'high'}");
		assertTrue(last("Sg").startsWith("JSON parsing error."));
		activity.SubmitData("levelup", "not json");
		assertTrue(last("Sg").startsWith("JSON parsing error."));
		assertEquals(sdkCalls, logs("SYSDKPlatform").size());
		// a missing key stops the parsing, and what was read before it is still handed on
		activity.SubmitData("enterServer", "{serverId:'s2'}");
		assertEquals("setRoleInfo {zoneId=s2}", last("SYSDKPlatform"));
	}

	private static String order(String orderId, String unitId) {
		return "{orderId:'" + orderId + "',extraInfo:'x',unitId:'" + unitId + "',unitName:'Gems',unitPrice:650,"
				+ "playerId:'p9',playerName:'Ann',serverId:'s1',serverName:'Zone 1',partyName:'Guild',"
				+ "playerLevel:'12',vipLevel:'3',vipMoneyBalance:'500'}";
	}

	@Test
	public void payHandsTheOrderOnAndAnswersUnpaid() {
		activity.Pay(order("A1", "2011"));
		// doPay logs the pay info and then callBack logs state 8, so the pay info is the
		// second-to-last SYSDKPlatform line.
		String payInfo = logs("SYSDKPlatform").get(logs("SYSDKPlatform").size() - 2);
		// unitPrice 650 must give productPrice=6, which fits dividing by 100 and dropping the
		// remainder. Unit id 2011 must give productType=1.
		for (String field : new String[] { "productId=2011", "productName=Gems", "productPrice=6", "productType=1",
				"productCount=1", "coinName=元宝", "coinRate=10", "extendInfo=x", "roleId=p9", "zoneId=s1" }) {
			assertTrue(payInfo, payInfo.contains(field));
		}
		// State 8 from doPay gives -1 with the order id and an empty extra. State 7, fired by the
		// test, then gives 0 and carries extraInfo x.
		assertEquals("_PluginNotify.OnPayReturn(-1$A1::)", last("Unity"));
		SYSDKPlatform.getInstance().callBack(7, new HashMap<String, String>());
		assertEquals("_PluginNotify.OnPayReturn(0$A1::x)", last("Unity"));
	}

	@Test
	public void payProductTypeComesFromTheLastTwoDigits() {
		// Unit id 2012 must give productType 5, and -11 must give 0.
		activity.Pay(order("A2", "2012"));
		assertTrue(logs("SYSDKPlatform").get(logs("SYSDKPlatform").size() - 2).contains("productType=5"));
		activity.Pay(order("A3", "-11"));
		assertTrue(logs("SYSDKPlatform").get(logs("SYSDKPlatform").size() - 2).contains("productType=0"));
		int messages = logs("Unity").size();
		activity.Pay(order("A4", "gem"));
		// A non-numeric unit id must send no message to Unity.
		assertEquals(messages, logs("Unity").size());
	}

	@Test
	public void exitAsksTheGameToQuit() {
		// doExit answers state 10, asking the game to confirm; state 9, fired next, must make the
		// game quit.
		activity.SDKExit();
		assertEquals("_PluginNotify.QuitGameConfirm()", last("Unity"));
		SYSDKPlatform.getInstance().callBack(9, new HashMap<String, String>());
		assertEquals("_PluginNotify.QuitGame()", last("Unity"));
	}

	@Test
	public void initPlatformIsLogged() {
		activity.InitPlatform("{a:1}");
		assertEquals("InitPlatform. {a:1}", last("Sg"));
	}

	@Test
	public void talkingDataReports() {
		activity.tdat_onRegister("acc");
		activity.tdat_onLogin("acc");
		// The order totals 600 and has one item line: gems/Gems at 300, amount 2.
		activity.tdat_createOrder("acc", "A1", 600, "CNY", "gems", "Gems", 300, 2);
		activity.tdat_onOrderPaySucc("acc", "A1", 600, "CNY", "alipay");
		activity.tdat_onCreateRole("Ann");
		activity.tdat_onPay("acc", "A1", 600, "CNY", "alipay");
		// Ids 0 to 11 are sent, but only 1 to 10 are expected in the log, so 0 and 11 must produce
		// no event.
		for (int eventId = 0; eventId <= 11; eventId++) {
			activity.tdat_onCustEvent(eventId);
		}
		List<String> expected = new ArrayList<String>(List.of("onRegister acc", "onLogin acc",
				"onPlaceOrder acc, A1, 600, CNY, [gems/Gems 300 x 2]", "onOrderPaySucc acc, A1, 600, CNY, alipay",
				"onCreateRole roleTalkingData", "onPay acc, A1, 600, CNY, alipay"));
		for (int eventId = 1; eventId <= 10; eventId++) {
			expected.add("onCustEvent" + eventId);
		}
		assertEquals(expected, logs("TalkingDataAppCpa"));
	}

	@Test
	public void uncaughtExceptionIsLoggedAndHandedOn() throws InterruptedException {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		// This recording handler is installed before the activity is created, so the activity's
		// handler captures it as the earlier default and forwards to it.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				handedOn.add(ex);
			}
		});
		// create alone must install the handler.
		Robolectric.buildActivity(MainActivity.class).create();
		RuntimeException crash = new RuntimeException("crash");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				throw crash;
			}
		});
		thread.start();
		thread.join();
		// Clears the default again so that later tests do not inherit this handler chain.
		Thread.setDefaultUncaughtExceptionHandler(null);
		// The last Sg line must carry the very same exception as its throwable.
		assertSame(crash, ShadowLog.getLogsForTag("Sg").get(ShadowLog.getLogsForTag("Sg").size() - 1).throwable);
		assertEquals(List.of(crash), handedOn);
	}

	@Test
	public void addToClipBoardFromTheUiThreadAndAnotherThread() throws InterruptedException {
		CommonActivityTest.assertCopiesFromAnyThread(activity);
	}
}
