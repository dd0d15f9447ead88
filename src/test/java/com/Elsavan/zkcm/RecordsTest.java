/*
 * Covers all eight kinds of trade record in the trade-record module. Each kind test runs form,
 * add, browse and correct. It fills fields and dictionary pick-lists, adds item photos and a
 * seller photo through camera and gallery results answered in place, and saves. It then checks the
 * stored record, reopens it from the list and detail, deletes one photo and updates one field.
 * Instance state links the helpers: added collects the created RecordIDs for restoreStore, and
 * next holds the list intent of the last add for browse. Validation tests pass saveSays tables of
 * field edits and expected toasts, and further tests cover a refused update, cached offline lists,
 * paging and full-screen photos.
 */
package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.CarEditActivity;
import com.Elsavan.zkcm.activity.CarInfoDetailActivity;
import com.Elsavan.zkcm.activity.CarListActivity;
import com.Elsavan.zkcm.activity.DdwpEditActivity;
import com.Elsavan.zkcm.activity.DdwpInfoDetailActivity;
import com.Elsavan.zkcm.activity.DdwpListActivity;
import com.Elsavan.zkcm.activity.EsjEditActivity;
import com.Elsavan.zkcm.activity.EsjInfoActivity;
import com.Elsavan.zkcm.activity.EsjListActivity;
import com.Elsavan.zkcm.activity.EsjsjEditActivity;
import com.Elsavan.zkcm.activity.EsjsjInfoDetailActivity;
import com.Elsavan.zkcm.activity.EsjsjListActivity;
import com.Elsavan.zkcm.activity.FjjsEditActivity;
import com.Elsavan.zkcm.activity.FjjsInfoDetailActivity;
import com.Elsavan.zkcm.activity.FjjsListActivity;
import com.Elsavan.zkcm.activity.ImagShowActivity;
import com.Elsavan.zkcm.activity.JhjsEditActivity;
import com.Elsavan.zkcm.activity.JhjsInfoDetailActivity;
import com.Elsavan.zkcm.activity.JhjsListActivity;
import com.Elsavan.zkcm.activity.OtherEditActivity;
import com.Elsavan.zkcm.activity.OtherInfoDetailActivity;
import com.Elsavan.zkcm.activity.OtherListActivity;
import com.Elsavan.zkcm.activity.TradingArticleActivity;
import com.Elsavan.zkcm.activity.TsjgEditActivity;
import com.Elsavan.zkcm.activity.TsjgInfoDetailActivity;
import com.Elsavan.zkcm.activity.TsjgListActivity;
import com.Elsavan.zkcm.view.JungleListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Register a trade record with photos and its seller, list the shop's records, open one, correct it;
 * a photo full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/**
	 * A seller ID number with a valid check digit; the pawn test shows that changing its last
	 * digit is rejected.
	 */
	private static final String SELLER_ID = "450103197508081359";
	/** RecordIDs the tests added to the service's store (removed after each test). */
	private final List<String> added = new ArrayList<>();
	/** The list the last save opened. */
	private Intent next;

	/**
	 * home() widens SH001's menu to all eight kinds, so this puts back "1,2,3,7" and drops the
	 * rows the tests added. Other tests then see the seeded store.
	 */
	@After
	public void restoreStore() {
		synchronized (Host.server().store()) {
			Host.server().store().find("shop", "SHOPCODE", "SH001").put("Menu", "1,2,3,7");
			Host.server().store().rows("record").removeIf(r -> added.contains(r.get("RecordID")));
		}
	}

	@Test
	public void phone() throws Exception {
		// form() logs in through home(), which also waits for the dictionary that the pick-lists
		// read.
		Activity form = form(R.id.tr_esj, EsjEditActivity.class);
		pick(form, R.id.iv_select_pp, 1, R.id.et_pinpai, "华为");
		pick(form, R.id.iv_select_color, 0, R.id.et_yans, "黑色");
		// Values with quotes check that they reach the service and come back unchanged.
		fill(form, R.id.et_xinh, "P40\"Pro\"", R.id.et_chuanh, "861234567890999", R.id.et_jiage, "1500");
		// Kind "1" is the value add filters on to find the newest record of this kind.
		Map<String, String> r = add(form, "1", EsjListActivity.class);
		assertEquals("华为 P40\"Pro\" 861234567890999 黑色 1500", r.get("PinPai") + " " + r.get("XinHao") + " " + r.get("ChuanHao") + " "
				+ r.get("Color") + " " + r.get("JiaZhi"));
		Activity detail = browse("华为", EsjInfoActivity.class);
		assertTrue(Host.texts(detail).contains("861234567890999"));
		r = correct(detail, R.id.et_jiage, "1400", EsjListActivity.class);
		assertEquals("1400", r.get("JiaZhi"));
	}

	@Test
	public void computer() throws Exception {
		Activity form = form(R.id.tr_esdn, EsjsjEditActivity.class);
		pick(form, R.id.iv_select_pp, 1, R.id.et_pinpai, "戴尔");
		pick(form, R.id.iv_select_color, 1, R.id.et_yans, "白色");
		fill(form, R.id.et_xinh, "XPS13", R.id.et_xlh, "DL9X8Y7Z", R.id.et_mac, "001A2B3C4D5F", R.id.et_bz, "键盘磨损");
		Map<String, String> r = add(form, "2", EsjsjListActivity.class);
		assertEquals("戴尔 DL9X8Y7Z 001A2B3C4D5F 白色", r.get("PinPai") + " " + r.get("SerialNumber") + " " + r.get("MACAddr") + " " + r.get("Color"));
		Activity detail = browse("戴尔", EsjsjInfoDetailActivity.class);
		assertTrue(Host.texts(detail).contains("001A2B3C4D5F"));
		r = correct(detail, R.id.et_bz, "键盘\"已换\"", EsjsjListActivity.class);
		assertEquals("键盘\"已换\"", r.get("Remark"));
	}

	@Test
	public void gold() throws Exception {
		Activity form = form(R.id.tr_ts_jgjs, TsjgEditActivity.class);
		fill(form, R.id.et_wpmc, "金手镯", R.id.et_zl, "25.3", R.id.et_jz, "9800", R.id.et_sl, "1", R.id.et_tzms, "足金",
				R.id.et_fxdd, "南宁市\"青秀区\"");
		Map<String, String> r = add(form, "3", TsjgListActivity.class);
		assertEquals("金手镯 25.3 9800 南宁市\"青秀区\"", r.get("NAME") + " " + r.get("Weight") + " " + r.get("JiaZhi") + " " + r.get("FXAddress"));
		Activity detail = browse("金手镯", TsjgInfoDetailActivity.class);
		assertTrue(Host.texts(detail).contains("25.3"));
		r = correct(detail, R.id.et_zl, "25.0", TsjgListActivity.class);
		assertEquals("25.0", r.get("Weight"));
	}

	@Test
	public void vehicle() throws Exception {
		Activity form = form(R.id.tr_car_wx, CarEditActivity.class);
		form.findViewById(R.id.et_wh).performClick();
		// Item 1 of each dialog sets the record's IsRepair and IsManeuver to 1, as asserted below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		form.findViewById(R.id.et_cllx).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		pick(form, R.id.iv_select_wxjl, 1, R.id.et_wxjl, "事故维修");
		fill(form, R.id.et_wxcx, "大众朗逸", R.id.et_cph, "桂A66666", R.id.et_fdjh, "EA211A1234567890", R.id.et_cjh, "LSVAB4180E2654321",
				R.id.et_tzms, "左前门凹陷");
		Map<String, String> r = add(form, "4", CarListActivity.class);
		assertEquals("1 1 桂A66666 EA211A1234567890 LSVAB4180E2654321", r.get("IsRepair") + " " + r.get("IsManeuver") + " "
				+ r.get("CarNumber") + " " + r.get("FDJH") + " " + r.get("CJH"));
		Activity detail = browse("桂A66666", CarInfoDetailActivity.class);
		assertTrue(Host.texts(detail).containsAll(List.of("维修", "机动车", "事故维修")));
		r = correct(detail, R.id.et_tzms, "左前门\"已修复\"", CarListActivity.class);
		assertEquals("1 左前门\"已修复\"", r.get("IsRepair") + " " + r.get("TZRemark"));
	}

	@Test
	public void scrapMetal() throws Exception {
		Activity form = form(R.id.tr_fjjs, FjjsEditActivity.class);
		pick(form, R.id.iv_select_wplb, 0, R.id.et_wplb, "废钢");
		fill(form, R.id.et_wpmc, "旧钢管\"A\"", R.id.et_sl, "120", R.id.et_tzms, "公斤");
		Map<String, String> r = add(form, "5", FjjsListActivity.class);
		assertEquals("旧钢管\"A\" 废钢 120", r.get("NAME") + " " + r.get("Type") + " " + r.get("SL"));
		Activity detail = browse("旧钢管\"A\"", FjjsInfoDetailActivity.class);
		assertTrue(Host.texts(detail).contains("废钢"));
		r = correct(detail, R.id.et_sl, "118", FjjsListActivity.class);
		assertEquals("118", r.get("SL"));
	}

	@Test
	public void consignment() throws Exception {
		Activity form = form(R.id.tr_jhjs, JhjsEditActivity.class);
		pick(form, R.id.iv_select_wplb, 1, R.id.et_wplb, "家具");
		fill(form, R.id.et_wpmc, "实木衣柜", R.id.et_sl, "1", R.id.et_tzms, "三门");
		Map<String, String> r = add(form, "6", JhjsListActivity.class);
		assertEquals("实木衣柜 家具 三门", r.get("WPMC") + " " + r.get("WPLB") + " " + r.get("TZMS"));
		Activity detail = browse("实木衣柜", JhjsInfoDetailActivity.class);
		assertTrue(Host.texts(detail).contains("三门"));
		r = correct(detail, R.id.et_tzms, "三门\"带镜\"", JhjsListActivity.class);
		assertEquals("三门\"带镜\"", r.get("TZMS"));
	}

	@Test
	public void pawn() throws Exception {
		Activity form = form(R.id.tr_ddwp, DdwpEditActivity.class);
		pick(form, R.id.iv_select_wplb, 0, R.id.et_wplb, "黄金首饰");
		fill(form, R.id.et_wpmc, "金项链\"福\"", R.id.et_sl, "2", R.id.et_tzms, "足金");
		Map<String, String> r = add(form, "7", DdwpListActivity.class);
		assertEquals("金项链\"福\" 黄金首饰 2", r.get("WPMC") + " " + r.get("WPLB") + " " + r.get("SL"));
		Activity detail = browse("金项链\"福\"", DdwpInfoDetailActivity.class);
		assertTrue(Host.texts(detail).contains("黄金首饰"));
		r = correct(detail, R.id.et_sl, "1", DdwpListActivity.class);
		assertEquals("1", r.get("SL"));
	}

	@Test
	public void otherGoods() throws Exception {
		Activity form = form(R.id.tr_other, OtherEditActivity.class);
		pick(form, R.id.iv_select_color, 2, R.id.et_yans, "金色");
		fill(form, R.id.et_wpmc, "电动车电池", R.id.et_lx, "电池", R.id.et_jz, "300", R.id.et_xinghao, "48V20AH", R.id.et_tzh, "BT2023",
				R.id.et_tzms, "外壳有裂纹", R.id.et_bz, "无发票");
		// the purchase time: a date, then a time
		form.findViewById(R.id.et_sgsj).performClick();
		// Confirming the date opens a time dialog; month 11 is zero-based, so the stored value
		// shows month 12.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2026, 11, 14);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		// The time dialog is now the latest dialog; 16 and 5 are stored as the 16:05 time.
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(16, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		Map<String, String> r = add(form, "8", OtherListActivity.class);
		assertEquals("电动车电池 电池 金色 BT2023 2026-12-14 16:05", r.get("GoodsName") + " " + r.get("Type") + " " + r.get("Color") + " "
				+ r.get("TZNumber") + " " + r.get("RecoveryTime"));
		Activity detail = browse("电动车电池", OtherInfoDetailActivity.class);
		assertTrue(Host.texts(detail).contains("48V20AH"));
		r = correct(detail, R.id.et_bz, "有\"发票\"", OtherListActivity.class);
		assertEquals("有\"发票\"", r.get("Remark"));
	}

	@Test
	public void phoneNeedsBrandAndA15DigitImei() {
		// Each row lists id and text pairs to set, then the expected message. The first row sets
		// nothing, and the IMEI is accepted only at exactly 15 digits, 14 and 16 both failing.
		saveSays(form(R.id.tr_esj, EsjEditActivity.class), new Object[][] {
			{"请填写品牌！"},
			{R.id.et_pinpai, "华为", "请填写串号！"},
			{R.id.et_chuanh, "86123456789012", "串号必须为15位！"},
			{R.id.et_chuanh, "8612345678901234", "串号必须为15位！"},
			{R.id.et_chuanh, "861234567890123", "请选择图片！"}});
	}

	@Test
	public void computerNeedsASerialAndA12CharacterMacWhenOneIsGiven() {
		// A MAC of 11 characters is refused while 12 passes. An empty MAC also passes, so the
		// length check applies only when one is given.
		saveSays(form(R.id.tr_esdn, EsjsjEditActivity.class), new Object[][] {
			{R.id.et_pinpai, "联想", "请填写序列号！"},
			{R.id.et_xlh, "PF3ABCDE", R.id.et_mac, "001A2B3C4D5", "MAC地址为12位16进制数！"},
			{R.id.et_mac, "001A2B3C4D5E", "请选择图片！"},
			{R.id.et_mac, "", "请选择图片！"}});
	}

	@Test
	public void vehicleEngineNumberHas16AndFrameNumber17CharactersWhenGiven() {
		Activity form = form(R.id.tr_car_wx, CarEditActivity.class);
		// The expected texts come from string resources. A 15-character engine number and a
		// 16-character frame number fail, 16 and 17 pass, and emptying both still passes.
		saveSays(form, new Object[][] {
			{"请填写维修车型！"},
			{R.id.et_wxcx, "大众朗逸", "请填写维修记录!"},
			{R.id.et_wxjl, "保养", R.id.et_fdjh, "EA211A123456789", form.getString(R.string.hint_fdjh_zkcm)},
			{R.id.et_fdjh, "EA211A1234567890", R.id.et_cjh, "LSVAB4180E265432", form.getString(R.string.hint_cjh_zkcm)},
			{R.id.et_cjh, "LSVAB4180E2654321", R.id.et_wxsj, "", "请填写维修时间!"},
			{R.id.et_fdjh, "", R.id.et_cjh, "", R.id.et_wxsj, "2026-12-16 10:00", "请选择图片!"}});
	}

	@Test
	public void pawnChecksTheItemThenTheSellerThenTheNetwork() throws Exception {
		Activity form = form(R.id.tr_ddwp, DdwpEditActivity.class);
		// Item checks come first, then the item photo, then the seller's ID, its check digit, and
		// the seller photo.
		saveSays(form, new Object[][] {
			{"请填写物品名称！"},
			{R.id.et_wpmc, "手表", "请填写物品类别！"},
			{R.id.et_wplb, "手表", R.id.et_tssj, "", "请填写投售时间！"},
			{R.id.et_tssj, "2026-12-16 10:00", "请选择图片！"}});
		// iv_null adds an item photo, so the next save moves on to the seller checks.
		camera(form, R.id.iv_null);
		saveSays(form, new Object[][] {
			{"请填写身份证号码！"},
			{R.id.et_sell_sfz, "450103197508081358", "身份证校验码错误，不是合法的身份证号码"},
			{R.id.et_sell_sfz, SELLER_ID, "请选择售卖人图片！"}});
		camera(form, R.id.iv_sell_camera);
		// With every field valid, being offline shows the no-network message.
		Host.offline();
		saveSays(form, new Object[][] {{form.getString(R.string.no_net_zkcm)}});
		synchronized (Host.server().store()) {
			// Only the one seeded kind-7 record exists, so the offline save sent nothing.
			assertEquals(1, Host.server().store().all("record", "Kind", "7").size());
		}
	}

	@Test
	public void refusedUpdateSaysSoAndTheFormStays() {
		Activity list = history(home(), R.id.tr_esj);
		Host.waitUntil(() -> names(list).equals(List.of("华为", "苹果")), 15000);
		// The second row is record 1; its detail shows one photo, and the edit form waits for that
		// photo to load.
		open(list, 1, EsjInfoActivity.class, 1).findViewById(R.id.btn_update).performClick();
		Activity edit = Host.follow();
		Host.waitUntil(() -> ((GridView) edit.findViewById(R.id.gv_view)).getAdapter().getCount() == 1, 15000);
		Map<String, String> gone;
		synchronized (Host.server().store()) {
			// meanwhile the record went from the service
			gone = Host.server().store().find("record", "RecordID", "1");
			Host.server().store().rows("record").remove(gone);
		}
		try {
			// A refused update shows its message, keeps the form, and starts no list.
			saveSays(edit, new Object[][] {{edit.getString(R.string.update_fail_zkcm)}});
			assertNull(Host.nextStarted());
		} finally {
			synchronized (Host.server().store()) {
				// Put back at index 0 in finally so later tests find record 1 where it was.
				Host.server().store().rows("record").add(0, gone);
			}
		}
	}

	@Test
	public void offlineListsShowTheRowsCachedForTheirOwnKind() {
		TradingArticleActivity home = home();
		// online each list shows and keeps the shop's rows of its kind
		Activity other = history(home, R.id.tr_other);
		Host.waitUntil(() -> names(other).equals(List.of("二手相机")), 15000);
		Activity gold = history(home, R.id.tr_ts_jgjs);
		Host.waitUntil(() -> names(gold).equals(List.of("黄金项链")), 15000);

		Host.offline();
		Activity otherOffline = history(home, R.id.tr_other);
		Shop.toast(R.string.net_work_lost_zkcm);
		// Offline, the toast appears and the list still shows the rows cached earlier for that
		// kind.
		assertEquals(List.of("二手相机"), names(otherOffline));
		Activity goldOffline = history(home, R.id.tr_ts_jgjs);
		Shop.toast(R.string.net_work_lost_zkcm);
		assertEquals(List.of("黄金项链"), names(goldOffline));
		// A cached row opens its detail offline, waiting for 0 photos.
		open(otherOffline, 0, OtherInfoDetailActivity.class, 0);
	}

	@Test
	public void listPagesOnPullUp() {
		synchronized (Host.server().store()) {
			for (int i = 1; i <= 10; i++) {
				// Copies record 2 ten times with new ids and later creation times, so the list
				// holds twelve rows and needs a second page.
				Map<String, String> r = new LinkedHashMap<>(Host.server().store().find("record", "RecordID", "2"));
				r.put("RecordID", Host.server().store().nextId("record", "RecordID"));
				r.put("PinPai", "小米" + i);
				r.put("CREATETIME", "2026/11/" + (10 + i) + " 09:00:00");
				Host.server().store().add("record", r);
				added.add(r.get("RecordID"));
			}
		}
		Activity list = history(home(), R.id.tr_esj);
		Host.waitUntil(() -> names(list).size() == 10, 15000);
		// Newest first within the page of ten: the two seeded rows lead, then the copies from the
		// latest down. The tenth row is the copy numbered 3.
		assertEquals(List.of("华为", "苹果", "小米10", "小米9"), names(list).subList(0, 4));
		Host.pullUp(list.findViewById(R.id.lv_list));
		Host.waitUntil(() -> names(list).size() == 12, 15000);
		// The second page holds the two oldest copies.
		assertEquals(List.of("小米2", "小米1"), names(list).subList(10, 12));
		// back on the list from another screen, it starts again at page 1 and repeats no row
		ReflectionHelpers.callInstanceMethod(list, "onStart");
		Host.waitUntil(() -> names(list).size() == 10, 15000);
		assertEquals(List.of("华为", "苹果", "小米10", "小米9"), names(list).subList(0, 4));
	}

	@Test
	public void photosOpenFullScreen() throws Exception {
		// a photo just taken on a form
		Activity form = form(R.id.tr_esj, EsjEditActivity.class);
		// The photo is taken 64 wide; the full-screen view then shows it 32 wide.
		camera(form, R.id.ic_camera);
		photo(form.findViewById(R.id.gv_view), 0, 0);
		Intent taken = Host.nextStarted();
		shows(taken, 32);

		// a record's photo and its seller's photo, from the service
		form.findViewById(R.id.btn_query).performClick();
		Activity list = Host.follow();
		Host.waitUntil(() -> names(list).size() == 2, 15000);
		Activity detail = open(list, 1, EsjInfoActivity.class, 1);
		((GridView) detail.findViewById(R.id.gv_view)).performItemClick(null, 0, 0);
		Intent photo = Host.nextStarted();
		// Service photos are passed by relative path and shown 160 wide.
		assertEquals("photo/seed/1_0.jpg", photo.getStringExtra("path"));
		shows(photo, 160);
		detail.findViewById(R.id.iv_sell_null).performClick();
		Intent seller = Host.nextStarted();
		assertEquals("photo/seed/1_s.jpg", seller.getStringExtra("path"));
		shows(seller, 160);

		// a photo that is gone
		new File(taken.getStringExtra("path")).delete();
		ImagShowActivity gone = Host.start(taken);
		Shop.toast("图片获取失败！");
		assertEquals(View.GONE, gone.findViewById(R.id.zoom_image_view).getVisibility());
	}

	// ---- the common flow ----

	/** Logs in as the owner of SH001, with all eight kinds in its scope, and waits for the brand/colour dictionary. */
	private static TradingArticleActivity home() {
		// Widening the menu to all eight kinds makes every home row available; restoreStore
		// narrows it again.
		synchronized (Host.server().store()) {
			Host.server().store().find("shop", "SHOPCODE", "SH001").put("Menu", "1,2,3,4,5,6,7,8");
		}
		TradingArticleActivity home = Shop.home(Shop.OWNER, Shop.OWNER_PWD);
		// Waits for the dictionary download, marked by version 1 in the "Dictionary" preferences,
		// before any pick-list is used.
		Host.waitUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("Dictionary", 0).getInt("version", 0) == 1, 15000);
		return home;
	}

	/** Opens a kind's form from its home row. */
	private static Activity form(TradingArticleActivity home, int row, Class<? extends Activity> form) {
		home.findViewById(row).performClick();
		Activity a = Host.follow();
		// The tapped row has to open exactly the expected form class.
		assertEquals(form, a.getClass());
		// the window manager gives the new window focus
		a.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		return a;
	}

	private static Activity form(int row, Class<? extends Activity> form) {
		return form(home(), row, form);
	}

	/** The form's history button opens the kind's list. */
	private static Activity history(TradingArticleActivity home, int row) {
		home.findViewById(row).performClick();
		// The form opened from the home row has a query button that opens the kind's list.
		Host.follow().findViewById(R.id.btn_query).performClick();
		return Host.follow();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Expects an even count of alternating view id and text; each pair sets one field.
	 */
	private static void fill(Activity a, Object... idAndText) {
		for (int i = 0; i < idAndText.length; i += 2) {
			((TextView) a.findViewById((Integer) idAndText[i])).setText((String) idAndText[i + 1]);
		}
	}

	/** Sets each case's fields, saves and waits for the case's message; the form stays. */
	private static void saveSays(Activity form, Object[][] cases) {
		for (Object[] c : cases) {
			// copyOf drops the last element, the expected message, leaving only the pairs for
			// fill.
			fill(form, Arrays.copyOf(c, c.length - 1));
			form.findViewById(R.id.btn_save).performClick();
			Shop.toast((String) c[c.length - 1]);
			assertFalse(form.isFinishing());
		}
	}

	/** Opens a pick-list from its arrow and chooses an entry of the local dictionary. */
	private static void pick(Activity form, int arrow, int position, int field, String expected) {
		form.findViewById(arrow).performClick();
		// The pick-list is a PopupWindow whose ListView is tapped at the position; choosing closes
		// it.
		PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = pw.getContentView().findViewById(R.id.list);
		options.performItemClick(null, position, position);
		assertEquals(expected, text(form, field));
		assertFalse(pw.isShowing());
	}

	/** A real picture file of that width (3:4). */
	private static File picture(File file, int width) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The height is width*3/4 with integer division: 64 gives 48, 128 gives 96.
			Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Taps a photo view, chooses the camera and hands back the photo it took. */
	private static void camera(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		cameraChosen(a);
	}

	private static void cameraChosen(Activity a) throws Exception {
		// Item 1 of the source dialog is the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = Host.nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries no data, so the photo is written to the EXTRA_OUTPUT path
		// before answering.
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 64);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Taps a photo view, chooses the gallery and hands back a picture file. */
	private static File gallery(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent chooser = Host.nextStarted();
		// The gallery is asked through a chooser, and the answer carries the file's Uri.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		File f = picture(File.createTempFile("gallery", ".jpg", RuntimeEnvironment.getApplication().getCacheDir()), 128);
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		return f;
	}

	/** Taps an item photo and chooses an action (0 preview, 1 replace, 2 delete). */
	private static void photo(GridView photos, int position, int action) {
		photos.performItemClick(null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
	}

	/** ImagShowActivity opened with that intent shows a picture of that width. */
	private static void shows(Intent intent, int width) {
		assertEquals(ImagShowActivity.class.getName(), intent.getComponent().getClassName());
		ImageView zoom = Host.<ImagShowActivity>start(intent).findViewById(R.id.zoom_image_view);
		Host.waitUntil(() -> zoom.getVisibility() == View.VISIBLE, 15000);
		// Compares the decoded bitmap's width, which shows the size the viewer used.
		assertEquals(width, ((BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth());
	}

	/**
	 * Two item photos (camera, gallery; the second previewed, then replaced by the camera), the seller with his photo;
	 * Add opens the list. Returns the record the service kept.
	 */
	private Map<String, String> add(Activity form, String kind, Class<? extends Activity> list) throws Exception {
		camera(form, R.id.ic_camera);
		// The same add button is used again; this time the gallery adds the second photo.
		File second = gallery(form, R.id.ic_camera);
		GridView photos = form.findViewById(R.id.gv_view);
		photo(photos, 1, 0);
		Intent preview = Host.nextStarted();
		assertEquals(ImagShowActivity.class.getName(), preview.getComponent().getClassName());
		// Preview opens the viewer with the second photo's file path.
		assertEquals(second.getPath(), preview.getStringExtra("path"));
		photo(photos, 1, 1);
		cameraChosen(form);
		// Replacing keeps two photos.
		assertEquals(2, photos.getAdapter().getCount());
		// The grid item is a Bitmap 16 wide, from the 64-wide camera photo that replaced the
		// gallery picture.
		assertEquals(16, ((Bitmap) photos.getAdapter().getItem(1)).getWidth());
		fill(form, R.id.et_sell_name, "赵刚", R.id.et_sell_sfz, SELLER_ID, R.id.et_sell_lxdh, "13600001234", R.id.et_sell_xzz, "南宁市青秀区长湖路6号");
		camera(form, R.id.iv_sell_null);
		form.findViewById(R.id.btn_save).performClick();
		next = Shop.started();
		assertEquals(list.getName(), next.getComponent().getClassName());
		assertTrue(form.isFinishing());
		synchronized (Host.server().store()) {
			Map<String, String> r = null;
			// Of all records of this kind, keeps the one with the highest numeric RecordID, the
			// record just added.
			for (Map<String, String> x : Host.server().store().all("record", "Kind", kind)) {
				if (r == null || Integer.parseInt(x.get("RecordID")) > Integer.parseInt(r.get("RecordID"))) {
					r = x;
				}
			}
			// The id serves both for cleanup and for correct, which looks up the last added id.
			added.add(r.get("RecordID"));
			assertEquals("SH001 李明 赵刚 " + SELLER_ID + " 13600001234 南宁市青秀区长湖路6号", r.get("Shop") + " " + r.get("InputerName") + " "
					+ r.get("SellerName") + " " + r.get("IDCard") + " " + r.get("Phone") + " " + r.get("Address"));
			assertPhotos(r, 2);
			// Returns a copy, so later changes in the store do not alter what the caller asserts
			// on.
			return new HashMap<>(r);
		}
	}

	/** The record has that many item photos and a seller photo, all kept by the service. */
	private static void assertPhotos(Map<String, String> r, int items) {
		// Slots 0 to 2 hold item photos and slot 3 the seller photo.
		String[] slots = {"PhotoPath", "PhotoPath1", "PhotoPath2", "PhotoPath3"};
		for (int i = 0; i < 4; i++) {
			String p = r.get(slots[i]);
			// A slot is filled when i < items or it is the seller slot; with items 2, PhotoPath,
			// PhotoPath1 and PhotoPath3 are set and PhotoPath2 is empty.
			assertEquals(slots[i], i < items || i == 3, !p.isEmpty());
			// Every filled slot has a stored file under /zkcm/, and an empty slot has none.
			assertEquals(slots[i], !p.isEmpty(), Host.server().store().files.containsKey("/zkcm/" + p));
		}
	}

	/** The names of a list's rows. */
	private static List<Object> names(Activity list) {
		JungleListView lv = list.findViewById(R.id.lv_list);
		List<Object> out = new ArrayList<>();
		// Skips header and footer views, so only data rows are read.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			out.add(((Map<?, ?>) lv.getItemAtPosition(i)).get("name"));
		}
		return out;
	}

	/** Taps a row of a list and waits for the detail's photos. */
	private static Activity open(Activity list, int row, Class<? extends Activity> detailClass, int photos) {
		JungleListView lv = list.findViewById(R.id.lv_list);
		// The position passed is offset by the header count, since the ListView counts headers in
		// its positions.
		lv.performItemClick(null, row + lv.getHeaderViewsCount(), row);
		Activity detail = Host.follow();
		assertEquals(detailClass, detail.getClass());
		GridView grid = detail.findViewById(R.id.gv_view);
		Host.waitUntil(() -> grid.getAdapter().getCount() == photos, 15000);
		return detail;
	}

	/** Opens the list the save asked for: the new record is the first row of several; opens it. */
	private Activity browse(String name, Class<? extends Activity> detailClass) {
		Activity list = Host.start(next);
		// Waits for at least two rows with the new name first, which shows newest-first order; the
		// detail then has both photos.
		Host.waitUntil(() -> names(list).size() >= 2 && name.equals(names(list).get(0)), 15000);
		Activity detail = open(list, 0, detailClass, 2);
		assertTrue(Host.texts(detail).containsAll(List.of(name, "赵刚", SELLER_ID)));
		return detail;
	}

	/** The detail's update button reopens the form with the record and its photos; one photo deleted, a field changed, Update. */
	private Map<String, String> correct(Activity detail, int field, String value, Class<? extends Activity> list) {
		detail.findViewById(R.id.btn_update).performClick();
		Activity edit = Host.follow();
		GridView photos = edit.findViewById(R.id.gv_view);
		Host.waitUntil(() -> photos.getAdapter().getCount() == 2, 15000);
		assertEquals("赵刚", text(edit, R.id.et_sell_name));
		// Action 2 deletes the first photo, leaving one.
		photo(photos, 0, 2);
		assertEquals(1, photos.getAdapter().getCount());
		fill(edit, field, value);
		edit.findViewById(R.id.btn_save).performClick();
		assertEquals(list.getName(), Shop.started().getComponent().getClassName());
		synchronized (Host.server().store()) {
			// The record is found by the last id that add stored, and it now has one item photo
			// plus the seller photo.
			Map<String, String> r = Host.server().store().find("record", "RecordID", added.get(added.size() - 1));
			assertPhotos(r, 1);
			return new HashMap<>(r);
		}
	}
}
