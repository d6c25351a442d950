/*
 * Tests the party tab's shortcuts and the party, article and expert screens reached from it, using
 * the backend that BackendTest provides. Lists are read through small helpers: rows waits for an
 * exact row count, row joins the texts of chosen views in one row, and tap clicks a row as the
 * list's listener would see it. Tests that need data log in the user in PHONE first. The last test
 * stays logged out so that every list request is refused.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.activity.HomeActivity;
import com.elriza.ptju.activity.my_pie.PartTimeStoryDetailsActivity;
import com.elriza.ptju.activity.my_pie.PublishStoryActivity;
import com.elriza.ptju.activity.party.ClassConversationActivity;
import com.elriza.ptju.activity.party.FiltrateSmallPartyActivity;
import com.elriza.ptju.activity.party.FriendPieActivity;
import com.elriza.ptju.activity.party.LookPersonResumeActivity;
import com.elriza.ptju.activity.party.MySmallPartyActivity;
import com.elriza.ptju.activity.party.PartyExpertActivity;
import com.elriza.ptju.activity.party.ReleaseSmallPartyActivity;
import com.elriza.ptju.activity.party.SmallPartyDetailsActivity;
import com.elriza.ptju.activity.party.YolkPieActivity;
import com.elriza.ptju.view.DialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PartyTest extends BackendTest {

	/**
	 * Separate from the user numbers the other test classes use.
	 */
	private static final String PHONE = "13800000006";

	/** The list once it holds count rows. */
	private static ListView rows(Activity screen, int listId, int count) {
		ListView list = (ListView) screen.findViewById(listId);
		// Waits for an exact count, so extra rows keep it waiting just as missing ones do.
		until(() -> list.getAdapter().getCount() == count);
		return list;
	}

	/** The texts of the views of the ids in the row at the position. */
	private static String row(ListView list, int position, int... ids) {
		// Builds a fresh row view from the adapter with no view to recycle, so the texts come from
		// the adapter's data rather than from what is on screen.
		View view = list.getAdapter().getView(position, null, list);
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			// The separator depends on the text built so far, not on the index. If the first
			// view's text is empty, the second text is appended with no "|" before it.
			texts.append(texts.length() > 0 ? "|" : "").append(((TextView) view.findViewById(id)).getText());
		}
		return texts.toString();
	}

	private static void tap(ListView list, int position) {
		// Fires the list's item click listener with the given position, and with the position also
		// passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tv_common_activity_title)).getText().toString();
	}

	@Test
	public void theFiveShortcutsOpenTheirScreens() {
		loggedIn(PHONE);
		HomeActivity home = open(HomeActivity.class, new Intent());
		click(home, R.id.layout_home2);
		// Running the pending main-looper tasks lets the party tab's views exist before its title
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("派对", title(home));
		int[] ids = { R.id.iv_small_party, R.id.iv_conversation_class, R.id.iv_party_expert, R.id.iv_yolk_pie, R.id.iv_friend_pie };
		Class<?>[] screens = { MySmallPartyActivity.class, ClassConversationActivity.class, PartyExpertActivity.class,
				YolkPieActivity.class, FriendPieActivity.class };
		for (int i = 0; i < ids.length; i++) {
			click(home, ids[i]);
			// ids and screens are parallel. Each shortcut is checked only by the class name of the
			// activity it asks to start, so the screens are never created here.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void mySmallPartiesAndTheMenuEntries() {
		loggedIn(PHONE);
		MySmallPartyActivity mine = open(MySmallPartyActivity.class, new Intent());
		ListView list = rows(mine, R.id.lv_my_small_party_content, 2);
		assertEquals("周末读书小派对|读书会|2026-12-20 14:00|鼓楼区图书馆",
				row(list, 0, R.id.tv_title, R.id.tv_parttime_type, R.id.tv_time, R.id.tv_adress));
		assertEquals("晨跑小派对", row(list, 1, R.id.tv_title));
		click(mine, R.id.tv_common_activity_menu1);
		Intent menu = shadowOf(mine).getNextStartedActivity();
		// The menu click only starts an intent, so the test opens DialogActivity with that intent
		// itself to get a live dialog whose entries can be tapped.
		DialogActivity dialog = open(DialogActivity.class, menu);
		ListView entries = (ListView) dialog.findViewById(R.id.lv_dialog_list);
		assertEquals("发布小派对|筛选小派对|我的小派对", row(entries, 0, R.id.tv_dialog_content) + "|"
				+ row(entries, 1, R.id.tv_dialog_content) + "|" + row(entries, 2, R.id.tv_dialog_content));
		tap(entries, 0);
		assertEquals("完成", ((TextView) next(dialog, ReleaseSmallPartyActivity.class).findViewById(R.id.tv_common_activity_menu1)).getText());
		tap(entries, 1);
		assertEquals("筛选小派对", title(next(dialog, FiltrateSmallPartyActivity.class)));
		tap(entries, 2);
		// The third entry reopens this same screen, which must load the same two parties again.
		rows(next(dialog, MySmallPartyActivity.class), R.id.lv_my_small_party_content, 2);
	}

	@Test
	public void classConversationListsTheBackendsArticles() {
		loggedIn(PHONE);
		ListView list = rows(open(ClassConversationActivity.class, new Intent()), R.id.lv_my_small_party_content, 2);
		assertEquals("小林|我的第一份兼职|86", row(list, 0, R.id.tv_name, R.id.tv_title, R.id.tv_grade));
	}

	@Test
	public void partyExpertsListAllExpertsAndARowOpensTheResume() {
		loggedIn(PHONE);
		PartyExpertActivity experts = open(PartyExpertActivity.class, new Intent());
		// Three experts are expected. Row 2 lacks a content check, while row 0 carries all three
		// texts.
		ListView list = rows(experts, R.id.lv_party_expert_list, 3);
		assertEquals("兼职达人|陈明|已完成50份兼职", row(list, 0, R.id.tv_person_name, R.id.tv_name, R.id.tv_person_content));
		assertEquals("下课聊主持|黄蓉", row(list, 2, R.id.tv_person_name, R.id.tv_name));
		// The second row, at position 1, must open the resume with id "2".
		tap(list, 1);
		LookPersonResumeActivity resume = next(experts, LookPersonResumeActivity.class);
		assertEquals("详情", title(resume));
		assertEquals("2", resume.getIntent().getStringExtra("id"));
	}

	@Test
	public void yolkPieListsArticlesOpensOneAndPublishes() {
		YolkPieActivity pie = open(YolkPieActivity.class, new Intent());
		// Opened before login, the list request is refused. After login, the refresh icon must
		// reload the list without reopening the screen.
		untilToast("获取蛋黄派列表失败");
		loggedIn(PHONE);
		click(pie, R.id.iv_refresh);
		ListView list = rows(pie, R.id.lv_my_small_party_content, 2);
		assertEquals("阿芳|做家教的一年", row(list, 1, R.id.tv_name, R.id.tv_title));
		tap(list, 1);
		assertEquals("2", next(pie, PartTimeStoryDetailsActivity.class).getIntent().getStringExtra("id"));
		click(pie, R.id.tv_common_activity_menu1);
		assertEquals("蛋黄派", title(next(pie, PublishStoryActivity.class)));
	}

	@Test
	public void friendsTabsSwitch() {
		FriendPieActivity friends = open(FriendPieActivity.class, new Intent());
		// The tabs swap the comment area and the list between VISIBLE and GONE. The indicators use
		// INVISIBLE instead, so they keep their space.
		View comments = friends.findViewById(R.id.layout_msg), list = friends.findViewById(R.id.lv_parttime_pie_details);
		click(friends, R.id.tv_top_menu2);
		assertEquals(View.GONE, comments.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, friends.findViewById(R.id.view_indicator1).getVisibility());
		click(friends, R.id.tv_top_menu1);
		assertEquals(View.VISIBLE, comments.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, friends.findViewById(R.id.view_indicator1).getVisibility());
		assertEquals(View.INVISIBLE, friends.findViewById(R.id.view_indicator2).getVisibility());
	}

	@Test
	public void smallPartyDetailsShowsItsList() {
		// Opened without an intent extra or login, the screen still shows its title and an empty
		// list.
		SmallPartyDetailsActivity details = open(SmallPartyDetailsActivity.class, new Intent());
		assertEquals("小派对详情", title(details));
		assertEquals(0, ((ListView) details.findViewById(R.id.lv_my_small_party_content)).getAdapter().getCount());
	}

	@Test
	public void aRefusedListShowsTheScreensFailureToast() {
		// No user is logged in here, so each screen gets a refusal and shows its own failure text.
		open(MySmallPartyActivity.class, new Intent());
		untilToast("获取小派列表失败");
		open(PartyExpertActivity.class, new Intent());
		untilToast("获取派对达人列表失败");
		open(YolkPieActivity.class, new Intent());
		untilToast("获取蛋黄派列表失败");
	}
}
