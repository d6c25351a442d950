/*
 * Collects a profile for the phone number handed over by the previous screen: a name typed into
 * one field and any of sixteen numbered checkboxes. When the send button is pressed, the checked
 * boxes are first turned into a comma-separated id list. Then name, phone and that list are
 * checked in that order, and only if all three are non-empty are they posted through
 * UpdateProfileRequest. The reply comes back to updateProfileHandler. On success it moves on to
 * LoginActivity and closes this screen; on failure it shows the text carried by the message and
 * stays.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.UpdateProfileRequest;

/**
 * 填写相关用户资料 
 *
 */
public class PerfectBusineInfoActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Only set in getLayoutId. onClick and updateProfileHandler use it for the progress dialog and
	 * the LoginActivity intent, so it is null until getLayoutId has run.
	 */
	private Context mContext;
	private Button btn_send;
	/**相关控件**/
	private EditText ed_busine_name;
	/**
	 * Box N (1 to 16) stands for id N in fieldId. The mapping lives in getSelectType, so adding a
	 * box means a new field, a lookup in initHolder and a new block in getSelectType.
	 */
	private CheckBox cb_busine_tpye1;
	private CheckBox cb_busine_tpye2;
	private CheckBox cb_busine_tpye3;
	private CheckBox cb_busine_tpye4;
	private CheckBox cb_busine_tpye5;
	private CheckBox cb_busine_tpye6;
	private CheckBox cb_busine_tpye7;
	private CheckBox cb_busine_tpye8;
	private CheckBox cb_busine_tpye9;
	private CheckBox cb_busine_tpye10;
	private CheckBox cb_busine_tpye11;
	private CheckBox cb_busine_tpye12;
	private CheckBox cb_busine_tpye13;
	private CheckBox cb_busine_tpye14;
	private CheckBox cb_busine_tpye15;
	private CheckBox cb_busine_tpye16;

	/**用户信息参数**/
	private String phone;
	private String name;
	/**
	 * The ids of the checked boxes in ascending order, comma-separated, for example "2,5,10". It
	 * is rebuilt on every send press and is empty when nothing is checked.
	 */
	private String fieldId;
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_perfect_busine_info;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("填写用户资料", false);
		btn_send = (Button) findViewById(R.id.btn_send);
		ed_busine_name = (EditText) findViewById(R.id.ed_busine_name);
		cb_busine_tpye1 = (CheckBox) findViewById(R.id.cb_busine_tpye1);
		cb_busine_tpye2 = (CheckBox) findViewById(R.id.cb_busine_tpye2);
		cb_busine_tpye3 = (CheckBox) findViewById(R.id.cb_busine_tpye3);
		cb_busine_tpye4 = (CheckBox) findViewById(R.id.cb_busine_tpye4);
		cb_busine_tpye5 = (CheckBox) findViewById(R.id.cb_busine_tpye5);
		cb_busine_tpye6 = (CheckBox) findViewById(R.id.cb_busine_tpye6);
		cb_busine_tpye7 = (CheckBox) findViewById(R.id.cb_busine_tpye7);
		cb_busine_tpye8 = (CheckBox) findViewById(R.id.cb_busine_tpye8);
		cb_busine_tpye9 = (CheckBox) findViewById(R.id.cb_busine_tpye9);
		cb_busine_tpye10 = (CheckBox) findViewById(R.id.cb_busine_tpye10);
		cb_busine_tpye11 = (CheckBox) findViewById(R.id.cb_busine_tpye11);
		cb_busine_tpye12 = (CheckBox) findViewById(R.id.cb_busine_tpye12);
		cb_busine_tpye13 = (CheckBox) findViewById(R.id.cb_busine_tpye13);
		cb_busine_tpye14 = (CheckBox) findViewById(R.id.cb_busine_tpye14);
		cb_busine_tpye15 = (CheckBox) findViewById(R.id.cb_busine_tpye15);
		cb_busine_tpye16 = (CheckBox) findViewById(R.id.cb_busine_tpye16);
		
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		// getStringExtra returns null when the caller put no "phone" extra. The TextUtils.isEmpty
		// check in onClick then stops the send with the phone toast.
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	public void bindListener() {
		btn_send.setOnClickListener(this);
		cb_busine_tpye1.setOnCheckedChangeListener(this);
		cb_busine_tpye2.setOnCheckedChangeListener(this);
		cb_busine_tpye3.setOnCheckedChangeListener(this);
		cb_busine_tpye4.setOnCheckedChangeListener(this);
		cb_busine_tpye5.setOnCheckedChangeListener(this);
		cb_busine_tpye6.setOnCheckedChangeListener(this);
		cb_busine_tpye7.setOnCheckedChangeListener(this);
		cb_busine_tpye8.setOnCheckedChangeListener(this);
		cb_busine_tpye9.setOnCheckedChangeListener(this);
		cb_busine_tpye10.setOnCheckedChangeListener(this);
		cb_busine_tpye11.setOnCheckedChangeListener(this);
		cb_busine_tpye12.setOnCheckedChangeListener(this);
		cb_busine_tpye13.setOnCheckedChangeListener(this);
		cb_busine_tpye14.setOnCheckedChangeListener(this);
		cb_busine_tpye15.setOnCheckedChangeListener(this);
		cb_busine_tpye16.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_send) {
			name = ed_busine_name.getText().toString();
			// This must run before the fieldId check below; otherwise that check would see the
			// list from the previous press, or null on the first press.
			getSelectType();
			// Only the first failing check is shown. The name is not trimmed, so a name made only
			// of spaces passes.
			if (TextUtils.isEmpty(name)) {
				playShortToast("姓名不能为空");
			} else 	if (TextUtils.isEmpty(phone)) {
				playShortToast("手机号码不能为空");
			} else 	if (TextUtils.isEmpty(fieldId)) {
				playShortToast("求职意向不能为空");
			} else {
				//请求参数，更新资料
				playProgressDialog(mContext);
				// The progress dialog opened above stays up until updateProfileHandler receives a
				// reply message.
				UpdateProfileRequest request = new UpdateProfileRequest(updateProfileHandler);
				request.setParams(phone, name, fieldId, "");
				request.sendRequest();
			}
		}
	}
	
    /**
     * Built as a field with the no-argument constructor, so it is bound to the Looper of the
     * thread that creates the activity. handleMessage runs there, where touching views and
     * starting activities is allowed.
     */
    Handler updateProfileHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
    		case CommonData.HTTP_HANDLE_SUCCESS:
    			dismissProgressDialog();
                playShortToast("提交资料成功");
                // finish() right after starting LoginActivity removes this form, so pressing back
                // from the login screen does not return to it.
                Intent mIntent = new Intent(mContext,LoginActivity.class);
                startActivity(mIntent);
                finish();
    			break;
    		case CommonData.HTTP_HANDLE_FAILE:
    			dismissProgressDialog();
    	        playShortToast(msg.obj.toString());
                break;
    		}
            // Runs after every message, including one whose what matches neither case, so the
            // dialog is closed whatever the reply was.
            dismissProgressDialog();
		};
	};
    /**
     * 类型 即复选框
     */
    private void getSelectType() {
    	// Reset first so that boxes unchecked since the last press drop out.
    	fieldId = "";
    	// Each block appends its own number, with a comma only when the list already has
    	// something. With boxes 2, 5 and 10 checked, the value goes "2", then "2,5", then
    	// "2,5,10"; with none checked it stays empty.
    	if (cb_busine_tpye1.isChecked()) {
			fieldId = "1";
		}
    	if (cb_busine_tpye2.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "2";
			} else {
				fieldId = fieldId + "," +"2";
			}
		}
    	if (cb_busine_tpye3.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "3";
    		} else {
				fieldId = fieldId + "," +"3";
			}
		}
    	if (cb_busine_tpye4.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "4";
    		} else {
    			fieldId = fieldId + "," +"4";
    		}
		}
    	if (cb_busine_tpye5.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "5";
    		} else {
    			fieldId = fieldId + "," +"5";
    		}
		}
    	if (cb_busine_tpye6.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "6";
    		} else {
    			fieldId = fieldId + "," +"6";
    		}
		}
    	if (cb_busine_tpye7.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "7";
    		} else {
    			fieldId = fieldId + "," +"7";
    		}
		}
    	if (cb_busine_tpye8.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "8";
    		} else {
    			fieldId = fieldId + "," +"8";
    		}
		}
    	if (cb_busine_tpye9.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "9";
    		} else {
    			fieldId = fieldId + "," +"9";
    		}
		}
    	if (cb_busine_tpye10.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "10";
    		} else {
    			fieldId = fieldId + "," +"10";
    		}
		}
    	if (cb_busine_tpye11.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "11";
    		} else {
    			fieldId = fieldId + "," +"11";
    		}
		}
    	if (cb_busine_tpye12.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "12";
    		} else {
    			fieldId = fieldId + "," +"12";
    		}
		}
    	if (cb_busine_tpye13.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "13";
    		} else {
    			fieldId = fieldId + "," +"13";
    		}
		}
    	if (cb_busine_tpye14.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "14";
    		} else {
    			fieldId = fieldId + "," +"14";
    		}
		}
    	if (cb_busine_tpye15.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "15";
    		} else {
    			fieldId = fieldId + "," +"15";
    		}
		}
    	if (cb_busine_tpye16.isChecked()) {
    		if (TextUtils.isEmpty(fieldId)) {
    			fieldId = "16";
    		} else {
    			fieldId = fieldId + "," +"16";
    		}
    	}
	}

	/**
	 * For both success and failure it shows msg.obj as a toast, then closes the progress dialog.
	 */
	Handler getFieldListHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
    		case CommonData.HTTP_HANDLE_SUCCESS:
    			dismissProgressDialog();
    	        playShortToast(msg.obj.toString());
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
	 * Checking a box changes nothing at once. The boxes are read only when the send button is
	 * pressed, inside getSelectType.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}
	
}
