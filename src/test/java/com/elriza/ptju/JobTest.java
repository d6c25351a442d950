/*
 * Tests the part-time job detail screen and the business screens against the in-process backend
 * that BackendTest provides. Most tests log in a user, open a screen, wait for its asynchronous
 * load, act through clicks and typing, then check the views, the next started activity, a toast,
 * or the backend's stored maps. The detail tests reuse detail(), which opens job "4". The row,
 * picker and text helpers come from HomeTest. The release and find-person screens are opened
 * without logging in, and their checks cover only content the screens build themselves.
 */
package com.elriza.ptju;

import static com.elriza.ptju.HomeTest.PHONE;
import static com.elriza.ptju.HomeTest.clickRow;
import static com.elriza.ptju.HomeTest.pick;
import static com.elriza.ptju.HomeTest.text;
import static com.elriza.ptju.HomeTest.untilRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elriza.ptju.activity.FindPersonActivity;
import com.elriza.ptju.activity.HomeActivity;
import com.elriza.ptju.activity.ReleaseDetailsActivity;
import com.elriza.ptju.activity.ReleaseJobUseDetailActivity;
import com.elriza.ptju.activity.ReleasePartTimeActivity;
import com.elriza.ptju.activity.ReleasePracticeActivity;
import com.elriza.ptju.activity.ReleaseRecordActivity;
import com.elriza.ptju.activity.ReleaseWinterVacationActivity;
import com.elriza.ptju.activity.home.BusRoutesActivity;
import com.elriza.ptju.activity.home.HomePartTimeDetailActivity;
import com.elriza.ptju.activity.home.HomePracticeDetailActivity;
import com.elriza.ptju.activity.home.MapNavigationActivity;
import com.elriza.ptju.activity.my_pie.MyCollectActivity;
import com.elriza.ptju.view.DialogActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A job's detail screen and what a user does there; the business screens. */
public class JobTest extends BackendTest {

	/** The detail of job 4 (餐厅服务员), loaded. */
	private HomePartTimeDetailActivity detail() {
		HomePartTimeDetailActivity detail = open(HomePartTimeDetailActivity.class, new Intent().putExtra("id", "4"));
		// The title is filled asynchronously, so waiting for it keeps later reads of the other
		// fields from seeing layout defaults instead of job 4's data.
		until(() -> text(detail, R.id.tv_title).equals("餐厅服务员"));
		return detail;
	}

	@Test
	public void theDetailShowsTheJobsFields() {
		loggedIn(PHONE);
		HomePartTimeDetailActivity detail = detail();
		// views and shown are parallel arrays, so views[i] must show shown[i]. A new field needs
		// an entry at the same index in both, or the loop compares the wrong pair or runs past the
		// end of shown.
		int[] views = { R.id.tv_distance, R.id.tv_readCount, R.id.tv_need_num, R.id.tv_pay, R.id.tv_is_auction,
				R.id.tv_pay_type, R.id.tv_parttime_type, R.id.tv_location_content, R.id.tv_principal,
				R.id.tv_call_num_value, R.id.tv_require };
		String[] shown = { "2.1", "41", "5", "15元/小时", "未竞价", "按小时结算,按天结算", "服务员", "福州市鼓楼区工业路13号", "王老师",
				"13900000004", "在校大学生，能吃苦耐劳" };
		for (int i = 0; i < views.length; i++) {
			assertEquals(shown[i], text(detail, views[i]));
		}
	}

	@Test
	public void aDetailWithoutPayOrFieldTypesStillFillsTheOtherViews() throws Exception {
		loggedIn(PHONE);
		// The canned body carries only title, salary and address, with no pay type or field type.
		// Both detail screens must still fill tv_pay with "50" and the location from it.
		answering("{\"status\":\"0\",\"msg\":\"\",\"data\":{\"title\":\"家教\",\"salary\":\"50\",\"address\":\"福州市鼓楼区\"}}");
		Activity[] details = { open(HomePartTimeDetailActivity.class, new Intent().putExtra("id", "4")),
				open(HomePracticeDetailActivity.class, new Intent().putExtra("id", "4")) };
		// Each screen loads on its own, so the wait is repeated per screen before its pay is read.
		for (Activity detail : details) {
			until(() -> text(detail, R.id.tv_location_content).equals("福州市鼓楼区"));
			assertEquals("50", text(detail, R.id.tv_pay));
		}
	}

	@Test
	public void aMissingJobToastsAndLeavesNoPlaceToShow() {
		loggedIn(PHONE);
		// The toast shows that the backend has no job "99". With no job loaded, the location icon
		// must start nothing, so there is no place to navigate to.
		HomePartTimeDetailActivity detail = open(HomePartTimeDetailActivity.class, new Intent().putExtra("id", "99"));
		untilToast("获取数据失败");
		click(detail, R.id.iv_location);
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void aFavouriteIsKeptAndListedInMyCollect() {
		loggedIn(PHONE);
		HomePartTimeDetailActivity detail = detail();
		// The first click stores the favourite. A second click on the same job gets the failure
		// toast. The stored list still holds "4" exactly once, so it is neither duplicated nor
		// removed.
		click(detail, R.id.tv_common_activity_menu1);
		untilToast("收藏成功");
		click(detail, R.id.tv_common_activity_menu1);
		untilToast("收藏失败");
		assertEquals(List.of("4"), backend.favorites.get(PHONE));

		HomeActivity home = open(HomeActivity.class, new Intent());
		click(home, R.id.layout_home3);
		// The 我的 tab's views appear only after the tab switch, so the menu entry is clicked only
		// once it exists.
		until(() -> home.findViewById(R.id.layout_my_menu2) != null);
		click(home, R.id.layout_my_menu2);
		untilRows(next(home, MyCollectActivity.class), R.id.lv_my_collect, "餐厅服务员");
	}

	@Test
	public void applyingMarksTheButtonAndTheBackendHoldsIt() throws Exception {
		loggedIn(PHONE);
		HomePartTimeDetailActivity detail = detail();
		// After a successful application the button reads 已报名 and is disabled, and the backend
		// records status "apply" under job "4".
		click(detail, R.id.tv_bottom_menu4);
		until(() -> text(detail, R.id.tv_bottom_menu4).equals("已报名"));
		assertFalse(detail.findViewById(R.id.tv_bottom_menu4).isEnabled());
		assertEquals(Map.of("4", "apply"), backend.applications.get(PHONE));
		// A fresh detail screen offers 报名 again. Applying twice is refused with 报名失败 and leaves
		// the label alone. After answering("<html>"), the reply cannot be read as the expected
		// data, which gives the generic 获取数据失败 toast, again without changing the label.
		HomePartTimeDetailActivity again = detail();
		click(again, R.id.tv_bottom_menu4);
		untilToast("报名失败");
		assertEquals("报名", text(again, R.id.tv_bottom_menu4));
		answering("<html>");
		click(again, R.id.tv_bottom_menu4);
		untilToast("获取数据失败");
		assertEquals("报名", text(again, R.id.tv_bottom_menu4));
	}

	@Test
	public void aBidIsSentAndClosesThePanel() {
		loggedIn(PHONE);
		HomePartTimeDetailActivity detail = detail();
		View panel = detail.findViewById(R.id.layout_bidding);
		click(detail, R.id.tv_bottom_menu1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		click(detail, R.id.tv_seng_auction);
		// The empty-bid toast is checked at once, without waiting, because the empty field is
		// refused before any request is sent.
		assertEquals("竞价不能为空", ShadowToast.getTextOfLatestToast());
		type(detail, R.id.et_auction_content, "20");
		click(detail, R.id.tv_seng_auction);
		until(() -> panel.getVisibility() == View.GONE);
		// Only the second send reaches the backend, so exactly one bid holds the job id and the
		// typed price.
		assertEquals(1, backend.bids.size());
		assertEquals("4", backend.bids.get(0).get("jobId"));
		assertEquals("20", backend.bids.get(0).get("price"));
	}

	/**
	 * Requires the click to start a DialogActivity. Confirming it must start ACTION_CALL with
	 * "tel:" followed by the number, as in "tel:4000000000".
	 */
	private static void dials(Activity detail, int view, String question, String number) {
		click(detail, view);
		DialogActivity dialog = next(detail, DialogActivity.class);
		assertEquals(question, text(dialog, R.id.tv_content));
		click(dialog, R.id.btn_sure);
		Intent call = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	@Test
	public void callingTheContactOrComplainingDials() {
		loggedIn(PHONE);
		HomePartTimeDetailActivity detail = detail();
		// The contact icon dials the job's own number, and the complaint entry dials a fixed
		// service number.
		dials(detail, R.id.iv_call, "拨打13900000004联络示例商店吗？", "13900000004");
		dials(detail, R.id.tv_bottom_menu3, "拨打4000000000联络客服投诉吗？", "4000000000");
	}

	@Test
	public void theLocationOpensTheMapAndItsBusRoutes() {
		loggedIn(PHONE);
		HomePartTimeDetailActivity detail = detail();
		click(detail, R.id.iv_location);
		MapNavigationActivity map = next(detail, MapNavigationActivity.class);
		// The map shows the job's coordinates to four decimals, latitude first. Its bus-route list
		// starts empty.
		assertEquals("纬度：26.1000\n经度：119.3200", text(map, R.id.tv_location_content));
		click(map, R.id.layout_bus);
		BusRoutesActivity bus = next(map, BusRoutesActivity.class);
		assertEquals("公交", text(bus, R.id.tv_common_activity_title));
		assertEquals(0, ((ListView) bus.findViewById(R.id.lv_content)).getAdapter().getCount());
	}

	@Test
	public void releaseRecordsOpenTheirDetailsAndApplicants() {
		ReleaseRecordActivity records = open(ReleaseRecordActivity.class, new Intent());
		clickRow(records, R.id.lv_record, 0);
		ReleaseDetailsActivity details = next(records, ReleaseDetailsActivity.class);
		int white = details.getResources().getColor(R.color.white);
		int[] tabs = { R.id.tv_release_job_apply, R.id.tv_release_job_pass };
		// On pass 0 the apply tab is the selected one, and on pass 1 the pass tab is. tabs[tab] is
		// the tab that must be white and tabs[1 - tab] the one that must be dark grey.
		for (int tab = 0; tab < 2; tab++) {
			click(details, tab == 0 ? R.id.layout_bottom_2 : R.id.layout_bottom_3);
			ReleaseJobUseDetailActivity applicants = next(details, ReleaseJobUseDetailActivity.class);
			assertEquals(9, ((ListView) applicants.findViewById(R.id.lv_release_job_details)).getAdapter().getCount());
			assertEquals(white, ((TextView) applicants.findViewById(tabs[tab])).getCurrentTextColor());
			assertEquals(applicants.getResources().getColor(R.color.dark_grey_text),
					((TextView) applicants.findViewById(tabs[1 - tab])).getCurrentTextColor());
		}
	}

	@Test
	public void releaseFormsAndFindPersonShowTheirContent() {
		assertEquals("发布兼职", text(open(ReleasePartTimeActivity.class, new Intent()), R.id.tv_common_activity_title));
		ReleasePracticeActivity practice = open(ReleasePracticeActivity.class, new Intent());
		assertEquals("发布实习", text(practice, R.id.tv_common_activity_title));
		assertTrue(practice.findViewById(R.id.cb_busine_tpye16) != null && practice.findViewById(R.id.ed_parttime_adress) != null);
		ReleaseWinterVacationActivity winter = open(ReleaseWinterVacationActivity.class, new Intent());
		click(winter, R.id.layout_common_activity_menu2);
		// Picking position 2 of the district picker must write 仓山区 into the menu label.
		pick(winter, 2);
		assertEquals("仓山区", text(winter, R.id.tv_common_activity_menu2));
		FindPersonActivity find = open(FindPersonActivity.class, new Intent());
		assertEquals(9, ((ListView) find.findViewById(R.id.lv_person_list)).getAdapter().getCount());
	}
}
