/*
 * Subclass with no added code; construction and every call go to
 * com.Elsavan.zkcm.utils.DiskLruCacheUtils.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.Context;

/**
 * 本包的磁盘缓存，逻辑全部在 com.Elsavan.zkcm.utils.DiskLruCacheUtils（两包共用同一缓存）。
 */
public class DiskLruCacheUtils extends com.Elsavan.zkcm.utils.DiskLruCacheUtils {

	public DiskLruCacheUtils(Context context) {
		super(context);
	}
}
