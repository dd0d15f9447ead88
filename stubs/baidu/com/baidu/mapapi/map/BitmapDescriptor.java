// Stand-in for Baidu's map SDK (a renderer and a device): handle of a marker icon (a drawable resource).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	private final int mResId;

	BitmapDescriptor(int resId) {
		mResId = resId;
	}

	/** 图标的资源 id */
	public int getResId() {
		return mResId;
	}
}
