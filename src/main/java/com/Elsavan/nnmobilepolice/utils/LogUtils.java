/*
 * Thin wrappers over android.util.Log that print only when DEBUG is true; String.valueOf turns a
 * null message into the text "null" instead of failing.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.util.Log;

/**
 * 日志工具类，DEBUG 为 false 时不输出。zkcm.utils.LogUtils 继承本类。
 */
public class LogUtils {

	/** 日志总开关 */
	protected static final boolean DEBUG = true;

	protected LogUtils() {
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, String.valueOf(msg));
		}
	}
}
