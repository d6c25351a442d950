/*
 * Runs a keyword job search and lists the results. A tap on the search text sends a
 * GetJobListRequest, and its reply comes back to mHandler. The handler rebuilds partTimeBeanList
 * from the JSON array, and showResult refreshes the adapter and switches between the list and the
 * empty-result text. The row-click listener indexes that same list, so a tapped position gives the
 * job whose id is passed to HomePartTimeDetailActivity.
 */
package com.elriza.ptju.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.HomeWinterSummerListAdapter;
import com.elriza.ptju.model.PartTimeBean;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetJobListRequest;
import com.elriza.ptju.utils.JSONUtil;
import com.elriza.ptju.utils.LogArm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** 
 * 
 * @ClassName: SearchResultActivity
 * @Description: 搜索结果
 *
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private EditText et_search_content;
	private TextView tv_search;
	private ListView lv_content;
	private TextView tv_content_null;
	private HomeWinterSummerListAdapter adapter;
	private List<PartTimeBean> partTimeBeanList=new ArrayList<PartTimeBean>();

	@Override
	public int getLayoutId() {
		// mContext is assigned here, so initData, the click listener and searchJob rely on
		// getLayoutId having been called first.
		mContext=this;
		return R.layout.activity_search_result;
	}

	@Override
	public void initHolder() {
		et_search_content=(EditText)findViewById(R.id.et_search_content);
		tv_search=(TextView)findViewById(R.id.tv_search);
		lv_content=(ListView)findViewById(R.id.lv_content);
		tv_content_null=(TextView)findViewById(R.id.tv_content_null);
	}

	@Override
	public void initLayoutParams() {
		
	}

	@Override
	public void initData() {
		adapter=new HomeWinterSummerListAdapter(mContext);
		// The adapter starts from the empty list; showResult hands it the list again after every
		// reply.
		adapter.setData(partTimeBeanList);
		lv_content.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		tv_search.setOnClickListener(this);
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent=new Intent(mContext,HomePartTimeDetailActivity.class);
				// The position indexes partTimeBeanList directly, so it matches the row only while
				// showResult keeps passing this same list before each refresh.
				mIntent.putExtra("id", partTimeBeanList.get(position).getId());
				startActivity(mIntent);
			}

		});
	}

	@Override
	public void onClick(View v) {
		if (v==tv_search) {
			searchJob();
		}
	}

	/**
	 * Sends the keyword as the title parameter; the other filters stay empty.
	 */
	private void searchJob() {
		// An empty keyword is still sent, with the title filter empty like the other seven.
		String keyword=et_search_content.getText().toString().trim();
		GetJobListRequest request=new GetJobListRequest(mHandler);
		request.setParams("","","",keyword,"","","","");
		request.sendRequest();
		// The dialog opens after sendRequest; every message handled by mHandler dismisses it.
		playProgressDialog(mContext);
	}

	/**
	 * Job list response: what 0 carries a JSON array of PartTimeBean objects, what 1 an error text.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				dismissProgressDialog();
				String jsonStr = (String) msg.obj;
				// Cleared before parsing, so a blank reply shows the empty text and not the old
				// results. If parsing throws partway, the items read before the failure stay.
				// Example: in a three-object array whose second object converts to null, two rows
				// appear.
				partTimeBeanList.clear();
				if (!TextUtils.isEmpty(jsonStr)) {
					try {
						JSONArray array=new JSONArray(jsonStr);
						for (int i = 0; i < array.length(); i++) {
							PartTimeBean item = (PartTimeBean) JSONUtil.fromJsonToJava(array.getJSONObject(i), PartTimeBean.class);
							if (item != null) {
								partTimeBeanList.add(item);
							}
						}
						LogArm.i("hh", "HTTP_HANDLE_SUCCESS***" + "partTimeBeanList" + partTimeBeanList.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				showResult();
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				dismissProgressDialog();
				playShortToast(msg.obj.toString());
				partTimeBeanList.clear();
				showResult();
				break;
			default:
			}
			// Runs for every message, including what codes other than success and failure, so no
			// reply leaves the dialog up.
			dismissProgressDialog();
		}
	};

	private void showResult() {
		adapter.setData(partTimeBeanList);
		adapter.notifyDataSetChanged();
		// Any count above zero shows the list; zero hides it and shows tv_content_null.
		if (partTimeBeanList.size() > 0) {
			tv_content_null.setVisibility(View.GONE);
			lv_content.setVisibility(View.VISIBLE);
		} else {
			tv_content_null.setVisibility(View.VISIBLE);
			lv_content.setVisibility(View.GONE);
		}
	}

}
