/*
 * Empty subclass that exposes the parent's static bitmap cache helpers under this package.
 */
package com.Elsavan.zkcm.utils;

/**
 * 与 com.Elsavan.nnmobilepolice.utils.LruCacheUtils 相同，逻辑全部在那里（静态方法继承而来）。
 */
public class LruCacheUtils extends com.Elsavan.nnmobilepolice.utils.LruCacheUtils {

	protected LruCacheUtils() {
	}
}
