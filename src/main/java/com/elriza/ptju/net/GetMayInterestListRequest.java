/*
 * Fetches a job list for a phone number the caller supplies and hands the server reply to a
 * Handler. setParams fills the fields that getParamList later turns into form pairs, and
 * onHttpSuccess unwraps the JSON envelope. Each outcome reaches the handler as exactly one
 * Message.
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

public class GetMayInterestListRequest extends JSONRequest implements IRequestAction {

	/**
	 * The same handler also goes to super; this copy is the one the callbacks below post their
	 * Messages to.
	 */
	private Handler handler;
	private String phone;
	private String pageSize;
	private String page;

	public GetMayInterestListRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	public void setParams(String phone, String pageSize, String page) {
		this.phone = phone;
		this.pageSize = pageSize;
		this.page = page;
	}

	@Override
	public String getAction() {
		return GET_MAY_INTEREST_LIST;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			// If the body is not JSON or lacks "status" or "data", this throws and the handler
			// gets a what=1 message with a fixed text.
			JSONObject result = new JSONObject(str);
			String status = result.getString("status");
			// getString coerces numbers, so "status":0 also matches; e.g.
			// {"status":0,"data":[{"id":1}]} posts the text [{"id":1}] with the success code.
			if ("0".equals(status)) {
				String dataString = result.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = dataString;
				handler.sendMessage(msg);
			} else {
				// onHttpFailure ignores the status code argument, so every non-"0" status produces
				// the same fixed text.
				onHttpFailure(0, "获取数据失败");

			}
		} catch (JSONException e) {
			e.printStackTrace();
			onHttpFailure(0, "获取数据失败");
		}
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
		// TextUtils.isEmpty covers both null and "", so paging keys are left out when unset or
		// blank; phone is added even when it is null.
		if (!TextUtils.isEmpty(pageSize))
			nvps.add(new BasicNameValuePair("pageSize", pageSize));
		if (!TextUtils.isEmpty(page))
			nvps.add(new BasicNameValuePair("page", page));
		return nvps;
	}

}
