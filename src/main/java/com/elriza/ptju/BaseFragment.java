/*
 * Abstract base for fragments. onCreateView gets the subclass's view and stores the host activity
 * as mContext. It then calls initHolder with that view, initData and bindLisrener in that order
 * before returning the view. It also provides a reusable progress dialog and a long toast.
 */
package com.elriza.ptju;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment的基础类，继承Fragment
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment{
	/**
	 * Set in onCreateView before the subclass hooks run, so the hooks and playToast can use it; it
	 * is unset before then.
	 */
	public Context mContext;
	private ProgressDialog progressDialog;
	@Override
	@SuppressLint("NewApi")
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = getLayourView(inflater, container);
		mContext = getActivity();
		
		initHolder(view);

		initData();
		
		bindLisrener();
		
		return view;
	}
	
	/**
	 * 显示加载进度框
	 */
	public void playProgressDialog(Context context) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context,R.style.getdata_dialog);
			progressDialog.setMessage("正在加载数据...");
			progressDialog.setCancelable(true);
		} else {
			// Reusing the dialog resets the default loading text, which the String overload may
			// have changed.
			progressDialog.setMessage("正在加载数据...");
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
	public void playProgressDialog(Context context, String msg) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context,R.style.getdata_dialog);
				progressDialog.setMessage(msg);
				progressDialog.setCancelable(true);
			} else {
				progressDialog.setMessage(msg);
			}
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
	}
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	public void playToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
	}
	
	public abstract void bindLisrener();
	
	public abstract void initData();
	
	public abstract void initHolder(View view);
	
	public abstract View getLayourView(LayoutInflater inflater, ViewGroup container);
	
}
