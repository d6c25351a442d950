/*
 * Binds a list of string maps to party-expert rows. setData swaps in the list, which getCount and
 * getItem then read. getView fills in nickname, realName, score and slogan, picks the gender icon,
 * and hands the avatar URL to the shared Universal Image Loader instance, which loads the picture
 * into the row asynchronously.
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
 * Party-expert rows: avatar, nickname, real name, gender, score and slogan from each map.
 */
public class PartyExpertListAdapter extends BaseAdapter{
	
	/**
	 * Empty by default, so the adapter reports zero rows until setData is called.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String,String>>();
	private Context mContext;
	private LayoutInflater inflater;
	
	public PartyExpertListAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	public void setData(List<Map<String, String>> list){
		// Null becomes an empty list, so the other methods never see null. The list is kept by
		// reference, and nothing is refreshed here, so callers must follow with
		// notifyDataSetChanged.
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
			convertView = inflater.inflate(R.layout.lv_party_expert_list_item, null);
			holder.iv_person_header = (ImageView) convertView.findViewById(R.id.iv_person_header);
			holder.iv_person_sex = (ImageView) convertView.findViewById(R.id.iv_person_sex);
			holder.tv_person_name = (TextView) convertView.findViewById(R.id.tv_person_name);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_person_grade = (TextView) convertView.findViewById(R.id.tv_person_grade);
			holder.tv_person_content = (TextView) convertView.findViewById(R.id.tv_person_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Each text view is rewritten on every call. A missing key gives null, which shows as
		// empty text.
		Map<String, String> map = list.get(position);
		holder.tv_person_name.setText(map.get("nickname"));
		holder.tv_person_grade.setText(map.get("score"));
		holder.tv_person_content.setText(map.get("slogan"));
		holder.tv_name.setText(map.get("realName"));
		// Any gender other than "男" shows the women icon, as on the résumé screen.
		if ("男".equals(map.get("gender"))) {
			holder.iv_person_sex.setImageResource(R.drawable.icon_man);
		} else {
			holder.iv_person_sex.setImageResource(R.drawable.icon_women);
		}
		// Clears the previous avatar first. Without this, a recycled row would keep another
		// expert's picture while the new one loads, and keep it for good when this map has no
		// avatar.
		holder.iv_person_header.setImageDrawable(null);
		String avatar = map.get("avatar");
		// A null or empty avatar skips loading, so that row's header stays blank.
		if (avatar != null && avatar.length() > 0) {
			ImageLoader.getInstance().displayImage(avatar, holder.iv_person_header);
		}
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_person_header,iv_person_sex;
		TextView tv_person_name,tv_name,tv_person_grade,tv_person_content;
	}
}
