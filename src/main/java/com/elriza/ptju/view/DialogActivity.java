/*
 * Shows a bottom-anchored dialog whose mode comes from the "from" intent extra: a call
 * confirmation ("complaint" or "call") that dials the "content" number, a list of small-party
 * actions, or a choice between camera and photo picker. List taps are dispatched by the tapped
 * row's text. Camera (request 101) and picker (request 103, result 104) outcomes go back to the
 * caller with result code 102; newFilePath carries the camera target path from launching the
 * capture to handling its result.
 */
package com.elriza.ptju.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elriza.ptju.R;
import com.elriza.ptju.activity.SelectPictureActivity;
import com.elriza.ptju.activity.party.FiltrateSmallPartyActivity;
import com.elriza.ptju.activity.party.MySmallPartyActivity;
import com.elriza.ptju.activity.party.ReleaseSmallPartyActivity;
import com.elriza.ptju.adapter.DialogArrayAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogActivity extends Activity implements OnItemClickListener {

	private TextView tv_content;
	private TextView tv_cancle;
	private Button btn_sure;
	private LinearLayout layout_type1;
	private MyListView lv_dialog_list;
	private DialogArrayAdapter adapter;

	private String[] list = { "发布小派对", "筛选小派对", "我的小派对" };

	private String[] pieList = { "打开摄像头", "从相册中选" };

	private String newFilePath = "";

	private String from;

	private String content;

	private String merchant;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.common_dialog_activity);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		lv_dialog_list = (MyListView) findViewById(R.id.lv_dialog_list);
		layout_type1 = (LinearLayout) findViewById(R.id.layout_type1);
		// bindListener runs before initData, so from and content are still null here; the click
		// handlers read them later, at tap time.
		bindListener();
		initData();
	}

	public void bindListener() {

		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both call modes dial content directly with ACTION_CALL; in the list modes this
				// button does nothing.
				if ("complaint".equals(from)) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + content));
					startActivity(intent);
				} else if ("call".equals(from)) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + content));
					startActivity(intent);
				}
			}
		});
		lv_dialog_list.setOnItemClickListener(this);
	}

	private void initData() {
		Intent mIntent = getIntent();
		from = mIntent.getStringExtra("from");
		content = mIntent.getStringExtra("content");
		// A missing or unrecognised "from" matches no branch, leaving both sections as the layout
		// declares them.
		if ("complaint".equals(from)) {
			layout_type1.setVisibility(View.VISIBLE);
			lv_dialog_list.setVisibility(View.GONE);
			tv_content.setText("拨打" + content + "联络客服投诉吗？");
		} else if ("call".equals(from)) {
			layout_type1.setVisibility(View.VISIBLE);
			merchant = mIntent.getStringExtra("merchant");
			tv_content.setText("拨打" + content + "联络" + merchant + "吗？");
			lv_dialog_list.setVisibility(View.GONE);
		} else if ("smallparty".equals(from)) {
			adapter = new DialogArrayAdapter(this);
			adapter.setData(list);
			lv_dialog_list.setAdapter(adapter);
			layout_type1.setVisibility(View.GONE);
			lv_dialog_list.setVisibility(View.VISIBLE);
		} else if ("PublishStoryActivity".equals(from)) {
			adapter = new DialogArrayAdapter(this);
			adapter.setData(pieList);
			lv_dialog_list.setAdapter(adapter);
			layout_type1.setVisibility(View.GONE);
			lv_dialog_list.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView tv = (TextView) view.findViewById(R.id.tv_dialog_content);
		// Dispatch is by displayed text, so these literals must match the list and pieList entries
		// exactly.
		if (tv.getText().equals("打开摄像头")) {
			getPuctureUseCamera();
		} else if (tv.getText().equals("从相册中选")) {
			Intent intent = new Intent(DialogActivity.this, SelectPictureActivity.class);
			startActivityForResult(intent, 103);
		} else if (tv.getText().equals("发布小派对")) {
			startActivity(new Intent(DialogActivity.this, ReleaseSmallPartyActivity.class));
		} else if (tv.getText().equals("筛选小派对")) {
			startActivity(new Intent(DialogActivity.this, FiltrateSmallPartyActivity.class));
		} else if (tv.getText().equals("我的小派对")) {
			startActivity(new Intent(DialogActivity.this, MySmallPartyActivity.class));
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void getPuctureUseCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo goes to DCIM/Camera on external storage as IMG_ plus a yyyyMMdd_HHmmss
		// timestamp and .jpg, e.g. IMG_<date>_<time>.jpg.
		File photoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera");
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		newFilePath = photoDir + "/" + "IMG_" + timeStamp + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(newFilePath)));
		startActivityForResult(intent, 101);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 相册选择页以104返回结果
		if (resultCode != RESULT_OK && resultCode != 104) {
			return;
		}
		switch (requestCode) {
		case 101:
			File file = new File(newFilePath);
			// With EXTRA_OUTPUT the camera writes to the given path instead of returning the image
			// in data, so success is judged by the file existing.
			if (file.exists()) {
				Toast.makeText(DialogActivity.this, "拍照成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("path", newFilePath);
				setResult(102, intent);
				finish();
			}
			break;
		case 103:
			// Only the picker's 104 code is forwarded with its own data intent; a RESULT_OK for
			// request 103 passes the guard but sets no result.
			if (104 == resultCode) {
				setResult(102, data);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
