/*
 * Builds the part-time posting form. initHolder sets the page title, passing the address_array
 * strings as a list, then binds eight text inputs, sixteen check boxes and the menu2 title view by
 * id. initData, bindListener, initLayoutParams and onClick have empty bodies, so all of the setup
 * happens in getLayoutId and initHolder. showPopupWindowView builds a focusable popup from the
 * view_title layout.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

import java.util.Arrays;

public class ReleasePartTimeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in getLayoutId; initHolder reads resources through it, so getLayoutId has to run
	 * before initHolder or the title call fails on null.
	 */
	private Context mContext;
	
	/**
	 * One field per layout id cb_busine_tpye1 to cb_busine_tpye16, each looked up by the matching
	 * id in initHolder.
	 */
	private CheckBox cb_busine_tpye1;
	private CheckBox cb_busine_tpye2;
	private CheckBox cb_busine_tpye3;
	private CheckBox cb_busine_tpye4;
	private CheckBox cb_busine_tpye5;
	private CheckBox cb_busine_tpye6;
	private CheckBox cb_busine_tpye7;
	private CheckBox cb_busine_tpye8;
	private CheckBox cb_busine_tpye9;
	private CheckBox cb_busine_tpye10;
	private CheckBox cb_busine_tpye11;
	private CheckBox cb_busine_tpye12;
	private CheckBox cb_busine_tpye13;
	private CheckBox cb_busine_tpye14;
	private CheckBox cb_busine_tpye15;
	private CheckBox cb_busine_tpye16;


	/**
	 * Looked up by id in initHolder, separately from the title set through setSubPageTitle.
	 */
	private TextView tv_common_activity_menu2;
	
	/**
	 * Eight inputs for the posting, each matched to the ed_parttime_ layout id of the same name.
	 */
	private EditText ed_parttime_name;
	private EditText ed_parttime_num;
	private EditText ed_parttime_validity;
	private EditText ed_parttime_pay;
	private EditText ed_parttime_date;
	private EditText ed_parttime_principal;
	private EditText ed_parttime_phone;
	private EditText ed_parttime_adress;

	
	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_release_parttime;
	}

	@Override
	public void initHolder() {
		// Arrays.asList wraps the resource array as a fixed-size list before it is handed to the
		// title. The findViewById calls below need the layout from getLayoutId already in place,
		// or they return null.
		this.setSubPageTitle("发布兼职",Arrays.asList(mContext.getResources().getStringArray(R.array.address_array)));
		
		tv_common_activity_menu2 = (TextView) findViewById(R.id.tv_common_activity_menu2);


		ed_parttime_name = (EditText) findViewById(R.id.ed_parttime_name);
		ed_parttime_num = (EditText) findViewById(R.id.ed_parttime_num);
		ed_parttime_validity = (EditText) findViewById(R.id.ed_parttime_validity);
		ed_parttime_pay = (EditText) findViewById(R.id.ed_parttime_pay);
		ed_parttime_date = (EditText) findViewById(R.id.ed_parttime_date);
		ed_parttime_principal = (EditText) findViewById(R.id.ed_parttime_principal);
		ed_parttime_phone = (EditText) findViewById(R.id.ed_parttime_phone);
		ed_parttime_adress = (EditText) findViewById(R.id.ed_parttime_adress);

		
		cb_busine_tpye1 = (CheckBox) findViewById(R.id.cb_busine_tpye1);
		cb_busine_tpye2 = (CheckBox) findViewById(R.id.cb_busine_tpye2);
		cb_busine_tpye3 = (CheckBox) findViewById(R.id.cb_busine_tpye3);
		cb_busine_tpye4 = (CheckBox) findViewById(R.id.cb_busine_tpye4);
		cb_busine_tpye5 = (CheckBox) findViewById(R.id.cb_busine_tpye5);
		cb_busine_tpye6 = (CheckBox) findViewById(R.id.cb_busine_tpye6);
		cb_busine_tpye7 = (CheckBox) findViewById(R.id.cb_busine_tpye7);
		cb_busine_tpye8 = (CheckBox) findViewById(R.id.cb_busine_tpye8);
		cb_busine_tpye9 = (CheckBox) findViewById(R.id.cb_busine_tpye9);
		cb_busine_tpye10 = (CheckBox) findViewById(R.id.cb_busine_tpye10);
		cb_busine_tpye11 = (CheckBox) findViewById(R.id.cb_busine_tpye11);
		cb_busine_tpye12 = (CheckBox) findViewById(R.id.cb_busine_tpye12);
		cb_busine_tpye13 = (CheckBox) findViewById(R.id.cb_busine_tpye13);
		cb_busine_tpye14 = (CheckBox) findViewById(R.id.cb_busine_tpye14);
		cb_busine_tpye15 = (CheckBox) findViewById(R.id.cb_busine_tpye15);
		cb_busine_tpye16 = (CheckBox) findViewById(R.id.cb_busine_tpye16);

		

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
	
	
	/**
	 * Inflating with a null parent means the root's own layout params are dropped, so the popup is
	 * sized only by WRAP_CONTENT in both directions; the final true makes it focusable.
	 */
	public void showPopupWindowView(View v) {
		View customView = getLayoutInflater().inflate(
				R.layout.view_title, null, true);
		PopupWindow popupWindow = new PopupWindow(customView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A non-null background is set together with outside touch so that a tap outside can
		// dismiss the popup on platform versions that need a background for it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

}
