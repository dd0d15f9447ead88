package com.Elsavan.zkcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helpers for the trade-record module: log in as the app does, wait for screens and messages. */
final class Shop {
	/** Seed accounts (stubs/server/seed.txt): the owner of SH001 and SH003, and an approved clerk of SH001. */
	static final String OWNER = "45010319850101123X", OWNER_PWD = "123456";
	static final String CLERK = "450102199002025678", CLERK_PWD = "654321";

	private Shop() {
	}

	/** Starts zkcm LoginActivity with the extras MoreActivity gives it and returns it. */
	static LoginActivity login(String name, String pwd) {
		Host.server();
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("name", name).putExtra("pwd", pwd));
	}

	/** Logs in and opens the screen the login asked for (the trading home). */
	static <T extends Activity> T home(String name, String pwd) {
		login(name, pwd);
		return Host.start(started());
	}

	/** Waits for the next activity the app asks to start. */
	static Intent started() {
		Intent[] next = new Intent[1];
		Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null, 15000);
		return next[0];
	}

	/** Waits for a toast with that text (then forgets the toasts, so the next wait needs a new one). */
	static void toast(String text) {
		Host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
		ShadowToast.reset();
	}

	/** Waits for a toast with that string resource. */
	static void toast(int resId) {
		toast(RuntimeEnvironment.getApplication().getString(resId));
	}

	/** The first view of that type in a tree whose text (if any) is the given one (null: any). */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, Class<T> type, String text) {
		if (type.isInstance(root) && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends View> T find(Dialog dialog, Class<T> type, String text) {
		return find(dialog.getWindow().getDecorView(), type, text);
	}
}
