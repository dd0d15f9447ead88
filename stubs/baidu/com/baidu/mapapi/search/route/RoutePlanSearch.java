// Stand-in for Baidu's route search SDK (a server): answers walking, transit and driving requests between two
// coordinates with a one-step route (great-circle distance), posted on the main looper. A node given only by
// place name cannot be located here and is answered RESULT_NOT_FOUND; a start and end less than 10 m apart
// get ST_EN_TOO_NEAR (no route to plan).
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.Locale;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Each answer is computed on the device from the two coordinates alone, unlike Baidu's route
 * search, which asks its servers, plans along real roads and transit lines, and can also locate
 * nodes given by city and place name.
 */
public class RoutePlanSearch {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener mListener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	/** 释放：之后不再回调监听者 */
	public void destroy() {
		mListener = null;
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		mListener = listener;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult r = new WalkingRouteResult();
		if (located(r, option.mFrom, option.mTo)) {
			r.mLines = Collections.singletonList(new WalkingRouteLine(Collections.singletonList(
					new WalkingRouteLine.WalkingStep(node(option.mFrom), node(option.mTo),
							distance(option.mFrom, option.mTo), text("步行", option.mFrom, option.mTo)))));
		}
		return mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetWalkingRouteResult(r);
				}
			}
		});
	}

	/**
	 * The city set on the option is never read here, whereas Baidu's transit search uses it to
	 * choose which city's lines to plan with.
	 */
	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult r = new TransitRouteResult();
		// 一步到达：没有公交线路可乘，整段步行
		if (located(r, option.mFrom, option.mTo)) {
			r.mLines = Collections.singletonList(new TransitRouteLine(Collections.singletonList(
					new TransitRouteLine.TransitStep(node(option.mFrom), node(option.mTo),
							distance(option.mFrom, option.mTo), text("步行", option.mFrom, option.mTo)))));
		}
		return mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetTransitRouteResult(r);
				}
			}
		});
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult r = new DrivingRouteResult();
		if (located(r, option.mFrom, option.mTo)) {
			r.mLines = Collections.singletonList(new DrivingRouteLine(Collections.singletonList(
					new DrivingRouteLine.DrivingStep(node(option.mFrom), node(option.mTo),
							distance(option.mFrom, option.mTo), text("驾车", option.mFrom, option.mTo)))));
		}
		return mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onGetDrivingRouteResult(r);
				}
			}
		});
	}

	private static boolean located(SearchResult r, PlanNode from, PlanNode to) {
		boolean ok = from != null && to != null && from.mLocation != null && to.mLocation != null;
		r.error = !ok ? SearchResult.ERRORNO.RESULT_NOT_FOUND : DistanceUtil.getDistance(from.mLocation, to.mLocation) < 10
				? SearchResult.ERRORNO.ST_EN_TOO_NEAR : SearchResult.ERRORNO.NO_ERROR;
		return r.error == SearchResult.ERRORNO.NO_ERROR;
	}

	private static RouteNode node(PlanNode n) {
		return RouteNode.location(n.mLocation);
	}

	private static int distance(PlanNode from, PlanNode to) {
		return (int) Math.round(DistanceUtil.getDistance(from.mLocation, to.mLocation));
	}

	/** 例："从22.817000,108.366500步行约1200米到达22.820000,108.370000" */
	private static String text(String how, PlanNode from, PlanNode to) {
		return "从" + name(from) + how + "约" + distance(from, to) + "米到达" + name(to);
	}

	private static String name(PlanNode n) {
		LatLng p = n.mLocation;
		return String.format(Locale.US, "%.6f,%.6f", p.latitude, p.longitude);
	}
}
