// Stand-in for Baidu's map SDK (a renderer and a device): description of an overlay, made real by BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay createOverlay();
}
