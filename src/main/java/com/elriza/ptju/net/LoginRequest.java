/*
 * Sends the phone and password given to setParams as name/value pairs, then forwards either the
 * raw response text or the failure message to the Handler passed at construction. getParamList
 * builds its list from the fields when it is called, so setParams must come before sending; fields
 * never set stay null.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录: what 0 carries the whole body, LoginActivity reads its status.
 */
public class LoginRequest extends JSONRequest implements IRequestAction {
	private Handler handler;

	private String phone;
	private String password;

	public LoginRequest(Handler handler) {
		super(handler);
		// The same Handler also goes to the base class; the callbacks below post through this
		// copy.
		this.handler = handler;
	}

	public void setParams(String phone, String password) {
		this.phone = phone;
		this.password = password;
	}

	@Override
	public String getAction() {
		return LOGIN;
	}

	@Override
	protected void onHttpSuccess(String str) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_SUCCESS;
		msg.obj = str;
		handler.sendMessage(msg);
	}

	@Override
	protected void onHttpFailure(int statuscode, String msg) {
		Message message = new Message();
		message.what = CommonData.HTTP_HANDLE_FAILE;
		message.obj = msg;
		handler.sendMessage(message);
	}

	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("phone", phone));
		nvps.add(new BasicNameValuePair("password", password));
		return nvps;
	}

}
