/*
 * Opens the lost-and-found list from the home screen, pages through its notices, and opens one
 * notice and then its picture. It also checks that a later offline start still shows the rows
 * loaded before. openList does the shared navigation and waits for the first page of ten rows.
 * rows counts only the data rows and is reused by the other test classes.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.InfoSwzlDetailActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.ShowImageActivity;
import com.Elsavan.nnmobilepolice.activity.ZswrlListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Lost and found, its pages, a notice's detail and picture; offline, the rows cached before. */
@RunWith(RobolectricTestRunner.class)
public class LostAndFoundTest {

	/**
	 * The list's adapter is wrapped in a HeaderViewListAdapter, so counting the wrapped adapter
	 * leaves the header and footer views out of the count.
	 */
	static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private static ListView openList() {
		Host.server();
		Activity home = Host.start(MainActivity.class);
		// Empties the queue of screens started so far, so that the follow below takes the screen
		// the lost-and-found tile opens.
		while (Host.nextStarted() != null) { // whatever home opened by itself
		}
		home.findViewById(R.id.main_swzl).performClick();
		Activity list = Host.follow();
		assertEquals(ZswrlListActivity.class, list.getClass());
		assertEquals("失物招领", Host.title(list));
		ListView lv = list.findViewById(R.id.jlv_police_work);
		// Rows load asynchronously; the first page holds ten, and up to ten seconds are allowed.
		Host.waitUntil(() -> rows(lv) == 10, 10000);
		return lv;
	}

	@Test
	public void pagesTheNoticesAndOpensOneWithItsPicture() {
		ListView lv = openList();
		// the next page holds the last two unclaimed notices; then there is no more
		Host.pullUp(lv);
		// 10 + 2 = 12 rows; the second pull finds nothing more, so it only toasts and the count
		// stays at 12.
		Host.waitUntil(() -> rows(lv) == 12, 10000);
		Host.pullUp(lv);
		assertEquals("没有更多信息了", ShadowToast.getTextOfLatestToast());
		assertEquals(12, rows(lv));

		Host.tapRow(lv, 1);
		Activity detail = Host.follow();
		assertEquals(InfoSwzlDetailActivity.class, detail.getClass());
		TextView title = detail.findViewById(R.id.swzl_txt_title);
		// The detail screen fills its fields after its own load, so the title is awaited before
		// any field is read.
		Host.waitUntil(() -> title.getText().length() > 0, 10000);
		assertEquals("黑色钱包（内有银行卡）", title.getText().toString());
		assertEquals("失物", text(detail, R.id.swzl_txt_type));
		assertEquals("2026-12-13", text(detail, R.id.swzl_txt_inputtime));
		assertEquals("朝阳派出所", text(detail, R.id.swzl_txt_unit));
		assertEquals("朝阳广场拾获，内有银行卡两张。", text(detail, R.id.swzl_txt_more));
		assertEquals("0771-2601110", text(detail, R.id.swzl_txt_phone));
		assertEquals("群众送交", text(detail, R.id.swzl_txt_source));

		// Tapping the picture opens the image viewer, which gets the address through the URL extra
		// and loads the drawable asynchronously.
		detail.findViewById(R.id.swzl_computer_zp).performClick();
		Activity image = Host.follow();
		assertEquals(ShowImageActivity.class, image.getClass());
		assertEquals("http://127.0.0.1:18080/upload/swzl/501.jpg", image.getIntent().getStringExtra("URL"));
		ImageView zoom = image.findViewById(R.id.zoom_image_view);
		Host.waitUntil(() -> zoom.getDrawable() != null, 10000);
	}

	@Test
	public void offlineTheRowsShownBeforeStay() {
		openList();
		Host.offline();
		// The list is restarted directly with module id 10176, the one the hub rows also send;
		// offline it must show the ten rows cached by openList and keep the network panel hidden.
		Activity again = Host.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				ZswrlListActivity.class).putExtra("moduleid", "10176"));
		ListView lv = again.findViewById(R.id.jlv_police_work);
		assertEquals(10, rows(lv));
		assertEquals(View.GONE, again.findViewById(R.id.rl_network).getVisibility());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
