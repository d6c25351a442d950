/*
 * Gives a list view nine identical friend rows. The avatar, gender icon, name and school views are
 * looked up and cached but never filled, so every row shows the row layout's defaults.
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
 * Nine friend rows with no bound data; each row shows its layout's defaults.
 */
public class MyFriendListAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public MyFriendListAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Fixed at nine rows, whatever data exists.
		return 9;
	}

	@Override
	public Object getItem(int arg0) {
		// The same constant string for every position; getItemId, which returns the position, is
		// what tells rows apart.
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
			convertView = inflater.inflate(R.layout.lv_my_friend_list_item, null);
			holder.iv_person_header = (ImageView) convertView.findViewById(R.id.iv_person_header);
			holder.iv_person_sex = (ImageView) convertView.findViewById(R.id.iv_person_sex);
			holder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_person_name);
			holder.tv_person_school = (TextView) convertView.findViewById(R.id.tv_person_school);
			// The holder is stored as the tag, so a recycled row skips inflation. No field is
			// written, so reuse cannot leave stale content.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_person_header,iv_person_sex;
		TextView tv_person_name,tv_person_school;
	}
}
