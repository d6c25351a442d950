/*
 * Shows nine rows, and each row's comment view opens GradeActivity. getView inflates the row
 * layout only when no recycled view is offered and caches its child views in a ViewHolder tag. On
 * each call only the comment view is touched: it gets a click listener that starts GradeActivity
 * from the context given to the constructor. The other views keep what the layout defines.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elriza.ptju.R;
import com.elriza.ptju.activity.GradeActivity;

import java.util.List;
import java.util.Map;

public class StayCommentListAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public StayCommentListAdapter(Context mContext) {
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
			convertView = inflater.inflate(R.layout.lv_stay_comment_list_item, null);
			holder.iv_job_header = (ImageView) convertView.findViewById(R.id.iv_job_header);
			holder.tv_job_name = (TextView) convertView.findViewById(R.id.tv_job_name);
			holder.tv_job_busine_label = (TextView) convertView.findViewById(R.id.tv_job_busine_label);
			holder.tv_job_authentication_label = (TextView) convertView.findViewById(R.id.tv_job_authentication_label);
			holder.tv_job_address = (TextView) convertView.findViewById(R.id.tv_job_address);
			holder.tv_job_content = (TextView) convertView.findViewById(R.id.tv_job_content);
			holder.tv_job_time = (TextView) convertView.findViewById(R.id.tv_job_time);
			holder.tv_job_look_time = (TextView) convertView.findViewById(R.id.tv_job_look_time);
			holder.tv_job_comment = (TextView) convertView.findViewById(R.id.tv_job_comment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Each bind sets a new listener, which replaces the one left by the row's previous use, so
		// a recycled row never holds two. The listener captures no position, so every row opens
		// the same screen.
		holder.tv_job_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent carries no extras and no new-task flag, so the context passed to the
				// constructor should be an Activity for startActivity to launch it.
				Intent mIntent = new Intent(mContext,GradeActivity.class);
				mContext.startActivity(mIntent);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_job_header;
		TextView tv_job_name,tv_job_busine_label,tv_job_authentication_label,
				 tv_job_address,tv_job_content,tv_job_time,tv_job_look_time,tv_job_comment;
	}
}
