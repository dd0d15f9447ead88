// Stand-in for Baidu's map SDK (a renderer and a device): makes marker icon handles.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId);
	}
}
