/*
 * Switches between two panels with the top menu items. The first shows layout_msg with its comment
 * list, and the second shows the friend list. selectTitle keeps one indicator lit under the active
 * tab. initData attaches a fresh adapter to each list view.
 */
package com.elriza.ptju.activity.party;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MyCommentListAdapter;
import com.elriza.ptju.adapter.MyFriendListAdapter;

public class FriendPieActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	private ListView lv_parttime_pie_details;
	private TextView tv_top_menu1;
	private TextView tv_top_menu2;
	// 切换关注和评论的布局
	private LinearLayout layout_msg;
	private String type;
	// 顶部菜单的指示器
	private View view_indicator1;
	private View view_indicator2;
	/**
	 * Adapter for lv_parttime_pie_details, shown on tab 2.
	 */
	private MyFriendListAdapter mAdapter;
	// 评论列表
	private MyCommentListAdapter adapter;
	private ListView lv_my_comment;
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_friend_pie;
	}
	@Override
	public void initHolder() {
		setSubPageTitle("好派友", false);
		lv_parttime_pie_details = (ListView) findViewById(R.id.lv_parttime_pie_details);
		tv_top_menu1 = (TextView) findViewById(R.id.tv_top_menu1);
		tv_top_menu2 = (TextView) findViewById(R.id.tv_top_menu2);
		layout_msg = (LinearLayout) findViewById(R.id.layout_msg);
		view_indicator1 = findViewById(R.id.view_indicator1);
		view_indicator2 = findViewById(R.id.view_indicator2);
		lv_my_comment = (ListView) findViewById(R.id.lv_my_comment);
	}
	@Override
	public void initLayoutParams() {
		
	}
	@Override
	public void initData() {
		getIntent().getExtras();
		mAdapter = new MyFriendListAdapter(mContext);
		lv_parttime_pie_details.setAdapter(mAdapter);
		adapter = new MyCommentListAdapter(mContext);
		lv_my_comment.setAdapter(adapter);
	}
	@Override
	public void bindListener() {
		tv_top_menu1.setOnClickListener(this);
		tv_top_menu2.setOnClickListener(this);
		lv_parttime_pie_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if(v == tv_top_menu1){
			selectTitle(1);
		}else if(v == tv_top_menu2){
			selectTitle(2);
		}
	}
	@SuppressLint("ResourceAsColor")
	private void selectTitle(int page) {
		// Both indicators are hidden first, so exactly one is lit after a valid page. Any page
		// other than 1 or 2 leaves both hidden and the panels unchanged.
		view_indicator2.setVisibility(View.INVISIBLE);
		view_indicator1.setVisibility(View.INVISIBLE);
		
		switch (page) {
		case 1:
			view_indicator1.setVisibility(View.VISIBLE);
			layout_msg.setVisibility(View.VISIBLE);
			lv_parttime_pie_details.setVisibility(View.GONE);
			break;
		case 2:
			view_indicator2.setVisibility(View.VISIBLE);
			lv_parttime_pie_details.setVisibility(View.VISIBLE);
			layout_msg.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
}
