/*
 * Singleton AppManager subclass with its own activity stack; exit finishes every activity
 * registered on it and leaves the process running.
 */
package com.Elsavan.nnmobilepolice.appcode;

/**
 * 预约向导（第二、三步）的界面登记：提交完成后 exit() 一并关闭这些界面。
 * 用自己的栈，不影响 AppManager 中的其他界面。
 */
public class ExitApplication extends AppManager {

	private static ExitApplication instance;

	protected ExitApplication() {
	}

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	/**
	 * 关闭登记过的全部界面
	 */
	public void exit() {
		finishAllActivity();
	}
}
