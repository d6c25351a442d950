package com.elriza.ptju.activity.home;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

/** 
 * 
 * @ClassName: HomeLocationActivity
 * @Description: 定位
 *
 */
public class HomeLocationActivity extends BaseActivity{

	@Override
	public int getLayoutId() {
		return R.layout.activity_location;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("定位");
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

}
