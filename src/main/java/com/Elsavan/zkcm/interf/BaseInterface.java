package com.Elsavan.zkcm.interf;

/**
 * 基础接口
 */
public interface BaseInterface {
	/**
	 * 初始化View
	 */
	void initView();
	
	/**
	 * 初始化Event
	 */
	void initEvent();
	
	/**
	 * 初始化Data
	 */
	void initData();

}
