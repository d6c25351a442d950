/*
 * Lists the user's small parties fetched through GetMySmallPartyListRequest. initData creates the
 * adapter, starts the request and attaches the adapter. pieHandler parses the JSON array reply
 * into string maps with five keys each. The menu icon opens DialogActivity, tagged so it knows it
 * was opened from this screen.
 */
package com.elriza.ptju.activity.party;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MySmallPartyListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetMySmallPartyListRequest;
import com.elriza.ptju.view.DialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MySmallPartyActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	
	private ListView lv_my_small_party_content;
	private MySmallPartyListAdapter adapter;
	
	private TextView tvMenu;//菜单选择
	
	/**
	 * Shared between the handler and the adapter. It is cleared and refilled on each successful
	 * reply rather than replaced.
	 */
	private List<Map<String, String>> partyList = new ArrayList<Map<String, String>>();

	/**
	 * Each element needs id, location, dateTime, type and title. A missing key throws
	 * JSONException, which ends the loop with the failure toast before the adapter is notified.
	 */
	private android.os.Handler pieHandler = new android.os.Handler() {
		public void handleMessage(Message mag) {
			switch (mag.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				try {
					// Clearing first makes a second reply replace the rows instead of appending to
					// them.
					partyList.clear();
					JSONArray arry=new JSONArray(mag.obj.toString());
					for(int i=0;i<arry.length();i++)
					{
						JSONObject object= arry.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", object.getString("id"));
						map.put("location", object.getString("location"));
						map.put("dateTime", object.getString("dateTime"));
						map.put("type", object.getString("type"));
						map.put("title", object.getString("title"));
						partyList.add(map);
					}
					adapter.setData(partyList);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					playShortToast("获取小派列表失败");
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast("获取小派列表失败");
				break;
			default:
				break;
			}
		}
	};
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_my_small_party;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("我的小派对", false,true);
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
		// The adapter is created before the request is sent, so pieHandler finds it when the reply
		// arrives.
		adapter = new MySmallPartyListAdapter(mContext);
		getPartyListFromServer();
		lv_my_small_party_content.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		tvMenu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == tvMenu){
			Intent mIntent = new Intent(mContext, DialogActivity.class);
			// The extra "from" = "smallparty" tells DialogActivity which screen opened it.
			mIntent.putExtra("from", "smallparty");
			startActivity(mIntent);
		}
	}

	private void getPartyListFromServer() {
		GetMySmallPartyListRequest mRequest = new GetMySmallPartyListRequest(pieHandler);
		mRequest.sendRequest();
	}
}
