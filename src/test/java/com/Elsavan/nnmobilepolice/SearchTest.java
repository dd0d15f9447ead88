/*
 * Checks the article search screen against the test server. search types a keyword and taps the
 * search button. The tests then wait for the list to fill, tap a row and read the Intent it
 * starts. A fresh SearchActivity afterwards shows the keyword history in its autocomplete adapter,
 * with the latest keyword first.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.InfoDetailActivity;
import com.Elsavan.nnmobilepolice.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search by keyword, open a match, the keyword history; an empty keyword; no match. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static void search(Activity screen, String keyword) {
		((TextView) screen.findViewById(R.id.actv_search_content)).setText(keyword);
		screen.findViewById(R.id.btn_search).performClick();
	}

	@Test
	public void findsArticlesByKeywordOpensOneAndKeepsTheKeyword() {
		Host.server();
		Activity screen = Host.start(SearchActivity.class);
		search(screen, "");
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

		search(screen, "诈骗");
		ListView lv = screen.findViewById(R.id.listview_search);
		// The row count for this keyword is four, counted by LostAndFoundTest.rows.
		Host.waitUntil(() -> LostAndFoundTest.rows(lv) == 4, 10000);
		// Row 1 starts the detail screen with that article's IGUID and Title as extras.
		Host.tapRow(lv, 1);
		Intent open = Host.nextStarted();
		assertEquals(InfoDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1002", open.getStringExtra("IGUID"));
		assertEquals("南宁警方破获一起电信诈骗案", open.getStringExtra("Title"));

		// a second keyword starts again at its first page, with only its own matches
		search(screen, "盗窃");
		// The list now holds only the two rows for this keyword, not the earlier four.
		Host.waitUntil(() -> LostAndFoundTest.rows(lv) == 2, 10000);
		Host.tapRow(lv, 1);
		assertEquals("2001", Host.nextStarted().getStringExtra("IGUID"));

		// The history outlives the screen: a new instance lists 盗窃 before 诈骗, so the later keyword
		// comes first.
		AutoCompleteTextView again = Host.start(SearchActivity.class).findViewById(R.id.actv_search_content);
		assertEquals("盗窃", again.getAdapter().getItem(0));
		assertEquals("诈骗", again.getAdapter().getItem(1));
	}

	@Test
	public void noMatchSaysSo() {
		Host.server();
		Activity screen = Host.start(SearchActivity.class);
		search(screen, "没有这个词");
		// With no match, a dialog titled 信息搜索 with the no-more text appears instead of list rows.
		Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& Host.texts(ShadowDialog.getLatestDialog()).contains("没有更多信息了"), 10000);
		assertTrue(Host.texts(ShadowDialog.getLatestDialog()).contains("信息搜索"));
	}
}
