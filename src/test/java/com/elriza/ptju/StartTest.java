/*
 * Checks, with no backend running, that the launcher's login link starts LoginActivity and that
 * tapping login with an empty phone is refused at once with a toast.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elriza.ptju.activity.ChooseLoginOrRegisterActivity;
import com.elriza.ptju.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLeadsToLoginWhichRefusesAnEmptyPhone() {
		ChooseLoginOrRegisterActivity start = Robolectric.buildActivity(ChooseLoginOrRegisterActivity.class).setup().get();
		start.findViewById(R.id.tv_login).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		// The started intent is passed on, so LoginActivity receives whatever extras the launcher
		// put in it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		login.findViewById(R.id.btn_login_login).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
	}
}
