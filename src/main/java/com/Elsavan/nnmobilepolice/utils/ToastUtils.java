/*
 * Shows toasts for a text or a string resource and does nothing when the context is null. The
 * short and three-argument showToast variants hand off to show. The five-argument showToast
 * instead builds a horizontal icon-plus-text view in code and places it by the given gravity.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 工具类。zkcm.utils.ToastUtils 继承本类。
 */
public class ToastUtils {

	protected ToastUtils() {
	}

	public static void show(Context context, int resId, int duration) {
		if (context != null) {
			Toast.makeText(context, resId, duration).show();
		}
	}

	public static void show(Context context, String text, int duration) {
		if (context != null) {
			Toast.makeText(context, text, duration).show();
		}
	}

	public static void showShort(Context context, int resId) {
		show(context, resId, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId, int duration) {
		show(context, resId, duration);
	}

	/** 带图标的 Toast，显示在 gravity 指定的位置 */
	public static void showToast(Context context, int resId, int duration, int iconResId, int gravity) {
		if (context == null) {
			return;
		}
		// 10 dp converted to pixels with the screen density, e.g. 20 px at density 2.0; the cast
		// drops any fraction.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(0xCC333333);
		ImageView icon = new ImageView(context);
		icon.setImageResource(iconResId);
		layout.addView(icon);
		TextView text = new TextView(context);
		text.setText(resId);
		text.setTextColor(Color.WHITE);
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);

		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(duration);
		// Only the gravity changes; the toast keeps its own default y offset.
		toast.setGravity(gravity, 0, toast.getYOffset());
		toast.show();
	}
}
