/*
 * Fetches the details of one job, given by jobId, for the current user and reports the result to a
 * Handler. setParams stores the id. getParamList sends the phone number read from MApplication
 * together with that id. A reply with "status" "0" posts its raw "data" string as
 * HTTP_HANDLE_SUCCESS. Other statuses, or a JSONException while reading the reply, post
 * HTTP_HANDLE_FAILE with a fixed message.
 */
package com.elriza.ptju.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elriza.ptju.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 获取职位详细信息
 */
public class GetJobDetailRequest extends JSONRequest implements	IRequestAction {

	private Handler handler;
	private String jobId;
	
	public GetJobDetailRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * Must run before the parameters are built; otherwise jobId is still null when it is sent.
	 */
	public void setParams(String jobId) {
		this.jobId = jobId;

	}
	
	@Override
	public String getAction() {
		return GET_JOB_DETAILS;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject mJsonObject = new JSONObject(str);
			String status = mJsonObject.getString("status");
			if ("0".equals(status)) {
				String data = mJsonObject.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = data;
				handler.sendMessage(msg);
			} else {
				// A non-zero status never reaches the receiver as its own value; only the fixed
				// failure text does.
				onHttpFailure(0, "获取数据失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onHttpFailure(0, "获取数据失败");
		}
	}

	/**
	 * 更新UI
	 */
	@Override
	protected void onHttpFailure(int errorNo, String strMsg) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_FAILE;
		msg.obj = strMsg;
		handler.sendMessage(msg);
	}

	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", MApplication.getInstance()
				.getMyPhone()));
		// The jobId key is always included, with no emptiness check, unlike the optional paging
		// keys in the list requests.
		params.add(new BasicNameValuePair("jobId",jobId));
		return params;
	}

}
