/*
 * Shows the details of one part-time job and lets the user act on it. The job id comes from the
 * launching intent's "id" extra. initData sends a detail request whose reply, handled by mHandler,
 * is parsed into mPartTimeBean and written into the text views by setPartTimeDetail. onClick
 * compares the clicked view against the stored fields and either starts a network request
 * (favorite, apply, bid) with its own Handler or opens another activity (complaint, call, map).
 * Each request shows a progress dialog that its Handler dismisses. jobId is shared by all
 * requests; mPartTimeBean and the phone text view must be filled by the detail reply before the
 * map and call actions show real data.
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.model.PartTimeBean;
import com.elriza.ptju.net.ApplyAuctionRequest;
import com.elriza.ptju.net.ApplyJobRequest;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetJobDetailRequest;
import com.elriza.ptju.net.SaveFavoriteJobRequest;
import com.elriza.ptju.utils.CommonUtil;
import com.elriza.ptju.utils.JSONUtil;
import com.elriza.ptju.utils.LogArm;
import com.elriza.ptju.utils.PowerDateUtils;
import com.elriza.ptju.view.DialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePartTimeDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Assigned in getLayoutId and null before it runs; initData, the click actions, applyHandler
	 * and getJobType all read it.
	 */
	private Context mContext;
	private TextView tv_seng_auction;
	private EditText et_auction_content;

	private TextView tv_bottom_menu1, tv_bottom_menu2, tv_bottom_menu3,
			tv_bottom_menu4;
	private LinearLayout layout_bidding;

	private ImageView iv_call;
	private ImageView iv_location;

	private TextView tvMenu;

	private TextView tv_title, tv_distance, tv_time, tv_readCount, tv_name,
			tv_need_num, tv_validity_time, tv_pay, tv_parttime_time,
			tv_is_auction, tv_pay_type, tv_parttime_type,
			tv_location_content, tv_principal, tv_call_num_value,
			tv_description, tv_require;
	/**
	 * Read from the intent in initData and may be null or empty; the favorite, apply and bid
	 * requests send it as is, without checking.
	 */
	private String jobId;
	/**
	 * Stays null until a detail reply parses successfully; the location click returns early while
	 * it is null.
	 */
	private PartTimeBean mPartTimeBean = null;

	@Override
	public int getLayoutId() {
		// Captured here because getLayoutId runs before the other setup hooks that use mContext.
		mContext = this;
		return R.layout.activity_part_time_details;
	}

	@Override
	public void initHolder() {
		this.setSubPageTitle("兼职详情", false, true);

		tv_seng_auction = (TextView) this.findViewById(R.id.tv_seng_auction);
		et_auction_content = (EditText) this
				.findViewById(R.id.et_auction_content);

		tv_bottom_menu1 = (TextView) this.findViewById(R.id.tv_bottom_menu1);
		tv_bottom_menu2 = (TextView) this.findViewById(R.id.tv_bottom_menu2);
		tv_bottom_menu3 = (TextView) this.findViewById(R.id.tv_bottom_menu3);
		tv_bottom_menu4 = (TextView) this.findViewById(R.id.tv_bottom_menu4);
		layout_bidding = (LinearLayout) this.findViewById(R.id.layout_bidding);

		// The shared title-bar menu view is reused as the favorite button, made visible and given
		// the collect icon.
		tvMenu = (TextView) this.findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setBackgroundResource(R.drawable.icon_collect);

		iv_call = (ImageView) this.findViewById(R.id.iv_call);
		iv_location = (ImageView) this.findViewById(R.id.iv_location);

		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_distance = (TextView) this.findViewById(R.id.tv_distance);
		tv_time = (TextView) this.findViewById(R.id.tv_time);
		tv_readCount = (TextView) this.findViewById(R.id.tv_readCount);
		tv_name = (TextView) this.findViewById(R.id.tv_name);
		tv_need_num = (TextView) this.findViewById(R.id.tv_need_num);
		tv_validity_time = (TextView) this
				.findViewById(R.id.tv_validity_time);
		tv_pay = (TextView) this.findViewById(R.id.tv_pay);

		tv_parttime_time = (TextView) this.findViewById(R.id.tv_parttime_time);
		tv_is_auction = (TextView) this.findViewById(R.id.tv_is_auction);
		tv_pay_type = (TextView) this.findViewById(R.id.tv_pay_type);
		tv_parttime_type = (TextView) this.findViewById(R.id.tv_parttime_type);
		tv_location_content = (TextView) this
				.findViewById(R.id.tv_location_content);
		tv_principal = (TextView) this.findViewById(R.id.tv_principal);
		tv_call_num_value = (TextView) this
				.findViewById(R.id.tv_call_num_value);
		tv_description = (TextView) this.findViewById(R.id.tv_description);
		tv_require = (TextView) this.findViewById(R.id.tv_require);

	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		jobId = getIntent().getStringExtra("id");
		// With no id, no request is sent and no dialog appears, so the views keep their layout
		// defaults.
		if (!TextUtils.isEmpty(jobId)) {
			GetJobDetailRequest request = new GetJobDetailRequest(mHandler);
			request.setParams(jobId);
			request.sendRequest();
			// The dialog is shown after sending; mHandler dismisses it on success, on failure and
			// for any other message code.
			playProgressDialog(mContext);
		}

	}

	@Override
	public void bindListener() {
		tv_bottom_menu1.setOnClickListener(this);
		tv_bottom_menu2.setOnClickListener(this);
		tv_bottom_menu3.setOnClickListener(this);
		tv_bottom_menu4.setOnClickListener(this);
		tvMenu.setOnClickListener(this);
		iv_call.setOnClickListener(this);
		iv_location.setOnClickListener(this);
		tv_seng_auction.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference against the fields set in initHolder, so the order of
		// checks only matters if two fields share a view.
		if (v == tv_bottom_menu1) {
			// 展开/收起竞价输入框
			if (layout_bidding.getVisibility() == View.GONE) {
				layout_bidding.setVisibility(View.VISIBLE);
				tv_bottom_menu1.setBackgroundResource(R.drawable.select_bg);
			} else {
				layout_bidding.setVisibility(View.GONE);
				tv_bottom_menu1.setBackgroundResource(R.drawable.white_bg);
			}
		} else if (v == tvMenu) {
			saveFavoriteJob();
		} else if (v == iv_call) {
			callMerchantPhone();
		} else if (v == tv_bottom_menu3) {
			saveComplaintJob();
		} else if (v == tv_bottom_menu4) {
			applyJob();
		} else if (v == tv_seng_auction) {
			applyAuctionJob();
		} else if (v == iv_location) {
			if (mPartTimeBean == null) {
				return;
			}
			Intent mIntent = new Intent(mContext, MapNavigationActivity.class);
			mIntent.putExtra("from", "parttime");
			// Coordinates come from the bean as parsed, with no check on their values.
			mIntent.putExtra("latitude", mPartTimeBean.getLatitude());
			mIntent.putExtra("longitude", mPartTimeBean.getLongitude());
			startActivity(mIntent);
		}
	}

	private void saveFavoriteJob() {
		SaveFavoriteJobRequest saveRequest = new SaveFavoriteJobRequest(
				saveHandler);
		saveRequest.setParams(jobId);
		saveRequest.sendRequest();
		playProgressDialog(mContext);
	}

	private void applyJob() {
		ApplyJobRequest applyRequest = new ApplyJobRequest(applyHandler);
		// Applies with an empty second argument and the default CV id held by the application
		// instance.
		applyRequest.setParams(jobId, "", MApplication.getInstance()
				.getMyDefaultCvId());
		applyRequest.sendRequest();
		playProgressDialog(mContext);
	}

	private void applyAuctionJob() {
		// Only an empty field is rejected; text made only of spaces still passes and is sent.
		if (TextUtils.isEmpty(et_auction_content.getText().toString())) {
			playLongToast("竞价不能为空");
		} else {
			ApplyAuctionRequest auctionRequest = new ApplyAuctionRequest(
					auctionHandler);
			auctionRequest.setParams(jobId, et_auction_content.getText()
					.toString(), "");
			auctionRequest.sendRequest();
			playProgressDialog(mContext);
		}
	}

	private void saveComplaintJob() {
		Intent mIntent = new Intent(mContext, DialogActivity.class);
		mIntent.putExtra("from", "complaint");
		// The complaint dialog always gets this fixed content, independent of the job.
		mIntent.putExtra("content", "4000000000");
		startActivity(mIntent);
	}

	private void callMerchantPhone() {
		Intent mIntent = new Intent(mContext, DialogActivity.class);
		mIntent.putExtra("from", "call");
		// Takes the number from the view, not from the bean, so before the detail loads it is the
		// layout default and after an empty contactInfo it is "无".
		mIntent.putExtra("content", tv_call_num_value.getText().toString());
		mIntent.putExtra("merchant", "示例商店");
		startActivity(mIntent);
	}

	/**
	 * Created as a field initializer during activity construction, so it is bound to the looper of
	 * the thread that builds the activity.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS: {
				dismissProgressDialog();
				// The success payload is cast to String; an empty string skips parsing, so only
				// the dialog is dismissed.
				String jsonStr = (String) msg.obj;
				if (!TextUtils.isEmpty(jsonStr)) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						// A null result from the converter leaves every detail view unchanged, but
						// the log line still runs.
						mPartTimeBean = (PartTimeBean) JSONUtil.fromJsonToJava(
								obj, PartTimeBean.class);
						if (mPartTimeBean != null) {
							setPartTimeDetail(mPartTimeBean);
						}

						LogArm.i("hh", "HTTP_HANDLE_SUCCESS***PartTimeBean"
								+ mPartTimeBean);
					} catch (JSONException e) {
						e.printStackTrace();
						playLongToast("获取数据失败");
					} catch (Exception e) {
						e.printStackTrace();
						playLongToast("获取数据失败");
					}
				}
			}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			// Runs for every message code, including codes that match neither case.
			dismissProgressDialog();
		}
	};

	/**
	 * Fills every detail view from the bean. Time fields are parsed as epoch milliseconds with
	 * Long.parseLong, so a non-numeric value throws NumberFormatException, which the catch in
	 * mHandler toasts, leaving the later views unchanged.
	 */
	private void setPartTimeDetail(PartTimeBean bean) {
		tv_title.setText(getValueByJudgeNull(bean.getTitle()));
		tv_distance.setText(getValueByJudgeNull(bean.getDistance()));
		// UpdateTime is sent as a millisecond string, e.g. "1500000000000" is parsed to a long and
		// formatted by PowerDateUtils.
		if (!TextUtils.isEmpty(bean.getUpdateTime())) {
			tv_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long
					.parseLong(bean.getUpdateTime())));
		} else {
			tv_time.setText("无");
		}

		tv_readCount.setText(getValueByJudgeNull(bean.getReadCount()));
		// Fills the name view from getTitle as well, so it always shows the same text as tv_title.
		tv_name.setText(getValueByJudgeNull(bean.getTitle()));
		tv_need_num.setText(getValueByJudgeNull(bean.getNeedCount()));

		if (!TextUtils.isEmpty(bean.getEndTime())) {
			tv_validity_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long
					.parseLong(bean.getEndTime())));
		} else {
			tv_validity_time.setText("无");
		}

		// Salary gets "无" when empty and the unit is appended raw, e.g. salary "" with unit "元"
		// gives "无元", while a null unit adds nothing.
		tv_pay.setText(getValueByJudgeNull(bean.getSalary()) + (bean.getSalaryUnit() == null ? "" : bean.getSalaryUnit()));
		// Both ends must be present; with only one, the period shows "无" even though that single
		// time is valid.
		if(!TextUtils.isEmpty(bean.getBeginTime())&&!TextUtils.isEmpty(bean.getEndTime())){
			tv_parttime_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long
					.parseLong(bean.getBeginTime())) + "-"
					+ PowerDateUtils.getStringDateByTimeMillis(Long.parseLong(bean
							.getEndTime())));
		}else{
			tv_parttime_time.setText("无");
		}
		
		// Only the exact value "N" selects the not-bidding label; null, empty or any other value
		// shows the bidding label, so the null check never fires here.
		tv_is_auction.setText(getValueByJudgeNull("N".equals(bean
				.getIsAuction()) ? "未竞价" : "竞价"));

		// Pay and job type fields may hold comma-separated codes, which the helpers below expand.
		tv_pay_type.setText(getPayType(bean.getChargeType()));
		tv_parttime_type.setText(getJobType(bean.getFieldId()));
		tv_location_content.setText(getValueByJudgeNull(bean.getAddress()));
		tv_principal.setText(getValueByJudgeNull(bean.getContacts()));
		tv_call_num_value.setText(getValueByJudgeNull(bean.getContactInfo()));
		tv_description.setText(getValueByJudgeNull(bean.getDescription()));
		tv_require.setText(getValueByJudgeNull(bean.getRequire()));
	}
	
	/**
	 * Maps a comma-separated list of pay type codes one by one and joins the results with commas,
	 * e.g. "1,3" becomes getPayType("1") + "," + getPayType("3"). null maps as a single code.
	 */
	private String  getPayType(String types){
		String result = "";
		// String.split drops trailing empty pieces and keeps leading ones, e.g. "1,3," gives
		// ["1","3"] while ",1" gives ["","1"], so an empty code is mapped for the leading case.
		if(types != null && types.contains(",")){
			String[] str = types.split(",");
			for(int i=0;i<str.length;i++){
				if(i==0){
					result = CommonUtil.getPayType(str[i]);
				}else{
					result = result + ","+ CommonUtil.getPayType(str[i]);
				}
			}
		}else{
			// A single code, or null, goes straight to CommonUtil without splitting.
			result = CommonUtil.getPayType(types);
		}
		return result;
	}
	
	/**
	 * Same splitting and joining as getPayType, using job type codes resolved through the context.
	 * null maps as a single code.
	 */
	private String  getJobType(String types){
		String result = "";
		// Same rule as getPayType: without a comma the whole string, even null, is one code.
		if(types != null && types.contains(",")){
			String[] str = types.split(",");
			for(int i=0;i<str.length;i++){
				if(i==0){
					result = CommonUtil.getJobType(mContext, str[i]);
				}else{
					result = result + ","+ CommonUtil.getJobType(mContext, str[i]);
				}
			}
		}else{
			result = CommonUtil.getJobType(mContext, types);
		}
		return result;
	}
	
	/**
	 * Substitutes "无" for both null and empty strings, so every view fed through it shows a
	 * placeholder instead of blank text.
	 */
	private String getValueByJudgeNull(String value){
		return  TextUtils.isEmpty(value) ? "无" : value;
	}

	
	
	/**
	 * 收藏handle
	 */
	Handler saveHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// Success shows a fixed message and ignores the payload; failure shows the text
			// carried in msg.obj.
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				playLongToast("收藏成功");
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		}
	};

	/**
	 * 报名
	 */
	Handler applyHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// On success the button is relabelled and disabled, so it cannot be pressed again
			// while this activity instance lives, and the server message in msg.obj is toasted.
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				tv_bottom_menu4.setText("已报名");
				tv_bottom_menu4.setTextColor(mContext.getResources().getColor(
						R.color.main_text));
				tv_bottom_menu4.setEnabled(false);
				playLongToast(msg.obj.toString());
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		}
	};

	/**
	 * 竞价
	 */
	Handler auctionHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				// A successful bid collapses the panel and restores the white background, keeping
				// it in step with the toggle in onClick; the typed bid stays in the EditText.
				dismissProgressDialog();
				playLongToast(" 竞价成功");
				layout_bidding.setVisibility(View.GONE);
				tv_bottom_menu1.setBackgroundResource(R.drawable.white_bg);
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			// Dismisses again so codes outside both cases still close the dialog.
			dismissProgressDialog();
		}
	};
}
