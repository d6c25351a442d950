/*
 * Shows the user's part-time job applications, one row per PartTimeBean handed in through setData.
 * getCount, getItem and getView all read that one list field, so whatever setData last stored
 * decides both how many rows there are and what they show. getView inflates a row only when no
 * recycled view is offered and keeps its child views in a ViewHolder stored as the view's tag.
 * Every bound field is then rewritten on each call for the requested position.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elriza.ptju.R;
import com.elriza.ptju.model.PartTimeBean;
import com.elriza.ptju.utils.CommonUtil;
import com.elriza.ptju.utils.PowerDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyApplyListAdapter extends BaseAdapter{
	
	private List<Map<String, String>> list;
	private Context mContext;
	/**
	 * Starts as an empty list, so getCount returns 0 and the list shows no rows until setData
	 * runs.
	 */
	private List<PartTimeBean> partTimeBeanList = new ArrayList<PartTimeBean>();
	private LayoutInflater inflater;
	
	public MyApplyListAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Stores the caller's list by reference rather than copying it, so later changes the caller
	 * makes to it are seen the next time rows are read; a null argument would make getCount throw.
	 */
	public void setData(List<PartTimeBean> partTimeBeanList){
		this.partTimeBeanList = partTimeBeanList;
	}

	@Override
	public int getCount() {
		return partTimeBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return partTimeBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids only stay valid while the list keeps its order.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse: inflate once, look up each child
		// once, and keep them in the tag so recycled rows skip findViewById.
		if(convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout parameters from the XML are not
			// applied to the row.
			convertView = inflater.inflate(R.layout.lv_my_apply_list_item, null);
			holder.iv_job_header = (ImageView) convertView.findViewById(R.id.iv_job_header);
			holder.tv_job_name = (TextView) convertView.findViewById(R.id.tv_job_name);
			holder.tv_job_busine_label = (TextView) convertView.findViewById(R.id.tv_job_busine_label);
			holder.tv_job_authentication_label = (TextView) convertView.findViewById(R.id.tv_job_authentication_label);
			holder.tv_job_address = (TextView) convertView.findViewById(R.id.tv_job_address);
			holder.tv_job_content = (TextView) convertView.findViewById(R.id.tv_job_content);
			holder.tv_job_time = (TextView) convertView.findViewById(R.id.tv_job_time);
			holder.tv_job_look_time = (TextView) convertView.findViewById(R.id.tv_job_look_time);
			holder.tv_job_money = (TextView) convertView.findViewById(R.id.tv_job_money);
			holder.tv_job_apply = (TextView) convertView.findViewById(R.id.tv_job_apply);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Each field is written on every call, including the empty cases below, because a recycled
		// row still holds the previous item's content.
		holder.tv_job_address.setText(partTimeBeanList.get(position).getDistance());
		holder.tv_job_name.setText(partTimeBeanList.get(position).getTitle());
		holder.tv_job_look_time.setText(partTimeBeanList.get(position).getReadCount());
		holder.tv_job_money.setText(partTimeBeanList.get(position).getSalary()+partTimeBeanList.get(position).getSalaryUnit());
		// updateTime is read as epoch milliseconds. An empty value clears the time, but non-numeric
		// text makes Long.parseLong throw NumberFormatException.
		if(!TextUtils.isEmpty(partTimeBeanList.get(position).getUpdateTime())){
			holder.tv_job_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long.parseLong(partTimeBeanList.get(position).getUpdateTime())));
		}else{
			holder.tv_job_time.setText("");
		}
		// Only the statuses "approve" and "apply" set a label; any other clears it. Putting the
		// literal first keeps a null status from throwing.
		if("approve".equals(partTimeBeanList.get(position).getStatus())){
			holder.tv_job_apply.setText("已通过");
		} else if("apply".equals(partTimeBeanList.get(position).getStatus())){
			holder.tv_job_apply.setText("等待审核");
		} else {
			holder.tv_job_apply.setText("");
		}
		holder.tv_job_content.setText(partTimeBeanList.get(position).getRequire());
		// The icon comes from CommonUtil keyed by merchant id, and it is set on every call so a
		// recycled row never keeps another item's icon.
		holder.iv_job_header.setImageResource(CommonUtil.getProfessionTypeIconId(partTimeBeanList.get(position).getMerchantId()));
		return convertView;
	}
	
	/**
	 * The business and authentication label views are looked up but never written by getView, so
	 * they show whatever the row layout defines.
	 */
	class ViewHolder {
		ImageView iv_job_header;
		TextView tv_job_name,tv_job_busine_label,tv_job_authentication_label,
				 tv_job_address,tv_job_content,tv_job_time,tv_job_look_time,tv_job_money,tv_job_apply;
	}
}
