/*
 * Hosts a Unity game in an Android activity and connects it to the SYSDK platform SDK and to
 * TalkingData analytics. Unity calls the ISdkPlugin methods (Login, Pay, SubmitData, SDKExit and
 * others), which post the matching SYSDKPlatform calls to the UI thread. Results come back through
 * the single listener set in initQkNotifiers, which turns numeric state codes into named messages
 * sent to Unity. Pay stores the order id and extra info in fields that the pay success and failure
 * callbacks later read, so those callbacks report the order from the latest Pay call. Each
 * lifecycle callback calls super and then forwards to SPluginWrapper, and onCreate reads manifest
 * meta-data and the version code before starting the SDK.
 */
package com.qh.plugins.yougu;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.beldaza.common.CommonActivity;
import com.qh.crash.UncaughtEceptionHandler;
import com.beldaza.intf.ISdkPlugin;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the game activity and the ISdkPlugin implementation, so Unity-side calls and SDK
 * callbacks share this instance's fields.
 */
public class MainActivity extends CommonActivity implements ISdkPlugin {
	private final String TAG = "Sg";
	private final String vipMoneyName = "元宝";
	public int packageVersionCode;
	public String payCallbackUrl;
	/**
	 * Order id from the latest Pay call; the pay callbacks (states 7 and 8) put it into the
	 * OnPayReturn message.
	 */
	private String cpOrderID;
	/**
	 * Extra info from the latest Pay call; only the pay success message (state 7) includes it.
	 */
	private String extrasParams;
	public String tdAppId;
	public String tdchannelId;
	/**
	 * True when the manifest meta-data under INIT_BY_SETAPPINFO is present and non-empty.
	 */
	private boolean initBySetAppinfo;
	
	// PayCallbackUrl
	public final String PAY_CALLBACK_URL_METANAME = "com.qh.paycallbackurl";
	// TalkingData AppId
	public final String TALKINGDATA_APPID_METANAME = "com.qh.talkingdata.appid";
	// TalkingData channelId
	public final String TALKINGDATA_CHANNELID_METANAME = "com.qh.talkingdata.channelid";
	// InitBySetAppinfo
	public final String INIT_BY_SETAPPINFO = "com.qh.sdk.initbysetappinfo";
	// Message send to Unity
	public final String MSG_SDK_INIT_SUCCESS = "OnSdkInitSuccess";
	public final String MSG_SDK_INIT_FAIL = "OnSdkInitFail";
	public String UNITY_MESSAGE_RECEIVER = "PluginNotify";
	
	// Add to clipboard
	public static ClipboardManager clipboard = null;
	// handler
	Handler handler = new Handler();
	
	/**
	 * 隐藏闪屏
	 */
	public void hideSplash() {
		Log.i(TAG, "hideSplash");
		UnitySplashSDK.getInstance().onHideSplash();
	}
	
	/**
	 * Unity完成初始化，处理SplashSdk
	 */
	@Override
	protected void onUnityPlayerCreate() {
		Log.i(TAG, "onUnityPlayerCreate");
		UnitySplashSDK.getInstance().onCreate(this, null);
	}

	/* (non-Javadoc)
	 * @see com.beldaza.common.CommonActivity#onCreate()
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Installed right after super.onCreate and before the SDK is set up, so an uncaught
		// exception later in startup goes to this handler.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtEceptionHandler());

		Log.i(TAG, "MainActivity.onCreate start.");
		
		// readMetaData returns an empty string for a missing key or a read error, so an absent
		// entry gives false and any non-empty value gives true.
		initBySetAppinfo = !"".equals(readMetaData(INIT_BY_SETAPPINFO));
		payCallbackUrl 		= readMetaData(PAY_CALLBACK_URL_METANAME);
		// Falls back to 0 if the package info cannot be read.
		packageVersionCode 	= readVersionCode();
		Log.i(TAG, "Package version code: " + packageVersionCode);
		tdAppId 			= readMetaData(TALKINGDATA_APPID_METANAME);
		tdchannelId 		= readMetaData(TALKINGDATA_CHANNELID_METANAME);
		Log.i(TAG, "TalkingData appId: " + tdAppId + ", channelId: " + tdchannelId);
		
		// The listener is set before init below, so the init outcome, reported as state 1 or 2,
		// finds it already in place.
		initQkNotifiers();
		
		// Fixed app details passed to SYSDK.init; direction is given as the string "0".
		Map<String, String> appInfo = new HashMap<String, String>();
		appInfo.put("name", "热血神兵传");
		appInfo.put("shortName", "rxsbz");
		appInfo.put("direction", "0");
		
		SYSDK.getInstance().setDebug(false);
		SYSDK.getInstance().init(this, appInfo);
		
		Log.i(TAG, "MainActivity.onCreate end.");
	}
	
	/* (non-Javadoc)
	 * @see com.beldaza.common.CommonActivity#onStart()
	 */
	@Override
	protected void onStart() {
		Log.i(TAG, "onStart.");
		super.onStart();		
		Log.i(TAG, "onStart.1");
		// Like the other lifecycle methods here, super runs first and SPluginWrapper is told
		// afterwards.
		SPluginWrapper.onStart();		
		Log.i(TAG, "onStart.2");
	}
	
	/* (non-Javadoc)
	 * @see com.beldaza.common.CommonActivity#onRestart()
	 */
	@Override
	protected void onRestart() {
		Log.i(TAG, "onRestart.");
		super.onRestart();		
		Log.i(TAG, "onRestart.1");
		SPluginWrapper.onRestart();
		Log.i(TAG, "onRestart.2");
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause.");
		super.onPause();
		Log.i(TAG, "onPause.1");
		SPluginWrapper.onPause();
		Log.i(TAG, "onPause.2");
	}
	
	@Override
	public void onResume() {
		Log.i(TAG, "onResume.");
		super.onResume();
		Log.i(TAG, "onResume.1");
		SPluginWrapper.onResume();
		Log.i(TAG, "onResume.2");
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "onStop.");
		super.onStop();
		Log.i(TAG, "onStop.1");
		SPluginWrapper.onStop();
		Log.i(TAG, "onStop.2");
	}
	
	@Override
	protected void onDestroy() {
		// Here the order differs: SYSDK is released before super.onDestroy, and SPluginWrapper is
		// told only after both.
		SYSDK.getInstance().release();
		super.onDestroy();
        SPluginWrapper.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent.");
		super.onNewIntent(intent);
		Log.i(TAG, "onNewIntent.1");
        SPluginWrapper.onNewIntent(intent);
        Log.i(TAG, "onNewIntent.2");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the plugin wrapper, whatever its requestCode.
        SPluginWrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged.");
		super.onConfigurationChanged(newConfig);
		Log.i(TAG, "onConfigurationChanged.1");
        SPluginWrapper.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged.2");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged.");
		super.onWindowFocusChanged(hasFocus);
		Log.i(TAG, "onWindowFocusChanged.1");
        SPluginWrapper.onWindowFocusChanged(hasFocus);
        Log.i(TAG, "onWindowFocusChanged.2");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState.");
		super.onSaveInstanceState(outState); 
		Log.i(TAG, "onSaveInstanceState.1");
		SPluginWrapper.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState.2");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SPluginWrapper.onBackPressed();
	}

	@Override
	public UnityPlayer getUnityPlayer() {
		return mUnityPlayer;
	}
	
	/**
	 * Registers the one SYSDKPlatform listener that turns SDK state codes into Unity messages;
	 * extMaps carries keys such as userId, token, platformId, code and message, depending on the
	 * state.
	 */
	private void initQkNotifiers() {
        SYSDKPlatform.getInstance().setListener(new SYSDKListener() {

            @Override
            public void onCallBack(int state, Map<String, String> extMaps) {
                // State 1 is init success, 2 init failure, 3 and 4 login success and failure, 5
                // and 6 logout success and failure, 7 and 8 pay success and failure, 9 exit done,
                // 10 sends QuitGameConfirm, 14 only logs the failure details, and any other code
                // is ignored.
                switch (state) {
                    case 1:
                        Log.i(TAG, "Sdk Init success.");
                        UnitySendMessage(MSG_SDK_INIT_SUCCESS, "");
                        break;
                    case 2:
                        Log.i(TAG, "Sdk Init failed. ");
                        logFail(extMaps);
                        UnitySendMessage(MSG_SDK_INIT_FAIL, "");
                        // After telling Unity, a dialog offers only an Exit button, which finishes
                        // the activity and ends the process with status -1.
                        new AlertDialog.Builder(MainActivity.this).setTitle("Error")
                                .setMessage("Sdk init failed.")
                                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MainActivity.this.finish();
                                        System.exit(-1);
                                    }
                                }).show();
                        break;
                    case 3:
                        // The token is masked as *** in the log; only userId and platformId are
                        // printed.
                        Log.i(TAG, "登陆成功" + "\n\r" + "UserID:  " + extMaps.get("userId") + "\n\r"
                                + "platformId:  " + extMaps.get("platformId") + "\n\r" + "Token:  "
                                + "***");
                    	// Unity receives the login as a JSON string built from the user id, token
                    	// and platform id.
                    	String loginResult = loginJsonFromUserInfo(extMaps.get("userId"), extMaps.get("token"), extMaps.get("platformId"));
                    	Log.i(TAG, "SendMsg to Unity");
                        UnitySendMessage("OnLoginSuccess", loginResult);
                        // The anti-addiction query starts only after Unity has been sent the login
                        // result.
                        SYSDKPlatform.getInstance().doAntiAddictionQuery();
                        break;
                    case 4:
                        Log.i(TAG, "登陆失败: ");
                        logFail(extMaps);
                        // Unity gets a fixed text here; the SDK's code and message go only to the
                        // log.
                        UnitySendMessage("OnLoginFailed", "Login fail");
                        break;
                    case 5:
                        Log.i(TAG, "注销成功");
                        UnitySendMessage("OnLogout", "Logout");
                        break;
                    case 6:
                        Log.i(TAG, "注销失败:");
                        logFail(extMaps);
                        break;
                    case 7:
                        Log.i(TAG, "支付成功，cpOrderID:" + cpOrderID);
                        // Builds "0$<order>::<extras>", e.g. order A1 with extra info x gives
                        // "0$A1::x"; both values come from the latest Pay call.
                        String format_data = "0" + "$" + cpOrderID + "::" + extrasParams;
                        UnitySendMessage("OnPayReturn", format_data);
                        break;
                    case 8:
                        Log.i(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID);
                        logFail(extMaps);
                        // Failure uses code -1 and an empty extras part, e.g. order A1 gives
                        // "-1$A1::".
                        UnitySendMessage("OnPayReturn", "-1" + "$" + cpOrderID + "::" + "");
                        break;
                    case 9:
                    	Log.i(TAG,  "退出成功");
                    	UnitySendMessage("QuitGame", "");
                    	break;
                    case 10:
                    	UnitySendMessage("QuitGameConfirm", "");
                    	break;
                    case 14:
                    	logFail(extMaps);
                    	break;
                    default:
                        break;
                }
            }
        });
    }
	
	/**
	 * Logs the code and message entries on one line; a missing key prints as null, e.g. "code:
	 * null, message: null".
	 */
	private void logFail(Map<String, String> extMaps) {
        StringBuffer sb = new StringBuffer();
        sb.append("code: ").append(extMaps.get("code")).append(", ");
        sb.append("message: ").append(extMaps.get("message"));
        Log.i(TAG, sb.toString());
	}
	
	/**
	 * Get Login Json str from user info
	 * @param userId
	 * @param token
	 * @param platformId
	 * @return
	 */
	private String loginJsonFromUserInfo(String userId, String token, String platformId){

    	JSONObject params = new JSONObject();
    	try {
    		params.put("sdkAccountId", userId);
    		params.put("isGuest", false);
    		try {
				// URL-encodes the token as UTF-8 form data, e.g. "a b+c" becomes "a+b%2Bc"; if the
				// encoding were unsupported the raw token is kept.
				token = URLEncoder.encode(token, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.d("error",e.toString());
			}
    		params.put("sdkTokenId", token);
    		params.put("channelId", platformId);
    		// Joins the fixed prefix, platformId and userId with '|', e.g. platform 7 and user 42
    		// give YOUGU|7|42.
    		params.put("extInfo", "YOUGU|" + platformId + "|" + userId);
    	} catch(JSONException e) {
			e.printStackTrace();
			Log.e(TAG, e.toString(), e);
    	} 
		// On a JSONException the object holds only the keys put before the failure, and that
		// partial JSON is still returned.
		return params.toString();
	}
	
	//=====================================Interface ISdkPlugin=====================================
	/* (non-Javadoc)
	 * @see com.beldaza.intf.ISdkPlugin#InitPlatform(java.lang.String)
	 */
	@Override
	public void InitPlatform(String paramsJson) {
		// Only logs the parameters; SDK setup happens in onCreate instead.
		Log.i(TAG, "InitPlatform. " + paramsJson);
	}
	
	/* (non-Javadoc)
	 * @see com.beldaza.intf.ISdkPlugin#SDKExit()
	 */
	@Override
	public void SDKExit() {
		Log.i(TAG, "Start SDK Exit");
		// Posted to the UI thread, as are the other SYSDKPlatform calls made from the ISdkPlugin
		// methods.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SYSDKPlatform.getInstance().doExit();
			}
		});
	}
	
	/* (non-Javadoc)
	 * @see com.beldaza.intf.ISdkPlugin#Login(java.lang.String)
	 */
	@Override
	public void Login(String paramJson) {
		Log.i(TAG, "login " + paramJson);
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// paramJson is only logged and is not passed to doLogin.
				SYSDKPlatform.getInstance().doLogin();
			}
		});
	}
	
	/* (non-Javadoc)
	 * @see com.beldaza.intf.ISdkPlugin#Logout()
	 */
	@Override
	public void Logout() {
		Log.i(TAG, "logout ");
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SYSDKPlatform.getInstance().doLogout();
			}
		});
		
	}
	
	/* (non-Javadoc)
	 * @see com.beldaza.intf.ISdkPlugin#SubmitData(java.lang.String, java.lang.String)
	 */
	@Override
	public void SubmitData(String dataId, String dataJson) {
		Log.i(TAG, "SubmitData(" + dataJson + ")");
		// Only these two ids produce a role-info update, with isNewRole "1" for createrole and "0"
		// for enterServer; ids other than these and levelup are ignored.
		if ("enterServer".equals(dataId) || "createrole".equals(dataId)) {
			final Map<String, String> roleInfo = new HashMap<String, String>();
			try {
				// Every listed key is required; getString throws on the first missing one, the
				// error is logged, the later keys stay unset, and the map is still handed to
				// setRoleInfo.
				JSONObject json = new JSONObject(dataJson);
				roleInfo.put("zoneId", json.getString("serverId"));
				roleInfo.put("zoneName", json.getString("serverName"));
				roleInfo.put("roleName", json.getString("playerName"));
				roleInfo.put("roleId", json.getString("playerId"));
				roleInfo.put("roleLevel", json.getString("playerLevel"));
				roleInfo.put("roleVipLevel", json.getString("vipLevel"));
				roleInfo.put("balance", json.getString("vipMoneyBalance"));
				roleInfo.put("isNewRole", "createrole".equals(dataId)?"1":"0");
				roleInfo.put("partyName", json.getString("partyName"));
			} catch (JSONException e) {
				Log.e(TAG, "JSON parsing error. " + e.getMessage(), e);
			}
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SYSDKPlatform.getInstance().setRoleInfo(roleInfo);
				}
			});
		} else if ("levelup".equals(dataId)) {
			try {
				JSONObject json = new JSONObject(dataJson);
				// playerLevel is read as a string and parsed, e.g. "15" gives 15; a non-numeric
				// value such as "abc" throws NumberFormatException, which is logged, and no
				// upgrade is reported.
				final int roleLevel = Integer.parseInt(json.getString("playerLevel"));
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SYSDKPlatform.getInstance().onRoleLevelUpgrade(roleLevel);
					}
				});
			} catch (JSONException e) {
				Log.e(TAG, "JSON parsing error. " + e.getMessage(), e);
			} catch (NumberFormatException e) {
				Log.e(TAG, "JSON parsing error. " + e.getMessage(), e);
			}
		}		
	}
	
	/**
	 * Send payInfo to paySDK.
	 */
	@Override
	public void Pay(final String jsonStr) {
		Log.i(TAG, "Pay(" + jsonStr + ")");
		// Parsing and doPay both run on the UI thread, so cpOrderID and extrasParams are written
		// on that thread too.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject(jsonStr);
					// Stored before the rest is parsed, so a later parse error still replaces the
					// previous order's values even though doPay is not called.
					cpOrderID 		= json.getString("orderId");
					extrasParams 	= json.getString("extraInfo");
					Map<String, String> payInfo = new HashMap<String, String>();
					payInfo.put("productId", json.getString("unitId"));
					payInfo.put("productName", json.getString("unitName"));
					payInfo.put("productDesc", json.getString("unitName"));
					// unitPrice is divided by 100 with integer truncation, e.g. 600 gives "6" and
					// 650 also gives "6".
					payInfo.put("productPrice", Integer.toString(json.getInt("unitPrice") / 100));
					payInfo.put("productCount", "1");
					// unitId is read again as an int; JSONObject.getInt also accepts a numeric
					// string, and a non-numeric id throws JSONException, so doPay is skipped.
					int unitId = json.getInt("unitId");
					int innerId = unitId % 100;
					// productType is chosen from the last two digits of unitId
					if(innerId == 11){
						payInfo.put("productType", "1");
					}else if(innerId == 12){
						payInfo.put("productType", "5");
					}else{
						payInfo.put("productType", "0");
					}
					payInfo.put("coinName", vipMoneyName);
					payInfo.put("coinRate", "10");
					payInfo.put("extendInfo", json.getString("extraInfo"));
					payInfo.put("roleId", json.getString("playerId"));
					payInfo.put("roleName", json.getString("playerName"));
					payInfo.put("zoneId", json.getString("serverId"));
					payInfo.put("zoneName", json.getString("serverName"));
					payInfo.put("partyName", json.getString("partyName"));
					payInfo.put("roleLevel", json.getString("playerLevel"));
					payInfo.put("roleVipLevel", json.getString("vipLevel"));
					payInfo.put("balance", json.getString("vipMoneyBalance"));
					
					SYSDKPlatform.getInstance().doPay(payInfo);
				} catch (JSONException ex) {
					// A missing or malformed field ends here with only a log entry; this method
					// sends nothing to Unity for it.
					Log.e(TAG, "JSON parsing error. " + ex.getMessage());
				}				
			}
		});
	}
	
	/**
	 * This and the onLog methods below only write to the log.
	 */
	public void onLoginSucced(String paramsJson) {
		Log.i(TAG, "MainActivity.onLoginSucced(" + paramsJson + ")");
	}
	
	public void onLogLoginSucced(String paramsJson){
		Log.i(TAG, "MainActivity.onLogLoginSucced(" + paramsJson + ")");
	}
	
	/**
	 * 游客绑定
	 */
	public void onLogBindSucced(String accountName, String userId){
		Log.i(TAG, "MainActivity.onLogBindSucced(" + accountName + ", " + userId + ")");
	}
	
	public void onLogRegSucced(String accountName, String userId){
		Log.i(TAG, "MainActivity.onLogRegSucced " + accountName);
	}
	
	public void onLogData(String dataId, String dataJson){
		Log.i(TAG, "MainActivity.onLogData " + dataId + ", " + dataJson);
	}
	
	public void onLogChargeRequest(String orderId, String accountName, double transactionFee, String description, double amount, String cpParam){
		Log.i(TAG, "MainActivity.onLogChargeRequest " + orderId);
	}
	
	public void onLogChargeSuccess(String orderId){
		Log.i(TAG, "MainActivity.onLogChargeSuccess " + orderId);
	}
	
	@Override
	public String readMetaData(String tag) {
		String result;
		try {
			// Any failure here, including a null metaData bundle when the manifest declares none,
			// is caught and yields an empty string.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Object v = appInfo.metaData.get(tag);
			if (v == null) {
				result = "";
			} else {
				// Non-string values such as numbers or booleans come back in their string form.
				result = v.toString();
				Log.i(TAG, "MainActivity.readMetaData " + tag + ", " + result);
				if (result == null) {
					result = "";
				}
			}
		}
		catch (Exception e) {
			Log.e(TAG, "Read meta-data fail. name: " + tag);
			e.printStackTrace();
			result = "";
		}
		
		return result;
	}
	
	@Override
	public int readVersionCode() {
		// Stays 0 when the package info cannot be read.
		int versionCode = 0;
		try {
			PackageManager packageMan = getPackageManager();
			PackageInfo packageInfo = packageMan.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			Log.i(TAG, "Version code: " + versionCode);
		} catch (Exception e) {
			Log.e(TAG, "Read version code fail. " + e.getMessage());
			e.printStackTrace();
		}
		return versionCode;
	}
	
	@Override
	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		Log.i(TAG, "Application name: " + applicationName);
		return applicationName;
	}
	
	/**
	 * Returns the running platform's API level from Build.VERSION.SDK_INT.
	 */
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			version = Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			Log.d("error", e.toString());
		}
		return version;
	}
	
	@Override
	public void AddToClipBoard(final String inputStr){
		
		// A thread without a Looper gets one prepared before the clipboard service is used, and
		// quit after it.
		boolean prepared = Looper.myLooper() == null;
		if (prepared) {
			Looper.prepare();
		}
		// Below API 11 (Honeycomb) the older setText call is used; from API 11 on, the text is set
		// as a plain-text ClipData with no label.
		if(getAndroidSDKVersion() < Build.VERSION_CODES.HONEYCOMB){
			// context is not declared in this class, so it comes from CommonActivity.
			clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(inputStr);
		}
		else
		{
			clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(null, inputStr));
		}
		
		if (prepared) {
			Looper.myLooper().quit();
		}
	}
	
	/**
     * Report registration to TalkingData
     * */
    public void tdat_onRegister(String account) {
        Log.i(TAG, "MainActivity.tdat_onRegister " + account);
        TalkingDataAppCpa.onRegister(account);
    }

    /**
     * Report login to TalkingData
     * */
    public void tdat_onLogin(String account) {
        Log.i(TAG, "MainActivity.tdat_onLogin " + account);
        TalkingDataAppCpa.onLogin(account);
    }

    /**
     * Report a placed order to TalkingData
     * 
     * @param accountId CP帐号
     * @param orderId 订单号
     * @param total 总金额
     * @param currencyType 币种
     * @param category 产品类别
     * @param name 产品名称
     * @param unitPrice 产品单价
     * @param amount 产品数量
     */
    public void tdat_createOrder(String accountId, String orderId, int total, String currencyType,
            String category, String name, int unitPrice, int amount) {
        Log.i(TAG, "MainActivity.tdat_createOrder " + accountId + ", " + orderId + ", " + total
                + ", " + currencyType + ", " + category + ", " + name + ", " + unitPrice + ", "
                + amount);
        // Builds a TalkingData order from the total and currency, adds one line item from
        // category, name, unit price and amount, then reports it as placed for accountId.
        Order order = Order.createOrder(orderId, total, currencyType);
        order.addItem(category, name, unitPrice, amount);
        TalkingDataAppCpa.onPlaceOrder(accountId, order);
    }

    /**
     * Report a paid order to TalkingData
     * 
     * @param account CP帐号
     * @param orderID 订单号
     * @param amount 总金额
     * @param currencyType 币种
     * @param payType 支付方式
     */
    public void tdat_onOrderPaySucc(String account, String orderID, int amount, String currencyType,
            String payType) {
        Log.i(TAG, "MainActivity.tdat_onOrderPaySucc " + account + ", " + orderID + ", " + amount
                + ", " + currencyType + ", " + payType);
        TalkingDataAppCpa.onOrderPaySucc(account, orderID, amount, currencyType, payType);
    }
    
    /**
     * Report role creation to TalkingData
     * 
     * @param roleInfo 角色信息
     */
    public void tdat_onCreateRole(String roleInfo) {
        Log.i(TAG, "MainActivity.tdat_onCreateRole " + roleInfo);
        TalkingDataAppCpa.onCreateRole("roleTalkingData");
    }
    
    /**
     * Report a payment to TalkingData
     * @param account
     * @param orderID
     * @param amount
     * @param currencyType
     * @param payType
     */
    public void tdat_onPay(String account, String orderID, int amount,
    		String currencyType, String payType) {
    	Log.i(TAG, "MainActivity.tdat_onPay " + account + ", " + orderID + ", " + amount
                + ", " + currencyType + ", " + payType);
    	TalkingDataAppCpa.onPay(account, orderID, amount, currencyType, payType);
    }
    
    /**
     * Report a custom event to TalkingData
     * 
     * @param eventId 自定义事件id
     */
    public void tdat_onCustEvent(int eventId) {
        Log.i(TAG, "MainActivity.tdat_onCustEvent " + eventId);
        // Ids 1 to 10 map to the matching TalkingData custom event; any other id, such as 0 or 11,
        // is only logged.
        switch (eventId) {
		case 1:
			TalkingDataAppCpa.onCustEvent1();
			break;
		case 2:
			TalkingDataAppCpa.onCustEvent2();
			break;
		case 3:
			TalkingDataAppCpa.onCustEvent3();
			break;
		case 4:
			TalkingDataAppCpa.onCustEvent4();
			break;
		case 5:
			TalkingDataAppCpa.onCustEvent5();
			break;
		case 6:
			TalkingDataAppCpa.onCustEvent6();
			break;
		case 7:
			TalkingDataAppCpa.onCustEvent7();
			break;
		case 8:
			TalkingDataAppCpa.onCustEvent8();
			break;
		case 9:
			TalkingDataAppCpa.onCustEvent9();
			break;
		case 10:
			TalkingDataAppCpa.onCustEvent10();
			break;

		default:
			break;
		}
    }
}
