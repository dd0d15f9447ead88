/*
 * Singleton AppManager subclass with its own stack, adding push and pop names and a way to close
 * every activity except those of one class.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.app.Activity;

/**
 * TemplatePage / tBasePage 界面的栈：创建时 push，销毁时 pop。
 */
public class ScreenManager extends AppManager {

	private static ScreenManager instance;

	protected ScreenManager() {
	}

	public static synchronized ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		addActivity(activity);
	}

	/**
	 * 出栈并结束该界面（已在结束的不再 finish）
	 */
	public void popActivity(Activity activity) {
		finishActivity(activity);
	}

	/**
	 * 结束栈中所有不属于 cls 类的界面
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		// Iterates over a copy because popActivity removes from activityStack; the class must
		// match exactly, so subclasses of cls are still finished.
		for (Activity activity : activityStack.toArray(new Activity[0])) {
			if (!activity.getClass().equals(cls)) {
				popActivity(activity);
			}
		}
	}
}
