/*
 * Shows the place passed in as the String extras latitude and longitude, and opens
 * BusRoutesActivity when the bus row is tapped. The coordinates are read once in initData and are
 * only displayed. The route list is created with the activity and nothing here adds to it, so the
 * bus screen always gets an empty list under the extra "data".
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

import java.util.ArrayList;

/** 
 * 
 * @ClassName: MapNavigationActivity
 * @Description: 地图导航. Started by the job detail screens with String extras "latitude" and
 * "longitude"; the place is shown as text since no map view is available.
 *
 */
public class MapNavigationActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private TextView tv_location_content;
	private LinearLayout layout_bus;
	private String latitude;
	private String longitude;
	/**
	 * Transit routes to the place. The route search belongs to the map SDK, so it stays empty here.
	 */
	private ArrayList<TransitRouteLine> routes=new ArrayList<TransitRouteLine>();

	@Override
	public int getLayoutId() {
		// mContext is set here rather than in a constructor, so onClick relies on getLayoutId
		// having been called before any tap.
		mContext=this;
		return R.layout.activity_map_navigation;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("地图导航");
		tv_location_content=(TextView)findViewById(R.id.tv_location_content);
		layout_bus=(LinearLayout)findViewById(R.id.layout_bus);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		latitude=getIntent().getStringExtra("latitude");
		longitude=getIntent().getStringExtra("longitude");
		// Both values must be non-empty; if either extra is missing or blank, the placeholder text
		// is shown instead of half a coordinate.
		if (TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)) {
			tv_location_content.setText("暂无位置信息");
		} else {
			tv_location_content.setText("纬度："+latitude+"\n经度："+longitude);
		}
	}

	@Override
	public void bindListener() {
		layout_bus.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v==layout_bus) {
			// The route list travels under the key "data", which BusRoutesActivity has to read
			// back.
			Intent mIntent=new Intent(mContext,BusRoutesActivity.class);
			mIntent.putExtra("data", routes);
			startActivity(mIntent);
		}
	}

}
