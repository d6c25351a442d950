/*
 * Drives the account screens end to end under Robolectric against the fresh backend that
 * BackendTest starts for each test. The flows covered are registering with an SMS code and a
 * profile, logging in, resetting and changing a password, logging out, and the toasts shown for
 * bad input or bad answers. The helpers chain screens as a user would: they type into views,
 * click, then pump the main looper until the expected toast or started activity appears. Every
 * account uses PHONE, and because each test starts with an empty backend, tests that log in call
 * register first.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elriza.ptju.activity.ChPasswordActivity;
import com.elriza.ptju.activity.HomeActivity;
import com.elriza.ptju.activity.LoginActivity;
import com.elriza.ptju.activity.PerfectBusineInfoActivity;
import com.elriza.ptju.activity.RegisterActivity;
import com.elriza.ptju.activity.my_pie.SettingActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends BackendTest {

	private static final String PHONE = "13800000001";

	/** Asks for a code on a screen holding the phone field, and types the code the backend sent. */
	private void getCode(android.app.Activity screen, int phoneId, int getCodeId, int codeId) {
		// The phone is typed before the click because the click reads it. The code is fetched from
		// the backend only after the success toast shows it was issued.
		type(screen, phoneId, PHONE);
		click(screen, getCodeId);
		untilToast("获取验证码成功");
		type(screen, codeId, backend.smsCode(PHONE));
	}

	private RegisterActivity register(String password) {
		RegisterActivity register = open(RegisterActivity.class, new Intent());
		getCode(register, R.id.ed_login_account, R.id.btn_get_code, R.id.ed_login_smscode);
		type(register, R.id.ed_pwd, password);
		type(register, R.id.ed_pwd_again, password);
		click(register, R.id.btn_login_register);
		untilToast("注册成功");

		// Ticking type 2 and type 5 is what makes the stored fieldId "2,5", as
		// registerStoresTheUserAndTheProfile checks.
		PerfectBusineInfoActivity info = next(register, PerfectBusineInfoActivity.class);
		type(info, R.id.ed_busine_name, "张三");
		((CheckBox) info.findViewById(R.id.cb_busine_tpye2)).setChecked(true);
		((CheckBox) info.findViewById(R.id.cb_busine_tpye5)).setChecked(true);
		click(info, R.id.btn_send);
		untilToast("提交资料成功");
		next(info, LoginActivity.class);
		// The finished RegisterActivity is returned so that callers can inspect it after the flow
		// has moved on.
		return register;
	}

	/** The code button's label once a finished screen's countdown has had a second to tick. */
	private static String labelASecondLater(android.app.Activity screen, int button) throws InterruptedException {
		// Sleeping just over a second lets a one-second countdown tick fall due, and idle then
		// runs it. Two calls that give the same label show the label has stopped changing.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) screen.findViewById(button)).getText().toString();
	}

	/** Logs in through LoginActivity; true when it opened HomeActivity. */
	private boolean logIn(String password) {
		// Clears earlier toasts so the wait below ends on this login's own toast, whether it
		// reports success or failure.
		ShadowToast.reset();
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.ed_login_account, PHONE);
		type(login, R.id.ed_login_pwd, password);
		click(login, R.id.btn_login_login);
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		// Null when the login started nothing, which counts as a failed login.
		Intent home = shadowOf(login).getNextStartedActivity();
		return home != null && HomeActivity.class.getName().equals(home.getComponent().getClassName());
	}

	@Test
	public void registerStoresTheUserAndTheProfile() throws Exception {
		RegisterActivity register = register("pw1");
		assertTrue(register.isFinishing());
		assertEquals(labelASecondLater(register, R.id.btn_get_code), labelASecondLater(register, R.id.btn_get_code));
		Map<String, String> user = backend.users.get(PHONE);
		assertEquals("pw1", user.get("password"));
		assertEquals("张三", user.get("realName"));
		assertEquals("2,5", user.get("fieldId"));
	}

	@Test
	public void registerRefusesMistakes() {
		RegisterActivity register = open(RegisterActivity.class, new Intent());
		// Validation happens before any request, so the toast is already present without waiting.
		click(register, R.id.btn_login_register);
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		type(register, R.id.ed_login_account, PHONE);
		type(register, R.id.ed_login_smscode, "000000");
		type(register, R.id.ed_pwd, "a");
		type(register, R.id.ed_pwd_again, "b");
		// Mismatched passwords are refused on the device. Once they match, the invented code goes
		// to the backend, which refuses it and stores no user.
		click(register, R.id.btn_login_register);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		type(register, R.id.ed_pwd_again, "a");
		click(register, R.id.btn_login_register);
		untilToast("验证码错误");
		assertTrue(backend.users.isEmpty());
	}

	@Test
	public void logInKeepsThePhoneAndRefusesAWrongPassword() throws Exception {
		register("pw1");
		assertTrue(!logIn("wrong"));
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertTrue(logIn("pw1"));
		assertEquals(PHONE, MApplication.getInstance().getMyPhone());
		// From here every request reaches a server that answers non-JSON, so even the right
		// password ends in the failure toast.
		answering("<html>");
		assertTrue(!logIn("pw1"));
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetAForgottenPasswordThenChangeIt() throws Exception {
		// With from=forget, asking for a code for an unregistered phone is refused before any user
		// exists.
		ChPasswordActivity unknown = open(ChPasswordActivity.class, new Intent().putExtra("from", "forget"));
		type(unknown, R.id.ed_login_account_cp, PHONE);
		click(unknown, R.id.btn_get_code_cp);
		untilToast("该手机号未注册");
		register("pw1");
		ChPasswordActivity forget = open(ChPasswordActivity.class, new Intent().putExtra("from", "forget"));
		getCode(forget, R.id.ed_login_account_cp, R.id.btn_get_code_cp, R.id.ed_login_smscode_cp);
		type(forget, R.id.ed_pwd_cp, "pw2");
		type(forget, R.id.ed_pwd_again_cp, "pw2");
		click(forget, R.id.btn_login_register_cp);
		until(forget::isFinishing);
		assertEquals(labelASecondLater(forget, R.id.btn_get_code_cp), labelASecondLater(forget, R.id.btn_get_code_cp));
		assertTrue(!logIn("pw1"));
		assertTrue(logIn("pw2"));

		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.layout_setting1);
		ChPasswordActivity change = next(setting, ChPasswordActivity.class);
		// Opened from SettingActivity, the change screen is prefilled with the logged-in phone, so
		// only the code, read from the backend, and the new password are typed.
		assertEquals(PHONE, ((android.widget.TextView) change.findViewById(R.id.ed_login_account_cp)).getText().toString());
		click(change, R.id.btn_get_code_cp);
		untilToast("获取验证码成功");
		type(change, R.id.ed_login_smscode_cp, backend.smsCode(PHONE));
		type(change, R.id.ed_pwd_cp, "pw3");
		type(change, R.id.ed_pwd_again_cp, "pw3");
		click(change, R.id.btn_login_register_cp);
		untilExit("密码修改成功,请重新登录");
		assertTrue(!logIn("pw2"));
		assertTrue(logIn("pw3"));
	}

	@Test
	public void aResetToastsWhenTheAnswerIsNotJsonOrTheServerIsDown() throws Exception {
		ChPasswordActivity forget = open(ChPasswordActivity.class, new Intent().putExtra("from", "forget"));
		type(forget, R.id.ed_login_account_cp, PHONE);
		type(forget, R.id.ed_login_smscode_cp, "123456");
		type(forget, R.id.ed_pwd_cp, "pw2");
		type(forget, R.id.ed_pwd_again_cp, "pw2");
		// This server is stopped at once, so the first attempt cannot connect and shows 出问题了. The
		// second server answers 200 with non-JSON, which shows 获取数据失败 instead, and the screen
		// stays open in both cases.
		answering("<html>").stop(0);
		click(forget, R.id.btn_login_register_cp);
		untilToast("出问题了");
		answering("<html>");
		click(forget, R.id.btn_login_register_cp);
		untilToast("获取数据失败");
		assertTrue(!forget.isFinishing());
	}

	@Test
	public void logOutTellsTheBackend() {
		// Marks the user online in the backend; logging out must remove that entry.
		loggedIn(PHONE).put("online", "Y");
		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.btn_setting_exit);
		untilExit("退出成功");
		assertNull(backend.users.get(PHONE).get("online"));
	}

	/** Runs the looper until the app ends its process after the toast, as MApplication.exit(0) does. */
	static void untilExit(String toast) {
		// Installs a SecurityManager whose checkExit throws, so the app's exit comes out of the
		// endless until as an exception; checkPermission is overridden to allow everything else.
		// The previous manager is restored in finally. A timeout still fails the test, because the
		// AssertionError it raises is not caught here.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			until(() -> false);
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(RuntimeEnvironment.getApplication() != null);
	}
}
