/*
 * Shows a filterable list of job postings for one fixed job type, fetched from the server and
 * reloaded whenever a filter changes. On start it requests the region list. When that arrives, the
 * region menu is wired up, the first region becomes the default and the first job list request
 * goes out. Three top menus open drop-down popups for region, field and sort filter. Each pick
 * updates the shared request fields and re-sends the job list request with all of them, and each
 * response replaces partTimeBeanList, which backs the list and gives row taps the posting id for
 * the detail screen.
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class HomePracticeActivity extends BaseActivity implements View.OnClickListener {

	private ListView lv_content;
	private TextView tv_content_null;
	private LinearLayout layout_top;
	private TextView tv_top_menu1;
	private TextView tv_top_menu2;
	private TextView tv_top_menu3;
	
	private PopupWindow popupWindow;
	private View popupView;
	private ListView lv_common_popup;
	private Context mContext;
	
	private HomeWinterSummerListAdapter adapter;
	
	/**
	 * Filled from the region response; each map holds only the "id" and "name" keys that were
	 * present in its JSON object.
	 */
	private List<Map<String, String>> regionList = new ArrayList<Map<String, String>>();
	private String[] addressStrs = null;
	private String[] job_type_array = null;
	private String[] filter_type_array = null;
	
	//请求参数
	private String jobType = "实习";
	/**
	 * These fields are read together by every job list request. jobType never changes here and
	 * chargeType stays empty, while regionId, fieldId and filter are set from the popups; an empty
	 * string means nothing has been picked yet.
	 */
	private String regionId = "";
	private String fieldId = "";
	private String chargeType = "";
	private String filter = "";

	
	/**
	 * Replaced in place on each successful job list response and handed to the adapter, so row
	 * positions in lv_content index into it.
	 */
	private List<PartTimeBean> partTimeBeanList = new ArrayList<PartTimeBean>(); 
	
	@Override
	public int getLayoutId() {
		// mContext is assigned only here, and initHolder and initData use it, so this must run
		// before them.
		mContext = this;
		return R.layout.activity_home_winter_summer;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("实习", false);
		lv_content = (ListView) findViewById(R.id.lv_content);
		tv_content_null = (TextView) findViewById(R.id.tv_content_null);
		
		tv_top_menu1 = (TextView) findViewById(R.id.tv_top_menu1);
		tv_top_menu2 = (TextView) findViewById(R.id.tv_top_menu2);
		tv_top_menu3 = (TextView) findViewById(R.id.tv_top_menu3);
		
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		
		
		// One shared popup view serves the field and filter menus; setPopupView(String[],
		// TextView) swaps its adapter and click handler each time one of them opens.
		popupView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview, null);
		lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
		
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		addressStrs = mContext.getResources().getStringArray(R.array.address_array);
		job_type_array = mContext.getResources().getStringArray(R.array.job_type_array);
		filter_type_array = mContext.getResources().getStringArray(R.array.filter_type_array);
		
		adapter = new HomeWinterSummerListAdapter(mContext);
		lv_content.setAdapter(adapter);
		
		// No job list is requested here; the region handler sends the first one once regions
		// arrive, so the list stays empty until then.
		GetRegionListRequest regionRequest = new GetRegionListRequest(getRegionListHandler);
		regionRequest.setParams("11");
		regionRequest.sendRequest();
	}

	@Override
	public void bindListener() {
		// tv_top_menu1 is routed to onClick, which has no branch for it, until the region handler
		// replaces this listener with one that opens the region popup.
		tv_top_menu1.setOnClickListener(this);
		tv_top_menu2.setOnClickListener(this);
		tv_top_menu3.setOnClickListener(this);
		
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent(mContext,HomePracticeDetailActivity.class);
				// The row position indexes partTimeBeanList directly, which lines up with rows
				// while the adapter shows that list.
				mIntent.putExtra("id", partTimeBeanList.get(position).getId());
				startActivity(mIntent);
			}
		});
		
	}
	private void setType(int type){
		// All three menus are reset to the unselected look first; a type outside 1 to 3 leaves
		// every menu unselected.
		tv_top_menu1.setTextColor(mContext.getResources().getColor(R.color.dark_grey_text));
		tv_top_menu2.setTextColor(mContext.getResources().getColor(R.color.dark_grey_text));
		tv_top_menu3.setTextColor(mContext.getResources().getColor(R.color.dark_grey_text));
		tv_top_menu1.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu2.setBackgroundResource(R.drawable.white_bg);
		tv_top_menu3.setBackgroundResource(R.drawable.white_bg);
		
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

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tv_top_menu2) {
			setType(2);
			setPopupView(job_type_array, tv_top_menu2);
			showPopup(layout_top, popupView);
			
		}else if (v == tv_top_menu3) {
			setType(3);
			setPopupView(filter_type_array, tv_top_menu3);
			showPopup(layout_top, popupView);
			
		}
	}

	/**
	 * 选择层级数据适配
	 * @param strs
	 * @param tv
	 */
	public void setPopupView(final String[] strs,final TextView tv){
		// Arrays.asList keeps the array order, so row i is strs[i], which the text and the
		// position mapping below rely on.
		CommonItemAdapter adapter = new CommonItemAdapter(mContext,Arrays.asList(strs));
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// popupWindow holds the window most recently shown by showPopup, which is this
				// one.
				popupWindow.dismiss();
				tv.setText(strs[position]);
				
				

				if (tv == tv_top_menu2) {
					// Field ids are the 1-based row index as a string, so the third row gives "3".
					fieldId = String.valueOf(position + 1);
				}else if (tv == tv_top_menu3) {
					// Only the first three rows map to a filter key; any later row leaves filter
					// as it was but still resends the request.
					if (position ==0) {
						filter = "distance";
					}else if (position ==1) {
						filter = "time";
					}else if (position ==2) {
						filter = "isAuction";
					}
				}

				// Every pick re-sends all current fields, so earlier choices in the other menus
				// persist.
				GetJobListRequest request = new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId,"",chargeType,filter,"","");
				request.sendRequest();
				playProgressDialog(mContext);
			}
		});
		
	}
	
	
	private void showPopup(View v,View popupView){
		// A new window is built on each call and stored in popupWindow so the item click handlers
		// can dismiss the one showing.
		popupWindow = new PopupWindow(popupView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// The background drawable, together with focusable and outside-touchable, lets a tap
		// outside the popup close it.
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_et_bg));
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		popupWindow.showAsDropDown(v, 0, 0);
	}
	
	Handler getRegionListHandler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				String jsonStr = (String) msg.obj;
				// An empty body skips parsing and keeps the previous regionList, yet the menu
				// binding and the job request below still run.
				if (!TextUtils.isEmpty(jsonStr)) {
					regionList.clear();
					try {
						JSONArray array = new JSONArray(jsonStr);
						if (array != null && array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								Map<String, String> map = new HashMap<String, String>();
								JSONObject jsonObj = array.getJSONObject(i);
								// Missing keys are left out of the map, so a region without "id"
								// yields null when its id is read later.
								if (jsonObj.has("id")) {
									map.put("id", jsonObj.getString("id"));
								}
								if (jsonObj.has("name")) {
									map.put("name", jsonObj.getString("name"));
								}
								regionList.add(map);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Binds tv_top_menu1 to a popup over regionList, replacing the click listener set
				// in bindListener.
				setPopupView(regionList, tv_top_menu1);
				// 默认选中第一个地区
				if (!regionList.isEmpty()) {
					// With an empty list regionId keeps its current value, which is "" on first
					// load.
					regionId = regionList.get(0).get("id");
				}
				GetJobListRequest request = new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId,"",chargeType,filter,"","");
				request.sendRequest();
				playProgressDialog(mContext);
				// Returns so the dismiss below leaves the job list's dialog showing.
				return;
				
			// On failure no job list request is sent, so the list stays empty until another
			// request succeeds.
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		};
	};
	
	Handler mHandler = new Handler(){
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case CommonData.HTTP_HANDLE_SUCCESS:
					dismissProgressDialog();
					String jsonStr = (String) msg.obj;
					// An empty body leaves partTimeBeanList and the views as they were.
					if (!TextUtils.isEmpty(jsonStr)) {
						partTimeBeanList.clear();
						try {
							JSONArray array = new JSONArray(jsonStr);
							if (array != null && array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject jsonObj = array.getJSONObject(i);
									// Each array element is converted into a PartTimeBean by
									// JSONUtil.
									PartTimeBean bean = (PartTimeBean) JSONUtil.fromJsonToJava(jsonObj, PartTimeBean.class);
									partTimeBeanList.add(bean);
								}
								LogArm.i("hh", "HTTP_HANDLE_SUCCESS***partTimeBeanList"+partTimeBeanList.toString());
							}
							
							// This sits inside the try, so a parse failure toasts and leaves the
							// cleared list with the views as they were.
							if (partTimeBeanList.size()>0) {
								tv_content_null.setVisibility(View.GONE);
								lv_content.setVisibility(View.VISIBLE);
								adapter.setData(partTimeBeanList);
								adapter.notifyDataSetChanged();
							}else{
								tv_content_null.setVisibility(View.VISIBLE);
								lv_content.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							adapter.notifyDataSetChanged();
							playShortToast("获取数据失败");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case CommonData.HTTP_HANDLE_FAILE:
					dismissProgressDialog();
					playShortToast(msg.obj.toString());
					// The list is hidden even if an earlier load filled it; partTimeBeanList keeps
					// its old entries.
					tv_content_null.setVisibility(View.VISIBLE);
					lv_content.setVisibility(View.GONE);
					break;
				}
				// Runs after every branch, including message codes neither case handles.
				dismissProgressDialog();
			};
		};	
	
	/**
	 * 选择城市 数据适配
	 * @param list
	 * @param view
	 */
	public void setPopupView(final List<Map<String, String>> list,final TextView view){
		mContext.getResources().getStringArray(R.array.address_array);
		// Unlike the array overload, this inflates its own popup view per call, so the region
		// popup keeps its adapter while the shared one is swapped by the other menus.
		final View popupView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview, null);
		ListView lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
		RegionItemAdapter adapter = new RegionItemAdapter(mContext,list);
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
				// In the call from the region handler, list is regionList, so the name shown and
				// the id read below come from the same row.
				view.setText(list.get(position).get("name"));
				regionId = regionList.get(position).get("id");
				popupWindow.dismiss();
				GetJobListRequest request = new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId,"",chargeType,filter,"","");
				request.sendRequest();
				playProgressDialog(mContext);
			}
		});
		// Clicking re-highlights menu 1 and anchors the popup under this text view rather than
		// under layout_top.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setType(1);
				showPopup(view, popupView);
			}
		});
	}
	
	
}
