/*
 * Sends user feedback: tapping tv_send checks the text box and, when it holds text, posts it
 * through SaveFeedbackRequest, whose reply arrives at mHandler. The handler toasts the message
 * carried in msg.obj, closes the page on success and keeps it open on failure so the text can be
 * resent.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.SaveFeedbackRequest;

public class Setting3Activity extends BaseActivity implements OnClickListener {
	private Context mContext;
	private TextView tv_send;
	private EditText et_content;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_setting3;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("用户反馈", false);
		tv_send = (TextView) findViewById(R.id.tv_send);
		et_content = (EditText) findViewById(R.id.et_content);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {
		tv_send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == tv_send) {
			// The text is not trimmed, so only a zero-length entry is refused and a message of
			// spaces is still sent.
			if (TextUtils.isEmpty(et_content.getText().toString())) {
				playLongToast("请填写反馈内容");
			} else {
				SaveFeedbackRequest request = new SaveFeedbackRequest(mHandler);
				request.setParams(et_content.getText().toString());
				request.sendRequest();
			}
		}
	}

	/**
	 * msg.obj is turned into a string in both branches, so each reply must carry a non-null
	 * object; the dismiss after the switch also covers any other what code.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				finish();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				// 失败
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		};
	};

}
