/*
 * Builds a read-only detail screen titled 详情. It looks up text views for the person's name, age,
 * height, city, school, job direction and introduction, plus an add button. initData sets no
 * values, so the views show whatever the layout supplies.
 */
package com.elriza.ptju.activity.party;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

public class LookPersonResumeActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;
	/**
	 * These are plain TextViews despite the et_ prefix, so the content cannot be edited here.
	 */
	private TextView et_name;
	private TextView et_age;
	private TextView et_stature;
	private TextView et_city;
	private TextView et_school;
	private TextView et_job_direction;
	private TextView et_my_introduction;
	private Button btn_add;
	
	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_look_person_resume;
	}
	@Override
	public void initHolder() {
		setSubPageTitle("详情", false);
		btn_add = (Button) findViewById(R.id.btn_add);
		
		et_name = (TextView) findViewById(R.id.et_name);
		et_age = (TextView) findViewById(R.id.et_age);
		et_stature = (TextView) findViewById(R.id.et_stature);
		et_city = (TextView) findViewById(R.id.et_city);
		et_school = (TextView) findViewById(R.id.et_school);
		et_job_direction = (TextView) findViewById(R.id.et_job_direction);
		et_my_introduction = (TextView) findViewById(R.id.et_my_introduction);
	}
	@Override
	public void initLayoutParams() {
		
	}
	@Override
	public void initData() {
	}
	@Override
	public void bindListener() {
		// The button's clicks reach onClick, which currently takes no action.
		btn_add.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
	}
}
