/*
 * Loads bitmaps for list rows through a two-level cache, checking memory first and disk second,
 * with network downloads on AsyncTasks as the last step. showImage only reads the caches, while
 * loadImages checks disk and otherwise starts a BitmapWorkerTask that downloads, compresses and
 * writes both caches. The ImageView is found by using the image URL as the view tag, so rows must
 * be tagged with their URL, and loadImages needs the constructor that takes the list view. Running
 * tasks stay in mTasks until they post a result.
 */
package com.Elsavan.zkcm.appcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DiskLruCacheUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.LruCacheUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.view.JungleListView;

import java.util.HashSet;
import java.util.Set;

public class ImageLoaderHelper {

	/**ListView控件*/
	private JungleListView mListView;
	
	/**当前Context*/
	private Context mContext;
	
	/***管理子线程下载图片*/
	private Set<BitmapWorkerTask> mTasks;
	
	/**本地磁盘缓存*/
	private DiskLruCacheUtils mDiskCache;
	
	/**用于通用图片加载显示*/
	public ImageLoaderHelper (Context context) {
		this (context,null);
	}
	
	/** 构造方法*/
	public ImageLoaderHelper (Context context,JungleListView listView) {
		mListView = listView;
		mTasks = new HashSet<ImageLoaderHelper.BitmapWorkerTask> ();
		mContext = context;
		LruCacheUtils.getBitmapInstance ();
		mDiskCache = new DiskLruCacheUtils (mContext);
	}
	
	/**显示图片*/
	public void showImage (String url,ImageView imageView) {
		// URLs rejected by isImgUrl are ignored, and a miss in both caches leaves the view
		// unchanged; nothing is downloaded here.
		if (StringUtils.isImgUrl (url)) {
			Bitmap bitmap = getBitmapFromMemoryCache (url); //先读取内存缓存
			if (bitmap == null) { //如果内存缓存没有,则读取磁盘缓存
				bitmap = getBitmapFromDiskCache (url);
				if (bitmap != null) { //如果磁盘缓存存在,则重新写入内存缓存并显示图片
					addBitmapToMemoryCache (url, bitmap);
					imageView.setImageBitmap (bitmap);
				}
			} else { //如果内存缓存中存在,则显示图片
				imageView.setImageBitmap (bitmap);
			}
		}
	}

	/**读取内存缓存*/
	public Bitmap getBitmapFromMemoryCache (String key) {
		return LruCacheUtils.getBitmapCache (key);
	}
	
	/**从本地磁盘缓存读取图片*/
	public Bitmap getBitmapFromDiskCache (String key) {
		return mDiskCache.getAsBitmap (key);
	}
	
	/**存入内存缓存*/
	public void addBitmapToMemoryCache (String key,Bitmap bitmap) {
		LruCacheUtils.putBitmapCache (key, bitmap);
	}
	
	/**存入磁盘缓存*/
	public void addBitmapToDiskCache (String key,Bitmap bitmap) {
		mDiskCache.put (key, bitmap);
	}

	/**加载图片*/
	public void loadImages (final String imgUrl) {
		ImageView imageView = (ImageView) mListView.findViewWithTag (imgUrl); //找到对应的ImageView
		Bitmap bitmap = getBitmapFromDiskCache (imgUrl); /**先读取磁盘缓存*/
		if (bitmap == null) {
			// Each download is recorded so that cancelAllTasks can reach it.
			BitmapWorkerTask task = new BitmapWorkerTask (imgUrl);
			mTasks.add (task);
			task.execute (imgUrl); 
		} else {//如果本地磁盘缓存中有相对应的图片的话,则更新内存缓存中图片并显示本地磁盘图片
			addBitmapToMemoryCache (imgUrl, bitmap);
			imageView.setImageBitmap (bitmap);
		}
	}
	
	/**取消图片下载任务*/
	public void cancelAllTasks () {
		if (mTasks != null) {
			for (BitmapWorkerTask task : mTasks) {
				// cancel(false) does not interrupt a running download, so it may still fill the
				// caches, but onPostExecute is not called for a cancelled task.
				task.cancel (false);
			}
		}		
	}
	
	/**另开线程连接网络获取图片*/
	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		
		/***获取的图片路径*/
		private String mUrl;
		
		public BitmapWorkerTask (String url) {
			this.mUrl = url;
		}
		
		@Override
		protected Bitmap doInBackground (String... params) {
			mUrl = params[0];
			Bitmap bitmap = BitmapUtils.getBitmapFromUrl (mUrl);  // 根据Url从网络获取图片
			LogUtils.i ("test", "network--->>>" +mUrl);
			if (bitmap != null) {
				bitmap = BitmapUtils.compressImage (bitmap); //压缩图片后加入缓存
				addBitmapToMemoryCache (mUrl, bitmap); //内存缓存
				addBitmapToDiskCache (mUrl, bitmap); //磁盘缓存
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute (Bitmap bitmap) {
			super.onPostExecute (bitmap);
			// The view is looked up again by tag because the row may have been recycled or
			// scrolled away during the download; in that case the lookup returns null and nothing
			// is set.
			ImageView imageView = (ImageView) mListView.findViewWithTag (mUrl); // 根据Tag找到相应的ImageView控件，将下载好的图片显示出来
			if (imageView != null && bitmap != null) {
				imageView.setImageBitmap (bitmap);
			}
			mTasks.remove (this); //将任务移除
		}
	}
}
