// Stand-in for Baidu's location SDK (a device): one position fix. Double.MIN_VALUE coordinates mean "no fix".
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;

	BDLocation(double latitude, double longitude, float radius, float direction) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** 精度半径（米） */
	public float getRadius() {
		return radius;
	}

	/** 方向，顺时针 0-360 */
	public float getDirection() {
		return direction;
	}
}
