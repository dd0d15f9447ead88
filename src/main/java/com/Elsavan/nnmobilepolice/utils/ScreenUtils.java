/*
 * Reads the display width and height in pixels from the context's resource DisplayMetrics at call
 * time; no sizes are cached here.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具类（像素）。zkcm.utils.ScreenUtils 继承本类。
 */
public class ScreenUtils {

	protected ScreenUtils() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
