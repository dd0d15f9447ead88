/*
 * Covers login to the trade-record module in three ways. In the first, the police app's signed-in
 * member and the password saved in its preferences skip the form and open the shop home. In the
 * second, the form checks name and password, keeps failures open, and remembers a ticked password.
 * In the third, a table of refused accounts each shows its own message and closes the login. The
 * static MyContant.CurrentUser and the "Login" preferences carry state between screens, so the
 * first test clears the user in finally.
 */
package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.nnmobilepolice.activity.MoreActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.zkcm.activity.LoginActivity;
import com.Elsavan.zkcm.activity.TradingArticleActivity;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in to the trade-record module, automatically from the police app or by the form. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Private preferences of the given name in the test application.
	 */
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void accountCentreLogsInAutomaticallyAndOpensHome() {
		Host.server();
		// the police app's login keeps the member and its password (police LoginActivity)
		MEMBER_BASIC member = new MEMBER_BASIC();
		member.setM_NAME(Shop.OWNER);
		member.setUSERNAME("李明");
		MyContant.CurrentUser = member;
		// The police app's password is read from the "NNMobilePolice" preferences under "pwd".
		prefs("NNMobilePolice").edit().putString("pwd", Shop.OWNER_PWD).commit();
		try {
			MoreActivity more = Host.start(MoreActivity.class);
			more.findViewById(com.Elsavan.nnmobilepolice.R.id.trow_jywp).performClick();
			LoginActivity login = Host.follow();
			// With a member already known, the form section stays hidden and login proceeds on its
			// own.
			assertEquals(View.GONE, login.findViewById(R.id.ll_login).getVisibility());
			Intent home = Shop.started();
			assertEquals(TradingArticleActivity.class.getName(), home.getComponent().getClassName());
			// The menu extra carries the shop's allowed kinds as a comma-separated list.
			assertEquals("1,2,3,7", home.getStringExtra("menu"));
			assertTrue(login.isFinishing());
			BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
			assertEquals("金利手机数码店", app.getShopeUser().getShopName());
			assertEquals(Shop.OWNER, prefs("Login").getString("name", null));
			// An automatic login saves the name but leaves the saved password empty.
			assertEquals("", prefs("Login").getString("pwd", null));
		} finally {
			// Cleared in finally so a failed assertion does not leave a signed-in user for the
			// next test.
			MyContant.CurrentUser = null;
		}
	}

	@Test
	public void formChecksItsFieldsAndRemembersTheTickedPassword() {
		Host.server();
		// logged out, the account centre (the tab host's 更多 tab) hides the police rows but its 信息资料 row opens the form
		MyContant.CurrentUser = null;
		MoreActivity more = Host.start(MoreActivity.class);
		// Logged out, the police rows are hidden, yet the info row still leads to the login form.
		assertEquals(View.GONE, more.findViewById(com.Elsavan.nnmobilepolice.R.id.tab_tableLayout3).getVisibility());
		Host.click(more.getWindow().getDecorView(), "信息资料");
		LoginActivity login = Host.follow();
		assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
		EditText user = login.findViewById(R.id.et_user), pass = login.findViewById(R.id.et_pass);
		// An empty form is refused first for the name, then for the password.
		login.findViewById(R.id.btn_login).performClick();
		Shop.toast(R.string.et_username_zkcm);
		// The name is padded with spaces; the remembered name later equals the bare value, so the
		// form trims it before use.
		user.setText(" " + Shop.CLERK + " ");
		login.findViewById(R.id.btn_login).performClick();
		Shop.toast(R.string.et_passward_zkcm);
		// a wrong password keeps the form open for another try
		pass.setText(Shop.CLERK_PWD + "0");
		login.findViewById(R.id.btn_login).performClick();
		Shop.toast(R.string.login_failed_zkcm);
		assertFalse(login.isFinishing());
		pass.setText(Shop.CLERK_PWD);
		// Ticking remember-password is what makes the password get saved below, in addition to the
		// name.
		login.findViewById(R.id.cb_jzmm).performClick();
		login.findViewById(R.id.btn_login).performClick();
		Intent home = Shop.started();
		assertEquals(TradingArticleActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(Shop.CLERK, prefs("Login").getString("name", null));
		assertEquals(Shop.CLERK_PWD, prefs("Login").getString("pwd", null));

		// the next visit finds the remembered account filled in
		LoginActivity again = Host.start(LoginActivity.class);
		assertEquals(Shop.CLERK, ((EditText) again.findViewById(R.id.et_user)).getText().toString());
		assertEquals(Shop.CLERK_PWD, ((EditText) again.findViewById(R.id.et_pass)).getText().toString());
	}

	@Test
	public void eachRefusalShowsItsMessageAndClosesTheLogin() {
		// Each account is paired by index with the message in messages; the last is the owner with
		// a wrong password.
		String[][] accounts = {{"450107198804045678", "222222"}, {"450199200001010000", "123456"}, {"450105199203034326", "111111"},
				{"450110198307078901", "555555"}, {"450108197905056781", "333333"}, {"450109199106067893", "444444"},
				{Shop.OWNER, "654321"}};
		int[] messages = {R.string.not_a_clerk, R.string.not_a_hy, R.string.not_real_name, R.string.shop_not_approved,
				R.string.clerk_identity_not_approved, R.string.dysfbzx, R.string.login_failed_zkcm};
		for (int i = 0; i < accounts.length; i++) {
			LoginActivity login = Shop.login(accounts[i][0], accounts[i][1]);
			Shop.toast(messages[i]);
			// Every refusal finishes the login, starts no activity, and leaves the application
			// without a shop user.
			assertTrue(accounts[i][0], login.isFinishing());
			assertNull(accounts[i][0], Host.nextStarted());
			assertNull(((BaseApplication) RuntimeEnvironment.getApplication()).getShopeUser());
		}
	}
}
