/*
 * Lists yolk-pie posts from the server and lets the user refresh them, open a post's details, or
 * start publishing a new story. Each request, whether sent from initData or from the refresh
 * button, replies to pieHandler. The handler rebuilds pieList from a JSON array and pushes it into
 * the adapter. Row taps look up the id in pieList by position, and the title-bar add button opens
 * the publish screen with a "from" extra naming this activity.
 */
package com.elriza.ptju.activity.party;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.activity.my_pie.PartTimeStoryDetailsActivity;
import com.elriza.ptju.activity.my_pie.PublishStoryActivity;
import com.elriza.ptju.adapter.PartyListAdapter;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetYolkPieListRequest;
import com.elriza.ptju.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description ：蛋黄派
 */
@SuppressLint("HandlerLeak")
public class YolkPieActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;
	private TextView tvMenu;
	private ImageView iv_refresh;
	private PartyListAdapter adapter;
	private ListView lv_my_small_party_content;
	private List<Map<String, String>> pieList = new ArrayList<>();
	/**
	 * Every reply is handled like a fresh load. Because pieList is cleared first, pressing refresh
	 * three times still leaves one copy of each post, not three. Any object missing one of the
	 * seven keys makes getString throw, and the toast is shown instead of the update.
	 */
	private Handler pieHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CommonData.HTTP_HANDLE_SUCCESS:
				try {
					pieList.clear();
					JSONArray arry = new JSONArray(msg.obj.toString());
					for (int i = 0; i < arry.length(); i++) {
						JSONObject object = arry.getJSONObject(i);
						Map<String, String> map = new HashMap<>();
						map.put("id", object.getString("id"));
						map.put("nickname", object.getString("nickname"));
						map.put("gender", object.getString("gender"));
						map.put("avatar", object.getString("avatar"));
						map.put("score", object.getString("score"));
						map.put("slogan", object.getString("slogan"));
						map.put("title", object.getString("title"));
						pieList.add(map);
					}
					adapter.setData(pieList);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					playShortToast("获取蛋黄派列表失败");
				}
				break;
			case CommonData.HTTP_HANDLE_FAILE:
				playShortToast("获取蛋黄派列表失败");
				break;
			}
		}

	};

	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_yolk_pie;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("蛋黄派", false);
		lv_my_small_party_content = (ListView) findViewById(R.id.lv_my_small_party_content);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setBackgroundResource(R.drawable.icon_title_add);
		// Width and height are converted from 20 dp to pixels, so the add icon has the same
		// physical size on screens of different density. The conversion uses mContext, which
		// getLayoutId must already have set.
		tvMenu.setHeight(DisplayUtil.dip2px(mContext, 20.0F));
		tvMenu.setWidth(DisplayUtil.dip2px(mContext, 20.0F));
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
	}

	@Override
	public void initLayoutParams() {
	}

	@Override
	public void initData() {
		adapter = new PartyListAdapter(mContext);
		getYolkPieListFromServer();
		lv_my_small_party_content.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		iv_refresh.setOnClickListener(this);
		tvMenu.setOnClickListener(this);
		lv_my_small_party_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's id goes to the details screen.
				Intent mIntent = new Intent(mContext, PartTimeStoryDetailsActivity.class);
				mIntent.putExtra("id", pieList.get(position).get("id"));
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the stored fields; clicks from any other view fall
		// through with no effect.
		if (v == tvMenu) {
			Intent mIntent = new Intent(mContext, PublishStoryActivity.class);
			mIntent.putExtra("from", "YolkPieActivity");
			startActivity(mIntent);
		} else if (v == iv_refresh) {
			getYolkPieListFromServer();
		}
	}

	/**
	 * Each refresh builds a new request object tied to the same handler, so overlapping replies
	 * are applied one after another as they arrive.
	 */
	private void getYolkPieListFromServer() {
		GetYolkPieListRequest request = new GetYolkPieListRequest(pieHandler);
		request.sendRequest();
	}
}
