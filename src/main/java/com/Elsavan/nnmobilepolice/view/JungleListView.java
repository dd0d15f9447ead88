/*
 * Extends a ListView with pull-down refresh and pull-up load-more. While the finger moves, a drag
 * at the top grows the header's visible height and a drag at the bottom grows the footer's bottom
 * margin. On release, a header pulled past its content height or a footer margin past 60 px calls
 * onRefresh or onLoad, but only when the network is connected. A Scroller, polled in
 * computeScroll, then animates the header or footer back. Callers must call stopRefresh or
 * stopLoad when their work ends, because only those calls clear the refreshing and loading flags.
 */
package com.Elsavan.nnmobilepolice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.ScreenUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;

public class JungleListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉刷新完成 */
	public static final int LIST_REFRESH_COMPLETED = 1;
	/** 加载更多完成 */
	public static final int LIST_LOAD_COMPLETED = 2;

	/**
	 * 滚动时调用的回调接口
	 */
	private OnScrollListener _scrollListener;

	/**
	 * 列表刷新或加载的回调接口
	 */
	private IJungleListViewListener _listener;

	/**
	 * 后退滚动
	 */
	private Scroller _scroller;

	/**
	 * 移动的位置
	 */
	private float _lastY = -1;

	// 调整移动的偏移
	private static final float OFFSET_RADIO = 1.8f;

	// 是否启用下拉刷新，默认启用
	private boolean _enablePullRefresh = true;
	// 是否处于刷新状态
	private boolean _pullRefreshing = false;
	// 列表顶部位置
	private JungleListViewHeader _headerView;
	// 顶部视图内容
	private RelativeLayout _headerViewContent;
	// 顶部视图内容的高度
	private int _headerViewHeight;
	// 上次刷新时间布局
	private LinearLayout _headerTimerLayout;
	// 上次刷新时间TextView
	private TextView _headerTimeView;
	// 是否显示上次刷新时间
	private boolean _visiableTime = true;

	// 是否启用加载更多，默认启用
	private boolean _enablePullLoad = true;
	// 是否在加载更多
	private boolean _pullLoading;
	// 列表底部视图
	private JungleListViewFooter _footerView;
	// 底部视图是否已加入列表
	private boolean _footerAdded = false;

	// 列表项总数
	private int _totalItemCount;

	// 后退滚动的状态
	private int _scrollBack;
	// 滚动到顶部
	private final static int SCROLLBACK_HEADER = 0;
	// 滚动到底部
	private final static int SCROLLBACK_FOOTER = 1;
	// 滚动持续时间
	private final static int SCROLL_DURATION = 400;
	// 当移动到底部后，开始加载更多的偏移
	private final static int PULL_LOAD_MORE_DELTA = 60;

	/**
	 * The one- and two-argument constructors chain to this one, so _context is always set before
	 * initView runs.
	 */
	@SuppressLint("NewApi")
	public JungleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// _context is used later for the screen-height check in setAdapter, the network checks and
		// the toasts.
		_context = context;
		initView(context);
	}

	public JungleListView(Context context) {
		this(context, null);
	}

	public JungleListView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	private void initView(Context context) {
		// The DecelerateInterpolator makes the snap-back slow down as it nears its target.
		_scroller = new Scroller(context, new DecelerateInterpolator());
		// JListView定义了一个滚动的回调监听器，每次滚动实际上是调用了该回调的滚动
		super.setOnScrollListener(this);

		// 初始化顶部项视图
		_headerView = new JungleListViewHeader(context);
		_headerViewContent = (RelativeLayout)_headerView.findViewById(R.id.rl_jlistview_header_content);
		_headerTimerLayout = (LinearLayout)_headerView.findViewById(R.id.ll_jlistview_header_time);
		_headerTimeView = (TextView)_headerView.findViewById(R.id.tv_jlistview_header_time);
		// The header becomes row 0, which shifts every adapter position by one (see
		// setItemClickListener).
		addHeaderView(_headerView);

		// 初始化底部项
		_footerView = new JungleListViewFooter(context);

		// 为了得到顶部内容视图的高度
		_headerView.getViewTreeObserver().addOnGlobalLayoutListener(
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {
					// 获取顶部的高度
					_headerViewHeight = _headerViewContent.getHeight();
					// The listener is removed after the first layout, so the threshold is measured
					// once; until then _headerViewHeight is 0 and any positive pull counts as past
					// the threshold.
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 确保我们的底部事件被加入在总数上
		if (!_footerAdded) {
			// The flag keeps repeated setAdapter calls from adding the footer twice; it has to be
			// added before super.setAdapter so the footer is included in the wrapped count.
			addFooterView(_footerView);
			_footerAdded = true;
		}
		// Before the first layout getHeight() returns 0, so an adapter set that early always hides
		// the footer.
		if (getHeight() < ScreenUtils.getScreenHeight(_context)) {
			_footerView.hide();
		}

		super.setAdapter(adapter);
	}

	/**
	 * 设置是否显示上次刷新时间
	 * @param visiable
	 */
	public void setRefreshTimeVisiable(boolean visiable) {
		_visiableTime = visiable;
		if (_visiableTime) {
			_headerTimerLayout.setVisibility(View.VISIBLE);
		} else {
			_headerTimerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 启用或停用下拉刷新
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		_enablePullRefresh = enable;
		if (!_enablePullRefresh) {
			// INVISIBLE only hides the content; pulling still stretches the header, but with
			// refresh disabled no state change or refresh happens.
			_headerViewContent.setVisibility(View.INVISIBLE);
		} else {
			_headerViewContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 启用或停用加载更多
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		_enablePullLoad = enable;
		if (!_enablePullLoad) {
			_footerView.hide();
		} else {
			// Clearing the loading flag lets the next pull start a fresh load.
			_pullLoading = false;
			_footerView.show();
			_footerView.setState();
		}
	}

	/**
	 * 停止刷新，重置顶部状态
	 * @param success 刷新是否成功
	 */
	public void stopRefresh(boolean success) {
		if(success) {
			_headerView.setState(JungleListViewHeader.STATE_SUCCEED);
		} else {
			_headerView.setState(JungleListViewHeader.STATE_FAILED);
		}

		// The reset is delayed by SCROLL_DURATION (400 ms) so the success or failure hint stays
		// readable. Since _pullRefreshing is already false, resetHeaderHeight then collapses the
		// header to 0. new Handler() binds to the calling thread's Looper, so the call needs a
		// thread that has one.
		if (_pullRefreshing == true) {
			_pullRefreshing = false;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					resetHeaderHeight();
				}
			}, SCROLL_DURATION);
		}
	}

	/**
	 * 停止加载，重置底部高度
	 */
	public void stopLoad() {
		// Clearing _isFooterReady sends the next release at the first row to the header branch,
		// and scrollTo(0, 0) undoes the offset applied in onTouchEvent before startLoad.
		_isFooterReady = false;
		if (_pullLoading == true) {
			_pullLoading = false;
			_footerView.setState();
		}
		_footerView.hide();
		scrollTo(0, 0);
	}

	/**
	 * 设置最后一个刷新时间
	 * @param time
	 */
	public void setRefreshTime(String time) {
		_headerTimeView.setText(time);
	}

	private void invokeOnScrolling() {
		// Only a listener that implements OnJungleScrollListener gets these calls, which come
		// during header drags and snap-back frames; a plain OnScrollListener gets only the
		// forwarded callbacks.
		if (_scrollListener instanceof OnJungleScrollListener) {
			OnJungleScrollListener l = (OnJungleScrollListener)_scrollListener;
			l.onJungleScrolling(JungleListView.this);
		}
	}

	/**
	 * Delta is added to the current visible height, and setVisiableHeight clamps the result at 0.
	 * The arrow state changes only while refresh is enabled and idle.
	 */
	private void updateHeaderHeight(float delta) {
		_headerView.setVisiableHeight((int)delta + _headerView.getVisiableHeight());

		if (_enablePullRefresh && !_pullRefreshing) {
			if (_headerView.getVisiableHeight() > _headerViewHeight) {
				_headerView.setState(JungleListViewHeader.STATE_READY);
			} else {
				_headerView.setState(JungleListViewHeader.STATE_NORMAL);
			}
		}
		
		// Keeps row 0 selected so the header stays pinned at the top while it grows.
		setSelection(0);
	}

	/**
	 * Example with a content height of 100: refreshing at 150 animates to 100 (dy -50); refreshing
	 * at 80 stays as it is; not refreshing at 150 animates to 0.
	 */
	private void resetHeaderHeight() {
		int height = _headerView.getVisiableHeight();
		if (height == 0) return;

		// 正在刷新且顶部未完全显示时不重置
		if (_pullRefreshing && height <= _headerViewHeight) {
			return;
		}

		int finalHeight = 0;
		if (_pullRefreshing && height > _headerViewHeight) {
			finalHeight = _headerViewHeight;
		}

		//scroller返回到finalHeight.
		_scrollBack = SCROLLBACK_HEADER;
		// invalidate() triggers computeScroll, which applies each frame of this scroll to the
		// header because _scrollBack is SCROLLBACK_HEADER.
		_scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);

		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = _footerView.getBottomMargin() + (int)delta;
		if (_enablePullLoad && !_pullLoading) {
			_footerView.setState();
		}
		// The margin is stored without any bound here.
		_footerView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = _footerView.getBottomMargin();
		// Only a positive margin is animated back to 0; _scrollBack tells computeScroll to write
		// the footer margin.
		if (bottomMargin > 0) {
			_scrollBack = SCROLLBACK_FOOTER;
			_scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * Set true during a bottom drag and false during a top drag or in stopLoad; on release it
	 * picks between the header branch and the footer branch.
	 */
	private boolean _isFooterReady = false;// 顶到底部的时候

	/**
	 * 触摸列表，JListView包含了顶部和底部项的概念。对于底部和顶部项的处理必需要分别枚举。
	 * 所以在onTouch是主要的处理顶部和底部不同的地方
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no ACTION_DOWN was seen, so the first event seeds the position and the first
		// delta starts at 0 instead of jumping.
		if (_lastY == -1) {
			_lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				_lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				_lastY = -1;
				// Header release. Example with a content height of 100 and a visible height of
				// 130: the list enters REFRESHING. Offline, stopRefresh(false) clears the flag, so
				// resetHeaderHeight collapses the header at once. With no listener, the header
				// stays at 100 in REFRESHING until stopRefresh is called.
				if (getFirstVisiblePosition() == 0
					&& _isFooterReady == false) {// 首项目
					if (_enablePullRefresh
						&& _headerView.getVisiableHeight() > _headerViewHeight) {
						_pullRefreshing = true;
						_headerView.setState(JungleListViewHeader.STATE_REFRESHING);
						if (_listener != null) {
							if (!NetUtils.isConnected(_context)) {
								stopRefresh(false);
								ToastUtils.showToast(_context, R.string.app_network_lost, Toast.LENGTH_SHORT);
							} else {
								_listener.onRefresh();
							}
						}
					}
					resetHeaderHeight();// 重置顶部高度
				} else if (getLastVisiblePosition() == _totalItemCount - 1
						&& (_isFooterReady == true)) { // 底部
					// The margin must exceed 60 px and no load may be running, so a second pull
					// cannot start another load.
					if (_enablePullLoad
						&& _footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA
						&& _pullLoading == false) {
						if (_footerView.getBottomMargin() < 100) {
							// A margin of 80 scrolls the list by 20, making the total lift 100; a
							// margin of 100 or more scrolls nothing. stopLoad scrolls back to 0.
							scrollTo(0, 100 - _footerView.getBottomMargin());
						}
						_footerView.show();
						startLoad();
					}
					// Runs whether or not a load started, so the margin always animates back to 0.
					resetFooterHeight();// 重置底部高度
				}
				break;
			case MotionEvent.ACTION_MOVE:

				// deltaY is positive when the finger moves down.
				float deltaY = ev.getRawY() - _lastY;// 移动的差距
				_lastY = ev.getRawY();
				if (getFirstVisiblePosition() == 0
						&& (_headerView.getVisiableHeight() > 0 || deltaY > 0)) {
					// 移动顶部
					_isFooterReady = false;
					// Dividing by 1.8 makes the header trail the finger, so a 90 px move grows it
					// by 50 px.
					updateHeaderHeight(deltaY/OFFSET_RADIO);
					invokeOnScrolling();
				} else if (getLastVisiblePosition() == _totalItemCount - 1
							&& (_footerView.getBottomMargin() > 0 || deltaY < 0)) {
					// 移动底部
					_isFooterReady = true;
					// Moving up grows the margin by |delta|/1.8. Moving down shrinks it by
					// delta*1.8, so an 18 px downward move removes 32 px after the int cast.
					if (deltaY < 0)
						updateFooterHeight(-deltaY/OFFSET_RADIO);
					else {
						updateFooterHeight(-deltaY*OFFSET_RADIO);
					}
				}
				break;
			default:
				break;
		}
		// Every event still reaches super, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, its current Y becomes the header height or footer margin, and
		// postInvalidate asks for the next frame.
		if (_scroller.computeScrollOffset()) {
			if (_scrollBack == SCROLLBACK_HEADER) {
				_headerView.setVisiableHeight(_scroller.getCurrY());
			} else {
				_footerView.setBottomMargin(_scroller.getCurrY());
				LogUtils.i("footer", "computescroll" + _scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The listener is stored but not passed to super; the list forwards events to it itself.
		_scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (_scrollListener != null) {
			_scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 记住总项目，以便确定是否最后一项被选中。
		_totalItemCount = totalItemCount;
		if (_scrollListener != null) {
			_scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 当项目被点击
	 * @param listener
	 */
	public void setItemClickListener(final onJungleItemClickListener listener) {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Header and footer rows are skipped, and position - 1 removes the header row to
				// give an adapter index.
				if (!(view instanceof JungleListViewFooter) && !(view instanceof JungleListViewHeader)) {
					if (listener != null) {
						listener.onItemClick(parent, view, position - 1, id);
					}
				}
			}
		});
	}

	/**
	 * 设置列表监听器
	 * @param listener
	 */
	public void setJungleListViewListener(IJungleListViewListener listener) {
		_listener = listener;
	}

	/**
	 * JungleListViewListener实现了该回调。当列表下拉或滚动到底部时就会被调用
	 */
	public interface IJungleListViewListener {
		/**
		 * 当列表下拉时被调用
		 */
		public void onRefresh();
		/**
		 * 当列表滚动到底部时被调用
		 */
		public void onLoad();
	}

	/**
	 * 滚动事件监听器
	 */
	public interface OnJungleScrollListener extends OnScrollListener {
		public void onJungleScrolling(View view);
	}

	/**
	 * 单项点击事件监听器
	 */
	public interface onJungleItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	private void startLoad() {
		// The flag is set before onLoad so further pulls cannot start a second load. With no
		// listener, the flag stays set until stopLoad is called.
		_pullLoading = true;
		_footerView.setState();
		// 使用更多加载监听器
		if (NetUtils.isConnected(_context)) {
			if (_listener != null) {
				_listener.onLoad();
			}
		} else {
			stopLoad();
			ToastUtils.showToast(_context, R.string.app_network_lost, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Assigned in the three-argument constructor, which every constructor reaches.
	 */
	private Context _context;
}
