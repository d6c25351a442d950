/*
 * Lists part-time jobs and lets the user narrow them with four top menus: region, work type,
 * salary and a filter choice. initData loads the menu arrays and sends the region request.
 * getRegionListHandler fills regionList, wires the region menu and then requests the job list.
 * mHandler parses that reply into partTimeBeanList for the adapter. The filter values live in
 * regionId, fieldId, chargeType and filter, and each menu pick updates one of them and re-sends
 * the job request with all four, so choices add up; mContext, set in getLayoutId, must exist
 * before any of this runs.
 */
package com.elriza.ptju.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.CommonItemAdapter;
import com.elriza.ptju.adapter.HomeWinterSummerListAdapter;
import com.elriza.ptju.adapter.RegionItemAdapter;
import com.elriza.ptju.model.PartTimeBean;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetJobListRequest;
import com.elriza.ptju.net.GetRegionListRequest;
import com.elriza.ptju.utils.JSONUtil;
import com.elriza.ptju.utils.LogArm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 
 * @ClassName: HomePartTimeActivity
 * @Description: 兼职
 *
 */
public class HomePartTimeActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private ListView lv_content;
	private TextView tv_content_null;
	private TextView tv_top_menu1;//地址
	private TextView tv_top_menu2;//工作种类
	private TextView tv_top_menu3;//薪资
	private TextView tv_top_menu4;//筛选
	private HomeWinterSummerListAdapter adapter;

	private PopupWindow popupWindow;
	private LinearLayout layout_top;
	private View popupView;
	/**
	 * List inside the shared popupView. The work type, salary and filter menus all reuse it and
	 * swap its adapter and click listener each time one opens.
	 */
	private ListView lv_common_popup;
	private String[] addressStrs=null;
	/**
	 * Each map holds the region's "id" and "name" when the reply has them. The list is rebuilt on
	 * every non-empty successful region reply.
	 */
	private List<Map<String, String>> regionList=new ArrayList<Map<String, String>>();
	private String[] job_type_array=null;
	private String[] salary_type_array=null;
	private String[] filter_type_array=null;
	/**
	 * Backs both the adapter and the row-click lookup. It is cleared and refilled on each
	 * non-empty job-list reply.
	 */
	private List<PartTimeBean> partTimeBeanList=new ArrayList<PartTimeBean>();
	private String jobType="兼职";
	/**
	 * These values go out with every job request. They start empty and keep their last chosen
	 * value, so a pick in one menu combines with earlier picks in the others. fieldId and
	 * chargeType hold a one-based menu position as a string.
	 */
	private String regionId="";
	private String fieldId="";
	private String chargeType="";
	private String filter="";

	@Override
	public int getLayoutId() {
		mContext=this;
		return R.layout.activity_home_part_time;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("兼职", false);
		lv_content=(ListView)findViewById(R.id.lv_content);
		tv_content_null = (TextView) findViewById(R.id.tv_content_null);
		tv_top_menu1 = (TextView) findViewById(R.id.tv_top_menu1);
		tv_top_menu2 = (TextView) findViewById(R.id.tv_top_menu2);
		tv_top_menu3 = (TextView) findViewById(R.id.tv_top_menu3);
		tv_top_menu4 = (TextView) findViewById(R.id.tv_top_menu4);
		
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		// Inflated once with no parent and shared by three menus. The region menu inflates its own
		// copy in the List overload of setPopupView.
		popupView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview, null);
		lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		addressStrs=mContext.getResources().getStringArray(R.array.address_array);
		// The work type, salary and filter menus show these arrays, and the index of the chosen
		// label decides the value sent for that menu.
		job_type_array=mContext.getResources().getStringArray(R.array.job_type_array);
		salary_type_array=mContext.getResources().getStringArray(R.array.salary_type_array);
		filter_type_array=mContext.getResources().getStringArray(R.array.filter_type_array);
		// Starts the load chain. The job list is requested only after this reply arrives in
		// getRegionListHandler.
		GetRegionListRequest request=new GetRegionListRequest(getRegionListHandler);
		request.setParams("11");
		request.sendRequest();
		// The adapter is attached empty, and rows appear once mHandler receives the first job
		// list.
		adapter=new HomeWinterSummerListAdapter(mContext);
		lv_content.setAdapter(adapter);
		
	}

	@Override
	public void bindListener() {
		// tv_top_menu1 gets no listener here. setPopupView(List, TextView) attaches its click
		// handler after the region list arrives, so the region menu does nothing before then.
		tv_top_menu2.setOnClickListener(this);
		tv_top_menu3.setOnClickListener(this);
		tv_top_menu4.setOnClickListener(this);
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent=new Intent(mContext,HomePartTimeDetailActivity.class);
				// position indexes partTimeBeanList, the same list handed to the adapter, so row
				// positions match.
				mIntent.putExtra("id", partTimeBeanList.get(position).getId());
				startActivity(mIntent);
			}

		});
	}
	/**
	 * Resets all four menus to grey text on a white background, then highlights the one numbered 1
	 * to 4 (region, work type, salary, filter). Any other number leaves all four reset.
	 */
	private void setType(int type){
		tv_top_menu1.setTextColor(mContext.getResources().getColor(R.color.dark_grey_text));
		tv_top_menu2.setTextColor(mContext.getResources().getColor(R.color.dark_grey_text));
		tv_top_menu3.setTextColor(mContext.getResources().getColor(R.color.dark_grey_text));
		tv_top_menu4.setTextColor(mContext.getResources().getColor(R.color.dark_grey_text));
		tv_top_menu1.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu2.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu3.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu4.setBackgroundResource(R.drawable.white_bg);
		switch (type) {
		case 1:
			tv_top_menu1.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_top_menu1.setBackgroundResource(R.drawable.select_bg);
			break;
		case 2:
			tv_top_menu2.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_top_menu2.setBackgroundResource(R.drawable.select_bg);
			break;
		case 3:
			tv_top_menu3.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_top_menu3.setBackgroundResource(R.drawable.select_bg);
			break;
		case 4:
			tv_top_menu4.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_top_menu4.setBackgroundResource(R.drawable.select_bg);
			break;
		}
	}
	@Override
	public void onClick(View v) {
		if (v==tv_top_menu2) {//工作种类
			setType(2);
			// setPopupView must run before showPopup, because it loads this menu's labels and
			// listener into the shared list that the new window displays.
			setPopupView(job_type_array, tv_top_menu2);
			showPopup(layout_top, popupView);
		} else if(v==tv_top_menu3){//薪资
			setType(3);
			setPopupView(salary_type_array, tv_top_menu3);
			showPopup(layout_top, popupView);
		}else if(v==tv_top_menu4){//筛选
			setType(4);
			setPopupView(filter_type_array, tv_top_menu4);
			showPopup(layout_top, popupView);
		}
	}
	/**
	 * Handles the region-list reply. On success it rebuilds regionList, binds the region menu,
	 * then sends the first job-list request with whatever filter values are set.
	 */
	Handler getRegionListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				String jsonStr = (String) msg.obj;
				LogArm.i("hh", "HTTP_HANDLE_SUCCESS***" + "getRegionListHandler" + jsonStr.toString());
				// An empty body leaves regionList as it was, but the menu binding and job request
				// below still run.
				if (!TextUtils.isEmpty(jsonStr)) {
					regionList.clear();
					try {
						JSONArray array=new JSONArray(jsonStr);
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								Map<String, String> map=new HashMap<String, String>();
								JSONObject jsonObj = array.getJSONObject(i);
								// Entries missing "id" or "name" still get a map without that key,
								// so list positions stay aligned with the reply array.
								if (jsonObj.has("id")) {
									map.put("id", jsonObj.getString("id"));
								}
								if (jsonObj.has("name")) {
									map.put("name", jsonObj.getString("name"));
								}
								regionList.add(map);
							}
							LogArm.i("hh", "HTTP_HANDLE_SUCCESS***" + "regionList" + regionList.toString());
						}
					} catch (JSONException e) {
						// A parse error leaves regionList holding only the entries read before the
						// bad one, and the binding and request below still run.
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Runs on every success and replaces the region menu's click handler and popup
				// with ones built over regionList.
				setPopupView(regionList,tv_top_menu1);
				GetJobListRequest request=new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId,"",chargeType,filter,"","");
				request.sendRequest();
				playProgressDialog(mContext);
				// Returns so the dismiss below leaves the job list's dialog showing.
				return;
			// The region request is sent only from initData, so on failure the job list is never
			// requested and the region menu never gets a click handler.
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			default:
			}
			dismissProgressDialog();
		}
	};
	/**
	 * Handles every job-list reply, from the initial chain or a menu pick. It replaces
	 * partTimeBeanList and switches between the list and the empty-content text.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				String jsonStr = (String) msg.obj;
				// An empty body changes nothing, and the old rows and visibility stay as they
				// were.
				if (!TextUtils.isEmpty(jsonStr)) {
					partTimeBeanList.clear();
					try {
						JSONArray array=new JSONArray(jsonStr);
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								// JSONUtil maps each array element onto a PartTimeBean.
								PartTimeBean item = (PartTimeBean) JSONUtil.fromJsonToJava(array.getJSONObject(i), PartTimeBean.class);
								partTimeBeanList.add(item);
							}
							LogArm.i("hh", "HTTP_HANDLE_SUCCESS***" + "partTimeBeanList" + partTimeBeanList.toString());
						}
						// A reply of "[]" reaches here with an empty list. That shows the
						// empty-content text and hides the list without notifying the adapter.
						if (partTimeBeanList.size() > 0) {
							tv_content_null.setVisibility(View.GONE);
							lv_content.setVisibility(View.VISIBLE);
							adapter.setData(partTimeBeanList);
							adapter.notifyDataSetChanged();
						} else {
							tv_content_null.setVisibility(View.VISIBLE);
							lv_content.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						// partTimeBeanList was already cleared and may be partly refilled, so the
						// adapter is notified before the failure toast.
						e.printStackTrace();
						adapter.notifyDataSetChanged();
						playShortToast("获取数据失败");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			// A failed request hides the list, shows the empty-content text and toasts the message
			// carried in msg.obj.
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				tv_content_null.setVisibility(View.VISIBLE);
				lv_content.setVisibility(View.GONE);
				break;

			default:
			}
			dismissProgressDialog();
		}
	};

	/**
	 * Fills the shared popup list with strs and binds a listener for menu tv. Each call replaces
	 * the previous listener, so the captured strs and tv belong to the menu opened last.
	 */
	public void setPopupView(final String[] strs, final TextView tv){
		CommonItemAdapter adapter = new CommonItemAdapter(mContext, Arrays.asList(strs));
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				popupWindow.dismiss();
				tv.setText(strs[pos]);
				if (tv==tv_top_menu2) {
					// Stores the one-based position, so the first item sends "1" and the third
					// sends "3". chargeType below follows the same rule.
					fieldId=String.valueOf(pos+1);
				} else if (tv==tv_top_menu3) {
					chargeType=String.valueOf(pos+1);
				} else if (tv==tv_top_menu4) {
					// Positions 0 to 2 map to the three filter keys. A later position leaves
					// filter at its previous value but still re-sends the request.
					if (pos==0) {
						filter="distance";
					} else if (pos==1) {
						filter="time";
					}else if (pos==2) {
						filter="isAuction";
					}
				}
				// Re-sends the job request with all current filter values. The reply goes to
				// mHandler, which also dismisses this progress dialog.
				GetJobListRequest request=new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId,"",chargeType,filter,"","");
				request.sendRequest();
				playProgressDialog(mContext);
			}
		});
	}


	/**
	 * A new PopupWindow is built on each open and stored in popupWindow, which the item listeners
	 * dismiss. The background drawable lets outside touches dismiss it.
	 */
	private void showPopup(View v, View popupView) {
		// Width matches the parent and height wraps the list.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_et_bg));
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		popupWindow.showAsDropDown(v, 0, 0);
	}

	@SuppressLint("NewApi")
	public void setPopupView(final List<Map<String, String>> list, final TextView view){
		mContext.getResources().getStringArray(R.array.address_array);
		final View popupView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview, null);
		ListView lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
		RegionItemAdapter adapter = new RegionItemAdapter(mContext, list);
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				view.setText(list.get(position).get("name"));
				// regionId is read from regionList rather than list. In this class both are the
				// same object, passed in from getRegionListHandler.
				regionId=regionList.get(position).get("id");
				popupWindow.dismiss();
				GetJobListRequest request=new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId,"",chargeType,filter,"","");
				request.sendRequest();
				playProgressDialog(mContext);
			}
		});
		// The handler captures this call's popupView, so a later call with a fresh list replaces
		// both the handler and the popup it opens.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setType(1);
				showPopup(view,popupView);
			}
		});
	}
	
}
