/*
 * Lets the user pick one image from the device's media store. initData fills selectPicList from a
 * cursor over external images and hands that list to the grid adapter. Tapping a cell returns that
 * image's path to the caller as the "path" extra with result code 104, then closes the screen.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.SelectPictureAdapter;
import com.elriza.ptju.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectPictureActivity extends BaseActivity {
	private Context mContext;
	private MyGridView gv;
	/**
	 * Filled before the adapter is built; grid positions index straight into this list, so its
	 * order must match what the adapter was given.
	 */
	private List<String> selectPicList = new ArrayList<String>();
	private SelectPictureAdapter adapter;

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_select_picture;
	}

	@Override
	public void initHolder() {
		this.setSubPageTitle("选择图片");
		gv = (MyGridView) findViewById(R.id.select_pciture_gv);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		getPictureList();
		adapter = new SelectPictureAdapter(mContext);
		adapter.setList(selectPicList);
		gv.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// The caller must check for result code 104 before reading "path" from the
				// returned intent.
				intent.putExtra("path", selectPicList.get(position));
				setResult(104, intent);
				finish();
			}
		});
	}

	// Collects image paths from the media store, newest first
	private void getPictureList(){
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		if(cursor!=null){
			// On an empty result moveToLast fails and isBeforeFirst is already true, so the loop
			// adds nothing and the grid is empty.
			cursor.moveToLast();
			while (!cursor.isBeforeFirst()) {
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				selectPicList.add(path);
				cursor.moveToPrevious();
			}
			if(cursor!=null){
				cursor.close();
			}
		}else{
			// A null cursor only shows this toast, and the list stays empty.
			playShortToast("获取图片失败");
		}
	}

}
