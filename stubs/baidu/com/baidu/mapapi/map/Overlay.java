// Stand-in for Baidu's map SDK (a renderer and a device): something drawn on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
	BaiduMap mMap;

	/** 从地图上移除 */
	public void remove() {
		if (mMap != null) {
			mMap.mOverlays.remove(this);
			mMap = null;
		}
	}
}
