/*
 * Declares three setup hooks for an activity: views, data, then event wiring.
 */
package com.Elsavan.nnmobilepolice.interf;

/**
 * Activity 基础类接口
 */
public interface BaseInterface {


	public void initView();
	public void initData();
	public void initEvent();
    
}
