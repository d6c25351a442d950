/*
 * Shows a static about-us page: initHolder only sets the title, and the other hooks and onClick do
 * nothing because the page has no data or listeners.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

public class Setting4Activity extends BaseActivity implements OnClickListener {
	private Context mContext;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_setting4;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("关于我们", false);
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
