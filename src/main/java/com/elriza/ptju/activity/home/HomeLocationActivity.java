/*
 * Shows the last position the platform's LocationManager has cached, trying the GPS provider first
 * and the network provider only when GPS has none. initData writes the result into the text view
 * that initHolder looks up, so initHolder must have run first.
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

/** 
 * 
 * @ClassName: HomeLocationActivity
 * @Description: 定位. Shows the device's last known position, from GPS, else from the network.
 *
 */
public class HomeLocationActivity extends BaseActivity{
	private TextView tv_location_content;

	@Override
	public int getLayoutId() {
		return R.layout.activity_location;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("定位");
		tv_location_content=(TextView)findViewById(R.id.tv_location_content);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		LocationManager locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// getLastKnownLocation returns a cached fix and does not request a new one, so null is the
		// normal result until some provider has a fix.
		Location location=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location==null) {
			location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// A null here means neither provider had a fix, and the placeholder text is shown.
		if (location==null) {
			tv_location_content.setText("暂无位置信息");
		} else {
			tv_location_content.setText("纬度："+location.getLatitude()+"\n经度："+location.getLongitude());
		}
	}

	@Override
	public void bindListener() {
		
	}

}
