/*
 * Lets a user change or reset a password using a phone number and an SMS code. The "from" intent
 * extra picks the mode: "change" fills in the phone from MApplication, and "forget" leaves it for
 * the user to type. Asking for a code sends GetResetPwdCodeRequest, and its reply goes to
 * getcodeHandler. On status "0" that handler starts mThread, which posts countdown ticks back to
 * the same handler. Submitting checks the fields, DES-encrypts the password, and sends
 * ChPasswordRequest. Its reply goes to mHandler, which exits the app in "change" mode or finishes
 * this screen in "forget" mode.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.net.ChPasswordRequest;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetResetPwdCodeRequest;
import com.elriza.ptju.utils.DESUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChPasswordActivity extends BaseActivity implements OnClickListener{

	private Context mContext;
	private EditText ed_pwd ;
    private EditText ed_pwd_again ;
    private EditText ed_login_account ;
    private Button btn_login_register ;
    private EditText ed_login_smscode ;
    private Button btn_get_code ;
    
    /**
     * Holds the "from" extra. It is null when the extra is missing, and then neither mode branch
     * runs here or in mHandler.
     */
    private String from ; 
    
	@Override
	public int getLayoutId() {
		mContext = this ;
		return R.layout.activity_ch_password;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("修改密码") ;
	    ed_pwd = (EditText) findViewById(R.id.ed_pwd_cp);
	    ed_pwd_again = (EditText) findViewById(R.id.ed_pwd_again_cp);
	    ed_login_account = (EditText) findViewById(R.id.ed_login_account_cp);
	    btn_login_register = (Button) findViewById(R.id.btn_login_register_cp);
	    ed_login_smscode = (EditText) findViewById(R.id.ed_login_smscode_cp) ;
	    btn_get_code = (Button) findViewById(R.id.btn_get_code_cp) ;
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		from = getIntent().getStringExtra("from") ;
		if("change".equals(from)){
			// The activity is registered with MApplication only in "change" mode. That is also the
			// only mode in which mHandler calls exit(0).
			MApplication.getInstance().addActivity(this);
			// Appending "" turns whatever getMyPhone returns into text for setText.
			ed_login_account.setText(MApplication.getInstance().getMyPhone()+"");
		}else if("forget".equals(from)){
			
		}
	}

	@Override
	public void bindListener() {
		btn_login_register.setOnClickListener(this);
		btn_get_code.setOnClickListener(this) ;
	}

	@Override
	public void onClick(View v) {
		if(v == btn_login_register){
			doChangePassword();
		}else if(v == btn_get_code){
			String username = ed_login_account.getText().toString();
			if(TextUtils.isEmpty(username)){
				playShortToast("手机号不能为空");
			}else{
				playProgressDialog(this, "等待");
				// The reply comes back on getcodeHandler. Only the phone and the fixed "student"
				// role are sent.
				GetResetPwdCodeRequest request = new GetResetPwdCodeRequest(getcodeHandler);
				request.setParams(username, "student");
				request.sendRequest();
			}
		}
	}
    /**
     * One handler serves two sources: the code request's reply and the what == 100 countdown ticks
     * from mThread. It is built with no Looper argument during construction, so it runs on the UI
     * thread that owns the button.
     */
    Handler getcodeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				try {
					JSONObject json = new JSONObject(msg.obj.toString());
					if ("0".equals(json.getString("status"))) {
						playShortToast("获取验证码成功");
						// The countdown starts only after the server reports status "0", so a
						// refused request leaves the button clickable.
						new Thread(mThread).start();
					} else {
						playShortToast(json.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					playShortToast("获取验证码失败");
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast(msg.obj.toString());
				break;
			case 100:
				int second = (Integer) msg.obj;
				// mThread sends 60, 59, … 1. At 60 the label becomes "(60)" and the button is
				// disabled. At 1 the plain label returns and clicks work again, about 59 seconds
				// after the first tick.
				if (second == 1) {
					btn_get_code.setText("获取验证码");
					btn_get_code.setClickable(true);
				} else {
					btn_get_code.setClickable(false);
					btn_get_code.setText("获取验证码" + "(" + second + ")");
				}
				break;

			default:
				break;
			}
			// This runs after every message, countdown ticks included, so the dialog is dismissed
			// on the first tick at the latest.
			dismissProgressDialog();
    }

	};

	Thread mThread = new Thread() {
		public void run() {
			super.run();
			int second = 60;
			// The loop sends at most 60 ticks, one per second. It stops early once the activity is
			// finishing, so no ticks reach a closed screen.
			while (second > 0 && !isFinishing()) {
				Message msg = new Message();
				msg.what = 100;
				msg.obj = second;
				getcodeHandler.sendMessage(msg);
				second--;
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private void doChangePassword(){
		String phone = ed_login_account.getText().toString();
		String psw = ed_pwd.getText().toString();
		String psw2 = ed_pwd_again.getText().toString();
		String smsCode = ed_login_smscode.getText().toString();
		
		// Checks run in a fixed order: phone, code, password, then match. Only the first failure
		// is shown.
		if(TextUtils.isEmpty(phone)){
			playShortToast("手机号不能为空");
		}else if(TextUtils.isEmpty(smsCode)){
			playShortToast("验证码不能为空");
		}else if(TextUtils.isEmpty(psw)){
			playShortToast("密码不能为空");
		}else if(!psw.equals(psw2)){
			playShortToast("两次密码不一致");
		}else{
			playProgressDialog(mContext);
			ChPasswordRequest request = new ChPasswordRequest(mHandler);
			// Only the password is DES-encrypted. The phone and SMS code are sent as typed.
			request.setParams(phone, "student", DESUtil.encryptDES(psw), smsCode);
			request.sendRequest();
		}
	}
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
                dismissProgressDialog();
				// In "forget" mode the screen closes without a toast, which returns the user to
				// whatever started it.
				if("change".equals(from)){
					playShortToast("密码修改成功,请重新登录");
					MApplication.getInstance().exit(0);
				}else if("forget".equals(from)){
					finish();
				}

				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			dismissProgressDialog();
		}
	};
}
