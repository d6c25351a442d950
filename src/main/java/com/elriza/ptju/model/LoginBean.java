/*
 * Keeps the current login's usercode and password in one instance, shared through getInstance.
 */
package com.elriza.ptju.model;

/**
 * 当前登录用户：usercode 是手机号。
 */
public class LoginBean {

	/**
	 * Created when the class loads, so getInstance never returns null; both fields stay null until
	 * they are set.
	 */
	private static LoginBean instance = new LoginBean();

	private String usercode;
	private String password;

	public static LoginBean getInstance() {
		return instance;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
