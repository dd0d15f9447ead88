/*
 * Runs the app's start as the host does. Host.launch opens the splash, Host.idle lets its delay
 * pass, and Host.follow gives the screen the splash opened; each screen is printed with
 * Host.describe. The first test shows the guide appears only until its start button is pressed.
 * The second starts new processes to show that a login carries over only when remembered, and that
 * a restored login also starts MessageService.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.Elsavan.nnmobilepolice.activity.GoingActivity;
import com.Elsavan.nnmobilepolice.activity.GuideActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.service.MessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start as the host runs it; prints each screen reached. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunOpensTheGuideAndLaterRunsOpenHome() {
		Activity splash = Host.launch();
		System.out.println(Host.describe(splash));
		assertEquals(GoingActivity.class, splash.getClass());
		// 3500 ms covers the splash delay, after which the splash has finished itself.
		Host.idle(3500);
		assertTrue(splash.isFinishing());
		Activity guide = Host.follow();
		System.out.println(Host.describe(guide));
		assertEquals(GuideActivity.class, guide.getClass());

		// the guide's way out stores that it was seen and opens home
		guide.findViewById(R.id.btn_guide_start).performClick();
		Activity home = Host.follow();
		System.out.println(Host.describe(home));
		assertEquals(MainActivity.class, home.getClass());

		// A second launch in the same test skips the guide and goes straight home, because the
		// guide was marked as seen.
		Activity again = Host.launch();
		Host.idle(3500);
		Activity next = Host.follow();
		System.out.println(Host.describe(next));
		assertEquals(MainActivity.class, next.getClass());
		assertEquals(GoingActivity.class, again.getClass());
	}

	@Test
	public void onlyARememberedLoginIsRestoredAtTheNextStart() {
		Host.server();
		// Each newProcess before a launch makes that launch start as a new process.
		Host.newProcess();
		Host.launch();
		Host.logIn("45010319850101123X", "123456", false);
		Host.newProcess();
		Host.launch();
		// A login made with remember set to false is gone after the restart.
		assertNull(MyContant.CurrentUser);

		Host.logIn("45010319850101123X", "123456", true);
		Host.newProcess();
		// Earlier services are cleared so that the next started service is the one this launch
		// started.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		Host.launch();
		assertEquals("李明", MyContant.CurrentUser.getUSERNAME());
		assertEquals(MessageService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
