/*
 * Binds PartTimeBean entries to the rows of the home winter/summer list. It uses its own row
 * layout but the same field-to-view mapping as HomeJobListAdapter. The list passed to setData is
 * read directly for count, items and row content. getView reuses cached ViewHolders and writes
 * distance, title, read count, salary plus unit, formatted update time, requirements and a
 * merchant-based icon into each row.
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

public class HomeWinterSummerListAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater inflater;
	private List<PartTimeBean> partTimeBeanList = new ArrayList<>();
	
	public HomeWinterSummerListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Only the reference is replaced, so call notifyDataSetChanged afterwards; a null list makes
	 * getCount throw.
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
		// The position comes from the ListView and must lie in 0 to getCount()-1; the bean itself
		// is returned, not a copy.
		return partTimeBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// New rows are inflated without a parent and tagged with their holder. A non-null
		// convertView is a recycled row whose holder is read back from the tag.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_home_winter_summer_list_item, null);
			holder.iv_job_header = (ImageView) convertView.findViewById(R.id.iv_job_header);
			holder.tv_job_name = (TextView) convertView.findViewById(R.id.tv_job_name);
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
		// The time is set when present and cleared otherwise, so a reused row does not keep the
		// time shown for its earlier position.
		if(!TextUtils.isEmpty(partTimeBeanList.get(position).getUpdateTime())){
			// The stored update time is parsed as a long millisecond value before PowerDateUtils
			// formats it. A non-numeric value such as "abc" throws NumberFormatException out of
			// getView.
			holder.tv_job_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long.parseLong(partTimeBeanList.get(position).getUpdateTime())));
		}else{
			holder.tv_job_time.setText("");
		}
		holder.tv_job_content.setText(partTimeBeanList.get(position).getRequire());
		// CommonUtil maps the merchant id to an icon resource id, which setImageResource applies
		// directly.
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
