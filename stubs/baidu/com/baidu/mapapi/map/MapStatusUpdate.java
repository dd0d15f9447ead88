// Stand-in for Baidu's map SDK (a renderer and a device): a change of the map status; unset parts keep their value.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final float mZoom;
	final LatLng mTarget;

	MapStatusUpdate(float zoom, LatLng target) {
		mZoom = zoom;
		mTarget = target;
	}
}
