/*
 * Updates the user's profile with a phone, real name, field id and optional student card. All of
 * these come from setParams rather than from MApplication. On a 200 reply with status "0", the
 * server's msg string goes to the handler as HTTP_HANDLE_SUCCESS. Otherwise, or on unparsable
 * JSON, a fixed failure text goes as HTTP_HANDLE_FAILE.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateProfileRequest   extends JSONRequest implements IRequestAction {

	private Handler handler;
	private String phone;
	private String realName;
	private String fieldId;
	private String studentCard;

	public UpdateProfileRequest(Handler mHandler) {
		super(mHandler);
		this.handler = mHandler;
	}

	public void setParams(String phone, String realName, String fieldId,  String studentCard) {

		this.phone = phone;
		this.realName = realName;
		this.fieldId = fieldId;
		this.studentCard = studentCard;

	}

	@Override
	public String getAction() {
		return UPDATEPROFILE;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject jsonData = new JSONObject(str);
			String status = jsonData.getString("status");

			// data must be present even though only msg is sent. getString throws when data is
			// missing, which sends the failure text even though status was "0".
			if ("0".equals(status)) {
				String data = jsonData.getString("data");
				String msg = jsonData.getString("msg");

				Message message = new Message();
				message.what = CommonData.HTTP_HANDLE_SUCCESS;
				message.obj = msg;
				handler.sendMessage(message);

			} else {
				onHttpFailure(0, "获取数据失败");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			onHttpFailure(0, "获取数据失败");
		}
	}

	@Override
	protected void onHttpFailure(int which, String str) {
		Message message = new Message();
		message.what = CommonData.HTTP_HANDLE_FAILE;
		message.obj = str;
		handler.sendMessage(message);
	}

	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", this.phone));
		params.add(new BasicNameValuePair("realName", this.realName));
		params.add(new BasicNameValuePair("fieldId", this.fieldId));
		// The student card pair is left out entirely when it is null or empty. For example,
		// setParams(p, n, f, "") posts three fields instead of four.
		if (!TextUtils.isEmpty(this.studentCard)) {
			params.add(new BasicNameValuePair("studentCard", this.studentCard));
		}

		return params;
	}

}
