/*
 * Sets up process-wide objects when the application starts: the application context, a Volley
 * request queue, a disk cache, the Baidu map SDK and the database paths. The static objects are
 * read through static getters, which return null until onCreate has run. The two user fields
 * belong to the Application instance and change only through their setters; BaseActivity copies
 * the shop user on each onCreate.
 */
package com.Elsavan.zkcm.base;

import android.app.Application;
import android.content.Context;

import com.Elsavan.zkcm.model.MEMBER_BASIC;
import com.Elsavan.zkcm.model.SHOPE_BASIC;
import com.Elsavan.zkcm.utils.DiskLruCacheUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;

public class BaseApplication extends Application {
	
	/**全局当前Application对象*/
	private static Context mContext;
	
	/**设置当前用户信息*/
	private SHOPE_BASIC ShopeUser;
	private MEMBER_BASIC CurrentUser;
	
	/**获取全局RequestQueue对象*/
	public static RequestQueue mRequestQueue;
	
	/**获取全局DiskLruCacheUtils对象*/
	private static DiskLruCacheUtils mDiskLruCache;
	
	@Override
	public void onCreate () {
		super.onCreate ();
		// The application context is kept because it lives as long as the process, unlike an
		// activity.
		mContext = getApplicationContext (); //全局上下文	
		mRequestQueue = Volley.newRequestQueue (mContext); //获得RequestQueue实例
		mDiskLruCache = new DiskLruCacheUtils (mContext); //获得磁盘管理实例 
		SDKInitializer.initialize (mContext);
		// 进程启动时设定数据库路径，宿主直接打开的页面（不经启动页）也能打开数据库
		com.Elsavan.nnmobilepolice.appcode.CreateDbPath.CreateFile (mContext);
		com.Elsavan.nnmobilepolice.appcode.CreateDbPath2.CreateFile (mContext);
	}
	
	/**获取当前ApplicationContext*/
	public static Context getContext () {
		return mContext;
	}

	/**获取当前用户基础信息*/
	public SHOPE_BASIC getShopeUser () {
		return ShopeUser;
	}

	public void setShopeUser (SHOPE_BASIC ShopeUser) {
		this.ShopeUser = ShopeUser;
	}
	
	public MEMBER_BASIC getCurrentUser () {
		return CurrentUser;
	}

	public void setCurrentUser (MEMBER_BASIC CurrentUser) {
		this.CurrentUser = CurrentUser;
	}

	/**获取当前RequestQueue实例*/
	public static RequestQueue getRequestQueue () {
		return mRequestQueue;
	}
	
	/**获取当前DiskLruCacheUtils实例*/
	public static DiskLruCacheUtils getDiskLruCacheUtils () {
		return mDiskLruCache;
	}
	
	
}
