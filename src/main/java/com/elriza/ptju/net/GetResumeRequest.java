/*
 * Submits a job application through the APPLY_JOB action and reports the outcome to a Handler. The
 * sender's phone comes from MApplication, while the job, send mode and resume id come from
 * setParams. The JSON envelope is checked for status "0" before the "data" text is forwarded.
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

public class GetResumeRequest extends JSONRequest implements IRequestAction {

	private Handler handler;
	/** 作业ID **/
	private String jobId;
	/** 发送方式 */
	private String sendType;

	/** 简历ID */
	private String cvId;

	public GetResumeRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * jobId is always sent. sendType and cvId are optional and are dropped from the request when
	 * null or empty.
	 */
	public void setParams(String jobId, String sendType, String cvId) {
		this.jobId = jobId;
		this.sendType = sendType;
		this.cvId = cvId;
	}

	@Override
	public String getAction() {
		return APPLY_JOB;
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
				handler.sendMessage(msg);
			} else {
				// Any non-"0" status reaches the caller only as the fixed failure text, so the
				// server's own status value is lost here.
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

		nvps.add(new BasicNameValuePair("phone", MApplication.getInstance()
				.getMyPhone()));

		nvps.add(new BasicNameValuePair("jobId", jobId));

		// Example: setParams("12", "", "7") sends phone, jobId=12 and cvId=7, with no sendType
		// key.
		if (!TextUtils.isEmpty(sendType))
			nvps.add(new BasicNameValuePair("sendType", sendType));
		if (!TextUtils.isEmpty(cvId))
			nvps.add(new BasicNameValuePair("cvId", cvId));
		return nvps;
	}

}
