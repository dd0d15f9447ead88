/*
 * Lets the user pick a point on a Baidu map and hands it back to the calling screen as a route
 * start or end point. The map first centres on the "lat"/"lon" extras. Tapping the map or a POI
 * shows an info window, and tapping that window returns lat, lon and name with the "int" extra as
 * the result code, then finishes. For plain map taps the name comes from an asynchronous reverse
 * geocode, whose callback writes mAddress for the click handler to read later. The zoom buttons
 * are enabled or disabled after each map status change, based on the current zoom and the map's
 * limits.
 */
package com.Elsavan.nnmobilepolice.map;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.MapUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class MapRouteSignActivity extends BaseActivity implements
		BaiduMap.OnMapStatusChangeListener{
	private MapView mMap;
	private BaiduMap mBaiduMap;

	private ImageView ivZoomPlus;
	private ImageView ivZoomSubtract;
	
	/**
	 * Read once in initView from the launching intent and used only to centre the map.
	 */
	private double lat;
	private double lon;
	/**
	 * Written only by the reverse geocode callback, so it stays null until the first result
	 * arrives and otherwise keeps the last address received.
	 */
	private String mAddress;
	
	/**
	 * Created in initView, given its result listener in initEvent and destroyed in onDestroy.
	 */
	private GeoCoder mCode;
	/**
	 * Kept so the listeners can read the "int" extra: 1 selects the start-point label and any
	 * other value the end-point label, and the same value becomes the result code.
	 */
	private Intent intent;
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_mapsign;
	}
	
	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		setLogoVisiable(false);
		mMap = (MapView) findViewById(R.id.bmapView);
		mMap.showZoomControls(false);
		mBaiduMap = mMap.getMap();

		intent = getIntent();
		// A missing key reads as 0.0, which centres the map on latitude 0, longitude 0.
		lat = intent.getExtras().getDouble("lat");
		lon = intent.getExtras().getDouble("lon");

		ivZoomPlus = (ImageView) findViewById(R.id.iv_zoom_plus);
		ivZoomSubtract = (ImageView) findViewById(R.id.iv_zoom_subtract);

		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(lat,
				lon));
		mBaiduMap.animateMapStatus(msu);
		
		// initEvent registers its listener on this instance, so it has to exist by then.
		mCode = GeoCoder.newInstance();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		mBaiduMap.setOnMapStatusChangeListener(this);
		mCode.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
				// A null result or null detail leaves mAddress unchanged, so the previous tap's
				// address, or null, is what gets sent.
				if (arg0 == null || arg0.getAddressDetail() == null) {
					return;
				}
				// Joins district, street and number with no separators: "A" + "B" + "3" gives
				// "AB3", and a null part is appended as "null".
				mAddress = "" + arg0.getAddressDetail().district + arg0.getAddressDetail().street + arg0.getAddressDetail().streetNumber;
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult arg0) {
				
			}
		});
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(final MapPoi arg0) {
				
				View v = View.inflate(MapRouteSignActivity.this, R.layout.pop_text, null);
				TextView tv = (TextView) v.findViewById(R.id.disTitle);
				if(intent .getExtras().getInt("int") == 1){
					tv.setText(getString(R.string.select_start_point));
				}else{
					tv.setText(getString(R.string.select_end_point));
				}
				
				View.OnClickListener clickListener = new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						intent.putExtra("lat", arg0.getPosition().latitude);
						intent.putExtra("lon", arg0.getPosition().longitude);
						intent.putExtra("name", arg0.getName());
						// The outer intent is reached through MapRouteSignActivity.this because
						// the local Intent named intent shadows the field.
						setResult(MapRouteSignActivity.this.intent.getExtras().getInt("int"), intent);
						finish();
					}
				};

				v.setOnClickListener(clickListener);

				// The window is anchored at the POI position with a vertical offset of 0.
				InfoWindow info = new InfoWindow(v, arg0.getPosition(), 0);

				mBaiduMap.showInfoWindow(info);
				
				return true;
			}
			
			@Override
			public void onMapClick(final LatLng arg0) {
				
				View v = View.inflate(MapRouteSignActivity.this, R.layout.pop_text, null);
				TextView tv = (TextView) v.findViewById(R.id.disTitle);
				if(intent.getExtras().getInt("int") == 1){
					tv.setText(getString(R.string.select_start_point));
				}else{
					tv.setText(getString(R.string.select_end_point));
				}
				
				View.OnClickListener clickListener = new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Blocks the UI thread for 500 ms before mAddress is read.
						SystemClock.sleep(500);
						Intent intent = new Intent();
						intent.putExtra("lat", arg0.latitude);
						intent.putExtra("lon", arg0.longitude);
						// This sends whatever mAddress holds when the window is tapped, which may
						// come from an earlier tap if this tap's geocode result has not been
						// delivered yet.
						intent.putExtra("name", mAddress);
						setResult(MapRouteSignActivity.this.intent.getExtras().getInt("int"), intent);
						finish();
					}
				};

				v.setOnClickListener(clickListener);

				InfoWindow info = new InfoWindow(v, arg0, 0);

				mBaiduMap.showInfoWindow(info);
				
				//反地理编码，获取地址
				mCode.reverseGeoCode(new ReverseGeoCodeOption().location(arg0));

			}
		});

		ivZoomPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Zooms in by 1.2 levels; the button's enabled state is refreshed in
				// onMapStatusChangeFinish once the change settles.
				MapUtils.zoomMap(mBaiduMap, 1.2f);
			}
		});

		ivZoomSubtract.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapUtils.zoomMap(mBaiduMap, -1.2f);
			}
		});
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
		
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		// At or above the maximum zoom the plus button shows the disabled icon and stops taking
		// taps; below it both are restored. The minus button follows the same rule against the
		// minimum zoom.
		if(MapUtils.getMapZoom(mBaiduMap) >= mBaiduMap.getMaxZoomLevel()){
			ivZoomPlus.setImageResource(R.drawable.ic_track_explore_zoomin_dis);
			ivZoomPlus.setEnabled(false);
		}
		else {
			ivZoomPlus.setImageResource(R.drawable.btn_map_zoomsrc_in);
			ivZoomPlus.setEnabled(true);
		}
		
		if(MapUtils.getMapZoom(mBaiduMap) <= mBaiduMap.getMinZoomLevel()){
			ivZoomSubtract.setImageResource(R.drawable.ic_track_explore_zoomout_dis);
			ivZoomSubtract.setEnabled(false);
		}
		else {
			ivZoomSubtract.setImageResource(R.drawable.btn_map_zoomsrc_out);
			ivZoomSubtract.setEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the map view and the geocoder with the activity.
		mMap.onDestroy();
		mCode.destroy();
	}
}
