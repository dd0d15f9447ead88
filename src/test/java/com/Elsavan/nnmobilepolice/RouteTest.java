/*
 * Drives the route screen reached from the map. openRoute taps the first police-station marker and
 * then the route icon in its info window. search checks a travel-mode radio button and taps the
 * toolbar's right button. step and drawn read back the result list and whether a Polyline overlay
 * was added. pick runs the point-picker screen as a child activity and hands its result back to
 * the route screen, so a picked start replaces the device position. The expected step texts fix
 * the walking, bus and driving wording.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.map.MapRouteActivity;
import com.Elsavan.nnmobilepolice.view.MapBusRouteListView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A walking, bus or driving route from where the device is (22.8170,108.3665) to a police unit. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

	/** On the map, the nearest station (中山派出所, 923 m east) and its popup's route icon. */
	private static MapRouteActivity openRoute() {
		// Markers exist only after the station checkbox is clicked, and get(0) must be the nearest
		// station for the expected end name and distances to hold.
		MapActivity map = MapTest.openMap();
		map.findViewById(R.id.cb_map_check_pcs).performClick();
		BaiduMap bm = MapTest.baidu(map, R.id.mv_bmap);
		bm.performMarkerClick(MapTest.markers(bm).get(0));
		bm.getInfoWindow().getView().findViewById(R.id.iv_goto).performClick();
		// Host.follow gives the activity the previous click started: here the route screen, whose
		// end field already holds the station name, as the first test checks.
		MapRouteActivity route = Host.follow();
		Host.idle(100);
		return route;
	}

	/**
	 * mode is a RadioButton id (rb_walk, rb_bus or rb_drive). Checking it before the toolbar click
	 * selects the planner; with no mode checked the same click only shows the search_select toast.
	 */
	private static void search(Activity route, int mode) {
		((RadioButton) route.findViewById(mode)).setChecked(true);
		route.findViewById(R.id.ll_toolbar_right).performClick();
		Host.idle(100);
	}

	/**
	 * Reads the title field of row i of the step list, whose rows are Maps. For a walk, row 0 is
	 * the start, row 1 the leg and row 2 the destination. A missing title comes back as the text
	 * null instead of throwing.
	 */
	private static String step(Activity route, int i) {
		ListAdapter steps = ((ListView) route.findViewById(R.id.list_RouteResult)).getAdapter();
		return String.valueOf(((Map<?, ?>) steps.getItem(i)).get("title"));
	}

	/**
	 * True as soon as any overlay on the route map is a Polyline. Markers or other overlays alone
	 * do not count, so this tells a drawn route from an empty map.
	 */
	private static boolean drawn(Activity route) {
		for (Overlay o : MapTest.baidu(route, R.id.bmapView).getOverlays()) {
			if (o instanceof Polyline) {
				return true;
			}
		}
		return false;
	}

	/** Picks a point on MapRouteSignActivity (1 = start, 2 = end) and hands the answer back. */
	private static void pick(MapRouteActivity route, int which, LatLng point) {
		// which picks the start field when it is 1; every other value taps the end field.
		route.findViewById(which == 1 ? R.id.start_add : R.id.end_add).performClick();
		// The tap only records an Intent; starting it by hand gives a live picker whose result
		// code and data can be read afterwards.
		Intent ask = Host.nextStarted();
		Activity sign = Host.start(ask);
		BaiduMap bm = MapTest.baidu(sign, R.id.bmapView);
		// A null point taps the map's current centre, which is where the picker opens.
		bm.performMapClick(point == null ? bm.getMapStatus().target : point);
		Host.idle(100); // the reverse geocode answers
		TextView tip = (TextView) bm.getInfoWindow().getView().findViewById(R.id.disTitle);
		// The info-window title shows whether the picker is choosing a start or an end.
		assertEquals(sign.getString(which == 1 ? R.string.select_start_point : R.string.select_end_point), tip.getText().toString());
		bm.getInfoWindow().getView().performClick();
		// The picker reports the kind of point through its result code, 1 or 2, matching which.
		assertEquals(which, shadowOf(sign).getResultCode());
		// Passes the picker's code and data to the route screen as if the picker had returned;
		// this is how the start field gets the picked address.
		shadowOf(route).receiveResult(ask, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
	}

	@Test
	public void routeByWalkingBusOrCarIsDrawnAndListed() {
		MapRouteActivity route = openRoute();
		assertEquals("中山派出所", ((EditText) route.findViewById(R.id.end)).getText().toString());
		// A search before any mode is checked gives only a toast and draws nothing.
		route.findViewById(R.id.ll_toolbar_right).performClick();
		assertEquals(route.getString(R.string.search_select), ShadowToast.getTextOfLatestToast());
		assertTrue(!drawn(route));

		search(route, R.id.rb_walk);
		assertTrue(drawn(route));
		assertEquals("我的位置", step(route, 0));
		// The leg text gives start and end as six-decimal coordinates, with the distance in metres
		// between them.
		assertEquals("从22.817000,108.366500步行约923米到达22.817000,108.375500", step(route, 1));
		assertEquals("中山派出所", step(route, 2));

		search(route, R.id.rb_bus);
		ExpandableListAdapter bus = ((MapBusRouteListView) route.findViewById(R.id.home_expandableListView))
				.getExpandableListAdapter();
		// Bus results go to an expandable list. One plan gives one group, and that group's first
		// child holds the walking leg under key c.
		assertEquals(1, bus.getGroupCount());
		assertEquals("从22.817000,108.366500步行约923米到达22.817000,108.375500", ((Map<?, ?>) bus.getChild(0, 0)).get("c"));

		search(route, R.id.rb_drive);
		// Driving reuses the step list; only the verb in the leg text changes.
		assertEquals("从22.817000,108.366500驾车约923米到达22.817000,108.375500", step(route, 1));
	}

	@Test
	public void aStartPickedOnTheMapGoesByItsAddress() {
		MapRouteActivity route = openRoute();
		// Picking a start replaces 我的位置 with the address reverse-geocoded at that point.
		pick(route, 1, new LatLng(22.818, 108.37));
		assertEquals("青秀区民族大道100号", ((EditText) route.findViewById(R.id.start)).getText().toString());
		search(route, R.id.rb_walk);
		assertEquals("青秀区民族大道100号", step(route, 0));
		// The search still routes from the picked coordinates, not from the address text.
		assertTrue(step(route, 1).startsWith("从22.818000,108.370000步行约"));
	}

	@Test
	public void noRouteWhenTheStartIsTheUnitItself() {
		MapRouteActivity route = openRoute();
		pick(route, 1, null); // the picker opens on the unit; tapping there
		search(route, R.id.rb_walk);
		// When the start and the end are the same place there is no route: a toast appears, no
		// polyline is drawn and the step list gets no adapter.
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertTrue(!drawn(route));
		assertNull(((ListView) route.findViewById(R.id.list_RouteResult)).getAdapter());
	}
}
