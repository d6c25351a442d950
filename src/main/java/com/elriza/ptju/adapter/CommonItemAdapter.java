/*
 * Shows a list of strings as text rows in the common row layout, one row per element.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elriza.ptju.R;

import java.util.List;

/**
 * One text row per string of the list given to the constructor.
 */
public class CommonItemAdapter extends BaseAdapter{
	
	private List<String> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public CommonItemAdapter(Context mContext, List<String> list) {
		this.mContext=mContext;
		// The caller's list is kept by reference, not copied, so later changes to it appear once
		// the list view refreshes. A null list gives zero rows from getCount.
		this.list = list;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = inflater.inflate(R.layout.lv_common_list_item, null);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The text is set on every call, so a recycled row never keeps the string of the row it
		// showed before.
		holder.tv_content.setText(list.get(position));
		return convertView;
	}
	
	class ViewHolder {
		TextView tv_content;
	}
}
