/*
 * Adds error-level logging gated by the inherited DEBUG flag.
 */
package com.Elsavan.zkcm.utils;

import android.util.Log;

/**
 * 日志工具类：i 继承自 com.Elsavan.nnmobilepolice.utils.LogUtils，本包另加 e。
 */
public class LogUtils extends com.Elsavan.nnmobilepolice.utils.LogUtils {

	protected LogUtils() {
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			// String.valueOf turns a null message into "null" instead of passing null on.
			Log.e(tag, String.valueOf(msg));
		}
	}
}
