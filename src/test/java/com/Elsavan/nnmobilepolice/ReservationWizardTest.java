/*
 * Walks the older appointment wizard one screen at a time: office, type, notice, an intermediate
 * step, personal data, date, time slot, finish. Each next button starts the following screen,
 * which Host.follow runs in turn. The checks cover the finish summary and the booking saved in the
 * local Reservation table, the validation toasts on the data, date and time screens, and the
 * options-menu grid that opens the profile.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.Elsavan.nnmobilepolice.activity.UpdateInfoActivity;
import com.Elsavan.nnmobilepolice.bll.GetReservation;
import com.Elsavan.nnmobilepolice.config.MyContant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The older appointment wizard; the booking is kept in the local Reservation table. */
@RunWith(RobolectricTestRunner.class)
public class ReservationWizardTest {

	@Test
	public void officeTypeNoticePersonalDataDateAndTimeThenFinish() {
		// Clears any user left from an earlier test, so the personal data is typed in by hand.
		MyContant.CurrentUser = null;
		CrjAppointmentTest.home();
		Activity start = Host.start(ReservationActivity.class);
		start.findViewById(R.id.yylx_layout).performClick();
		// Choosing a type before an office is refused with a toast and opens nothing.
		assertEquals("请先选择预约网点，再选择类型", ShadowToast.getTextOfLatestToast());
		start.findViewById(R.id.yywd_layout).performClick();

		// offices from the server
		Activity offices = Host.follow();
		ListView officeList = offices.findViewById(R.id.infolistView);
		// The office list fills from the server asynchronously. Idling after the adapter appears
		// lets its rows be laid out before their texts are read.
		Host.waitUntil(() -> officeList.getAdapter() != null, 10000);
		Host.idle(100);
		assertTrue(Host.texts(offices).containsAll(List.of("南宁市公安局出入境管理支队", "青秀分局出入境办证窗口")));
		// Row 1, the second office, is the one whose name and code appear in the summary and
		// record below.
		shadowOf(officeList).performItemClick(1);
		Activity withOffice = Host.follow();
		withOffice.findViewById(R.id.info_ibtn_next).performClick();
		assertEquals("预约类型不能为空", ShadowToast.getTextOfLatestToast());
		withOffice.findViewById(R.id.yylx_layout).performClick();

		// that office's types from yy_online.xml
		Activity types = Host.follow();
		// No progress dialog is showing, because the types come from the local XML file rather
		// than the network.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		ExpandableListView typeList = types.findViewById(R.id.epl_yylx);
		assertEquals(1, typeList.getExpandableListAdapter().getGroupCount());
		typeList.expandGroup(0);
		Host.idle(100);
		assertTrue(Host.texts(types).containsAll(List.of("因私护照", "首次申领护照", "护照换发")));
		// With group 0 expanded, flat position 0 is the group header, 1 is its first child and 2
		// its second, so position 2 selects 护照换发.
		shadowOf(typeList).performItemClick(2);
		Activity withType = Host.follow();
		assertTrue(Host.texts(withType).containsAll(List.of("青秀分局出入境办证窗口", "护照换发")));
		withType.findViewById(R.id.info_ibtn_next).performClick();

		Activity notice = Host.follow();
		notice.findViewById(R.id.info_ibtn_next).performClick();
		assertEquals("请先仔细阅读须知", ShadowToast.getTextOfLatestToast());
		((CheckBox) notice.findViewById(R.id.yyxz_value)).setChecked(true);
		notice.findViewById(R.id.info_ibtn_next).performClick();
		// The screen between the notice and the personal data is passed without any input.
		Host.follow().findViewById(R.id.info_ibtn_next).performClick();
		Activity info = Host.follow();
		fill(info, "450102199002025678", "王强", "13907712345");
		info.findViewById(R.id.info_ibtn_next).performClick();

		// date, then time: a full slot is refused
		Host.follow().findViewById(R.id.yydate_layout).performClick();
		Activity dates = Host.follow();
		Host.idle(100);
		// The date text is read before the tap so the summary can be checked against it.
		String day = Host.texts(dates).get(2);
		shadowOf((ListView) dates.findViewById(R.id.infolistView)).performItemClick(1);
		Host.follow().findViewById(R.id.yytime_layout).performClick();
		Activity slots = Host.follow();
		ListView slotList = slots.findViewById(R.id.infolistView);
		Host.idle(100);
		// Each slot shows its remaining count. The first has none left.
		assertTrue(Host.texts(slots).containsAll(List.of("09:00-09:15", "剩余0个预约号", "09:15-09:30", "剩余2个预约号")));
		shadowOf(slotList).performItemClick(0);
		// Tapping a full slot is refused with a toast, and no screen is started.
		assertEquals("该时间段已经被预约满，请选择其他时间", ShadowToast.getTextOfLatestToast());
		shadowOf(slotList).performItemClick(1);
		Host.follow().findViewById(R.id.info_ibtn_next).performClick();

		// The finish intent is taken out and started explicitly so its keyValue extra can be read
		// afterwards.
		Intent toFinish = Host.nextStarted();
		Activity finish = Host.start(toFinish);
		assertTrue(Host.texts(finish).containsAll(List.of("预约受理网点：青秀分局出入境办证窗口", "预约人：王强", "预约号：11",
				"预约人电话：13907712345", "身份证号：450102199002025678",
				"预约时间：" + day.substring(0, 4) + "年" + day.substring(5, 7) + "月" + day.substring(8) + "日 时间段：09:15-09:30")));
		// keyValue is the key of the booking just stored. The office and type are kept as their
		// codes.
		assertEquals("CRJ02 1102", new GetReservation(finish).GetModel(toFinish.getStringExtra("keyValue")).getDepartmentCode() + " "
				+ new GetReservation(finish).GetModel(toFinish.getStringExtra("keyValue")).getTypeCode());
	}

	@Test
	public void gridMenuDetailsOpensTheProfileOfWhoIsLoggedIn() {
		CrjAppointmentTest.loggedInHome();
		Activity notice = Host.start(ReservationNeedKnowActivity.class);
		// Drains intents started so far, so that the assertion below sees only the one started by
		// the menu.
		while (Host.nextStarted() != null) {
		}
		// Preparing the options menu shows a dialog holding the grid of menu items.
		notice.onPrepareOptionsMenu(null);
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		// Grid position 5 opens the profile editor for whoever is logged in.
		grid.performItemClick(null, 5, 5);
		assertEquals(UpdateInfoActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void personalDataAndDateChecksSayTheirMessages() {
		CrjAppointmentTest.home();
		Activity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), ReservationInformationActivity.class)
				.putExtra("deptCode", "CRJ01").putExtra("deptName", "南宁市公安局出入境管理支队")
				.putExtra("typeCode", "1101").putExtra("typeName", "首次申领护照"));
		// Each case breaks exactly one field, in the order the screen checks them. The expected
		// toast is the last element of each row.
		String[][] cases = { { "", "王强", "13907712345", "身份证号不能为空" },
				{ "45010219900202567", "王强", "13907712345", "身份证号位数不对，请仔细检查" },
				{ "450102199002025679", "王强", "13907712345", "身份证号格式不对，请仔细检查" },
				{ "450102199002025678", "", "13907712345", "姓名不能为空" },
				{ "450102199002025678", "王强", "", "手机号码不能为空" },
				{ "450102199002025678", "王强", "1390771234", "手机号码位数不对" } };
		for (String[] c : cases) {
			fill(info, c[0], c[1], c[2]);
			info.findViewById(R.id.info_ibtn_next).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// None of the failing cases started the next screen.
		assertEquals(null, Host.nextStarted());
		fill(info, "450102199002025678", "王强", "13907712345");
		info.findViewById(R.id.info_ibtn_next).performClick();
		Intent toTime = Host.nextStarted();

		Activity time = Host.start(toTime);
		time.findViewById(R.id.yytime_layout).performClick();
		// Without a date, choosing a time slot is refused before any list opens.
		assertEquals("预约日期为空，请先选择预约日期", ShadowToast.getTextOfLatestToast());
		time.findViewById(R.id.info_ibtn_next).performClick();
		assertEquals("预约日期不能为空", ShadowToast.getTextOfLatestToast());
		// The time screen is restarted with an appDate extra, so the date check passes and the
		// missing slot is reported next.
		Activity dated = Host.start(new Intent(toTime).putExtra("appDate", "2026-01-05"));
		dated.findViewById(R.id.info_ibtn_next).performClick();
		assertEquals("预约时间段不能为空", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Overwrites all three fields, so values from the previous case never carry over.
	 */
	static void fill(Activity info, String idCard, String name, String phone) {
		((EditText) info.findViewById(R.id.yywd_idcard)).setText(idCard);
		((EditText) info.findViewById(R.id.yywd_name)).setText(name);
		((EditText) info.findViewById(R.id.yywd_tel)).setText(phone);
	}
}
