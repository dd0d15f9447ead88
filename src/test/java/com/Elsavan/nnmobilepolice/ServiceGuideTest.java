/*
 * Walks the service-guide screens against the test server. loaded waits until a guide list
 * screen's ListView holds the wanted rows. detail waits until any text on a guide screen contains
 * a marker string. The tests tap rows, tabs and images, then read back texts, started Intents and
 * drawables; each hop uses Host.follow to get the activity the last tap started. One test edits a
 * server row so the flow chart is missing and restores it in finally, keeping the data intact for
 * later tests. Another goes offline to check the retry icon and the end of paging.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.Elsavan.nnmobilepolice.activity.InfoBsznActivity;
import com.Elsavan.nnmobilepolice.activity.InfoBsznDetailActivity;
import com.Elsavan.nnmobilepolice.activity.InfoZaywListActivity;
import com.Elsavan.nnmobilepolice.activity.InfozxfwActivity;
import com.Elsavan.nnmobilepolice.activity.InfozxfwGuideDetailActivity;
import com.Elsavan.nnmobilepolice.activity.PoliceBusinessListActivity;
import com.Elsavan.nnmobilepolice.activity.ShowImageActivity;
import com.Elsavan.nnmobilepolice.appcode.ZoomImageView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Service guides, from the home tile through categories and sub-items to the guide. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGuideTest {

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.jlv_police_work);
	}

	/** Waits for the list of a guide list screen to hold the rows (plus its header and footer). */
	private static Activity loaded(Activity a, int rows) {
		// getCount includes the header and footer views, hence rows + 2. Using >= lets a list with
		// more rows than asked still pass.
		Host.waitUntil(() -> list(a).getAdapter().getCount() >= rows + 2, 10000);
		return a;
	}

	private static Activity detail(Activity a, String text) {
		// The texts are joined into one string, so the marker may match inside a longer view text.
		Host.waitUntil(() -> Host.texts(a).toString().contains(text), 10000);
		return a;
	}

	@Test
	public void guideThroughNestedSubItemsShowsTabsAndDials() {
		Host.server();
		Host.signIn();
		Host.home().findViewById(R.id.main_bsfw).performClick();
		Activity menu = Host.follow();
		ListView categories = (ListView) menu.findViewById(R.id.infolistView);
		// The guide menu has seven categories; item 0 opens the list checked next.
		assertEquals(7, categories.getAdapter().getCount());
		shadowOf(categories).performItemClick(0);

		Activity huzheng = loaded(Host.follow(), 4);
		List<String> rows = Host.texts(huzheng);
		assertTrue(rows.toString(), rows.containsAll(List.of("居民身份证申领", "户口迁移", "临时身份证办理", "居住证办理", "户政业务办事指南")));
		// Positions count the header as 0, so position 2 is the second guide, 户口迁移, which opens a
		// further list of sub-items.
		shadowOf(list(huzheng)).performItemClick(2);
		Activity move = loaded(Host.follow(), 2);
		assertTrue(Host.texts(move).containsAll(List.of("市内户口迁移", "市外迁入")));
		shadowOf(list(move)).performItemClick(2);
		// A second level of sub-items; position 1, its first row, opens the guide itself.
		Activity inner = loaded(Host.follow(), 1);
		shadowOf(list(inner)).performItemClick(1);

		// The guide's detail has loaded once 20 工作日 appears.
		Activity guide = detail(Host.follow(), "20 工作日");
		List<String> texts = Host.texts(guide);
		// Texts keep their line breaks, so a multi-line list of materials matches as one string.
		assertTrue(texts.toString(), texts.containsAll(List.of("投靠亲属迁入", "(QL01020201)", "户政窗口", "0 元", "迁入地派出所",
				"0771-2601110", "投靠直系亲属的人员", "工作日 9:00-17:00", "1、《中华人民共和国户口登记条例》", "1、亲属关系证明\n2、户口簿")));
		// the five tabs fold: a tap closes an open one, opening one closes the others
		Host.click(guide.getWindow().getDecorView(), "申请材料");
		// The materials tab starts open, so the first tap closes it.
		assertFalse(Host.texts(guide).contains("1、亲属关系证明\n2、户口簿"));
		Host.click(guide.getWindow().getDecorView(), "申请材料");
		texts = Host.texts(guide);
		assertTrue(texts.contains("1、亲属关系证明\n2、户口簿"));
		// Reopening materials folded the other tabs, so their texts are gone.
		assertFalse(texts.contains("户政窗口") || texts.contains("投靠直系亲属的人员"));

		Host.click(guide.getWindow().getDecorView(), "基本信息");
		// The phone field opens the dialer: an ACTION_DIAL Intent with a tel: URI built from the
		// shown number.
		guide.findViewById(R.id.tvlxdh).performClick();
		Intent dial = Host.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0771-2601110", dial.getData().toString());
	}

	@Test
	public void severalDepartmentsAskWhichOne() {
		Host.server();
		Host.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoZaywListActivity.class);
		intent.putExtra("keyValue", "1").putExtra("keyName", "户政业务");
		Activity huzheng = loaded(Host.start(intent), 4);
		// Position 3 is 临时身份证办理, which several stations handle, so a choice dialog appears instead
		// of a guide.
		shadowOf(list(huzheng)).performItemClick(3);
		Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog.getLatestDialog()).contains("朝阳派出所"), 10000);
		Dialog choice = ShadowDialog.getLatestDialog();
		assertTrue(Host.texts(choice).contains("新竹派出所"));
		// Item 1 of the dialog list is chosen before 确定. The guide that opens shows 朝阳派出所, which
		// is the entry at that position.
		shadowOf(Host.find(choice.getWindow().getDecorView(), ListView.class)).performItemClick(1);
		Host.click(choice.getWindow().getDecorView(), "确定");

		Activity guide = detail(Host.follow(), "(QL070302)");
		assertTrue(Host.texts(guide).containsAll(List.of("临时身份证办理", "朝阳派出所", "南宁市兴宁区朝阳路9号", "1 工作日")));
	}

	@Test
	public void conveniencesComeFromTheAssetAndTheFlowChartOpensFullScreen() {
		Host.server();
		Host.signIn();
		Activity menu = Host.start(InfoBsznActivity.class);
		// Position 6 is the last of the seven categories and opens PoliceBusinessListActivity
		// instead of a guide list.
		shadowOf((ListView) menu.findViewById(R.id.infolistView)).performItemClick(6);
		Activity conveniences = Host.follow();
		assertEquals(PoliceBusinessListActivity.class, conveniences.getClass());
		assertTrue(Host.texts(conveniences).containsAll(List.of("无犯罪记录证明开具", "居住证办理", "临时身份证办理", "公安便民办事指南")));
		shadowOf(list(conveniences)).performItemClick(2);

		Activity guide = Host.follow();
		assertEquals(InfoBsznDetailActivity.class, guide.getClass());
		ImageView chart = (ImageView) guide.findViewById(R.id.imgpicture);
		// The flow chart loads asynchronously; a BitmapDrawable means the image has arrived.
		Host.waitUntil(() -> chart.getDrawable() instanceof BitmapDrawable, 10000);
		assertTrue(Host.texts(guide).containsAll(List.of("居住证办理", "(QL0702)", "1、《居住证暂行条例》")));
		chart.performClick();
		Activity full = Host.follow();
		assertEquals(ShowImageActivity.class, full.getClass());
		// The full-screen viewer receives the chart's absolute URL on the local test server.
		assertEquals("http://127.0.0.1:18080/userfiles/QLML/jzz.png", full.getIntent().getStringExtra("URL"));
		ZoomImageView zoom = (ZoomImageView) full.findViewById(R.id.zoom_image_view);
		Host.waitUntil(() -> zoom.getDrawable() instanceof BitmapDrawable, 10000);
	}

	@Test
	public void hubsOpenTheSameGuides() {
		Host.server();
		Host.start(InfozxfwActivity.class).findViewById(R.id.infozxfw_rlbszn).performClick();
		assertEquals(InfoBsznActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfozxfwGuideDetailActivity.class);
		intent.putExtra("IGUID", "QL0101").putExtra("Title", "户政业务").putExtra("DTitle", "居民身份证申领");
		Activity guide = detail(Host.start(intent), "30 工作日");
		assertTrue(Host.texts(guide).toString(), Host.texts(guide).containsAll(List.of("户政业务办事指南", "居民身份证申领", "户政窗口",
				"20 元", "0771-5601110", "1、户口簿\n2、近期免冠照片")));
		ImageView thumb = (ImageView) guide.findViewById(R.id.imgpicture);
		Host.waitUntil(() -> thumb.getDrawable() instanceof BitmapDrawable, 10000);
		thumb.performClick();
		// On this hub's guide, tapping the thumbnail shows the zoomable chart in a dialog, not in
		// a new activity.
		ZoomImageView zoom = Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ZoomImageView.class);
		assertNotNull(zoom.getDrawable());

		// a flow chart the server does not hold (404): the guide shows without a picture
		Map<String, String> row;
		synchronized (Host.server().store()) {
			// The lookup holds the store's monitor. Putting into the returned row changes what the
			// server serves next, which is why the old value is restored in finally.
			row = Host.server().store().find("qlml", "QL_CODE", "QL0101");
		}
		String chart = row.put("SER_STREAM", "/sfz-2025.png");
		try {
			ImageView none = (ImageView) detail(Host.start(intent), "30 工作日").findViewById(R.id.imgpicture);
			// After the 404 the ImageView still holds a BitmapDrawable, but one with no bitmap.
			assertNull(((BitmapDrawable) none.getDrawable()).getBitmap());
		} finally {
			row.put("SER_STREAM", chart);
		}
	}

	@Test
	public void offlineListOffersARetryAndPagingStopsAtTheEnd() {
		Host.server();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved before going offline so the same network can be restored later.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		Host.offline();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoZaywListActivity.class);
		intent.putExtra("keyValue", "1").putExtra("keyName", "户政业务");
		Activity guides = Host.start(intent);
		assertTrue(Host.texts(guides).contains("网络不可用，点击图标重试"));
		guides.findViewById(R.id.iv_noCLine).performClick();
		// While offline, tapping the retry icon only gives the no_network toast.
		assertEquals(guides.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());

		// back online, the retry loads the first page; all four guides came, so pulling up loads no more
		shadowOf(cm).setActiveNetworkInfo(online);
		guides.findViewById(R.id.iv_noCLine).performClick();
		loaded(guides, 4);
		assertFalse(Host.texts(guides).contains("网络不可用，点击图标重试"));
		// All rows are already in, so pulling up ends in the no_more_info toast.
		Host.pullUp(list(guides));
		assertEquals(guides.getString(R.string.no_more_info), ShadowToast.getTextOfLatestToast());
	}
}
