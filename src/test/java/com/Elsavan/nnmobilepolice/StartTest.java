package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Elsavan.nnmobilepolice.activity.GoingActivity;
import com.Elsavan.nnmobilepolice.activity.GuideActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P1: the app's start as the host runs it; prints each screen reached. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunOpensTheGuideAndLaterRunsOpenHome() {
		Activity splash = Host.launch();
		System.out.println(Host.describe(splash));
		assertEquals(GoingActivity.class, splash.getClass());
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

		Activity again = Host.launch();
		Host.idle(3500);
		Activity next = Host.follow();
		System.out.println(Host.describe(next));
		assertEquals(MainActivity.class, next.getClass());
		assertEquals(GoingActivity.class, again.getClass());
	}
}
