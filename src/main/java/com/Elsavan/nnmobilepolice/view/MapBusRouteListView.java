/*
 * A list view type that adds nothing of its own; its three constructors pass their arguments
 * straight to IphoneTreeView.
 */
package com.Elsavan.nnmobilepolice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.Elsavan.nnmobilepolice.IphoneTreeView;

/**
 * 公交换乘方案列表：一条方案一组，换乘步骤为子项；分组标题吸顶（见 IphoneTreeView）。
 */
public class MapBusRouteListView extends IphoneTreeView {

	public MapBusRouteListView(Context context) {
		super(context);
	}

	public MapBusRouteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapBusRouteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
