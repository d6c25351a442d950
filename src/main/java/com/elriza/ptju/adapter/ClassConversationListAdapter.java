/*
 * Reuses PartyListAdapter's binding with a different row layout, which must hold the same six view
 * ids that PartyListAdapter looks up.
 */
package com.elriza.ptju.adapter;

import android.content.Context;

import com.elriza.ptju.R;

/**
 * Class-conversation rows: avatar, nickname, gender, score, title and slogan from each map, bound as
 * PartyListAdapter binds them, in the class-conversation row layout.
 */
public class ClassConversationListAdapter extends PartyListAdapter{
	
	public ClassConversationListAdapter(Context mContext) {
		super(mContext, R.layout.lv_class_conversation_list_item);
	}
}
