package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.MainMenuActivity;
import com.Elsavan.nnmobilepolice.activity.MessageActivity;
import com.Elsavan.nnmobilepolice.activity.MoreActivity;
import com.Elsavan.nnmobilepolice.activity.SearchActivity;
import com.Elsavan.nnmobilepolice.bll.GetAdvice;
import com.Elsavan.nnmobilepolice.bll.GetMessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The tab host the host starts: four tabs, and the unread badge its timer keeps. */
@RunWith(RobolectricTestRunner.class)
public class TabHostTest {

	@Test
	public void tabsOpenTheirScreensAndTheTimerFillsTheBadgeOnceSomeoneLogsIn() {
		Host.server();
		Host.newProcess();
		Host.launch();
		ActivityController<MainMenuActivity> first = Robolectric.buildActivity(MainMenuActivity.class).setup();
		MainMenuActivity tabs = first.get();
		// a tab's child activity has no action bar: each tab still opens its screen
		MainActivity home = Host.startTab(tabs, "home");
		assertEquals(SearchActivity.class, Host.startTab(tabs, "search").getClass());
		assertEquals(MessageActivity.class, Host.startTab(tabs, "news").getClass());
		assertEquals(MoreActivity.class, Host.startTab(tabs, "more").getClass());

		// nobody logged in: the timer ticks but counts nothing
		TextView badge = badge(tabs);
		long tick = System.currentTimeMillis() + 6000;
		Host.waitUntil(() -> System.currentTimeMillis() > tick, 10000);
		assertEquals(View.GONE, badge.getVisibility());

		home.findViewById(R.id.login_image_buttom).performClick();
		assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		Host.logIn("45010319850101123X", "123456", false);
		// the splash opened the socket and every later SocketClient clears its flag, so the timer
		// asks the web service (GetSocketCount, GetSocketList) and stores the answers locally
		Host.waitUntil(() -> badge.getVisibility() == View.VISIBLE, 20000);
		assertEquals("4", badge.getText().toString());
		assertEquals(3, new GetMessageContent(tabs).GetList().size());

		// made again (a rotation, say): the new tab host finds the user too, the old one's timer stops
		TextView again = badge(Host.start(MainMenuActivity.class));
		first.pause().stop().destroy();
		badge.setText("");
		Host.waitUntil(() -> again.getVisibility() == View.VISIBLE && "4".equals(again.getText().toString()), 20000);
		long later = System.currentTimeMillis() + 6000;
		Host.waitUntil(() -> System.currentTimeMillis() > later, 10000);
		assertEquals("", badge.getText().toString());
		assertEquals("身份证丢失如何补办", new GetAdvice(tabs).GetList().get(0).getTitle());
		// and once per process it checked for an update: the stand-in serves a newer version
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> Host.texts(d).contains("立即更新")));
	}

	private static TextView badge(MainMenuActivity tabs) {
		return (TextView) shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("news")).getIndicatorAsView()
				.findViewById(R.id.txtCount);
	}
}
