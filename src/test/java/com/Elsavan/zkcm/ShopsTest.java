/*
 * Robolectric tests drive the zkcm shop screens against the Host stub server. Each test logs in as
 * the seed owner through Shop.home, then starts or follows activities, waits for the list adapters
 * to fill, and checks row text and the rows the server stored. Tests that change seed data (a
 * shop's audit flag, a clerk's state, a new clerk row) undo the change in a finally block, so the
 * other tests still see the seed. Reads and writes of the server store are done while holding the
 * store object's monitor.
 */
package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.AddManageEditActivity;
import com.Elsavan.zkcm.activity.StoreManageListActivity;
import com.Elsavan.zkcm.activity.StoreManagementActivity;
import com.Elsavan.zkcm.activity.StoreManagementListActivity;
import com.Elsavan.zkcm.activity.TradingArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The owner's shops, a shop's clerks (list, cancel, add) and the logged-in shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

	/** Row i of a list as its adapter shows it. */
	private static View row(Activity a, int i) {
		// Builds the row from the adapter with a null convertView instead of reading a child of
		// the ListView, so any row can be read whether or not the list has laid it out.
		ListView lv = a.findViewById(R.id.lv_store);
		return lv.getAdapter().getView(i, null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int rows(Activity a) {
		return ((ListView) a.findViewById(R.id.lv_store)).getAdapter().getCount();
	}

	/**
	 * Looks up a clerk by RecordID under the store lock; the cancel test's finally block restores
	 * State through this same lookup.
	 */
	private static Map<String, String> zkuser(String recordId) {
		synchronized (Host.server().store()) {
			return Host.server().store().find("zkuser", "RecordID", recordId);
		}
	}

	@Test
	public void ownerListsHisShopsAndOpensAShopsClerks() {
		TradingArticleActivity home = Shop.home(Shop.OWNER, Shop.OWNER_PWD);
		Map<String, String> sh003;
		// ISAUDIT is set to 0 before the list opens so that the second row reads 待审核; the finally
		// block puts 1 back.
		synchronized (Host.server().store()) {
			sh003 = Host.server().store().find("shop", "SHOPCODE", "SH003");
			sh003.put("ISAUDIT", "0");
		}
		try {
			home.findViewById(R.id.sign_in_button).performClick();
			StoreManagementListActivity shops = Host.follow();
			// The shop list fills asynchronously, so this waits up to 15 s for both of the owner's
			// seed shops.
			Host.waitUntil(() -> rows(shops) == 2, 15000);
			assertEquals("金利手机数码店", text(row(shops, 0), R.id.tv_dp_name));
			assertEquals("已通过", text(row(shops, 0), R.id.tv_dp_type));
			assertEquals("南宁市青秀区中山路200号", text(row(shops, 1), R.id.tv_dp_address));
			assertEquals("待审核", text(row(shops, 1), R.id.tv_dp_type));
			row(shops, 1).findViewById(R.id.btn_assistant).performClick();
			// The intent is only inspected, not started: the test checks its target class and that
			// the clerk button of row 1 passes SH003.
			Intent clerks = Host.nextStarted();
			assertEquals(StoreManageListActivity.class.getName(), clerks.getComponent().getClassName());
			assertEquals("SH003", clerks.getStringExtra("SHOPCODE"));
		} finally {
			synchronized (Host.server().store()) {
				sh003.put("ISAUDIT", "1");
			}
		}
	}

	@Test
	public void ownerCancelsAClerkAndAddsOneWithAPhoto() throws Exception {
		Shop.home(Shop.OWNER, Shop.OWNER_PWD);
		StoreManageListActivity clerks = Host.start(new Intent(RuntimeEnvironment.getApplication(),
				StoreManageListActivity.class).putExtra("SHOPCODE", "SH001"));
		// SH001 starts with two seed clerks, one approved and one waiting.
		Host.waitUntil(() -> rows(clerks) == 2, 15000);
		assertEquals("王强", text(row(clerks, 0), R.id.tv_name));
		assertEquals("已通过", text(row(clerks, 0), R.id.tv_type));
		assertEquals("黄梅", text(row(clerks, 1), R.id.tv_name));
		assertEquals("待审核", text(row(clerks, 1), R.id.tv_type));
		String added = null;
		try {
			// cancel 黄梅: confirm, the service marks her cancelled and her row goes
			row(clerks, 1).findViewById(R.id.btn_dismiss).performClick();
			// The confirm button is found by its text, the app's ok string, rather than by its
			// position in the dialog.
			Shop.find(ShadowDialog.getLatestDialog(), Button.class, clerks.getString(R.string.ok_zkcm)).performClick();
			Host.waitUntil(() -> rows(clerks) == 1, 15000);
			assertEquals("王强", text(row(clerks, 0), R.id.tv_name));
			// Clerk record 3 must now have State 0; the finally block sets it back to 1.
			assertEquals("0", zkuser("3").get("State"));

			// add 陈刚 with a camera photo
			clerks.findViewById(R.id.btn_add_manage).performClick();
			// The intent is kept so it can be handed back later as the request intent when the
			// list receives the add screen's result.
			Intent addIntent = Host.nextStarted();
			AddManageEditActivity add = Host.start(addIntent);
			add.findViewById(R.id.iv_sell_camera).performClick();
			// Item 1 of the photo-source dialog is the choice that fires the image-capture intent
			// checked next.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			Intent camera = Host.nextStarted();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			// No camera app runs here, so the test writes a 64x48 JPEG at the EXTRA_OUTPUT path
			// and then delivers RESULT_OK as a camera would.
			File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
			((EditText) add.findViewById(R.id.et_name)).setText("陈刚");
			((EditText) add.findViewById(R.id.et_idcard)).setText("450107198804045678");
			add.findViewById(R.id.btn_save).performClick();
			Shop.toast("新增店员成功,请等待审核");
			assertTrue(add.isFinishing());
			// The add screen finishes with its CODE result, which is later passed back to the list
			// to make it reload.
			assertEquals(AddManageEditActivity.CODE, shadowOf(add).getResultCode());
			synchronized (Host.server().store()) {
				Map<String, String> u = Host.server().store().find("zkuser", "UserCode", "450107198804045678");
				added = u.get("RecordID");
				assertEquals("SH001", u.get("ShopCode"));
				assertEquals("0", u.get("IsAudit"));
				// The uploaded photo is stored under "/zkcm/" plus the row's PhotoPath.
				assertNotNull(Host.server().store().files.get("/zkcm/" + u.get("PhotoPath")));
			}

			// back on the list it reloads and shows the new clerk waiting for approval
			shadowOf(clerks).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
			Host.waitUntil(() -> rows(clerks) == 2, 15000);
			assertEquals("陈刚", text(row(clerks, 1), R.id.tv_name));
			assertEquals("待审核", text(row(clerks, 1), R.id.tv_type));
		} finally {
			synchronized (Host.server().store()) {
				zkuser("3").put("State", "1");
				// Copied into an effectively final local for the lambda; if the add failed before
				// its row was read, id is null and equals matches no row, so nothing is removed.
				String id = added;
				Host.server().store().rows("zkuser").removeIf(u -> u.get("RecordID").equals(id));
			}
		}
	}

	@Test
	public void addingAClerkChecksTheIdAndShowsEachRefusal() {
		Shop.home(Shop.OWNER, Shop.OWNER_PWD);
		AddManageEditActivity add = Host.start(new Intent(RuntimeEnvironment.getApplication(),
				AddManageEditActivity.class).putExtra("shopcode", "SH001"));
		EditText id = add.findViewById(R.id.et_idcard);
		// The second ID differs from the seed clerk's ID only in its check digit; the third is
		// that clerk's own ID, so it is refused as a duplicate.
		String[][] cases = {
			{"", "请填写身份证号码！"},
			{"450102199002025679", "身份证校验码错误，不是合法的身份证号码"},
			{"450102199002025678", "该店员已存在，不能重复添加"},
			{"450102199505051237", "此人不是本站会员，请先注册"},
			{"450105199203034326", "此人尚未通过实名认证，请验证通过后再进行添加"}};
		for (String[] c : cases) {
			id.setText(c[0]);
			add.findViewById(R.id.btn_save).performClick();
			// Shop.toast clears the toasts after each match, so every case must raise its own
			// toast.
			Shop.toast(c[1]);
			assertFalse(add.isFinishing());
		}
	}

	@Test
	public void myShopShowsTheLoggedInShopAndItsClerks() {
		Shop.home(Shop.OWNER, Shop.OWNER_PWD);
		// The screen gets no shop extra and shows SH001, the logged-in owner's shop in the seed.
		StoreManagementActivity mine = Host.start(StoreManagementActivity.class);
		assertEquals("金利手机数码店", ((TextView) mine.findViewById(R.id.tv_dp_name)).getText().toString());
		assertEquals("南宁市青秀区民族大道100号", ((TextView) mine.findViewById(R.id.tv_dp_address)).getText().toString());
		assertEquals("2025/03/01 09:00:00", ((TextView) mine.findViewById(R.id.tv_dp_date)).getText().toString());
		assertEquals("已通过", ((TextView) mine.findViewById(R.id.tv_dp_type)).getText().toString());
		mine.findViewById(R.id.btn_assistant).performClick();
		StoreManageListActivity clerks = Host.follow();
		Host.waitUntil(() -> rows(clerks) == 2, 15000);
		assertEquals("王强", text(row(clerks, 0), R.id.tv_name));
	}
}
