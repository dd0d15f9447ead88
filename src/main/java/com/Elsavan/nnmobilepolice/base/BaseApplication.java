/*
 * Application object that on startup creates the Volley request queue, initialises the Baidu map
 * SDK, creates a disk cache and installs the AppException handler. It keeps these in static fields
 * for the static getters. It then tries to restore a user: it fetches a login log with
 * GetModelByIsLogin("1") and loads the member by that log's name and upper-cased password into
 * MyContant.CurrentUser. Any exception in this step is swallowed, so startup goes on with no user.
 */
package com.Elsavan.nnmobilepolice.base;

import android.app.Application;
import android.content.Context;

import com.Elsavan.nnmobilepolice.appcode.AppException;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetMemberLoginLog;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.MemberLoginLog;
import com.Elsavan.nnmobilepolice.utils.DiskLruCacheUtils;
import com.Elsavan.zkcm.model.MEMBER_BASIC;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;

public class BaseApplication extends Application {
	public static RequestQueue mRequestQueue;
	private static Context mContext;
	private static DiskLruCacheUtils mDiskLruCache;
	private MEMBER_BASIC _CurrentUser;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this.getApplicationContext();

		// Volley
		mRequestQueue = Volley.newRequestQueue(mContext);

		// 百度地图
		SDKInitializer.initialize(mContext);

		mDiskLruCache = new DiskLruCacheUtils(mContext);

		System.out.println("com.Elsavan.nnmobilepolice.base");
		//系统异常捕获
		AppException exception = AppException.getInstance();
		exception.init(mContext);
		
		try {
			if (MyContant.CurrentUser == null) {
				GetMemberLoginLog BLL = new GetMemberLoginLog(mContext);
				MemberLoginLog mLog = BLL.GetModelByIsLogin("1");
				if (mLog != null) {
					GetMEMBER_BASIC Ubll = new GetMEMBER_BASIC(mContext);
					MEMBER_BASIC mMem = Ubll.GetUser_Modle(mLog.getM_NAME(), mLog.getPWD().toUpperCase());
					if (mMem != null) {
						MyContant.CurrentUser = mMem;
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Returns only what setCurrentUser stored; onCreate fills MyContant.CurrentUser, not this
	 * field.
	 */
	public MEMBER_BASIC getCurrentUser() {
		return _CurrentUser;
	}

	public static DiskLruCacheUtils getDiskLruCacheUtils() {
		return mDiskLruCache;
	}

	public void setCurrentUser(MEMBER_BASIC model) {
		_CurrentUser = model;
	}

	public static RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

}
