/*
 * Lists appointment dates or time slots like NoPicListAdapter, and greys out both text lines when
 * the row's "color" value is "0".
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;

import java.util.Map;

/**
 * 预约日期/时段列表：同 NoPicListAdapter，另按 "color" 着色，"0"（已约满）为灰色。
 */
public class RemindZxyyNoPicListAdapter extends NoPicListAdapter {

	@Override
	protected void bindView(View view, Map<String, Object> item) {
		super.bindView(view, item);
		// Only the string "0" gives grey; any other value, including a missing one, gives black.
		// Both colours are set on every bind because rows are recycled.
		int color = "0".equals(getString(item, "color")) ? Color.GRAY : Color.BLACK;
		((TextView) view.findViewById(R.id.name_textView)).setTextColor(color);
		((TextView) view.findViewById(R.id.time_textView)).setTextColor(color);
	}
}
