/*
 * Starts an activity by class, optionally copying a Bundle into the intent's extras.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具类。zkcm.utils.IntentUtils 继承本类。
 */
public class IntentUtils {

	protected IntentUtils() {
	}

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, null);
	}

	/** 打开 cls，bundle 不为空时作为 extras 传入 */
	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Starting from a non-activity context such as the application needs
		// FLAG_ACTIVITY_NEW_TASK, or the platform throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
