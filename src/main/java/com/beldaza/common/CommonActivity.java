/*
 * A base Unity player activity that gives Unity-side code a set of public device, package,
 * network, memory, clipboard and dialog helpers. Unity reaches them by method name through the
 * CallFunction family. That family finds a public method by reflection, converts the string
 * arguments to the parameter types and invokes it. Results come back either as the return value or
 * as messages to the fixed game object through UnitySendMessage. onCreate stores the context and
 * the activity and connectivity services before calling the Initialize hook, so any helper that
 * uses them needs onCreate to have run first. Toasts, dialogs, the progress dialog and the install
 * intent are posted to the main looper, so callers on other threads can use them.
 */
package com.beldaza.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.beldaza.talkingdata.TalkingDataPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;

public class CommonActivity extends UnityPlayerActivity {
	/**
	 * Set to this in onCreate and used by the toast, the dialogs, the clipboard and the APN
	 * settings helper; it is null before onCreate.
	 */
	public Context context;
	
	protected ActivityManager mActivityManager;
	protected ConnectivityManager mConnectivityManager;
	/**
	 * Created on the first ShowProgressDialog and then reused; HideProgressDialog only hides it,
	 * so the same instance stays allocated.
	 */
	protected ProgressDialog mProgressDialog;

	protected final String MSG_QUIT_GAME_IMMEDIATE = "QuitGameImmediate";
	protected final String MSG_QUIT_GAME = "QuitGame";
	protected final String MSG_QUIT_GAME_CONFIRM = "QuitGameConfirm";
	
	private Handler handler = new Handler();
	
	protected Class<Build.VERSION> build_version_class = android.os.Build.VERSION.class;
	/**
	 * Read by reflection in GetManufacturer and GetMachineModel.
	 */
	protected Class<Build> build_class = Build.class;
	
	/**
	 * Content URI for the preferred APN row, queried by GetCurrentApn.
	 */
	protected final static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	//this variable for copy text to clipboard
	public static ClipboardManager clipboard = null;
	
	//////////////////////////////////////////////////////////////////////
	// for plugin
	
	public final static String GameObject = "_PluginNotify";	// Unity场景中由'_Sdk'物体，绑定'_PluginNotify.cs'脚本
	
	// SDK中需要注意的回调函数
	protected final static String LoginSuccess = "OnLoginSuccess";
	protected final static String LoginFaild = "OnLoginFailed";
	protected final static String LoginExit = "OnLoginExit";	// 未登录成功时退出sdk登陆界面，就会产生该回调
	protected final static String LoginReturn = "OnLoginReturn";	// 返回Sdk的登陆界面，但这个时候还没有执行登录SDK的操作
	protected final static String LoginInvalid = "OnLoginInvalid";	// 使用登陆SDK中的'guest'进入游戏，然后又在SDK中再登陆其他账号的时候，如果把这个账号的Token失效了，这个时候要用这个回调去通知游戏
	protected final static String PayReturn = "OnPayReturn";
	protected final static String Logout = "OnLogout";
	protected final static String SwitchAccountSuccess = "OnSwitchAccountSuccess";
	protected final static String SwitchAccountFailed = "OnSwitchAccountFailed";
	protected final static String SwitchAccountCancel = "OnSwitchAccountCancel";
	//////////////////////////////////////////////////////////////////////
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before Initialize so an overriding Initialize can already use context.
		context = this;

		mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// 保持屏幕常亮
		AddFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Runs last, after the services are fetched and the screen is kept on, so subclasses can
		// rely on both.
		Initialize();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public UnityPlayer getUnityPlayer() {
		return mUnityPlayer;
	}

	/**
	 * Empty hook that subclasses override; onCreate calls it once.
	 */
	protected void Initialize() {

	}
	
	// INFO: 添加FLAG
	public void AddFlags(int flags) {
		getWindow().addFlags(flags);
	}
	
	// INFO: 删除FLAG
	public void ClearFlags(int flags) {
		getWindow().clearFlags(flags);
	}
	
	// INFO: 设置屏幕亮度
	public void SetScreenBrightness(float bright) {
		// Unlike the dialog helpers, this is not posted to the main looper, so it runs on the
		// caller's thread.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = bright;
		getWindow().setAttributes(lp);
	}

	public void initConfigJson(int version , String ConfigJsonFile ) {
		
	}
	
	/**
	 * Default that subclasses can override; through CallFunctionReturnBool Unity would receive
	 * true.
	 */
	public boolean QuitGame(){
		return true;
	}
	
	//显示提示信息
	public void ShowHint(final String hint) {
		// A null or empty hint shows nothing.
		if (hint != null && hint.length() > 0) {
			
			// Posted to the main looper because the caller, for example a reflective call from
			// Unity, may be on a thread without a looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					try {
						Toast toast = Toast.makeText(context, hint, Toast.LENGTH_LONG);
						toast.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}


	/**
	 * 显示提示框，一个确定按钮
	 * @param title 标题
	 * @param message 内容
	 * @param ok  确定按钮显示的内容
	 * @param callOk 按下确定按钮后，回调到Unity（为空的时候不回调）
	 * @param callCancel 取消后，回调到Unity（为空的时候不回调）
	 */
	public void MessageBoxOne(final String title, final String message, final String ok,
	                          final String callOk, final String callCancel) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(title);
				builder.setMessage(message);
				
				builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// callOk must be non-null because equals is called on it; passing "" means
						// no message is sent to Unity.
						if (!callOk.equals("")) {
							UnitySendMessage(callOk, "");
						}
					}
				});

				// With no negative button, the back key or a touch outside the dialog is the only
				// path that reports callCancel.
				builder.setOnCancelListener(new AlertDialog.OnCancelListener(){
					@Override
					public void onCancel(DialogInterface dialog) {
						if (!callCancel.equals("")) {
							UnitySendMessage(callCancel, "");
						}
					}
				});
				builder.show();
			}
		});
	}
	
	/**
	 * 显示提示框，俩个按钮
	 * @param title 标题
	 * @param message 内容
	 * @param ok  确定按钮显示的内容
	 * @param cancel  取消按钮显示的内容
	 * @param callOk 按下确定按钮后，回调到Unity（为空的时候不回调）
	 * @param callCancel 按下取消按钮或取消后，回调到Unity（为空的时候不回调）
	 */
	public void MessageBoxTwo(final String title, final String message, final String ok,
	                          final String cancel, final String callOk, final String callCancel) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(title);
				builder.setMessage(message);
				
				builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!callOk.equals("")) {
							UnitySendMessage(callOk, "");
						}
					}
				});
				
				// A button click dismisses the dialog without cancelling it, so callCancel is sent
				// once, either from here or from the cancel listener.
				builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (!callCancel.equals("")) {
							UnitySendMessage(callCancel, "");
						}
					}
				});
				builder.setOnCancelListener(new AlertDialog.OnCancelListener(){
					@Override
					public void onCancel(DialogInterface dialog) {
						if (!callCancel.equals("")) {
							UnitySendMessage(callCancel, "");
						}
					}
				});
				builder.show();
			}
		});
	}
	
	//显示进度框
	public void ShowProgressDialog(final String title, final String message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Reusing the single instance means two Show calls in a row update its title and
				// message instead of stacking two dialogs.
				if (mProgressDialog == null) {
					mProgressDialog = new ProgressDialog(context);
				}
				mProgressDialog.setTitle(title);
				mProgressDialog.setMessage(message);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// Not cancelable, so only HideProgressDialog removes it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		});
	}
	
	//隐藏进度框
	public void HideProgressDialog() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mProgressDialog != null) {
					// hide keeps the dialog object, so a later ShowProgressDialog shows the same
					// one again; Show and Hide posts run in call order on the main looper.
					mProgressDialog.hide();
				}
			}
		});
	}
	
	//将字符串url编码
	public String urlEncode(String s) {
		try {
			// Spaces become '+' and reserved characters become percent escapes, for example "a
			// b&c" becomes "a+b%26c"; if the encoding fails, the input is returned unchanged.
			s = URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	//获得字符串的md5码
	public String getMd5(String val) {
		StringBuilder sb = new StringBuilder();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Hashes the UTF-8 bytes of the input, so a null input throws inside the try and the
			// method returns "".
			md5.update(val.getBytes("UTF-8"));
			byte[] md5Byte = md5.digest();
			for (byte b : md5Byte) {
				// Masking with 0xff turns the signed byte into 0..255, for example byte -1 becomes
				// 255 and then "ff".
				String conv = Integer.toHexString(b & 0xff);
				// Pads single-digit values, for example 0x0a gives "a" and is written as "0a", so
				// a full digest yields 32 lowercase hex characters.
				if (conv.length() == 1) {
					sb.append("0");
				}
				sb.append(conv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	//判断网络类型,用法参考ConnectivityManager
	public int GetNetworkType() {
		NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
		// Returns -1 when there is no active network, and otherwise a ConnectivityManager TYPE_
		// value such as TYPE_MOBILE or TYPE_WIFI.
		return networkInfo == null ? -1 : networkInfo.getType();
	}
	
	//获取当前正在使用的APN接入点
	public String GetCurrentApn() {
		// The APN is read only on a mobile network. Wi-Fi, no network or an empty cursor all
		// return "".
		if (GetNetworkType() == ConnectivityManager.TYPE_MOBILE) {
			// try-with-resources closes the cursor on every return path.
			try (Cursor cr = getContentResolver().query(PREFERRED_APN_URI, null, null, null, null)) {
				if (cr != null && cr.moveToNext()) {
					// Only the "apn" column of the first row is read.
					return cr.getString(cr.getColumnIndex("apn"));
				}
			}
		}
		return "";
	}
	
	//打开apn设置页，便于用户设置接入点
	public void OpenApnSettings() {
		Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
		// Started straight from the calling thread; it is not posted to the main looper.
		context.startActivity(intent);
	}
	
	// INFO: 获取当前手机厂商
	public String GetManufacturer() {
		String manu = "";
		try {
			// MANUFACTURER is a static field, so the Build instance passed to get is ignored; if
			// reflection fails, "" is returned.
			final Field manu_field = build_class.getField("MANUFACTURER");
			final Build anything_here = new Build();
			manu = (String) manu_field.get(anything_here);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return manu;
	}
	
	// INFO: 获取当前设备硬件型号名
	public String GetMachineModel() {
		String model = "";
		try {
			// Same reflective read as GetManufacturer, for the MODEL field; "" on failure.
			final Field field = build_class.getField("MODEL");
			final Build anything_here = new Build();
			model = (String) field.get(anything_here);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	// INFO: 获取SD卡所在路径
	public String GetExternalStorageDirectory() {
		String extDirectory = "";
		try {
			// Any exception leaves the result as "".
			final File extDir = Environment.getExternalStorageDirectory();
			extDirectory = extDir.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return extDirectory;
	}
	
	
	/**
	 * Static and not posted to the main looper; the dialog cannot be cancelled, and its OK button,
	 * with a null listener, only closes it.
	 */
	public static void alert(TalkingDataPlayerActivity activity, String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).setCancelable(false).create().show();
	}
	
	
	// 读取meta-data
	public String readMetaData(String name) {
		String result = "";
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data; the resulting exception is
			// caught and "" is returned. A non-null value is turned into text with toString.
			Object obj = appInfo.metaData.get(name);
			
			if (obj == null) {
				Log.i("Sg", "MainActivity.readMetaData " + name + ", null");
			} else {
				result = obj.toString();
				Log.i("Sg", "MainActivity.readMetaData " + name + ", " + result);
			}
		} catch (Exception ex) {
			Log.e("Sg", "Read meta-data fail. name: " + name);
			ex.printStackTrace();
		}

		return result;
	}
	
	// 获取当前版本号
	public int readVersionCode() {
		// Returns 0 on failure, while GetVersionCode returns -1 for the same failure.
		int code = 0;
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			Log.i("Sg", "Version code: " + packInfo.versionCode);
			code = packInfo.versionCode;
		} catch (Exception ex) {
			Log.e("Sg", "Read version code fail. " + ex.getMessage());
			ex.printStackTrace();
		}
		return code;
	}

	public String getApplicationName() {

		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		// The label is a CharSequence and is cast to String here.
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);

		Log.i("Sg", "Application name: " + applicationName);

		return applicationName;
	}

	//获取当前程序的包名
	public String GetAppName() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
			e.printStackTrace();
		}
		// Returns "" when the package lookup fails.
		return info == null ? "" : info.packageName;
	}
	
	//获取当前程序的VersionCode
	public int GetVersionCode() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
			e.printStackTrace();
		}
		// -1 marks a failed lookup.
		return info == null ? -1 : info.versionCode;
	}
	
	//获取当前程序的versionName
	public String GetVersionName() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
			e.printStackTrace();
		}
		// "" marks a failed lookup.
		return info == null ? "" : info.versionName;
	}
	
	//获取文件的VersionCode
	public int GetFileVersionCode(final String path) {
		PackageInfo info = null;
		try {
			// Parses a package archive file on disk without installing it; a file that cannot be
			// parsed gives null, and therefore -1.
			info = getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
		} catch (Exception e) {
			info = null;
			e.printStackTrace();
		}
		return info == null ? -1 : info.versionCode;
	}

	public void InstallApplication(final String path) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Uses a file URI for the path, with the package-archive MIME type; any
					// exception from startActivity is caught and printed.
					intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	//获取系统SDK版本号
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// SDK_INT is read directly, for example 21 on Android 5.0.
			version = android.os.Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			Log.d("error", e.toString());
		}
		return version;
	}
	
	//复制文本到剪切板
	@SuppressLint("NewApi")
	public void AddToClipBoard(String input) {
		// Gives the calling thread a Looper if it has none, before the clipboard service is
		// fetched, and quits it after.
		boolean prepared = Looper.myLooper() == null;
		if(prepared) {
	        Looper.prepare();
	    }

		if (getAndroidSDKVersion() < Build.VERSION_CODES.HONEYCOMB) {
			clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// Inside the HONEYCOMB check, so this branch runs only on API levels below 11.
			clipboard.setText(input);	
		}
		else {	
			clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
			// Plain-text clip with a null label.
			ClipData clip = ClipData.newPlainText(null, input);
			clipboard.setPrimaryClip(clip);
		}
		if (prepared) {
			// Only a looper this method prepared is quit, so a thread that already had one keeps
			// it.
			Looper.myLooper().quit();
		}
	}
	
	//获得该程序已经使用的内存
	public long GetUsedMemory() {
		android.os.Debug.MemoryInfo[] memInfo;
		memInfo = mActivityManager.getProcessMemoryInfo(new int[] { android.os.Process.myPid() });
		// getTotalPrivateDirty is in kilobytes; multiplying by the long 1024L gives bytes without
		// int overflow, for example 3,000,000 kB becomes 3,072,000,000, which is above
		// Integer.MAX_VALUE.
		return memInfo[0].getTotalPrivateDirty() * 1024L;
	}
	
	//获得剩余内存
	public long GetFreeMemory() {
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		mActivityManager.getMemoryInfo(memInfo);
		// availMem is already in bytes.
		return memInfo.availMem;
	}
	
	public String queryAllRunningAppInfo() {
		// 获得正在运行的所有进程名，以'+'分隔
		String appInfoStr = "";
		boolean firstItem = true;
		List<ActivityManager.RunningAppProcessInfo> apps = mActivityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo pinfo : apps) {
			// The separator is added before every name except the first, so ["a","b"] gives "a+b"
			// and an empty list gives "".
			if (!firstItem) {
				appInfoStr += "+";
			}
			firstItem = false;
			appInfoStr += pinfo.processName;
		} 
		return appInfoStr;
	}

	
	//根据方法名通过反射调用本类的方法，下面还提供了callFunction系列方法，可以根据要调用的方法返回值来选择合适的方法
	public void CallFunctionNoReturn(String method,String... params) {
		// The result is discarded; failures are only logged inside CallFunction_impl.
		CallFunction_impl(method, params);
	}

	public String CallFunctionReturnString(String method,String... params) {
		String result = "";
		try {
			// When CallFunction_impl fails it returns null, and the cast keeps that null, so the
			// caller gets null rather than "".
			result = (String) CallFunction_impl(method, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean CallFunctionReturnBool(String method, String... params) {
		boolean result = false;
		try {
			// A null or non-Boolean result makes the unboxing cast throw; that is caught and false
			// is returned. The Int, Float and Long variants fall back to 0 the same way.
			result = (Boolean) CallFunction_impl(method, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int CallFunctionReturnInt(String method, String... params) {
		int result = 0;
		try {
			result = (Integer) CallFunction_impl(method, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public float CallFunctionReturnFloat(String method, String... params) {
		float result = 0;
		try {
			result = (Float) CallFunction_impl(method, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public long CallFunctionReturnLong(String method, String... params) {
		long result = 0;
		try {
			result = (Long) CallFunction_impl(method, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
		
	// INFO: 根据字符串调用相应的方法
	protected Object CallFunction_impl(String method,String... params) {
		try {
			// getMethods lists public methods, including inherited ones and those of subclasses.
			// The first name match is taken, and the order of that list is unspecified, so
			// overloaded names are ambiguous.
			Method[] methods = this.getClass().getMethods();
			Method m = null;
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(method)) {
					m = methods[i];
					break;
				}
			}

			// When no method matches, every public method name is logged before the exception; the
			// generic catch below then makes the result null.
			if (m == null) {// for error Log
				Logger("====================method start==========================");
				for (int i = 0; i < methods.length; i++) {
					Logger("======" + methods[i].getName() + "========");
				}
				Logger("====================method end==========================");
				throw new Exception("function '" + method + "' is not find");
			}

				Type[] paramTypes = m.getGenericParameterTypes();
				// The argument count must match exactly; this method has no optional or default
				// parameters.
				if (params.length != paramTypes.length){
					throw new Exception("function param count is error "
							+ " need = " + paramTypes.length + "  real = " + params.length);
				}
				
				Object[] params_real = new Object[params.length];
				for (int i = 0; i < params.length; i++) {
					// int, float, double and long parameters are parsed, for example "0.5" becomes
					// 0.5f for SetScreenBrightness. A malformed number throws inside the try and
					// the result is null.
					if (paramTypes[i].equals(int.class)) {
						params_real[i] = Integer.parseInt(params[i]);
					} else if (paramTypes[i].equals(float.class)) {
						params_real[i] = Float.parseFloat(params[i]);
					} else if (paramTypes[i].equals(double.class)) {
						params_real[i] = Double.parseDouble(params[i]);
					} else if (paramTypes[i].equals(long.class)) {
						params_real[i] = Long.parseLong(params[i]);
					} else if (paramTypes[i].equals(boolean.class)) {
						// Only the exact string "true" gives true; "True" or "1" give false.
						params_real[i] = params[i].equals("true");
					} else {
						// Every other parameter type receives the raw String, so the target method
						// works only if its remaining parameters are Strings.
						params_real[i] = params[i];
					}
				}

				// Dispatches by argument count from 0 to 16. A matching method with more than 16
				// parameters reaches no branch, and null is returned. A void target also gives
				// null.
				if (params_real.length == 0) {
					return m.invoke(this);
				} else if (params_real.length == 1) {
					return m.invoke(this, params_real[0]);
				} else if (params_real.length == 2) {
					return m.invoke(this, params_real[0], params_real[1]);
				} else if (params_real.length == 3) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2]);
				} else if (params_real.length == 4) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3]);
				} else if (params_real.length == 5) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4]);
				} else if (params_real.length == 6) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]);
				} else if (params_real.length == 7) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5],params_real[6]);
				} else if (params_real.length == 8) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7]);
				} else if (params_real.length == 9) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7],params_real[8]);
				}else if (params_real.length == 10) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7],params_real[8],params_real[9]);
				}else if (params_real.length == 11) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									,params_real[6],params_real[7],params_real[8],params_real[9],params_real[10]);
				}
				else if (params_real.length == 12) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7],params_real[8],params_real[9],params_real[10],params_real[11]);
				}
				else if (params_real.length == 13) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7],params_real[8],params_real[9],params_real[10],params_real[11],params_real[12]);
				}
				else if (params_real.length == 14) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7],params_real[8],params_real[9],params_real[10],params_real[11],params_real[12],params_real[13]);
				}
				else if (params_real.length == 15) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7],params_real[8],params_real[9],params_real[10],params_real[11],params_real[12],params_real[13],params_real[14]);
				}
				else if (params_real.length == 16) {
					return m.invoke(this, params_real[0], params_real[1],
							params_real[2], params_real[3],params_real[4], params_real[5]
									, params_real[6],params_real[7],params_real[8],params_real[9],params_real[10],params_real[11],params_real[12],params_real[13],params_real[14],params_real[15]);
				}
				

		} catch (InvocationTargetException e) {
			System.out.println( "此处接收被调用方法内部未被捕获的异常"); 
			// Unwraps the exception thrown inside the invoked method and logs its message and its
			// toString.
			Throwable t = e.getTargetException();
			t.printStackTrace();
			
			String str = t.getMessage();
			Log.e("Sg",String.valueOf(str));
			
			str = t.toString();
			Log.e("Sg",str);
		} catch (Exception e) {
			Logger("CallFunction_impl is error" + "  function = " + method
					+ "   error = " + e.toString());
		}
		return null;
	}
	
	// 通知Unity
	public void UnitySendMessage(String method, String text) {
		if (UnityPlayerActivity.class.isAssignableFrom(this.getClass())) {
			Log.i("Sg", "UnitySendMessage ==> _PluginNotify, " + method + ", " + text);
			// Sends to the fixed _PluginNotify object; method names the receiving script method
			// and text is its single string argument.
			UnityPlayer.UnitySendMessage(GameObject, method, text);
		} else {
			Logger("Unity" + " CallFunction" + " method = " + method
					+ "   message = " + text);
		}
	}
	
	/**
	 * Every message goes to the error log under the tag "Sg".
	 */
	protected void Logger(String str) {
		Log.e("Sg", str);
	}
}
