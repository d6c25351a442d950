/*
 * Shows a part-time story's detail page: it sets the title, captions the first menu slot with a
 * delete label and fills the comment list with a StoryCommentAdapter. The hooks depend on each
 * other: initData uses mContext set in getLayoutId and the list found in initHolder, and
 * bindListener needs tvMenu from initHolder, whose clicks reach an empty onClick.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.StoryCommentAdapter;
import com.elriza.ptju.view.MyListView;

// 兼职故事详情页
public class PartTimeStoryDetailsActivity extends BaseActivity implements
		OnClickListener {
	private Context mContext;
	private TextView tvMenu;
	private MyListView lv_story_comment;
	private StoryCommentAdapter adapter;
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_parttime_story_details;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("兼职故事详情", false, true);
		lv_story_comment = (MyListView)findViewById(R.id.lv_story_comment);
		tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
		tvMenu.setText("删除");
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		adapter = new StoryCommentAdapter(mContext);
		lv_story_comment.setAdapter(adapter);
	}

	@Override
	public void bindListener() {
		tvMenu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	}




}
