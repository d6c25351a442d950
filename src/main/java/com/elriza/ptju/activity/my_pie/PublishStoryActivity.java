/*
 * Lets the user write a story title and body, attach a picture and publish. The caller's "from"
 * extra picks both the page title and what the submit button does; only the YolkPieActivity path
 * sends a PublishYolkPieRequest, whose reply reaches pieHandler. Tapping the picture opens
 * DialogActivity, and the file path it returns is shown in the ImageView from onActivityResult.
 */
package com.elriza.ptju.activity.my_pie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MyApplyListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.PublishYolkPieRequest;
import com.elriza.ptju.view.DialogActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("HandlerLeak")
public class PublishStoryActivity extends BaseActivity implements
		OnClickListener {
	private Context mContext;
	/**
	 * Replaced in initHolder by the caller's "from" extra and compared again on every submit
	 * click.
	 */
	private String from = "";
	private TextView tvMenu;
	private MyApplyListAdapter adapter;
	private EditText et_story_title;
	private EditText et_story_content;
	private ImageView iv_story_content_picture;
	private Button btn_login_login;
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_publish_story;
	}

	@Override
	public void initHolder() {
		from = getIntent().getStringExtra("from");
		// Only these two caller names set a subpage title here; any other value sets none.
		if (from.equals("YolkPieActivity")) {
			setSubPageTitle("蛋黄派", false, true);
		} else if (from.equals("PartTimeStoryActivity")) {
			setSubPageTitle("发表故事", false, true);
		}
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setText("存草稿");

		et_story_title = (EditText)findViewById(R.id.et_story_title);
		et_story_content = (EditText)findViewById(R.id.et_story_content);
		iv_story_content_picture = (ImageView)findViewById(R.id.iv_story_content_picture);

		btn_login_login = (Button)findViewById(R.id.btn_login_login);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		adapter = new MyApplyListAdapter(mContext);
	}

	@Override
	public void bindListener() {
		btn_login_login.setOnClickListener(this);
		iv_story_content_picture.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_login:

			if (from.equals("YolkPieActivity")) {
				// Both fields are trimmed before the emptiness check, so text of only spaces
				// counts as empty, and the trimmed text is what gets sent.
				if (!TextUtils.isEmpty(et_story_title.getText().toString().trim())&&!TextUtils.isEmpty(et_story_content.getText().toString().trim())) {
					doPublishYolkPieRequest(et_story_title.getText().toString().trim(),et_story_content.getText().toString().trim());
				}else{
					playShortToast("输入有误");
				}
			} else if (from.equals("PartTimeStoryActivity")) {

			}
			break;
			case R.id.iv_story_content_picture:
				// Request code 102 is passed here, but onActivityResult matches on the result code
				// 102, so the dialog must finish with that code and put the file path in the
				// "path" extra.
				Intent mIntent = new Intent(mContext, DialogActivity.class);
				mIntent.putExtra("from", "PublishStoryActivity");
				startActivityForResult(mIntent,102);
				break;
		default:
			break;
		}
	}



	/**
	 * Success toasts and finishes the page; failure only toasts, keeping the typed text so the
	 * user can retry; other codes are ignored.
	 */
	private Handler pieHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				playShortToast("发布成功");
				finish();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast("发布失败，请重试");
				break;
			}
		};
	};
	private void doPublishYolkPieRequest(String title,String content){
		PublishYolkPieRequest request = new PublishYolkPieRequest(pieHandler);
		request.setParams(title,content);
		request.sendRequest();
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (resultCode) {
			case 102:
				ImageLoader.getInstance().displayImage("file://"+intent.getStringExtra("path"), iv_story_content_picture);
				break;
		}
	}


}
