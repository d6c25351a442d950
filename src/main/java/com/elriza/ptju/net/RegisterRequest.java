/*
 * Sends the phone, password and smsCode given to setParams as name/value pairs, then forwards the
 * raw response text or the failure message to the Handler passed at construction. The list is
 * built from the fields at the moment getParamList runs, so setParams must be called before
 * sending, and fields never set stay null.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册: what 0 carries the whole body, RegisterActivity reads its status and msg.
 */
public class RegisterRequest extends JSONRequest implements IRequestAction {
	private Handler handler;

	private String phone;
	private String password;
	private String smsCode;

	public RegisterRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	public void setParams(String phone, String password, String smsCode) {
		this.phone = phone;
		this.password = password;
		this.smsCode = smsCode;
	}

	@Override
	public String getAction() {
		return REGISTER;
	}

	@Override
	protected void onHttpSuccess(String str) {
		// A new Message is sent from the request thread; the Handler delivers it on its own
		// looper, where obj is read as the body string.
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
		nvps.add(new BasicNameValuePair("smsCode", smsCode));
		return nvps;
	}

}
