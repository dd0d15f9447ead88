/*
 * Exercises the special-trade lookup. The form is filled by typing, by the industry dialog or by a
 * scanned code. query taps save, follows to the list screen, waits up to ten seconds for an
 * expected row and returns every text on that screen. Rows are label texts with two spaces after
 * the colon, so expected strings must match that spacing. Filters narrow the results and reset
 * clears them; an unmatched name shows a dialog, and offline the wait dialog does not stay open.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.HycxActivity;
import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Special-trade businesses and their practitioners (HycxActivity → HycxListActivity, GetHYCXList). */
@RunWith(RobolectricTestRunner.class)
public class TradeLookupTest {

	/** Sends the form and waits for the list screen to show the row text; gives the screen's texts. */
	private static List<String> query(Activity form, String row) {
		// Each save starts a new list screen, so query must follow the start made by this click.
		form.findViewById(R.id.ajjdcx_ivsave).performClick();
		Activity list = Host.follow();
		Host.waitUntil(() -> Host.texts(list).contains(row), 10000);
		return Host.texts(list);
	}

	@Test
	public void businessesByDistrictAndIndustryFromMoreServices() {
		Host.server();
		Host.home().findViewById(R.id.main_more).performClick();
		Host.follow().findViewById(R.id.lin_hycx).performClick();
		Activity form = Host.follow();
		((EditText) form.findViewById(R.id.edt_xzqh)).setText("兴宁区");
		// The district alone returns both the metal-recycling business and the phone-recycling
		// shop.
		List<String> rows = query(form, "注册名称:  南宁市宏达废旧金属回收站");
		assertTrue(rows.toString(), rows.containsAll(List.of("注册名称:  南宁市顺达二手手机回收店",
				"法人姓名:  陈顺达", "行业类别:  废旧金属收购业", "签注及评定情况:  A级")));

		form.findViewById(R.id.tv_hylb).performClick();
		// The industry is picked by tapping its text in the dialog the tv_hylb click opened.
		Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "废旧金属收购业");
		assertEquals("废旧金属收购业", ((TextView) form.findViewById(R.id.tv_hylb)).getText().toString());
		// With the industry also set, the phone-recycling shop no longer appears.
		rows = query(form, "注册名称:  南宁市宏达废旧金属回收站");
		assertFalse(rows.contains("注册名称:  南宁市顺达二手手机回收店"));

		// 重置 empties the form and forgets the industry: every business again
		form.findViewById(R.id.ajjdcx_ivreset).performClick();
		assertEquals("", ((EditText) form.findViewById(R.id.edt_xzqh)).getText().toString());
		// Reset sets the industry back to the first entry of the hylb array.
		assertEquals(form.getResources().getStringArray(R.array.hylb)[0], ((TextView) form.findViewById(R.id.tv_hylb)).getText().toString());
		// An empty form lists every business, including 金利典当.
		assertTrue(query(form, "注册名称:  南宁市顺达二手手机回收店").contains("注册名称:  南宁市金利典当有限公司"));
	}

	@Test
	public void scannedBarcodeFindsTheBusinessAndScannedQrCodeItsPractitioner() throws Exception {
		Host.server();
		Activity form = Host.start(HycxActivity.class);
		form.findViewById(R.id.iv_txm).performClick();
		// Host.scan answers the scan that iv_txm started with a CODE_128 result, which lands in
		// the barcode field.
		Host.scan(form, BarcodeFormat.CODE_128, "4501000001");
		assertEquals("4501000001", ((EditText) form.findViewById(R.id.edt_txm)).getText().toString());
		// The barcode matches exactly one business, so only one 注册名称 row is shown.
		assertEquals(1, query(form, "注册名称:  南宁市金利典当有限公司").stream().filter(t -> t.startsWith("注册名称")).count());

		form.findViewById(R.id.iv_ewm).performClick();
		// A QR code fills the practitioner field, and the list then shows that person with their
		// employer and post.
		Host.scan(form, BarcodeFormat.QR_CODE, "CY4501000102");
		assertEquals("CY4501000102", ((EditText) form.findViewById(R.id.edt_ewm)).getText().toString());
		List<String> rows = query(form, "从业姓名:  周小红");
		assertTrue(rows.toString(), rows.containsAll(List.of( "单位:  南宁市金利典当有限公司", "职务:  鉴定员")));
	}

	@Test
	public void nothingFoundSaysSo() {
		Host.server();
		Activity form = Host.start(HycxActivity.class);
		((EditText) form.findViewById(R.id.edt_zcmc)).setText("不存在的公司");
		form.findViewById(R.id.ajjdcx_ivsave).performClick();
		Host.follow();
		// An unmatched name gives a dialog saying nothing was found, not an empty list.
		Host.waitUntil(() -> Host.texts(ShadowDialog.getLatestDialog()).contains("没有查询到相关信息"), 10000);

		// offline the list's wait dialog closes at once instead of blocking the screen
		Host.offline();
		form.findViewById(R.id.ajjdcx_ivsave).performClick();
		Host.follow();
		// Offline, the latest dialog made by the list screen is already closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
