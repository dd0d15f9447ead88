// Stand-in for Baidu's geocoding SDK (a server): answers a reverse geocode, posted on the main looper, with
// the address configured for this machine in location.properties (see com.baidu.location.LocationSettings).
package com.baidu.mapapi.search.geocode;

import java.util.Properties;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSettings;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener mListener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	/** 释放：之后不再回调监听者 */
	public void destroy() {
		mListener = null;
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		mListener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
		Properties p = LocationSettings.load();
		r.mLocation = option.mLocation;
		r.mAddress.city = p.getProperty("city", "");
		r.mAddress.district = p.getProperty("district", "");
		r.mAddress.street = p.getProperty("street", "");
		r.mAddress.streetNumber = p.getProperty("streetNumber", "");
		if (p.isEmpty() || option.mLocation == null) {
			r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		return mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetReverseGeoCodeResult(r);
				}
			}
		});
	}
}
