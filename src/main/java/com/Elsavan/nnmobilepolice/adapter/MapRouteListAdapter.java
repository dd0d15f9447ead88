/*
 * Shows map route entries stored as plain maps, each row taking its text and icon from fixed keys.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;

import java.util.List;
import java.util.Map;

public class MapRouteListAdapter extends QuickAdapter<Map<String, Object>>{
	public MapRouteListAdapter(Context context, int layoutResId, List<Map<String, Object>> data) {
		super(context,layoutResId,data);
	}
	@Override
	protected void convert(BaseAdapterHelper helper, Map<String, Object> item) {
		// Expects "title" to hold a String and "imgv_img" to hold a Drawable, and any other type
		// fails the cast.
		helper.setText(R.id.name_textView, (String) item.get("title"));
		helper.setImageDrawable(R.id.infolistimage,(Drawable) item.get("imgv_img"));
		
	}
}
