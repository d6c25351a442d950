/*
 * Shows a list of party experts fetched from the server and opens a person's resume screen when a
 * row is tapped. initData builds the adapter and sends one request whose reply reaches pieHandler.
 * On success the handler rebuilds partyExpertList from a JSON array and hands it to the adapter;
 * on failure it only shows a toast. The click listener reads ids from that same list, so row
 * positions must stay in step with partyExpertList's order.
 */
package com.elriza.ptju.activity.party;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.PartyExpertListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetPartyExpertListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description ：派对达人
 */
@SuppressLint("HandlerLeak")
public class PartyExpertActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private TextView tvMenu;
	private ListView lv_party_expert_list;
	private PartyExpertListAdapter mAdapter;
	private List<Map<String, String>> partyExpertList = new ArrayList<>();
	/**
	 * Receives the request's outcome. The list is cleared first, so each successful reply replaces
	 * the rows instead of appending to them. Every key is read with getString, which throws
	 * JSONException when a key is absent, so one incomplete object cancels the whole update and
	 * shows the failure toast.
	 */
	private Handler pieHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				try {
					partyExpertList.clear();
					JSONArray arry = new JSONArray(msg.obj.toString());
					for (int i = 0; i < arry.length(); i++) {
						JSONObject object = arry.getJSONObject(i);
						Map<String, String> map = new HashMap<>();
						map.put("id", object.getString("id"));
						map.put("nickname", object.getString("nickname"));
						map.put("gender", object.getString("gender"));
						map.put("avatar", object.getString("avatar"));
						map.put("score", object.getString("score"));
						map.put("slogan", object.getString("slogan"));
						map.put("realName", object.getString("realName"));
						partyExpertList.add(map);
					}
					mAdapter.setData(partyExpertList);
					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					playShortToast("获取派对达人列表失败");
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast("获取派对达人列表失败");
				break;
			}
		}

	};

	@Override
	public int getLayoutId() {
		// mContext is assigned here rather than in initData, so building the adapter in initData
		// depends on getLayoutId having been called first.
		mContext = this;
		return R.layout.activity_party_expert;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("派对达人", false);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setBackgroundResource(R.drawable.icon_refresh);
		lv_party_expert_list = (ListView) findViewById(R.id.lv_party_expert_list);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		// The adapter is created before the request goes out, so the handler has an adapter to
		// fill when the reply arrives.
		mAdapter = new PartyExpertListAdapter(mContext);
		getPartyExpertListFromServer();
		lv_party_expert_list.setAdapter(mAdapter);
	}

	@Override
	public void bindListener() {
		lv_party_expert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every row opens the same screen, with the tapped row's id.
				Intent mIntent = new Intent(mContext, LookPersonResumeActivity.class);
				mIntent.putExtra("id", partyExpertList.get(position).get("id"));
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	private void getPartyExpertListFromServer() {
		GetPartyExpertListRequest request = new GetPartyExpertListRequest(pieHandler);
		request.setParams("all");
		request.sendRequest();
	}
}
