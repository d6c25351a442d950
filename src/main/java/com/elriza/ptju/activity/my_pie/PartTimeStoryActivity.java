/*
 * Lists part-time stories through PartTimeStoryListAdapter. Tapping a row opens
 * PartTimeStoryDetailsActivity. The menu button, labelled in initHolder, opens
 * PublishStoryActivity with an extra naming this screen.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.PartTimeStoryListAdapter;

public class PartTimeStoryActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	
	private ListView part_time_story_lv;
	private PartTimeStoryListAdapter adapter;
	private TextView tvMenu;
	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_parttime_story;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("兼职故事", false, true);
		
		part_time_story_lv = (ListView)findViewById(R.id.part_time_story_lv);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setText("发表兼职");
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		adapter = new PartTimeStoryListAdapter(mContext);
		// The adapter is built from mContext, which getLayoutId sets, so getLayoutId must run
		// first.
		part_time_story_lv.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		tvMenu.setOnClickListener(this);
		
		part_time_story_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The details screen is opened without extras, so it gets nothing identifying the
				// tapped row.
				Intent mIntent = new Intent(mContext, PartTimeStoryDetailsActivity.class);
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == tvMenu) {
			Intent mIntent = new Intent(mContext, PublishStoryActivity.class);
			// The "from" extra carries this screen's class name as a plain string.
			mIntent.putExtra("from", "PartTimeStoryActivity");
			startActivity(mIntent);
		}
	}
}
