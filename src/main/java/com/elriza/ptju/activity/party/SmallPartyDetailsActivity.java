/*
 * Shows small-party details as a list backed by MySmallPartyListAdapter, with a menu icon in the
 * title bar. The adapter is built in initData from the context saved in getLayoutId, so that
 * method must run first.
 */
package com.elriza.ptju.activity.party;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MySmallPartyListAdapter;

public class SmallPartyDetailsActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private TextView tvMenu;
	private MySmallPartyListAdapter adapter;
	private ListView lv_my_small_party_content;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_small_party_details;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("小派对详情", false, true);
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
		// No data is passed to the adapter here; the list shows whatever rows the adapter supplies
		// on its own.
		adapter = new MySmallPartyListAdapter(mContext);
		lv_my_small_party_content.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public void onClick(View v) {
	}
}
