/*
 * Tests the password change reached from the account centre. The open helper signs in and follows
 * the account-security row, and check fills the old, new and repeated password fields and returns
 * the latest toast. The first test changes a password, then proves that the offline login against
 * the local copy accepts the new one, and that online the old password fails while the new one
 * succeeds. The second test walks the validation messages in the order the screen checks them.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MoreActivity;
import com.Elsavan.nnmobilepolice.activity.UpdataPWDActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Change the password from the account centre; the checks and their messages. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

	private static UpdataPWDActivity open(String id, String pwd) {
		Account.signedIn(id, pwd);
		MoreActivity more = Host.start(MoreActivity.class);
		more.findViewById(R.id.trow_zhaq).performClick();
		return Host.follow();
	}

	/**
	 * Returns the latest toast, whichever check produced it.
	 */
	private static String check(UpdataPWDActivity a, String old, String pwd, String twice) {
		Account.type(a, R.id.et_updatepwd_edit_oldpwd, old);
		Account.type(a, R.id.et_updatepwd_edit_newpwd, pwd);
		Account.type(a, R.id.et_updatepwd_edit_newpwd1, twice);
		a.findViewById(R.id.btn_updatepwd_qdtj).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void changeMyPasswordThenOnlyTheNewOneLogsIn() {
		UpdataPWDActivity a = open("450104199301011113", "888888");
		check(a, "888888", "999999", "999999");
		// The screen finishing marks a successful change; the server round trip may take a while.
		Host.waitUntil(a::isFinishing, 15000);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// offline the local copy knows the new password
		Account.home();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored. A null active network makes the next
		// login run against the local copy only.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Account.logIn(Host.start(LoginActivity.class), "450104199301011113", "999999", false);
		assertEquals("蒙芳", MyContant.CurrentUser.getUSERNAME());
		// The network is restored so the logins below go to the server.
		shadowOf(cm).setActiveNetworkInfo(online);

		Account.home();
		// Account.home clears the current user, so a failed login leaves it null.
		LoginActivity login = Account.logIn(Host.start(LoginActivity.class), "450104199301011113", "888888", false);
		assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
		assertNull(MyContant.CurrentUser);
		// The same login screen is reused for the retry with the new password.
		Account.logIn(login, "450104199301011113", "999999", false);
		assertTrue(login.isFinishing());
		assertEquals("蒙芳", MyContant.CurrentUser.getUSERNAME());
	}

	@Test
	public void everyCheckSpeaksInTheCodesOrder() {
		UpdataPWDActivity a = open("45010319850101123X", "123456");
		assertEquals("请输入原密码", check(a, "", "", ""));
		assertEquals("原密码不正确", check(a, "12345", "", ""));
		assertEquals("请输入新密码", check(a, "123456", "", ""));
		assertEquals("新密码不能与原密码相同", check(a, "123456", "123456", ""));
		// The allowed length is 4 to 10: 3 and 11 characters both fail, while 4 passes and reaches
		// the repeat check.
		assertEquals("密码长度应为4到10位", check(a, "123456", "123", ""));
		assertEquals("密码长度应为4到10位", check(a, "123456", "12345678901", ""));
		assertEquals("请再次输入新密码", check(a, "123456", "1234", ""));
		assertEquals("两次输入的密码不一致", check(a, "123456", "1234", "1235"));
	}
}
