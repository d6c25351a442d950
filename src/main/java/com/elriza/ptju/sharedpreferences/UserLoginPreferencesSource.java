/*
 * Wraps one SharedPreferences file that holds login data. getInstance builds a shared instance
 * lazily, and the public constructors open the same named file from any Context or take a ready
 * SharedPreferences. Writes go through setStringValue, which commits each key at once, and reads
 * go through getStringValue. As a result, SendData and getPhone share the "phone" key with any
 * other code that writes it directly, as the tests do.
 */
package com.elriza.ptju.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elriza.ptju.MApplication;
import com.elriza.ptju.model.LoginBean;

public class UserLoginPreferencesSource {
	private SharedPreferences setting;

	/**
	 * Not final. It is read when getInstance first builds the instance or when the Context
	 * constructor runs, so changing it later leaves existing instances on the old file.
	 */
	public static String PrefferenceName = "UserPrefrences";
	public final static String ujson = "ujson";

	private static UserLoginPreferencesSource uPref = null;

	/**
	 * Lazily creates the single instance on first call, backed by the "UserPrefrences" preferences
	 * file opened in private mode.
	 */
	public static UserLoginPreferencesSource getInstance() {

		if (uPref == null) {
			// The first call needs MApplication's instance to exist already, since the preferences
			// come from its application context.
			uPref = new UserLoginPreferencesSource(MApplication.getInstance()
					.getApplicationContext()
					.getSharedPreferences(PrefferenceName, Context.MODE_PRIVATE));
		}
		return uPref;
	}

	public UserLoginPreferencesSource(SharedPreferences setting) {
		this.setting = setting;

	}

	public UserLoginPreferencesSource(Context context) {
		this(context.getSharedPreferences(PrefferenceName, Context.MODE_PRIVATE));
	}

	/**
	 * 保存登录用户的手机号和密码
	 */
	public void SendData(LoginBean bean) {
		// These are two separate commits, phone first. If the password write fails, the stored
		// phone has already changed.
		setStringValue("phone", bean.getUsercode());
		setStringValue("password", bean.getPassword());
	}

	public String getPhone() {
		return getStringValue("phone");
	}

	public String getDefaultCvId() {
		return getStringValue("defaultCvId");
	}

	/**
	 * 设置偏好设置值
	 * 
	 * @param key
	 * @param value
	 */
	public void setStringValue(String key, String value) {
		SharedPreferences.Editor editor = setting.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}

	/**
	 * 获取偏好设置值
	 * 
	 * @param key
	 * @return
	 */
	public String getStringValue(String key) {
		// A missing key reads as "", never null, so callers should test for emptiness rather than
		// null.
		if (setting != null) {
			return setting.getString(key, "");
		} else {
			// Reached only when the instance was built with a null SharedPreferences.
			return "";
		}
	}

}
