package com.Elsavan.nnmobilepolice;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;

import com.Elsavan.zkcm.base.BaseApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Steps the account tests share: reach home through the splash, log in, type, pick in a wheel, read a dialog. */
final class Account {

	private Account() {
	}

	/** A new start of the app as the user meets it (splash, then the guide's way out on a first run): home. */
	static MainActivity home() {
		Host.server();
		// a new process: no user in memory
		MyContant.CurrentUser = null;
		((BaseApplication) RuntimeEnvironment.getApplication()).setCurrentUser(null);
		Host.launch();
		Host.idle(3500);
		Activity next = Host.follow();
		if (!(next instanceof MainActivity)) {
			next.findViewById(R.id.btn_guide_start).performClick();
			next = Host.follow();
		}
		return (MainActivity) next;
	}

	/** Fills the login form and presses the button; returns the screen once the login ended. */
	static LoginActivity logIn(LoginActivity login, String name, String pwd, boolean remember) {
		type(login, R.id.et_login_name, name);
		type(login, R.id.et_login_pwd, pwd);
		((CheckBox) login.findViewById(R.id.chk_rem_pwd)).setChecked(remember);
		int toasts = ShadowToast.shownToastCount();
		Dialog alert = ShadowAlertDialog.getLatestAlertDialog();
		login.findViewById(R.id.btn_login).performClick();
		Host.waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts
				|| ShadowAlertDialog.getLatestAlertDialog() != alert, 15000);
		return login;
	}

	/** Home, then the login screen, signed in with that account. */
	static MainActivity signedIn(String name, String pwd) {
		MainActivity home = home();
		logIn(Host.start(LoginActivity.class), name, pwd, false);
		if (MyContant.CurrentUser == null) {
			throw new AssertionError("login failed for " + name);
		}
		return home;
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the wheel picker behind a field and clicks the row with that text. */
	static void pick(Activity a, int field, String item) {
		a.findViewById(field).performClick();
		Host.idle(100);
		View wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_wv);
		ViewGroup rows = (ViewGroup) ((ViewGroup) wheel).getChildAt(0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (item.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
				rows.getChildAt(i).performClick();
				Host.idle(100);
				return;
			}
		}
		throw new AssertionError(item + " is not offered");
	}

	/** The visible texts of the latest dialog. */
	static List<String> dialogTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		List<String> out = new ArrayList<String>();
		if (d != null && d.isShowing()) {
			collect(d.getWindow().getDecorView(), out);
		}
		return out;
	}

	/** Clicks the button of the latest dialog that bears the label. */
	static void press(String label) {
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		ArrayList<View> views = new ArrayList<View>();
		root.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
		Host.idle(100);
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
