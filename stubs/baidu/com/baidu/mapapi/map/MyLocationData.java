// Stand-in for Baidu's map SDK (a renderer and a device): the "my location" point drawn on the map.
package com.baidu.mapapi.map;

public class MyLocationData {
	public final double latitude;
	public final double longitude;
	public final float accuracy;
	public final float direction;

	MyLocationData(double latitude, double longitude, float accuracy, float direction) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.accuracy = accuracy;
		this.direction = direction;
	}

	/**
	 * Unlike Baidu's, this stub builder has no speed or satellitesNum setters.
	 */
	public static class Builder {
		private double mLatitude;
		private double mLongitude;
		private float mAccuracy;
		private float mDirection;

		public Builder latitude(double lat) {
			mLatitude = lat;
			return this;
		}

		public Builder longitude(double lng) {
			mLongitude = lng;
			return this;
		}

		public Builder accuracy(float radius) {
			mAccuracy = radius;
			return this;
		}

		public Builder direction(float direction) {
			mDirection = direction;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(mLatitude, mLongitude, mAccuracy, mDirection);
		}
	}
}
