// Stand-in for Baidu's location SDK (a device): delivers the position from location.properties to the
// registered listeners, posted on the main looper, once on start() and on each requestLocation().
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;

	private final Runnable mDeliver = new Runnable() {
		@Override
		public void run() {
			if (!mStarted) {
				return;
			}
			Properties p = LocationSettings.load();
			BDLocation loc = new BDLocation(LocationSettings.getDouble(p, "latitude", Double.MIN_VALUE),
					LocationSettings.getDouble(p, "longitude", Double.MIN_VALUE),
					(float) LocationSettings.getDouble(p, "radius", 0),
					(float) LocationSettings.getDouble(p, "direction", 0));
			for (BDLocationListener l : new ArrayList<BDLocationListener>(mListeners)) {
				l.onReceiveLocation(loc);
			}
		}
	};

	/**
	 * Unlike Baidu's LocationClient, the context is ignored and the stored option never changes
	 * delivery. A fix comes once per start() or requestLocation(), never again by scan span.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		mListeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		mStarted = true;
		mHandler.post(mDeliver);
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mDeliver);
	}

	/** 再次请求一次定位 */
	public void requestLocation() {
		if (mStarted) {
			mHandler.post(mDeliver);
		}
	}
}
