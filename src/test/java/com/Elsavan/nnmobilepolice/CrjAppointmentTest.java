/*
 * Tests the four-step exit-entry appointment. Step 1 picks an age group, a household address and a
 * work status; step 2 picks business items from a tree; step 3 picks a site, day and time slot and
 * takes the personal data; step 4 shows the saved booking. The server's store is shared state:
 * each booking lowers its slot's free count, and the tests read that back through the slot dialog
 * and the stored order row. home and loggedInHome reach the home screen through the splash and
 * guide, and log in when the appointment tile asks. step3 starts step 3 directly with the extras
 * step 2 would pass. dialog waits for dialogs filled from server answers, and items reads their
 * rows as text.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.CrjyyActivity;
import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.ReservationListActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Exit-entry appointment online in four steps, and my appointments. */
@RunWith(RobolectricTestRunner.class)
public class CrjAppointmentTest {

	@Test
	public void bookOnlineThenReviewMyBooking() {
		Activity home = loggedInHome();
		home.findViewById(R.id.main_crjyy).performClick();
		Activity crj = Host.follow();
		assertEquals(CrjyyActivity.class, crj.getClass());
		// The description link shows a dialog whose detail text explains who counts as a state
		// employee.
		crj.findViewById(R.id.tv_sm).performClick();
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvdetail)).getText().toString()
				.startsWith("国家工作人员是指"));
		// Next is refused first for a missing age group and then for a missing address, each with
		// its own toast, before the choices are made.
		crj.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择年龄段", ShadowToast.getTextOfLatestToast());
		crj.findViewById(R.id.tv_age).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		crj.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择户籍地址", ShadowToast.getTextOfLatestToast());
		crj.findViewById(R.id.iv_add_xl).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		crj.findViewById(R.id.rb_isgj).performClick();
		crj.findViewById(R.id.btn_next).performClick();

		// step 2: business types with their items; an item's icon lists the files it needs
		Reservation_service_step2_Activity step2 = Host.follow();
		IphoneTreeView tree = step2.findViewById(R.id.iphone_tree_view);
		// The tree's adapter is set only after the server answers. Expanding both groups puts the
		// item rows into the view so that row can find them.
		Host.waitUntil(() -> tree.getExpandableListAdapter() != null, 10000);
		tree.expandGroup(0);
		tree.expandGroup(1);
		Host.idle(100);
		row(tree, "首次申领护照").findViewById(R.id.groupIcon).performClick();
		// The item's icon starts a screen that lists the files the item needs; waitStarted starts
		// it from the intent.
		Activity files = waitStarted();
		assertTrue(Host.texts(files).contains("本人居民身份证原件\n所在单位出具的出国（境）审批意见"));
		// Clicking relins selects an item, and the short idle lets the click's work finish before
		// the next one.
		row(tree, "护照换发").findViewById(R.id.relins).performClick();
		Host.idle(100);
		row(tree, "首次申领港澳通行证").findViewById(R.id.relins).performClick();
		Host.idle(100);
		step2.findViewById(R.id.btn_next).performClick();

		// step 3: only the site that handles both items; day, slot with its free count, submit
		Reservation_service_step3_Activity step3 = Host.follow();
		RadioGroup sites = step3.findViewById(R.id.radioGroup_web);
		Host.waitUntil(() -> sites.getChildCount() > 0, 10000);
		// Two items are chosen, and only one site handles both, so exactly one site button is
		// offered.
		assertEquals(1, sites.getChildCount());
		sites.getChildAt(0).performClick();
		AlertDialog days = dialog(step3.findViewById(R.id.lin_yysj));
		// The first day is kept to check the row in my appointments later.
		String day = items(days).get(0);
		shadowOf(days).clickOnItem(0);
		AlertDialog slots = dialog(step3.findViewById(R.id.lin_yysjd));
		assertEquals("09:00-10:00 剩余5个预约号", items(slots).get(0));
		shadowOf(slots).clickOnItem(0);
		step3.findViewById(R.id.btn_next).performClick();
		Activity step4 = waitStarted();
		// The save toast appears before step 4 is read.
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		String booked = Host.texts(step4).toString();
		assertTrue(booked, booked.contains("预约受理网点：南宁市公安局出入境管理支队") && booked.contains("预约人：李明")
				&& booked.contains("预约号：YY") && booked.contains(" 09:00-10:00"));
		// Reopening the slot dialog on step 3 shows the booked slot's free count dropped by one,
		// from 5 to 4.
		assertEquals("09:00-10:00 剩余4个预约号", items(dialog(step3.findViewById(R.id.lin_yysjd))).get(0));
		synchronized (Host.server().store()) {
			Map<String, String> order = Host.server().store().rows("crjorder").get(0);
			// The six stored fields are joined into one space-separated string, so a mismatch
			// shows all of them at once.
			assertEquals("CRJ01 1 12,21 1 0 1", order.get("DeptCode") + " " + order.get("WindowsID") + " "
					+ order.get("ItemCode") + " " + order.get("Iswork") + " " + order.get("Iswhere") + " " + order.get("Age"));
		}

		// my appointments (started by the host) list the local copy and open it in step 4
		Activity mine = Host.start(ReservationListActivity.class);
		ListView list = mine.findViewById(R.id.infolistView);
		// The list row shows the booked day and slot in square brackets.
		assertEquals("[预约日期：" + day + " 09:00-10:00]", ((TextView) list.getChildAt(0).findViewById(R.id.time_textView)).getText());
		shadowOf(list).performItemClick(0);
		// Clicking the saved row opens step 4 with the same texts as right after booking.
		assertEquals(Host.texts(step4), Host.texts(Host.follow()));
	}

	@Test
	public void entryChecksSayTheirMessages() {
		loggedInHome();
		// A single item (count 1) with age "0"; two sites are offered for it.
		Reservation_service_step3_Activity s = step3("11", "1", "0");
		RadioGroup sites = s.findViewById(R.id.radioGroup_web);
		Host.waitUntil(() -> sites.getChildCount() == 2, 10000);
		// Each row holds name, ID, phone, guardian ID and the expected toast. Each row fixes the
		// field the previous row left wrong, so the rows walk the checks in the screen's order.
		// With age "0" a guardian ID is required, while the full-slot test passes an empty
		// guardian ID with age "1".
		String[][] cases = { { "", "45010319850101123X", "13807711234", "", "请填写姓名" },
				{ "李明", "", "13807711234", "", "请填写身份证号码" },
				{ "李明", "450103198501011230", "13807711234", "", "身份证校验码错误，不是合法的身份证号码" },
				{ "李明", "45010319850101123X", "", "", "请填写电话号码" },
				{ "李明", "45010319850101123X", "0771123", "", "电话号码格式不正确" },
				{ "李明", "45010319850101123X", "13807711234", "", "请填写监护人身份证号码" },
				{ "李明", "45010319850101123X", "13807711234", "4501", "身份证号码长度应该为15位或18位" },
				{ "李明", "45010319850101123X", "13807711234", "450102199002025678", "请先选择受理网点" } };
		for (String[] c : cases) {
			fill(s, c[0], c[1], c[2], c[3]);
			s.findViewById(R.id.btn_next).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// The slot picker needs a site first and then a day; next then asks for a day, and after a
		// day is picked, for a slot.
		s.findViewById(R.id.lin_yysjd).performClick();
		assertEquals("请先选择受理网点", ShadowToast.getTextOfLatestToast());
		sites.getChildAt(0).performClick();
		s.findViewById(R.id.lin_yysjd).performClick();
		assertEquals("请先选择预约时间", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		shadowOf(dialog(s.findViewById(R.id.lin_yysj))).clickOnItem(0);
		s.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());

		// no site handles both items
		Reservation_service_step3_Activity none = step3("21,31", "2", "1");
		// Items 21 and 31 share no site. The test waits for lins1 to appear, which marks the
		// server's answer, before clicking.
		Host.waitUntil(() -> none.findViewById(R.id.lins1).getVisibility() == View.VISIBLE, 10000);
		none.findViewById(R.id.lin_yysjd).performClick();
		assertEquals("找不到同时预约网点！请重新预约！", ShadowToast.getTextOfLatestToast());
		// The picker and the next button refuse with slightly different wordings, and each is
		// checked as it stands.
		none.findViewById(R.id.btn_next).performClick();
		assertEquals("找不到同时预约的网点！请重新预约！", ShadowToast.getTextOfLatestToast());

		// no network: step 2 offers the network settings and asks nothing
		shadowOf((ConnectivityManager) s.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Reservation_service_step2_Activity offline = Host.start(new Intent(s, Reservation_service_step2_Activity.class)
				.putExtra("age", "1").putExtra("iswork", "0").putExtra("iswhere", "0"));
		// Every shown dialog is searched, not just the latest one, for the offer to open network
		// settings.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
				&& "网络连接不可用，是否进行设置？".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
		Host.idle(500);
		// After half a second the tree still has no adapter, which shows that offline step 2
		// loaded nothing.
		assertEquals(null, ((IphoneTreeView) offline.findViewById(R.id.iphone_tree_view)).getExpandableListAdapter());
	}

	@Test
	public void aFullSlotIsDroppedAndRefused() {
		loggedInHome();
		// Two step-3 screens get the same item, so both can hold the last free place of one slot.
		Reservation_service_step3_Activity first = step3("11", "1", "1"), second = step3("11", "1", "1");
		for (Reservation_service_step3_Activity s : new Reservation_service_step3_Activity[] { first, second }) {
			RadioGroup sites = s.findViewById(R.id.radioGroup_web);
			Host.waitUntil(() -> sites.getChildCount() == 2, 10000);
			sites.getChildAt(1).performClick();
			shadowOf(dialog(s.findViewById(R.id.lin_yysj))).clickOnItem(0);
			AlertDialog slots = dialog(s.findViewById(R.id.lin_yysjd));
			assertEquals("14:30-16:30 剩余1个预约号", items(slots).get(1));
			shadowOf(slots).clickOnItem(1);
		}
		fill(first, "王强", "450102199002025678", "13907712345", "");
		first.findViewById(R.id.btn_next).performClick();
		waitToast("保存成功");
		// After the first booking takes the only free place, the second screen's slot list offers
		// just the other slot: the full slot is dropped.
		assertEquals("[09:30-11:30 剩余2个预约号]", items(dialog(second.findViewById(R.id.lin_yysjd))).toString());
		fill(second, "陈刚", "450107198804045678", "13607713456", "");
		second.findViewById(R.id.btn_next).performClick();
		// The second screen still holds the full slot, so its save is refused.
		waitToast("保存失败");
		fill(second, "王强", "450102199002025678", "13907712345", "");
		second.findViewById(R.id.btn_next).performClick();
		// The same person booking again on the same day gets the one-per-day refusal instead.
		waitToast("您今天已经预约过1次，请明天再预约");
	}

	/** The app's start as a user meets it on a first run: splash, guide, home. */
	static Activity home() {
		Host.server();
		Host.launch();
		// The idle lets the splash timer run out. The guide button is pressed unconditionally, so
		// this assumes a first run.
		Host.idle(3500);
		Host.follow().findViewById(R.id.btn_guide_start).performClick();
		return Host.follow();
	}

	/** Home, then the login that the appointment tile asks for, with the seed's main account. */
	static Activity loggedInHome() {
		// Clearing the user makes the appointment tile ask for a login.
		MyContant.CurrentUser = null;
		Activity home = home();
		home.findViewById(R.id.main_crjyy).performClick();
		Activity login = Host.follow();
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.et_login_name)).setText("45010319850101123X");
		((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// The login finishes asynchronously: first the user is set, then the login screen must be
		// finishing.
		Host.waitUntil(() -> MyContant.CurrentUser != null, 10000);
		assertTrue(login.isFinishing());
		return home;
	}

	/** Step 3 with the extras step 2 gives it. */
	static Reservation_service_step3_Activity step3(String itemCodes, String counts, String age) {
		// The extras carry the item codes, the item count, the age and the two step-1 flags, as
		// step 2 would pass them.
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), Reservation_service_step3_Activity.class)
				.putExtra("ItemCodes", itemCodes).putExtra("counts", counts).putExtra("age", age)
				.putExtra("iswork", "0").putExtra("iswhere", "0"));
	}

	static void fill(Activity s, String name, String id, String phone, String guardian) {
		((EditText) s.findViewById(R.id.txt_name)).setText(name);
		((EditText) s.findViewById(R.id.txt_idcard)).setText(id);
		((EditText) s.findViewById(R.id.txt_phone)).setText(phone);
		((EditText) s.findViewById(R.id.txt_idcard_parent)).setText(guardian);
	}

	/**
	 * Only the children currently attached to the list are searched, so the row's group must be
	 * expanded and laid out first. If no child matches, this throws.
	 */
	static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(R.id.groupto);
			if (t != null && text.equals(t.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	static Activity waitStarted() {
		Intent[] next = new Intent[1];
		// The one-element array carries the polled intent out of the lambda, and the activity is
		// then started from it.
		Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null, 10000);
		return Host.start(next[0]);
	}

	static void waitToast(String text) {
		Host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	/** Clicks the opener and waits for the dialog that the server's answer brings up. */
	static AlertDialog dialog(View opener) {
		// Comparing identity with the previous latest dialog tells a newly shown dialog from an
		// old one. If the click brings no new dialog, the wait runs to its 10 s limit.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		opener.performClick();
		Host.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 10000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static List<String> items(AlertDialog d) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) {
			// Each adapter item is turned into text with String.valueOf, in list order.
			out.add(String.valueOf(d.getListView().getAdapter().getItem(i)));
		}
		return out;
	}
}
