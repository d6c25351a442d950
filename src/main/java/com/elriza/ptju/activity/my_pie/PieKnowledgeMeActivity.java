/*
 * Shows a titled knowledge page holding a WebView that initHolder looks up from the layout;
 * nothing here loads content into it or binds listeners, so the other hooks and onClick stay
 * empty.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;

public class PieKnowledgeMeActivity extends BaseActivity implements
		OnClickListener {
	private Context mContext;
private WebView wb_pie_knowledge;
	@Override
	public int getLayoutId() {
		mContext = this;
		return R.layout.activity_pie_knowledge;
	}

	@Override
	public void initHolder() {
		setSubPageTitle("派知识");
		wb_pie_knowledge = (WebView)findViewById(R.id.wb_pie_knowledge);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {

	}

	@Override
	public void onClick(View v) {
	}



}
