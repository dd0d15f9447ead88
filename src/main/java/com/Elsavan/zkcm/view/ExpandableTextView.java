/*
 * Shows text that folds to five lines with a toggle link when it is longer, built in code as a
 * text view above a right-aligned toggle. setConvertText restores the row's state from the
 * caller's SparseBooleanArray and, after layout, decides whether the toggle is needed. Each toggle
 * click flips the state, writes it back to that array under the row position and reapplies it, so
 * a reused list row shows the state of the position it now holds.
 */
package com.Elsavan.zkcm.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的文字：超过 MAX_COLLAPSED_LINES 行时折叠，点“展开/收起”切换；
 * 折叠状态按位置记在调用方的 SparseBooleanArray 里（默认折叠）。
 */
public class ExpandableTextView extends LinearLayout {

	/** 折叠时显示的行数 */
	private static final int MAX_COLLAPSED_LINES = 5;

	private TextView mTvContent;
	private TextView mTvToggle;
	private boolean mCollapsed = true;
	private SparseBooleanArray mCollapsedStatus;
	private int mPosition;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		mTvContent = new TextView(context);
		mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mTvToggle = new TextView(context);
		mTvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTvToggle.setTextColor(Color.rgb(0x1E, 0x6F, 0xD9));
		mTvToggle.setGravity(Gravity.RIGHT);
		mTvToggle.setVisibility(View.GONE);
		addView(mTvToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mTvToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCollapsed = !mCollapsed;
				if (mCollapsedStatus != null) {
					mCollapsedStatus.put(mPosition, mCollapsed);
				}
				applyState();
			}
		});
	}

	/**
	 * 设置文字，并恢复该位置的折叠状态
	 */
	public void setConvertText(SparseBooleanArray collapsedStatus, int position, String text) {
		mCollapsedStatus = collapsedStatus;
		mPosition = position;
		// Positions never toggled default to collapsed.
		mCollapsed = collapsedStatus.get(position, true);
		// Lifting the line limit before setting the text lets getLineCount report the full length
		// instead of a count cut off by an earlier collapsed state.
		mTvContent.setMaxLines(Integer.MAX_VALUE);
		mTvContent.setText(text);
		// The toggle starts hidden for each new text and reappears only if the posted check finds
		// more than five lines.
		mTvToggle.setVisibility(View.GONE);
		// 排版后才知道行数
		mTvContent.post(new Runnable() {
			@Override
			public void run() {
				// Text of five lines or fewer stays fully shown with no toggle, whatever state is
				// stored for the position.
				if (mTvContent.getLineCount() > MAX_COLLAPSED_LINES) {
					mTvToggle.setVisibility(View.VISIBLE);
					applyState();
				}
			}
		});
	}

	private void applyState() {
		mTvContent.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
		mTvToggle.setText(mCollapsed ? "展开" : "收起");
	}
}
