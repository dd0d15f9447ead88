/*
 * Exercises the login screen along three paths: logging in from a home-screen entry with
 * remember-me set, so that the next home start restores the user; refusing empty fields and a
 * wrong password; and, with no active network, checking the credentials against the account kept
 * on the device. Each test reaches the screen through Account or Host. Each judges the outcome by
 * MyContant.CurrentUser, by the toast or dialog shown, and by the local tables read back through
 * GetMEMBER_BASIC and GetMemberLoginLog.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetMemberLoginLog;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.MemberLoginLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in online (remember me restores the user on the next start), wrong input, offline against the local copy. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void logInFromAGateAndTheNextStartRestoresTheUser() {
		MainActivity home = Account.home();
		home.findViewById(R.id.main_wsfz).performClick();
		LoginActivity login = Host.follow();
		// The id is typed with a lowercase x, while the local rows below are read back under the
		// uppercase form; the last argument turns remember-me on.
		Account.logIn(login, "45010319850101123x", "123456", true);

		assertTrue(login.isFinishing());
		assertEquals(100, shadowOf(login).getResultCode());
		assertEquals("李明", MyContant.CurrentUser.getUSERNAME());
		assertEquals("小李", new GetMEMBER_BASIC(login).GetModel("45010319850101123X").getNickName());
		MemberLoginLog log = new GetMemberLoginLog(login).GetModel("45010319850101123X");
		// IsLogin "1" is the remembered state that lets the second Account.home() below bring the
		// same user back.
		assertEquals("1", log.getIsLogin());

		Account.home();
		assertEquals("李明", MyContant.CurrentUser.getUSERNAME());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() {
		Account.home();
		LoginActivity login = Host.start(LoginActivity.class);
		// The same login screen is reused for all three attempts, and each is judged by the latest
		// toast: empty name first, then empty password, then a wrong password.
		Account.logIn(login, "", "123456", false);
		assertEquals("请输入用户名！", ShadowToast.getTextOfLatestToast());
		Account.logIn(login, "45010319850101123X", "", false);
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		Account.logIn(login, "45010319850101123X", "654321", false);
		assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
		assertNull(MyContant.CurrentUser);
	}

	@Test
	public void offlineTheLocalCopyIsUsed() {
		Account.signedIn("450102199002025678", "654321");
		Account.home();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network puts the device offline, so the credentials can only be checked
		// against the account Account.signedIn left on the device.
		shadowOf(cm).setActiveNetworkInfo(null);
		LoginActivity login = Account.logIn(Host.start(LoginActivity.class), "450102199002025678", "111111", false);
		// Offline, a wrong password is reported in an alert dialog rather than a toast, and no
		// user is set.
		assertEquals("用户名或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(MyContant.CurrentUser);

		login = Account.logIn(login, "450102199002025678", "654321", false);
		assertEquals("王强", MyContant.CurrentUser.getUSERNAME());
		assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}
}
