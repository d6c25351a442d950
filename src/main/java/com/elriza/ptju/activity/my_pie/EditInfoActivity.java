/*
 * Edits the user's profile name and picture. Tapping the picture opens the system image picker.
 * onActivityResult saves the chosen image to a file, shows it, and uploads it through
 * UploadPictureRequest, whose handler stores the returned key in pathKey. Tapping the save menu
 * checks the name and sends UpdateProfileRequest with the phone number, the name, a fixed "1" and
 * the URL built from pathKey. On success the screen closes, and both requests report back as
 * Messages on handlers created on the main thread.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MyApplyListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.UpdateProfileRequest;
import com.elriza.ptju.net.UploadPictureRequest;
import com.elriza.ptju.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code that onActivityResult matches to recognise the image-picker result.
	 */
	public static final int REQUEST_CODE_PICK_IMAGE = 10104;

	private Context mContext;

	private ImageView iv_upload_study;
	private TextView tvMenu;
	private EditText ed_busine_name;
	/**
	 * Path of the local file that the picked image was saved to.
	 */
	private String srcPath = "";
	private DisplayImageOptions options;
	private MyApplyListAdapter adapter;
	/**
	 * Key returned by the last successful picture upload. It stays "" until an upload succeeds,
	 * and while it is empty getPathUrl sends an empty URL.
	 */
	private String pathKey = "";
	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_edit_info;

	}

	@Override
	public void initHolder() {
		setSubPageTitle("编辑资料", false, true);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setText("保存");
		ed_busine_name = (EditText) findViewById(R.id.ed_busine_name);

		iv_upload_study = (ImageView) findViewById(R.id.iv_upload_study);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		adapter = new MyApplyListAdapter(mContext);
		// Images shown with these options are cached on disc but not in memory and scaled exactly
		// to the view. They are decoded as RGB_565, which takes 2 bytes per pixel instead of 4,
		// and fade in over 100 ms.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false)
				.displayer(new FadeInBitmapDisplayer(100)).build();
	}

	@Override
	public void bindListener() {
		tvMenu.setOnClickListener(this);
		iv_upload_study.setOnClickListener(this);
	}
	/**
	 * Success shows the server message and closes the screen. Failure only shows the message, so
	 * the user stays on the form and can try again.
	 */
	Handler updateProfileHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				finish();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			dismissProgressDialog();
		}
	};
	 /**
	   * 获取图片key
	   * @param path
	   */
	  private void getPictureKey(String path){
		  // The dialog shown here is closed by uploadPictureHandler in both its success and
		  // failure branches.
		  playProgressDialog(mContext);
	   UploadPictureRequest uploadPictureRequest=new UploadPictureRequest(uploadPictureHandler,path);
	   uploadPictureRequest.sendRequest();
	  }
	  private Handler uploadPictureHandler=new Handler(){
	   public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case CommonData.HTTP_HANDLE_SUCCESS:
	     dismissProgressDialog();
	     Log.i("winbo", "获取key成功:"+msg.obj.toString());
	     // The whole reply body is kept as the key, and onClick later turns it into the picture
	     // URL through getPathUrl.
	     pathKey=msg.obj.toString();
	     break;
	    case CommonData.HTTP_HANDLE_FAILE:
	     dismissProgressDialog();
	     playShortToast("获取key失败");
	     break;
	    default:
	     break;
	    }
	   };
	  };
	@Override
	public void onClick(View v) {
		if (v == tvMenu) {
			 // An empty name stops the save with a toast, and no request is sent.
			 if(TextUtils.isEmpty(ed_busine_name.getText())){
			  playShortToast("姓名不能为空");
			 }else{
				
				 UpdateProfileRequest updateProfileRequest=new UpdateProfileRequest(updateProfileHandler);
				 // Example: with pathKey "abc" the fourth value is CommonData.SERVER_ADDRESS +
				 // "abc". With no upload yet it is "".
				 updateProfileRequest.setParams(MApplication.getInstance().getMyPhone(), ed_busine_name.getText().toString(),"1",getPathUrl(pathKey));
				 updateProfileRequest.sendRequest();
				 playProgressDialog(mContext);
			 }

		} else if (v == iv_upload_study) {
			// 跳转到存储器里选取图片
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// The picker's result comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
			startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
		}

	}
	private String getPathUrl(String pathKey){
		return TextUtils.isEmpty(pathKey)?"":CommonData.SERVER_ADDRESS+pathKey;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with a null data Intent is skipped entirely.
		if (requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
			Uri uri = data.getData();
			srcPath = data.getData().getPath();
			Bitmap bitmap = FileUtils.INSTANCE.uriToBitmap(this, uri);
			// The bitmap is written to a file, and that file's path replaces the URI path. Both
			// the preview and the upload therefore use the saved copy.
			srcPath = FileUtils.INSTANCE.saveFile(bitmap);
			Log.i("winbo", "图片保存的位置：" + srcPath);
			ImageLoader.getInstance().displayImage("file://" + srcPath,
					iv_upload_study, options);
			getPictureKey(srcPath);
		}
	}
}
