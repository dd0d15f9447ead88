/*
 * Serves the grouped bus transfer list. Group and child rows are built like
 * SimpleExpandableListAdapter's but filled by its own bindView, and the adapter acts as
 * IphoneTreeHeaderAdapter for the list it is given. The constructor inflates a separate copy of
 * the group layout and installs it as the pinned header; configureTreeHeader binds a group's data
 * onto that copy. A SparseIntArray keeps the per-group toggle record that IphoneTreeView reads and
 * writes on clicks.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.IphoneTreeView;
import com.Elsavan.nnmobilepolice.view.MapBusRouteListView;

import java.util.List;
import java.util.Map;

/**
 * 公交换乘方案的分组列表适配器：参数同 SimpleExpandableListAdapter，另给出列表控件，
 * 用分组布局做它的吸顶标题。from 中的值填到 to 中的控件：TextView 显示文字，
 * ImageView 显示图片（资源 id 或 Drawable）。
 */
public class MapBusRouteListAdapter extends SimpleExpandableListAdapter
		implements IphoneTreeView.IphoneTreeHeaderAdapter {

	/**
	 * The list is needed both to install the header and to ask isGroupExpanded in
	 * getTreeHeaderState.
	 */
	private final MapBusRouteListView mListView;
	private final List<? extends Map<String, ?>> mGroupData;
	private final String[] mGroupFrom;
	private final int[] mGroupTo;
	private final String[] mChildFrom;
	private final int[] mChildTo;
	/** 每组的点击状态：1 展开，0 收起 */
	private final SparseIntArray mGroupStatus = new SparseIntArray();

	public MapBusRouteListAdapter(Context context, MapBusRouteListView listView,
			List<? extends Map<String, ?>> groupData, int groupLayout, String[] groupFrom,
			int[] groupTo, List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout, String[] childFrom, int[] childTo) {
		super(context, groupData, groupLayout, groupFrom, groupTo, childData, childLayout,
				childFrom, childTo);
		mListView = listView;
		mGroupData = groupData;
		mGroupFrom = groupFrom;
		mGroupTo = groupTo;
		mChildFrom = childFrom;
		mChildTo = childTo;
		// Inflating with the list as parent but not attaching gives the header list-appropriate
		// layout params while leaving it outside the list's children.
		mListView.setHeaderView(LayoutInflater.from(context).inflate(groupLayout, mListView, false));
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// New rows come from the superclass's newGroupView; recycled rows are rebound in full.
		View v = convertView != null ? convertView : newGroupView(isExpanded, parent);
		bindView(v, mGroupData.get(groupPosition), mGroupFrom, mGroupTo);
		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : newChildView(isLastChild, parent);
		bindView(v, (Map<?, ?>) getChild(groupPosition, childPosition), mChildFrom, mChildTo);
		return v;
	}

	private void bindView(View view, Map<?, ?> data, String[] from, int[] to) {
		// from and to are paired by index, and the loop stops at the shorter array.
		for (int i = 0; i < to.length && i < from.length; i++) {
			View v = view.findViewById(to[i]);
			Object value = data.get(from[i]);
			// A null value shows as empty text; for an ImageView, values that are neither Integer
			// nor Drawable leave the image unchanged.
			if (v instanceof TextView) {
				((TextView) v).setText(value == null ? "" : value.toString());
			} else if (v instanceof ImageView) {
				if (value instanceof Integer) {
					((ImageView) v).setImageResource((Integer) value);
				} else if (value instanceof Drawable) {
					((ImageView) v).setImageDrawable((Drawable) value);
				}
			}
		}
	}

	/**
	 * 顶端是某组最后一个子项时标题被下一组推上去；顶端是收起的分组行时不显示
	 */
	@Override
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		// Example: with three children, a top row at child 2 gives PUSHED_UP. With zero children,
		// a group row's -1 equals 0 - 1, so an empty group's row also returns PUSHED_UP.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return PINNED_HEADER_PUSHED_UP;
		} else if (childPosition == -1 && !mListView.isGroupExpanded(groupPosition)) {
			return PINNED_HEADER_GONE;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha) {
		bindView(header, mGroupData.get(groupPosition), mGroupFrom, mGroupTo);
	}

	@Override
	public void onHeadViewClick(int groupPosition, int status) {
		mGroupStatus.put(groupPosition, status);
	}

	@Override
	public int getHeadViewClickStatus(int groupPosition) {
		// Groups with no record return 0, which headerViewClick treats as collapsed.
		return mGroupStatus.get(groupPosition, 0);
	}
}
