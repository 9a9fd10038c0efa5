/*
 * Robolectric tests for the helper calls the game makes on CommonActivity. They run mostly through
 * a fully set-up MainActivity, and through NoBugly_TalkingDataPlayerActivity for the manifest and
 * clipboard checks. Each test calls a helper and drains the main looper wherever the result
 * appears only after queued UI work. It then checks the window, the Android shadows, or the log
 * tags read by MainActivityTest's logs and last. Messages for the game are read back from the
 * "Unity" tag in the form _PluginNotify.Name(args).
 */
package com.beldaza.common;

import static com.qh.plugins.yougu.MainActivityTest.last;
import static com.qh.plugins.yougu.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.beldaza.talkingdata.NoBugly_TalkingDataPlayerActivity;
import com.qh.plugins.yougu.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		// setup() runs create, start, postCreate, resume and visible, so dialogs and toasts can be
		// shown on a live window.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs every task queued on the main looper; work a helper posts to the UI thread has no
	 * visible effect until this is called.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the button, then drains the looper so that the click's message to Unity is logged
	 * before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void windowFlagsAndBrightness() {
		activity.AddFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		activity.ClearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activity.SetScreenBrightness(0.5f);
		assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0);
	}

	@Test
	public void showHintToastsOnlyText() {
		activity.ShowHint("");
		activity.ShowHint("hello");
		idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void messageBoxesCallBackUnity() {
		// The count taken here lets the later check prove that an empty callback name sends
		// nothing.
		int before = logs("Unity").size();
		activity.MessageBoxOne("Title", "Text", "OK", "OnOk", "OnCancel");
		idle();
		AlertDialog one = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Text", shadowOf(one).getMessage().toString());
		click(one, AlertDialog.BUTTON_POSITIVE);
		assertEquals("_PluginNotify.OnOk()", last("Unity"));
		activity.MessageBoxOne("Title", "Text", "OK", "OnOk", "OnCancel");
		idle();
		// Cancelling the dialog, rather than clicking a button, must send the cancel callback
		// name.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		assertEquals("_PluginNotify.OnCancel()", last("Unity"));

		// The positive callback name is empty, so clicking Yes must add no message. The count
		// stays at before + 2, from OnOk and OnCancel above.
		activity.MessageBoxTwo("Title", "Text", "Yes", "No", "", "OnNo");
		idle();
		AlertDialog two = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No", two.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(two, AlertDialog.BUTTON_POSITIVE);
		assertEquals(before + 2, logs("Unity").size());
		activity.MessageBoxTwo("Title", "Text", "Yes", "No", "OnYes", "OnNo");
		idle();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("_PluginNotify.OnNo()", last("Unity"));
	}

	@Test
	public void progressDialogShowsAndHides() {
		activity.ShowProgressDialog("Wait", "Loading");
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());
		// The same dialog object must stop showing; a replacement dialog would not pass this
		// check.
		activity.HideProgressDialog();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void urlEncodeAndMd5() {
		// Form encoding is expected: a space becomes '+', '&' becomes %26 and '=' becomes %3D.
		assertEquals("a+b%26c%3D", activity.urlEncode("a b&c="));
		// The digest is expected as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", activity.getMd5("abc"));
	}

	@Test
	public void networkTypeAndApn() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes a mobile network active and gives the preferred-APN content URI a one-row cursor,
		// so GetCurrentApn has an apn column to read.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(activity.getContentResolver()).setCursor(CommonActivity.PREFERRED_APN_URI, new BaseCursor() {
			private boolean read;

			// Yields exactly one row. The first call sets read and returns true; every later call
			// returns false.
			public boolean moveToNext() {
				return !read && (read = true);
			}

			public int getColumnIndex(String column) {
				// Only the apn column exists, at index 0; getString ignores the index it is given.
				return "apn".equals(column) ? 0 : -1;
			}

			public String getString(int index) {
				return "cmnet";
			}

			public void close() {
			}
		});
		assertEquals(ConnectivityManager.TYPE_MOBILE, activity.GetNetworkType());
		assertEquals("cmnet", activity.GetCurrentApn());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// On Wi-Fi, GetCurrentApn is expected to give an empty string.
		assertEquals("", activity.GetCurrentApn());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network, GetNetworkType is expected to give -1.
		assertEquals(-1, activity.GetNetworkType());
		activity.OpenApnSettings();
		assertEquals(Settings.ACTION_APN_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void deviceInfo() {
		// ShadowBuild changes Build.MANUFACTURER and Build.MODEL for this test only.
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("X1");
		assertEquals("Acme", activity.GetManufacturer());
		assertEquals("X1", activity.GetMachineModel());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), activity.GetExternalStorageDirectory());
	}

	@Test
	public void appInfoComesFromTheManifest() {
		// This activity's manifest meta-data and package info back the checks below. A missing
		// meta-data key must read as an empty string, not null.
		CommonActivity common = Robolectric.buildActivity(NoBugly_TalkingDataPlayerActivity.class).setup().get();
		assertEquals("BUGLY_APP_ID", common.readMetaData("com.qh.bugly.appid"));
		assertEquals("", common.readMetaData("com.qh.missing"));
		assertEquals(1, common.readVersionCode());
		assertEquals("热血神兵传", common.getApplicationName());
		// GetAppName is expected to give the package name, while getApplicationName gives the
		// label.
		assertEquals("com.qh.plugins.yougu", common.GetAppName());
		assertEquals(1, common.GetVersionCode());
		assertEquals("1.0", common.GetVersionName());
		PackageInfo update = new PackageInfo();
		update.versionCode = 7;
		// Only this path has archive info, so the other path is expected to give -1.
		shadowOf(common.getPackageManager()).setPackageArchiveInfo("/sdcard/update.apk", update);
		assertEquals(7, common.GetFileVersionCode("/sdcard/update.apk"));
		assertEquals(-1, common.GetFileVersionCode("/sdcard/none.apk"));
	}

	@Test
	public void installApplicationOpensTheInstaller() {
		activity.InstallApplication("/sdcard/game.apk");
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The installer intent must carry a file: URI of the exact path and the APK MIME type.
		assertEquals("file:///sdcard/game.apk", intent.getData().toString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	/**
	 * Shared with MainActivityTest. It copies first from the calling main thread and then from a
	 * new thread. An exception in that thread would not reach JUnit, so the thread's handler
	 * collects it, and the list must be empty after join. The clipboard must then hold the second
	 * text.
	 */
	public static void assertCopiesFromAnyThread(final CommonActivity activity) throws InterruptedException {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		activity.AddToClipBoard("x");
		assertEquals("x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		final List<Throwable> failures = new ArrayList<Throwable>();
		Thread thread = new Thread(new Runnable() {
			public void run() {
				activity.AddToClipBoard("y");
			}
		});
		thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable ex) {
				failures.add(ex);
			}
		});
		thread.start();
		thread.join();
		assertEquals(List.of(), failures);
		assertEquals("y", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void addToClipBoard() throws InterruptedException {
		assertCopiesFromAnyThread(Robolectric.buildActivity(NoBugly_TalkingDataPlayerActivity.class).setup().get());
	}

	// Robolectric's host has no memory info for the process: this gives it 2048 KB
	@Implements(ActivityManager.class)
	public static class ShadowProcessMemory extends ShadowActivityManager {
		/**
		 * Ignores pids and returns one entry, so whichever process GetUsedMemory asks about gets
		 * this value.
		 */
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo memory = new Debug.MemoryInfo();
			memory.dalvikPrivateDirty = 2048;
			return new Debug.MemoryInfo[] { memory };
		}
	}

	/**
	 * ShadowProcessMemory is installed for this test only.
	 */
	@Test
	@Config(shadows = ShadowProcessMemory.class)
	public void memoryAndProcesses() {
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 123456789L;
		shadowOf(manager).setMemoryInfo(memory);
		// GetFreeMemory is expected to pass availMem through unchanged.
		assertEquals(123456789L, activity.GetFreeMemory());
		shadowOf(manager).setProcesses(List.of(new ActivityManager.RunningAppProcessInfo("a", 1, null),
				new ActivityManager.RunningAppProcessInfo("b", 2, null)));
		// Process names are expected joined with '+' in list order.
		assertEquals("a+b", activity.queryAllRunningAppInfo());
		// 2048 KB times 1024 gives 2097152, so GetUsedMemory is expected to answer in bytes.
		assertEquals(2048 * 1024L, activity.GetUsedMemory());
	}

	@Test
	public void callFunctionConvertsArguments() {
		// CallFunctionNoReturn finds the method by name and converts the string argument: "0.25"
		// becomes a float here, and "7" becomes an int for tdat_onCustEvent.
		activity.CallFunctionNoReturn("SetScreenBrightness", "0.25");
		assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0);
		activity.CallFunctionNoReturn("tdat_onCustEvent", "7");
		assertEquals("onCustEvent7", last("TalkingDataAppCpa"));
		activity.CallFunctionNoReturn("onWindowFocusChanged", "true");
		assertEquals("onWindowFocusChanged true", last("SPluginWrapper"));
		// Only the exact text "true" is expected to become true; "True" gives false.
		activity.CallFunctionNoReturn("onWindowFocusChanged", "True");
		assertEquals("onWindowFocusChanged false", last("SPluginWrapper"));
		assertEquals("1.0", activity.CallFunctionReturnString("GetVersionName"));
		assertEquals(1, activity.CallFunctionReturnInt("GetVersionCode"));
		assertTrue(activity.CallFunctionReturnBool("QuitGame"));
		// Compared with a direct call, because this test sets no free-memory value.
		assertEquals(activity.GetFreeMemory(), activity.CallFunctionReturnLong("GetFreeMemory"));
	}

	@Test
	public void callFunctionUnknownNameOrWrongCountGivesTheDefault() {
		// An unknown name returns the type's default, 0, and logs the name under Sg.
		assertEquals(0, activity.CallFunctionReturnInt("NoSuchFunction"));
		assertTrue(last("Sg").contains("function 'NoSuchFunction' is not find"));
		// A known name with one argument too many returns false and logs the count error.
		assertFalse(activity.CallFunctionReturnBool("QuitGame", "extra"));
		assertTrue(last("Sg").contains("function param count is error"));
	}

	@Test
	public void unitySendMessageReachesPluginNotify() {
		// The call is expected to reach the game as _PluginNotify.OnTest(text).
		activity.UnitySendMessage("OnTest", "text");
		assertEquals("_PluginNotify.OnTest(text)", last("Unity"));
	}
}
