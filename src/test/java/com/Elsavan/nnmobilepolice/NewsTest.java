/*
 * Covers the news columns: paging a column, opening an article and refreshing it after the
 * server's copy changes, and the hub rows with the columns they open. It also covers offline
 * behaviour, where a cached article still shows while an uncached one or a column shows the
 * network panel. column waits until a list holds a given number of data rows, using
 * LostAndFoundTest.rows, and article builds the intent that opens an article by IGUID.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.InfoDetailActivity;
import com.Elsavan.nnmobilepolice.activity.InfoJwzxActivity;
import com.Elsavan.nnmobilepolice.activity.ListActivity;
import com.Elsavan.nnmobilepolice.activity.MoreFwActivity;
import com.Elsavan.nnmobilepolice.activity.PoliceWorkListActivity;
import com.Elsavan.nnmobilepolice.activity.ZswrlListActivity;
import com.Elsavan.nnmobilepolice.model.PoliceWorkModel;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A news column page by page, an article, its refresh; the hubs; offline, cache or the network panel. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Module id of the column that the services screen opens, which the hub's first row also
	 * sends.
	 */
	private static final String JFGG = "9999d843-6195-43f4-8ccb-0a223ecc8a02";

	private static ListView column(Activity list, int rows) {
		ListView lv = list.findViewById(R.id.jlv_police_work);
		// Rows arrive asynchronously, so up to ten seconds are allowed.
		Host.waitUntil(() -> LostAndFoundTest.rows(lv) == rows, 10000);
		return lv;
	}

	private static Intent article(String iguid) {
		return new Intent(RuntimeEnvironment.getApplication(), InfoDetailActivity.class).putExtra("IGUID", iguid);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void readsAColumnPageByPageAndOpensAnArticle() {
		Host.server();
		Host.start(MoreFwActivity.class).findViewById(R.id.lin_jfgg).performClick();
		Activity list = Host.follow();
		assertEquals(PoliceWorkListActivity.class, list.getClass());
		assertEquals("剑锋公告", Host.title(list));
		ListView lv = column(list, 10);
		// Ten rows, then twelve after one pull; a second pull only toasts that there is no more.
		Host.pullUp(lv);
		column(list, 12);
		Host.pullUp(lv);
		assertEquals("没有更多信息了", ShadowToast.getTextOfLatestToast());

		// Position 1 is the first data row, behind the list's header.
		Host.tapRow(lv, 1);
		Activity detail = Host.follow();
		assertEquals(InfoDetailActivity.class, detail.getClass());
		Host.waitUntil(() -> text(detail, R.id.info_detail_title).length() > 0, 10000);
		assertEquals("关于开展冬季治安巡防工作的通告", text(detail, R.id.info_detail_title));
		assertEquals("2026/12/15 09:00:00", text(detail, R.id.info_detail_time));
		assertEquals("南宁市公安局", text(detail, R.id.info_detail_ly));
		WebView web = detail.findViewById(R.id.info_detail_intro);
		// The article body is loaded as HTML data and keeps the picture as a full server address.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data
				.contains("<img src=\"http://127.0.0.1:18080/upload/news/1001.jpg\"/>"));

		// the refresh icon asks the server again (the article was edited there meanwhile)
		Map<String, String> row;
		// The server's row is edited under the store's lock, and the finally block puts the old
		// title back so other tests see the seed data.
		synchronized (Host.server().store()) {
			row = Host.server().store().find("news", "IGUID", "1001");
			row.put("Title", "关于开展冬季治安巡防工作的通告（更新）");
		}
		try {
			// The refresh icon sits in the action bar's custom view; the new title shows once the
			// screen has asked the server again.
			detail.getActionBar().getCustomView().findViewById(R.id.ll_toolbar_right).performClick();
			Host.waitUntil(() -> text(detail, R.id.info_detail_title).endsWith("（更新）"), 10000);
		} finally {
			synchronized (Host.server().store()) {
				row.put("Title", "关于开展冬季治安巡防工作的通告");
			}
		}
	}

	@Test
	public void hubsOpenTheirColumns() {
		Host.server();
		Activity hub = Host.start(InfoJwzxActivity.class);
		// Each entry names a hub row, the screen it must start and the moduleid extra it must
		// send; the intents are only checked, not started.
		Object[][] rows = {{R.id.infojfzx_rlgayw, PoliceWorkListActivity.class, JFGG},
				{R.id.infojfzx_rlaqff, PoliceWorkListActivity.class, "04ca419c-9c51-4613-998a-ec99bfc840f2"},
				{R.id.infojfzx_rlxctj, PoliceWorkListActivity.class, "e43d396b-c8bd-4b9d-8e94-240af629afc5"},
				{R.id.infojfzx_rlxxfb, PoliceWorkListActivity.class, "7c7c3cc5-f89d-4bca-9eda-d74a8398b01e"},
				{R.id.infojfzx_rlgafg, PoliceWorkListActivity.class, "9f666f6d-d07d-4945-a4ca-11fbf93b021d"},
				{R.id.infojfzx_rljjtb, PoliceWorkListActivity.class, "06c3d272-56ab-42f0-959d-55378e84c0a7"},
				{R.id.infojfzx_rlxctb, ZswrlListActivity.class, "10176"}, {R.id.infojfzx_zwrl, ZswrlListActivity.class, "10176"}};
		for (Object[] r : rows) {
			hub.findViewById((Integer) r[0]).performClick();
			Intent next = Host.nextStarted();
			assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
			assertEquals(r[2], next.getStringExtra("moduleid"));
		}
		// One hub row is followed for real: its column is titled from the module and holds two
		// rows.
		hub.findViewById(R.id.infojfzx_rlaqff).performClick();
		Activity nnjx = Host.follow();
		assertEquals("南宁警讯", Host.title(nnjx));
		column(nnjx, 2);

		// the test version of the list shows the first page of 剑锋公告, the first row with its own source address
		ListView page = column(Host.start(ListActivity.class), 10);
		assertEquals("", ((PoliceWorkModel) page.getAdapter().getItem(1)).getSourceUrl());
	}

	@Test
	public void offlineACachedArticleShowsElseTheNetworkPanel() {
		Host.server();
		// Opening the article online leaves a copy on the device, so offline it still shows, while
		// article 1003, never opened, shows the network panel.
		Activity online = Host.start(article("1002"));
		Host.waitUntil(() -> text(online, R.id.info_detail_title).length() > 0, 10000);
		Host.offline();

		Activity cached = Host.start(article("1002"));
		assertEquals("南宁警方破获一起电信诈骗案", text(cached, R.id.info_detail_title));
		Activity uncached = Host.start(article("1003"));
		assertEquals(View.VISIBLE, uncached.findViewById(R.id.rl_network).getVisibility());

		// Offline, this column shows the network panel in place of the list, and its retry icon
		// only toasts the connection failure.
		Activity list = Host.start(new Intent(RuntimeEnvironment.getApplication(), PoliceWorkListActivity.class)
				.putExtra("moduleid", JFGG));
		assertEquals(View.VISIBLE, list.findViewById(R.id.rl_network).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.jlv_police_work).getVisibility());
		list.findViewById(R.id.iv_noCLine).performClick();
		assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}
}
