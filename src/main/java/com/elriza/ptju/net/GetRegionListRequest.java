/*
 * Loads the child regions of a given parent and forwards the reply to a Handler. Unlike most
 * requests in this package it sends no phone, only the parentId set through setParams. A "0"
 * status posts the "data" text; any other status or a parse error posts a fixed failure text.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionListRequest extends JSONRequest implements IRequestAction {

	private Handler handler;
	private String parentId;

	public GetRegionListRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * Passing null still produces a parentId pair, because getParamList adds it unconditionally.
	 */
	public void setParams(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public String getAction() {
		return GET_REGION_LIST;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			// If the body is not JSON or lacks "status" or "data", the handler gets a what=1
			// message with a fixed text.
			JSONObject result = new JSONObject(str);
			String status = result.getString("status");
			// On success msg.obj is a String rather than a parsed object, so the receiver must
			// build its own JSON from it.
			if ("0".equals(status)) {
				String dataString = result.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = dataString;
				handler.sendMessage(msg);
			} else {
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
		nvps.add(new BasicNameValuePair("parentId", parentId));
		return nvps;
	}

}
