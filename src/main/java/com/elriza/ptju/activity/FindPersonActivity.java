/*
 * Shows a list of people under a "找人" title. The list is filled by a PersonListAdapter built from
 * this activity's context; this class passes it no data and handles no clicks.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.PersonListAdapter;

public class FindPersonActivity extends BaseActivity implements OnClickListener{

	private ListView lv_person_list ;
	private PersonListAdapter mAdapter ;
	private Context mContext ;
	@Override
	public int getLayoutId() {
		mContext = this ;
		return R.layout.activity_find_person;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("找人", false);
	    lv_person_list = (ListView) findViewById(R.id.lv_person_list);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
        // The adapter gets only the context, so the rows it shows are produced inside
        // PersonListAdapter.
        mAdapter = new PersonListAdapter(mContext);
        lv_person_list.setAdapter(mAdapter);
	}

	@Override
	public void bindListener() {

	}

	@Override
	public void onClick(View v) {

	}

}
