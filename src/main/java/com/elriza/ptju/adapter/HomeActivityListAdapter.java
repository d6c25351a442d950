/*
 * Gives a list view nine identical rows in the home activity row layout. No data is bound, so each
 * row shows what the layout itself defines.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elriza.ptju.R;

import java.util.List;
import java.util.Map;

/**
 * Nine activity rows with no bound data; each row shows its layout's defaults.
 */
public class HomeActivityListAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public HomeActivityListAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The count is fixed at nine, whatever data exists.
		return 9;
	}

	@Override
	public Object getItem(int arg0) {
		// Every position returns the same constant string, so getItem cannot tell rows apart;
		// getItemId returns the position instead.
		return "D9999000";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_home_activity_list_item, null);
			holder.iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
			// The looked-up views are cached in the holder, but nothing writes to them, so new and
			// recycled rows look the same.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_content;
		TextView tv_title,tv_time,tv_adress;
	}
}
