/*
 * Lists the comments the current user has written. initData binds an empty MyCommentListAdapter
 * and calls getMyCommentRequest, which sends GetMyCommentedListRequest and shows a progress
 * dialog. The handler closes the dialog first. It then either parses a successful reply as a JSON
 * array for the adapter or shows the failure text.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MyCommentListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetMyCommentedListRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	
	private ListView lv_my_comment;
	private MyCommentListAdapter adapter;
	
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_my_comment;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("我的评论");
		
		lv_my_comment = (ListView)findViewById(R.id.lv_my_comment);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		adapter = new MyCommentListAdapter(mContext);
		lv_my_comment.setAdapter(adapter);
		
		getMyCommentRequest();
	}

	@Override
	public void bindListener() {
		
	}
	private void getMyCommentRequest(){
		
		GetMyCommentedListRequest request = new GetMyCommentedListRequest(handler);
		request.sendRequest();
		// Showing the dialog after the request is sent works because the reply is handled on the
		// main thread only after this method returns.
		playProgressDialog(this);
	}
	@Override
	public void onClick(View v) {

	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed before the switch, so it closes for any what code, including
			// codes with no case below.
			dismissProgressDialog();
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				playShortToast("获取数据成功");
				Log.i("winbo", "commentlist:"+msg.obj.toString());
				try {
					// A body that is not a JSON array leaves the list unchanged and shows a
					// failure toast.
					adapter.setData(new JSONArray(msg.obj.toString()));
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					playShortToast("获取数据失败");
				}
				
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast(msg.obj.toString());
				break;
			}
		};
	};
}
