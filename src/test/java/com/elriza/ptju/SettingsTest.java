/*
 * Exercises the settings screens against the backend. In the update check, backend.latestVersion
 * decides whether an offer dialog or only the progress dialog is left showing. Feedback must land
 * in backend.feedback, and the about-us screen must open. checkForUpdate is the shared first step:
 * it logs in, taps the update row and waits for a toast.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.elriza.ptju.activity.my_pie.Setting3Activity;
import com.elriza.ptju.activity.my_pie.Setting4Activity;
import com.elriza.ptju.activity.my_pie.SettingActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends BackendTest {

	private static final String PHONE = "13800000002";

	/**
	 * Returns only once some toast has appeared; callers then inspect the latest dialog.
	 */
	private SettingActivity checkForUpdate() {
		loggedIn(PHONE);
		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.layout_setting2);
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		return setting;
	}

	/**
	 * Version 1.1 is above 1.0, which theSameVersionShowsNoDialog shows to be the version the app
	 * reports, so the update is offered. The update is downloaded in full, no installer may start,
	 * and a second check after deleting the file must download it again.
	 */
	@Test
	public void aNewerVersionIsDownloadedButNotInstalledUnsigned() throws Exception {
		// The download is saved to external storage, so the storage is marked as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity setting = checkForUpdate();
		Dialog update = ShadowDialog.getLatestDialog();
		// The offer is a plain Dialog. If a ProgressDialog were still the latest, no update would
		// have been offered.
		assertFalse(update instanceof ProgressDialog);
		update.findViewById(R.id.b_friendremind_aboutleavem_submit).performClick();
		File apk = new File(Environment.getExternalStorageDirectory(), "MobileMedical.apk");
		// This is the key checkVersion stores for version 1.1. Its byte length is what marks the
		// download as complete.
		byte[] served = backend.files.get("files/ptju-1.1.apk");
		until(() -> apk.length() == served.length);
		// Gives the app a moment after the file is complete, so an installer start, if any, would
		// have happened. None may have.
		Thread.sleep(600);
		assertNull(shadowOf(setting).getNextStartedActivity());
		assertTrue(apk.delete());
		click(setting, R.id.layout_setting2);
		// Waits past the progress dialog for a new offer dialog, not the one already handled.
		until(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog() != update);
		ShadowDialog.getLatestDialog().findViewById(R.id.b_friendremind_aboutleavem_submit).performClick();
		until(() -> apk.length() == served.length);
	}

	/**
	 * Setting latestVersion to the app's own version makes compareVersions return 0, so
	 * checkVersion answers isNeed "N".
	 */
	@Test
	public void theSameVersionShowsNoDialog() {
		backend.latestVersion = "1.0";
		checkForUpdate();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}

	@Test
	public void feedbackIsStored() {
		loggedIn(PHONE);
		Setting3Activity feedback = open(Setting3Activity.class, new Intent());
		// An empty text is refused with a toast at once, without waiting for any request.
		click(feedback, R.id.tv_send);
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.et_content, "很好用");
		click(feedback, R.id.tv_send);
		untilToast("感谢您的反馈");
		// The backend stores each feedback entry as phone + ": " + content.
		assertEquals(PHONE + ": 很好用", backend.feedback.get(0));
	}

	@Test
	public void aboutUsOpens() {
		loggedIn(PHONE);
		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.layout_setting4);
		Setting4Activity about = next(setting, Setting4Activity.class);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_common_activity_title)).getText().toString());
	}
}
