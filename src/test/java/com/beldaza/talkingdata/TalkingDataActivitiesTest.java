/*
 * Checks the two TalkingData activities. Both must log the TalkingData and Ad-tracking ids from
 * the manifest when they start. Only TalkingDataPlayerActivity must also start Bugly with the
 * manifest's app id. CommonActivity.alert must show a dialog that cannot be cancelled.
 */
package com.beldaza.talkingdata;

import static com.qh.plugins.yougu.MainActivityTest.last;
import static com.qh.plugins.yougu.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.beldaza.common.CommonActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataActivitiesTest {
	/**
	 * The exact Sg lines each activity must write at start.
	 */
	private static final String IDS = "TalkingData appId: TD_APP_ID, channelId: TD_CHANNEL_ID";
	private static final String AD_IDS = "TalkingData Ad tracking init. appId: TD_AD_APP_ID, channelId: TD_AD_CHANNEL_ID";

	@Test
	public void startReadsTheIdsAndStartsBugly() {
		TalkingDataPlayerActivity activity = Robolectric.buildActivity(TalkingDataPlayerActivity.class).setup().get();
		// containsAll ignores order and other lines, so further start-up logging does not affect
		// the check.
		assertTrue(logs("Sg").containsAll(List.of(IDS, AD_IDS)));
		assertEquals("BUGLY_APP_ID", CrashReport.getAppID());
		// setRoleData and tdat_onPay are expected to log their arguments comma-separated, in call
		// order.
		activity.setRoleData("p9", "Ann", "12", "s1", "Zone 1");
		assertEquals("setRoleData p9, Ann, 12, s1, Zone 1", last("Sg"));
		activity.tdat_onPay("acc", "A1", 600, "CNY", "alipay");
		assertEquals("MainActivity.tdat_onPay acc, A1, 600, CNY, alipay", last("Sg"));
	}

	@Test
	public void noBuglyStartReadsTheIdsOnly() {
		Robolectric.buildActivity(NoBugly_TalkingDataPlayerActivity.class).setup();
		assertTrue(logs("Sg").containsAll(List.of(IDS, AD_IDS)));
	}

	@Test
	public void alertShowsAnOkDialog() {
		// the activity is not created, so that Bugly is started by the start's test alone
		CommonActivity.alert(Robolectric.buildActivity(TalkingDataPlayerActivity.class).get(), "Title", "Text");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Text", shadowOf(dialog).getMessage().toString());
		// Not cancelable: the back key and outside touches cannot dismiss it.
		assertFalse(shadowOf(dialog).isCancelable());
		// The click only has to succeed; nothing after it is checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}
}
