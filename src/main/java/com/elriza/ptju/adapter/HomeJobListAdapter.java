/*
 * Binds PartTimeBean job entries to the rows of the home job list. setData stores the caller's
 * list, and the count and items come straight from it. getView fills a new or recycled row from
 * the bean at that position: distance, title, read count, salary with its unit, formatted update
 * time, requirements, and an icon picked from the merchant id.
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

public class HomeJobListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater inflater;
	private List<PartTimeBean> partTimeBeanList = new ArrayList<>();
	
	public HomeJobListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * The list is kept by reference, not copied, so later changes to it show up on the next
	 * redraw. The caller must call notifyDataSetChanged itself.
	 */
	public void setData(List<PartTimeBean> partTimeBeanList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Child views are looked up once per inflated row and kept on its tag, so recycled rows
		// skip findViewById.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_home_job_list_item, null);
			holder.iv_job_header = (ImageView) convertView.findViewById(R.id.iv_job_header);
			holder.tv_job_name = (TextView) convertView.findViewById(R.id.tv_job_name);
			// The business and authentication labels are cached but never set in getView, so they
			// keep whatever the layout defines.
			holder.tv_job_busine_label = (TextView) convertView.findViewById(R.id.tv_job_busine_label);
			holder.tv_job_authentication_label = (TextView) convertView.findViewById(R.id.tv_job_authentication_label);
			holder.tv_job_address = (TextView) convertView.findViewById(R.id.tv_job_address);
			holder.tv_job_content= (TextView) convertView.findViewById(R.id.tv_job_content);
			holder.tv_job_time= (TextView) convertView.findViewById(R.id.tv_job_time);
			holder.tv_job_look_time= (TextView) convertView.findViewById(R.id.tv_job_look_time);
			holder.tv_job_money= (TextView) convertView.findViewById(R.id.tv_job_money);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_job_address.setText(partTimeBeanList.get(position).getDistance());
		holder.tv_job_name.setText(partTimeBeanList.get(position).getTitle());
		holder.tv_job_look_time.setText(partTimeBeanList.get(position).getReadCount());
		holder.tv_job_money.setText(partTimeBeanList.get(position).getSalary()+partTimeBeanList.get(position).getSalaryUnit());
		// An empty update time clears the time text, so a recycled row does not keep the previous
		// row's time.
		if(!TextUtils.isEmpty(partTimeBeanList.get(position).getUpdateTime())){
			// updateTime must hold a decimal millisecond count. Long.parseLong throws
			// NumberFormatException on anything else, such as "12a", and that exception escapes
			// getView.
			holder.tv_job_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long.parseLong(partTimeBeanList.get(position).getUpdateTime())));
		}else{
			holder.tv_job_time.setText("");
		}
		holder.tv_job_content.setText(partTimeBeanList.get(position).getRequire());
		// The header icon is chosen by CommonUtil from the merchant id rather than loaded from a
		// URL, and setImageResource applies it as a drawable resource id.
		holder.iv_job_header.setImageResource(CommonUtil.getProfessionTypeIconId(partTimeBeanList.get(position).getMerchantId()));
		return convertView;
	}

	class ViewHolder { 
		ImageView iv_job_header;
		TextView tv_job_name;
		TextView tv_job_busine_label;
		TextView tv_job_authentication_label;
		TextView tv_job_address;
		TextView tv_job_content;
		TextView tv_job_time;
		TextView tv_job_look_time;
		TextView tv_job_money;
	}
}
