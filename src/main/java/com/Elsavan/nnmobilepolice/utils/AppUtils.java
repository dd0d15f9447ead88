/*
 * Reads this app's own package info through PackageManager and exposes its version code and name,
 * with 0 and "" as fallbacks when the lookup fails.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类（版本号、版本名）。zkcm.utils.AppUtils 继承本类。
 */
public class AppUtils {

	protected AppUtils() {
	}

	/** 当前应用的 versionCode，取不到时为 0 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** 当前应用的 versionName，取不到时为 "" */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Null lets both getters fall back to their default instead of throwing.
			return null;
		}
	}
}
