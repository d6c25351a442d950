/*
 * Shows a list fetched from the server through GetYolkPieListRequest. initData creates the
 * adapter, starts the request and attaches the adapter to the list view. pieHandler turns the JSON
 * array reply into one string map per item and hands the whole list to the adapter. A failed or
 * malformed reply only shows a toast.
 */
package com.elriza.ptju.activity.party;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.ClassConversationListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetYolkPieListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ClassConversationActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	
	private ListView lv_my_small_party_content;
	private ClassConversationListAdapter adapter;
	
	private TextView tvMenu;//菜单选择
	
	/**
	 * Reused for every reply: it is cleared and refilled, never replaced.
	 */
	private List<Map<String, String>> conversationList = new ArrayList<Map<String, String>>();

	/**
	 * Each array element must have all seven keys, because getString throws on a missing key. That
	 * ends the loop with the toast, and the adapter is not notified of the items parsed so far.
	 */
	private android.os.Handler pieHandler = new android.os.Handler() {
		public void handleMessage(Message mag) {
			switch (mag.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				try {
					// Clearing first makes a repeated reply replace the old rows instead of
					// appending to them.
					conversationList.clear();
					JSONArray arry=new JSONArray(mag.obj.toString());
					for(int i=0;i<arry.length();i++)
					{
						JSONObject object= arry.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", object.getString("id"));
						map.put("nickname", object.getString("nickname"));
						map.put("gender", object.getString("gender"));
						map.put("avatar", object.getString("avatar"));
						map.put("score", object.getString("score"));
						map.put("slogan", object.getString("slogan"));
						map.put("title", object.getString("title"));
						conversationList.add(map);
					}
					// An empty array still reaches here, giving the adapter an empty list.
					adapter.setData(conversationList);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					playShortToast("获取蛋黄派列表失败");
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast("获取蛋黄派列表失败");
				break;
			default:
				break;
			}
		}
	};
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_class_conversation;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("下课聊", false);
		lv_my_small_party_content = (ListView) findViewById(R.id.lv_my_small_party_content);
		
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setBackgroundResource(R.drawable.icon_menu);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		// The adapter is built before the request goes out, so it exists by the time pieHandler
		// calls setData on it.
		adapter = new ClassConversationListAdapter(mContext);
		getClassConversationListFromServer();
		lv_my_small_party_content.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	private void getClassConversationListFromServer() {
		GetYolkPieListRequest mRequest = new GetYolkPieListRequest(pieHandler);
		mRequest.sendRequest();
	}
}
