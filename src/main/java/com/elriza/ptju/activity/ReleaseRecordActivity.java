/*
 * Lists release records through ReleaseRecordDataAdapter and opens ReleaseDetailsActivity when a
 * row is tapped. mContext, set in getLayoutId, feeds both the adapter and the intent, and initData
 * relies on initHolder having bound lv_record.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.ReleaseRecordDataAdapter;

public class ReleaseRecordActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private ListView lv_record;
	private ReleaseRecordDataAdapter mAdapter;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_release_record;
	}

	@Override
	public void initHolder() {
		this.setSubPageTitle("发布记录",false);
		lv_record = (ListView) findViewById(R.id.lv_record);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		mAdapter = new ReleaseRecordDataAdapter(mContext);
		lv_record.setAdapter(mAdapter);
	}

	@Override
	public void bindListener() {
		lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The intent carries no extras, so every row opens the details screen in the same
				// way.
				Intent mIntent = new Intent(mContext,ReleaseDetailsActivity.class);
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		
	}

	

}
