/*
 * Sets up the screen for releasing a small party: a titled page with a visible menu item labelled
 * "完成". The layout, data and listener hooks and the click handler are empty, so no listener is
 * bound to that item or any other view.
 */
package com.elriza.ptju.activity.party;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

/**
 * @description ：发布小派对
 */
public class ReleaseSmallPartyActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private TextView tvMenu;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_release_small_party;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("发布小派对", false, true);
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
