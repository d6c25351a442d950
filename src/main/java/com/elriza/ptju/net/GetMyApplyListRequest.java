/*
 * Requests an apply list one page at a time for the phone held by MApplication and posts the reply
 * to a Handler. Only the paging values go through setParams, because the phone is read when the
 * parameters are built. A "0" status forwards the "data" field; other statuses and parse errors
 * forward a fixed failure text.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elriza.ptju.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyApplyListRequest extends JSONRequest implements IRequestAction {

	private Handler handler;
	private String pageSize;
	private String page;

	public GetMyApplyListRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * Either argument may be null or empty, and that key is then left out of the request.
	 */
	public void setParams(String pageSize, String page) {
		this.pageSize = pageSize;
		this.page = page;
	}

	@Override
	public String getAction() {
		return GET_MY_APPLY_LIST;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			// If the body is not JSON or lacks "status" or "data", the handler gets a what=1
			// message with a fixed text.
			JSONObject result = new JSONObject(str);
			String status = result.getString("status");
			if ("0".equals(status)) {
				String dataString = result.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = dataString;
				// sendMessage queues the Message for the handler's Looper thread, which may differ
				// from the thread running this callback, so the receiver handles it there.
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
		// The phone is read from MApplication each time getParamList runs rather than being stored
		// in a field.
		nvps.add(new BasicNameValuePair("phone", MApplication.getInstance()
				.getMyPhone()));
		if (!TextUtils.isEmpty(pageSize))
			nvps.add(new BasicNameValuePair("pageSize", pageSize));
		if (!TextUtils.isEmpty(page))
			nvps.add(new BasicNameValuePair("page", page));
		return nvps;
	}

}
