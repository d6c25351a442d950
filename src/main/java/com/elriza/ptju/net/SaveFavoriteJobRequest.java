/*
 * Adds a job to the current user's favorites by posting the phone and the job id set through
 * setParams. On both outcomes it reads the server's msg field. Status "0" sends msg as
 * HTTP_HANDLE_SUCCESS, and any other status sends msg as HTTP_HANDLE_FAILE, so the handler
 * receives the server's own wording.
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

public class SaveFavoriteJobRequest extends JSONRequest implements IRequestAction {

	private Handler handler;
	private String jobId;
	public SaveFavoriteJobRequest(Handler mHandler) {
		super(mHandler);
		this.handler = mHandler;
	}

	public void setParams(String jobId) {
		this.jobId=jobId;

	}

	@Override
	public String getAction() {
		return SAVE_FAVORITE_JOB;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject jsonData = new JSONObject(str);
			String status = jsonData.getString("status");

			if ("0".equals(status)) {
				String data = jsonData.getString("msg");
				Message message = new Message();
				message.what = CommonData.HTTP_HANDLE_SUCCESS;
				message.obj = data;
				handler.sendMessage(message);

			} else {
				// If msg is absent here, getString throws and the catch below sends the fixed text
				// instead. The handler still gets one failure message.
				onHttpFailure(0, jsonData.getString("msg")  );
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
		params.add(new BasicNameValuePair("phone", MApplication.getInstance().getMyPhone()));
		params.add(new BasicNameValuePair("jobId", this.jobId));
		return params;
	}

}
