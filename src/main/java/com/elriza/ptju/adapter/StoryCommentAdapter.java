/*
 * Provides nine story comment rows, each built from the story comment layout with a round header
 * image and name, time and content text views. getView looks up those views only when it inflates
 * a new row and caches them in a ViewHolder tag. It writes nothing into them, so all rows show the
 * layout's own content.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elriza.ptju.R;
import com.elriza.ptju.view.CircleImageView;

import java.util.List;
import java.util.Map;

public class StoryCommentAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public StoryCommentAdapter(Context mContext) {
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
			convertView = inflater.inflate(R.layout.lv_story_comment_list_item, null);
			// The layout must declare this view as a CircleImageView, or the cast throws
			// ClassCastException when the row is inflated.
			holder.iv_person_header = (CircleImageView) convertView.findViewById(R.id.iv_person_header);
			holder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_person_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_person_content = (TextView) convertView.findViewById(R.id.tv_person_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		return convertView;
	}
	
	class ViewHolder {
		CircleImageView iv_person_header;
		TextView tv_person_name,tv_time,tv_person_content;
	}
}
