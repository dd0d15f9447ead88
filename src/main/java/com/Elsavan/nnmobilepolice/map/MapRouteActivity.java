/*
 * Plans a walking, transit or driving route from a start point to a destination, draws the first
 * route returned on a Baidu map and lists its steps in a sliding drawer. The start defaults to the
 * device's current location, and the destination comes from the launching Intent. The chosen mode
 * is held in mBiao, which the radio buttons set. The title bar's search icon reads mBiao and sends
 * the matching RoutePlanSearch request while a wait dialog is shown. The listener registered in
 * search() dismisses the dialog and passes a successful result to a show method, which rebuilds
 * the shared lists that the list click handlers later index by row position.
 */
package com.Elsavan.nnmobilepolice.map;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.MapBusRouteListAdapter;
import com.Elsavan.nnmobilepolice.adapter.MapRouteListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.MapUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.view.MapBusRouteListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapRouteActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener {
	private MapView mMap;
	private BaiduMap mBaiduMap;
	/**
	 * 布局控件
	 */
	private LocationClient mLocation;
	/**
	 * Supplies the latest device position (mLatLng), which is used whenever no start point has
	 * been picked.
	 */
	private MapLocationListener mListener;
	private Button btnPoint, btnTraffic;
	private EditText etStart, etEnd;
	private RadioButton rbBus, rbDrive, rbWalk;
	private ListView mList;
	private MapBusRouteListView mExpand;
	private SlidingDrawer sdDrawer;
	private ImageButton ibSwap, ibStartAdd, ibEndAdd;
	/**
	 * Value passed to setTrafficEnabled on the next traffic-button click; it is flipped after each
	 * click, so the first click turns the traffic layer on.
	 */
	private boolean isTraffic = true;
	/**
	 * 搜索路径
	 */
	private RoutePlanSearch mSearch;
	/**
	 * 标记.起点结束点
	 */
	private int mBiao = -1;
	/**
	 * Markers for the start and end points, kept so onActivityResult can remove them before over()
	 * draws new ones.
	 */
	private Marker mMarkStart, mMarkEnd;
	/**
	 * Route endpoints; a null start means "use the current location", and it is filled in from
	 * mListener when a search or swap needs it.
	 */
	private LatLng mStartLat, mEndLat;
	/**
	 * InfoWindow
	 */
	private List<Map<String, Object>> mInfoW = new ArrayList<Map<String, Object>>();
	/**
	 * Shared InfoWindow view; every popup reuses it and only its tvTitle text changes. Tapping it
	 * reopens the drawer.
	 */
	private View mWindow;
	private WaitDialog mDialog;
	private TextView tvTitle;

	private ImageView ivZoomPlus, ivZoomSubtract;

	/**
	 * Parallel transit data, indexed by route (group) and then by step (child): mGroup holds the
	 * row labels, mChilds the step texts and icons, mLatLngs each step's entrance point, and
	 * mTransitLines the routes that are redrawn on a child click.
	 */
	private List<Map<String, String>> mGroup = new ArrayList<Map<String, String>>();
	private List<List<Map<String, Object>>> mChilds = new ArrayList<List<Map<String, Object>>>();
	private List<List<LatLng>> mLatLngs = new ArrayList<List<LatLng>>();
	List<TransitRouteLine> mTransitLines;

	@Override
	protected int getLayoutId() {
		return R.layout.act_route;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		// Layout is act_route; the title bar shows a back icon and a search icon, with no logo.
		setLogoVisiable(false);
		setRightIcon(R.drawable.icon_search);
		setRightVisiable(true);
		mMap = (MapView) findViewById(R.id.bmapView);
		mMap.showZoomControls(false);
		mBaiduMap = mMap.getMap();
		mListener = new MapLocationListener(this, mBaiduMap);
		btnPoint = (Button) findViewById(R.id.central_point);
		btnTraffic = (Button) findViewById(R.id.traffic);
		etStart = (EditText) findViewById(R.id.start);
		rbBus = (RadioButton) findViewById(R.id.rb_bus);
		rbDrive = (RadioButton) findViewById(R.id.rb_drive);
		rbWalk = (RadioButton) findViewById(R.id.rb_walk);
		mList = (ListView) findViewById(R.id.list_RouteResult);
		mExpand = (MapBusRouteListView) findViewById(R.id.home_expandableListView);
		sdDrawer = (SlidingDrawer) findViewById(R.id.sliding);
		ibSwap = (ImageButton) findViewById(R.id.maprout_btnSwap);

		// The start field only shows a label here; the actual start coordinate stays null until
		// the current location or a picked point supplies it.
		etStart.setText("我的位置");
		etEnd = (EditText) findViewById(R.id.end);
		Intent intent = getIntent();
		etEnd.setText(intent.getStringExtra("name"));
		// Destination coordinates come from the "lat"/"lon" extras and default to 0 when they are
		// missing.
		mEndLat = new LatLng(intent.getDoubleExtra("lat", 0),
				intent.getDoubleExtra("lon", 0));
		mMarkStart = MapUtils.getMarkerAndMove(mBaiduMap, mEndLat,
				R.drawable.end_point);
		// 添加添加按钮
		ibStartAdd = (ImageButton) findViewById(R.id.start_add);
		ibEndAdd = (ImageButton) findViewById(R.id.end_add);

		mWindow = View.inflate(this, R.layout.pop_text, null);
		tvTitle = (TextView) mWindow.findViewById(R.id.disTitle);

		ivZoomPlus = (ImageView) findViewById(R.id.iv_zoom_plus);
		ivZoomSubtract = (ImageView) findViewById(R.id.iv_zoom_subtract);

		// Creates mSearch and its result listener before any search click can use them.
		search();
		mListener.isFirst = false;

	}

	@Override
	public void initEvent() {
		super.initEvent();
		setRightListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// mBiao is -1 until a mode radio button is checked. After that, 1 is walking, 2 is
				// transit and 3 is driving.
				if (mBiao == -1) {
					ToastUtils.showToast(mContext, R.string.search_select,
							Toast.LENGTH_SHORT);
				} else {
					// Each result callback in search() dismisses this dialog, so it must be
					// created before the request is sent.
					mDialog = DialogUtils
							.showWaitDialog(
									mContext,
									R.string.jlistview_footer_hint_normal);
					// Falls back to the last known location. The fallback is stored, so later
					// swaps and searches reuse that fixed point.
					if (mStartLat == null) {
						mStartLat = mListener.mLatLng;
					}
					PlanNode pnS = PlanNode.withLocation(mStartLat);
					PlanNode pnE = PlanNode.withLocation(mEndLat);
					mBaiduMap.hideInfoWindow();
					switch (mBiao) {
					case 1:
						mSearch.walkingSearch(new WalkingRoutePlanOption().from(
								pnS).to(pnE));
						break;
					case 2:
						mSearch.transitSearch(new TransitRoutePlanOption().from(
								pnS).city(getString(R.string.city_name)).to(pnE));
						break;
					case 3:
						mSearch.drivingSearch(new DrivingRoutePlanOption().from(
								pnS).to(pnE));
						break;
					default:
						break;
					}
				}
			}
		});
		btnPoint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MapUtils.movePosition(mListener.mLatLng, mBaiduMap);
			}
		});
		btnTraffic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Applies the current flag and then inverts it, so clicks alternate between
				// enabling and disabling the traffic layer.
				mBaiduMap.setTrafficEnabled(isTraffic);
				if (isTraffic) {
					isTraffic = false;
				} else {
					isTraffic = true;
				}
			}
		});
		// 选择按钮
		rbWalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mBiao = 1;
				}
			}
		});

		rbDrive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mBiao = 3;
				}
			}
		});

		rbBus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mBiao = 2;
				}
			}
		});
		// 注册ListView事件
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes mInfoW directly, because the list adapter was built
				// from that same list. Row 0 is the start, then one row per step, and the last row
				// is the end.
				tvTitle.setText(mInfoW.get(position).get("title").toString());
				InfoWindow inW = new InfoWindow(mWindow,
						(LatLng) mInfoW.get(position).get("point"), 0);
				mBaiduMap.showInfoWindow(inW);
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(
						(LatLng) mInfoW.get(position).get("point"));
				mBaiduMap.animateMapStatus(msu);
				sdDrawer.animateClose();
			}
		});
		// 点击地图隐藏InfoWindow
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				mBaiduMap.hideInfoWindow();
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				mBaiduMap.hideInfoWindow();
			}
		});
		// 转换起点终点
		ibSwap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swapping needs a concrete start coordinate. If no location fix exists yet, the
				// click does nothing.
				if (mStartLat == null) {
					mStartLat = mListener.mLatLng;
				}
				if (mStartLat == null) {
					return;
				}
				String strS = etStart.getText().toString();
				String strE = etEnd.getText().toString();
				// Only the texts and coordinates are exchanged. Markers already on the map stay
				// where they were until the next redraw.
				etEnd.setText(strS);
				etStart.setText(strE);
				LatLng temp = mStartLat;
				mStartLat = mEndLat;
				mEndLat = temp;
			}
		});
		// 添加起点
		ibStartAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MapRouteActivity.this,
						MapRouteSignActivity.class);
				// The "int" extra tells MapRouteSignActivity which endpoint is being picked (1 is
				// the start, 2 the end). Both buttons use request code 1, and onActivityResult
				// tells them apart by the result code.
				intent.putExtra("int", 1);
				intent.putExtra("lat", mEndLat.latitude);
				intent.putExtra("lon", mEndLat.longitude);
				startActivityForResult(intent, 1);

			}
		});
		ibEndAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MapRouteActivity.this,
						MapRouteSignActivity.class);
				intent.putExtra("int", 2);
				intent.putExtra("lat", mEndLat.latitude);
				intent.putExtra("lon", mEndLat.longitude);
				startActivityForResult(intent, 1);

			}
		});
		// 点击公交换乘步骤，显示该线路并在步骤起点弹出InfoWindow
		mExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Clears whatever route is drawn, draws the tapped transit route, and anchors the
				// popup at that step's entrance using the parallel mChilds/mLatLngs lists.
				mBaiduMap.clear();
				MapUtils.showBusLine(mBaiduMap,
						mTransitLines.get(groupPosition));
				tvTitle.setText(mChilds.get(groupPosition).get(childPosition)
						.get("c").toString());
				mBaiduMap
						.showInfoWindow(new InfoWindow(mWindow, mLatLngs.get(
								groupPosition).get(childPosition), 0));
				sdDrawer.animateClose();
				return true;
			}
		});
		ivZoomPlus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Zoom steps of +1.2 and -1.2. onMapStatusChangeFinish disables each button once
				// the map reaches its zoom limit.
				MapUtils.zoomMap(mBaiduMap, 1.2F);
			}
		});
		ivZoomSubtract.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MapUtils.zoomMap(mBaiduMap, -1.2F);
			}
		});
		mWindow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sdDrawer.animateOpen();
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 returns a new start point and result code 2 a new end point. Either way
		// the map is cleared and both markers are redrawn by over().
		if (requestCode == 1 && resultCode == 1) {
			if (mMarkStart != null) {
				mMarkStart.remove();
			}
			mBaiduMap.clear();
			mStartLat = new LatLng(data.getExtras().getDouble("lat"),
					data.getExtras().getDouble("lon"));
			etStart.setText(data.getStringExtra("name"));
			over();
		}
		if (requestCode == 1 && resultCode == 2) {
			mEndLat = new LatLng(data.getExtras().getDouble("lat"),
					data.getExtras().getDouble("lon"));
			etEnd.setText(data.getStringExtra("name"));
			mBaiduMap.clear();
			if (mMarkEnd != null) {
				mMarkEnd.remove();
			}
			over();
		}
	}

	/**
	 * Draws the start marker in place and the end marker with a camera move. It needs both
	 * mStartLat and mEndLat to be set.
	 */
	private void over() {
		mMarkStart = MapUtils.getMarker(mBaiduMap, R.drawable.sta_point,
				mStartLat);
		mMarkEnd = MapUtils.getMarkerAndMove(mBaiduMap, mEndLat,
				R.drawable.end_point);
	}

	private void search() {
		mSearch = RoutePlanSearch.newInstance();
		// The three callbacks share one pattern: dismiss the wait dialog, show a "not found" toast
		// on a null or failed result, and otherwise pass the result to its show method.
		mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
			public void onGetTransitRouteResult(TransitRouteResult result) {
				mDialog.dismiss();
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(MapRouteActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					showTransitResult(result);
				}
			}

			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				mDialog.dismiss();
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(MapRouteActivity.this, "抱歉，未找到结果", 0).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					showDriveResult(result);
				}
			}

			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				mDialog.dismiss();
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(MapRouteActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					showWalkReault(result);
				}
			}
		});
	}

	/**
	 * 回复公交线路搜索结果
	 * 
	 * @param result
	 */
	private void showTransitResult(TransitRouteResult result) {
		mBaiduMap.clear();
		mExpand.setVisibility(View.VISIBLE);
		mList.setVisibility(View.GONE);
		mGroup.clear();
		mChilds.clear();
		mLatLngs.clear();
		// The drawer lists every route returned, but only the first one is drawn at first. Tapping
		// a step redraws the route it belongs to.
		mTransitLines = result.getRouteLines();
		for (TransitRouteLine transitLine : mTransitLines) {
			String lineNames = "";
			Map<String, String> mapG = new HashMap<String, String>();
			List<LatLng> latlngs = new ArrayList<LatLng>();
			List<Map<String, Object>> child = new ArrayList<Map<String, Object>>();
			for (TransitRouteLine.TransitStep step : transitLine.getAllStep()) {
				String transitInfo = step.getInstructions();
				latlngs.add(step.getEntrance().getLocation());
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("c", transitInfo);
				map.put("p", R.drawable.jwsnew);
				child.add(map);
				// Pulls the line name from each step that contains "乘坐", taking the text after
				// those two characters up to the first ASCII comma. For example, "乘坐12路,经过3站"
				// gives "12路_"; two such steps give "12路_K5路_".
				if (transitInfo.indexOf("乘坐") != -1) {
					if (transitInfo.indexOf(",") != -1) {
						if (transitInfo.indexOf("乘坐") < transitInfo.indexOf(",")) {
							lineNames += transitInfo.substring(
									transitInfo.indexOf("乘坐") + 2,
									transitInfo.indexOf(","))
									+ "_";
						}
					}
				}
			}
			// The route label is "0" plus the 1-based index, so the first route shows "01" and the
			// tenth "010".
			mapG.put("t",
					"0" + String.valueOf(mTransitLines.indexOf(transitLine) + 1));
			// Drops the trailing "_" separator, so "12路_K5路_" becomes "12路_K5路". A route without
			// any ride step keeps an empty label.
			mapG.put("g", lineNames.isEmpty() ? lineNames
					: lineNames.substring(0, lineNames.length() - 1));
			mGroup.add(mapG);
			mChilds.add(child);
			mLatLngs.add(latlngs);
		}
		MapBusRouteListAdapter adapter = new MapBusRouteListAdapter(this,
				mExpand, mGroup, R.layout.expandlist_group_item, new String[] {
						"g", "t" }, new int[] { R.id.tv_groupto,
						R.id.tv_groupindex }, mChilds,
				R.layout.activity_buschild, new String[] { "c", "p" },
				new int[] { R.id.childto, R.id.infolistimage });
		mExpand.setAdapter(adapter);
		MapUtils.showBusLine(mBaiduMap, result.getRouteLines().get(0));
		sdDrawer.setVisibility(View.VISIBLE);
		sdDrawer.animateOpen();
	}

	/**
	 * 步行路线搜索返回信息
	 * 
	 * @param result
	 */
	private void showWalkReault(WalkingRouteResult result) {
		// Builds mInfoW as the start point, then one entry per step of the first route (the exit
		// instruction at the step entrance), then the end point. The walk and drive list rows line
		// up with this list.
		mInfoW.clear();
		mBaiduMap.clear();
		mExpand.setVisibility(View.GONE);
		mList.setVisibility(View.VISIBLE);
		List<WalkingRouteLine> walkLines = result.getRouteLines();
		Map<String, Object> mapS = new HashMap<String, Object>();
		mapS.put("title", etStart.getText().toString());
		mapS.put("imgv_img", getResources().getDrawable(R.drawable.sta_point));
		mapS.put("point", mStartLat);
		mInfoW.add(mapS);
		// Only the first returned walking route is listed and drawn.
		for (WalkingRouteLine.WalkingStep step : walkLines.get(0).getAllStep()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", step.getExitInstructions());
			map.put("point", step.getEntrance().getLocation());
			mInfoW.add(map);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", etEnd.getText().toString());
		map.put("point", mEndLat);
		mInfoW.add(map);
		MapRouteListAdapter listAdapter = new MapRouteListAdapter(mContext,
				R.layout.activity_route_listview, mInfoW);
		mList.setAdapter(listAdapter);
		MapUtils.showWalkLine(mBaiduMap, result.getRouteLines().get(0));
		sdDrawer.setVisibility(View.VISIBLE);
		sdDrawer.animateOpen();
	}

	/**
	 * 驾车路线搜索返回信息
	 * 
	 * @param result
	 */
	private void showDriveResult(DrivingRouteResult result) {
		mInfoW.clear();
		mBaiduMap.clear();
		mExpand.setVisibility(View.GONE);
		mList.setVisibility(View.VISIBLE);
		List<DrivingRouteLine> driveLines = result.getRouteLines();
		Map<String, Object> mapS = new HashMap<String, Object>();
		mapS.put("title", etStart.getText().toString());
		mapS.put("imgv_img", getResources().getDrawable(R.drawable.sta_point));
		mapS.put("point", mStartLat);
		mInfoW.add(mapS);
		// Only the first driving route is used. Unlike the walking list, its end row also carries
		// the end_point image.
		for (DrivingRouteLine.DrivingStep step : driveLines.get(0).getAllStep()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", step.getExitInstructions());
			map.put("point", step.getEntrance().getLocation());
			mInfoW.add(map);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", etEnd.getText().toString());
		map.put("imgv_img", getResources().getDrawable(R.drawable.end_point));
		map.put("point", mEndLat);
		mInfoW.add(map);
		MapRouteListAdapter listAdapter = new MapRouteListAdapter(mContext,
				R.layout.activity_route_listview, mInfoW);
		mList.setAdapter(listAdapter);
		MapUtils.showDriveLine(mBaiduMap, result.getRouteLines().get(0));
		sdDrawer.setVisibility(View.VISIBLE);
		sdDrawer.animateOpen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the map view and the route search created in search().
		mMap.onDestroy();
		mSearch.destroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Location updates run only while the activity is visible. onStart restarts them and
		// replaces mLocation with the new client.
		MapUtils.stopLocation(mListener, mLocation);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mLocation = MapUtils.startLocation(mBaiduMap, mContext, mListener);
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		// Re-checks both zoom limits after every camera change, whether it came from a gesture, a
		// zoom button or an animation. Each button is disabled and greyed out at its bound and
		// enabled again otherwise.
		if (MapUtils.getMapZoom(mBaiduMap) >= mBaiduMap.getMaxZoomLevel()) {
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
