/*
 * Keeps an ordered stack of open activities: addActivity pushes one without duplicates,
 * finishActivity removes and finishes one, finishAllActivity finishes all of them, and AppExit
 * also ends the process. Subclasses and the static holder in this package each make their own
 * instance, so each of those stacks is separate from the shared one returned by getAppManager.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.app.Activity;
import android.os.Process;

import java.util.Stack;

/**
 * Activity 栈管理：打开的界面入栈，关闭时出栈，退出应用时全部关闭。
 * 每个实例有自己的栈，ExitApplication、ScreenManager、ExitAQuitApplication 各用一个。
 */
public class AppManager {

	private static AppManager instance;

	/**
	 * Protected so subclasses and ExitAQuitApplication in the same package can read and change it
	 * directly.
	 */
	protected final Stack<Activity> activityStack = new Stack<Activity>();

	protected AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		// Created lazily on first call; the second null check inside the lock stops two threads
		// that both passed the first check from each creating an instance.
		if (instance == null) {
			synchronized (AppManager.class) {
				if (instance == null) {
					instance = new AppManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 添加Activity到栈顶（已在栈中的不重复添加）
	 */
	public void addActivity(Activity activity) {
		// Activity does not override equals, so contains compares identity: the same activity
		// added twice is kept once, and null is ignored.
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * 当前Activity（栈顶），栈空时为 null
	 */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/**
	 * 移出栈并结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			// An activity that is already finishing is only removed, so finish is never requested
			// on it twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束栈中所有Activity
	 */
	public void finishAllActivity() {
		// 先复制再清空，finish 触发的 onDestroy 回调再来移除时不会改到正在遍历的栈
		Activity[] all = activityStack.toArray(new Activity[0]);
		activityStack.clear();
		for (Activity activity : all) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 退出应用程序：关闭所有界面并结束进程
	 */
	public void AppExit() {
		finishAllActivity();
		// Runs right after the finish requests; finish only schedules the close, so the process
		// ends without waiting for the activities to close.
		Process.killProcess(Process.myPid());
	}
}
