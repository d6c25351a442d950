/*
 * Asks the server to send a password-reset SMS code for a phone number. The phone is encrypted
 * with DESUtil before it goes into the form pairs, while the type is sent as given. The raw
 * response body is passed to a Handler without any status check.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;

import com.elriza.ptju.utils.DESUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetResetPwdCodeRequest extends JSONRequest implements IRequestAction {

	private Handler handler;
	private String phone;
	private String type;

	public GetResetPwdCodeRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	public void setParams(String phone, String type) {
		this.phone = phone;
		this.type = type;
	}

	@Override
	public String getAction() {
		return GET_RESET_PWD_SMS_CODE;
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
		// The phone is encrypted each time the pairs are built, so it must be set through
		// setParams first.
		nvps.add(new BasicNameValuePair("phone", DESUtil
				.encryptDES(phone)));
		nvps.add(new BasicNameValuePair("type", type));
		return nvps;
	}

}
