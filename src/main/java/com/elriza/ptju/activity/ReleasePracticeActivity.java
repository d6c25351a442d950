/*
 * Builds the internship posting form, which uses the same field layout as the other posting
 * screens with its own layout and title. initHolder sets the title, passing the address_array
 * strings as a list, then binds eight text inputs and sixteen check boxes by id. initData,
 * bindListener, initLayoutParams and onClick have empty bodies, so the setup is getLayoutId
 * followed by initHolder.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

import java.util.Arrays;

public class ReleasePracticeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in getLayoutId; initHolder reads resources through it, so getLayoutId must run
	 * first or the title call fails on null.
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
	 * The ed_parttime_ names are kept on this screen too; each field is found by the layout id of
	 * the same name, so activity_release_practice must define all eight.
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
		return R.layout.activity_release_practice;
	}

	@Override
	public void initHolder() {
		// Arrays.asList gives a fixed-size list over the resource array for the title. The lookups
		// below rely on getLayoutId's layout being set, or they return null.
		this.setSubPageTitle("发布实习",Arrays.asList(mContext.getResources().getStringArray(R.array.address_array)));
		
		ed_parttime_name = (EditText) findViewById(R.id.ed_parttime_name);
		ed_parttime_num = (EditText) findViewById(R.id.ed_parttime_num);
		ed_parttime_validity = (EditText) findViewById(R.id.ed_parttime_validity);
		ed_parttime_pay = (EditText) findViewById(R.id.ed_parttime_pay);
		ed_parttime_date = (EditText) findViewById(R.id.ed_parttime_date);
		ed_parttime_principal = (EditText) findViewById(R.id.ed_parttime_principal);
		ed_parttime_phone = (EditText) findViewById(R.id.ed_parttime_phone);
		ed_parttime_adress = (EditText) findViewById(R.id.ed_parttime_adress);

		
		// Every one of the sixteen ids must exist in activity_release_practice; a missing id
		// leaves its field null without any error at this point.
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

}
