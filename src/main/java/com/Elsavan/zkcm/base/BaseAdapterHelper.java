/*
 * Extends the base row view holder with visibility toggling, position access and asynchronous
 * image loading. get reuses the helper stored as a convertView's tag when its layout matches,
 * updating its position, and otherwise builds a new one. setImageByUrl stamps the target ImageView
 * with the requested address under a tag keyed by viewId, serves the picture from LruCacheUtils
 * when it is there, and otherwise starts an ImageTask whose result is shown only if that stamp
 * still matches, so a recycled row does not show a stale picture.
 */
package com.Elsavan.zkcm.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.LruCacheUtils;

/**
 * 列表子条目的视图持有者，继承 com.Elsavan.nnmobilepolice.base.BaseAdapterHelper，
 * 另加按地址加载图片、显示/隐藏、取条目位置。
 */
public class BaseAdapterHelper extends com.Elsavan.nnmobilepolice.base.BaseAdapterHelper {

	/** 本地图片缩略图的目标边长（像素） */
	private static final int THUMB_SIZE = 200;

	protected BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
		super(context, parent, layoutId, position);
	}

	/**
	 * 取得条目的 helper：复用 convertView 上的 helper，没有或布局不同则新建
	 */
	public static BaseAdapterHelper get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
			BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
			// A helper built for another layout is not reused, even though the tag holds a helper.
			if (helper.layoutId == layoutId) {
				helper.position = position;
				return helper;
			}
		}
		return new BaseAdapterHelper(context, parent, layoutId, position);
	}

	/** 条目位置 */
	public int getPosition() {
		return position;
	}

	/** 显示（VISIBLE）或隐藏（GONE） */
	public void setVisible(int viewId, boolean visible) {
		View view = getView(viewId);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 按地址加载图片：http 地址从网络下载，其他按本地文件路径读缩略图。
	 * 在后台读取，读完时 ImageView 仍对应这个地址才显示；读过的存入内存缓存。
	 */
	public void setImageByUrl(int viewId, String url) {
		ImageView view = getView(viewId);
		// 以 viewId 为键记下地址（不占用普通 tag）
		view.setTag(viewId, url);
		Bitmap cached = LruCacheUtils.getBitmapCache(url);
		if (cached != null) {
			view.setImageBitmap(cached);
		} else {
			// Each cache miss starts its own task; two rows asking for the same address both load
			// it.
			new ImageTask(view, viewId, url).execute();
		}
	}

	private static class ImageTask extends AsyncTask<Void, Void, Bitmap> {
		private final ImageView view;
		private final int viewId;
		private final String url;

		ImageTask(ImageView view, int viewId, String url) {
			this.view = view;
			this.viewId = viewId;
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bitmap;
			if (url.startsWith("http://") || url.startsWith("https://")) {
				bitmap = BitmapUtils.getBitmapFromUrl(url);
			} else {
				bitmap = decodeThumb(url);
			}
			if (bitmap != null) {
				// Results are cached under the original address, so the next setImageByUrl for it
				// hits the cache without starting a task.
				LruCacheUtils.putBitmapCache(url, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Comparing with the tag set in setImageByUrl drops results for a view that was
			// rebound to another address while loading.
			if (bitmap != null && url.equals(view.getTag(viewId))) {
				view.setImageBitmap(bitmap);
			}
		}

		/** 按 2 的幂缩小到接近 THUMB_SIZE 读本地图片 */
		private static Bitmap decodeThumb(String path) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image size without allocating pixels; a width or
			// height of zero or less means the file could not be decoded.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			int sample = 1;
			// Doubles sample while halving the short side once more still reaches THUMB_SIZE; for
			// a 1600x1200 photo, 1200/2=600 and 1200/4=300 pass, 1200/8=150 fails, so sample is 4
			// and the result is 400x300.
			while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeFile(path, options);
		}
	}
}
