/*
 * Shows a list of comments, each held as a map with "nickname" and "content" keys. Data arrives
 * either as ready-made maps or as a backend JSONArray, which setData(JSONArray) turns into such
 * maps and passes on to setData(List), so both paths end in the same field. getView reuses
 * recycled rows through a ViewHolder tag and writes only the name and content text views.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Row count follows the list from setData; getView writes each comment's nickname and content.
 */
public class MyCommentListAdapter extends BaseAdapter{
	
	/**
	 * Empty until setData runs, so the list shows no rows instead of failing.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String,String>>();
	private Context mContext;
	private LayoutInflater inflater;
	
	public MyCommentListAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Keeps the caller's list by reference; a null argument would make getCount throw.
	 */
	public void setData(List<Map<String, String>> list){
		this.list = list;
	}

	/**
	 * The comments of a backend answer: each one's nickname and content.
	 */
	public void setData(JSONArray array) throws JSONException {
		List<Map<String, String>> comments = new ArrayList<Map<String, String>>();
		// Every element must be a JSON object or getJSONObject throws JSONException; since setData
		// is reached only after the loop ends, a failure partway leaves the previous comments in
		// place.
		for (int i = 0; i < array.length(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			// optString yields a blank string for a missing key, so a comment without a nickname
			// or content shows an empty field rather than throwing.
			map.put("nickname", array.getJSONObject(i).optString("nickname"));
			map.put("content", array.getJSONObject(i).optString("content"));
			comments.add(map);
		}
		setData(comments);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the comment's map, so a caller reads its "nickname" or "content" key.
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
			convertView = inflater.inflate(R.layout.lv_my_comment_list_item, null);
			holder.iv_my_comment_header = (ImageView) convertView.findViewById(R.id.iv_my_comment_header);
			holder.iv_my_comment_red = (ImageView) convertView.findViewById(R.id.iv_my_comment_red);
			holder.tv_my_comment_name = (TextView) convertView.findViewById(R.id.tv_my_comment_name);
			holder.tv_my_comment_content = (TextView) convertView.findViewById(R.id.tv_my_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_my_comment_name.setText(list.get(position).get("nickname"));
		holder.tv_my_comment_content.setText(list.get(position).get("content"));
		return convertView;
	}
	
	class ViewHolder {
		/**
		 * The header and red image views are found and cached but getView never changes them.
		 */
		ImageView iv_my_comment_header,iv_my_comment_red;
		TextView tv_my_comment_name,tv_my_comment_content;
	}
}
