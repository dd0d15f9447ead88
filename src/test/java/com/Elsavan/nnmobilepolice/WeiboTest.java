/*
 * Checks the police microblog list reached from the more-services screen. It waits for the
 * expandable list's adapter, expects four groups, and opens the first child of group 1. It then
 * checks the detail page's title and the address last loaded into its WebView. A child of group 3
 * that has no account only raises a toast.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.Elsavan.nnmobilepolice.activity.MoreFwActivity;
import com.Elsavan.nnmobilepolice.activity.WeiBoNewListActivity;
import com.Elsavan.nnmobilepolice.activity.WeiboDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The police Weibo accounts of assets/weibolist.xml; one opens on its page, a missing page says so. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {

	@Test
	public void listsTheAccountsAndOpensOnesPage() {
		Host.start(MoreFwActivity.class).findViewById(R.id.lin_gawb).performClick();
		Activity list = Host.follow();
		assertEquals(WeiBoNewListActivity.class, list.getClass());
		assertEquals("公安微博", Host.title(list));
		ExpandableListView accounts = list.findViewById(R.id.epl_weibolist);
		// The adapter is set only after the list loads, so reading it before this wait could give
		// null.
		Host.waitUntil(() -> accounts.getExpandableListAdapter() != null, 10000);
		ExpandableListAdapter adapter = accounts.getExpandableListAdapter();
		// Group 1 is then looked up by position, so the order of the groups matters.
		assertEquals(4, adapter.getGroupCount());
		assertEquals("南宁交警", adapter.getGroup(1));

		accounts.expandGroup(1);
		// getChildView builds the row straight from the adapter, so the click reaches the row's
		// listener without scrolling or laying out the list.
		adapter.getChildView(1, 0, false, null, accounts).findViewById(R.id.tv_weibo_url).performClick();
		Activity page = Host.follow();
		assertEquals(WeiboDetailActivity.class, page.getClass());
		assertEquals("南宁交警", Host.title(page));
		WebView web = page.findViewById(R.id.wv_weibo_detail);
		assertEquals("http://127.0.0.1:18080/weibo/nnjj", shadowOf(web).getLastLoadedUrl());

		// 青秀公安分局 has no Tencent Weibo
		adapter.getChildView(3, 1, false, null, accounts).findViewById(R.id.tv_weibo_url).performClick();
		// No activity is followed here; the missing account is reported only by a toast.
		assertEquals("该单位暂未开通腾讯微博", ShadowToast.getTextOfLatestToast());
	}
}
