/*
 * Tests the progress query for ID-card and household-transfer applications, looked up by name and
 * ID number. Each test starts the server, opens the query screen from a home tile or from the
 * query hub, and uses ask to fill and submit it. The detail screen fills in asynchronously, so the
 * tests wait until its status text is non-empty before reading fields. The last test walks the
 * input checks in order, then the not-found answer, reset and the scan button.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.CaptureActivity;
import com.Elsavan.nnmobilepolice.activity.InfoCxfwActivity;
import com.Elsavan.nnmobilepolice.activity.InfoCxfwBsjdDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Progress of an ID-card or household application, by name and ID number. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationProgressTest {

	/**
	 * Fills the two fields, presses the query button and returns the detail screen that the press
	 * started. The same query screen can be asked again, and each call yields a new detail screen.
	 */
	private static Activity ask(Activity select, String name, String id) {
		((EditText) select.findViewById(R.id.jdcx_xm)).setText(name);
		((EditText) select.findViewById(R.id.jdcx_sfz)).setText(id);
		select.findViewById(R.id.btn_select).performClick();
		return Host.follow();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void idCardProgressFromHomeShowsAcceptanceAndCollection() {
		Host.server();
		Host.home().findViewById(R.id.main_bzcx).performClick();
		Activity select = Host.follow();
		assertTrue(Host.texts(select).contains("身份证办理进度"));
		Activity detail = ask(select, "李明", "45010319850101123X");
		// An empty status means the server's answer has not been shown yet.
		Host.waitUntil(() -> text(detail, R.id.jdcx_info_status).length() > 0, 10000);
		assertEquals("2026/12/01 10:00:00", text(detail, R.id.jdcx_info_time));
		assertEquals("新竹派出所", text(detail, R.id.jdcx_info_police));
		assertEquals("已制证，待领取", text(detail, R.id.jdcx_info_status));
		// A finished card also shows the second table with its collection date and number.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tl_secord).getVisibility());
		assertEquals("2026/12/10", text(detail, R.id.jdcx_info_xfrq));
		assertEquals("YL20261210001", text(detail, R.id.jdcx_info_xfzh));

		// still being made: no collection table
		Activity making = ask(select, "王强", "450102199002025678");
		// A card still being made shows only the first table; the collection table stays GONE.
		Host.waitUntil(() -> text(making, R.id.jdcx_info_status).length() > 0, 10000);
		assertEquals("制证中", text(making, R.id.jdcx_info_status));
		assertEquals(View.GONE, making.findViewById(R.id.tl_secord).getVisibility());
	}

	@Test
	public void householdProgressFromTheQueryHub() {
		Host.server();
		// The household row of the query hub opens the same kind of query screen as the home
		// tiles.
		Host.start(InfoCxfwActivity.class).findViewById(R.id.rel_infozxfw_rlsjdcx).performClick();
		Activity select = Host.follow();
		assertTrue(Host.texts(select).contains("户口迁移办理进度"));
		Activity detail = ask(select, "陈刚", "450107198804045678");
		Host.waitUntil(() -> text(detail, R.id.jdcx_info_status).length() > 0, 10000);
		// Comparing three-element lists reports all three fields at once when any one of them
		// differs.
		assertEquals(List.of("2026/12/05 09:30:00", "民生派出所", "审批通过，请到迁入地派出所办理落户"),
				List.of(text(detail, R.id.jdcx_info_time), text(detail, R.id.jdcx_info_police), text(detail, R.id.jdcx_info_status)));
	}

	@Test
	public void checksRefuseMissingOrWrongInputAndUnknownApplicantsHaveNoRecord() {
		Host.server();
		Host.home().findViewById(R.id.main_spcx).performClick();
		Activity select = Host.follow();
		// The checks fire in order: empty name, then empty ID number, then a malformed ID number.
		// The rejected number differs from the accepted one below only in its last character, so
		// the check looks beyond the length.
		select.findViewById(R.id.btn_select).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) select.findViewById(R.id.jdcx_xm)).setText("张伟");
		select.findViewById(R.id.btn_select).performClick();
		assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
		((EditText) select.findViewById(R.id.jdcx_sfz)).setText("450103197508081358");
		select.findViewById(R.id.btn_select).performClick();
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
		// No refused input starts any screen.
		assertNull(Host.nextStarted());

		Activity detail = ask(select, "张伟", "450103197508081359");
		// A well-formed but unknown applicant still opens the detail screen. The not-found answer
		// arrives as a dialog, and the status stays empty.
		assertEquals(InfoCxfwBsjdDetailActivity.class, detail.getClass());
		Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog()).contains("信息不存在"), 10000);
		assertEquals("", text(detail, R.id.jdcx_info_status));

		// Reset clears both fields, and the scan icon starts CaptureActivity.
		select.findViewById(R.id.btn_reset).performClick();
		assertEquals("", text(select, R.id.jdcx_xm) + text(select, R.id.jdcx_sfz));
		select.findViewById(R.id.ajjdcx_ivscan).performClick();
		assertEquals(CaptureActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}
}
