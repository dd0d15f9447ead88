/*
 * Shows a Baidu map on which three categories of PoliceCoordinate entries, codes "0", "1" and "3",
 * are shown or hidden by checkboxes or by tapping layout blocks. Showing a category loads it from
 * GetPoliceCoordinate, sorts it by distance from the listener's current position and adds one
 * marker per entry. Three index-aligned lists tie each marker to its entry, so marker clicks and
 * popup buttons can find it. A keyword search opens MapResultListActivity, and a result coming
 * back with code 1 wipes all markers and places a single marker for the chosen entry.
 */
package com.Elsavan.nnmobilepolice.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.activity.MapSignDetailDisActivity;
import com.Elsavan.nnmobilepolice.activity.MapSignDetailPcsDisActivity;
import com.Elsavan.nnmobilepolice.activity.MapSignDetailXzspDisActivity;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetPoliceCoordinate;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.MapUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图定位
 * 
 */
public class MapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener,
		View.OnClickListener, BaiduMap.OnMapStatusChangeListener {

	/**
	 * Category codes sent to getCoordinateListByXY and matched against getPType() in toInfo.
	 */
	private static final String FJ_TYPE = "0";
	private static final String PCS_TYPE = "1";
	private static final String SPDT_TYPE = "3";
	/**
	 * Tappable blocks that toggle the same categories as the checkboxes; they are tracked by the
	 * isRel flags, not by checkbox state.
	 */
	private RelativeLayout relFj, relPcs, relSpdt;
	private CheckBox cbMapFj, cbMapPcs, cbMapXz;

	// 交通
	private boolean isTraffic = true;

	private BaiduMap mBaiduMap;
	private ImageView ivZoomPlus, ivZoomSubtract;
	/**
	 * Client returned by startLocation in onStart and handed back to stopLocation in onStop.
	 */
	private LocationClient mLocatuon;

	/**
	 * A single popup view, inflated once and reused for every info window.
	 */
	private View mPopView;
	private MapLocationListener mListener;
	/**
	 * Marker for the entry picked from search results; showMarks removes it on every call.
	 */
	private Marker mBack;

	/**
	 * These three lists stay index-aligned: entry i of each describes the same marker. Each
	 * mDataList map holds one key, the marker's category, so removal can find markers by type.
	 */
	private List<Map<String, Marker>> mDataList = new ArrayList<Map<String, Marker>>();
	private List<PoliceCoordinate> mInfoList = new ArrayList<PoliceCoordinate>();
	private List<Marker> mAllList = new ArrayList<Marker>();
	/**
	 * Index into mInfoList of the last clicked marker, or -1 when the click was on mBack.
	 */
	private int mIndexType;
	private PoliceCoordinate mCoodinate;
	/**
	 * State that the next tap on the matching block applies: true adds that category's markers,
	 * false removes them.
	 */
	boolean isRelFj = true;
	boolean isRelPcs = true;
	boolean isRelSpdt=true;

	@Override
	protected int getLayoutId() {
		return R.layout.act_map;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();

		setLogoVisiable(false);
		setTitle(R.string.title_activity_mapsearch);
		MapView mapView = (MapView) findViewById(R.id.mv_bmap);
		mapView.showZoomControls(false);
		mBaiduMap = mapView.getMap();
		mPopView = View.inflate(mContext, R.layout.pop_view, null);
		// 初始化checkbox
		cbMapFj = (CheckBox) findViewById(R.id.cb_map_check_fj);
		cbMapPcs = (CheckBox) findViewById(R.id.cb_map_check_pcs);
		cbMapXz = (CheckBox) findViewById(R.id.cb_map_check_xz);
		MapUtils.ControlInit(mContext);
		// The listener's constructor already centers the map on the resource default point, so
		// sort and search have a position before any fix arrives.
		mListener = new MapLocationListener(mContext, mBaiduMap);

		mBaiduMap.setOnMarkerClickListener(this);
		ivZoomPlus = (ImageView) findViewById(R.id.iv_zoom_plus);
		ivZoomSubtract = (ImageView) findViewById(R.id.iv_zoom_subtract);

		relFj = (RelativeLayout) findViewById(R.id.rel_fj);
		relPcs = (RelativeLayout) findViewById(R.id.rel_pcs);
		relSpdt = (RelativeLayout) findViewById(R.id.rel_spdt);
	}
	
	

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initEvent() {
		// Relies on initView having run first, since it uses the zoom images, blocks, checkboxes
		// and popup view that initView assigns.
		super.initEvent();
		Button btnPoint = (Button) findViewById(R.id.btn_central_point);
		btnPoint.setOnClickListener(this);
		Button btnTraffic = (Button) findViewById(R.id.btn_traffic);
		btnTraffic.setOnClickListener(this);
		Button btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);

		// 设置地图缩放监听
		ivZoomPlus.setOnClickListener(this);
		ivZoomSubtract.setOnClickListener(this);

		// 三种类型监听
		relFj.setOnClickListener(this);
		relPcs.setOnClickListener(this);
		relSpdt.setOnClickListener(this);

		// 地图缩放监听
		mBaiduMap.setOnMapStatusChangeListener(this);

		// Checking a box shows that category and unchecking removes it; setChecked(false) in
		// onActivityResult also fires these listeners when a box was checked.
		cbMapFj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				showMarks(arg1, FJ_TYPE, R.drawable.fjnew);
			}
		});
		cbMapPcs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				showMarks(arg1, PCS_TYPE, R.drawable.qtnew);
			}
		});
		cbMapXz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				showMarks(arg1, SPDT_TYPE, R.drawable.pcsnew);
			}
		});

		// 设置弹出框监听
		ImageView ivNear = (ImageView) mPopView.findViewById(R.id.iv_near);
		// The popup buttons are wired once here, because mPopView is the same view for every info
		// window.
		ImageView ivTogo = (ImageView) mPopView.findViewById(R.id.iv_goto);
		ivNear.setOnClickListener(this);
		ivTogo.setOnClickListener(this);
	}

	/**
	 * 打点
	 * 
	 * @param isChicked
	 * @param type
	 * @param drawId
	 */
	private void showMarks(boolean isChicked, String type, int drawId) {
		// Any open info window and the search-result marker are dropped on every toggle, in both
		// directions.
		mBaiduMap.hideInfoWindow();
		if (mBack != null) {
			mBack.remove();
		}
		if (isChicked) {
			GetPoliceCoordinate blPoliceCoordinate = new GetPoliceCoordinate(
					mContext);
			List<PoliceCoordinate> dList = blPoliceCoordinate
					.getCoordinateListByXY(type);
			blPoliceCoordinate.Closed();
			// 按距离进行排序
			sort(dList);
			// The sorted list goes into mInfoList in the same order in which the loop appends
			// markers, which keeps index i aligned across the three lists.
			mInfoList.addAll(dList);
			for (int i = 0; i < dList.size(); i++) {
				Marker mark = null;
				// The three nearest entries get sign01, sign02 and sign03, and the rest get
				// drawId; with five entries, indices 0 to 2 get the sign icons and 3 and 4 get
				// drawId.
				if (i == 0) {
					mark = MapUtils.getMarker(mBaiduMap, R.drawable.sign01,
							new LatLng(dList.get(i).getLatItude(), dList.get(i)
									.getLongItude()));
				} else if (i == 1) {
					mark = MapUtils.getMarker(mBaiduMap, R.drawable.sign02,
							new LatLng(dList.get(i).getLatItude(), dList.get(i)
									.getLongItude()));
				} else if (i == 2) {
					mark = MapUtils.getMarker(mBaiduMap, R.drawable.sign03,
							new LatLng(dList.get(i).getLatItude(), dList.get(i)
									.getLongItude()));
				} else {
					mark = MapUtils.getMarker(mBaiduMap, drawId, new LatLng(
							dList.get(i).getLatItude(), dList.get(i)
									.getLongItude()));
				}
				Map<String, Marker> map = new HashMap<String, Marker>();
				map.put(type, mark);
				mDataList.add(map);
				mAllList.add(mark);
			}
		} else {

			// Removes every marker of this type from all three lists at the same index, and i--
			// rechecks the slot that the next item shifted into. For [FJ, PCS, FJ], i=0 removes
			// FJ, giving [PCS, FJ]; PCS is kept; then i=1 removes the last FJ, leaving [PCS]. A
			// type shown twice, by box and by block, loses both sets.
			for (int i = 0; i < mDataList.size(); i++) {
				Marker mark = mDataList.get(i).get(type);
				if (mark != null) {
					mark.remove();
					mDataList.remove(i);
					mAllList.remove(i);
					mInfoList.remove(i);
					i--;
				}
			}
		}
	}

	/**
	 * Sorts nearest first by straight-line distance from mListener.mLatLng, computing both
	 * distances anew on every comparison.
	 */
	public synchronized void sort(List<PoliceCoordinate> list) {
		Comparator<PoliceCoordinate> co = new Comparator<PoliceCoordinate>() {

			@Override
			public int compare(PoliceCoordinate arg0, PoliceCoordinate arg1) {
				LatLng lat0 = new LatLng(arg0.getLatItude(), arg0
						.getLongItude());
				LatLng lat1 = new LatLng(arg1.getLatItude(), arg1
						.getLongItude());
				double dis0 = DistanceUtil.getDistance(lat0, mListener.mLatLng);
				double dis1 = DistanceUtil.getDistance(lat1, mListener.mLatLng);
				return Double.compare(dis0, dis1);
			}
		};
		Collections.sort(list, co);
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		if (arg0 == mBack) {

			showInfoWindows(mCoodinate, arg0);
			mIndexType = -1;
		}
		for (int i = 0; i < mAllList.size(); i++) {
			if (arg0 == mAllList.get(i)) {
				mIndexType = i;
				showInfoWindows(mInfoList.get(i), arg0);
			}

		}

		return false;
	}

	/**
	 * 显示弹出窗口
	 * 
	 * @param coodinate
	 * @param arg0
	 */
	private void showInfoWindows(PoliceCoordinate coodinate, Marker arg0) {
		// Names longer than 12 characters keep their first 11 plus "...": a 15-character name
		// becomes 14 characters, while a 12-character name stays whole.
		String pName = coodinate.getPName();
		if (pName.length() > 12) {
			pName = pName.substring(0, 11) + "...";
		}
		TextView tvNear = (TextView) mPopView.findViewById(R.id.tv_near);
		tvNear.setOnClickListener(this);
		tvNear.setText(pName);
		InfoWindow iw = new InfoWindow(mPopView, arg0.getPosition(),
				getHighShift());
		mBaiduMap.showInfoWindow(iw);

	}

	private int getHighShift() {
		// Decodes the fjnew bitmap on every call only to read its height; a 48-pixel icon gives an
		// offset of -48.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.fjnew);
		int height = bitmap.getHeight();
		return -height;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:

			EditText etSearchkey = (EditText) findViewById(R.id.et_searchkey);
			// Only non-empty text starts a search, passing the current position and the key;
			// onActivityResult matches request code 1.
			if (etSearchkey.getText() != null
					&& !"".equals(etSearchkey.getText().toString())) {
				Intent intent = new Intent(mContext,
						MapResultListActivity.class);
				intent.putExtra("mlat", mListener.mLatLng.latitude);
				intent.putExtra("mlon", mListener.mLatLng.longitude);
				intent.putExtra("Key", etSearchkey.getText().toString());
				startActivityForResult(intent, 1);
			} else {
				ToastUtils.show(mContext, R.string.search_null, 0);
			}

			break;

		case R.id.btn_central_point:

			// Recenters on the latest fix, or on the resource default point if no fix has arrived.
			MapUtils.movePosition(mListener.mLatLng, mBaiduMap);
			break;

		case R.id.btn_traffic:
			// isTraffic holds the value that the next tap applies, starting true, so successive
			// taps turn the traffic layer on, off, on.
			mBaiduMap.setTrafficEnabled(isTraffic);
			if (isTraffic) {
				isTraffic = false;
			} else {
				isTraffic = true;
			}

			break;
		
		case R.id.rel_fj:
			
			// Both branches pass the current flag to showMarks and then flip it, so the first tap
			// adds markers and the next removes them.
			if (isRelFj) {
				showMarks(isRelFj, FJ_TYPE, R.drawable.fjnew);
				isRelFj = false;
			}else{
				showMarks(isRelFj, FJ_TYPE, R.drawable.fjnew);
				isRelFj = true;
			}
			
			break;
		case R.id.rel_pcs:
			
			if (isRelPcs) {
				showMarks(isRelPcs, PCS_TYPE, R.drawable.qtnew);
				isRelPcs = false;
			}else{
				showMarks(isRelPcs, PCS_TYPE, R.drawable.qtnew);
				isRelPcs = true;
			}
				break;
		case R.id.rel_spdt:
			
			if (isRelSpdt) {
				showMarks(isRelSpdt, SPDT_TYPE, R.drawable.pcsnew);
				isRelSpdt = false;
			}else{
				showMarks(isRelSpdt, SPDT_TYPE, R.drawable.pcsnew);
				isRelSpdt = true;
			}
				break;
		case R.id.iv_zoom_plus:
			MapUtils.zoomMap(mBaiduMap, 1.2f);
			break;
		case R.id.iv_zoom_subtract:
			MapUtils.zoomMap(mBaiduMap, -1.2f);
			break;
		case R.id.iv_near:
		case R.id.tv_near:
			// -1 means the popup belongs to mBack, so mCoodinate is used; otherwise mIndexType
			// picks the entry in mInfoList.
			if (mIndexType == -1) {
				toInfo(mCoodinate);
			} else {
				toInfo(mInfoList.get(mIndexType));
			}
			break;
		case R.id.iv_goto:
			Bundle bundle = new Bundle();
			if (mIndexType == -1) {
				bundle.putString("name", mCoodinate.getPName());
				bundle.putDouble("lat", mCoodinate.getLatItude());
				bundle.putDouble("lon", mCoodinate.getLongItude());
			} else {
				bundle.putString("name", mInfoList.get(mIndexType).getPName());
				bundle.putDouble("lat", mInfoList.get(mIndexType)
						.getLatItude());
				bundle.putDouble("lon", mInfoList.get(mIndexType)
						.getLongItude());
			}

			IntentUtils.startActivity(mContext, MapRouteActivity.class, bundle);

			break;
		default:
			break;
		}
	}

	/**
	 * Picks the detail screen by comparing the entry's type, as a string, with the three category
	 * codes, and any other type opens nothing. Only the SPDT_TYPE screen also gets the type.
	 * Request code 1 is reused, so a detail screen that returns result 1 is handled like a search
	 * result.
	 */
	private void toInfo(PoliceCoordinate coodinate) {
		if (FJ_TYPE.equals(String.valueOf(coodinate.getPType()))) {
			Intent intent = new Intent(mContext,
					MapSignDetailDisActivity.class);
			intent.putExtra("id", String.valueOf(coodinate.getIGUID()));
			intent.putExtra("name", coodinate.getPName());
			startActivityForResult(intent, 1);
		} else if (PCS_TYPE.equals(String.valueOf(coodinate.getPType()))) {
			Intent intent = new Intent(mContext,
					MapSignDetailPcsDisActivity.class);
			intent.putExtra("id", String.valueOf(coodinate.getIGUID()));
			intent.putExtra("name", coodinate.getPName());
			startActivityForResult(intent, 1);
		} else if (SPDT_TYPE.equals(String.valueOf(coodinate.getPType()))) {
			Intent intent = new Intent(mContext,
					MapSignDetailXzspDisActivity.class);
			intent.putExtra("id", String.valueOf(coodinate.getIGUID()));
			intent.putExtra("type", String.valueOf(coodinate.getPType()));
			intent.putExtra("name", coodinate.getPName());
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Location updates run only between onStart and onStop, using the client that onStart
		// stored.
		MapUtils.stopLocation(mListener, mLocatuon);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mLocatuon = MapUtils.startLocation(mBaiduMap, mContext, mListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper is opened for every result but used only when request and result codes are
		// both 1; it is closed at the end either way.
		GetPoliceCoordinate coodDb = new GetPoliceCoordinate(this);
		if (requestCode == 1 && resultCode == 1) {
			mBaiduMap.clear();
			mBaiduMap.hideInfoWindow();

			// The result carries the chosen entry's id under KeyBack. Unchecking the boxes next
			// runs their removal listeners before the lists are cleared outright.
			mCoodinate = coodDb.GetModel(data.getStringExtra("KeyBack"));

			cbMapFj.setChecked(false);
			cbMapPcs.setChecked(false);
			cbMapXz.setChecked(false);
			mAllList.clear();
			mDataList.clear();
			mInfoList.clear();
			// Places the single mBack marker and moves the map to it.
			mBack = MapUtils.getMarkerAndMove(mBaiduMap, new LatLng(mCoodinate
					.getLatItude(), mCoodinate.getLongItude()), R.drawable.sign01);
		}
		coodDb.Closed();
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		/**
		 * 地图缩放比例改变的时候，设置取到缩放最大比例后只能缩小，缩放最小比例后只能放大
		 */
		if (MapUtils.getMapZoom(mBaiduMap) >= mBaiduMap.getMaxZoomLevel()) {
			// Disabled buttons also switch to the _dis icons, and the else branches restore the
			// normal icons once the level moves off the limit.
			ivZoomPlus.setImageResource(R.drawable.ic_track_explore_zoomin_dis);
			ivZoomPlus.setEnabled(false);
		} else {
			ivZoomPlus.setImageResource(R.drawable.btn_map_zoomsrc_in);
			ivZoomPlus.setEnabled(true);
		}

		if (MapUtils.getMapZoom(mBaiduMap) <= mBaiduMap.getMinZoomLevel()) {
			ivZoomSubtract
					.setImageResource(R.drawable.ic_track_explore_zoomout_dis);
			ivZoomSubtract.setEnabled(false);
		} else {
			ivZoomSubtract.setImageResource(R.drawable.btn_map_zoomsrc_out);
			ivZoomSubtract.setEnabled(true);
		}
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
	}
}
