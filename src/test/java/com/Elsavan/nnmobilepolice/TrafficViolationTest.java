/*
 * Drives the traffic-violation query screen against the local test service, started by
 * Host.server(). Each test fills the plate-number and licence fields, taps search, and then checks
 * either the result rows or the no-record dialog. query and noneFound hold the shared waits so
 * that asynchronous results arrive before any assertion. The tests cover entry from home with a
 * prefix change and a reset, the licence-required toast, and the detail screen started straight
 * from an intent that carries plate and licence extras.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.JtwfcxActivity;
import com.Elsavan.nnmobilepolice.activity.JtwfcxInfoDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Traffic violations by plate (prefix wheel + number) and licence number (WZCX). */
@RunWith(RobolectricTestRunner.class)
public class TrafficViolationTest {

	/**
	 * Sets both fields, taps search and waits (limit 10000) until the given row text appears. The
	 * returned list is then the finished result, not the screen from before the click.
	 */
	private static List<String> query(Activity a, String number, String licence, String row) {
		((EditText) a.findViewById(R.id.jtwfcx_cph)).setText(number);
		((EditText) a.findViewById(R.id.jtwzcx_jszh)).setText(licence);
		a.findViewById(R.id.btn_select).performClick();
		// The expected row is the signal that the request finished; checking the other rows before
		// it appears would race the load.
		Host.waitUntil(() -> Host.texts(a).contains(row), 10000);
		return Host.texts(a);
	}

	/**
	 * Passes once a dialog exists and that latest dialog carries the no-record message. A query
	 * that returns rows never opens this dialog, so the wait would fail there.
	 */
	private static void noneFound() {
		Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& Host.texts(ShadowDialog.getLatestDialog()).contains("没有查询到交通违法记录"), 10000);
	}

	@Test
	public void violationsOfThePlateFromHome() {
		Host.server();
		Host.signIn();
		Host.home().findViewById(R.id.main_jtwzcx).performClick();
		Activity query = Host.follow();
		// The first plate is queried under the wheel's default prefix; the reset check later
		// asserts what that prefix is.
		List<String> rows = query(query, "12345", "45010319850101123X", "民族大道与东葛路交叉口");
		assertTrue(rows.toString(), rows.containsAll(List.of("青秀路", "机动车违反规定停放", "机动车违反禁令标志指示")));

		// another prefix from the wheel
		query.findViewById(R.id.spin_cph).performClick();
		// The prefix wheel opens as a dialog, and clicking the entry by its text changes the
		// prefix used by the next query.
		Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "桂B");
		rows = query(query, "54321", "450102199002025678", "柳州市文昌路");
		assertTrue(rows.contains("超速行驶未达20%"));
		// The first plate's street must be gone, which shows the second query replaces the rows
		// rather than appending to them.
		assertFalse(rows.contains("青秀路"));

		// 重置 empties both fields and brings back the first prefix
		query.findViewById(R.id.btn_reset).performClick();
		assertEquals("", ((EditText) query.findViewById(R.id.jtwfcx_cph)).getText().toString());
		assertEquals("", ((EditText) query.findViewById(R.id.jtwzcx_jszh)).getText().toString());
		assertEquals("桂A", ((TextView) query.findViewById(R.id.spin_cph)).getText().toString());
	}

	@Test
	public void missingLicenceIsRefusedAndAPlateWithoutViolationsSaysSo() {
		Host.server();
		Host.signIn();
		Activity query = Host.start(JtwfcxActivity.class);
		((EditText) query.findViewById(R.id.jtwfcx_cph)).setText("12345");
		query.findViewById(R.id.btn_select).performClick();
		// The licence check fires before any request, so the toast is readable right after the
		// click without waiting.
		assertEquals("请输入驾驶证号码", ShadowToast.getTextOfLatestToast());
		((EditText) query.findViewById(R.id.jtwzcx_jszh)).setText("450102199002025678");
		query.findViewById(R.id.btn_select).performClick();
		// The licence belongs to the second plate shown earlier, not to this plate number under
		// the first prefix, so the service finds nothing.
		noneFound();
	}

	@Test
	public void detailScreenStartedWithPlateAndLicence() {
		Host.server();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JtwfcxInfoDetailActivity.class);
		// cph carries the full plate with its prefix and jszh the licence; the detail screen
		// queries by itself, with no form.
		Activity detail = Host.start(intent.putExtra("cph", "桂A12345").putExtra("jszh", "45010319850101123X"));
		Host.waitUntil(() -> Host.texts(detail).contains("青秀路"), 10000);
		assertTrue(Host.texts(detail).containsAll(List.of("桂A12345", "45010319850101123X", "民族大道与东葛路交叉口")));

		// The same Intent object is reused, so only cph changes and jszh keeps the first licence.
		Host.start(intent.putExtra("cph", "桂A99999"));
		noneFound();
	}
}
