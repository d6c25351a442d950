/*
 * Binds a list of string maps to small-party rows. setData replaces the list, and getView writes
 * the title, type, dateTime and location values of the map at each position into four text views.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elriza.ptju.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Small-party rows: title, type, date/time and location from each map.
 */
public class MySmallPartyListAdapter extends BaseAdapter{
	
	/**
	 * Empty by default, so the adapter reports zero rows until setData is called.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String,String>>();
	private Context mContext;
	private LayoutInflater inflater;
	
	public MySmallPartyListAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	public void setData(List<Map<String, String>> list){
		// Null becomes a fresh empty list, so getCount and getView never see null. The given list
		// is kept by reference, not copied. setData does not refresh the view, so callers must
		// call notifyDataSetChanged after it.
		this.list = list == null ? new ArrayList<Map<String,String>>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole map, so a click handler can read any key, not only the four shown.
		return list.get(position);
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
			convertView = inflater.inflate(R.layout.lv_my_small_party_list_item, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_parttime_type = (TextView) convertView.findViewById(R.id.tv_parttime_type);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// All four fields are written on every call, so a recycled row never keeps text from
		// another map. A missing key gives null, which a TextView shows as empty text.
		Map<String, String> map = list.get(position);
		holder.tv_title.setText(map.get("title"));
		holder.tv_parttime_type.setText(map.get("type"));
		holder.tv_time.setText(map.get("dateTime"));
		holder.tv_adress.setText(map.get("location"));
		return convertView;
	}
	
	class ViewHolder {
		TextView tv_title,tv_parttime_type,tv_time,tv_adress;
	}
}
