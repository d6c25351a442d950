/*
 * Offers a choice between logging in and registering. Tapping either text opens LoginActivity or
 * RegisterActivity and closes this screen, so the chooser is left after a single choice.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

public class ChooseLoginOrRegisterActivity extends BaseActivity  implements OnClickListener{

	private Context mContext;
    private TextView tv_login ;
    private TextView tv_register ;
	@Override
	public int getLayoutId() {
		mContext = this ; 
		return R.layout.activity_choose_login_or_register;
	}

	@Override
	public void initHolder() {
       tv_login =  (TextView) findViewById(R.id.tv_login);
       tv_register = (TextView) findViewById(R.id.tv_register) ;
	}

	@Override
	public void initLayoutParams() {


	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {
		tv_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == tv_login){
			Intent mIntent = new Intent(mContext,LoginActivity.class);
			startActivity(mIntent);
			// Finishing here removes the chooser from the back stack. Pressing back from the next
			// screen therefore does not return to it.
			finish();
		}else if(v == tv_register){
			Intent mIntent = new Intent(mContext,RegisterActivity.class);
			startActivity(mIntent);
			finish();
		}

	}

}
