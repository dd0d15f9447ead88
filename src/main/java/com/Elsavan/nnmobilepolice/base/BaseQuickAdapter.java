/*
 * Generic list adapter that keeps its own copy of the items. Subclasses supply a row helper
 * through getAdapterHelper and fill it in convert. When built with a JungleListView, it tracks the
 * visible rows in a PagerConfig. It loads their images once scrolling stops, cancels loads while
 * scrolling, and does a first load on the first scroll callback. addAll also writes the whole list
 * to a disk cache under a key that is static and shared by every adapter.
 */
package com.Elsavan.nnmobilepolice.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.Elsavan.nnmobilepolice.appcode.ImageLoaderHelper;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.utils.DiskLruCacheUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装BADPTER
 *
 * @param <T>
 * @param <H>
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends
        BaseAdapter {
    protected final Context mContext;
    protected final int mResId;
    protected final List<T> mData;
    protected JungleListView mListView;
    protected ImageLoaderHelper mHelper;
    /**
     * Static and replaced by every constructor call, so all adapters use the cache built by the
     * newest one.
     */
    protected static DiskLruCacheUtils mDiskCache;

    public BaseQuickAdapter(Context context, int resId) {
        this(context, resId, null);
    }

    public BaseQuickAdapter(Context context, int resId, List<T> data) {
        this(context, resId, data, null);
    }

    public BaseQuickAdapter(Context context, int resId, List<T> data,
                            JungleListView listView) {
        mDiskCache = new DiskLruCacheUtils(context);
        mContext = context;
        mResId = resId;
        // Copies the caller's list, so later changes to that list do not reach the adapter, and a
        // null list starts empty.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mListView = listView;
        mHelper = new ImageLoaderHelper(mContext, mListView);
        if (mListView != null) {
            // Both callbacks read mPager, so setPagerConfig must be called before the list can
            // scroll, or they fail on a null pager.
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view,
                                                 int scrollState) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadImages(mPager.getStartIndex(), mPager.getEndIndex());
                    } else {
                        mHelper.cancelAllTasks();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // Example: first 12, visible 8, total 20 gives end 19. That is at least 18, so
                    // end becomes 18, and start drops to 11. loadImages then loads 11 to 17,
                    // because its end is exclusive.
                    mPager.setStartIndex(firstVisibleItem);
                    mPager.setEndIndex(firstVisibleItem + visibleItemCount - 1);
                    if (mPager.getEndIndex() >= totalItemCount - 2) {
                        mPager.setEndIndex(mPager.getEndIndex() - 1);
                    }
                    if (mPager.getStartIndex() > 0) {
                        mPager.setStartIndex(mPager.getStartIndex() - 1);
                    }
                    // No idle state arrives on the first layout, so images load once on the first
                    // scroll callback where the window is non-empty.
                    if (mPager.isFirst() && mPager.getEndIndex() > 0) {
                        loadImages(mPager.getStartIndex(), mPager.getEndIndex());
                        mPager.setFirst(false);
                    }
                }
            });
        }
    }

    protected abstract H getAdapterHelper(int position, View cvView,
                                          ViewGroup parent);

    protected abstract void convert(H helper, T item);

    /**
     * 分页
     */
    protected PagerConfig mPager;

    public void setPagerConfig(PagerConfig config) {
        mPager = config;
    }

    /**
     * 加载图片
     *
     * @param startIndex
     * @param endIndex
     */
    public void loadImages(int startIndex, int endIndex) {
        // The end index is exclusive. A URL is skipped unless StringUtils accepts it as an image
        // URL and the network is connected.
        for (int i = startIndex; i < endIndex; i++) {
            String url = getImageUrl(i);
            if (StringUtils.isImgUrl(url) && NetUtils.isConnected(mContext)) {
                mHelper.loadImages(url);
            }
        }
    }

    /**
     * Returns an empty string by default; subclasses override it to give the image URL for a
     * position.
     */
    protected String getImageUrl(int pos) {
        return "";
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null past the end rather than throwing, so convert can receive null.
        return position >= mData.size() ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Lets the helper reuse convertView, fills it through convert and returns the helper's view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        H helper = getAdapterHelper(position, convertView, viewGroup);
        T item = getItem(position);
        convert(helper, item);
        return helper.getConvertView();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void add(T item, int position) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Only addAll (and notifyData through it) writes the disk cache; add, set and remove change
     * the list without saving it.
     */
    public void addAll(List<T> items) {
        mData.addAll(items);
        if (mEnable) {
            mDiskCache.put(mKey, mData);
        }
        notifyDataSetChanged();
    }

    public void set(T oldItem, T newItem) {
        set(newItem, mData.indexOf(oldItem));
    }

    public void set(T item, int position) {
        mData.set(position, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public boolean contains(T item) {
        return mData.contains(item);
    }

    /**
     * Adds nothing, but rewrites the cache and refreshes the view through addAll.
     */
    public void notifyData() {
        addAll(new ArrayList<T>());
    }

    /**
     * Static, so a key or enable flag set on one adapter applies to every adapter.
     */
    private static String mKey;
    private static boolean mEnable = true;

    public void setDiskCacheKey(String key) {
        mKey = key;
    }

    public void setEnableCache(boolean enable) {
        mEnable = enable;
    }

    /**
     * Unchecked cast of whatever object the shared cache holds under the current key.
     */
    public List<T> getCacheList() {
        return (List<T>) mDiskCache.getAsObject(mKey);
    }
}
