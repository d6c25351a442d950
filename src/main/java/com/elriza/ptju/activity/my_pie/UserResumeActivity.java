/*
 * Loads the user's default resume from the server, shows it read-only, and lets the user edit and
 * send it back. initData reads the default resume id and sends a detail request. mHandler parses
 * the reply into myResumeBean and fills the fields through showMyResumeData. The edit button
 * unlocks the fields and shows the save menu. Tapping save sends either a save request or an
 * update request, picked by cvId, and updateHandler closes the screen on success. Gender is kept
 * in the sex field, which is filled from the loaded resume or from the popup list.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.CommonImageItemAdapter;
import com.elriza.ptju.model.MyResumeBean;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetCvDetailsRequest;
import com.elriza.ptju.net.SaveMyResumeRequest;
import com.elriza.ptju.net.UpdateMyResumeRequest;
import com.elriza.ptju.utils.JSONUtil;
import com.elriza.ptju.utils.LogArm;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResumeActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;
	private EditText et_name;
	private EditText et_age;
	private EditText et_stature;
	private EditText et_city;
	private EditText et_school;
	private EditText et_job_direction;
	private EditText et_my_introduction;
	
	private TextView tv_sex;
	private Button btn_user_resume_edit;
	
	private TextView tvMenu;
	private TextView tv_select_sex;
	private ImageView iv_select_sex;
	private PopupWindow popupWindow;
	private LinearLayout layout_sex;
	private EditText et_work_experience;
	/**
	 * Gender text sent on save. It is empty until showMyResumeData copies the loaded value, and a
	 * popup choice overwrites it.
	 */
	private String sex = "";
	/**
	 * Default resume id read in initData. On save, a value of "-1" or empty picks the save
	 * request, and any other value picks the update request.
	 */
	private String cvId = "";
	
	/**
	 * Replaced by the parsed detail response. It also supplies the email and qq sent on save,
	 * since the screen has no fields for them.
	 */
	private MyResumeBean myResumeBean = new MyResumeBean();
	
	private int[] sexIds = {R.drawable.icon_women,R.drawable.icon_man};
	
	@Override
	public int getLayoutId() {
		// mContext is assigned here, so the dialog, adapter and popup code that use it depend on
		// this having run first.
		mContext = this;
		return R.layout.activity_user_resume;
	}
	@Override
	public void initHolder() {
		setSubPageTitle("简历", false,true);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		// The save menu stays hidden until the edit button is tapped.
		tvMenu.setVisibility(View.INVISIBLE);
		tvMenu.setText("保存");
		
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		btn_user_resume_edit = (Button) findViewById(R.id.btn_user_resume_edit);
		
		et_name = (EditText) findViewById(R.id.et_name);
		et_age = (EditText) findViewById(R.id.et_age);
		et_stature = (EditText) findViewById(R.id.et_stature);
		et_city = (EditText) findViewById(R.id.et_city);
		et_school = (EditText) findViewById(R.id.et_school);
		et_job_direction = (EditText) findViewById(R.id.et_job_direction);
		et_my_introduction = (EditText) findViewById(R.id.et_my_introduction);
		et_work_experience = (EditText) findViewById(R.id.et_work_experience);
		
		layout_sex = (LinearLayout) findViewById(R.id.layout_sex);
		tv_select_sex = (TextView) findViewById(R.id.tv_select_sex);
		iv_select_sex = (ImageView) findViewById(R.id.iv_select_sex);
	}
	@Override
	public void initLayoutParams() {
		
	}
	@Override
	public void initData() {
		cvId = MApplication.getInstance().getMyDefaultCvId();
		// setPopupView binds listeners on layout_sex and the popup views, so initHolder must
		// already have found those views.
		setPopupView();
		
		GetCvDetailsRequest request = new GetCvDetailsRequest(mHandler);
		request.setParams(cvId);
		request.sendRequest();
	}
	@Override
	public void bindListener() {
		btn_user_resume_edit.setOnClickListener(this);
		tvMenu.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Edit mode: show the save menu, hide the edit button, enable every text field, and swap
		// the read-only sex label for the tappable selector.
		if(v == btn_user_resume_edit){
			tvMenu.setVisibility(View.VISIBLE);
			btn_user_resume_edit.setVisibility(View.INVISIBLE);
			et_name.setEnabled(true);
			et_age.setEnabled(true);
			et_stature.setEnabled(true);
			et_city.setEnabled(true);
			et_school.setEnabled(true);
			et_job_direction.setEnabled(true);
			et_my_introduction.setEnabled(true);
			et_work_experience.setEnabled(true);
			
			layout_sex.setVisibility(View.VISIBLE);
			tv_sex.setVisibility(View.GONE);
		}else if(v == tvMenu){
			// Nothing is sent when the application holds no default resume id.
			if(!TextUtils.isEmpty(MApplication.getInstance().getMyDefaultCvId())){
				if("-1".equals(cvId)||TextUtils.isEmpty(cvId)){
					playProgressDialog(mContext);
					SaveMyResumeRequest saveRequest = new SaveMyResumeRequest(updateHandler);
					// Email and qq come from the loaded resume. The other values are the current
					// field text, and sex is the last loaded or chosen value.
					saveRequest.setParams(cvId, "兼职简历", "Y", "", et_age.getText().toString(), et_stature.getText().toString(),
							et_city.getText().toString(), et_school.getText().toString(), et_job_direction.getText().toString(), 
							et_my_introduction.getText().toString(), et_work_experience.getText().toString(), myResumeBean.getEmail(), myResumeBean.getQq(), et_name.getText().toString(), sex, "");
					saveRequest.sendRequest();
				}else {
					playProgressDialog(mContext);
					UpdateMyResumeRequest updateRequest = new UpdateMyResumeRequest(updateHandler);
					updateRequest.setParams(cvId, "兼职简历", "Y", "", et_age.getText().toString(), et_stature.getText().toString(),
							et_city.getText().toString(), et_school.getText().toString(), et_job_direction.getText().toString(), 
							et_my_introduction.getText().toString(), et_work_experience.getText().toString(), myResumeBean.getEmail(), myResumeBean.getQq(), et_name.getText().toString(), sex, "");
					updateRequest.sendRequest();
				}
			}
		}
	}
	/**
	 * Handles the detail request. On success the JSON reply becomes a MyResumeBean and the fields
	 * are filled. On failure the message object is shown as a toast.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				String jsonStr = (String) msg.obj;
				if(!TextUtils.isEmpty(jsonStr)){
					try {
						JSONObject json = new JSONObject(jsonStr);
						// An exception thrown here or inside showMyResumeData is caught below and
						// only printed, so the fields may be left partly filled.
						myResumeBean = (MyResumeBean) JSONUtil.fromJsonToJava(json, MyResumeBean.class);
						LogArm.i("hh","HTTP_HANDLE_SUCCESS***myResumeBean" +myResumeBean.toString());
						if(myResumeBean != null){
							showMyResumeData();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				break;
			}
			// This runs for every message, including any what value the switch does not handle.
			dismissProgressDialog();
		};
	};
	/**
	 * Handles both save and update replies. On success the menu is disabled and the activity
	 * finishes. On failure a toast is shown and the screen stays in edit mode, so the user can tap
	 * save again.
	 */
	Handler updateHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				playShortToast("更新成功");
				tvMenu.setText("已保存");
				tvMenu.setEnabled(false);
				finish();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		};
	};
	/**
	 * Copies the loaded bean into the fields. The city field shows the region id and the job field
	 * shows the field id, and whatever text those fields hold is sent back on save.
	 */
	private void showMyResumeData() {
		et_name.setText(myResumeBean.getNickname());
		et_age.setText(myResumeBean.getAge());
		et_stature.setText(myResumeBean.getHeight());
		et_city.setText(myResumeBean.getRegionId());
		et_school.setText(myResumeBean.getSchool());
		et_job_direction.setText(myResumeBean.getFieldId());
		et_my_introduction.setText(myResumeBean.getIntroduce());
		sex = myResumeBean.getGender();
		// Only the exact text 男 gets the man icon; any other value shows the women icon.
		if(myResumeBean.getGender().equals("男")){
			tv_sex.setBackgroundResource(R.drawable.icon_man);
		}else {
			tv_sex.setBackgroundResource(R.drawable.icon_women);
		}
		et_work_experience.setText(myResumeBean.getExperience());
		
	}
	//选择性别的popup
	public void setPopupView() {
		// Inflated once and reused by every PopupWindow that showPopup creates.
		final View popupView = LayoutInflater.from(this).inflate(R.layout.common_layout_popupview, null);
		ListView lv_common_popup = (ListView) popupView.findViewById(R.id.lv_common_popup);
		CommonImageItemAdapter adapter = new CommonImageItemAdapter(mContext);
		lv_common_popup.setAdapter(adapter);
		lv_common_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes sexIds, so list position 0 is women and 1 is man. The sex value set
				// below must follow the same order.
				tv_select_sex.setBackgroundResource(sexIds[position]);
				iv_select_sex.setBackgroundResource(R.drawable.icon_blue_up);
				if(position == 0){
					sex = "女";
				}else{
					sex = "男";
				}
				// popupWindow is the one most recently made by showPopup. The list is only
				// reachable inside that window, so it is set by the time this runs.
				popupWindow.dismiss();
			}
		});
		layout_sex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_select_sex.setBackgroundResource(R.drawable.icon_blue_down);
				showPopup(layout_sex,popupView);
			}
		});
	}
	private void showPopup(View v,View popupView) {
        // Each tap builds a new window whose width matches the layout width of the tapped row.
        popupWindow = new PopupWindow(popupView, v.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.common_tv_bg));
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The window opens directly under the sex row with no offset.
        popupWindow.showAsDropDown(v, 0, 0);
    }
}
