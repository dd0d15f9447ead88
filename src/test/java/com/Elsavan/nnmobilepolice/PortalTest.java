package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.MoreFwActivity;
import com.Elsavan.nnmobilepolice.activity.WeiboDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** P28: the online service portal opens signed in, from home and from "more services". */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

	private static final String URL = "http://127.0.0.1:18080/wsfz/index.html"
			+ "?username=45010319850101123X&password=E10ADC3949BA59ABBE56E057F20F883E";

	@Test
	public void thePortalOpensSignedIn() throws Exception {
		// not signed in, the row is a login gate
		Account.home();
		Host.start(MoreFwActivity.class).findViewById(R.id.lin_wsfz).performClick();
		assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

		MainActivity home = Account.signedIn("45010319850101123x", "123456");
		home.findViewById(R.id.main_wsfz).performClick();
		WeiboDetailActivity portal = Host.follow();
		assertTrue(Host.texts(portal).contains("网上分局"));
		WebView web = (WebView) portal.findViewById(R.id.wv_weibo_detail);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());

		Host.start(MoreFwActivity.class).findViewById(R.id.lin_wsfz).performClick();
		Intent next = Host.nextStarted();
		assertEquals(URL, next.getStringExtra("wburl"));

		try (InputStream in = new URL(URL).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("李明，您好"));
		}
	}
}
