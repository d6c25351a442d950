/*
 * Shows one internship listing whose id comes from the launching intent's "id" extra, and offers
 * favorite, apply, bid, complaint, call and map actions on it. initData sends the detail request;
 * its reply arrives on mHandler, is parsed into mPartTimeBean and written into the text views by
 * setPartTimeDetail. One onClick dispatches every tap. Favorite, apply and bid each send their own
 * request with the shared jobId and get the reply on their own Handler, which closes the progress
 * dialog and updates the screen. mContext is set in getLayoutId, so the steps that use it depend
 * on that method running first.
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

public class HomePracticeDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in getLayoutId, not in a constructor. Used for progress dialogs, resources and explicit
	 * intents.
	 */
	private Context mContext;
	private TextView tvMenu, tv_bottom_menu1, tv_bottom_menu2,
			tv_bottom_menu3, tv_bottom_menu4, tv_seng_auction;
	private ImageView iv_call, iv_location;
	/**
	 * Bid entry panel. Menu 1 toggles it, and a successful bid hides it. Its GONE state always
	 * goes with white_bg on tv_bottom_menu1.
	 */
	private LinearLayout layout_bidding;

	/**
	 * Read once in initData. Only the detail request checks that it is non-empty; favorite, apply
	 * and bid pass it on as it is.
	 */
	private String jobId; // 接口用

	private EditText et_auction_content;

	private TextView tv_title, tv_distance, tv_time, tv_readCount, tv_name,
			tv_need_num, tv_validity_time, tv_pay, tv_parttime_time,
			tv_is_auction, tv_pay_type, tv_parttime_type, tv_location_content,
			tv_principal, tv_call_num_value, tv_description, tv_require;

	/**
	 * Stays null until a detail reply parses. The map click checks for null so it never reads
	 * coordinates before that.
	 */
	private PartTimeBean mPartTimeBean = null;

	@Override
	public int getLayoutId() {
		// Assigned here because this is the first hook shown, so mContext is ready before
		// initHolder and initData use it.
		mContext = this;
		return R.layout.activity_home_winter_summer_details;
	}

	/**
	 * 初始化View
	 */
	@Override
	public void initHolder() {
		this.setSubPageTitle("实习详情", false, true);

		tv_seng_auction = (TextView) findViewById(R.id.tv_seng_auction);
		et_auction_content = (EditText) findViewById(R.id.et_auction_content);

		tv_bottom_menu1 = (TextView) findViewById(R.id.tv_bottom_menu1);
		tv_bottom_menu2 = (TextView) findViewById(R.id.tv_bottom_menu2);
		tv_bottom_menu3 = (TextView) findViewById(R.id.tv_bottom_menu3);
		tv_bottom_menu4 = (TextView) findViewById(R.id.tv_bottom_menu4);
		layout_bidding = (LinearLayout) findViewById(R.id.layout_bidding);

		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		// The title bar menu slot is turned into the favorite button. onClick sends taps on it to
		// saveFavoriteJob.
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setBackgroundResource(R.drawable.icon_collect);

		iv_call = (ImageView) findViewById(R.id.iv_call);
		iv_location = (ImageView) findViewById(R.id.iv_location);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_readCount = (TextView) findViewById(R.id.tv_readCount);
		tv_name = (TextView) findViewById(R.id.tv_name);

		tv_need_num = (TextView) findViewById(R.id.tv_need_num);
		tv_validity_time = (TextView) findViewById(R.id.tv_validity_time);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_parttime_time = (TextView) findViewById(R.id.tv_parttime_time);
		tv_is_auction = (TextView) findViewById(R.id.tv_is_auction);

		tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
		tv_parttime_type = (TextView) findViewById(R.id.tv_parttime_type);
		tv_location_content = (TextView) findViewById(R.id.tv_location_content);
		tv_principal = (TextView) findViewById(R.id.tv_principal);
		tv_call_num_value = (TextView) findViewById(R.id.tv_call_num_value);

		tv_description = (TextView) findViewById(R.id.tv_description);
		tv_require = (TextView) findViewById(R.id.tv_require);

	}

	@Override
	public void initLayoutParams() {

	}

	/**
	 * 初始化数据 
	 */
	@Override
	public void initData() {
		jobId = getIntent().getStringExtra("id");
		if (!TextUtils.isEmpty(jobId)) {
			GetJobDetailRequest request = new GetJobDetailRequest(mHandler);
			request.setParams(jobId);
			request.sendRequest();// 发送请求
			// The dialog opens only when a request was actually sent. mHandler closes it on both
			// the success and the failure reply.
			this.playProgressDialog(mContext);
		}
	}

	/**
	 * 绑定事件
	 */
	@Override
	public void bindListener() {
		this.tv_bottom_menu1.setOnClickListener(this);
		this.tv_bottom_menu2.setOnClickListener(this);
		this.tv_bottom_menu3.setOnClickListener(this);
		this.tv_bottom_menu4.setOnClickListener(this);
		this.tvMenu.setOnClickListener(this);
		this.iv_call.setOnClickListener(this);
		this.iv_location.setOnClickListener(this);
		this.tv_seng_auction.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == tv_bottom_menu1) { // 显示竞价

			// GONE and VISIBLE are the only states used here, so the check flips the panel. The
			// button background follows, marking it as selected while the panel is open.
			if (layout_bidding.getVisibility() == View.GONE) {
				layout_bidding.setVisibility(View.VISIBLE);
				tv_bottom_menu1.setBackgroundResource(R.drawable.select_bg);
			} else {
				layout_bidding.setVisibility(View.GONE);
				tv_bottom_menu1.setBackgroundResource(R.drawable.white_bg);
			}

		} else if (v == tvMenu) { // 收藏
			saveFavoriteJob();
		} else if (v == iv_call) { // 点击拨打电话
			callMerchantPhone();
		} else if (v == tv_bottom_menu3) { // 投诉
			saveComplaintJob();
		} else if (v == tv_bottom_menu4) { // 报名
			applyJob();
		} else if (v == tv_seng_auction) { // 发送竞价
			applyAuctionJob();
		} else if (v == iv_location) { // 地图
			// 详情未加载时没有坐标
			if (this.mPartTimeBean != null) {
				Intent mIntent = new Intent(mContext, MapNavigationActivity.class);
				mIntent.putExtra("from", "parttime");
				mIntent.putExtra("latitude", this.mPartTimeBean.getLatitude());
				mIntent.putExtra("longitude", this.mPartTimeBean.getLongitude());
				startActivity(mIntent);
			}
		}
	}

	/**
	 * 获取兼职详情数据处理类
	 */
	Handler mHandler = new Handler() {
		// The Handler is built with the no-argument constructor during activity construction. Its
		// messages are therefore handled on the thread that built the activity, where views can be
		// changed.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				String jsonStr = (String) msg.obj;
				if (!TextUtils.isEmpty(jsonStr)) {
					try {
						JSONObject obj = new JSONObject(jsonStr);

						// A null result skips rendering, but the log line below still runs and
						// records it.
						mPartTimeBean = (PartTimeBean) JSONUtil.fromJsonToJava(obj, PartTimeBean.class);
						if (mPartTimeBean != null) {
							// Rendering runs inside the try, so an exception thrown while filling
							// the views, such as a non-numeric time string reaching
							// Long.parseLong, also ends in the catch and its toast.
							setPartTimeDetail(mPartTimeBean); // 设置详情
						}
						LogArm.i("hh", "HTTP_HANDLE_SUCCESS***PartTimeBean" + mPartTimeBean);

					} catch (JSONException e) {
						e.printStackTrace();
						playLongToast("获取数据失败");
					} catch (Exception e) {
						e.printStackTrace();
						playLongToast("获取数据失败");
					}
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				// On failure the request passes a message object, and its text is shown as it is.
				playLongToast(msg.obj.toString());
				break;

			}
			dismissProgressDialog();
		};
	};

	private void setPartTimeDetail(PartTimeBean bean) {
		tv_title.setText(getValueByJudgeNull(bean.getTitle()));
		tv_distance.setText(getValueByJudgeNull(bean.getDistance()));
		// The update time arrives as a string of epoch milliseconds. When it is empty, the same
		// "无" placeholder used by getValueByJudgeNull is shown instead.
		if (!TextUtils.isEmpty(bean.getUpdateTime())) {
			tv_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long
					.parseLong(bean.getUpdateTime())));
		} else {
			tv_time.setText("无");
		}
		tv_readCount.setText(getValueByJudgeNull(bean.getReadCount()));
		tv_name.setText(getValueByJudgeNull(bean.getTitle()));
		tv_need_num.setText(getValueByJudgeNull(bean.getNeedCount()));
		if (!TextUtils.isEmpty(bean.getEndTime())) {
			tv_validity_time.setText(PowerDateUtils.getStringDateByTimeMillis(Long
					.parseLong(bean.getEndTime())));
		} else {
			tv_validity_time.setText("无");
		}
		// The unit is added after the salary text. For example, an empty salary with a null unit
		// shows just "无", and a salary of "100" with a null unit shows "100".
		tv_pay.setText(getValueByJudgeNull(bean.getSalary())+ (bean.getSalaryUnit() == null ? "" : bean.getSalaryUnit()));
		// Both ends must be present to show a range. If either is missing, the whole field falls
		// back to the placeholder instead of showing half a range.
		if (!TextUtils.isEmpty(bean.getBeginTime())
				&& !TextUtils.isEmpty(bean.getEndTime())) {
			tv_parttime_time
					.setText(PowerDateUtils.getStringDateByTimeMillis(Long
							.parseLong(bean.getBeginTime()))
							+ "-"
							+ PowerDateUtils.getStringDateByTimeMillis(Long
									.parseLong(bean.getEndTime())));
		} else {
			tv_parttime_time.setText("无");
		}
		// Only the exact value "N" gives the not-bidding label. Any other value, null included,
		// shows the bidding label. Since both labels are non-empty, the null check always passes
		// them through.
		tv_is_auction
				.setText(getValueByJudgeNull("N".equals(bean.getIsAuction()) ? "未竞价"
						: "竞价"));
		tv_pay_type.setText(getPayType(bean.getChargeType()));
		// 工作类型
		tv_parttime_type.setText(getJobType(bean.getFieldId()));
		tv_location_content.setText(getValueByJudgeNull(bean.getAddress()));
		tv_principal.setText(getValueByJudgeNull(bean.getContacts()));
		tv_call_num_value.setText(getValueByJudgeNull(bean.getContactInfo()));
		tv_description.setText(getValueByJudgeNull(bean.getDescription()));
		tv_require.setText(getValueByJudgeNull(bean.getRequire()));
	}

	/**
	 * 报酬支付方式
	 */
	private String getPayType(String str) {
		// Comma-separated codes are mapped one by one and joined with commas. For example, "1,3"
		// becomes the name for 1, a comma, then the name for 3. Input with no comma is mapped as a
		// single code, and so is null.
		String result = "";
		if (str != null && str.contains(",")) {
			String[] strs = str.split(",");
			for (int i = 0; i < strs.length; i++) {
				if (i == 0) {
					result = CommonUtil.getPayType(strs[i]);
				} else {
					result += "," + CommonUtil.getPayType(strs[i]);
				}
			}
		} else {
			result = CommonUtil.getPayType(str);
		}
		return result;
	}

	/**
	 * 兼职类型
	 */
	private String getJobType(String str) {
		// Works like getPayType, but each code is mapped by CommonUtil.getJobType with the
		// activity context. Java's split drops trailing empty pieces, so "3," maps only "3", while
		// "3,,5" passes an empty middle code to the mapper.
		String result = "";
		if (str != null && str.contains(",")) {
			String[] strs = str.split(",");
			for (int i = 0; i < strs.length; i++) {
				if (i == 0) {
					result = CommonUtil.getJobType(mContext, strs[i]);
				} else {
					result += "," + CommonUtil.getJobType(mContext, strs[i]);
				}
			}
		} else {
			result = CommonUtil.getJobType(mContext, str);
		}
		return result;
	}

	/**
	 * Only null and the empty string become "无". A value made only of spaces is shown as it is.
	 */
	private String getValueByJudgeNull(String value) {
		if (TextUtils.isEmpty(value)) {
			return "无";
		} else {
			return value;
		}
	}

	/**
	 * ---------------------------------------------请求实习报名---------------------------------------------
	 */

	/**
	 * 保存收藏
	 */
	private void saveFavoriteJob() {
		// Each tap sends a new request; nothing here tracks whether the job is already a favorite.
		// The server's message is toasted on both success and failure.
		SaveFavoriteJobRequest saveRequest = new SaveFavoriteJobRequest(
				saveHandler);
		saveRequest.setParams(jobId);
		saveRequest.sendRequest();// 发送请求
		this.playProgressDialog(mContext);
	}

	Handler saveHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		};
	};

	/**
	 * 实习报名
	 */
	private void applyJob() {
		ApplyJobRequest applyRequest = new ApplyJobRequest(applyHandler);
		// Apply uses the same three-argument form as the bid request, with both extra fields
		// empty.
		applyRequest.setParams(jobId, "", "");
		applyRequest.sendRequest();// 发送请求
		this.playProgressDialog(mContext);
	}

	Handler applyHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();

				// A successful apply shows no toast. Instead the button is relabelled and
				// disabled, so further taps cannot send the request again.
				tv_bottom_menu4.setText("已报名");
				tv_bottom_menu4.setTextColor(mContext.getResources().getColor(
						R.color.main_text));
				tv_bottom_menu4.setEnabled(false);// 设置不可用

				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		};
	};

	/**
	 * 竞价
	 */
	private void applyAuctionJob() {
		// Only an empty field is rejected. Text made only of spaces is sent as the bid.
		if (TextUtils.isEmpty(et_auction_content.getText().toString())) {
			this.playLongToast("竞价不能为空");
		} else {
			ApplyAuctionRequest auctionRequest = new ApplyAuctionRequest(
					auctionHandler);
			// 第二个参数用于竞价
			auctionRequest.setParams(jobId, et_auction_content.getText().toString(), "");
			auctionRequest.sendRequest();// 发送请求
			this.playProgressDialog(mContext);
		}
	}

	Handler auctionHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());

				// Closing the panel and resetting the background here keeps the pair in the state
				// the menu 1 toggle in onClick expects, so the next tap reopens it.
				layout_bidding.setVisibility(View.GONE);
				tv_bottom_menu1.setBackgroundResource(R.drawable.white_bg);

				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playLongToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		};
	};

	/**
	 * 投诉
	 */
	private void saveComplaintJob() {
		// DialogActivity chooses its behaviour from the "from" extra. Here it gets the complaint
		// mode and a fixed contact string rather than data from the listing.
		Intent mIntent = new Intent(mContext, DialogActivity.class);
		mIntent.putExtra("from", "complaint");
		mIntent.putExtra("content", "400 000 0000");
		startActivity(mIntent);
	}

	/**
	 * 拨打电话
	 */
	private void callMerchantPhone() {
		Intent mIntent = new Intent(mContext, DialogActivity.class);
		mIntent.putExtra("from", "call");
		// The number is read from the on-screen view, not from mPartTimeBean. Before the detail
		// loads it holds the layout's initial text, and after loading it may be the "无"
		// placeholder.
		mIntent.putExtra("content", tv_call_num_value.getText().toString());
		mIntent.putExtra("merchant", "示例商户");
		startActivity(mIntent);
	}

}
