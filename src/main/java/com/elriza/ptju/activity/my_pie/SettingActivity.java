/*
 * Serves the settings menu: four rows open password change, a version check, feedback and about
 * pages, and both buttons log out. Requests report back to checkVersionHandler or loginoutHandler.
 * When an update is offered, a background thread saves the APK to external storage, compares its
 * signing certificates with the running app, and only then hands it to the system installer;
 * onDestroy cuts the connection and blocks the install step.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.activity.ChPasswordActivity;
import com.elriza.ptju.net.CheckVersionRequest;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.LoginOutRequest;
import com.elriza.ptju.utils.DeviceUtils;
import com.elriza.ptju.utils.LogArm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements OnClickListener {
	private Context mContext;
	private Button btn_setting_exit;
	private Button btn_exit_app;
	private RelativeLayout layout_setting1;
	private RelativeLayout layout_setting2;
	private RelativeLayout layout_setting3;
	private RelativeLayout layout_setting4;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_setting;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("系统设置", false);

		layout_setting1 = (RelativeLayout) findViewById(R.id.layout_setting1);
		layout_setting2 = (RelativeLayout) findViewById(R.id.layout_setting2);
		layout_setting3 = (RelativeLayout) findViewById(R.id.layout_setting3);
		layout_setting4 = (RelativeLayout) findViewById(R.id.layout_setting4);

		btn_setting_exit = (Button) findViewById(R.id.btn_setting_exit);
		btn_exit_app = (Button) findViewById(R.id.btn_exit_app);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {

		layout_setting1.setOnClickListener(this);
		layout_setting2.setOnClickListener(this);
		layout_setting3.setOnClickListener(this);
		layout_setting4.setOnClickListener(this);

		btn_setting_exit.setOnClickListener(this);
		btn_exit_app.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == layout_setting4) {
			Intent mIntent = new Intent(mContext, Setting4Activity.class);
			startActivity(mIntent);
		} else if (v == layout_setting3) {
			Intent mIntent = new Intent(mContext, Setting3Activity.class);
			startActivity(mIntent);
		} else if (v == layout_setting2) {
			// checkVersionHandler dismisses this progress dialog in both outcomes.
			playProgressDialog(mContext);
			CheckVersionRequest checkVersion = new CheckVersionRequest(
					checkVersionHandler);
			checkVersion.setParams(DeviceUtils.getVersionName());
			checkVersion.sendRequest();
		} else if (v == layout_setting1) {
			Intent mIntent = new Intent(mContext, ChPasswordActivity.class);
			mIntent.putExtra("from", "change");
			startActivity(mIntent);
		} else if (v == btn_setting_exit) {
			playProgressDialog(mContext);
			LoginOutRequest loginout = new LoginOutRequest(loginoutHandler);
			loginout.setParams();
			loginout.sendRequest();
			
		}else if (v == btn_exit_app){
			playProgressDialog(mContext);
			LoginOutRequest loginout = new LoginOutRequest(loginoutHandler);
			loginout.setParams();
			loginout.sendRequest();
			
			
		}

	}
	
	Handler checkVersionHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				LogArm.i("hh", "更新内容" + msg.obj.toString());
				playShortToast(msg.obj.toString());
				final JSONObject jsonObj;
				try {
					// The whole reply is toasted, then parsed; the dialog appears only when
					// "isNeed" equals "Y" and a "url" key exists, e.g. {"isNeed":"Y","url":"..."}
					// offers the download while {"isNeed":"N"} does nothing. Parse errors are only
					// logged.
					jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.has("isNeed")
							&& "Y".equals(jsonObj.get("isNeed"))) {
						if (jsonObj.has("url")) {
							OnClickListener updateListener = new OnClickListener() {

								@Override
								public void onClick(View v) {
									// 更新
									try {
										// The url is read again at tap time; an empty one leaves
										// the dialog open and starts nothing.
										if (!TextUtils.isEmpty(jsonObj.get(
												"url").toString())) {
											downLoadApk(jsonObj.get("url")
													.toString());
											dismissDialog();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							};
							OnClickListener laterListener = new OnClickListener() {

								@Override
								public void onClick(View v) {
									dismissDialog();
								}
							};
							setDialogStyle("有新版本是否下载", "发现新版本", "下次 再说", laterListener,
									"立即更新", updateListener);

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				break;
			}
		};
	};
	/**
	 * The dismiss after the switch runs for every what code, so the dialog from either exit button
	 * always closes; only success exits the application.
	 */
	Handler loginoutHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				LogArm.i("hh", "msg.obj" + msg.obj.toString());
				playShortToast("退出成功");
				MApplication.getInstance().exit(0);
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				// 失败
				playShortToast(msg.obj.toString());
				break;
			}
			dismissProgressDialog();
		};
	};

	boolean isdownloading = false;
	Thread mThread;

	/**
	 * Kept as a field so onDestroy can disconnect a download still running on the worker thread.
	 */
	HttpURLConnection conn;

	/**
	 * Streams path in 1024-byte chunks into MobileMedical.apk at the external storage root,
	 * replacing any earlier copy, and returns that file. It returns null when storage is not
	 * mounted or the content length is -1 (unknown); I/O errors propagate to the caller.
	 */
	public File getFileFromServer(String path) throws Exception {
		File file = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			int k = conn.getContentLength();
			if (k == -1) {
				playShortToast("下载路径出错！");
				return file;
			} else {
				InputStream is = conn.getInputStream();
				file = new File(Environment.getExternalStorageDirectory(),
						"MobileMedical.apk");
				FileOutputStream fos = new FileOutputStream(file);
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len;
				long total = 0;
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
				}
				fos.close();
				bis.close();
				is.close();
			}
		}
		return file;
	}

	/**
	 * Cleared by onDestroy so a download that completes after the page closes is not installed.
	 */
	boolean isGoOn = true;

	protected void downLoadApk(final String url) {
		// At most one download thread runs at a time; a tap while one is alive is ignored.
		if (mThread == null || !mThread.isAlive()) {
			mThread = new Thread() {
				@Override
				public void run() {
					try {
						File file = getFileFromServer(url);
						if (file != null) {
							// After a 300 ms pause the file is installed only if the page is still
							// alive and the signatures match; otherwise it is left unused with no
							// message. Any exception shows the failure toast through
							// runOnUiThread, since toasts need the main thread.
							sleep(300);

							if (isGoOn && hasSameSignature(file)) {
								installApk(file);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								playShortToast("更新失败");
							}
						});
					}
				}
			};
			mThread.start();
		}
	}

	/**
	 * Returns true only when the archive's signing certificates equal the installed app's, element
	 * by element and in order, via Arrays.equals; an unparsable archive, no signatures or a failed
	 * lookup of this package all give false.
	 */
	private boolean hasSameSignature(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] ownSignatures = own.signatures;
			return ownSignatures != null
					&& Arrays.equals(ownSignatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isGoOn is cleared only when a connection was opened, which is also the only case where a
		// download can still be running.
		if (conn != null) {
			conn.disconnect();
			isGoOn = false;
		}
	}

	/**
	 * 安装APK文件
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// The package-archive MIME type routes the intent to the system installer, and NEW_TASK
		// starts it in its own task.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
