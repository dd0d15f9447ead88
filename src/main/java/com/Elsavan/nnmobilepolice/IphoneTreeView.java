/*
 * Implements an ExpandableListView that draws an extra header view pinned over the top of the
 * list, naming the group that the first visible row belongs to. Each scroll and layout pass calls
 * configureHeaderView, which asks the adapter (when it implements IphoneTreeHeaderAdapter) for a
 * state, then sets mHeaderVisible and the header's position and alpha. dispatchDraw paints the
 * header over the children. Touches that start on the visible header are consumed, and a release
 * inside it toggles that group. The adapter keeps a per-group expanded/collapsed record that both
 * header clicks and ordinary group clicks update, and the header can only appear once
 * setHeaderView and setAdapter have both been called.
 */
package com.Elsavan.nnmobilepolice;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组标题可吸顶的 ExpandableListView：展开的分组滚动到顶部时，setHeaderView 给的视图
 * 显示在列表顶端并标出当前分组，下一个分组到来时把它推上去。
 * 适配器实现 IphoneTreeHeaderAdapter，决定标题的状态和内容。点击吸顶标题展开/收起该分组。
 */
public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener,
		ExpandableListView.OnGroupClickListener {

	/**
	 * 吸顶标题的适配器接口
	 */
	public interface IphoneTreeHeaderAdapter {
		/** 不显示 */
		int PINNED_HEADER_GONE = 0;
		/** 显示在顶端 */
		int PINNED_HEADER_VISIBLE = 1;
		/** 正被下一个分组推上去 */
		int PINNED_HEADER_PUSHED_UP = 2;

		/**
		 * 列表顶端为 (groupPosition, childPosition) 时标题的状态；childPosition 为 -1 表示分组行
		 */
		int getTreeHeaderState(int groupPosition, int childPosition);

		/**
		 * 把分组 groupPosition 的内容填到标题视图上；alpha 为 0~255
		 */
		void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha);

		/**
		 * 记录分组的点击状态：1 展开，0 收起
		 */
		void onHeadViewClick(int groupPosition, int status);

		/**
		 * 取得 onHeadViewClick 记录的状态，未记录为 0
		 */
		int getHeadViewClickStatus(int groupPosition);
	}

	/**
	 * Full opacity; while the header is being pushed up its alpha is scaled down from this value.
	 */
	private static final int MAX_ALPHA = 255;

	/**
	 * Null whenever the adapter does not implement IphoneTreeHeaderAdapter, which keeps the header
	 * hidden.
	 */
	private IphoneTreeHeaderAdapter mAdapter;
	/**
	 * Never added as a child view: it is measured, laid out and drawn by hand in onMeasure,
	 * onLayout and dispatchDraw.
	 */
	private View mHeaderView;
	/**
	 * Controls both whether dispatchDraw paints the header and whether onTouchEvent intercepts
	 * touches for it.
	 */
	private boolean mHeaderVisible;
	/**
	 * Header width and height are cached from onMeasure and reused for every layout call and hit
	 * test.
	 */
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;
	/** 按下点落在吸顶标题上 */
	private boolean mHeaderTouched;

	public IphoneTreeView(Context context) {
		super(context);
		init();
	}

	public IphoneTreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IphoneTreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The view registers itself as its own scroll and group-click listener; a caller that sets
		// another listener replaces this one and the header stops updating.
		setOnScrollListener(this);
		setOnGroupClickListener(this);
	}

	/**
	 * 设置吸顶标题视图
	 */
	public void setHeaderView(View view) {
		mHeaderView = view;
		// measureChild reads the view's layout params, so a header inflated without any gets full
		// width and wrapped height.
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// 有吸顶标题时不要顶部渐隐边
		setFadingEdgeLength(0);
		// The header size is only computed in onMeasure, so a new layout pass is requested.
		requestLayout();
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		mAdapter = adapter instanceof IphoneTreeHeaderAdapter ? (IphoneTreeHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is measured with the list's own specs, so its width follows the list's
			// width.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			// Resets the header to the top-left before configureHeaderView possibly shifts it
			// upward.
			mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the header covers the first row.
		if (mHeaderVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	/**
	 * 按列表顶端的位置摆放吸顶标题
	 */
	private void configureHeaderView(int firstVisiblePosition) {
		if (mHeaderView == null || mAdapter == null || getExpandableListAdapter() == null
				|| getExpandableListAdapter().getGroupCount() == 0) {
			mHeaderVisible = false;
			return;
		}
		// The packed position gives the group and child of the top row; the child is -1 when the
		// top row is a group row.
		long packed = getExpandableListPosition(firstVisiblePosition);
		if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
			mHeaderVisible = false;
			return;
		}
		int groupPosition = getPackedPositionGroup(packed);
		int childPosition = getPackedPositionChild(packed);
		switch (mAdapter.getTreeHeaderState(groupPosition, childPosition)) {
			case IphoneTreeHeaderAdapter.PINNED_HEADER_VISIBLE:
				mAdapter.configureTreeHeader(mHeaderView, groupPosition, childPosition, MAX_ALPHA);
				// The header is laid out again only when it has moved, so repeated scroll events
				// while it sits at the top do no layout work.
				if (mHeaderView.getTop() != 0) {
					mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
				}
				mHeaderVisible = true;
				break;
			case IphoneTreeHeaderAdapter.PINNED_HEADER_PUSHED_UP:
				View firstView = getChildAt(0);
				if (firstView == null) {
					mHeaderVisible = false;
					break;
				}
				// 顶端一行的底边高于标题高度时，标题随之上移并变淡
				int bottom = firstView.getBottom();
				int y = 0;
				int alpha = MAX_ALPHA;
				if (bottom < mHeaderViewHeight) {
					y = bottom - mHeaderViewHeight;
					alpha = MAX_ALPHA * (mHeaderViewHeight + y) / mHeaderViewHeight;
				}
				mAdapter.configureTreeHeader(mHeaderView, groupPosition, childPosition, alpha);
				if (mHeaderView.getTop() != y) {
					mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
				}
				mHeaderVisible = true;
				break;
			default:
				mHeaderVisible = false;
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mHeaderVisible) {
			// The hit test uses the header's current bottom, so while it is pushed up only its
			// visible part counts as inside.
			boolean inHeader = ev.getX() <= mHeaderViewWidth && ev.getY() <= mHeaderView.getBottom();
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (inHeader) {
						// Consuming the down event keeps the list from starting its own press or
						// scroll under the header.
						mHeaderTouched = true;
						return true;
					}
					break;
				case MotionEvent.ACTION_UP:
					if (mHeaderTouched) {
						mHeaderTouched = false;
						if (inHeader) {
							headerViewClick();
						}
						// An up event that began on the header is always consumed; a release
						// outside the header ends the touch with no click.
						return true;
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					mHeaderTouched = false;
					break;
				default:
					// Moves during a header touch are swallowed so the list does not scroll.
					if (mHeaderTouched) {
						return true;
					}
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 点击吸顶标题：按记录的状态收起或展开它标出的分组，并回到该分组
	 */
	private void headerViewClick() {
		// Uses the same top position as configureHeaderView, so the click toggles the group the
		// header is showing.
		long packed = getExpandableListPosition(getFirstVisiblePosition());
		int groupPosition = getPackedPositionGroup(packed);
		// A negative group means there is no valid top row, and nothing is toggled.
		if (groupPosition < 0) {
			return;
		}
		// The choice follows the adapter's record rather than isGroupExpanded; a group never
		// recorded counts as 0, so its first header click expands it.
		if (mAdapter.getHeadViewClickStatus(groupPosition) == 1) {
			collapseGroup(groupPosition);
			mAdapter.onHeadViewClick(groupPosition, 0);
		} else {
			expandGroup(groupPosition);
			mAdapter.onHeadViewClick(groupPosition, 1);
		}
		// Scrolls so the toggled group's row is at the top of the list.
		setSelectedGroup(groupPosition);
	}

	/**
	 * 点击分组行：记录点击后的状态（1 展开，0 收起），展开/收起仍由列表自己完成
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (mAdapter != null) {
			// Records the state after the click: a group that is expanded now will be collapsed,
			// so 0 is stored, and 1 is stored otherwise.
			mAdapter.onHeadViewClick(groupPosition, isGroupExpanded(groupPosition) ? 0 : 1);
		}
		// Returning false lets ExpandableListView expand or collapse the group itself.
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The header is recomputed on every scroll callback, which is what makes it follow the
		// list.
		configureHeaderView(firstVisibleItem);
	}
}
