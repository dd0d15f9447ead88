// Stand-in for Baidu's location SDK (a device): receiver of position fixes.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
