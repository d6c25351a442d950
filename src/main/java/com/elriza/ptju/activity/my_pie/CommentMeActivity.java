/*
 * Lists comments left on the current user. initData binds an empty MyCommentListAdapter, shows a
 * progress dialog and sends GetBeCommentedListRequest, and the reply comes back as a Message on
 * handler. A successful reply is parsed as a JSON array and handed to the adapter. A failed one is
 * shown as a toast, and the dialog is closed either way.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MyCommentListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetBeCommentedListRequest;
import com.elriza.ptju.utils.LogArm;

import org.json.JSONArray;
import org.json.JSONException;

public class CommentMeActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	
	private ListView lv_my_comment;
	private MyCommentListAdapter adapter;
	
	@Override
	public int getLayoutId() {
		// mContext is set here, and initData builds the adapter from it, so getLayoutId must run
		// before initData.
		mContext = this;
		return R.layout.activity_my_comment;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("评论我的");
		
		lv_my_comment = (ListView)findViewById(R.id.lv_my_comment);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		adapter = new MyCommentListAdapter(mContext);
		lv_my_comment.setAdapter(adapter);
		
		playProgressDialog(mContext);
		GetBeCommentedListRequest request = new GetBeCommentedListRequest(handler);
		request.setParams("", "");
		request.sendRequest();
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void onClick(View v) {

	}
	/**
	 * The handler is created on the main thread, so its messages are handled there and may update
	 * the list view. A success body that is not a JSON array raises JSONException and leaves the
	 * list unchanged.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				LogArm.i("hh", "msg.obj"+msg.obj.toString());
				playShortToast("获取数据成功");
				try {
					adapter.setData(new JSONArray(msg.obj.toString()));
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					playShortToast("获取数据失败");
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast(msg.obj.toString());
				break;
			default:
				break;
			}
			// This runs after every branch, including unknown what codes, so the dialog opened in
			// initData is closed whatever the outcome.
			dismissProgressDialog();
		};
	};
}
