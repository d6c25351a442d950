/*
 * Backs a list of person rows whose count and items are fixed constants, independent of any data.
 * getView inflates the person row layout only when no recycled view is offered and caches its
 * child views in a ViewHolder tag. It sets no content, so every row shows what the layout itself
 * defines.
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
import com.elriza.ptju.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class PersonListAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public PersonListAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The row count is always nine.
		return 9;
	}

	@Override
	public Object getItem(int arg0) {
		// Every position returns the same constant string.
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
			convertView = inflater.inflate(R.layout.lv_find_person_list_item, null);
			// The layout must declare this view as a CircleImageView, or the cast throws
			// ClassCastException when the row is inflated.
			holder.iv_person_header = (CircleImageView) convertView.findViewById(R.id.iv_person_header);
			holder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_person_name);
			holder.iv_person_sex = (ImageView) convertView.findViewById(R.id.iv_person_sex);
			holder.tv_person_school = (TextView) convertView.findViewById(R.id.tv_person_school);
			holder.tv_person_job_time = (TextView) convertView.findViewById(R.id.tv_person_job_time);
			holder.tv_person_grade = (TextView) convertView.findViewById(R.id.tv_person_grade);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_person_sex;
		CircleImageView iv_person_header;
		TextView tv_person_name,tv_person_school,tv_person_job_time,tv_person_grade;
	}
}
