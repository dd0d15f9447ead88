package com.Elsavan.zkcm.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 快速Adapter
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {
	
	/**
	 * 快速BaseAdapter
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            布局ID
	 */
	public QuickAdapter(Context context, int resId) {
		// No list view is passed, so no scroll listener is set and images are not loaded by
		// scrolling.
		super(context, resId);
	}
	
	/**
	 * 快速BaseAdapter
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            布局ID
	 * @param data
	 *            数据源
	 */
	public QuickAdapter(Context context, int resId, List<T> data) {
		super(context, resId, data);
	}

	/**
	 * 返回助手类
	 * @see com.Elsavan.zkcm.base.BaseQuickAdapter#getAdapterHelper(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup viewGroup) {
		// Every row uses the same layout mResId.
		return BaseAdapterHelper.get(mContext, convertView, viewGroup, mResId, position);
	}

}
