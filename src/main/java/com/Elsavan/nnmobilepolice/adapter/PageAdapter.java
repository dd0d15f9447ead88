/*
 * Feeds the Gallery on map marker details. Each item is built in code as a vertical layout holding
 * a 100 dp image followed by four text lines for name, number, community and phone. Lines with no
 * value are hidden. Views are recycled through a ViewHolder stored in the layout's tag.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.model.Img;

import java.util.List;

/**
 * 地图标注详情中的画廊（Gallery）适配器：每项为一张图片，下面是名称、号码、社区、电话
 * 中有值的几行文字。条目视图在代码中搭建。
 */
public class PageAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<Img> mList;

	public PageAdapter(Context context, List<Img> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 6 dp of padding on every side, converted to pixels for the current screen.
			int pad = dp(6);
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setPadding(pad, pad, pad, pad);
			// Gallery.LayoutParams are used because the Gallery is the parent of these item views.
			layout.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
			holder = new ViewHolder();
			holder.image = new ImageView(mContext);
			holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			layout.addView(holder.image, new LinearLayout.LayoutParams(dp(100), dp(100)));
			// Four lines, matching the four text fields read from Img below in the same order.
			holder.lines = new TextView[4];
			for (int i = 0; i < holder.lines.length; i++) {
				holder.lines[i] = new TextView(mContext);
				layout.addView(holder.lines[i], new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			// The holder rides in the tag so recycled views find their children without searching.
			layout.setTag(holder);
			convertView = layout;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Img img = mList.get(position);
		holder.image.setImageDrawable(img.getImgurl());
		String[] texts = { img.getPolicename(), img.getPolicenum(), img.getCommunity(),
				img.getPolicemobile() };
		for (int i = 0; i < texts.length; i++) {
			// 未设置的行不占位置
			holder.lines[i].setText(texts[i]);
			// Null or empty values are set to GONE so they take no space; visibility is set on
			// every bind because views are recycled.
			holder.lines[i].setVisibility(texts[i] == null || texts[i].length() == 0
					? View.GONE : View.VISIBLE);
		}
		return convertView;
	}

	private int dp(int value) {
		// Example: at a density of 2.0, dp(100) returns 200 px; fractional results are truncated
		// by the int cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				mContext.getResources().getDisplayMetrics());
	}

	private static class ViewHolder {
		ImageView image;
		TextView[] lines;
	}
}
