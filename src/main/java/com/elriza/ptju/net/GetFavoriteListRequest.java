/*
 * Fetches one page of the current user's favorites list and reports the result to a Handler.
 * setParams stores optional paging strings. getParamList always sends the phone number from
 * MApplication and adds pageSize and page only when each is non-empty. A JSON reply with "status"
 * "0" has its "data" string posted as HTTP_HANDLE_SUCCESS. A different status, a missing key, or
 * malformed JSON is posted as HTTP_HANDLE_FAILE.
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

/**
 * Desc: 获取 收藏列表
 */
public class GetFavoriteListRequest extends JSONRequest implements
		IRequestAction {

	private Handler handler;
	private String pageSize; // 每页数量
	private String page; // 当前页码

	public GetFavoriteListRequest(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	/**
	 * Calling setParams again replaces both values; there is no default, so an omitted value
	 * simply leaves that key out of the request.
	 */
	public void setParams(String pageSize, String page) {
		this.pageSize = pageSize;
		this.page = page;

	}

	@Override
	public String getAction() {
		return GET_FAVORITE_LIST;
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
				// The same fixed message is used as in the catch block, so the receiver cannot
				// tell a server refusal from a parse error.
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
		// For example, setParams("20", "1") sends phone, pageSize=20 and page=1, while
		// setParams("", "") sends only phone.
		if (!TextUtils.isEmpty(pageSize)) {
			params.add(new BasicNameValuePair("pageSize", pageSize));
		}
		if (!TextUtils.isEmpty(page)) {
			params.add(new BasicNameValuePair("page", page));
		}
		return params;
	}

}
