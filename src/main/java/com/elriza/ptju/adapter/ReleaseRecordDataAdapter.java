/*
 * Fills nine release-record rows with text built from fixed strings plus the row position. No data
 * source is read. Each getView call writes the title, content, time and three counts by appending
 * the position to a literal, so a row's text depends only on where it sits. Rows are reused
 * through a ViewHolder stored as the view's tag.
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
import java.util.Map;

public class ReleaseRecordDataAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public ReleaseRecordDataAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The row count is always nine, so positions run from 0 to 8.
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
			convertView = inflater.inflate(R.layout.lv_release_record_list_item, null);
			holder.tv_job_title = (TextView) convertView.findViewById(R.id.tv_job_title);
			holder.tv_job_content = (TextView) convertView.findViewById(R.id.tv_job_content);
			holder.tv_job_time = (TextView) convertView.findViewById(R.id.tv_job_time);
			holder.tv_read_num = (TextView) convertView.findViewById(R.id.tv_read_num);
			holder.tv_apply_num = (TextView) convertView.findViewById(R.id.tv_apply_num);
			holder.tv_pass_num = (TextView) convertView.findViewById(R.id.tv_pass_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// All six texts are rewritten on each call, so a recycled row never shows another
		// position's text.
		holder.tv_job_title.setText("兼职派单"+position);
		holder.tv_job_content.setText("南京江宁区，人才大厦发传"+position);
		holder.tv_job_time.setText("2015.04.17-2015.05.1"+position);
		// These are string joins, not sums: at position 3 the read, apply and pass texts come out
		// as "23", "43" and "63".
		holder.tv_read_num.setText("2"+position);
		holder.tv_apply_num.setText("4"+position);
		holder.tv_pass_num.setText("6"+position);
		return convertView;
	}
	
	class ViewHolder {
		TextView tv_job_title,tv_job_content,tv_job_time,tv_read_num,tv_apply_num,tv_pass_num;
	}
}
