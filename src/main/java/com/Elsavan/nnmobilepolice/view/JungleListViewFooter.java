/*
 * A footer row whose visible content is an inner horizontal container holding a small spinner and
 * hint text. hide and show switch that container between zero height and wrap-content. setState
 * derives the spinner's visibility from that height, so both call it after changing the height.
 * The container's bottom margin is a separate adjustable gap, read and written by getBottomMargin
 * and setBottomMargin.
 */
package com.Elsavan.nnmobilepolice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;

/**
 * JungleListView 底部的“加载更多”项。内容放在内部容器里：hide() 把容器高度收为 0，
 * show() 恢复；上拉的距离记在容器的下边距上（getBottomMargin/setBottomMargin）。
 */
public class JungleListViewFooter extends LinearLayout {

	private LinearLayout _container;
	private ProgressBar _progress;
	private TextView _hint;

	public JungleListViewFooter(Context context) {
		this(context, null);
	}

	public JungleListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		// 底部容器：进度圈 + 提示文字
		_container = new LinearLayout(context);
		_container.setOrientation(HORIZONTAL);
		_container.setGravity(Gravity.CENTER);
		_container.setPadding(padding, padding, padding, padding);

		_progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		_container.addView(_progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		_hint = new TextView(context);
		_hint.setPadding(padding, 0, 0, 0);
		_container.addView(_hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// The container is added with LinearLayout.LayoutParams, the type that the casts in hide,
		// show and the margin methods expect.
		addView(_container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The container starts at wrap-content height, so this first setState shows the spinner.
		setState();
	}

	/**
	 * 按当前显示刷新底部：显示中为“加载中”（进度圈转动），隐藏时停止进度圈
	 */
	public void setState() {
		// Only a height of 0 counts as hidden; WRAP_CONTENT is a negative constant, so it counts
		// as shown.
		boolean shown = _container.getLayoutParams().height != 0;
		_progress.setVisibility(shown ? View.VISIBLE : View.GONE);
		// The hint text is the same in both states; only the spinner's visibility changes.
		_hint.setText(R.string.jlistview_footer_hint_normal);
	}

	/**
	 * 收起底部（高度为 0）
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams) _container.getLayoutParams();
		lp.height = 0;
		_container.setLayoutParams(lp);
		setState();
	}

	/**
	 * 显示底部
	 */
	public void show() {
		LayoutParams lp = (LayoutParams) _container.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		_container.setLayoutParams(lp);
		setState();
	}

	public void setBottomMargin(int height) {
		// 负值按 0 处理
		if (height < 0) {
			// e.g. -15 becomes 0, so the margin never goes negative.
			height = 0;
		}
		LayoutParams lp = (LayoutParams) _container.getLayoutParams();
		lp.bottomMargin = height;
		_container.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) _container.getLayoutParams();
		return lp.bottomMargin;
	}
}
