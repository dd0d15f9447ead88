package com.Elsavan.zkcm.utils;

import android.content.Context;

/**
 * Toast 工具类：show/showShort/showToast 继承自 com.Elsavan.nnmobilepolice.utils.ToastUtils，
 * 本包另加 showToast(Context, String, int)。
 */
public class ToastUtils extends com.Elsavan.nnmobilepolice.utils.ToastUtils {

	protected ToastUtils() {
	}

	public static void showToast(Context context, String text, int duration) {
		show(context, text, duration);
	}
}
