/*
 * Builds the home tab: a job search entry, four job-type shortcuts, a location link, a city
 * drop-down, an advertisement pager with dot indicators and a list of suggested jobs. initData
 * starts a region request and, when a phone number is stored, a suggested-job request. Each reply
 * reaches its own Handler, which parses the JSON array into a field list. A successful region
 * reply fills the city popup, selects the first city and asks for that city's advertisements;
 * choosing another city in the popup repeats that request. Taps on shortcuts, list rows and the
 * search field open other activities.
 */
package com.elriza.ptju.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elriza.ptju.BaseFragment;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.activity.home.HomeActivityActivity;
import com.elriza.ptju.activity.home.HomeLocationActivity;
import com.elriza.ptju.activity.home.HomePartTimeActivity;
import com.elriza.ptju.activity.home.HomePartTimeDetailActivity;
import com.elriza.ptju.activity.home.HomePracticeActivity;
import com.elriza.ptju.activity.home.HomeWinterSummerWorkActivity;
import com.elriza.ptju.activity.home.SearchResultActivity;
import com.elriza.ptju.adapter.HomeJobListAdapter;
import com.elriza.ptju.adapter.LoginGuidePageAdapter;
import com.elriza.ptju.adapter.RegionItemAdapter;
import com.elriza.ptju.model.AdvertisementBean;
import com.elriza.ptju.model.PartTimeBean;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetAdvertisementListRequest;
import com.elriza.ptju.net.GetMayInterestListRequest;
import com.elriza.ptju.net.GetRegionListRequest;
import com.elriza.ptju.utils.DisplayUtil;
import com.elriza.ptju.utils.JSONUtil;
import com.elriza.ptju.utils.LogArm;
import com.elriza.ptju.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the shortcuts and the location text, and as the page listener
 * that moves the selected dot in the advertisement pager.
 */
public class HomePageFragment extends BaseFragment implements
		View.OnClickListener, ViewPager.OnPageChangeListener {
	
	private MyListView lv_home_job;
	private HomeJobListAdapter adapter;
	
	private TextView et_search_content;
	private ImageView iv_search;
	/**
	 * 职位类型按钮
	 */
	private LinearLayout ll_home_type1,ll_home_type2,ll_home_type3,ll_home_type4;
	
	private PopupWindow popupWindow;
	private LinearLayout menu2;
	/**
	 * 下拉条的引导图标
	 */
	private ImageView iv_common_activity_menu2;
	/**
	 * 选择城市
	 */
	private TextView tv_common_activity_menu2;
	
	private TextView tv_location;
	
	/**
	 * Rows of the suggested-job list; a row click reads this list by position, so its order must
	 * match what the adapter shows.
	 */
	private List<PartTimeBean> partTimeBeanList = new ArrayList<PartTimeBean>();
	private List<AdvertisementBean> advertisementBeanList = new ArrayList<AdvertisementBean>();
	/**
	 * Each region is a map holding only the "id", "name" and "parentId" keys present in its JSON
	 * object; the popup adapter and the first-city selection read it.
	 */
	private List<Map<String, String>> regionList = new ArrayList<Map<String, String>>();
	
	private String phone;
	/**
	 * 广告viewpager
	 */
	private ViewPager vp_home;
	/**
	 * 装载小圆点的layout
	 */
	private LinearLayout layout_indicator;
	/** 
     * 定义一个包含ImageView数组，来存放那些小点点 
     */  
    private ImageView[] mImageViews;  
    //定义一个ArrayList来存放View  
    private ArrayList<View> mpagesView;  
	
	
	@SuppressLint("NewApi")
	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		// mContext is assigned here because initData, initViewPager, the popup and every Intent in
		// this class are built with it.
		mContext=getActivity();
		return inflater.inflate(R.layout.fragment_home_page, container, false);
	}

	@Override
	public void initHolder(View view) {
		
		lv_home_job = (MyListView) view.findViewById(R.id.lv_home_job);
		
		et_search_content = (TextView) view.findViewById(R.id.et_search_content);
		iv_search=(ImageView) view.findViewById(R.id.iv_search);
		/**
		 * 职位类型按钮
		 */
		ll_home_type1 = (LinearLayout) view.findViewById(R.id.ll_home_type1);
		ll_home_type2 = (LinearLayout) view.findViewById(R.id.ll_home_type2);
		ll_home_type3 = (LinearLayout) view.findViewById(R.id.ll_home_type3);
		ll_home_type4 = (LinearLayout) view.findViewById(R.id.ll_home_type4);
		
		menu2=(LinearLayout) view.findViewById(R.id.layout_common_activity_menu2);
		tv_common_activity_menu2 = (TextView) view.findViewById(R.id.tv_common_activity_menu2);
		iv_common_activity_menu2 = (ImageView) view.findViewById(R.id.iv_common_activity_menu2);
		
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		vp_home = (ViewPager) view.findViewById(R.id.vp_home);
		layout_indicator = (LinearLayout) view.findViewById(R.id.layout_indicator);
	}

	@Override
	public void initData() {
		GetRegionListRequest regionRequest=new GetRegionListRequest(getRegionListHandler);
		// The argument "11" is passed to the region request as given.
		regionRequest.setParams("11");
		regionRequest.sendRequest();
		
		phone = MApplication.getInstance().getMyPhone();
		// Suggested jobs are requested only for a non-empty stored phone; without one the list
		// stays empty and no progress dialog is shown for it.
		if (!TextUtils.isEmpty(phone)) {
			getMayInterestList();
		}
		// The adapter is attached with no data; mHandler fills it when the suggested-job reply
		// arrives.
		adapter = new HomeJobListAdapter(mContext);
		lv_home_job.setAdapter(adapter);
		
		
		
		initViewPager();
		
	}

	/**
	 * Shows the progress dialog before sending, and mHandler dismisses it; the phone is sent with
	 * two empty strings for the other two parameters.
	 */
	private void getMayInterestList() {
		playProgressDialog(mContext);
		GetMayInterestListRequest request = new GetMayInterestListRequest(
				mHandler);
		request.setParams(phone, "", "");
		request.sendRequest();
	}
	
	/**
	 * Builds the pager from local images rather than from the advertisement reply: three pages and
	 * three dots, with dot 0 marked as selected.
	 */
	private void initViewPager(){
		
		int[] img = new int[] { R.drawable.icon_ad, R.drawable.icon_ad,
				R.drawable.icon_ad, }; 
		 //定义一个布局并设置参数  
	     
	      mpagesView = new ArrayList<View>();  
	  
	      LayoutInflater.from(mContext);  
	      //初始化引导图片列表  
	      for (int i = 0; i < img.length; i++) {
	    	  LinearLayout layout = new LinearLayout(mContext);
	    	  // Each page is full width and 140 dp high, converted to pixels for the screen
	    	  // density.
	    	  LinearLayout.LayoutParams ltp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtil.dip2px(mContext, 140));  
	    	  ImageView imageView = new ImageView(mContext);
	    	  imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    	  imageView.setImageResource(img[i]); 
	    	  
	    	  layout.addView(imageView, ltp);
	    	  mpagesView.add(layout); 
	      }
	      
	      //创建  
	      mImageViews = new ImageView[mpagesView.size()];  
	      //小圆点指示器  
	      for (int i = 0; i < mpagesView.size(); i++) {  
	    	  //线性布局参数  
	          LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(  
	          			DisplayUtil.dip2px(mContext, 10), DisplayUtil.dip2px(mContext, 10));  
	          // Dots are 10 dp square with a 10 dp right margin; these params, passed to addView,
	          // decide the size on screen.
	          p.setMargins(0, 0, DisplayUtil.dip2px(mContext, 10), 0); 
	          ImageView mImageView = new ImageView(mContext);
	          mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	          mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 
	          mImageViews[i] = mImageView;  
	            
	          //默认选中第一张图片  
	          if (i == 0) {  
	        	  mImageViews[i].setBackgroundResource(R.drawable.guide_dot_on);  
	          } else {  
	        	  mImageViews[i].setBackgroundResource(R.drawable.guide_dot_off);  
	          }
	          layout_indicator.addView(mImageViews[i], p);  
	          // The adapter and page listener are set again on each pass through the dot loop;
	          // each adapter gets the same full page list, so the pager ends up showing all three
	          // pages.
	          LoginGuidePageAdapter adpter = new LoginGuidePageAdapter(mpagesView);
	          vp_home.setAdapter(adpter);  
	          vp_home.setOnPageChangeListener(this);
	    }
	}
	
	
	
	@Override
	public void bindLisrener() {
		tv_location.setOnClickListener(this);
		ll_home_type1.setOnClickListener(this);
		ll_home_type2.setOnClickListener(this);
		ll_home_type3.setOnClickListener(this);
		ll_home_type4.setOnClickListener(this);
		lv_home_job.setOnItemClickListener(new  AdapterView.OnItemClickListener(){
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				
				Intent mIntent=new Intent(mContext,HomePartTimeDetailActivity.class);
				// Opens the job detail screen and passes the job's id under the "id" key.
				mIntent.putExtra("id", partTimeBeanList.get(position).getId());
				startActivity(mIntent);
				
				}
			
		});
		// The search field only opens SearchResultActivity; it does not pass on any typed text.
		et_search_content.setOnClickListener(new  View.OnClickListener(){
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Intent mIntent=new Intent(mContext,SearchResultActivity.class);
				getActivity().startActivity(mIntent);
				
			}
		});
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		
		// Picks the target screen by comparing the clicked view's identity with each bound view; a
		// view not listed here does nothing.
		if(v==ll_home_type4){
			 Intent mIntent=new Intent(mContext,HomeActivityActivity.class);
			 startActivity(mIntent);
		}else if(v==ll_home_type3){
			Intent mIntent=new Intent(mContext,HomeWinterSummerWorkActivity.class);
			startActivity(mIntent);
		}else if(v==ll_home_type2){
			Intent mIntent=new Intent(mContext,HomePracticeActivity.class);
			startActivity(mIntent);
		}else if(v==ll_home_type1){
			Intent mIntent=new Intent(mContext,HomePartTimeActivity.class);
			startActivity(mIntent);
		}else if(v==tv_location){
			Intent mIntent=new Intent(mContext,HomeLocationActivity.class);
			startActivity(mIntent);
		}
	}
	
	/**
	 * partTimeHandler 获取兼职信息handler
	 */
	Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			// No-arg Handler construction binds this handler to the looper of the thread that
			// creates the fragment, so handleMessage runs on that thread and may touch views.
			super.handleMessage(msg);
			switch (msg.what) {
				case CommonData.HTTP_HANDLE_SUCCESS:
					String  jsonStr=(String)msg.obj;
					
					if(!TextUtils.isEmpty(jsonStr)){  
						partTimeBeanList.clear();
						try {
							JSONArray array=new JSONArray(jsonStr);
							if(array!=null&&array.length()>0){
								for(int i=0;i<array.length();i++){
									    PartTimeBean partTimeBean = (PartTimeBean)JSONUtil
										.fromJsonToJava(array.getJSONObject(i), PartTimeBean.class);
									    partTimeBeanList.add(partTimeBean);
								}
								
								LogArm.i("hh",
										"HTTP_HANDLE_SUCCESS***partTimeBeanList"
												+ partTimeBeanList.toString());
								adapter.setData(partTimeBeanList);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					dismissProgressDialog();
					break;

				case CommonData.HTTP_HANDLE_FAILE:
					dismissProgressDialog();
					playToast(msg.obj.toString());
					break;

				}
				// Runs after every message, including codes not matched above, so the dialog is
				// always dismissed once a reply arrives.
				dismissProgressDialog();
		}
	};
	
	/**
	 * 获取广告列表handler
	 */
	Handler getAdvertisementListHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case CommonData.HTTP_HANDLE_SUCCESS:
					String  jsonStr=(String)msg.obj;
					
					if(!TextUtils.isEmpty(jsonStr)){  
						advertisementBeanList.clear();
						try {
							JSONArray array=new JSONArray(jsonStr);
							if(array!=null&&array.length()>0){
								for(int i=0;i<array.length();i++){
									AdvertisementBean advertisementBean = (AdvertisementBean)JSONUtil
										.fromJsonToJava(array.getJSONObject(i), AdvertisementBean.class);
									advertisementBeanList.add(advertisementBean);
								}
								
								LogArm.i("hh",
										"HTTP_HANDLE_SUCCESS***advertisementBeanList"
												+ advertisementBeanList.toString());
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					dismissProgressDialog();
					break;

				case CommonData.HTTP_HANDLE_FAILE:
					dismissProgressDialog();
					playToast(msg.obj.toString());
					break;

				}
				dismissProgressDialog();
		}
	};
	
	
	/**
	 * 获取区域handler
	 */
	Handler getRegionListHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case CommonData.HTTP_HANDLE_SUCCESS:
					dismissProgressDialog();
					String  jsonStr=(String)msg.obj;
					LogArm.i("hh",
							"HTTP_HANDLE_SUCCESS***getRegionListHandler"
									+ jsonStr);
					if(!TextUtils.isEmpty(jsonStr)){  
						// The list is cleared only when a reply string arrives; an empty string
						// keeps the previous regions.
						regionList.clear();
						try {
							JSONArray array=new JSONArray(jsonStr);
							if(array!=null&&array.length()>0){
								
								for(int i=0;i<array.length();i++){
									// Keys missing from an object are absent from its map, so a
									// later get("name") or get("id") can return null.
									Map<String,String> map=new HashMap<String, String>();
									JSONObject jsonObj=array.getJSONObject(i);
									if(jsonObj.has("id")){
										map.put("id", jsonObj.getString("id"));
									}
									if(jsonObj.has("name")){
										map.put("name", jsonObj.getString("name"));
									}
									if(jsonObj.has("parentId")){
										map.put("parentId", jsonObj.getString("parentId"));
									}
									
									regionList.add(map);
								}
								
								LogArm.i("hh",
										"HTTP_HANDLE_SUCCESS***regionList"
												+ regionList.toString());
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The popup is built even when regionList is empty; its list then has no rows
					// to pick.
					setPopupView(regionList);
					// For example, with regions [{id:"5", name:"A"}, …], the menu shows "A" and
					// advertisements are requested with id "5".
					if(regionList.size()>0){
						tv_common_activity_menu2.setText(regionList.get(0).get("name"));
						//获取广告图
						GetAdvertisementListRequest request=new GetAdvertisementListRequest(getAdvertisementListHandler);
						request.setParams(regionList.get(0).get("id"));
						request.sendRequest();
					}
					break;

				case CommonData.HTTP_HANDLE_FAILE:
					dismissProgressDialog();
					playToast(msg.obj.toString());
					break;

				}
				dismissProgressDialog();
		}
	};
	
	@SuppressLint("NewApi")
	public void setPopupView(final List<Map<String, String>>  list){
		final View  popupView = LayoutInflater.from(mContext).inflate(R.layout.common_layout_popupview, null);
		ListView lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
		RegionItemAdapter adapter=new RegionItemAdapter(mContext, list);
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_common_activity_menu2.setText(list.get(position).get("name"));
				// popupWindow is set by showPopup; this row click can only happen in a popup
				// opened there, so it is not null here.
				popupWindow.dismiss();
				iv_common_activity_menu2.setImageResource(R.drawable.icon_up_triangle);
				//获取广告图
				playProgressDialog(mContext);
				GetAdvertisementListRequest request=new GetAdvertisementListRequest(getAdvertisementListHandler);
				request.setParams(list.get(position).get("id"));
				request.sendRequest();
			}});
		menu2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showPopup(menu2, popupView);
				iv_common_activity_menu2.setImageResource(R.drawable.icon_down_triangle);
			}});
	}
	/**
	 * Creates a new 100 dp wide popup on every call and shows it directly below the anchor view.
	 */
	private void showPopup(View v,View popupView) {  
    
    popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(mContext,100), ViewGroup.LayoutParams.WRAP_CONTENT);  

    // Focusable plus outside-touchable with a background drawable lets a tap outside or the back
    // key close the popup.
    popupWindow.setFocusable(true);  
    popupWindow.setOutsideTouchable(true);

    popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_et_bg));  
 
    int[] location = new int[2];  
    v.getLocationOnScreen(location);  
    popupWindow.showAsDropDown(v, 0, 0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	
   @Override
    public void onPageSelected(int position) {  
        //设置图片滚动指示器背景 
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[position].setBackgroundResource(R.drawable.guide_dot_on);  
            
            if (position != i) {  
            	mImageViews[i].setBackgroundResource(R.drawable.guide_dot_off);  
            }
        }  
         
    }
}
