/*
 * Adds a local-file decoder to the inherited image helpers.
 */
package com.Elsavan.zkcm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片工具类：下载、压缩、Base64 继承自 com.Elsavan.nnmobilepolice.utils.BitmapUtils，本包另加读本地文件。
 */
public class BitmapUtils extends com.Elsavan.nnmobilepolice.utils.BitmapUtils {

	protected BitmapUtils() {
	}

	/** 按采样率（宽高各缩小为 1/inSampleSize）读本地图片文件，读不出返回 null */
	public static Bitmap getBitmapFromFile(File file, int inSampleSize) {
		// A null or missing file returns null before BitmapFactory is touched; decodeFile itself
		// also returns null for unreadable data.
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
