/*
 * Shows a list backed by HomeActivityListAdapter under the activities title. Nothing here gives
 * the adapter data or handles clicks. getLayoutId stores the activity as mContext, which initData
 * later uses to build the adapter, so getLayoutId must run first.
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.HomeActivityListAdapter;

/** 
 * 
 * @ClassName: HomeActivityActivity
 * @Description: 活动
 *
 */
public class HomeActivityActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private ListView lv_my_small_party_content;
	private HomeActivityListAdapter adapter;

	@Override
	public int getLayoutId() {
		mContext=this;
		return R.layout.activity_home_activity;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("活动", false);
		lv_my_small_party_content=(ListView)findViewById(R.id.lv_my_small_party_content);
		
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		// The adapter gets only a context, so any rows it shows come from the adapter itself.
		adapter=new HomeActivityListAdapter(mContext);
		lv_my_small_party_content.setAdapter(adapter);
		
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void onClick(View v) {

	}

}
