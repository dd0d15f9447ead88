/*
 * Process-wide in-memory bitmap cache keyed by string, created on first use and sized in
 * kilobytes; get and put skip null keys and bitmaps.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存（进程内单例，占最大内存的 1/8）。zkcm.utils.LruCacheUtils 继承本类。
 */
public class LruCacheUtils {

	private static LruCache<String, Bitmap> mBitmapCache;

	protected LruCacheUtils() {
	}

	/** 取得（必要时创建）图片内存缓存 */
	public static synchronized LruCache<String, Bitmap> getBitmapInstance() {
		if (mBitmapCache == null) {
			// Example: a 256 MB heap limit gives 262144 KB / 8 = 32768 KB of cache.
			int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
			mBitmapCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Measured in KB to match the capacity unit, and at least 1 so tiny bitmaps
					// still count.
					return Math.max(1, bitmap.getByteCount() / 1024);
				}
			};
		}
		return mBitmapCache;
	}

	public static Bitmap getBitmapCache(String key) {
		if (key == null) {
			return null;
		}
		return getBitmapInstance().get(key);
	}

	public static void putBitmapCache(String key, Bitmap bitmap) {
		// Null keys or bitmaps are skipped because LruCache rejects them with an exception.
		if (key != null && bitmap != null) {
			getBitmapInstance().put(key, bitmap);
		}
	}
}
