/*
 * Static wrapper around a private AppManager instance: screens register on creation, unregister on
 * destruction, and finishAll closes every one still registered.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.app.Activity;

/**
 * 静态界面列表：onCreate 时 add，onDestroy 时 remove，菜单“退出”时 finishAll。
 */
public class ExitAQuitApplication {

	private static final AppManager activities = new AppManager();

	private ExitAQuitApplication() {
	}

	public static void add(Activity activity) {
		activities.addActivity(activity);
	}

	public static void remove(Activity activity) {
		// Only drops the entry; unlike finishActivity it does not call finish on the activity.
		activities.activityStack.remove(activity);
	}

	public static void finishAll() {
		activities.finishAllActivity();
	}
}
