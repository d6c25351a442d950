/*
 * Shows a list of transit route lines handed in by the caller and opens the practice detail screen
 * when a row is tapped. getLayoutId stores the activity as mContext and must run before initData,
 * which reads the route list from the "data" extra and gives it to a BusRoutesDataAdapter on
 * lv_content.
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.BusRoutesDataAdapter;

import java.util.ArrayList;
import java.util.List;

/** 
 * 
 * @ClassName: BusRoutesActivity
 * @Description: 公交路线
 *
 */
public class BusRoutesActivity extends BaseActivity implements View.OnClickListener{
	private ListView lv_content;
	private ListView lv_common_popup;
	private Context mContext;
	private BusRoutesDataAdapter adapter;
	private List<TransitRouteLine> routes=new ArrayList<>();

	@Override
	public int getLayoutId() {
		mContext=this;
		return R.layout.activity_bus_routes;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("公交", false);
		lv_content=(ListView)findViewById(R.id.lv_content);
		
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		// Precondition: the starting Intent carries a Serializable List of TransitRouteLine under
		// "data". This replaces the empty list from the field initializer.
		routes=(List<TransitRouteLine>)getIntent().getExtras().getSerializable("data");
		Log.i("hh", "TransitRouteLine  ===="+routes.toString());
		adapter=new BusRoutesDataAdapter(mContext);
		adapter.setData(routes);
		lv_content.setAdapter(adapter);
		
	}

	@Override
	public void bindListener() {
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The tapped position is not passed on, so every row opens the same detail screen
				// with no extras.
				Intent mIntent=new Intent(mContext,HomePracticeDetailActivity.class);
				startActivity(mIntent);
			}
			
		});
	}
	
	@Override
	public void onClick(View v) {

	}

}
