/*
 * Abstract base for the app's activities. onCreate hides the title bar, inflates the subclass
 * layout and records screen size in static fields, then runs the subclass hooks initHolder,
 * initLayoutParams, initData and bindListener in that order. Helpers build a title bar from fixed
 * view IDs: a back area that finishes the activity, optional menu text, and a drop-down popup
 * list. Other helpers show toasts and manage one reusable progress dialog and one custom alert
 * dialog, each kept in a field. onDestroy removes the activity from MApplication's activity list.
 */
package com.elriza.ptju;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elriza.ptju.adapter.CommonItemAdapter;
import com.elriza.ptju.utils.DisplayUtil;
import com.elriza.ptju.utils.LogArm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class BaseActivity extends Activity {
	/**
	 * These fields are static, so every activity shares them, and each onCreate overwrites them
	 * with the current display's pixel size and density.
	 */
	public static int screenWidth;
	public static float screenDensity;
	public static int screenHeight;
	/**
	 * Built lazily by the first playProgressDialog call and reused after that, so the context,
	 * style and cancelable flag from that first call stay in effect.
	 */
	private ProgressDialog progressDialog;
	/* 上下文 */
	private Context mContext;
	/**
	 * Holds the most recent dialog from setDialogStyle; dismissDialog and the default cancel
	 * handler act on this one only.
	 */
	AlertDialog dlg;
	/**
	 * Replaced on each showPopup call, so the popup list's item click dismisses whichever popup
	 * was opened last.
	 */
	private PopupWindow popupWindow;

	private WindowManager manager;
	private DisplayMetrics dm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Must run before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is set before initHolder so that the subclass's findViewById calls find their
		// views.
		setContentView(getLayoutId());
				
		manager = getWindowManager();
		dm = getResources().getDisplayMetrics();
	    screenDensity = dm.density;
		screenWidth = manager.getDefaultDisplay().getWidth();
		screenHeight = manager.getDefaultDisplay().getHeight();
		LogArm.i("hh", "screenWidth"+screenWidth+"screenHeight"+screenHeight);
		// Hook order: views are found first, then sized, then filled with data, and listeners are
		// bound last, so each step can rely on the ones before it.
		initHolder();

		initLayoutParams();

		initData();
		bindListener();

	}
		
	/**
	 * 短时间显示Toast
	 * 
	 * @param text
	 *            显示的内容
	 */
	public void playShortToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 短时间显示Toast
	 * 
	 * @param resId
	 *            显示内容的资源ID
	 */
	public void playShortToast(int resId) {
		playShortToast(getResources().getString(resId));
	}

	/**
	 * 长时间显示Toast
	 * 
	 * @param text
	 *            显示的内容
	 */
	public void playLongToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 长时间显示Toast
	 * 
	 * @param resId
	 *            显示内容的资源ID
	 */
	public void playLongToast(int resId) {
		playLongToast(getResources().getString(resId));
	}

	/**
	 * 显示加载进度框
	 */
	public void playProgressDialog(Context context) {
		// The dialog is built only once; later calls show it again only if it is hidden, so a call
		// while it is showing does nothing.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context,R.style.getdata_dialog);
			progressDialog.setMessage("正在加载数据...");
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}
	 
	public void setSubPageTitle(CharSequence title) {
		// Expects the layout to include the common title bar views; tapping the back area finishes
		// this activity.
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void setSubPageTitle(CharSequence title,Boolean isNoShowBack) {
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// INVISIBLE hides the back area but keeps its space in the layout.
		if(isNoShowBack){
			close.setVisibility(View.INVISIBLE);
		}else{
			close.setVisibility(View.VISIBLE);
		}
	}
	public void setSubPageTitle(CharSequence title,Boolean isNoShowBack,Boolean isShowMenu1) {
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		TextView tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if(isNoShowBack){
			close.setVisibility(View.INVISIBLE);
		}else{
			close.setVisibility(View.VISIBLE);
		}
		// Only the visibility of the first menu text changes; no click handler is attached to it
		// here.
		if(isShowMenu1){
			tvMenu.setVisibility(View.VISIBLE);
		}else{
			tvMenu.setVisibility(View.INVISIBLE);
		}
		
	}
	public void setSubPageTitle(CharSequence title,final List<String> list) {
		TextView tv = (TextView) findViewById(R.id.tv_common_activity_title);
		final LinearLayout menu2=(LinearLayout)findViewById(R.id.layout_common_activity_menu2);
		// This variant always shows the second menu area, which opens the popup list when tapped.
		menu2.setVisibility(View.VISIBLE);
		tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tv.getPaint().setFakeBoldText(true);
		if (tv != null) {
			tv.setText(title);
		}
		
		LinearLayout close = (LinearLayout) findViewById(R.id.layout_common_title_back);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/**
		 * 自定义popWin
		 */
		final TextView tv_common_activity_menu2=(TextView)findViewById(R.id.tv_common_activity_menu2);
		ImageView view=(ImageView)findViewById(R.id.iv_common_activity_menu2);
		
		// The clicked row's position indexes this string array, not list, so the array needs at
		// least as many entries as list has rows.
		final String[] strs=mContext.getResources().getStringArray(R.array.address_array);
		// Inflated once per call and reused by every popup opened from the menu area.
		final View popupView = LayoutInflater.from(this).inflate(R.layout.common_layout_popupview, null);
		ListView lv_common_popup=(ListView)popupView.findViewById(R.id.lv_common_popup);
		CommonItemAdapter adapter=new CommonItemAdapter(mContext, list);
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismisses the popupWindow field, which holds the popup most recently opened by
				// showPopup.
				tv_common_activity_menu2.setText(strs[position]);
				popupWindow.dismiss();
			}
			
		});
		
		menu2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopup(menu2, popupView);
			}


		});
	}
	private void showPopup(View v,View popupView) {
		// Width is fixed at 150dp converted to pixels, and height wraps the list; focusable and
		// outside-touchable, with a background drawable, so a touch outside closes it.
		popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(mContext, 150), ViewGroup.LayoutParams.WRAP_CONTENT);	
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_et_bg));
		int[] location=new int[2];
		v.getLocationOnScreen(location);
		// Anchored directly below the menu area with no offset.
		popupWindow.showAsDropDown(v, 0, 0);
		
	}
	public void playProgressDialog(Context context, boolean whetherCancle) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context,R.style.getdata_dialog);
			progressDialog.setMessage("正在加载数据...");
			// Unlike the one-argument version, the caller chooses cancelability, but only when
			// this call creates the dialog.
			progressDialog.setCancelable(whetherCancle);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	public void playProgressDialog(Context context, String msg) {
		if (progressDialog == null) {
			// If this call creates the dialog, it gets no custom style. The message is replaced on
			// every call, and a null msg shows as the text "null".
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("" + msg);
			progressDialog.setCancelable(true);
		} else {
			progressDialog.setMessage("" + msg);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog exists or when it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	/**
	 * 根据iew的childer改变listview的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
			// whatever the list's width.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. Example: three rows of 40px with a 2px divider give 120
		// + 2 * 2 = 124px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	
	/**
	 * 比较日期大小，大于则返回false
	 * @param setYear 点击的年份
	 * @param setMonth 点击的月份
	 * @param setDay 点击的日期
	 * @return
	 */
	private final boolean compareToCurrentDate(int setYear, int setMonth, int setDay) {
		  long curentTime = System.currentTimeMillis();// 获取当前时间,返回一个long值。
		  // 需要时间值类型的数据时，另其转  Date对象来使用即可。SimpleDateFormat 来进行传递format参数进行时间格式处理。
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		  // The yyyy-MM-dd pattern yields exactly three numeric parts for the parses below.
		  String mCurrentDate = sdf.format(new Date(curentTime));
		  String[] mCurrentDates = mCurrentDate.split("-");
		  int currentYear = Integer.parseInt(mCurrentDates[0]);
		  int currentMonth = Integer.parseInt(mCurrentDates[1]);
		  int currentDay = Integer.parseInt(mCurrentDates[2]);
		  // setMonth is treated as zero-based, hence the +1. Example: if today is month 5, day 10,
		  // then setMonth 4 with setDay 11 gives 5 == 5 and 11 > 10, so the result is false; any
		  // day up to and including today returns true.
		  if (setYear > currentYear || (setYear == currentYear&&(setMonth+1) > currentMonth)
		    || (setYear == currentYear && (setMonth+1) == currentMonth&&setDay > currentDay)) {
		   return false;
		  }
		  return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with MApplication.addActivity, so exit and exitAllActivity no longer try to finish
		// this destroyed activity.
		MApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 设置 AlertDialog 样式
	 * @param remindContent
	 * @param title
	 * @param button1
	 * @param ls1
	 * @param button2
	 * @param ls2
	 */
	public AlertDialog setDialogStyle(String remindContent,String title,String button1,View.OnClickListener ls1,String button2,View.OnClickListener ls2) {
		// Each call builds a new dialog and overwrites dlg.
		dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		// Shown before its window content is replaced, so the custom layout takes the place of the
		// default AlertDialog layout.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.common_dialog_layout);
		Button cancel=(Button) window.findViewById(R.id.b_friendremind_aboutleavem_cancel);
		cancel.setText(button1);
		// A null ls1 falls back to just dismissing the dialog. ls2 is attached as given, so a null
		// ls2 leaves the submit button with no click action.
		if(ls1!=null){
			cancel.setOnClickListener(ls1);
		}else{
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dlg.isShowing()) {
						dlg.dismiss();
					}
				}
			});
		}
		Button submit= (Button) window.findViewById(R.id.b_friendremind_aboutleavem_submit);
		submit.setText(button2);
		submit.setOnClickListener(ls2);
		return dlg;
	}
	/**
	 * 取消dialog
	 */
	public void dismissDialog() {
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
	}
	
	
	/**
	 * 通过ID 找到相应的控件
	 */
	public abstract void initHolder();

	/**
	 * 设置Activity的布局
	 */
	public abstract int getLayoutId();

	/**
	 * 初始化控件的宽高
	 */
	public abstract void initLayoutParams();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 绑定子空间监听
	 */
	public abstract void bindListener();

}
