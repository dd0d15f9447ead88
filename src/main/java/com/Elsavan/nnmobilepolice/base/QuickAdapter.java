/*
 * Adapter base for list and grid rows that fixes the helper type to BaseAdapterHelper. It gets
 * each row's helper from BaseAdapterHelper.get, passing the context, recycled view, parent, layout
 * id and position. Subclasses then implement only convert.
 */
package com.Elsavan.nnmobilepolice.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.List;

/**
 * QuickAdapter
 * <p/>
 * listview、gridview子条目adapter辅助类
 */
public abstract class QuickAdapter<T> extends
        BaseQuickAdapter<T, BaseAdapterHelper> {

    public QuickAdapter(Context context, int resId) {
        super(context, resId);
    }

    public QuickAdapter(Context context, int resId, List<T> data) {
        super(context, resId, data);
    }

    public QuickAdapter(Context context, int resId, List<T> data,
                        JungleListView listView) {
        super(context, resId, data, listView);
    }

    @Override
    protected BaseAdapterHelper getAdapterHelper(int position, View cvView,
                                                 ViewGroup parent) {
        return BaseAdapterHelper.get(mContext, cvView, parent, mResId,
                position);
    }
}
