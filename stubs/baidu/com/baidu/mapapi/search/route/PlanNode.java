// Stand-in for Baidu's route search SDK (a server): a route start or end, by coordinate or by city and place name.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
	final LatLng mLocation;
	final String mCity;
	final String mName;

	private PlanNode(LatLng location, String city, String name) {
		mLocation = location;
		mCity = city;
		mName = name;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location, null, null);
	}

	public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
		return new PlanNode(null, city, placeName);
	}
}
