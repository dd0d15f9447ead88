/*
 * Robolectric tests of UpdatePwdActivity, started through Host.start after the clerk has logged in
 * with Shop.home. The first test changes the clerk's password to "wq2027" and accepts the success
 * dialog. It then expects the old password to fail and the new one to open TradingArticleActivity.
 * The store's old UserPWD is put back in finally. The second test feeds seven faulty inputs and
 * expects one message each, in a fixed order.
 */
package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.TradingArticleActivity;
import com.Elsavan.zkcm.activity.UpdatePwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A logged-in clerk changes the password (screen started by the host); the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest {

	/**
	 * All three fields are set before the submit click, so each call replaces whatever an earlier
	 * call typed.
	 */
	private static void fill(UpdatePwdActivity a, String old, String pwd, String again) {
		((EditText) a.findViewById(R.id.et_updatepwd_edit_oldpwd)).setText(old);
		((EditText) a.findViewById(R.id.et_updatepwd_edit_newpwd)).setText(pwd);
		((EditText) a.findViewById(R.id.et_updatepwd_edit_newpwd1)).setText(again);
		a.findViewById(R.id.btn_updatepwd_qdtj).performClick();
	}

	@Test
	public void changedPasswordLogsIn() {
		Shop.home(Shop.CLERK, Shop.CLERK_PWD);
		Map<String, String> clerk;
		synchronized (Host.server().store()) {
			// The clerk is taken to be the zkuser row with RecordID 2. Its map is kept so UserPWD
			// can be restored.
			clerk = Host.server().store().find("zkuser", "RecordID", "2");
		}
		// Saved before any change so finally can restore it even if an assertion fails.
		String before = clerk.get("UserPWD");
		try {
			UpdatePwdActivity a = Host.start(UpdatePwdActivity.class);
			fill(a, Shop.CLERK_PWD, "wq2027", "wq2027");
			// Waits until a dialog is showing, since the success dialog appears only once the
			// change has gone through.
			Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000);
			Dialog done = ShadowDialog.getLatestDialog();
			assertTrue(Shop.find(done, TextView.class, a.getString(R.string.update_pwd_succeed_message_zkcm)) != null);
			Shop.find(done, Button.class, a.getString(R.string.ok_zkcm)).performClick();
			// Pressing OK on the success dialog must finish the screen.
			assertTrue(a.isFinishing());

			// The old password must now be refused, which shows the store really holds "wq2027".
			Shop.login(Shop.CLERK, Shop.CLERK_PWD);
			Shop.toast(R.string.login_failed_zkcm);
			Shop.login(Shop.CLERK, "wq2027");
			Intent home = Shop.started();
			assertEquals(TradingArticleActivity.class.getName(), home.getComponent().getClassName());
		} finally {
			synchronized (Host.server().store()) {
				clerk.put("UserPWD", before);
			}
		}
	}

	@Test
	public void checksComeInTheCodesOrder() {
		Shop.home(Shop.CLERK, Shop.CLERK_PWD);
		UpdatePwdActivity a = Host.start(UpdatePwdActivity.class);
		// Each row is old, new, repeat, and each adds one fault. In order: empty old, wrong old
		// "123456", empty new, a new password of 3 and of 11 characters (both get the length
		// message while 6-character "wq2027" passes), empty repeat, and a repeat that differs.
		String[][] inputs = {{"", "wq2027", "wq2027"}, {"123456", "wq2027", "wq2027"}, {Shop.CLERK_PWD, "", ""},
				{Shop.CLERK_PWD, "wq2", "wq2"}, {Shop.CLERK_PWD, "wq2027abcde", "wq2027abcde"}, {Shop.CLERK_PWD, "wq2027", ""},
				{Shop.CLERK_PWD, "wq2027", "wq2028"}};
		int[] messages = {R.string.pwd_old_null_zkcm, R.string.pwd_old_wrong_zkcm, R.string.pwd_new_null_zkcm,
				R.string.pwd_length_wrong_zkcm, R.string.pwd_length_wrong_zkcm, R.string.pwd_twice_null_zkcm,
				R.string.pwd_new_wrong_zkcm};
		// inputs[i] pairs with messages[i], and the same screen is reused for every try.
		for (int i = 0; i < inputs.length; i++) {
			fill(a, inputs[i][0], inputs[i][1], inputs[i][2]);
			Shop.toast(messages[i]);
		}
		// None of the faulty inputs may close the screen.
		assertFalse(a.isFinishing());
	}
}
