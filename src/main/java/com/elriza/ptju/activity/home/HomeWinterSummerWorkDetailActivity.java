/*
 * Shows one winter or summer job's details, with a collect icon in the title bar. Of the bottom
 * menus, only the first reacts to taps: it highlights itself and shows or hides the bidding
 * layout.
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

/**
 * 寒暑假工详情
 */
public class HomeWinterSummerWorkDetailActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_bottom_menu1;
	private TextView tv_bottom_menu2;
	private TextView tv_bottom_menu3;
	private TextView tv_bottom_menu4;
	private Context mContext;
	private LinearLayout layout_bidding;
	private TextView tvMenu;
	
	@Override
	public int getLayoutId() {
		mContext = HomeWinterSummerWorkDetailActivity.this;
		return R.layout.activity_home_winter_summer_details;
	}

	@Override
	public void initHolder() {
		this.setSubPageTitle("寒暑工详情",false,true);
		tv_bottom_menu1 = (TextView) findViewById(R.id.tv_bottom_menu1);
		tv_bottom_menu2 = (TextView) findViewById(R.id.tv_bottom_menu2);
		tv_bottom_menu3 = (TextView) findViewById(R.id.tv_bottom_menu3);
		tv_bottom_menu4 = (TextView) findViewById(R.id.tv_bottom_menu4);
		layout_bidding = (LinearLayout) findViewById(R.id.layout_bidding);
		// The icon is made visible, but no click listener is set on it here.
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setBackgroundResource(R.drawable.icon_collect);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void bindListener() {
		tv_bottom_menu1.setOnClickListener(this);
		tv_bottom_menu2.setOnClickListener(this);
		// The fourth bottom menu gets no listener.
		tv_bottom_menu3.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == tv_bottom_menu1){
			// The highlight is set on every tap and never reset, so it stays after the layout is
			// hidden again.
			tv_bottom_menu1.setBackgroundResource(R.drawable.select_bg);
			// Any state other than GONE, including INVISIBLE, is switched to GONE.
			if(layout_bidding.getVisibility() == View.GONE){
				layout_bidding.setVisibility(View.VISIBLE);
			}else{
				layout_bidding.setVisibility(View.GONE);
			}
		}
	}

}
