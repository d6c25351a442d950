/*
 * Requests the profile for the phone held by MApplication and posts the raw response body to a
 * Handler. Unlike the list requests here, onHttpSuccess does no JSON parsing and no status check,
 * so the receiver must read the envelope itself.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;

import com.elriza.ptju.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements com.elriza.ptju.IRequestAction, not the interface in this package.
 */
public class GetProfileRequest extends JSONRequest implements com.elriza.ptju.IRequestAction {
	private Handler handler;

	public GetProfileRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * This method is empty because the only parameter is read from MApplication in getParamList.
	 */
	public void setParams() {

	}

	@Override
	public String getAction() {
		return GET_PROFILE;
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
		// The caller's failure text passes through unchanged with the failure code.
		Message message = new Message();
		message.what = CommonData.HTTP_HANDLE_FAILE;
		message.obj = msg;
		handler.sendMessage(message);
	}

	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("phone", MApplication.getInstance()
				.getMyPhone()));
		return nvps;
	}

}
