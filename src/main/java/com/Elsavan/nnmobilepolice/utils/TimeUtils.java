/*
 * Formats the current moment as text, by default as yyyy-MM-dd HH:mm:ss with Locale.CHINA, or with
 * a format the caller supplies.
 */
package com.Elsavan.nnmobilepolice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类。zkcm.utils.TimeUtils 继承本类。
 */
public class TimeUtils {

	/** 默认格式 */
	protected static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	protected TimeUtils() {
	}

	/** 当前时间，格式 yyyy-MM-dd HH:mm:ss */
	public static String getCurrentTimeInString() {
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared between
		// callers.
		return getCurrentTimeInString(new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA));
	}

	/** 当前时间，按给定格式 */
	public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
		return dateFormat.format(new Date());
	}
}
