/*
 * Shows the party tab: a titled header with its back button hidden, five image shortcuts that each
 * open their own activity, and a list backed by PartyListAdapter. The five image views are found
 * in initHolder, made clickable in bindLisrener, and onClick starts the activity that matches the
 * tapped view.
 */
package com.elriza.ptju.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elriza.ptju.BaseFragment;
import com.elriza.ptju.R;
import com.elriza.ptju.activity.party.ClassConversationActivity;
import com.elriza.ptju.activity.party.FriendPieActivity;
import com.elriza.ptju.activity.party.MySmallPartyActivity;
import com.elriza.ptju.activity.party.PartyExpertActivity;
import com.elriza.ptju.activity.party.YolkPieActivity;
import com.elriza.ptju.adapter.PartyListAdapter;
import com.elriza.ptju.view.MyListView;

public class PartyFragment extends BaseFragment implements View.OnClickListener{
	
	private MyListView lv_home_job;
	private PartyListAdapter adapter;
	
	private ImageView iv_small_party,iv_conversation_class,iv_party_expert,
	                  iv_yolk_pie,iv_friend_pie;
	
	private LinearLayout layout_common_title_back;
	private TextView tv_common_activity_title;
	
	@SuppressLint("NewApi")
	@Override
	public View getLayourView(LayoutInflater inflater, ViewGroup container) {
		// mContext is set before inflating because initData and every Intent in onClick are built
		// with it.
		mContext=getActivity();
		return inflater.inflate(R.layout.fragment_party, container, false);
	}

	@Override
	public void initHolder(View view) {
		
		lv_home_job = (MyListView) view.findViewById(R.id.lv_home_job);
		
		tv_common_activity_title = (TextView) view.findViewById(R.id.tv_common_activity_title);
		layout_common_title_back = (LinearLayout) view.findViewById(R.id.layout_common_title_back);
		// INVISIBLE hides the back button of the shared title bar but keeps its space, so the
		// title stays in the same place as on other screens.
		layout_common_title_back.setVisibility(View.INVISIBLE);
		tv_common_activity_title.setText("派对");
		iv_small_party = (ImageView) view.findViewById(R.id.iv_small_party);
		iv_conversation_class = (ImageView) view.findViewById(R.id.iv_conversation_class);
		iv_party_expert = (ImageView) view.findViewById(R.id.iv_party_expert);
		iv_yolk_pie = (ImageView) view.findViewById(R.id.iv_yolk_pie);
		iv_friend_pie = (ImageView) view.findViewById(R.id.iv_friend_pie);
		
	
	}

	@Override
	public void initData() {
		
		// The adapter receives only the context here; no data is set on it from this class.
		adapter = new PartyListAdapter(mContext);
		lv_home_job.setAdapter(adapter);
	}

	@Override
	public void bindLisrener() {
		iv_small_party.setOnClickListener(this);
		iv_conversation_class.setOnClickListener(this);
		iv_party_expert.setOnClickListener(this);
		iv_yolk_pie.setOnClickListener(this);
		iv_friend_pie.setOnClickListener(this);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		
		// Matches the clicked view by identity against the five shortcut images; any other view
		// does nothing.
		if(v==iv_small_party){
			Intent mIntent=new Intent(mContext,MySmallPartyActivity.class);
			startActivity(mIntent);
		}else if(v==iv_conversation_class){
			Intent mIntent=new Intent(mContext,ClassConversationActivity.class);
			startActivity(mIntent);
		}else if(v==iv_party_expert){
			Intent mIntent=new Intent(mContext,PartyExpertActivity.class);
			startActivity(mIntent);
		}else if(v==iv_yolk_pie){
			Intent mIntent=new Intent(mContext,YolkPieActivity.class);
			startActivity(mIntent);
		}else if(v==iv_friend_pie){
			Intent mIntent=new Intent(mContext,FriendPieActivity.class);
			startActivity(mIntent);
		}
		
	}
	
	
}
