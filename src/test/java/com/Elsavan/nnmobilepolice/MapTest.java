/*
 * Drives the map screen end to end. The layer checkboxes decide which police units are marked, and
 * the nearest units of a layer get numbered icons. Zoom and recentering move the map, a keyword
 * search lists units by distance and marks the chosen one, and each kind of unit opens its own
 * detail screen with further lists and web pages. openMap walks from the splash through the guide
 * to the map, baidu, markers and markerAt read the map's overlays, and openFromMarker taps a
 * marker and its popup and returns the intent that follows.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.InfoDetailActivity;
import com.Elsavan.nnmobilepolice.activity.MapSignDetailDisActivity;
import com.Elsavan.nnmobilepolice.activity.MapSignDetailPcsDisActivity;
import com.Elsavan.nnmobilepolice.activity.MapSignDetailXzspDisActivity;
import com.Elsavan.nnmobilepolice.bll.GetEAGLESCOORDINATE;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.map.MapResultListActivity;
import com.Elsavan.nnmobilepolice.model.EAGLESCOORDINATE;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Police units near me on the map (rows of res/raw/nnpolice; the Baidu stand-in puts the device at
 * 22.8170,108.3665), their details, offices, officers, news and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/** The splash copies the shipped database; the home screen's map tile opens the map. */
	static MapActivity openMap() {
		Host.server();
		Host.launch();
		// Lets the splash run for 3.5 seconds, so it can copy the database and move on to the
		// guide screen that the next line follows.
		Host.idle(3500);
		Host.follow().findViewById(R.id.btn_guide_start).performClick();
		Host.follow().findViewById(R.id.main_dtyy).performClick();
		MapActivity map = Host.follow();
		// A short idle lets the work the map screen posted on start run before the caller asserts
		// on it.
		Host.idle(100);
		return map;
	}

	static BaiduMap baidu(Activity a, int id) {
		// Each MapView holds a BaiduMap, which carries the overlays, the map status and the popup
		// that the tests read.
		return ((MapView) a.findViewById(id)).getMap();
	}

	static List<Marker> markers(BaiduMap map) {
		List<Marker> out = new ArrayList<Marker>();
		// Only Marker overlays are collected; any other kind of overlay on the map is skipped.
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Marker) {
				out.add((Marker) o);
			}
		}
		return out;
	}

	private static Marker markerAt(BaiduMap map, double lat, double lon) {
		for (Marker m : markers(map)) {
			// Coordinates are compared exactly, so callers must pass them in the same form as the
			// stored rows, such as 22.8255 and 108.3665.
			if (m.getPosition().latitude == lat && m.getPosition().longitude == lon) {
				return m;
			}
		}
		// When no marker matches, an AssertionError naming the coordinates fails the test.
		throw new AssertionError("no marker at " + lat + "," + lon);
	}

	/** Taps a marker, then the name in its popup. */
	private static Intent openFromMarker(MapActivity map, Marker marker, String name) {
		BaiduMap bm = baidu(map, R.id.mv_bmap);
		bm.performMarkerClick(marker);
		// The popup names the unit in tv_near. Tapping that name starts the unit's detail screen,
		// and the intent is returned unstarted so the caller can check it or start it.
		TextView near = (TextView) bm.getInfoWindow().getView().findViewById(R.id.tv_near);
		assertEquals(name, near.getText().toString());
		near.performClick();
		return Host.nextStarted();
	}

	private static String url(Activity web) {
		return shadowOf((WebView) web.findViewById(R.id.mv_webView)).getLastLoadedUrl();
	}

	@Test
	public void mapMarksTheNearestUnitsOfTheCheckedLayers() {
		MapActivity map = openMap();
		BaiduMap bm = baidu(map, R.id.mv_bmap);
		// A fix accuracy of 30 shows that the location has been applied, and the map is centred on
		// the device's latitude.
		assertEquals(30f, bm.getLocationData().accuracy, 0); // the stand-in's fix arrived
		assertEquals(22.817, bm.getMapStatus().target.latitude, 1e-9);

		map.findViewById(R.id.cb_map_check_pcs).performClick();
		// Checking the station layer marks its four units.
		assertEquals(4, markers(bm).size());
		// 中山 (923 m east) is nearer than 新竹 (946 m north); 民生 is the fourth
		assertEquals(R.drawable.sign01, markerAt(bm, 22.817, 108.3755).getIcon().getResId());
		assertEquals(R.drawable.sign02, markerAt(bm, 22.8255, 108.3665).getIcon().getResId());
		assertEquals(R.drawable.sign03, markerAt(bm, 22.829, 108.325).getIcon().getResId());
		assertEquals(R.drawable.qtnew, markerAt(bm, 22.812, 108.312).getIcon().getResId());
		map.findViewById(R.id.cb_map_check_fj).performClick();
		map.findViewById(R.id.cb_map_check_xz).performClick();
		map.findViewById(R.id.cb_map_check_pcs).performClick();
		// Checking the sub-bureau and approval layers and unchecking the stations leaves only the
		// three markers of those two layers.
		assertEquals(3, markers(bm).size()); // two sub-bureaus and the approval hall stay

		// zoom in up to the limit, pan away, recentre on the device
		for (int i = 0; i < 4; i++) {
			map.findViewById(R.id.iv_zoom_plus).performClick();
		}
		// Four presses reach the highest zoom, which disables the plus button; panning away
		// afterwards makes the recentering observable.
		assertFalse(map.findViewById(R.id.iv_zoom_plus).isEnabled());
		bm.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(22.84, 108.33)));
		map.findViewById(R.id.btn_central_point).performClick();
		assertEquals(108.3665, bm.getMapStatus().target.longitude, 1e-9);
		// Recentering returns to the device's longitude at zoom 17, below the limit, so the plus
		// button is enabled again.
		assertEquals(17f, bm.getMapStatus().zoom, 0);
		assertTrue(map.findViewById(R.id.iv_zoom_plus).isEnabled());

		// each kind of unit opens its own detail screen
		Intent fj = openFromMarker(map, markerAt(bm, 22.819, 108.37), "青秀公安分局");
		// The popup's name must match before it is tapped; a sub-bureau opens
		// MapSignDetailDisActivity.
		assertEquals(MapSignDetailDisActivity.class.getName(), fj.getComponent().getClassName());
		Intent xz = openFromMarker(map, markerAt(bm, 22.82, 108.375), "南宁市公安局行政审批大厅");
		// The approval hall's intent is started for real: its type extra is 3, and the screen
		// shows the address, phone and bus lines.
		Activity hall = Host.start(xz);
		assertEquals("3", xz.getStringExtra("type"));
		assertTrue(Host.texts(hall).containsAll(List.of("南宁市青秀区民族大道120号", "0771-2891234", "6路、34路")));
	}

	@Test
	public void searchListsUnitsNearestFirstAndMarksTheChosenOne() {
		MapActivity map = openMap();
		map.findViewById(R.id.btn_search).performClick();
		// An empty key only toasts search_null and starts nothing.
		assertEquals(map.getString(R.string.search_null), ShadowToast.getTextOfLatestToast());
		assertNull(Host.nextStarted());

		((EditText) map.findViewById(R.id.et_searchkey)).setText("派出所");
		map.findViewById(R.id.btn_search).performClick();
		Intent search = Host.nextStarted();
		MapResultListActivity list = Host.start(search);
		// Each row is a map holding a title and a distance, so the order and the metres can be
		// read without building views.
		ListAdapter rows = ((ListView) list.findViewById(R.id.lv_infolistView)).getAdapter();
		List<String> got = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
			got.add(row.get("title") + " " + row.get("distance"));
		}
		// Nearest first: 923, 946, 4462 and 5619 metres.
		assertEquals(List.of("中山派出所 923米", "新竹派出所 946米", "朝阳派出所 4462米", "民生派出所 5619米"), got);

		// Choosing row 1 finishes the result list, and its result is delivered to the map by hand
		// through receiveResult. The map then marks only the chosen station, whose marker opens
		// the station screen with id extra 4.
		shadowOf((ListView) list.findViewById(R.id.lv_infolistView)).performItemClick(1);
		shadowOf(map).receiveResult(search, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		BaiduMap bm = baidu(map, R.id.mv_bmap);
		assertEquals(1, markers(bm).size());
		Intent pcs = openFromMarker(map, markerAt(bm, 22.8255, 108.3665), "新竹派出所");
		assertEquals(MapSignDetailPcsDisActivity.class.getName(), pcs.getComponent().getClassName());
		assertEquals("4", pcs.getStringExtra("id"));

		((EditText) map.findViewById(R.id.et_searchkey)).setText("消防");
		map.findViewById(R.id.btn_search).performClick();
		// A keyword with no match still starts the result list, which only toasts result_no_found.
		Host.start(Host.nextStarted());
		assertEquals(map.getString(R.string.result_no_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stationDetailLeadsToOfficesOfficersNewsAndPages() {
		MapActivity map = openMap();
		// The station layer must be checked so that the station's marker exists.
		map.findViewById(R.id.cb_map_check_pcs).performClick();
		final MapSignDetailPcsDisActivity pcs = Host.start(openFromMarker(map,
				markerAt(baidu(map, R.id.mv_bmap), 22.8255, 108.3665), "新竹派出所"));
		assertTrue(Host.texts(pcs).containsAll(List.of("南宁市青秀区新竹路18号", "0771-5601110", "7路、22路")));
		final Gallery area = (Gallery) pcs.findViewById(R.id.gallery);
		// The gallery's adapter is set once the station's picture arrives from the server; only
		// after that is the description checked.
		Host.waitUntil(() -> area.getAdapter() != null, 10000); // the station's picture came from the server
		assertTrue(Host.texts(pcs).contains("新竹派出所辖新竹、金湖、东葛三个社区，常住人口约6万人。"));

		pcs.findViewById(R.id.lin_llxsjw).performClick();
		Activity offices = Host.follow();
		ListView ol = (ListView) offices.findViewById(R.id.lv_infolistView);
		assertEquals(2, ol.getAdapter().getCount());
		// Row 1 is an office without a marker, so it toasts map_nomarker_jws and opens nothing,
		// while row 0 opens the office with its two officers.
		shadowOf(ol).performItemClick(1); // 金湖社区警务室 has no marker
		assertEquals(offices.getString(R.string.map_nomarker_jws), ShadowToast.getTextOfLatestToast());
		assertNull(Host.nextStarted());
		shadowOf(ol).performItemClick(0);
		Activity office = Host.follow();
		assertEquals(2, ((Gallery) office.findViewById(R.id.gallery)).getAdapter().getCount());
		assertTrue(Host.texts(office).containsAll(List.of("新竹社区警务室", "民       警：张伟", "民       警：刘芳")));

		pcs.findViewById(R.id.lin_lljwdt).performClick();
		Activity news = Host.follow();
		final ListView nl = (ListView) news.findViewById(R.id.infolistView);
		Host.waitUntil(() -> nl.getAdapter() != null, 10000);
		// The server returns two news items for the station's department; item 0 opens the article
		// screen with its IGUID.
		assertEquals(2, nl.getAdapter().getCount()); // the server's news of DeptID 450103001
		shadowOf(nl).performItemClick(0);
		Intent article = Host.nextStarted();
		assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("14001", article.getStringExtra("IGUID"));

		pcs.findViewById(R.id.lin_llSc).performClick();
		// The station's two page entries open web screens whose last loaded address carries the
		// station's deptid.
		assertEquals("http://127.0.0.1:18080/PCS/pcsdefault4.aspx?deptid=450103001", url(Host.follow()));
		pcs.findViewById(R.id.lin_llczcf).performClick();
		assertEquals("http://m.weibo.com/u/2011450103001", url(Host.follow()));
	}

	@Test
	public void subBureauDetailListsItsStationsAndPages() {
		MapActivity map = openMap();
		map.findViewById(R.id.cb_map_check_fj).performClick();
		MapSignDetailDisActivity fj = Host.start(openFromMarker(map,
				markerAt(baidu(map, R.id.mv_bmap), 22.819, 108.37), "青秀公安分局"));
		assertTrue(Host.texts(fj).containsAll(List.of("南宁市青秀区民族大道118号", "派出所", "新竹派出所", "中山派出所")));
		Gallery stations = (Gallery) fj.findViewById(R.id.gallery);
		// Gallery.performItemClick needs a view, built here through the adapter; position 1 is the
		// sub-bureau's second station.
		stations.performItemClick(stations.getAdapter().getView(1, null, stations), 1, 1);
		Activity zs = Host.follow();
		assertEquals(MapSignDetailPcsDisActivity.class, zs.getClass());
		assertTrue(Host.texts(zs).contains("南宁市青秀区中山路66号"));
		// The route entry starts an intent whose name extra is the destination's name.
		zs.findViewById(R.id.lin_llDzlq).performClick(); // 到这里去: the route ends at the station, under its name
		assertEquals("中山派出所", Host.nextStarted().getStringExtra("name"));

		fj.findViewById(R.id.lin_llSc).performClick();
		// The sub-bureau's pages carry its deptid 450103, with which its station's deptid
		// 450103001 begins.
		assertEquals("http://127.0.0.1:18080/Area/index.aspx?deptid=450103", url(Host.follow()));
		fj.findViewById(R.id.lin_llczcf).performClick();
		Activity weibo = Host.follow();
		assertEquals("http://m.weibo.com/u/2011450103", url(weibo));
		assertTrue(Host.texts(weibo).contains("平安青秀"));
		fj.findViewById(R.id.lin_llDzlq).performClick();
		Intent route = Host.nextStarted();
		assertEquals("青秀公安分局", route.getStringExtra("name"));
		// The sub-bureau's route ends at the longitude of its marker, 108.37.
		assertEquals(108.37, route.getDoubleExtra("lon", 0), 1e-9);
	}

	@Test
	public void aPlaceOfTheEaglesTableLeadsBackToTheMap() {
		Host.server();
		Host.launch(); // the splash puts the bundled database in place
		// A row with IGUID 901 is added to the local EAGLESCOORDINATE table after the splash has
		// put the bundled database in place, and the helper is closed before the screen reads the
		// row.
		GetEAGLESCOORDINATE places = new GetEAGLESCOORDINATE(RuntimeEnvironment.getApplication());
		EAGLESCOORDINATE place = new EAGLESCOORDINATE();
		place.setIGUID(901);
		place.setName("民族广场警务站");
		places.Add(place);
		places.Closed();
		Activity detail = Host.start(new Intent(RuntimeEnvironment.getApplication(), MapSignDetailXzspDisActivity.class)
				.putExtra("id", "901").putExtra("type", "9"));
		// Opened by id and type 9, the screen is titled with the stored name. Its toolbar button
		// finishes with result code 1 and KeyBack 901, the id handed back to the map.
		assertEquals("民族广场警务站", Host.title(detail));
		detail.findViewById(R.id.ll_toolbar_right).performClick();
		assertEquals(1, shadowOf(detail).getResultCode());
		assertEquals("901", shadowOf(detail).getResultIntent().getStringExtra("KeyBack"));
	}
}
