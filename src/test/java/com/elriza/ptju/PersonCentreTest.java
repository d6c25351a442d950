/*
 * Tests the 我的 tab of HomeActivity and the screens its entries open, against the backend that
 * BackendTest provides. centre() builds HomeActivity through an ActivityController kept in the
 * home field. That lets entry() open screens from it and lets save() pause and resume it, so
 * centre() must run before either. The list and text helpers read adapter rows and window views.
 * Each test seeds the backend's maps for its user, walks the screens, and checks what the views
 * and the backend end up holding.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elriza.ptju.activity.HomeActivity;
import com.elriza.ptju.activity.my_pie.CommentMeActivity;
import com.elriza.ptju.activity.my_pie.EditInfoActivity;
import com.elriza.ptju.activity.my_pie.MyApplyActivity;
import com.elriza.ptju.activity.my_pie.MyCollectActivity;
import com.elriza.ptju.activity.my_pie.MyCommentActivity;
import com.elriza.ptju.activity.my_pie.PartTimeDraftActivity;
import com.elriza.ptju.activity.my_pie.PartTimePieActivity;
import com.elriza.ptju.activity.my_pie.PartTimeStoryActivity;
import com.elriza.ptju.activity.my_pie.PartTimeStoryDetailsActivity;
import com.elriza.ptju.activity.my_pie.PieKnowledgeMeActivity;
import com.elriza.ptju.activity.my_pie.PublishStoryActivity;
import com.elriza.ptju.activity.my_pie.SettingActivity;
import com.elriza.ptju.activity.my_pie.UserResumeActivity;
import com.elriza.ptju.activity.party.YolkPieActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the 我的 tab (PersonCentreFragment in HomeActivity) and the screens it opens. */
public class PersonCentreTest extends BackendTest {

	static final String PHONE = "13800000005";

	/**
	 * Set by centre(). entry() and save() use it and fail with a NullPointerException if centre()
	 * has not run.
	 */
	private ActivityController<HomeActivity> home;

	/** HomeActivity on the 我的 tab, once the profile has arrived. */
	HomeActivity centre() {
		// setup() drives the activity through create, start and resume. The wait on the app's
		// default CV id marks the arrival of the profile that the header and later screens depend
		// on.
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		click(home.get(), R.id.layout_home3);
		until(() -> !"".equals(MApplication.getInstance().getMyDefaultCvId()));
		return home.get();
	}

	/** The screen a 我的 entry opens. */
	<T extends Activity> T entry(int id, Class<T> screen) {
		click(home.get(), id);
		return next(home.get(), screen);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		// Searches the whole window, so views inside the tab fragment are found as well.
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The texts of the given view in each row of the list, once it has rows. */
	static String rows(Activity screen, int list, int id) {
		ListView lv = screen.findViewById(list);
		// Waits for at least one row, so a list that stays empty keeps it waiting. The texts are
		// joined in row order with "|".
		until(() -> lv.getAdapter().getCount() > 0);
		ArrayList<String> texts = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			texts.add(text(lv.getAdapter().getView(i, null, lv), id));
		}
		return String.join("|", texts);
	}

	@Test
	public void headerShowsTheProfileAndEachEntryOpensItsScreen() {
		// loggedIn returns the stored user map, so setting realName before the screen opens puts
		// the name into the profile the header receives.
		loggedIn(PHONE).put("realName", "王小明");
		HomeActivity centre = centre();
		until(() -> "王小明".equals(text(centre, R.id.tv_busine_name)));
		assertEquals("LV.60", text(centre, R.id.tv_busine_level));
		assertEquals("积分  60", text(centre, R.id.tv_busine_grade));
		// A user with no resume yet gets "-1" as the default CV id.
		assertEquals("-1", MApplication.getInstance().getMyDefaultCvId());
		int[] ids = {R.id.layout_menu1, R.id.layout_menu2, R.id.layout_menu3, R.id.layout_menu4, R.id.layout_menu5,
				R.id.layout_menu6, R.id.layout_my_menu1, R.id.layout_my_menu2, R.id.layout_my_menu3, R.id.iv_edit_info};
		Class<?>[] screens = {PartTimePieActivity.class, UserResumeActivity.class, PartTimeStoryActivity.class,
				CommentMeActivity.class, SettingActivity.class, PieKnowledgeMeActivity.class, MyApplyActivity.class,
				MyCollectActivity.class, MyCommentActivity.class, EditInfoActivity.class};
		for (int i = 0; i < ids.length; i++) {
			click(centre, ids[i]);
			assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myApplicationsListTheJobsWithTheirStatus() {
		loggedIn(PHONE);
		// LinkedHashMap keeps insertion order, so job "1" is listed before job "2". Statuses map
		// as apply to 等待审核 and approve to 已通过.
		Map<String, String> applied = new LinkedHashMap<>();
		applied.put("1", "apply");
		applied.put("2", "approve");
		backend.applications.put(PHONE, applied);
		centre();
		MyApplyActivity apply = entry(R.id.layout_my_menu1, MyApplyActivity.class);
		assertEquals("超市促销员|周末发传单", rows(apply, R.id.lv_my_collect, R.id.tv_job_name));
		assertEquals("等待审核|已通过", rows(apply, R.id.lv_my_collect, R.id.tv_job_apply));
	}

	@Test
	public void myFavouritesListTheSavedJobs() {
		loggedIn(PHONE);
		// The favourites are stored as "2" then "1", and the list must follow that stored order
		// rather than job id order.
		backend.favorites.put(PHONE, new ArrayList<>(Arrays.asList("2", "1")));
		centre();
		MyCollectActivity collect = entry(R.id.layout_my_menu2, MyCollectActivity.class);
		assertEquals("周末发传单|超市促销员", rows(collect, R.id.lv_my_collect, R.id.tv_job_name));
	}

	@Test
	public void bothCommentScreensListTheCommentsTheBackendHolds() {
		loggedIn(PHONE);
		centre();
		// Comments about the user and comments by the user come from separate backend data, so
		// each screen's rows are checked on its own.
		CommentMeActivity aboutMe = entry(R.id.layout_menu4, CommentMeActivity.class);
		assertEquals("李经理", rows(aboutMe, R.id.lv_my_comment, R.id.tv_my_comment_name));
		assertEquals("工作认真，准时到岗", rows(aboutMe, R.id.lv_my_comment, R.id.tv_my_comment_content));
		MyCommentActivity mine = entry(R.id.layout_my_menu3, MyCommentActivity.class);
		assertEquals("超市促销员", rows(mine, R.id.lv_my_comment, R.id.tv_my_comment_name));
		assertEquals("老板很和善，结算及时", rows(mine, R.id.lv_my_comment, R.id.tv_my_comment_content));
	}

	/** 编辑, a name, age and school, the sex at the popup's position (none if -1), 保存; back on the 我的 tab. */
	private void save(UserResumeActivity resume, String school, int sexPosition) {
		click(resume, R.id.btn_user_resume_edit);
		// Fields become editable only after 编辑, so typing before it would not test saving.
		assertTrue(resume.findViewById(R.id.et_name).isEnabled());
		type(resume, R.id.et_name, "王小明");
		type(resume, R.id.et_age, "20");
		type(resume, R.id.et_school, school);
		if (sexPosition >= 0) {
			click(resume, R.id.layout_sex);
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			ListView sexes = popup.getContentView().findViewById(R.id.lv_common_popup);
			// The item click carries no view, only the position. Position 0 is the one later
			// stored as 女.
			sexes.performItemClick(null, sexPosition, sexPosition);
		}
		// Clears the toasts of earlier steps, so the wait below concerns this save.
		ShadowToast.reset();
		click(resume, R.id.tv_common_activity_menu1);
		untilToast("更新成功");
		assertTrue(resume.isFinishing());
		// The 我的 tab goes through pause and resume as when the resume screen closes, giving it the
		// chance to pick up the new profile.
		home.pause().resume();
	}

	@Test
	public void aNewUserCreatesTheResumeAndUpdatesIt() {
		Map<String, String> user = loggedIn(PHONE);
		centre();
		UserResumeActivity resume = entry(R.id.layout_menu2, UserResumeActivity.class);
		// A new user has no resume, so the first load fails with a toast while the form still
		// stays usable.
		untilToast("获取数据失败");
		type(resume, R.id.et_city, "350102");
		type(resume, R.id.et_job_direction, "3,5");
		save(resume, "福州大学", 0);
		// Saving a first resume makes the backend store its id on the user as defaultCvId.
		String cvId = user.get("defaultCvId");
		assertEquals(1, backend.cvs.size());
		assertEquals("女", backend.cvs.get(cvId).get("gender"));
		assertEquals("福州大学", backend.cvs.get(cvId).get("school"));
		assertEquals("3,5", backend.cvs.get(cvId).get("fieldId"));
		until(() -> cvId.equals(MApplication.getInstance().getMyDefaultCvId()));
		// The email is set only in the backend, so the final check shows that an update keeps
		// fields the form never sends.
		backend.cvs.get(cvId).put("email", "wang@example.com");

		UserResumeActivity again = entry(R.id.layout_menu2, UserResumeActivity.class);
		until(() -> "王小明".equals(text(again, R.id.et_name)));
		assertEquals("20", text(again, R.id.et_age));
		assertEquals("福州大学", text(again, R.id.et_school));
		assertEquals(R.drawable.icon_women,
				shadowOf(again.findViewById(R.id.tv_sex).getBackground()).getCreatedFromResId());
		type(again, R.id.et_city, "350104");
		// Passing -1 skips the sex popup. The stored gender stays 女, and the count stays 1, so the
		// save updated the resume instead of adding one.
		save(again, "福建师范大学", -1);
		assertEquals(1, backend.cvs.size());
		Map<String, String> cv = backend.cvs.get(cvId);
		assertEquals(Arrays.asList("福建师范大学", "女", "350104", "3,5", "wang@example.com"),
				Arrays.asList(cv.get("school"), cv.get("gender"), cv.get("regionId"), cv.get("fieldId"), cv.get("email")));
	}

	@Test
	public void anArticlePublishedFromYolkPieIsListedThere() {
		loggedIn(PHONE).put("realName", "王小明");
		HomeActivity home = open(HomeActivity.class, new Intent());
		click(home, R.id.layout_home2);
		until(() -> home.findViewById(R.id.iv_yolk_pie) != null);
		click(home, R.id.iv_yolk_pie);
		YolkPieActivity pie = next(home, YolkPieActivity.class);
		click(pie, R.id.tv_common_activity_menu1);
		PublishStoryActivity publish = next(pie, PublishStoryActivity.class);
		type(publish, R.id.et_story_content, "发传单也能学到东西");
		click(publish, R.id.btn_login_login);
		// The missing title is refused at once with 输入有误, before any request, so the toast is read
		// without waiting.
		assertEquals("输入有误", ShadowToast.getTextOfLatestToast());
		type(publish, R.id.et_story_title, "第一次发传单");
		click(publish, R.id.btn_login_login);
		untilToast("发布成功");
		assertTrue(publish.isFinishing());

		click(home, R.id.iv_yolk_pie);
		YolkPieActivity again = next(home, YolkPieActivity.class);
		// The new article is listed last, after the two already held, with the logged-in user's
		// realName as author.
		assertEquals("我的第一份兼职|做家教的一年|第一次发传单", rows(again, R.id.lv_my_small_party_content, R.id.tv_title));
		assertTrue(rows(again, R.id.lv_my_small_party_content, R.id.tv_content).endsWith("|发传单也能学到东西"));
		assertTrue(rows(again, R.id.lv_my_small_party_content, R.id.tv_name).endsWith("|王小明"));
	}

	@Test
	public void theScreensWithoutARequestShowTheirContent() {
		loggedIn(PHONE);
		centre();
		PartTimePieActivity pie = entry(R.id.layout_menu1, PartTimePieActivity.class);
		TextView pending = pie.findViewById(R.id.tv_top_menu1), hired = pie.findViewById(R.id.tv_top_menu2);
		ListView jobs = pie.findViewById(R.id.lv_parttime_pie_details);
		click(pie, R.id.tv_top_menu1);
		assertEquals(Color.WHITE, pending.getCurrentTextColor());
		assertEquals(View.GONE, jobs.getVisibility());
		assertEquals(View.VISIBLE, pie.findViewById(R.id.layout_list_null_remind).getVisibility());
		click(pie, R.id.tv_top_menu2);
		// An unselected tab's text turns the grey 0xFF555555. The empty-list reminder and the list
		// swap between VISIBLE and GONE with the tabs.
		assertEquals(0xFF555555, pending.getCurrentTextColor());
		assertEquals(Color.WHITE, hired.getCurrentTextColor());
		assertEquals(View.VISIBLE, jobs.getVisibility());
		assertEquals(View.GONE, pie.findViewById(R.id.layout_list_null_remind).getVisibility());
		// A click with no row view at position 0 must open the resume screen with type "2".
		jobs.performItemClick(null, 0, 0);
		Intent resume = shadowOf(pie).getNextStartedActivity();
		assertEquals(UserResumeActivity.class.getName(), resume.getComponent().getClassName());
		assertEquals("2", resume.getStringExtra("type"));

		PartTimeStoryActivity story = entry(R.id.layout_menu3, PartTimeStoryActivity.class);
		ListView stories = story.findViewById(R.id.part_time_story_lv);
		// The story and draft screens each show nine rows without any backend request.
		assertEquals(9, stories.getAdapter().getCount());
		stories.performItemClick(null, 0, 0);
		assertEquals("兼职故事详情", title(next(story, PartTimeStoryDetailsActivity.class)));
		click(story, R.id.tv_common_activity_menu1);
		assertEquals("发表故事", title(next(story, PublishStoryActivity.class)));
		PartTimeDraftActivity draft = open(PartTimeDraftActivity.class, new Intent());
		assertEquals(9, ((ListView) draft.findViewById(R.id.lv_my_collect)).getAdapter().getCount());
		assertEquals("派知识", title(entry(R.id.layout_menu6, PieKnowledgeMeActivity.class)));
		assertEquals("系统设置", title(entry(R.id.layout_menu5, SettingActivity.class)));
	}

	@Test
	public void aRefusedRequestToastsAndChangesNothing() {
		loggedIn(PHONE);
		centre();
		// The user is removed after the profile has loaded, so every later request is refused.
		// Each screen shows 获取数据失败 and keeps an empty list. The resume save does not finish the
		// screen, keeps the 保存 label and creates no resume.
		backend.users.remove(PHONE);
		MyApplyActivity apply = entry(R.id.layout_my_menu1, MyApplyActivity.class);
		untilToast("获取数据失败");
		assertEquals(0, ((ListView) apply.findViewById(R.id.lv_my_collect)).getAdapter().getCount());
		// Each reset clears the previous screen's identical toast, so every wait concerns the
		// screen just opened.
		ShadowToast.reset();
		CommentMeActivity aboutMe = entry(R.id.layout_menu4, CommentMeActivity.class);
		untilToast("获取数据失败");
		assertEquals(0, ((ListView) aboutMe.findViewById(R.id.lv_my_comment)).getAdapter().getCount());
		ShadowToast.reset();
		UserResumeActivity resume = entry(R.id.layout_menu2, UserResumeActivity.class);
		untilToast("获取数据失败");
		click(resume, R.id.btn_user_resume_edit);
		type(resume, R.id.et_name, "王小明");
		ShadowToast.reset();
		click(resume, R.id.tv_common_activity_menu1);
		untilToast("获取数据失败");
		assertFalse(resume.isFinishing());
		assertEquals("保存", text(resume, R.id.tv_common_activity_menu1));
		assertTrue(backend.cvs.isEmpty());
	}

	static String title(Activity screen) {
		return text(screen, R.id.tv_common_activity_title);
	}
}
