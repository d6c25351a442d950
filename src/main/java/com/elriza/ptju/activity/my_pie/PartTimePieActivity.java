/*
 * Shows a three-tab screen over one list. Each tab click goes through selectTitle, which restyles
 * the tabs and decides whether the list or the empty-list reminder is visible. Tapping any row
 * opens UserResumeActivity with "type" set to "2". The list is bound in initData to a
 * StayCommentListAdapter, and no data is passed to it here.
 */
package com.elriza.ptju.activity.my_pie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.StayCommentListAdapter;

public class PartTimePieActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private TextView tv_top_menu1, tv_top_menu2, tv_top_menu3;

	private String type;

	private ListView lv_parttime_pie_details;
	private StayCommentListAdapter mAdapter;
	private LinearLayout layout_list_null_remind;// 空列表提示语

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_parttime_pie_details;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("兼职派", false);

		lv_parttime_pie_details = (ListView) findViewById(R.id.lv_parttime_pie_details);
		tv_top_menu1 = (TextView) findViewById(R.id.tv_top_menu1);
		tv_top_menu2 = (TextView) findViewById(R.id.tv_top_menu2);
		tv_top_menu3 = (TextView) findViewById(R.id.tv_top_menu3);
		layout_list_null_remind = (LinearLayout) findViewById(R.id.layout_list_null_remind);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		Bundle mBundle = getIntent().getExtras();

		mAdapter = new StayCommentListAdapter(mContext);
		lv_parttime_pie_details.setAdapter(mAdapter);
	}

	@Override
	public void bindListener() {
		tv_top_menu1.setOnClickListener(this);
		tv_top_menu2.setOnClickListener(this);
		tv_top_menu3.setOnClickListener(this);

		// Every row opens the same screen, and neither the position nor the id is passed on.
		lv_parttime_pie_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent mIntent = new Intent(mContext, UserResumeActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("type", "2");
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			}
		});
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Maps each tab view to its 1-based index for selectTitle. Clicks from any other view do
		// nothing.
		if (v == tv_top_menu1) {
			selectTitle(1);
		} else if (v == tv_top_menu2) {
			selectTitle(2);
		} else if (v == tv_top_menu3) {
			selectTitle(3);
		}
	}

	/**
	 * Highlights tab i and sets whether the list or the empty-list reminder is shown.
	 */
	@SuppressLint("ResourceAsColor")
	private void selectTitle(int i) {
		// All three tabs are first reset to the unselected look, so only the chosen tab ends up
		// highlighted, whichever tab was selected before.
		tv_top_menu1.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu1.setTextColor(getResources().getColor(R.color.dark_grey_text));
		tv_top_menu2.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu2.setTextColor(getResources().getColor(R.color.dark_grey_text));
		tv_top_menu3.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu3.setTextColor(getResources().getColor(R.color.dark_grey_text));

		// Tab 1 hides the list and shows the reminder, while tabs 2 and 3 show the list. Any other
		// value leaves every tab unselected and the visibility unchanged.
		switch (i) {
		case 1:
			tv_top_menu1.setBackgroundResource(R.drawable.select_bg);
			tv_top_menu1.setTextColor(getResources().getColor(R.color.white));

			lv_parttime_pie_details.setVisibility(View.GONE);
			layout_list_null_remind.setVisibility(View.VISIBLE);
			break;
		case 2:
			tv_top_menu2.setBackgroundResource(R.drawable.select_bg);
			tv_top_menu2.setTextColor(getResources().getColor(R.color.white));

			lv_parttime_pie_details.setVisibility(View.VISIBLE);
			layout_list_null_remind.setVisibility(View.GONE);
			break;
		case 3:
			tv_top_menu3.setBackgroundResource(R.drawable.select_bg);
			tv_top_menu3.setTextColor(getResources().getColor(R.color.white));

			lv_parttime_pie_details.setVisibility(View.VISIBLE);
			layout_list_null_remind.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
