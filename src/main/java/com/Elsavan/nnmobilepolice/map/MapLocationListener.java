/*
 * Keeps the newest location fix in mLatLng, which MapActivity reads for sorting, searching and
 * recentering. The constructor seeds it from two string resources and centers the map there. The
 * first callback moves the map and sets location data; later callbacks only update the location
 * data.
 */
package com.Elsavan.nnmobilepolice.map;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.utils.MapUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图定位监听
 * 
 */
public class MapLocationListener implements BDLocationListener {

	Context mContext;
	BaiduMap mBaiduMap;
	public boolean isFirst = true;
	LatLng mLatLng;

	public MapLocationListener(Context context, BaiduMap baiduMap) {
		mContext = context;
		mBaiduMap = baiduMap;
		// parseDouble throws NumberFormatException if either resource is not a number.
		double lat = Double.parseDouble(mContext
				.getString(R.string.map_center_dLat));
		double lon = Double.parseDouble(mContext
				.getString(R.string.map_center_dLon));
		mLatLng = new LatLng(lat, lon);
		MapUtils.movePositionAndSetLocData(mLatLng, mBaiduMap, 0.0f, 100.0f, true);
	}

	@Override
	public void onReceiveLocation(BDLocation arg0) {
		// A fix with Double.MIN_VALUE in either coordinate keeps the previous position, yet its
		// radius and direction are still applied below.
		if (arg0.getLatitude() != Double.MIN_VALUE
				&& arg0.getLongitude() != Double.MIN_VALUE) {
			mLatLng = new LatLng(arg0.getLatitude(), arg0.getLongitude());
		}

		if (isFirst) {
			MapUtils.movePositionAndSetLocData(mLatLng, mBaiduMap, arg0
					.getRadius(), arg0.getDirection(), true);
			isFirst = false;
		} else {
			MapUtils.setLocData(mLatLng, mBaiduMap, arg0.getRadius(), arg0
					.getDirection());
		}

	}
}
