// Stand-in for Baidu's map SDK (a renderer and a device): the map controller of a MapView. It keeps the
// overlays, info window, map status and location data the app sets and calls the app's listeners; map
// gestures come from the tests through performMarkerClick / performMapClick / performMapPoiClick.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	private static final float MAX_ZOOM = 21f;
	private static final float MIN_ZOOM = 3f;

	private final MapView mMapView;
	final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private InfoWindow mInfoWindow;
	private MapStatus mStatus = new MapStatus(12f, null);
	private MyLocationData mLocationData;
	private boolean mMyLocationEnabled;
	private boolean mTrafficEnabled;

	private OnMapClickListener mMapClickListener;
	private OnMapStatusChangeListener mStatusListener;
	private OnMarkerClickListener mMarkerClickListener;

	BaiduMap(MapView mapView) {
		mMapView = mapView;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.mMap = this;
		mOverlays.add(overlay);
		return overlay;
	}

	/** 当前地图上的覆盖物 */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(mOverlays);
	}

	/** 清除所有覆盖物 */
	public void clear() {
		for (Overlay o : mOverlays) {
			o.mMap = null;
		}
		mOverlays.clear();
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		hideInfoWindow();
		mInfoWindow = infoWindow;
		if (infoWindow.mView.getParent() instanceof ViewGroup) {
			((ViewGroup) infoWindow.mView.getParent()).removeView(infoWindow.mView);
		}
		mMapView.addView(infoWindow.mView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void hideInfoWindow() {
		if (mInfoWindow != null) {
			mMapView.removeView(mInfoWindow.mView);
			mInfoWindow = null;
		}
	}

	public InfoWindow getInfoWindow() {
		return mInfoWindow;
	}

	public MapStatus getMapStatus() {
		return mStatus;
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public float getMinZoomLevel() {
		return MIN_ZOOM;
	}

	/** The stand-in applies the change at once and reports start, change and finish. */
	public void animateMapStatus(MapStatusUpdate update) {
		MapStatus old = mStatus;
		float zoom = Float.isNaN(update.mZoom) ? old.zoom
				: Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.mZoom));
		mStatus = new MapStatus(zoom, update.mTarget != null ? update.mTarget : old.target);
		if (mStatusListener != null) {
			mStatusListener.onMapStatusChangeStart(old);
			mStatusListener.onMapStatusChange(mStatus);
			mStatusListener.onMapStatusChangeFinish(mStatus);
		}
	}

	/**
	 * The duration is ignored: the change is applied at once, and all three listener calls happen
	 * inside this call, whereas Baidu's SDK animates over durationMs.
	 */
	public void animateMapStatus(MapStatusUpdate update, int durationMs) {
		animateMapStatus(update);
	}

	public void setMyLocationData(MyLocationData data) {
		mLocationData = data;
	}

	public MyLocationData getLocationData() {
		return mLocationData;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return mMyLocationEnabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		mTrafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return mTrafficEnabled;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mMapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mStatusListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	/** 点击地图上的标记（测试用） */
	public boolean performMarkerClick(Marker marker) {
		return marker.mMap == this && mMarkerClickListener != null
				&& mMarkerClickListener.onMarkerClick(marker);
	}

	/** 点击地图空白处（测试用） */
	public void performMapClick(LatLng point) {
		if (mMapClickListener != null) {
			mMapClickListener.onMapClick(point);
		}
	}

	/** 点击地图上的兴趣点（测试用） */
	public boolean performMapPoiClick(MapPoi poi) {
		return mMapClickListener != null && mMapClickListener.onMapPoiClick(poi);
	}
}
