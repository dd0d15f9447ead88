/*
 * Binds items to list rows: getView asks the subclass for a row helper, passes it the item for
 * convert and returns the helper's view. The adapter works on its own copy of the items. Given a
 * JungleListView, a scroll listener tracks the visible range in the PagerConfig and loads row
 * images only while scrolling is idle. addAll and upDateAll can write the whole list to a disk
 * cache.
 */
package com.Elsavan.zkcm.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.Elsavan.zkcm.appcode.ImageLoaderHelper;
import com.Elsavan.zkcm.config.PagerConfig;
import com.Elsavan.zkcm.utils.DiskLruCacheUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.view.JungleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速Adapter
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends
		BaseAdapter {

	/**
	 * Static, so one cache, key and enable flag are shared by every adapter instance. Each
	 * constructor replaces this cache, and setDiskCacheKey or setEnableCache on one adapter
	 * changes where, and whether, every other adapter writes.
	 */
	protected static DiskLruCacheUtils mDiskCache;
	/**
	 * 缓存的key
	 */
	private static String mKey;
	/**
	 * 是否启用缓存
	 */
	private static boolean mEnable = true;
	/**
	 * 数据源
	 */
	protected final List<T> mData;
	/**
	 * 上下文
	 */
	protected final Context mContext;
	/**
	 * 布局ID
	 */
	protected final int mResId;
	/**
	 * Must be set through setPagerConfig before the list scrolls, because both scroll callbacks
	 * read and write it without a null check.
	 */
	protected PagerConfig mPager;
	protected JungleListView mListView;
	/**
	 * 图片加载
	 */
	protected ImageLoaderHelper mHelper;

	/**
	 * 快速BaseAdapter
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            布局ID
	 */
	public BaseQuickAdapter(Context context, int resId) {
		this(context, resId, null);
	}

	/**
	 * 快速BaseAdapter
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            布局ID
	 * @param data
	 *            数据源
	 */
	public BaseQuickAdapter(Context context, int resId, List<T> data) {
		this(context, resId, data, null);
	}

	/**
	 * 快速BaseAdapter
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            布局ID
	 * @param data
	 *            数据源
	 * @param listView
	 *            ListView
	 */
	public BaseQuickAdapter(Context context, int resId, List<T> data,
			JungleListView listView) {
		mDiskCache = new DiskLruCacheUtils(context);
		this.mContext = context;
		this.mResId = resId;
		// Copies the caller's list, so later changes to it do not reach the adapter, and a null
		// list starts empty.
		this.mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
		this.mListView = listView;
		mHelper = new ImageLoaderHelper(context, listView);
		if (mListView != null) {
			// 设置滚动监听
			mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// Loads images only once scrolling stops, and cancels pending image tasks
					// while the list moves.
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						// 加载可见项
						loadImages(mPager.getStartIndex(), mPager.getEndIndex());
					} else {
						// 停止加载
						mHelper.cancelAllTasks();
					}
				}

				// Example: first visible 5, 6 visible and 20 total give start 5 and end 10. Since
				// 10 is below 18, end stays 10, then start drops to 4, and loadImages(4, 10)
				// covers rows 4 to 9. Near the bottom, first 14 with 6 visible gives end 19, which
				// is at least 18, so end becomes 18.
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// 设置开始加载项
					mPager.setStartIndex(firstVisibleItem);
					// 设置结束加载项
					mPager.setEndIndex(firstVisibleItem + visibleItemCount - 1);
					// 当滑动到最底部但最后2项有未加载出来时
					if (mPager.getEndIndex() >= totalItemCount - 2)
						mPager.setEndIndex(mPager.getEndIndex() - 1);
					// 预留一个
					if (mPager.getStartIndex() > 0)
						mPager.setStartIndex(mPager.getStartIndex() - 1);
					// 第一次启动点击滑动后，图片不加载。这里手动来加载
					if (mPager.isFirst() && mPager.getEndIndex() > 0) {
						loadImages(mPager.getStartIndex(), mPager.getEndIndex());
						mPager.setFirst(false);
					}
				}
			});
		}
	}

	/**
	 * 配置分页
	 * 
	 * @param config
	 *            分页配置
	 */
	public void setPagerConfig(PagerConfig config) {
		this.mPager = config;
	}

	/**
	 * 加载图片
	 * 
	 * @param start
	 *            开始项
	 * @param end
	 *            结束项（不含）
	 */
	public void loadImages(int start, int end) {
		// end is exclusive, so a start at or past end loads nothing. A row is skipped when its URL
		// fails isImgUrl or there is no connection.
		for (int i = start; i < end; i++) {
			// 获取URL
			String url = getImageUrl(i);
			// 图片来源判断
			if (StringUtils.isImgUrl(url) && NetUtils.isConnected(mContext)) {
				// 加载图片
				mHelper.loadImages(url);
			}
		}
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		// A position at or past the end gives null instead of throwing, so convert must accept a
		// null item.
		return position >= mData.size() ? null : mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when items are inserted or removed.
		return position;
	}

	/**
	 * 返回适配的视图
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		H helper = getAdapterHelper(position, convertView, viewGroup);
		T item = getItem(position);
		convert(helper, item);
		return helper.getConvertView();
	}

	/**
	 * 追加1项
	 */
	public void add(T item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	/**
	 * 插入1项
	 */
	public void add(T item, int index) {
		mData.add(index, item);
		notifyDataSetChanged();
	}

	/**
	 * 批量追加
	 */
	public void addAll(List<T> list) {
		mData.addAll(list);
		if (mEnable) {
			// Writes the entire current list, not only the appended items, under the shared key.
			mDiskCache.put(mKey, mData);
		}
		notifyDataSetChanged();
	}

	/**
	 * 更新全部
	 */
	public void upDateAll(List<T> list) {
		mData.clear();
		mData.addAll(list);
		if (mEnable && mDiskCache != null) {
			mDiskCache.put(mKey, mData);
		}
		notifyDataSetChanged();
	}

	/**
	 * 修改1项
	 */
	public void set(T old, T newItem) {
		set(newItem, mData.indexOf(old));
	}

	/**
	 * 修改1项
	 */
	public void set(T item, int index) {
		mData.set(index, item);
		notifyDataSetChanged();
	}

	/**
	 * 移除1项
	 */
	public void remove(T item) {
		mData.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * 移除1项
	 */
	public void remove(int index) {
		mData.remove(index);
		notifyDataSetChanged();
	}

	/**
	 * 是否包含1项
	 */
	public boolean contains(T item) {
		return mData.contains(item);
	}

	/**
	 * 批量追加空列表，以刷新数据
	 */
	public void notifyData() {
		addAll(new ArrayList<T>());
	}

	/**
	 * 清空
	 */
	public void clear() {
		// Unlike the other mutators, this neither notifies the view nor touches the disk cache, so
		// the list keeps showing the old rows until a later notify.
		mData.clear();
	}

	/**
	 * 缓存key
	 */
	public void setDiskCacheKey(String key) {
		mKey = key;
	}

	/**
	 * 是否启用缓存
	 */
	public void setEnableCache(boolean enable) {
		mEnable = enable;
	}

	/**
	 * 获得缓存数据
	 */
	@SuppressWarnings("unchecked")
	public List<T> getCacheList() {
		// The cast is unchecked: whatever is stored under the shared key comes back as List<T>
		// without any check of element types.
		return (List<T>) mDiskCache.getAsObject(mKey);
	}

	/**
	 * 取适配器助手
	 */
	protected abstract H getAdapterHelper(int position, View convertView,
			ViewGroup viewGroup);

	/**
	 * 绑定数据到视图
	 */
	protected abstract void convert(H helper, T item);

	/**
	 * 获取图片URL
	 */
	protected String getImageUrl(int position) {
		return "";
	}
	
}
