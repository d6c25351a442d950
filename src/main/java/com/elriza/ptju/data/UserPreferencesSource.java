package com.elriza.ptju.data;

import android.content.SharedPreferences;

import com.elriza.ptju.MApplication;

public class UserPreferencesSource {
	private SharedPreferences setting;

	public static String PrefferenceName = "UserPrefrences";
	public final static String ujson = "ujson";

	private static UserPreferencesSource uPref = null;

	/**
	 * Lazily creates the single instance on first call, backed by the "UserPrefrences" preferences
	 * file opened in private mode (0).
	 */
	public static UserPreferencesSource getInstance() {

		if (uPref == null) {
			uPref = new UserPreferencesSource(MApplication.getInstance()
					.getApplicationContext()
					.getSharedPreferences(PrefferenceName, 0));
		}
		return uPref;
	}

	private UserPreferencesSource(SharedPreferences setting) {
		this.setting = setting;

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
			return "";
		}
	}

}
