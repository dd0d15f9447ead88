/*
 * Shows images through two cache levels: a static memory cache reached through LruCacheUtils, and
 * a disk cache owned by this instance. showImage only checks memory and then disk. loadImages
 * checks disk; on a miss it starts a background task that downloads and compresses the bitmap,
 * stores it in both caches and sets it on the list's ImageView whose tag equals the URL. Running
 * tasks sit in a set so cancelAllTasks can stop them. loadImages needs the list view, which the
 * one-argument constructor leaves null.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.DiskLruCacheUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.LruCacheUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.HashSet;
import java.util.Set;

public class ImageLoaderHelper {

	private JungleListView mListView;
	private DiskLruCacheUtils mDiskCache; 
	private Context mContext;
	private Set<BitmapWorkerTask> mTasks;

	public ImageLoaderHelper(Context context) { 
		this(context,null);
	}

	public ImageLoaderHelper(Context context, JungleListView listView) {
		mListView = listView; 
		mTasks = new HashSet<BitmapWorkerTask>();
		mContext = context;
		LruCacheUtils.getBitmapInstance();
		mDiskCache = new DiskLruCacheUtils(mContext);
	}

	public void showImage(String url, ImageView imageView) { 
		if (StringUtils.isImgUrl(url)) { 
			Bitmap bitmap = getBitmapFromMemoryCache(url); 
			// On a memory miss, a disk hit is promoted to memory so the next call finds it there;
			// a miss in both leaves the view unchanged and starts no download.
			if (bitmap == null) { 
				bitmap = getBitmapFromDiskCache(url); 
				if (bitmap != null) {
					addBitmapToMemoryCache(url, bitmap);
					imageView.setImageBitmap(bitmap);
				}
			} else { 
				imageView.setImageBitmap(bitmap);
			}
		}
	} 

	public Bitmap getBitmapFromMemoryCache(String url) { 
		return LruCacheUtils.getBitmapCache(url);
	}

	public Bitmap getBitmapFromDiskCache(String url) { 
		return mDiskCache.getAsBitmap(url);
	} 

	public void addBitmapToMemoryCache(String url, Bitmap bitmap) { 
		LruCacheUtils.putBitmapCache(url, bitmap);
	} 

	public void addBitmapToDiskCache(String url, Bitmap bitmap) {  
		mDiskCache.put(url, bitmap);
	}

	public void loadImages(String url) {
		ImageView imageView = (ImageView) mListView.findViewWithTag(url);
		Bitmap bitmap = getBitmapFromDiskCache(url);
		// Memory is not checked here; a disk miss queues a network download.
		if (bitmap == null) {
			BitmapWorkerTask task = new BitmapWorkerTask(url);
			mTasks.add(task);
			task.execute(url);
		} else {
			addBitmapToMemoryCache(url, bitmap);
			imageView.setImageBitmap(bitmap);
		}
	}

	public void cancelAllTasks() {
		if (mTasks != null) {
			for (BitmapWorkerTask task : mTasks) {
				// cancel(false) lets a running download finish, and AsyncTask then calls
				// onCancelled instead of onPostExecute.
				task.cancel(false);
			}
		}
	}

	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		private String mUrl; 

		public BitmapWorkerTask(String url) {
			mUrl = url;
		}

		@Override
		protected Bitmap doInBackground(String... params) {  
			mUrl = params[0]; 
			Bitmap bitmap = BitmapUtils.getBitmapFromUrl(mUrl);
			LogUtils.i("test","network--->>>"+mUrl);
			if (bitmap != null) {
				// Compression runs on the worker thread before caching, so both caches hold the
				// compressed bitmap.
				bitmap = BitmapUtils.compressImage(bitmap); 
				addBitmapToMemoryCache(mUrl, bitmap);
				addBitmapToDiskCache(mUrl, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// The view is looked up by tag again rather than held, so if no view still carries
			// this URL's tag nothing is set; a null bitmap from a failed download is skipped too.
			ImageView imageView = (ImageView) mListView.findViewWithTag(mUrl);
			if (imageView != null && bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			mTasks.remove(this);
		}
	}
}
