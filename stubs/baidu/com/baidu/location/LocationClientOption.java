// Stand-in for Baidu's location SDK (a device): request options (old v3/v4 API). The stand-in device has one
// fixed position, so the options are kept but change nothing in the fix.
package com.baidu.location;

public class LocationClientOption {
	public static final int GpsFirst = 1;
	public static final int NetWorkFirst = 2;

	boolean openGps;
	String coorType = "gcj02";
	String addrType;
	int scanSpan;
	int priority = NetWorkFirst;
	boolean disableCache;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}
}
