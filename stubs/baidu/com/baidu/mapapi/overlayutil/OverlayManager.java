// Stand-in for the route overlays that Baidu map apps copy from the SDK demo (overlayutil): draws a group of
// overlays on a BaiduMap, zooms the map to them, and centres the map on one of its markers when tapped.
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.utils.DistanceUtil;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	/** 视野按约 500 像素宽计算；18 级约 1 米/像素，每低一级翻倍 */
	private static final double VIEW_PX = 500;

	protected final BaiduMap mBaiduMap;
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		for (OverlayOptions o : getOverlayOptions()) {
			mOverlays.add(mBaiduMap.addOverlay(o));
		}
	}

	public final void removeFromMap() {
		for (Overlay o : mOverlays) {
			o.remove();
		}
		mOverlays.clear();
	}

	/** 移动并缩放地图，使全部覆盖物可见 */
	public void zoomToSpan() {
		List<LatLng> points = new ArrayList<LatLng>();
		for (Overlay o : mOverlays) {
			if (o instanceof Marker) {
				points.add(((Marker) o).getPosition());
			} else if (o instanceof Polyline) {
				points.addAll(((Polyline) o).getPoints());
			}
		}
		if (points.isEmpty()) {
			return;
		}
		double n = -90, s = 90, e = -180, w = 180;
		for (LatLng p : points) {
			n = Math.max(n, p.latitude);
			s = Math.min(s, p.latitude);
			e = Math.max(e, p.longitude);
			w = Math.min(w, p.longitude);
		}
		double span = Math.max(DistanceUtil.getDistance(new LatLng(n, w), new LatLng(s, w)),
				DistanceUtil.getDistance(new LatLng(s, w), new LatLng(s, e)));
		// Unlike the SDK demo, which fits the marker bounds through newLatLngBounds, the zoom here
		// is estimated from the larger side of the box. A 4000 m span gives 18 − log2(4000/500) =
		// 15; a span under 1 m takes the maximum, 21.
		float zoom = span < 1 ? mBaiduMap.getMaxZoomLevel()
				: (float) (18 - Math.log(span / VIEW_PX) / Math.log(2));
		MapStatus status = new MapStatus.Builder().target(new LatLng((n + s) / 2, (e + w) / 2))
				.zoom(zoom).build();
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
	}

	/** 点击本组的标记：地图移到该点 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (!mOverlays.contains(marker)) {
			return false;
		}
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
		return true;
	}

	/** 路线：一条经过各节点的折线，每个步骤起点和终点各一个标记 */
	protected static List<OverlayOptions> routeOptions(RouteLine<? extends RouteStep> line) {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (line == null || line.getAllStep() == null || line.getAllStep().isEmpty()) {
			return options;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		for (RouteStep step : line.getAllStep()) {
			points.add(step.getEntrance().getLocation());
			options.add(new MarkerOptions().position(step.getEntrance().getLocation()));
		}
		points.add(line.getTerminal().getLocation());
		options.add(new MarkerOptions().position(line.getTerminal().getLocation()));
		options.add(0, new PolylineOptions().points(points));
		return options;
	}
}
