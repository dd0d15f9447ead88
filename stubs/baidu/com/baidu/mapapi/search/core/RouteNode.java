// Stand-in for Baidu's search SDK (a server): a point of a route (start, end, step entrance or exit).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
	private final LatLng mLocation;

	private RouteNode(LatLng location) {
		mLocation = location;
	}

	public static RouteNode location(LatLng location) {
		return new RouteNode(location);
	}

	public LatLng getLocation() {
		return mLocation;
	}
}
