/*
 * Shows a release-detail form above a three-item bottom bar. Each item's click goes through
 * selectTitle, which resets all three items to the white background and then highlights the chosen
 * one. Items 2 and 3 also open ReleaseJobUseDetailActivity with a "type" extra of "2" or "3",
 * while item 1 only moves the highlight. initData and initLayoutParams do nothing here.
 */
package com.elriza.ptju.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

/**
 * 发布详情页面
 *
 */
public class ReleaseDetailsActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Only set in getLayoutId, and used by selectTitle to build its intents.
	 */
	private Context mContext;
	private TextView tv_parttime_name_label,tv_parttime_date_label;
	private EditText ed_parttime_name,ed_parttime_num,ed_parttime_validity,ed_parttime_pay,ed_parttime_date;
	private EditText ed_parttime_principal,ed_parttime_phone,ed_parttime_adress,et_is_bidding;
	private EditText et_paying_type,et_parttime_territory;
	private EditText ed_parttime_introduct,ed_parttime_require;
	private TextView tv_parttime_territory_label,tv_parttime_introduct_label,tv_parttime_require_label;
	private LinearLayout layout_bottom_1,layout_bottom_2,layout_bottom_3;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_release_details;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("发布详情", false);
		tv_parttime_name_label = (TextView) findViewById(R.id.tv_parttime_name_label);
		tv_parttime_date_label = (TextView) findViewById(R.id.tv_parttime_date_label);
		ed_parttime_name = (EditText) findViewById(R.id.ed_parttime_name);
		ed_parttime_num = (EditText) findViewById(R.id.ed_parttime_num);
		ed_parttime_validity = (EditText) findViewById(R.id.ed_parttime_validity);
		ed_parttime_pay = (EditText) findViewById(R.id.ed_parttime_pay);
		ed_parttime_date = (EditText) findViewById(R.id.ed_parttime_date);
		ed_parttime_principal = (EditText) findViewById(R.id.ed_parttime_principal);
		ed_parttime_phone = (EditText) findViewById(R.id.ed_parttime_phone);
		ed_parttime_adress = (EditText) findViewById(R.id.ed_parttime_adress);
		et_is_bidding = (EditText) findViewById(R.id.et_is_bidding);
		et_paying_type = (EditText) findViewById(R.id.et_paying_type);
		et_parttime_territory = (EditText) findViewById(R.id.et_parttime_territory);
		ed_parttime_introduct = (EditText) findViewById(R.id.ed_parttime_introduct);
		ed_parttime_require = (EditText) findViewById(R.id.ed_parttime_require);
		
		tv_parttime_territory_label = (TextView) findViewById(R.id.tv_parttime_territory_label);
		tv_parttime_introduct_label = (TextView) findViewById(R.id.tv_parttime_introduct_label);
		tv_parttime_require_label = (TextView) findViewById(R.id.tv_parttime_require_label);
		
		layout_bottom_1 = (LinearLayout) findViewById(R.id.layout_bottom_1);
		layout_bottom_2 = (LinearLayout) findViewById(R.id.layout_bottom_2);
		layout_bottom_3 = (LinearLayout) findViewById(R.id.layout_bottom_3);
		
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void bindListener() {
		// Only the three bottom items get click listeners.
		layout_bottom_1.setOnClickListener(this);
		layout_bottom_2.setOnClickListener(this);
		layout_bottom_3.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// A click on any other view is ignored and leaves the highlight unchanged.
		if (v == layout_bottom_1) {
			selectTitle(1);
		} else if (v == layout_bottom_2) {
			selectTitle(2);
		} else if (v == layout_bottom_3) {
			selectTitle(3);
		} 

	}
	
	@SuppressLint("ResourceAsColor")
	private void selectTitle(int page){
		// All three are reset before the switch, so exactly one item is highlighted after a call
		// with page 1 to 3, whichever was highlighted before.
		layout_bottom_1.setBackgroundResource(R.drawable.white_bg);
		layout_bottom_2.setBackgroundResource(R.drawable.white_bg);
		layout_bottom_3.setBackgroundResource(R.drawable.white_bg);
		switch (page) {
		case 1:
			layout_bottom_1.setBackgroundResource(R.drawable.select_bg);
			break;
		case 2:
			layout_bottom_2.setBackgroundResource(R.drawable.select_bg);
			// This screen is not finished, so it stays below the started one, and item 2 is still
			// highlighted when the user comes back.
			Intent mIntent = new Intent(mContext,ReleaseJobUseDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "2");
			mIntent.putExtras(bundle);
			startActivity(mIntent);
			break;
		case 3:
			layout_bottom_3.setBackgroundResource(R.drawable.select_bg);
			// The same as item 2 but with type "3".
			Intent intent = new Intent(mContext,ReleaseJobUseDetailActivity.class);
			Bundle mbundle = new Bundle();
			mbundle.putString("type", "3");
			intent.putExtras(mbundle);
			startActivity(intent);
			break;
		// A page outside 1 to 3 leaves all three items white.
		default:
			break;
		}
	}
	
}
