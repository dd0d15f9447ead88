/*
 * Builds a horizontal title bar in code: a 32dp icon that stays hidden until a caller makes it
 * visible, then a title that takes all remaining width.
 */
package com.Elsavan.zkcm.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对话框标题栏：左边图标（默认隐藏）+ 标题文字，调用方直接使用 ivIcon、tvTitle。
 */
public class DialogTitleView extends LinearLayout {

	/** 标题图标 */
	public ImageView ivIcon;
	/** 标题文字 */
	public TextView tvTitle;

	public DialogTitleView(Context context) {
		this(context, null);
	}

	public DialogTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 12dp of padding on every side; dp converts through the display density, e.g. 12dp at
		// density 2 is 24 pixels.
		int padding = dp(12);
		setPadding(padding, padding, padding, padding);

		ivIcon = new ImageView(context);
		ivIcon.setVisibility(View.GONE);
		LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
		iconParams.rightMargin = dp(10);
		addView(ivIcon, iconParams);

		tvTitle = new TextView(context);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tvTitle.setTextColor(Color.BLACK);
		// Width 0 with weight 1 lets the title fill whatever the icon and its 10dp margin leave.
		addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
