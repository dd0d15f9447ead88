// Stand-in for Baidu's map SDK (a renderer and a device): the map view. A plain FrameLayout that holds the
// BaiduMap, shows the info window view as a child and has zoom +/- buttons.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MapView extends FrameLayout {
	private final BaiduMap mMap = new BaiduMap(this);
	private final LinearLayout mZoomControls;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mZoomControls = new LinearLayout(context);
		mZoomControls.addView(zoomButton(context, "+", 1));
		mZoomControls.addView(zoomButton(context, "-", -1));
		addView(mZoomControls, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
	}

	private Button zoomButton(Context context, String text, final int step) {
		Button b = new Button(context);
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMap.animateMapStatus(new MapStatusUpdate(mMap.getMapStatus().zoom + step, null));
			}
		});
		return b;
	}

	public BaiduMap getMap() {
		return mMap;
	}

	public void showZoomControls(boolean show) {
		mZoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 销毁地图：清除覆盖物与信息窗 */
	public void onDestroy() {
		mMap.hideInfoWindow();
		mMap.clear();
	}
}
