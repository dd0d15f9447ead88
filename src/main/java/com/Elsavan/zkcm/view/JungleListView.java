/*
 * A ListView with a stretchable header for pull-to-refresh and a footer for pull-up-to-load.
 * onTouchEvent turns finger movement into header height or footer bottom margin, divided by
 * OFFSET_RADIO for resistance, and on release decides whether to start a refresh or load, then
 * calls resetHeaderHeight or resetFooterHeight. Those start mScroller, and computeScroll copies
 * its values back to the header or footer each frame, with mScrollBack choosing which. The view is
 * its own scroll listener so it can track the total item count, forwarding events to any listener
 * given to setOnScrollListener. Callers end each cycle with stopRefresh or stopLoad.
 */
package com.Elsavan.zkcm.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.view.JungleListViewFooter;
import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.ScreenUtils;
import com.Elsavan.zkcm.utils.ToastUtils;

/**
 * 下拉刷新、上拉加载更多的列表，同 com.Elsavan.nnmobilepolice.view.JungleListView，
 * 顶部用本包的 JungleListViewHeader，底部用 nnmobilepolice 的 JungleListViewFooter。
 * 顶部拉过内容高度、底部拉过 PULL_LOAD_MORE_DELTA 后松手，回调 IJungleListViewListener。
 */
public class JungleListView extends ListView implements AbsListView.OnScrollListener {

	/** 调用方的滚动监听 */
	private OnScrollListener mScrollListener;
	/** 刷新/加载回调 */
	private IJungleListViewListener mListener;
	/** 松手后的回弹 */
	private Scroller mScroller;
	/**
	 * Last raw Y of the gesture; -1 means no gesture in progress, so the next event reseeds it.
	 */
	private float mLastY = -1;
	/**
	 * Drag resistance: a 90-pixel pull moves the header 50 pixels.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private JungleListViewHeader mHeaderView;
	/** 顶部内容（头部内的容器） */
	private View mHeaderViewContent;
	/** 顶部内容的高度，拉过它即可刷新 */
	private int mHeaderViewHeight;

	private boolean mEnablePullLoad = true;
	/**
	 * True while a load started by startLoad waits for stopLoad; blocks a second load from a new
	 * pull.
	 */
	private boolean mPullLoading;
	private JungleListViewFooter mFooterView;
	/**
	 * Set while the current drag works on the footer end; picks which branch ACTION_UP takes.
	 */
	private boolean mIsFooterReady = false;

	/**
	 * Includes the header and footer rows, so the last index is mTotalItemCount - 1.
	 */
	private int mTotalItemCount;
	/**
	 * Which view computeScroll animates: SCROLLBACK_HEADER or SCROLLBACK_FOOTER.
	 */
	private int mScrollBack;
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	/**
	 * Footer margin in pixels that must be exceeded for a release to start a load.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 60;

	public JungleListView(Context context) {
		super(context);
		initView(context);
	}

	public JungleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public JungleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// 自己监听滚动，调用方的监听经 setOnScrollListener 转发
		super.setOnScrollListener(this);

		mHeaderView = new JungleListViewHeader(context);
		mHeaderViewContent = mHeaderView.getChildAt(0);
		addHeaderView(mHeaderView);

		mFooterView = new JungleListViewFooter(context);

		// The threshold height is measured once, after the first layout; until then
		// mHeaderViewHeight is 0.
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {
					// 头部容器高度为 0，按不限高度量出内容的自然高度
					mHeaderViewContent.measure(
							MeasureSpec.makeMeasureSpec(mHeaderView.getWidth(), MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					mHeaderViewHeight = mHeaderViewContent.getMeasuredHeight();
					// Removing the listener stops later layouts from remeasuring.
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部须在 setAdapter 之前加入
		addFooterView(mFooterView);
		// When the list is shorter than the screen, the footer starts hidden.
		if (getHeight() < ScreenUtils.getScreenHeight(getContext())) {
			mFooterView.hide();
		}
		super.setAdapter(adapter);
	}

	/**
	 * 启用或停用下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE keeps the content's layout space; dragging still stretches the header, but
		// with refresh off it never shows READY or starts a refresh.
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 启用或停用加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterView.hide();
		} else {
			// Re-enabling clears any pending load flag so a new pull can reach onLoad.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState();
		}
	}

	/**
	 * 停止刷新，显示成功或失败后收起顶部
	 */
	public void stopRefresh(boolean success) {
		// The result state shows at once; only if a refresh was running is the header collapsed,
		// SCROLL_DURATION ms later.
		mHeaderView.setState(success ? JungleListViewHeader.STATE_SUCCEED : JungleListViewHeader.STATE_FAILED);
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// A Handler made here binds to the calling thread's looper, so stopRefresh must be
			// called from a thread with one, normally the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					resetHeaderHeight();
				}
			}, SCROLL_DURATION);
		}
	}

	/**
	 * 停止加载，收起底部
	 */
	public void stopLoad() {
		mIsFooterReady = false;
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState();
		}
		mFooterView.hide();
	}

	private void updateHeaderHeight(float delta) {
		// delta is negative when pushing back up; the sum is an int, e.g. height 40 with delta
		// 25.6 gives 65.
		mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// READY once the visible height passes the content height, NORMAL otherwise; the state
			// is left alone while a refresh runs.
			if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
				mHeaderView.setState(JungleListViewHeader.STATE_READY);
			} else {
				mHeaderView.setState(JungleListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list pinned to its first row while the header changes size.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		if (height == 0) return;
		// 正在刷新且顶部未完全显示时不重置
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0;
		// While refreshing, an over-pulled header settles at the content height, otherwise it
		// collapses to 0; e.g. height 150 with threshold 100 scrolls by -50 when refreshing and by
		// -150 when idle.
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// The bottom margin grows with the pull, and a negative delta shrinks it.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooterView.setState();
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		// Only a positive margin is animated back to 0.
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A gesture whose ACTION_DOWN never reached this view still gets a starting Y here.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				mLastY = -1;
				// The header branch runs when the list is at its top and the drag was not working
				// on the footer.
				if (getFirstVisiblePosition() == 0 && !mIsFooterReady) {
					// 顶部：拉过内容高度则刷新
					if (mEnablePullRefresh && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
						mPullRefreshing = true;
						mHeaderView.setState(JungleListViewHeader.STATE_REFRESHING);
						if (mListener != null) {
							// Without a connection the refresh ends as failed at once and
							// onRefresh is not called.
							if (!NetUtils.isConnected(getContext())) {
								stopRefresh(false);
								ToastUtils.show(getContext(), R.string.net_work_lost_zkcm, Toast.LENGTH_SHORT);
							} else {
								mListener.onRefresh();
							}
						}
					}
					// Runs whether or not a refresh started, settling the header at its threshold
					// or at 0.
					resetHeaderHeight();
				} else if (getLastVisiblePosition() == mTotalItemCount - 1 && mIsFooterReady) {
					// 底部：拉过 PULL_LOAD_MORE_DELTA 则加载更多
					if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA && !mPullLoading) {
						// Margins above 60 but below 100 also scroll the view content by the
						// difference to 100, e.g. a margin of 70 scrolls by 30.
						if (mFooterView.getBottomMargin() < 100) {
							scrollTo(0, 100 - mFooterView.getBottomMargin());
						}
						mFooterView.show();
						startLoad();
					}
					resetFooterHeight();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Pulling down at the top, or moving while the header is already open, resizes the
				// header and clears mIsFooterReady so the release takes the header branch.
				if (getFirstVisiblePosition() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
					mIsFooterReady = false;
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (getLastVisiblePosition() == mTotalItemCount - 1
						&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
					mIsFooterReady = true;
					// Pulling up grows the margin with resistance, deltaY -18 adds 10; moving back
					// down shrinks it 1.8 times faster, deltaY 10 removes 18.
					if (deltaY < 0) {
						updateFooterHeight(-deltaY / OFFSET_RADIO);
					} else {
						updateFooterHeight(-deltaY * OFFSET_RADIO);
					}
				}
				break;
			default:
				break;
		}
		// The base ListView still handles every event, so normal scrolling and clicks keep
		// working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each frame copies the current value and asks for another
		// frame until it ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the caller's listener without replacing this view's own, which initView
		// registered on the superclass.
		mScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Recorded for the last-row checks in onTouchEvent.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 条目点击：不含顶部和底部，位置已减去顶部（从 0 开始对应数据）
	 */
	public void setItemClickListener(final onJungleItemClickListener listener) {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header and footer rows are filtered out, and subtracting the single header makes
				// the first data row report 0.
				if (!(view instanceof JungleListViewFooter) && !(view instanceof JungleListViewHeader)) {
					if (listener != null) {
						listener.onItemClick(parent, view, position - 1, id);
					}
				}
			}
		});
	}

	public void setJungleListViewListener(IJungleListViewListener listener) {
		mListener = listener;
	}

	private void startLoad() {
		// The flag is set before the network check so that stopLoad can clear it when the check
		// fails.
		mPullLoading = true;
		mFooterView.setState();
		if (NetUtils.isConnected(getContext())) {
			if (mListener != null) {
				mListener.onLoad();
			}
		} else {
			// With no connection the load ends at once and onLoad is not called.
			stopLoad();
			ToastUtils.show(getContext(), R.string.net_work_lost_zkcm, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 列表下拉刷新、滚到底部加载时的回调
	 */
	public interface IJungleListViewListener {
		public void onRefresh();

		public void onLoad();
	}

	/**
	 * 单项点击事件监听器
	 */
	public interface onJungleItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
