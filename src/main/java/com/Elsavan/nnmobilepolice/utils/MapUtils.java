/*
 * Wraps the Baidu map and location SDK for an Android screen. It starts and stops periodic
 * location updates, animates the camera, draws the user's location dot, markers and info windows,
 * and asks for driving, transit or walking routes and draws them. It also prompts the user to turn
 * on GPS. The class holds no state: every method acts on the BaiduMap, RoutePlanSearch or Context
 * passed in. The caller keeps the LocationClient returned by startLocation and hands it back to
 * stopLocation with the same listener. searchLine only sends a route request; a finished route
 * line is drawn by showDriveLine, showBusLine or showWalkLine, each of which first clears the map.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.Elsavan.nnmobilepolice.R;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

public class MapUtils {
	/**
	 * Route kind codes read by searchLine's switch; any other value makes searchLine send no
	 * request.
	 */
	public static final int DRIVE_LINE=0;
	public static final int BUS_LINE=1;
	public static final int WALK_LINE=2;
	/**
	 * Uses a scan interval of 3000, so a new fix is requested every three seconds.
	 */
	public static LocationClient startLocation(BaiduMap mBaiduMap,Context context,BDLocationListener mlistener){
		return startLocation(mBaiduMap, context, mlistener, 3000);
	}
	/**
	 * Creates and starts a new client on each call, so repeated calls stack clients. The caller
	 * owns the result and stops it with stopLocation. The listener is registered and the options
	 * set before start() so that the first fix already uses them.
	 */
	public static LocationClient startLocation(BaiduMap mBaiduMap,Context context,BDLocationListener mlistener,int time){
		LocationClient location=new LocationClient(context);
		LocationClientOption option=new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");//返回的定位结果是百度经纬度，默认值gcj02
		option.setScanSpan(time);
		location.registerLocationListener(mlistener);
		location.setLocOption(option);
		location.start();
		return location;
	}
	
	/**
	 * A null client is ignored. Otherwise updates are stopped before the listener is removed.
	 */
	public static void stopLocation(BDLocationListener listener,LocationClient location){
		if(location!=null){
			location.stop();
			location.unRegisterLocationListener(listener);
		}
	}

	/**
	 * Does nothing when latlng is null. Otherwise it animates over 1000 ms to the given zoom
	 * level, centred on the point.
	 */
	public static void movePosition(LatLng latlng,BaiduMap mBaiduMap,float zoomSize){
		/**
		 *  移动地图到当前位置
		 */
		if(latlng!=null){
			MapStatus ms=new MapStatus.Builder().zoom(zoomSize).target(latlng).build();
			MapStatusUpdate mss=MapStatusUpdateFactory.newMapStatus(ms);
			mBaiduMap.animateMapStatus(mss,1000);
		}
	}
	
	/**
	 * Uses the default zoom level of 17.
	 */
	public static void movePosition(LatLng latlng,BaiduMap mBaiduMap){
		movePosition(latlng, mBaiduMap, 17f);
	}
		
	/**
	 * Unlike movePosition, this needs a non-null latlng because its fields are read directly. The
	 * radius becomes the accuracy circle. The my-location layer is enabled after the data is set
	 * so the dot appears at the new point.
	 */
	public static void setLocData(LatLng latlng,BaiduMap mBaiduMap,float radius,float direction){
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(radius)
		// 此处设置开发者获取到的方向信息，顺时针0-360
		.direction(direction).latitude(latlng.latitude)
		.longitude(latlng.longitude).build();
		mBaiduMap.setMyLocationData(locData);
		mBaiduMap.setMyLocationEnabled(true);
	}
	
	/**
	 * Always updates the location dot. The camera moves, at zoom 17, only when isMove is true.
	 */
	public static void movePositionAndSetLocData(LatLng latlng,BaiduMap mBaiduMap,float radius,float direction,boolean isMove){
		setLocData(latlng, mBaiduMap, radius, direction);
		if(isMove)
			movePosition(latlng, mBaiduMap);
	}
	
	/**
	 * 根据bitmap图标获取标记，内容
	 */
	public static Marker getMarker(BaiduMap mBaiduMap,BitmapDescriptor bitmap,LatLng latlng){
		//构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions()
		.icon(bitmap)
		.position(latlng);
		//在地图上添加Marker，并显示
		Marker mark=(Marker) mBaiduMap.addOverlay(option);
		return mark;
	}
	
	/**
	 * Turns a drawable resource id into a descriptor and then adds the marker through the
	 * descriptor overload.
	 */
	public static Marker getMarker(BaiduMap mBaiduMap,int bitmapId,LatLng latlng){
		//构建Marker图标
		BitmapDescriptor sign = BitmapDescriptorFactory
				.fromResource(bitmapId);
		
		return getMarker(mBaiduMap, sign, latlng);
	}
	/**
	 * Starts the camera animation first and then adds the marker, so the marker appears while the
	 * map is still moving.
	 */
	public static Marker getMarkerAndMove(BaiduMap mBaiduMap,LatLng latlng,BitmapDescriptor bitmap,float zoomSize){
		movePosition(latlng, mBaiduMap, zoomSize);
		return getMarker(mBaiduMap, bitmap, latlng);
	}
	
	public static Marker getMarkerAndMove(BaiduMap mBaiduMap,LatLng latlng,int bitmapId,float zoomSize){
		movePosition(latlng, mBaiduMap, zoomSize);
		return getMarker(mBaiduMap, bitmapId, latlng);
	}
	/**
	 * Uses the default zoom level of 17.
	 */
	public static Marker getMarkerAndMove(BaiduMap mBaiduMap,LatLng latlng,BitmapDescriptor bitmap){
		return getMarkerAndMove(mBaiduMap,latlng,bitmap,17);
	}
	
	public static Marker getMarkerAndMove(BaiduMap mBaiduMap,LatLng latlng,int bitmapId){
		return getMarkerAndMove(mBaiduMap,latlng,bitmapId,17);
	}
	
	/**
	 * Clearing first removes all earlier overlays, so only this route is shown. The overlay
	 * becomes the map's marker click listener and replaces any earlier listener. zoomToSpan then
	 * fits the view to the whole route.
	 */
	public static void showDriveLine(BaiduMap mBaiduMap,DrivingRouteLine drivingLine){
		mBaiduMap.clear();
		DrivingRouteOverlay drivingOverlay = new DrivingRouteOverlay(mBaiduMap);
		mBaiduMap.setOnMarkerClickListener(drivingOverlay);
		drivingOverlay.setData(drivingLine);
		drivingOverlay.addToMap();
		drivingOverlay.zoomToSpan();	
	}
	
	/**
	 * Uses the same clear, listen, add and fit sequence as showDriveLine, for a transit route.
	 */
	public static void showBusLine(BaiduMap mBaiduMap,TransitRouteLine transitLine){
		mBaiduMap.clear();
		TransitRouteOverlay transitOverlay = new TransitRouteOverlay(mBaiduMap);
		mBaiduMap.setOnMarkerClickListener(transitOverlay);
		transitOverlay.setData(transitLine);
		transitOverlay.addToMap();
		transitOverlay.zoomToSpan();	
	}
	
	/**
	 * Uses the same clear, listen, add and fit sequence as showDriveLine, for a walking route.
	 */
	public static void showWalkLine(BaiduMap mBaiduMap,WalkingRouteLine walkLine){
		mBaiduMap.clear();
		WalkingRouteOverlay walkOverlay = new WalkingRouteOverlay(mBaiduMap);
		mBaiduMap.setOnMarkerClickListener(walkOverlay);
		walkOverlay.setData(walkLine);
		walkOverlay.addToMap();
		walkOverlay.zoomToSpan();
	}
	
	/**
	 * Both place names are looked up inside the city from the city_name string resource. A transit
	 * search also needs that city set on its option.
	 */
	public static void searchLine(RoutePlanSearch mPlanSearch,Context context,String start,String end, int whatLine){
		String cityName=context.getString(R.string.city_name);
		PlanNode startNode = PlanNode.withCityNameAndPlaceName(cityName, start);
		PlanNode endNode = PlanNode.withCityNameAndPlaceName(cityName, end);
		// An unknown whatLine reaches the default branch and sends nothing.
		switch(whatLine){
		case DRIVE_LINE:
			mPlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));	
			break;
		case BUS_LINE:
			mPlanSearch.transitSearch((new TransitRoutePlanOption()).from(startNode).city(cityName).to(endNode));	
			break;
		case WALK_LINE:
			mPlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(startNode).to(endNode));	
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Both ends are given as coordinates. The city name is used only by the transit search, which
	 * requires it.
	 */
	public static void searchLine(RoutePlanSearch mPlanSearch,Context context,LatLng start,LatLng end, int whatLine){
		String cityName=context.getString(R.string.city_name);
		PlanNode startNode = PlanNode.withLocation(start);
		PlanNode endNode = PlanNode.withLocation(end);
		switch(whatLine){
		case DRIVE_LINE:
			mPlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));	
			break;
		case BUS_LINE:
			mPlanSearch.transitSearch((new TransitRoutePlanOption()).from(startNode).city(cityName).to(endNode));	
			break;
		case WALK_LINE:
			mPlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(startNode).to(endNode));	
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * The height is negated and passed as the y offset. For example, high 60 gives an offset of
	 * -60, which lifts the window 60 pixels so it sits above a marker that tall.
	 */
	public static void showInfoWindow(BaiduMap mBaiduMap,View infoWindowView,LatLng latlng,int high) {
    	InfoWindow infoWindow = new InfoWindow(infoWindowView, latlng, -high);
        mBaiduMap.showInfoWindow(infoWindow);
	}
	
	/**
	 * Clears the overlays and then hides any open info window.
	 */
	public static void clearMap(BaiduMap mBaiduMap) {
		mBaiduMap.clear();
		mBaiduMap.hideInfoWindow();
	}
	
	/**
	 * Checks only the GPS provider, so network-based location being on still returns false.
	 */
	public static boolean isOPen(Context context) {
	    LocationManager locationManager
	                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	    // 通过GPS卫星定位
	    boolean gps = locationManager
	                    .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	    return gps;
	}
	
	public static float getMapZoom(BaiduMap mBaiduMap){
		return mBaiduMap.getMapStatus().zoom;
	}
	/**
	 * zoomSize is added to the current zoom. For example, a current zoom of 15 with zoomSize 1
	 * gives 16, and -1 gives 14. Only the zoom is set on the new status.
	 */
	public static void zoomMap(BaiduMap mBaiduMap,float zoomSize){	
		MapStatus mapStatus = new MapStatus.Builder().zoom(getMapZoom(mBaiduMap)+zoomSize).build();
		MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
		mBaiduMap.animateMapStatus(mapUpdate);
	}
	
	/**
	 * Nothing is shown when GPS is already on. The context must be able to host a dialog, such as
	 * an Activity. The positive button opens the location settings; the negative button just
	 * closes the dialog.
	 */
	public static void ControlInit(final Context context) {
		// 提示是否open GPS Radio button
		if (!MapUtils.isOPen(context)) {
			AlertDialog.Builder aDialog = new AlertDialog.Builder(context);
			aDialog.setTitle(context.getString(R.string.gps_settings_title));
			aDialog.setMessage(context.getString(R.string.gps_settings_mess));
			aDialog.setIcon(android.R.drawable.ic_dialog_alert);
			aDialog.setPositiveButton(context.getString(R.string.setting),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							setGpsType(context);
						}
					});
			aDialog.setNegativeButton(
					context.getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							dialog.dismiss();
						}
					});
			aDialog.create();
			aDialog.show();
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. If the location settings
	 * screen cannot be found, the same intent is retried with the general settings action. A
	 * failure there is ignored.
	 */
	public static void setGpsType(Context mcontext) {
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mcontext.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// The location settings activity may not be found.
			// In that case show the general settings.
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				mcontext.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}
}
