/*
 * Lists two fixed images, one per row, in a shared image row layout.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elriza.ptju.R;

/**
 * Two image rows: position 0 is the women icon, position 1 the man icon.
 */
public class CommonImageItemAdapter extends BaseAdapter{
	
	/**
	 * This array fixes the row order. getItem returns the drawable resource id as an Integer, so a
	 * caller can map a tapped position back to its image.
	 */
	private int[] imageIds = {R.drawable.icon_women, R.drawable.icon_man};
	private Context mContext;
	private LayoutInflater inflater;
	
	public CommonImageItemAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as a tag, so only new rows pay for
		// inflation and the view lookup.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_common_image_list_item, null);
			holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Set on every call, so a recycled row never keeps the icon of the row it showed before.
		holder.iv_sex.setImageResource(imageIds[position]);
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_sex;
	}
}
