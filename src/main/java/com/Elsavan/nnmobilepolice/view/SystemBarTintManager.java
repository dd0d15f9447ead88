/*
 * Adds a single top-aligned view, as tall as the status bar, to the activity's decor view, and
 * lets callers show it and set its background. The translucent-status flag is read once in the
 * constructor, so the window must already have it set when this object is built; otherwise
 * setStatusBarTintEnabled keeps the view hidden.
 */
package com.Elsavan.nnmobilepolice.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 透明状态栏着色（KitKat 起）：窗口设了 FLAG_TRANSLUCENT_STATUS 后，
 * 在 DecorView 顶部放一块与状态栏等高的视图，给它上色。
 */
public class SystemBarTintManager {

	private final View mStatusBarTintView;
	private final boolean mStatusBarAvailable;
	private boolean mStatusBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
		// 只有透明状态栏时内容才会延伸到状态栏下面，着色视图才有意义
		mStatusBarAvailable = (win.getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;

		mStatusBarTintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		// The view is added to the decor even when the flag is missing; in that case it stays
		// GONE.
		decorViewGroup.addView(mStatusBarTintView);
	}

	private static int getStatusBarHeight(Activity activity) {
		// Looks up the framework's status_bar_height dimension by name; when it is absent the id
		// is 0 and the tint view gets zero height.
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
	}

	/**
	 * 显示或隐藏状态栏着色（窗口不是透明状态栏时始终隐藏）
	 */
	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintEnabled = enabled;
		mStatusBarTintView.setVisibility(mStatusBarAvailable && enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * 状态栏着色用的颜色或图片资源
	 */
	public void setStatusBarTintResource(int res) {
		mStatusBarTintView.setBackgroundResource(res);
	}
}
