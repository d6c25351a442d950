/*
 * Removes a favourite for the logged-in user. setParams stores the id, and getParamList sends it
 * with the phone. On status "0" the Handler receives the data field as text. Other statuses and
 * parse errors both send a failure message with a fixed text.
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

public class DeleteFavoriteRequest extends JSONRequest implements IRequestAction {
	private Handler handler;
	private String favoriteId;

	public DeleteFavoriteRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	public void setParams(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	@Override
	public String getAction() {
		return DELETE_FAVORITE;
	}

	@Override
	protected void onHttpSuccess(String str) {
		try {
			Log.i("onHttpSuccess********str===", str);
			JSONObject json = new JSONObject(str);
			String status = json.getString("status");
			// status is read with getString, so both 0 and "0" in the JSON count as success.
			if ("0".equals(status)) {
				String data = json.getString("data");
				Message msg = new Message();
				msg.what = CommonData.HTTP_HANDLE_SUCCESS;
				msg.obj = data;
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
	protected void onHttpFailure(int errorCode, String why) {
		Message msg = new Message();
		msg.what = CommonData.HTTP_HANDLE_FAILE;
		msg.obj = why;
		handler.sendMessage(msg);
	}

	@Override
	protected List<NameValuePair> getParamList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", MApplication.getInstance().getMyPhone()));
		// The stored id is sent under the key jobId; no parameter named favoriteId is sent.
		params.add(new BasicNameValuePair("jobId", favoriteId));
		return params;
	}
}
