/*
 * Shows a list backed by PartTimeStoryListAdapter under a title with a menu slot. No data is
 * requested here, no listener is bound, and the menu view is only looked up.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.PartTimeStoryListAdapter;

public class PartTimeDraftActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	
	private ListView lv_my_collect;
	private PartTimeStoryListAdapter adapter;
	private TextView tvMenu;
	
	@Override
	public int getLayoutId() {
		// mContext is assigned here, and initData builds the adapter from it, so this must run
		// before initData.
		mContext = this;
		return R.layout.activity_parttime_draft;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("兼职故事", false, true);
		
		lv_my_collect = (ListView)findViewById(R.id.lv_my_collect);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		adapter = new PartTimeStoryListAdapter(mContext);
		lv_my_collect.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void onClick(View v) {

	}
}
