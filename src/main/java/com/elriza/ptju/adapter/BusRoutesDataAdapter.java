/*
 * Adapter over a list of TransitRouteLine results from the Baidu map search library. setData swaps
 * in the caller's list, and getCount and getItem read from it directly. Rows are inflated from the
 * bus route item layout with their child views cached, and no route values are written into them.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.elriza.ptju.R;

import java.util.ArrayList;
import java.util.List;

public class BusRoutesDataAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater inflater;
	private List<TransitRouteLine> routes = new ArrayList<>();
	
	public BusRoutesDataAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * The reference is stored as is and no change notification is sent, so the caller must call
	 * notifyDataSetChanged. Passing null makes the next getCount throw.
	 */
	public void setData(List<TransitRouteLine> routes) {
		this.routes = routes;
	}
	
	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the TransitRouteLine at that index; a position outside 0 to size-1 throws from
		// List.get.
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means a new row: it is inflated and its views are cached on the tag.
		// Otherwise the cached holder is read back.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_bus_routes_data_item, null);
			holder.iv_job_header = (ImageView) convertView.findViewById(R.id.iv_job_header);
			holder.tv_job_name = (TextView) convertView.findViewById(R.id.tv_job_name);
			holder.tv_job_busine_label = (TextView) convertView.findViewById(R.id.tv_job_busine_label);
			holder.tv_job_authentication_label = (TextView) convertView.findViewById(R.id.tv_job_authentication_label);
			holder.tv_job_address = (TextView) convertView.findViewById(R.id.tv_job_address);
			holder.tv_job_content= (TextView) convertView.findViewById(R.id.tv_job_content);
			holder.tv_job_time= (TextView) convertView.findViewById(R.id.tv_job_time);
			holder.tv_job_look_time= (TextView) convertView.findViewById(R.id.tv_job_look_time);
			holder.tv_job_money= (TextView) convertView.findViewById(R.id.tv_job_money);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	class ViewHolder { 
		ImageView iv_job_header;
		TextView tv_job_name;
		TextView tv_job_busine_label;
		TextView tv_job_authentication_label;
		TextView tv_job_address;
		TextView tv_job_content;
		TextView tv_job_time;
		TextView tv_job_look_time;
		TextView tv_job_money;
	}
}
