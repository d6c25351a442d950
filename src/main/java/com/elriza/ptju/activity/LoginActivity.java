/*
 * Logs a user in with phone and password, and links to registration and to password reset. The
 * login button validates the fields and sends LoginRequest with mHandler as the callback. A
 * success reply is parsed by doAfterSuccess, which stores the credentials through
 * UserLoginPreferencesSource and opens HomeActivity. The register and forget links start other
 * activities with a "from" extra that those screens read.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.model.LoginBean;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.LoginRequest;
import com.elriza.ptju.sharedpreferences.UserLoginPreferencesSource;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements OnClickListener{

	private Context mContext;
	private EditText ed_login_pwd;
	private EditText ed_login_account;
	private Button btn_login_login;
	private TextView tv_register;
	private TextView tv_login_forget_pwd ;
	
	private UserLoginPreferencesSource up;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_login;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("登录");
		ed_login_pwd = (EditText) findViewById(R.id.ed_login_pwd);
		ed_login_account = (EditText) findViewById(R.id.ed_login_account);
		btn_login_login = (Button) findViewById(R.id.btn_login_login);
		tv_register = (TextView ) findViewById(R.id.tv_register) ;
		tv_login_forget_pwd = (TextView) findViewById(R.id.tv_login_forget_pwd) ;
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		// The preferences wrapper is built in initData, so it exists before any login reply can
		// reach doAfterSuccess.
		up = new UserLoginPreferencesSource(
				mContext.getSharedPreferences(
						UserLoginPreferencesSource.PrefferenceName,
						MODE_PRIVATE));
		MApplication.getInstance().addActivity(this);
	}

	@Override
	public void bindListener() {
		btn_login_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_login_forget_pwd.setOnClickListener(this) ;
	}

	@Override
	public void onClick(View v) {
		if (v == btn_login_login) {
			doLoginEvent();
		} else if(v == tv_register){
			Intent mIntent = new Intent(mContext,RegisterActivity.class);
			mIntent.putExtra("from", "register") ;
	        startActivity(mIntent);

		}else if(v == tv_login_forget_pwd){
			Intent mIntent = new Intent(mContext,ChPasswordActivity.class);
			// "forget" selects the reset mode of ChPasswordActivity, where the phone is not filled
			// in.
			mIntent.putExtra("from", "forget") ;
	        startActivity(mIntent);

		}
	}
	/**
	 * The values are kept in fields so that doAfterSuccess saves exactly what was sent. Edits made
	 * while the request is pending are not picked up.
	 */
	String phone ;
	String psw ;
	private void doLoginEvent() {
		phone = ed_login_account.getText().toString();
		psw = ed_login_pwd.getText().toString();

		if (TextUtils.isEmpty(phone)) {
			playShortToast("手机号不能为空");
		} else if (TextUtils.isEmpty(psw)) {
			playShortToast("密码不能为空");
		} else {
			playProgressDialog(mContext);
			LoginRequest request = new LoginRequest(mHandler);
			// The password is sent as typed, unlike ChPasswordActivity, which DES-encrypts it
			// first.
			request.setParams(phone, psw);
			request.sendRequest();
		}
	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
                dismissProgressDialog();
				doAfterSuccess(msg.obj.toString());
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			// This runs for every message, so the dialog is dismissed even for an unknown what
			// value.
			dismissProgressDialog();
		}
	};

	/**
	 * Success means the reply parses as JSON with "status" equal to "0". A reply that does not
	 * parse, or any other status, shows the same "登录失败" toast.
	 */
	private void doAfterSuccess(String str){
		try {
			JSONObject json = new JSONObject(str);
			String status  = json.getString("status");
			if("0".equals(status)){
		    	playShortToast("登录成功");
				// The shared LoginBean instance receives the phone and password from this attempt
				// and is passed to up.SendData.
				LoginBean date = LoginBean.getInstance() ;
				date.setPassword(psw);
				date.setUsercode(phone);
				up.SendData(date);
				Intent mIntent = new Intent(mContext,HomeActivity.class);
				// HomeActivity is started without finishing this screen. This activity stays
				// registered with MApplication.
				startActivity(mIntent);
			}else{
				playShortToast("登录失败");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			playShortToast("登录失败");
		}
		
	}
}
