/*
 * Shows one release's details: a list of applicants from ApplyPersonListAdapter under two tabs,
 * apply and pass. initData reads the "type" extra to pick which tab starts highlighted, and
 * tapping a tab only moves that highlight through selectTitle. Tapping any row opens
 * UserResumeActivity. The hooks depend on order: getLayoutId sets mContext, initHolder binds the
 * views, and initData and bindListener then use both.
 */
package com.elriza.ptju.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.activity.my_pie.UserResumeActivity;
import com.elriza.ptju.adapter.ApplyPersonListAdapter;

public class ReleaseJobUseDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set in getLayoutId and reused as the context for the adapter and for the intent started on a
	 * row tap.
	 */
	private Context mContext;
	private String type;
	private ListView lv_release_job_details;
	private TextView tv_release_job_apply;
	private TextView tv_release_job_pass;

	private ApplyPersonListAdapter mAdapter;

	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_release_job_details;
	}

	@Override
	public void initHolder() {
		this.setSubPageTitle("发布详情",false);
		lv_release_job_details = (ListView) findViewById(R.id.lv_release_job_details);
		tv_release_job_apply = (TextView) findViewById(R.id.tv_release_job_apply);
		tv_release_job_pass = (TextView) findViewById(R.id.tv_release_job_pass);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		// Type "2" highlights the apply tab and "3" the pass tab; any other value leaves both tabs
		// in the plain style.
		type = getIntent().getExtras().getString("type");
		
		if(type.equals("2")){
			selectTitle(1);
		}
		if(type.equals("3")){
			selectTitle(2);
		}
		
		mAdapter = new ApplyPersonListAdapter(mContext);
		lv_release_job_details.setAdapter(mAdapter);
	}

	@Override
	public void bindListener() {
		tv_release_job_apply.setOnClickListener(this);
		tv_release_job_pass.setOnClickListener(this);
		lv_release_job_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row position is not read, so every row opens the same resume screen, with
				// type "2" as its only extra.
				Intent mIntent = new Intent(mContext,UserResumeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "2");
				mIntent.putExtras(bundle);
				startActivity(mIntent);
			}
		});
	}


	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if(v == tv_release_job_apply){
			selectTitle(1);
		}else if(v == tv_release_job_pass){
			selectTitle(2);
		}
	}	
	


	@SuppressLint("ResourceAsColor")
	private void selectTitle(int page){
		tv_release_job_apply.setBackgroundResource(R.drawable.white_bg);
		tv_release_job_apply.setTextColor(getResources().getColor(R.color.dark_grey_text));
		tv_release_job_pass.setBackgroundResource(R.drawable.white_bg);
		tv_release_job_pass.setTextColor(getResources().getColor(R.color.dark_grey_text));
		
		switch (page) {
		case 1:
			tv_release_job_apply.setBackgroundResource(R.drawable.select_bg);
			tv_release_job_apply.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			tv_release_job_pass.setBackgroundResource(R.drawable.select_bg);
			tv_release_job_pass.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}

}
