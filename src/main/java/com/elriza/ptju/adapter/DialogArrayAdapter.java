/*
 * Backs a dialog's list with a string array. setData swaps the array, and getView writes each
 * string into tv_dialog_content.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elriza.ptju.R;

/**
 * Dialog rows; tv_dialog_content holds exactly the string, because callers read it back.
 */
public class DialogArrayAdapter extends BaseAdapter{
	
	/**
	 * Starts empty, so the adapter reports zero rows until setData is called.
	 */
	private String[] data = new String[0];
	private Context mContext;
	private LayoutInflater inflater;
	
	public DialogArrayAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	public void setData(String[] data){
		// Null becomes an empty array, so getCount and getView never touch a null array. setData
		// does not refresh the view, so callers must call notifyDataSetChanged afterwards.
		this.data = data == null ? new String[0] : data;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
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
			convertView = inflater.inflate(R.layout.common_dialog_list_item, null);
			holder.tv_dialog_content = (TextView) convertView.findViewById(R.id.tv_dialog_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tv_dialog_content.setText(data[position]);
		return convertView;
	}
	
	class ViewHolder {
		TextView tv_dialog_content;
	}
}
