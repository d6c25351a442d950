/*
 * Gives a list view nine identical story rows. The header image, name, time, title, content, read
 * count and comment count views are looked up once for each new row and cached, but none is
 * filled, so each row shows the story layout's defaults.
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
 * Nine story rows with no bound data; each row shows its layout's defaults.
 */
public class PartTimeStoryListAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	private LayoutInflater inflater;
	
	public PartTimeStoryListAdapter(Context mContext) {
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
		// The same constant string for every position; only getItemId, which returns the position,
		// differs.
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
			convertView = inflater.inflate(R.layout.lv_parttime_story_list_item, null);
			holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_story_title = (TextView) convertView.findViewById(R.id.tv_story_title);
			holder.tv_story_content = (TextView) convertView.findViewById(R.id.tv_story_content);
			holder.tv_readCount = (TextView) convertView.findViewById(R.id.tv_readCount);
			holder.tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);
			// Tagging the holder lets a recycled row skip the seven findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_header;
		TextView tv_name,tv_time,tv_story_title,tv_story_content,tv_readCount,tv_comment_num;
	}
}
