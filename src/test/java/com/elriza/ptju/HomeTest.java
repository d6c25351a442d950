/*
 * Checks the home tab and its fragments, plus the job list, search, detail, location and grading
 * screens, against the backend's job data. Private state, such as a screen's popupWindow or a
 * fragment's ad list, is reached by reflection through field. List contents are compared by the
 * titles each adapter row renders. menu narrows or sorts a list by picking a row of a top menu's
 * popup, then waits for either the new rows or the empty placeholder.
 */
package com.elriza.ptju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elriza.ptju.activity.GradeActivity;
import com.elriza.ptju.activity.HomeActivity;
import com.elriza.ptju.activity.home.HomeActivityActivity;
import com.elriza.ptju.activity.home.HomeLocationActivity;
import com.elriza.ptju.activity.home.HomePartTimeActivity;
import com.elriza.ptju.activity.home.HomePartTimeDetailActivity;
import com.elriza.ptju.activity.home.HomePracticeActivity;
import com.elriza.ptju.activity.home.HomePracticeDetailActivity;
import com.elriza.ptju.activity.home.HomeWinterSummerWorkActivity;
import com.elriza.ptju.activity.home.HomeWinterSummerWorkDetailActivity;
import com.elriza.ptju.activity.home.SearchResultActivity;
import com.elriza.ptju.fragment.HomePageFragment;
import com.elriza.ptju.fragment.PartyFragment;
import com.elriza.ptju.fragment.PersonCentreFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

/** The home tab and its job lists. */
public class HomeTest extends BackendTest {

	/**
	 * A phone of its own, seeded through loggedIn by the tests that need backend data.
	 */
	static final String PHONE = "13800000004";

	static Object field(Object owner, String name) {
		// Walks from the runtime class up through its superclasses until one declares the name.
		// The loop has no other exit, so a name that no class declares ends, after Object, with a
		// NullPointerException.
		for (Class<?> c = owner.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// the field is the superclass's
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Picks a row of the popup list the owner (a screen or a fragment) opened last. */
	static void pick(Object owner, int position) {
		PopupWindow popup = (PopupWindow) field(owner, "popupWindow");
		// The popup must be open before the pick and closed after it, since choosing a row
		// dismisses it; the position is also passed as the row id.
		assertTrue(popup.isShowing());
		((ListView) popup.getContentView().findViewById(R.id.lv_common_popup)).performItemClick(null, position, position);
		assertFalse(popup.isShowing());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The job titles the list shows. */
	static List<String> rows(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is rendered fresh from the adapter with no recycled view, so titles come
			// from the data even for rows not laid out on screen.
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_job_name)).getText().toString());
		}
		return titles;
	}

	static void untilRows(Activity screen, int id, String... titles) {
		ListView list = (ListView) screen.findViewById(id);
		try {
			until(() -> list.getVisibility() == View.VISIBLE && rows(list).equals(Arrays.asList(titles)));
		} catch (AssertionError e) {
			// On timeout this turns the failure into a diff of expected and shown titles. If the
			// titles did match, the list was not visible, and the original timeout is rethrown.
			assertEquals(Arrays.asList(titles), rows(list));
			throw e;
		}
	}

	static void untilNothing(Activity screen) {
		until(() -> screen.findViewById(R.id.tv_content_null).getVisibility() == View.VISIBLE);
		// The placeholder alone is not enough: the list itself must also be GONE.
		assertEquals(View.GONE, screen.findViewById(R.id.lv_content).getVisibility());
	}

	/** Picks a row of a list screen's top menu; no titles: the screen shows tv_content_null. */
	static void menu(Activity screen, int menu, int position, String... titles) {
		// Clicking the menu view opens its popup, which pick then reaches through the screen's
		// popupWindow field.
		click(screen, menu);
		pick(screen, position);
		if (titles.length == 0) {
			untilNothing(screen);
		} else {
			untilRows(screen, R.id.lv_content, titles);
		}
	}

	static void clickRow(Activity screen, int list, int position) {
		((ListView) screen.findViewById(list)).performItemClick(null, position, position);
	}

	@Test
	public void homeTabsSwapTheFragmentsAndHighlightTheChosenTab() {
		loggedIn(PHONE);
		HomeActivity home = open(HomeActivity.class, new Intent());
		Class<?>[] fragments = { HomePageFragment.class, PartyFragment.class, PersonCentreFragment.class };
		int[] tabs = { R.id.layout_home1, R.id.layout_home2, R.id.layout_home3 };
		int[] texts = { R.id.tv_home1, R.id.tv_home2, R.id.tv_home3 };
		// The order 1, 2, 0 makes every click change the fragment and ends back on the home page.
		// Each round checks that only the chosen tab's text uses select_bg.
		for (int tab : new int[] { 1, 2, 0 }) {
			click(home, tabs[tab]);
			until(() -> fragments[tab].isInstance(home.getFragmentManager().findFragmentById(R.id.frame_home)));
			for (int i = 0; i < 3; i++) {
				assertEquals(home.getResources().getColor(i == tab ? R.color.select_bg : R.color.dark_grey_text),
						((TextView) home.findViewById(texts[i])).getCurrentTextColor());
			}
		}
	}

	private static List<Object> adRegions(Fragment page) {
		List<Object> regions = new ArrayList<>();
		for (Object ad : (List<?>) field(page, "advertisementBeanList")) {
			regions.add(field(ad, "regionId"));
		}
		return regions;
	}

	@Test
	public void homePageShowsRegionsAdsAndJobsAndOpensItsScreens() {
		loggedIn(PHONE);
		HomeActivity home = open(HomeActivity.class, new Intent());
		untilRows(home, R.id.lv_home_job, "超市促销员", "初中数学家教");
		Fragment page = home.getFragmentManager().findFragmentById(R.id.frame_home);
		// The ads load first for the default region 鼓楼区. Picking row 2 of the region popup
		// switches the label to 仓山区 and reloads the ads, which is checked through their regionId.
		until(() -> adRegions(page).equals(List.of("111")));
		assertEquals("鼓楼区", text(home, R.id.tv_common_activity_menu2));
		click(home, R.id.layout_common_activity_menu2);
		pick(page, 2);
		assertEquals("仓山区", text(home, R.id.tv_common_activity_menu2));
		until(() -> adRegions(page).equals(List.of("113")));

		// Row 1 opens the part-time detail, with its job id passed as the id extra.
		clickRow(home, R.id.lv_home_job, 1);
		assertEquals("3", next(home, HomePartTimeDetailActivity.class).getIntent().getStringExtra("id"));
		int[] views = { R.id.ll_home_type1, R.id.ll_home_type2, R.id.ll_home_type3, R.id.ll_home_type4,
				R.id.et_search_content, R.id.tv_location };
		Class<?>[] screens = { HomePartTimeActivity.class, HomePracticeActivity.class, HomeWinterSummerWorkActivity.class,
				HomeActivityActivity.class, SearchResultActivity.class, HomeLocationActivity.class };
		// getNextStartedActivity consumes each intent, so every assertion sees only the screen its
		// own click started.
		for (int i = 0; i < views.length; i++) {
			click(home, views[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void searchListsTheJobsWhoseTitleHoldsTheKeyword() {
		loggedIn(PHONE);
		SearchResultActivity search = open(SearchResultActivity.class, new Intent());
		type(search, R.id.et_search_content, "暑期");
		click(search, R.id.tv_search);
		// Only titles containing the keyword are listed; a keyword that no title holds shows the
		// placeholder instead.
		untilRows(search, R.id.lv_content, "暑期英语翻译", "暑期摄影助理");
		clickRow(search, R.id.lv_content, 1);
		assertEquals("12", next(search, HomePartTimeDetailActivity.class).getIntent().getStringExtra("id"));
		type(search, R.id.et_search_content, "厨师");
		click(search, R.id.tv_search);
		untilNothing(search);
	}

	@Test
	public void partTimeMenusCombineAndSort() {
		loggedIn(PHONE);
		HomePartTimeActivity list = open(HomePartTimeActivity.class, new Intent());
		untilRows(list, R.id.lv_content, "超市促销员", "周末发传单", "初中数学家教", "餐厅服务员", "展会礼仪", "快递分拣");
		// Rows 2, 1 and 0 of the sort menu reorder the same six jobs. The region, pay and type
		// menus then narrow the list to two, one and then no jobs, each filter applying on top of
		// the earlier ones. The four labels keep the chosen options.
		menu(list, R.id.tv_top_menu4, 2, "周末发传单", "初中数学家教", "超市促销员", "餐厅服务员", "展会礼仪", "快递分拣");
		menu(list, R.id.tv_top_menu4, 1, "超市促销员", "初中数学家教", "周末发传单", "展会礼仪", "餐厅服务员", "快递分拣");
		menu(list, R.id.tv_top_menu4, 0, "周末发传单", "超市促销员", "餐厅服务员", "初中数学家教", "展会礼仪", "快递分拣");
		menu(list, R.id.tv_top_menu1, 0, "超市促销员", "餐厅服务员");
		menu(list, R.id.tv_top_menu3, 0, "餐厅服务员");
		menu(list, R.id.tv_top_menu2, 0);
		assertEquals(Arrays.asList("鼓楼区", "促销", "按小时结算", "距离最近"), Arrays.asList(text(list, R.id.tv_top_menu1),
				text(list, R.id.tv_top_menu2), text(list, R.id.tv_top_menu3), text(list, R.id.tv_top_menu4)));
	}

	@Test
	public void aListTheBackendRefusesToastsAndShowsNothing() {
		// No user is seeded, so the backend refuses the list; the screen shows a toast and the
		// placeholder.
		HomePartTimeActivity list = open(HomePartTimeActivity.class, new Intent());
		untilToast("获取数据失败");
		untilNothing(list);
	}

	@Test
	public void practiceListOpensThePracticeDetailOfItsRow() {
		loggedIn(PHONE);
		HomePracticeActivity list = open(HomePracticeActivity.class, new Intent());
		untilRows(list, R.id.lv_content, "软件开发实习生");
		menu(list, R.id.tv_top_menu1, 2, "平面设计实习");
		// Row 6 of the second menu leaves nothing. The next pick of the first menu then lists a
		// single job again.
		menu(list, R.id.tv_top_menu2, 6);
		menu(list, R.id.tv_top_menu1, 1, "客服实习");
		clickRow(list, R.id.lv_content, 0);
		HomePracticeDetailActivity detail = next(list, HomePracticeDetailActivity.class);
		// The detail loads its own data, so the wait is on its title; multiple pay types are shown
		// joined with a comma.
		until(() -> text(detail, R.id.tv_title).equals("客服实习"));
		assertEquals("按周结算,按月结算", text(detail, R.id.tv_pay_type));
		assertEquals("客服", text(detail, R.id.tv_parttime_type));
	}

	@Test
	public void winterSummerWithoutRegionsListsNothing() throws Exception {
		// Every request gets an empty data array, so the list has nothing to show.
		answering("{\"status\":\"0\",\"msg\":\"\",\"data\":[]}");
		untilNothing(open(HomeWinterSummerWorkActivity.class, new Intent()));
	}

	@Test
	public void winterSummerListAndItsDetail() {
		loggedIn(PHONE);
		HomeWinterSummerWorkActivity list = open(HomeWinterSummerWorkActivity.class, new Intent());
		untilRows(list, R.id.lv_content, "寒假超市收银");
		menu(list, R.id.tv_top_menu1, 3, "暑期英语翻译");
		clickRow(list, R.id.lv_content, 0);
		HomeWinterSummerWorkDetailActivity detail = next(list, HomeWinterSummerWorkDetailActivity.class);
		assertEquals("寒暑工详情", text(detail, R.id.tv_common_activity_title));
		// The first bottom menu reveals the bidding layout.
		click(detail, R.id.tv_bottom_menu1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_bidding).getVisibility());
		// The list screen is still usable behind the detail, and this last filter leaves it empty.
		menu(list, R.id.tv_top_menu2, 0);
	}

	private static Location at(String provider, double latitude, double longitude) {
		// Builds a fix for the given provider to feed to ShadowLocationManager.
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void locationShowsTheDevicePositionGpsBeforeNetwork() {
		loggedIn(PHONE);
		HomeActivity home = open(HomeActivity.class, new Intent());
		click(home, R.id.tv_location);
		// With no fix yet, the placeholder text shows. A network fix appears once known, and a
		// later GPS fix is preferred even though the network fix is still available.
		assertEquals("暂无位置信息", text(next(home, HomeLocationActivity.class), R.id.tv_location_content));
		ShadowLocationManager device = shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE));
		device.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 26.08, 119.3));
		click(home, R.id.tv_location);
		assertEquals("纬度：26.08\n经度：119.3", text(next(home, HomeLocationActivity.class), R.id.tv_location_content));
		device.simulateLocation(at(LocationManager.GPS_PROVIDER, 26.05, 119.19));
		click(home, R.id.tv_location);
		assertEquals("纬度：26.05\n经度：119.19", text(next(home, HomeLocationActivity.class), R.id.tv_location_content));
	}

	@Test
	public void activitiesAndGradingScreens() {
		HomeActivityActivity activities = open(HomeActivityActivity.class, new Intent());
		// The activity list has nine entries, checked without waiting for any request. Picking row
		// 1 of the grading popup writes its label into et_content.
		assertEquals(9, ((ListView) activities.findViewById(R.id.lv_my_small_party_content)).getAdapter().getCount());
		GradeActivity grade = open(GradeActivity.class, new Intent());
		click(grade, R.id.layout_grade);
		pick(grade, 1);
		assertEquals("中评", text(grade, R.id.et_content));
	}
}
