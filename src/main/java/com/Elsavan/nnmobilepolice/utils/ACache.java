/*
 * Adds no behaviour: constructing it only runs the DiskLruCacheUtils constructor with the given
 * context.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.Context;

/**
 * 图片/字符串磁盘缓存（应用缓存目录下），与 DiskLruCacheUtils 共用同一缓存。
 */
public class ACache extends DiskLruCacheUtils {

	public ACache(Context context) {
		super(context);
	}
}
