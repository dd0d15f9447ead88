/*
 * Robolectric tests of the trading home reached through Shop.home, for the owner and for the
 * clerk. They check the shop name, which of the eight kind rows are visible, the two owner-only
 * buttons, the latest notice and the activity each tap starts. The third test empties the shop's
 * "Menu" in the server store, ticks kinds in the dialog that opens, and checks both the rows and
 * the stored value. Every read or write of the store is done inside synchronized on the store
 * object.
 */
package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.EsjEditActivity;
import com.Elsavan.zkcm.activity.InfoNoticeDetailActivity;
import com.Elsavan.zkcm.activity.InfoNoticeListActivity;
import com.Elsavan.zkcm.activity.StoreManagementListActivity;
import com.Elsavan.zkcm.activity.TradingArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The trading home of a shop owner and of a clerk, and the owner's business scope. */
@RunWith(RobolectricTestRunner.class)
public class TradingHomeTest {

	/**
	 * The order here fixes the digit each row gets in shownKinds: index 0 (tr_esj) is '1' and
	 * index 7 (tr_other) is '8'.
	 */
	private static final int[] ROWS = {R.id.tr_esj, R.id.tr_esdn, R.id.tr_ts_jgjs, R.id.tr_car_wx, R.id.tr_fjjs, R.id.tr_jhjs,
			R.id.tr_ddwp, R.id.tr_other};

	/** The digits 1–8 whose rows show. */
	private static String shownKinds(TradingArticleActivity home) {
		// Appends the 1-based position of each visible row in ROWS order. For example, rows 0, 1,
		// 2 and 6 visible give "1237", the counterpart of the stored Menu "1,2,3,7". No visible
		// row gives "".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ROWS.length; i++) {
			if (home.findViewById(ROWS[i]).getVisibility() == View.VISIBLE) {
				sb.append(i + 1);
			}
		}
		return sb.toString();
	}

	private static String text(TradingArticleActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/**
	 * The click must come first, because the intent read from Host.nextStarted() afterwards is the
	 * one this tap started. Only its target class name is returned.
	 */
	private static String opened(int id, TradingArticleActivity home) {
		home.findViewById(id).performClick();
		return Host.nextStarted().getComponent().getClassName();
	}

	@Test
	public void ownerSeesShopLatestNoticeAndHisKinds() {
		TradingArticleActivity home = Shop.home(Shop.OWNER, Shop.OWNER_PWD);
		assertEquals("金利手机数码店", text(home, R.id.shopinfo_name));
		assertEquals("1237", shownKinds(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_jyfw).getVisibility());
		// The notice text is polled through Host.waitUntil instead of asserted once, so the test
		// does not fail while the latest notice has not yet been filled in.
		Host.waitUntil(() -> text(home, R.id.tzgg_nr).equals("关于加强二手手机收购登记的通知"), 15000);

		home.findViewById(R.id.tzgg_nr).performClick();
		// Host.follow() gives the detail screen opened by tapping the notice text. Its texts must
		// include the notice's time and its body.
		InfoNoticeDetailActivity detail = Host.follow();
		assertTrue(Host.texts(detail).contains("发布时间：2026/12/01 09:00:00"));
		assertTrue(Host.texts(detail).contains("收购二手手机须登记出售人身份证件并拍照留存。"));
		assertEquals(InfoNoticeListActivity.class.getName(), opened(R.id.tzgg, home));
		assertEquals(EsjEditActivity.class.getName(), opened(R.id.tr_esj, home));
		assertEquals(StoreManagementListActivity.class.getName(), opened(R.id.sign_in_button, home));
	}

	@Test
	public void clerkSeesNoOwnerButtons() {
		TradingArticleActivity home = Shop.home(Shop.CLERK, Shop.CLERK_PWD);
		assertEquals("金利手机数码店", text(home, R.id.shopinfo_name));
		// The clerk sees the same kinds as the owner; only the two owner buttons differ.
		assertEquals("1237", shownKinds(home));
		assertEquals(View.GONE, home.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.btn_jyfw).getVisibility());
	}

	@Test
	public void ownerWithoutScopePicksItAndTheRowsFollow() {
		Map<String, String> shop;
		// The map found is the store's own row. The test later reads "1,4,8" from this same map
		// after the app changed it, so edits here reach the server directly.
		synchronized (Host.server().store()) {
			shop = Host.server().store().find("shop", "SHOPCODE", "SH001");
			// An empty Menu means the shop has no scope, which is what opens the kind dialog at
			// once.
			shop.put("Menu", "");
		}
		try {
			// an owner whose shop has no scope is asked for it at once; the first kind is ticked
			TradingArticleActivity home = Shop.home(Shop.OWNER, Shop.OWNER_PWD);
			assertEquals("", shownKinds(home));
			Dialog dialog = ShadowDialog.getLatestDialog();
			ListView kinds = Shop.find(dialog, ListView.class, null);
			assertEquals(8, kinds.getCount());
			// Positions 3 and 7 tick the 4th and 8th kinds. With the first kind already ticked,
			// this gives rows "148" and Menu "1,4,8".
			kinds.performItemClick(null, 3, 3);
			kinds.performItemClick(null, 7, 7);
			Shop.find(dialog, Button.class, home.getString(R.string.ok_zkcm)).performClick();
			// Polled, because the rows change only after the service has stored the new scope.
			Host.waitUntil(() -> shownKinds(home).equals("148"), 15000);
			synchronized (Host.server().store()) {
				assertEquals("1,4,8", shop.get("Menu"));
			}

			// nothing ticked: the service refuses and the rows stay
			home.findViewById(R.id.btn_jyfw).performClick();
			dialog = ShadowDialog.getLatestDialog();
			// Clicking position 0 again; the test then expects the failure toast and no change to
			// either the rows or the stored "1,4,8".
			Shop.find(dialog, ListView.class, null).performItemClick(null, 0, 0);
			Shop.find(dialog, Button.class, home.getString(R.string.ok_zkcm)).performClick();
			Shop.toast("修改经营范围失败");
			assertEquals("148", shownKinds(home));
			synchronized (Host.server().store()) {
				assertEquals("1,4,8", shop.get("Menu"));
			}
		} finally {
			synchronized (Host.server().store()) {
				// Put back in finally so the other tests, which expect "1237", see the usual scope
				// even when an assertion above fails.
				shop.put("Menu", "1,2,3,7");
			}
		}
	}
}
