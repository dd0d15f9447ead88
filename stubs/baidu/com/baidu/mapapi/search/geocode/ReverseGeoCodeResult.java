// Stand-in for Baidu's geocoding SDK (a server): the address found for a coordinate.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	LatLng mLocation;
	final AddressComponent mAddress = new AddressComponent();

	public LatLng getLocation() {
		return mLocation;
	}

	public AddressComponent getAddressDetail() {
		return mAddress;
	}

	public static class AddressComponent {
		public String city = "";
		public String district = "";
		public String street = "";
		public String streetNumber = "";
	}
}
