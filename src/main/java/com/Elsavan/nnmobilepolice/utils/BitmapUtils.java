/*
 * Static bitmap helpers: a blocking HTTP download that returns null on any failure, a loop that
 * re-encodes as JPEG at falling quality until the data is about 100 KB, plain scaling, and
 * encoders to bytes or Base64. The download blocks the calling thread, so Android requires it off
 * the main thread.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类：网络下载、压缩、缩放、转字节/Base64。zkcm.utils.BitmapUtils 继承本类。
 */
public class BitmapUtils {

	/** compressImage 压缩后的目标大小（KB） */
	private static final int MAX_SIZE_KB = 100;

	protected BitmapUtils() {
	}

	/** 从网络地址下载图片，失败返回 null */
	public static Bitmap getBitmapFromUrl(String url) {
		// Defaults to bypassing the HTTP cache.
		return getBitmapFromUrl(url, false);
	}

	/**
	 * 从网络地址下载图片，失败返回 null
	 * @param useCaches 是否允许使用 HTTP 缓存
	 */
	public static Bitmap getBitmapFromUrl(String url, boolean useCaches) {
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 20 s per read; a timeout is an IOException and ends in the null
			// return.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setUseCaches(useCaches);
			conn.setDoInput(true);
			// Any status other than 200 returns null; the outer finally still disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			try {
				// decodeStream returns null on data it cannot decode, so a non-image response also
				// ends as null.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			LogUtils.i("BitmapUtils", "getBitmapFromUrl " + url + " : " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 按 JPEG 质量逐步压缩，直到不超过 100KB */
	public static Bitmap compressImage(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Example: a 350 KB encode at quality 100 steps down to 90, 80 and so on until it is small
		// enough or quality reaches 10; integer division lets anything under 101 KB pass.
		while (baos.toByteArray().length / 1024 > MAX_SIZE_KB && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
		// Falls back to the original bitmap if the compressed bytes cannot be decoded.
		return bitmap == null ? image : bitmap;
	}

	/** 缩放到指定宽高 */
	public static Bitmap scaleImageTo(Bitmap org, int newWidth, int newHeight) {
		if (org == null) {
			return null;
		}
		// Filtering smooths the result; the aspect ratio is kept only if the caller passes
		// matching sizes.
		return Bitmap.createScaledBitmap(org, newWidth, newHeight, true);
	}

	/** 图片转字节：有透明通道用 PNG，否则 JPEG */
	public static byte[] bitmapToByte(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG keeps transparency that JPEG would drop; the quality value is ignored for PNG, which
		// is lossless.
		if (bitmap.hasAlpha()) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		} else {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		}
		return baos.toByteArray();
	}

	/** 图片转 Base64 字符串（JPEG，标准字母表，不换行），用于上传 */
	public static String getBase64StringByBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// NO_WRAP leaves out the line breaks Base64.DEFAULT would insert every 76 characters.
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}
}
