/*
 * Downloads one bitmap off the UI thread and stores it in an ACache under its URL, then removes
 * itself from a shared set of running tasks. setDiskCache must be called before execute, because
 * onPostExecute uses both fields.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.Elsavan.nnmobilepolice.utils.ACache;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;

import java.util.Set;

public class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {
	private ACache mCache;

	private String imageUrl;

	private Set<BitmapWorkerTask> mTasks;

	public void setDiskCache(ACache mCache, Set<BitmapWorkerTask> tasks) {
		this.mCache = mCache;
		this.mTasks = tasks;
	}

	@SuppressWarnings("hiding")
	@Override
	protected Bitmap doInBackground(Object... params) {
		// Only the first parameter is read, and its toString() is used as the image URL.
		imageUrl = (params[0]).toString();
		Bitmap bitmap = null;
		bitmap = BitmapUtils.getBitmapFromUrl(imageUrl);
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		mCache.put(imageUrl, result);
		mTasks.remove(this);
	}

}
