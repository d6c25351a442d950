/*
 * Adapter for a list of applicants with a fixed nine rows, each inflated from the applicant row
 * layout. No row content is bound to the views. The only per-row behaviour is the agree button,
 * which opens GradeActivity, and getItem returns the same constant for every position.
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
import com.elriza.ptju.view.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 简历Adapter 
 */
public class ApplyPersonListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<Map<String, String>> list;
	
	public ApplyPersonListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The row count is fixed at 9 and does not depend on any data.
		return 9;
	}

	@Override
	public Object getItem(int position) {
		return "D9999000";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// The first time a row is built, its child views are looked up and cached in a ViewHolder
		// stored as the tag. Recycled rows reuse that holder instead of calling findViewById
		// again.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_apply_person_list_item, null);
			holder.iv_person_header = (CircleImageView) convertView.findViewById(R.id.iv_person_header);
			holder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_person_name);
			holder.iv_person_sex = (ImageView) convertView.findViewById(R.id.iv_person_sex);
			holder.tv_person_school = (TextView) convertView.findViewById(R.id.tv_person_school);
			holder.tv_person_job_time= (TextView) convertView.findViewById(R.id.tv_person_job_time);
			holder.tv_person_grade= (TextView) convertView.findViewById(R.id.tv_person_grade);
			holder.tv_person_agree= (TextView) convertView.findViewById(R.id.tv_person_agree);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is set on every call, including for recycled rows. The intent carries no
		// extras, so every row opens the same grading screen.
		holder.tv_person_agree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, GradeActivity.class);
				mContext.startActivity(mIntent);
			}
		});
		return convertView;
	}
	
	class ViewHolder { 
		CircleImageView iv_person_header;
		TextView tv_person_name;
		ImageView iv_person_sex;
		TextView tv_person_school;
		TextView tv_person_job_time;
		TextView tv_person_grade;
		TextView tv_person_agree;
	}
}
