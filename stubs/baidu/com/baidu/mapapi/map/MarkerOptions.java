// Stand-in for Baidu's map SDK (a renderer and a device): builder of a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	private LatLng mPosition;
	private BitmapDescriptor mIcon;

	public MarkerOptions icon(BitmapDescriptor icon) {
		mIcon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	@Override
	Overlay createOverlay() {
		if (mPosition == null) {
			throw new IllegalStateException("marker position not set");
		}
		return new Marker(mPosition, mIcon);
	}
}
