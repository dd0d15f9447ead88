/*
 * Static helpers that report external storage state and paths through android.os.Environment;
 * nothing is cached, so each call asks the platform again.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储卡工具类。zkcm.utils.SDCardUtils 继承本类。
 */
public class SDCardUtils {

	protected SDCardUtils() {
	}

	/** 外部存储是否已挂载可用 */
	public static boolean isSDCardEnable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 外部存储根路径，以分隔符结尾 */
	public static String getSDCardPath() {
		// The trailing separator lets callers append a file name directly.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/** 系统根目录（/system）路径 */
	public static String getRootDirectoryPath() {
		return Environment.getRootDirectory().getAbsolutePath();
	}
}
