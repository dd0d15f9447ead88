// Stand-in for Baidu's map SDK (a renderer and a device): where the map looks (centre and zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	public final float zoom;
	public final LatLng target;

	MapStatus(float zoom, LatLng target) {
		this.zoom = zoom;
		this.target = target;
	}

	/** 未设置的项（zoom 为 NaN，target 为 null）在应用时保持地图当前值 */
	public static class Builder {
		private float mZoom = Float.NaN;
		private LatLng mTarget;

		public Builder zoom(float zoom) {
			mZoom = zoom;
			return this;
		}

		public Builder target(LatLng target) {
			mTarget = target;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(mZoom, mTarget);
		}
	}
}
