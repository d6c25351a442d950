/*
 * Shows a filterable list of winter and summer jobs. initData only asks for the region list;
 * getRegionListHandler stores the regions, builds the region dropdown on the first menu, takes the
 * first region's id and then requests jobs. Each of the three top menus opens a PopupWindow, and
 * picking an item sets one of the shared filter fields (regionId, fieldId, filter) and sends a new
 * job request with all current filters, so choices in different menus combine. Job responses go to
 * mHandler, which rebuilds partTimeBeanList and switches between the list and the empty-content
 * view. Tapping a row opens the detail screen.
 */
package com.elriza.ptju.activity.home;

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
 * 寒暑假工
 */
public class HomeWinterSummerWorkActivity extends BaseActivity implements View.OnClickListener{
	private ListView lv_content;
	private Context mContext;
	private HomeWinterSummerListAdapter adapter;
	private TextView tv_top_menu1;
	private TextView tv_top_menu2;
	private TextView tv_top_menu3;
	private PopupWindow popupWindow;
	private LinearLayout layout_top;
	private ListView lv_common_popup;
	private View popupView;
	private String[] addressStrs = null;
	/**
	 * Option labels for the second and third menus; setPopupView turns the picked index into
	 * fieldId or filter.
	 */
	private String[] job_type_array = null;
	private String[] filter_type_array = null;
	private TextView tv_content_null;
	/**
	 * Sent as the first parameter of every job request and not changed in this file.
	 */
	private String jobType = "寒暑工";//寒暑工
	/**
	 * An empty string means that filter has not been chosen yet. chargeType is never assigned in
	 * this file, so it is always sent empty.
	 */
	private String regionId = "";//区域ID
	private String fieldId = "";//领域ID
	private String chargeType = "";//计薪方式
	private String filter = "";//搜索方式
	private List<PartTimeBean> partTimeBeanList = new ArrayList<PartTimeBean>();//寒暑工列表
	private List<Map<String,String>> regionList = new ArrayList<Map<String,String>>();//区域列表
	
	@Override
	public int getLayoutId() {
		// mContext is set here because initHolder, initData and both handlers read it, so it must
		// be assigned before any of them run.
		mContext = HomeWinterSummerWorkActivity.this;
		return R.layout.activity_home_winter_summer;
	}

	@Override
	public void initHolder() {
		this.setSubPageTitle("寒暑工",false);
		lv_content = (ListView) findViewById(R.id.lv_content); 
		tv_top_menu1 = (TextView) findViewById(R.id.tv_top_menu1);
		tv_top_menu2 = (TextView) findViewById(R.id.tv_top_menu2);
		tv_top_menu3 = (TextView) findViewById(R.id.tv_top_menu3);
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		// Menus two and three share this one popup view. The region menu inflates its own view in
		// setPopupView(List, TextView).
		popupView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview,null);
		lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
		tv_content_null = (TextView) findViewById(R.id.tv_content_null);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		addressStrs  = mContext.getResources().getStringArray(R.array.address_array);
		job_type_array  = mContext.getResources().getStringArray(R.array.job_type_array);
		filter_type_array  = mContext.getResources().getStringArray(R.array.filter_type_array);
		adapter = new HomeWinterSummerListAdapter(mContext);
		lv_content.setAdapter(adapter);
		// Only regions are fetched here. The first job request is sent from getRegionListHandler
		// once the regions have arrived.
		GetRegionListRequest regionRequest = new GetRegionListRequest(getRegionListHandler);
		regionRequest.setParams("11");
		regionRequest.sendRequest();
	}

	@Override
	public void bindListener() {
		tv_top_menu1.setOnClickListener(this);
		tv_top_menu2.setOnClickListener(this);
		tv_top_menu3.setOnClickListener(this);
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any row opens the same screen. The position and id are not passed on.
				Intent mIntent = new Intent(mContext,HomeWinterSummerWorkDetailActivity.class);
				startActivity(mIntent);
			}
		});
	}
	
	/**
	 * Resets all three menus to the unselected look, then highlights the one given. A type outside
	 * 1 to 3 leaves all three unselected.
	 */
	private void setType(int type){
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
		// The first menu is not handled here. After regions load, setPopupView(List, TextView)
		// gives it its own click listener in place of this one.
		if(v == tv_top_menu2){
			setType(2);
			// Replaces the adapter and item listener on the shared lv_common_popup, so the popup
			// always shows the options of the menu opened last.
			setPopupView(job_type_array,tv_top_menu2);
			showPopup(layout_top,popupView);
		}else if(v == tv_top_menu3){
			setType(3);
			setPopupView(filter_type_array,tv_top_menu3);
			showPopup(layout_top,popupView);
		}
	}
	
	/**
	 * Receives job-list responses. On success, msg.obj is expected to be a JSON array string of
	 * job objects.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				String jsonStr = (String) msg.obj;
				// An empty body leaves the list, adapter and visibility as they were.
				if (!TextUtils.isEmpty(jsonStr)) {
					// Cleared before parsing so the new results replace the old ones instead of
					// being added to them.
					partTimeBeanList.clear();
				    try {
				        JSONArray array = new JSONArray(jsonStr);
				        if(array != null && array.length()>0){
				        	for (int i = 0; i < array.length(); i++) {
				        		PartTimeBean bean = (PartTimeBean) JSONUtil.fromJsonToJava(
				        				array.getJSONObject(i), PartTimeBean.class);
				        		partTimeBeanList.add(bean);
							}
				        	LogArm.i("hh", "HTTP_HANDLE_SUCCESS***partTimeBeanList" + partTimeBeanList.toString());
				        }
				        // A response of "[]" leaves the list empty, which shows the empty-content
				        // view.
				        if(partTimeBeanList.size()>0){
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
				tv_content_null.setVisibility(View.VISIBLE);
	        	lv_content.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Runs for every message, including unknown what codes.
			dismissProgressDialog();
		}
	};
	
	public void setPopupView(final String[] strs,final TextView tv){
		CommonItemAdapter adapter = new CommonItemAdapter(mContext,Arrays.asList(strs));
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// popupWindow holds the window opened last, which is the one containing this list.
				popupWindow.dismiss();
				tv.setText(strs[position]);
				
				if(tv ==  tv_top_menu2){//领域
					// The 1-based menu position becomes the field id. For example, the third
					// option gives "3".
					fieldId = String.valueOf(position + 1);
				}else if(tv ==  tv_top_menu3){//搜索
					// Positions above 2 keep the previous filter value.
					if(position == 0){
						filter = "distance";
					}else if(position == 1){
						filter = "time";
					}else if(position == 2){
						filter = "isAuction";
					}
				}
				// Every pick sends one request with all current filters. The progress dialog shown
				// here is dismissed by mHandler.
				GetJobListRequest request = new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId, "",chargeType,filter, "", "");
				request.sendRequest();
				playProgressDialog(mContext);
			}
		});
	} 
	
	/**
     * 展示PopupWindow方法
     * @param location_parent 在此视图下方显示
     */
    private void showPopup(View location_parent,View popupView) {
    	// A new window is built on each call, and the field is updated so the item listeners can
    	// dismiss it.
    	popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Focusable, outside-touchable and a background together let a tap outside the popup close
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_et_bg));
        int[] location = new int[2];
        location_parent.getLocationOnScreen(location);
        popupWindow.showAsDropDown(location_parent, 0, 0);
    }
    
    /**
     * Receives the region list, with msg.obj expected to be a JSON array of objects that have id
     * and name.
     */
    Handler getRegionListHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case CommonData.HTTP_HANDLE_SUCCESS:
					dismissProgressDialog();
					String jsonStr = (String) msg.obj;
					if (!TextUtils.isEmpty(jsonStr)) {
						// Cleared first so a repeated response does not duplicate regions.
						regionList.clear();
					    try {
					        JSONArray array = new JSONArray(jsonStr);
					        if(array != null && array.length()>0){
					        	for (int i = 0; i < array.length(); i++) {
					        		// Objects without id or name are still added with that key
					        		// missing, so get("id") or get("name") can return null for
					        		// them.
					        		Map<String,String> map = new HashMap<String, String>();
					        		JSONObject jsonObj = array.getJSONObject(i);
					        		if(jsonObj.has("id")){
					        			map.put("id", jsonObj.getString("id"));
					        		}
					        		if(jsonObj.has("name")){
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
					// Binds the region menu, then loads jobs for the first region, if any.
					setPopupView(regionList,tv_top_menu1);
					if (!regionList.isEmpty()) {
						regionId = regionList.get(0).get("id");
					}
					// This request is sent even when the body was empty or parsing failed;
					// regionId then keeps its last value, starting at "".
					GetJobListRequest request = new GetJobListRequest(mHandler);
					request.setParams(jobType,regionId,fieldId, "",chargeType,filter, "", "");
					request.sendRequest();
					playProgressDialog(mContext);
					// Returns so the dismiss below leaves the job list's dialog showing.
					return;
				case CommonData.HTTP_HANDLE_FAILE:
					dismissProgressDialog();
					// On failure no job request is sent, and the first menu keeps the listener
					// from bindListener, which ignores it.
					playLongToast(msg.obj.toString());
					break;
				default:
					break;
			}
			dismissProgressDialog();
		}
	};
    
    /**
     * Builds a separate popup view for regions and makes the given menu open it. This is called on
     * each successful region response, and each call replaces the menu's click listener.
     */
    public void setPopupView(final List<Map<String,String>> list,final TextView view){
    	mContext.getResources().getStringArray(R.array.address_array);
		final View popupView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview,null);
		ListView lv_common_popup  = (ListView) popupView.findViewById(R.id.lv_common_popup);
		RegionItemAdapter adapter = new RegionItemAdapter(mContext,list);
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Takes the name from list and the id from regionList. They are the same object
				// when this is called from getRegionListHandler.
				view.setText(list.get(position).get("name"));
				regionId = regionList.get(position).get("id");
				popupWindow.dismiss();
				GetJobListRequest request = new GetJobListRequest(mHandler);
				request.setParams(jobType,regionId,fieldId, "",chargeType,filter, "", "");
				request.sendRequest();
				playProgressDialog(mContext);
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setType(1);
				// The popup is anchored below the menu itself rather than below layout_top.
				showPopup(view,popupView);
			}
		});
    }
    
    
}
