/*
 * A ScrollView holding a single column of equal-height TextViews built from the caller's strings,
 * with offset blank rows added at each end so the first and last items can reach the middle.
 * selectedIndex ties scrolling, clicks, colouring and callbacks together: onScrollChanged derives
 * it from the scroll position and refreshItemView colours that row. When the finger lifts,
 * startStopCheck polls until scrolling stops, snaps to that row and reports it. Call setOffset
 * before setItems, because setItems builds the padding from the offset.
 */
package com.Elsavan.nnmobilepolice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的一列文字，中间一行为选中项，上下各留 offset 行空白。
 * 报给监听器的 index 含上方空白行数，即 条目下标 + offset（offset 为 1 时从 1 开始）。
 * 滚动停下后对齐到最近的一行并回调 onSelected；点击某行则选中它并回调 onItemClick。
 */
public class WheelView extends ScrollView {

	/**
	 * 选择监听器。是类而不是接口：使用者的匿名子类会调用 super.onSelected/onItemClick。
	 */
	public static class OnWheelViewListener {
		/** 滚动停下后选中项 */
		public void onSelected(int selectedIndex, String item) {
		}

		/** 点击了某一项 */
		public void onItemClick(int selectedIndex, String item) {
		}
	}

	private static final int COLOR_SELECTED = Color.parseColor("#0288ce");
	private static final int COLOR_NORMAL = Color.parseColor("#bbbbbb");
	/**
	 * Polling interval in milliseconds used to detect that scrolling has stopped.
	 */
	private static final int STOP_CHECK_DELAY = 50;

	private LinearLayout views;
	/** 含上下空白行的条目 */
	private final List<String> items = new ArrayList<String>();
	private int offset = 1;
	/** 选中行在 items 中的位置（= 条目下标 + offset） */
	private int selectedIndex = 1;
	/**
	 * Height of one row in pixels, measured from the first row ever created and kept for later
	 * setItems calls; it is 0 until then.
	 */
	private int itemHeight = 0;
	private OnWheelViewListener onWheelViewListener;
	private int lastScrollY;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	/**
	 * 上下空白行数，须在 setItems 前设置
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		onWheelViewListener = listener;
	}

	/**
	 * 设置条目并重建视图；此前用 setSeletion 设的位置在此后生效
	 */
	public void setItems(List<String> list) {
		// The pending position comes from the old selectedIndex, so a setSeletion made before
		// setItems still applies; with the defaults it is 1 - 1 = 0, and after setOffset(2) it is
		// -1, which setSeletion clamps to 0.
		int position = selectedIndex - offset;
		items.clear();
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < offset; i++) {
			items.add("");
		}
		views.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			views.addView(createView(i));
		}
		setSeletion(position);
	}

	/**
	 * 选中第 position 个条目（从 0 开始），并滚到它
	 */
	public void setSeletion(int position) {
		if (position < 0) {
			position = 0;
		}
		// Recorded even when there are no items yet, so a later setItems can apply it.
		selectedIndex = position + offset;
		if (items.isEmpty()) {
			return;
		}
		int count = items.size() - offset * 2;
		// Clamps to the last real item: with 5 items and offset 1, position 9 becomes 4 and
		// selectedIndex becomes 5.
		if (position >= count) {
			position = Math.max(count - 1, 0);
			selectedIndex = position + offset;
		}
		final int target = position;
		refreshItemView();
		// Posted so the scroll runs after layout. Scrolling down by position rows puts row
		// position + offset in the middle, e.g. position 3 with 100 px rows and offset 1 scrolls
		// to 300 and shows rows 3 to 5, centred on row 4.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, target * itemHeight);
			}
		});
	}

	private TextView createView(final int index) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setText(items.get(index));
		tv.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				getResources().getDisplayMetrics());
		tv.setPadding(padding, padding, padding, padding);
		// All rows share the same text size and padding, so only the first row is measured, with
		// unbounded specs.
		if (itemHeight == 0) {
			tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = tv.getMeasuredHeight();
		}
		// 空白行不可点
		if (index >= offset && index < items.size() - offset) {
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = index - offset;
					setSeletion(position);
					// The listener gets the padded index, e.g. with offset 1 the third item sits
					// in view 3 and reports 3.
					if (onWheelViewListener != null) {
						onWheelViewListener.onItemClick(selectedIndex, items.get(selectedIndex));
					}
				}
			});
		}
		return tv;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度正好显示 offset*2+1 行
		if (itemHeight > 0) {
			// Exactly 2 * offset + 1 rows tall, e.g. 300 px for 100 px rows with offset 1; until
			// itemHeight is known, the parent's spec is used.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (itemHeight > 0) {
			// Nearest row to the scroll position, e.g. t = 250 with 100 px rows gives round(2.5) =
			// 3, plus offset 1 = 4, then clamped between the first and last real rows.
			int index = Math.round((float) t / itemHeight) + offset;
			selectedIndex = Math.max(offset, Math.min(index, items.size() - offset - 1));
			refreshItemView();
		}
	}

	private void refreshItemView() {
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView tv = (TextView) views.getChildAt(i);
			// Child indexes equal items indexes, because setItems adds one view for each padded
			// entry.
			tv.setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	public void fling(int velocityY) {
		// 减慢惯性滚动
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only a finger lift starts the stop check; scrolling during a drag only updates
		// selectedIndex.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			startStopCheck();
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 滚动停下后对齐到最近的一行并回调 onSelected
	 */
	private void startStopCheck() {
		lastScrollY = getScrollY();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Still moving after 50 ms, so a new sample is taken and checked again until two
				// samples match.
				if (getScrollY() != lastScrollY) {
					startStopCheck();
					return;
				}
				if (itemHeight == 0 || items.isEmpty()) {
					return;
				}
				// Snaps the selected row into the middle; the scroll events this causes keep
				// selectedIndex on the same row.
				smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
				if (onWheelViewListener != null) {
					onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
				}
			}
		}, STOP_CHECK_DELAY);
	}
}
