/*
 * Tests the case-progress query by case number in AjjdcxAct. The test starts that activity
 * directly because its row in the query hub is GONE. A scanned code fills the number field, save
 * queries the server, and the result table becomes visible once the answer arrives. A new number
 * replaces the shown result. The second test covers an empty number, an unknown number and reset.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Case progress by case number (AjjdcxAct; its row in InfoCxfwActivity stays hidden, so the host starts it). */
@RunWith(RobolectricTestRunner.class)
public class CaseProgressTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void scannedCaseNumberShowsItsProgress() throws Exception {
		Host.server();
		Host.signIn();
		Activity hub = Host.start(com.Elsavan.nnmobilepolice.activity.InfoCxfwActivity.class);
		assertEquals(View.GONE, hub.findViewById(R.id.rel_infowfcx_ajjdcx).getVisibility());

		Activity query = Host.start(AjjdcxAct.class);
		query.findViewById(R.id.ajjdcx_ivscan).performClick();
		// Delivers a CODE_128 scan result back to the query screen, as if the capture screen had
		// returned it; the result must land in the case-number field.
		Host.scan(query, BarcodeFormat.CODE_128, "A4501030020260001");
		assertEquals("A4501030020260001", text(query, R.id.ajjdcx_casenum));
		query.findViewById(R.id.ajjdcx_ivsave).performClick();
		// The answer arrives asynchronously, and the result table turns VISIBLE only once it does.
		Host.waitUntil(() -> query.findViewById(R.id.tl_ajjdcx_result).getVisibility() == View.VISIBLE, 10000);
		assertEquals(List.of("A4501030020260001", "2026/11/02 14:00:00", "已立案，侦查中", "新竹派出所 林警官"), List.of(text(query, R.id.ajjdcx_info_num),
				text(query, R.id.ajjdcx_info_time), text(query, R.id.ajjdcx_info_status), text(query, R.id.ajjdcx_info_user)));

		((EditText) query.findViewById(R.id.ajjdcx_casenum)).setText("A4501020020260015");
		// A second query on the same screen overwrites the status field, so the test waits for the
		// new status text.
		query.findViewById(R.id.ajjdcx_ivsave).performClick();
		Host.waitUntil(() -> text(query, R.id.ajjdcx_info_status).equals("已破案，移送起诉"), 10000);
	}

	@Test
	public void emptyOrUnknownCaseNumber() {
		Host.server();
		Activity query = Host.start(AjjdcxAct.class);
		query.findViewById(R.id.ajjdcx_ivsave).performClick();
		assertEquals("请输入案件编号", ShadowToast.getTextOfLatestToast());
		((EditText) query.findViewById(R.id.ajjdcx_casenum)).setText("A0000000000000000");
		query.findViewById(R.id.ajjdcx_ivsave).performClick();
		Host.waitUntil(() -> Host.texts(ShadowDialog.getLatestDialog()).contains("信息不存在"), 10000);
		// An unknown number brings the not-found dialog and leaves the result table hidden.
		assertEquals(View.GONE, query.findViewById(R.id.tl_ajjdcx_result).getVisibility());
		query.findViewById(R.id.ajjdcx_ivreset).performClick();
		assertTrue(text(query, R.id.ajjdcx_casenum).isEmpty());
	}
}
