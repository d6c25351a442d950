/*
 * Labels itself for registration or password change according to the "from" extra. The code button
 * sends the phone number through GetCodeRequest; on success a countdown on another thread drives
 * getcodeHandler, which keeps that button disabled while showing the seconds left. The main button
 * validates phone, SMS code and both password fields, then sends RegisterRequest. mHandler passes
 * the reply body to doAfterSuccess, which on status "0" opens PerfectBusineInfoActivity with the
 * phone number and closes this screen.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetCodeRequest;
import com.elriza.ptju.net.RegisterRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	
	private Context mContext;
    /**
     * initData overwrites the initial "". It becomes null when the caller sets no extra, which the
     * "register".equals(from) form tolerates.
     */
    private String from = "";
	private Button btn_login_register;
	private Button btn_get_code;
	private EditText ed_pwd;
	private EditText ed_pwd_again;
	private EditText ed_login_account;
	private EditText ed_login_smscode;
	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_register;
	}

	@Override
	public void initHolder() {
		ed_pwd = (EditText) findViewById(R.id.ed_pwd);
		ed_pwd_again = (EditText) findViewById(R.id.ed_pwd_again);
		ed_login_account = (EditText) findViewById(R.id.ed_login_account);
		btn_login_register =  (Button) findViewById(R.id.btn_login_register);
		ed_login_smscode = (EditText) findViewById(R.id.ed_login_smscode);
		btn_get_code = (Button) findViewById(R.id.btn_get_code);
		
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		from = getIntent().getStringExtra("from");
		// Any other value, null included, leaves the title and button label as the layout defines
		// them. The click handling is the same in every case.
		if ("register".equals(from)) {
			setSubPageTitle("注册",false);
			btn_login_register.setText("注册");
		} else if ("forget".equals(from)){
			setSubPageTitle("修改密码",false);
			btn_login_register.setText("修改密码");
		}
		
	}

	@Override
	public void bindListener() {
		btn_login_register.setOnClickListener(this);
		btn_get_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_login_register) {
			doRegisterEvent();
		} else if (v == btn_get_code) {
			String username = ed_login_account.getText().toString();
			// Only emptiness is checked before the number is sent.
			if (TextUtils.isEmpty(username)) {
				playShortToast("手机号不能为空");
			} else {
				playProgressDialog(this,"等待");
				GetCodeRequest request = new GetCodeRequest(getcodeHandler);
				request.setParams(username,"student");
				request.sendRequest();
			}
		}
	}
	
    
    /**
     * Receives the two GetCodeRequest results and the countdown ticks (what 100) from mThread.
     * dismissProgressDialog runs after every one of them, ticks included, which is how the "等待"
     * dialog closes after a successful code request.
     */
    Handler getcodeHandler = new Handler() {
    	@Override
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case CommonData.HTTP_HANDLE_SUCCESS:
        		playShortToast("获取验证码成功");
    			// mThread serves only as a Runnable here. Wrapping it in a new Thread runs its
    			// run() on a fresh thread rather than starting mThread itself.
    			new Thread(mThread).start();
    			break;
    		case CommonData.HTTP_HANDLE_FAILE:
    	        playShortToast(msg.obj.toString());
    			break;
    		case 100:
    			// The loop boxes the int into msg.obj, so this unboxes back to the seconds left,
    			// from 60 down to 1.
    			int i = (Integer)msg.obj;
                // The last tick, 1, re-enables the button with its plain label. Every other tick
                // disables it; the first, for example, shows "获取验证码(60)".
                if (i == 1) {
                    btn_get_code.setText("获取验证码");
                    btn_get_code.setClickable(true);
                }else{
                    btn_get_code.setClickable(false);
                    btn_get_code.setText("获取验证码("+i+")");
                }
    			break;
    		}
    		dismissProgressDialog();
    	}
    };
    
    /*Countdown for the code button, one tick per second*/
    Thread mThread = new Thread(){
    	public void run() {
    		super.run();
    		// Sends 60 ticks about one second apart, until the screen finishes. Views are only
    		// touched in getcodeHandler, which runs handleMessage on the thread that created it.
    		for (int i = 60; i > 0 && !isFinishing(); i--) {
    			Message msg = new Message();
    			msg.what = 100;
    			msg.obj = i;
    			getcodeHandler.sendMessage(msg);
    			try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
    		
    	};
    };

	/**
	 * Checks run in the order phone, code, password, match, and only the first failure is shown.
	 * An empty second password needs no check of its own: psw is already non-empty, so it fails
	 * the equality test and shows 两次密码不一致.
	 */
	private void doRegisterEvent() {
		String phone = ed_login_account.getText().toString();
		String psw = ed_pwd.getText().toString();
		String psw2 = ed_pwd_again.getText().toString();
		String smsCode = ed_login_smscode.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			playShortToast("手机号不能为空");
		} else if (TextUtils.isEmpty(smsCode)) {
			 playShortToast("验证码不能为空");
		} else if (TextUtils.isEmpty(psw)) {
			 playShortToast("密码不能为空");
		} else if (!psw.equals(psw2)) {
			 playShortToast("两次密码不一致");
		} else {//请求服务器，注册
			playProgressDialog(mContext);
            RegisterRequest request = new RegisterRequest(mHandler);
            request.setParams(phone,psw,smsCode);
            request.sendRequest();
		}
	}
	
    /**
     * On success the message object is turned into a string and handed to doAfterSuccess as the
     * JSON body; a failure shows its text directly.
     */
    Handler mHandler = new Handler() {
    	@Override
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
    		}
    		dismissProgressDialog();
    	}
    };
    
    /**
     * status "0" is success; any other status shows the server's "msg". A missing "status" or
     * "msg", or a body that is not JSON, shows 注册失败.
     */
    private void doAfterSuccess(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                playShortToast("注册成功");
                Intent mIntent = new Intent(mContext,PerfectBusineInfoActivity.class);
                // The number is read again from the account field when the reply arrives.
                mIntent.putExtra("phone", ed_login_account.getText().toString());
				startActivity(mIntent);
                finish();
            } else  {
                playShortToast( jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            playShortToast("注册失败");
        }
    }
}
