/*
 * Walks the screens a user reaches from home. The first test runs a first launch through splash
 * and guide, taps each tile and follows the intent it fires. It then logs in, reopens home from
 * the menu grid and checks the banner pages and newest news. The second test taps menu-grid
 * positions on the about screen and checks the double Back exit on home. opens() and menu() click
 * a view or grid item, and Host.follow() starts whatever the app asked for.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.CmcxActivity;
import com.Elsavan.nnmobilepolice.activity.HycxActivity;
import com.Elsavan.nnmobilepolice.activity.InfoDetailActivity;
import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.MoreFwActivity;
import com.Elsavan.nnmobilepolice.activity.PoliceWorkListActivity;
import com.Elsavan.nnmobilepolice.activity.ToFeedBackActivity;
import com.Elsavan.nnmobilepolice.activity.ToGyActivity;
import com.Elsavan.nnmobilepolice.activity.ZswrlListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/** The home screen, the "more services" grid and the menu-key grid menu of every screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void tilesOpenTheirScreensAndALoggedInHomeShowsTheBannerAndTheNewestNews() {
		// Starts the shared server before the app can contact it.
		Host.server();
		// Clears static state left by earlier tests in the same JVM, so the app starts as a fresh
		// process.
		Host.newProcess();
		Host.launch();
		// Lets the splash delay run out; on a first launch the next screen is the guide.
		Host.idle(3500);
		Activity guide = Host.follow();
		guide.findViewById(R.id.btn_guide_start).performClick();
		MainActivity home = Host.follow();

		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_login).getVisibility());
		assertEquals(LoginActivity.class, opens(home, R.id.main_crjyy).getClass()); // needs a login
		assertEquals(CmcxActivity.class, opens(home, R.id.main_cmcx).getClass());
		Activity lost = opens(home, R.id.main_swzl);
		assertEquals(ZswrlListActivity.class, lost.getClass());
		// The moduleid extra tells the list screen which module to load.
		assertEquals("10176", lost.getIntent().getStringExtra("moduleid"));
		MoreFwActivity more = (MoreFwActivity) opens(home, R.id.main_more);
		assertEquals(HycxActivity.class, opens(more, R.id.lin_hycx).getClass());
		Activity column = opens(more, R.id.lin_jfgg);
		assertEquals(PoliceWorkListActivity.class, column.getClass());
		// The 更多服务 column passes its own module id.
		assertEquals("9999d843-6195-43f4-8ccb-0a223ecc8a02", column.getIntent().getStringExtra("moduleid"));
		assertEquals(LoginActivity.class, opens(more, R.id.lin_bszn).getClass());

		// logged in with a station: the banner replaces the prompt; the news pushed to home shows the newest
		Host.logIn("45010319850101123X", "123456", false);
		// Grid position 0 opens home again, and the new instance reads the logged-in user when it
		// is created.
		menu(home, 0);
		MainActivity again = Host.follow();
		assertEquals(View.GONE, again.findViewById(R.id.rel_no_login).getVisibility());
		ViewPager banner = (ViewPager) again.findViewById(R.id.vp_pager);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// the station card shows the user's station; the other pages open their screens
		Set<View> shown = new HashSet<View>();
		// A ViewPager keeps only the pages near the current one as children, so the loop steps
		// through every index and gathers each child seen. The HashSet drops views met at more
		// than one position.
		for (int i = 0; i < banner.getAdapter().getCount(); i++) {
			banner.setCurrentItem(i, false);
			for (int c = 0; c < banner.getChildCount(); c++) {
				shown.add(banner.getChildAt(c));
			}
		}
		// The TreeSet sorts the names so the expected string has a fixed order; the Latin class
		// names come before the Chinese card text.
		Set<String> pages = new TreeSet<String>();
		for (View page : shown) {
			// Pages with a click listener are opened and named by their activity class. The page
			// without one is the station card, so its station text is read instead.
			pages.add(page.hasOnClickListeners() ? opens(page).getClass().getSimpleName()
					: ((TextView) page.findViewById(R.id.tv_pcs)).getText().toString());
		}
		assertEquals("[CrjyyActivity, JtwfcxActivity, 新竹派出所为您服务]", pages.toString());
		TextView title = (TextView) again.findViewById(R.id.tv_new_title);
		// The news arrives in the background, so the title is polled for up to 20 s.
		Host.waitUntil(() -> "市公安局召开年终新闻发布会".equals(title.getText().toString()), 20000);
		again.findViewById(R.id.lin_new).performClick();
		Activity article = Host.follow();
		assertEquals(InfoDetailActivity.class, article.getClass());
		Host.waitUntil(() -> Host.texts(article).contains("市公安局召开年终新闻发布会"), 10000);
	}

	@Test
	public void menuKeyGridAndBackTwiceToExit() {
		Host.server();
		Host.newProcess();
		Host.launch();
		Activity about = Host.start(ToGyActivity.class);
		// Grid positions 0, 4 and 6 are checked by the activity class each one starts.
		assertEquals(MainActivity.class, menuOpens(about, 0).getClass());
		assertEquals(ToFeedBackActivity.class, menuOpens(about, 4).getClass());
		assertEquals(ToGyActivity.class, menuOpens(about, 6).getClass());

		menu(about, 2); // the stand-in serves version 2, the app is 1
		Host.waitUntil(() -> Host.texts(ShadowDialog.getLatestDialog()).contains("立即更新"), 10000);

		// Position 3 runs the network check; while online its dialog reports a working connection.
		menu(about, 3);
		assertTrue(Host.texts(ShadowDialog.getLatestDialog()).contains("网络连接正常"));
		Host.offline();
		menu(about, 3);
		// Offline, the dialog offers 设置; idle(1) lets the click's posted work run.
		Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置");
		Host.idle(1);
		// The settings screen is not part of the app, so only the action of the request is checked
		// and nothing is started.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Host.nextStarted().getAction());

		menu(about, 5); // nobody logged in: asked to log in first
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(Host.texts(ask).contains("您还没有登录，是否现在登录？"));
		Host.click(ask.getWindow().getDecorView(), about.getString(R.string.ok));
		// The login request is compared by class name without starting it.
		assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

		menu(about, 7);
		assertTrue(about.isFinishing());
		// ShadowProcess only records the kill; the JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// home: Back once warns, Back again within two seconds exits
		ShadowProcess.clearKilledProcesses();
		MainActivity home = Host.start(MainActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(!ShadowProcess.wasKilled(Process.myPid()) && !home.isFinishing());
		// Advances the looper clock by one second, which keeps the second press inside the exit
		// window.
		Host.idle(1000);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** Clicks a view and starts the screen the app asked for. */
	private static Activity opens(Activity screen, int id) {
		return opens(screen.findViewById(id));
	}

	private static Activity opens(View view) {
		view.performClick();
		// Fails when the click started no activity.
		return Host.follow();
	}

	/** The menu key, then the grid item at the position. */
	private static void menu(Activity screen, int position) {
		// The menu key makes the screen show a dialog holding the grid. The item is clicked with
		// no view, using the position as both position and id.
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		grid.performItemClick(null, position, position);
	}

	private static Activity menuOpens(Activity screen, int position) {
		menu(screen, position);
		return Host.follow();
	}
}
