/*
 * Empty subclass that exposes the parent's static helpers under this package.
 */
package com.Elsavan.zkcm.utils;

/**
 * 与 com.Elsavan.nnmobilepolice.utils.NetUtils 相同，逻辑全部在那里（静态方法继承而来）。
 */
public class NetUtils extends com.Elsavan.nnmobilepolice.utils.NetUtils {

	protected NetUtils() {
	}
}
