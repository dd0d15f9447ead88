/*
 * Holder for one list row: it inflates the row layout once, tags the row view with itself, and
 * caches child views by id so later lookups skip findViewById. Adapters call the static get for
 * each row; a recycled view whose tag is a helper for the same layout is reused with its position
 * updated, otherwise a new row is inflated. The set methods all go through getView and cast to the
 * widget type they need.
 */
package com.Elsavan.nnmobilepolice.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表子条目的视图持有者：保存条目视图 convertView，并按 id 缓存其中的子视图。
 * 通过 get(...) 取得：convertView 为空时填充布局新建，否则复用挂在 tag 上的实例。
 */
public class BaseAdapterHelper {

	/**
	 * Child views by id; a lookup that found nothing is stored as null, which counts as a miss, so
	 * it is searched again on the next call.
	 */
	protected final SparseArray<View> views;
	protected final Context context;
	protected final View convertView;
	protected int position;
	protected final int layoutId;

	protected BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
		this.context = context;
		this.position = position;
		this.layoutId = layoutId;
		this.views = new SparseArray<View>();
		// Inflated with attachToRoot false so the adapter attaches the row itself, while parent
		// still supplies the layout params.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get recognizes a recycled row later.
		convertView.setTag(this);
	}

	/**
	 * 取得条目的 helper：复用 convertView 上的 helper，没有或布局不同则新建
	 */
	public static BaseAdapterHelper get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
			BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
			// A different layoutId means the cached child views belong to another layout, so a new
			// row is inflated instead.
			if (helper.layoutId == layoutId) {
				helper.position = position;
				return helper;
			}
		}
		return new BaseAdapterHelper(context, parent, layoutId, position);
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * 按 id 取子视图（带缓存），返回类型由调用处决定
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, and
		// an id not in the row gives null.
		return (T) view;
	}

	public void setText(int viewId, String text) {
		// Throws if viewId is absent from the row or is not a TextView.
		TextView view = getView(viewId);
		view.setText(text);
	}

	public void setImageResource(int viewId, int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
	}

	public void setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);
	}

	public void setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);
	}
}
