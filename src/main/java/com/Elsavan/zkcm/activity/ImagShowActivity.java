/*
 * Shows one image in a zoomable view, taking its path from the intent extra "path". LoadingImg
 * tries the cache, then the path as a URL, then the path as a local file. If all three fail, it
 * hides both views and shows a toast.
 */
package com.Elsavan.zkcm.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.view.ZoomImageView;

import java.io.File;

/**
 * 图片显示界面
 */
public class ImagShowActivity extends BaseActivity {

	ProgressBar progress;

	String path;

	ZoomImageView zoomView;

	@Override
	protected int getLayoutId() {
		return R.layout.imagshow_zkcm;
	}

	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	public void initView() {
		super.initView();
		try {
			progress = (ProgressBar) findViewById(R.id.imagshow_progress);
			zoomView = (ZoomImageView) findViewById(R.id.zoom_image_view);

			path = getIntent().getStringExtra("path");

			// Loading starts only after both views are bound, since onPostExecute writes to both.
			new LoadingImg().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key closes the screen, and the transition animation is suppressed.
		finish();
		overridePendingTransition(0, 0);

		return super.onKeyDown(keyCode, event);
	}

	class LoadingImg extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... params) {
			// The cache key is the path exactly as received, so images that the detail screen
			// stored under that path are found without a network call.
			Bitmap bit = mDiskLruCache.getAsBitmap(path);
			if (bit == null) {
				bit = BitmapUtils.getBitmapFromUrl(path);
			}
			if (bit == null) {
				bit = BitmapUtils.getBitmapFromFile(new File(path), 2);
			}
			return bit;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result != null) {
				zoomView.setImageBitmap(result);
				progress.setVisibility(View.GONE);
				zoomView.setVisibility(View.VISIBLE);
			} else {
				progress.setVisibility(View.GONE);
				zoomView.setVisibility(View.GONE);
				Toast.makeText(ImagShowActivity.this, "图片获取失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
