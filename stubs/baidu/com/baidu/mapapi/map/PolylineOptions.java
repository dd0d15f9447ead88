// Stand-in for Baidu's map SDK (a renderer and a device): builder of a Polyline.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class PolylineOptions extends OverlayOptions {
	private List<LatLng> mPoints;

	public PolylineOptions points(List<LatLng> points) {
		mPoints = points;
		return this;
	}

	@Override
	Overlay createOverlay() {
		if (mPoints == null || mPoints.size() < 2) {
			throw new IllegalArgumentException("a polyline needs at least 2 points");
		}
		return new Polyline(new ArrayList<LatLng>(mPoints));
	}
}
