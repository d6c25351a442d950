/*
 * Sets up a screen titled 筛选小派对 with a visible 完成 menu. No data is loaded and no listeners are
 * bound, so taps on the menu do nothing.
 */
package com.elriza.ptju.activity.party;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

public class FiltrateSmallPartyActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	private TextView tvMenu;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_filtrate_small_party;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("筛选小派对", false,true);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setText("完成");
	}
	@Override
	public void initLayoutParams() {
		
	}
	@Override
	public void initData() {
	}
	@Override
	public void bindListener() {
		
	}
	@Override
	public void onClick(View v) {
		
	}
}
