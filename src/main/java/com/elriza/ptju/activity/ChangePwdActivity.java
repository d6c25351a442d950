/*
 * Shows a password-change form with fields for the old password, the new password and the new
 * password repeated, under a page title set through BaseActivity. The hooks here only look up
 * those views and route the button's clicks to this activity's onClick. This class reads no field
 * and sends no request.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

public class ChangePwdActivity extends BaseActivity implements OnClickListener{

	private Context mContext;
	private EditText ed_input_old_pwd ;
    private EditText ed_login_new_pwd ;
    private EditText ed_input_new_pwd_again ;
    private Button btn_login_login ;
	@Override
	public int getLayoutId() {
		mContext = this ;
		return R.layout.activity_change_pwd;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("修改密码") ;
		
		ed_input_old_pwd = (EditText) findViewById(R.id.ed_input_old_pwd);
	    ed_login_new_pwd = (EditText) findViewById(R.id.ed_login_new_pwd);
	    ed_input_new_pwd_again = (EditText) findViewById(R.id.ed_input_new_pwd_again);
	    btn_login_login = (Button) findViewById(R.id.btn_login_login);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {
		// Clicks reach the onClick below. Any checks or request for the form would go there.
		btn_login_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

}
