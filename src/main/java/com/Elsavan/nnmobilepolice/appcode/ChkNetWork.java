/*
 * Wraps one Context so callers can ask whether a network is connected and, if not, show the
 * NetUtils prompt that leads to the system network settings.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;

import com.Elsavan.nnmobilepolice.utils.NetUtils;

/**
 * 绑定一个 Context 的网络检查，实现交给 utils.NetUtils。
 */
public class ChkNetWork {

	private final Context context;

	public ChkNetWork(Context context) {
		this.context = context;
	}

	/**
	 * 当前是否有可用的网络连接
	 */
	public boolean isNetworkAvailable() {
		return NetUtils.isConnected(context);
	}

	/**
	 * 提示网络不可用，并可转到系统网络设置
	 */
	public void setNetwork() {
		NetUtils.setNetWorkSetting(context);
	}
}
