/*
 * Binds a list of string maps to yolk-pie rows and is the base of ClassConversationListAdapter.
 * The row layout is chosen at construction, and setData swaps in the list. getView writes
 * nickname, score, title and slogan into text views, picks the man or women icon from gender, and
 * hands the avatar URL to the shared Universal Image Loader instance, which fills the header image
 * asynchronously.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Yolk-pie rows: avatar, nickname, gender, score, title and slogan from each map.
 */
public class PartyListAdapter extends BaseAdapter{
	
	/**
	 * Empty by default, so the adapter reports zero rows until setData is called.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String,String>>();
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Chosen once for each adapter. Every layout passed in must hold iv_header, iv_sex, tv_name,
	 * tv_grade, tv_title and tv_content, because getView looks them up and writes to them without
	 * null checks.
	 */
	private final int layoutId;
	
	public PartyListAdapter(Context mContext) {
		this(mContext, R.layout.lv_party_list_item);
	}
	
	/** The same rows in another row layout that holds the same views. */
	protected PartyListAdapter(Context mContext, int layoutId) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.layoutId = layoutId;
	}
	
	public void setData(List<Map<String, String>> list){
		// Null becomes an empty list, so getCount and getView never see null. No refresh happens
		// here, so callers must follow with notifyDataSetChanged.
		this.list = list == null ? new ArrayList<Map<String,String>>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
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
			convertView = inflater.inflate(layoutId, null);
			holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
			holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Every view is rewritten on each call, so recycled rows carry nothing over. A missing key
		// gives null, which shows as empty text.
		Map<String, String> map = list.get(position);
		holder.tv_name.setText(map.get("nickname"));
		holder.tv_grade.setText(map.get("score"));
		holder.tv_content.setText(map.get("slogan"));
		holder.tv_title.setText(map.get("title"));
		// Any gender other than "男" shows the women icon, as on the résumé screen.
		if ("男".equals(map.get("gender"))) {
			holder.iv_sex.setImageResource(R.drawable.icon_man);
		} else {
			holder.iv_sex.setImageResource(R.drawable.icon_women);
		}
		// Cleared before the asynchronous load. Example: when a row with an avatar scrolls off and
		// is reused for a map without one, the header stays empty instead of still showing the
		// first picture.
		holder.iv_header.setImageDrawable(null);
		String avatar = map.get("avatar");
		if (avatar != null && avatar.length() > 0) {
			ImageLoader.getInstance().displayImage(avatar, holder.iv_header);
		}
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_header,iv_sex;
		TextView tv_name,tv_grade,tv_title,tv_content;
	}
}
