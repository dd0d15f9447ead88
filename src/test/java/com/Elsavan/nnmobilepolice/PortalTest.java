/*
 * Checks that the online branch portal opens already signed in as the current user, both from the
 * home tile and from the more-services row. The portal address carries the account's ID number and
 * password digest as query parameters. The test reads that address two ways: as the WebView's last
 * loaded URL, and as the "wburl" extra on the intent the more-services row starts. It then fetches
 * the address from the local test server to see which member the page greets. The second test
 * shows that the address follows a password change and, after an offline login, the account the
 * device already holds.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.MoreActivity;
import com.Elsavan.nnmobilepolice.activity.MoreFwActivity;
import com.Elsavan.nnmobilepolice.activity.UpdataPWDActivity;
import com.Elsavan.nnmobilepolice.activity.WeiboDetailActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

/** The online service portal opens signed in, from home and from "more services". */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

	/**
	 * Expected address for the seeded main account. The ID ends in an upper-case X, and the
	 * password is in the upper-case hex digest form that the second test builds with
	 * Store.md5(...).toUpperCase().
	 */
	private static final String URL = "http://127.0.0.1:18080/wsfz/index.html"
			+ "?username=45010319850101123X&password=E1DB6F0379E148A24BE84916D1457BD0";

	@Test
	public void thePortalOpensSignedIn() throws Exception {
		// not signed in, the row is a login gate
		Account.home();
		// With nobody signed in, the row starts LoginActivity rather than the portal. Only the
		// next started intent is inspected, so the login screen itself never runs.
		Host.start(MoreFwActivity.class).findViewById(R.id.lin_wsfz).performClick();
		assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

		// The ID is typed here with a lower-case check letter, yet the URL asserted below has the
		// upper-case X.
		MainActivity home = Account.signedIn("45010319850101123x", "123456");
		home.findViewById(R.id.main_wsfz).performClick();
		WeiboDetailActivity portal = Host.follow();
		assertTrue(Host.texts(portal).contains("网上分局"));
		WebView web = (WebView) portal.findViewById(R.id.wv_weibo_detail);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());

		// Once signed in, the more-services row hands its target the same address that the home
		// tile loaded.
		assertEquals(URL, portal());
		assertTrue(page(URL).contains("李明，您好"));
	}

	/** The portal address that the "more services" row opens now. */
	private static String portal() {
		Host.start(MoreFwActivity.class).findViewById(R.id.lin_wsfz).performClick();
		return Host.nextStarted().getStringExtra("wburl");
	}

	/** The page the stand-in serves at that address. */
	private static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void thePortalFollowsAPasswordChangeAndAnOfflineLogin() throws Exception {
		// a member of the server's, who changes the password in the account centre
		stubserver.Store st = Host.server().store();
		// The member is added while holding the store's own lock, as every other store access in
		// these tests does, because the test server reads the same store.
		synchronized (st) {
			st.add("member", new HashMap<String, String>(Map.of("IGUID", st.nextId("member", "IGUID"), "M_NAME", "450106199505051236",
					"PWD", "E1DB6F0379E148A24BE84916D1457BD0", "USERNAME", "覃华", "IsReal", "1", "PoliceStation", "1", "PoliceStationName", "11")));
		}
		Account.signedIn("450106199505051236", "123456");
		Host.start(MoreActivity.class).findViewById(R.id.trow_zhaq).performClick();
		UpdataPWDActivity change = Host.follow();
		Account.type(change, R.id.et_updatepwd_edit_oldpwd, "123456");
		Account.type(change, R.id.et_updatepwd_edit_newpwd, "135790");
		Account.type(change, R.id.et_updatepwd_edit_newpwd1, "135790");
		change.findViewById(R.id.btn_updatepwd_qdtj).performClick();
		// The password change completes asynchronously. The portal is read only after the screen
		// finishes, so the new digest is already in place.
		Host.waitUntil(change::isFinishing, 15000);
		String url = portal();
		assertEquals("http://127.0.0.1:18080/wsfz/index.html?username=450106199505051236&password=" + Store.md5("135790").toUpperCase(), url);
		assertTrue(page(url).contains("覃华，您好"));

		// 李明 logs in online, then offline 王强, whom this device knows: the portal opens as 王强
		Account.signedIn("450102199002025678", "654321");
		Account.signedIn("45010319850101123X", "123456");
		// From here on requests cannot reach the server. The login below must therefore succeed
		// against the accounts this device stored during the two online logins above.
		Host.offline();
		Account.logIn(Host.start(LoginActivity.class), "450102199002025678", "654321", false);
		assertEquals("王强", MyContant.CurrentUser.getUSERNAME());
		assertEquals("http://127.0.0.1:18080/wsfz/index.html?username=450102199002025678&password=C39338CCFD28D5E87D0ECAD3EB584A0B",
				portal());
	}
}
