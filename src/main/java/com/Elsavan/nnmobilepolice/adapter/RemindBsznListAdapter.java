/*
 * Lists departments with an icon, reusing NoPicListAdapter's recycling with its own row layout,
 * the "title" text and the Drawable under "imgv_img".
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;

import java.util.Map;

/**
 * 带图标的部门列表：每行取 Map 中的 "title" 和图标 "imgv_img"（Drawable）。
 */
public class RemindBsznListAdapter extends NoPicListAdapter {

	@Override
	protected int getLayoutId() {
		return R.layout.remind_list_item_bszn;
	}

	/**
	 * A row with no "imgv_img" value passes null, which clears whatever image a recycled row was
	 * showing.
	 */
	@Override
	protected void bindView(View view, Map<String, Object> item) {
		((TextView) view.findViewById(R.id.title)).setText(getString(item, "title"));
		((ImageView) view.findViewById(R.id.imageView1)).setImageDrawable((Drawable) item.get("imgv_img"));
	}
}
