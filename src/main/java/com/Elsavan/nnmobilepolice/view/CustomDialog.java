/*
 * A Dialog whose whole layout is built in code as a vertical stack of title bar, message, custom
 * content frame, list and button bar. Each part starts hidden and appears only when its setter
 * runs. Each setter only fills its view and changes visibility, so they can be called in any
 * order. List clicks store the position in mIndex before the caller's listener runs. Button clicks
 * call the caller's listener with this dialog and the which code, then dismiss.
 */
package com.Elsavan.nnmobilepolice.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 自定义样式的提示框：标题（可带图标）、消息、自定义内容、选择列表和确定/取消按钮，
 * 各部分设置了才显示。界面在代码中搭建。
 * 按钮：先回调监听器 (dialog, which)，再关闭对话框；监听器为 null 时只关闭。
 */
public class CustomDialog extends Dialog {

	/**
	 * Root container passed to super.setContentView; the order in which children are added here is
	 * the order they appear on screen.
	 */
	protected final LinearLayout mRoot;
	protected final ImageView mIcon;
	protected final TextView mTitle;
	protected final LinearLayout mTitleBar;
	protected final TextView mMessage;
	protected final FrameLayout mContent;
	protected final ListView mListView;
	protected final LinearLayout mButtonBar;
	protected final Button mPositiveButton;
	protected final Button mNegativeButton;
	/** 单选列表中选中的位置 */
	protected int mIndex = -1;

	public CustomDialog(Context context) {
		this(context, 0);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		// Must run before the content view is set, as the Android window requires; it turns off
		// the platform title so the custom title bar is the only one.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = dp(12);

		mRoot = new LinearLayout(context);
		mRoot.setOrientation(LinearLayout.VERTICAL);
		// 280 dp converted to pixels, so the minimum width keeps the same physical size on any
		// density.
		mRoot.setMinimumWidth(dp(280));

		// 标题栏：图标 + 标题
		mTitleBar = new LinearLayout(context);
		mTitleBar.setOrientation(LinearLayout.HORIZONTAL);
		mTitleBar.setGravity(Gravity.CENTER_VERTICAL);
		mTitleBar.setPadding(pad, pad, pad, pad);
		mTitleBar.setVisibility(View.GONE);
		mIcon = new ImageView(context);
		mIcon.setVisibility(View.GONE);
		mTitleBar.addView(mIcon, new LinearLayout.LayoutParams(dp(32), dp(32)));
		mTitle = new TextView(context);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mTitle.setPadding(pad, 0, 0, 0);
		mTitleBar.addView(mTitle, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mRoot.addView(mTitleBar, matchWrap());

		mMessage = new TextView(context);
		mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mMessage.setPadding(pad * 2, pad, pad * 2, pad);
		mMessage.setVisibility(View.GONE);
		mRoot.addView(mMessage, matchWrap());

		mContent = new FrameLayout(context);
		mContent.setVisibility(View.GONE);
		mRoot.addView(mContent, matchWrap());

		mListView = new ListView(context);
		mListView.setVisibility(View.GONE);
		mRoot.addView(mListView, matchWrap());

		// 按钮栏：取消在左，确定在右
		mButtonBar = new LinearLayout(context);
		mButtonBar.setOrientation(LinearLayout.HORIZONTAL);
		mButtonBar.setVisibility(View.GONE);
		mNegativeButton = new Button(context);
		mNegativeButton.setVisibility(View.GONE);
		// Both buttons use width 0 with weight 1, so visible buttons share the bar equally and a
		// lone visible button fills it.
		mButtonBar.addView(mNegativeButton, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		mPositiveButton = new Button(context);
		mPositiveButton.setVisibility(View.GONE);
		mButtonBar.addView(mPositiveButton, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		mRoot.addView(mButtonBar, matchWrap());

		super.setContentView(mRoot);
	}

	/**
	 * Converts dp to pixels with the current display density, e.g. 12 dp becomes 24 px at density
	 * 2.0; the cast drops any fraction.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics());
	}

	private static LinearLayout.LayoutParams matchWrap() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Overridden because the window title is turned off; the text goes into the custom bar, which
	 * becomes visible.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getText(titleId));
	}

	/**
	 * Showing the icon also shows the bar, so an icon with no title is still displayed.
	 */
	public void setIcon(int resId) {
		mIcon.setImageResource(resId);
		mIcon.setVisibility(View.VISIBLE);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
		mMessage.setVisibility(View.VISIBLE);
	}

	public void setMessage(int resId) {
		setMessage(getContext().getString(resId));
	}

	/**
	 * 放入自定义内容视图
	 */
	public void setContent(View view) {
		// Any earlier view is removed first, so the frame holds at most one child.
		mContent.removeAllViews();
		mContent.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mContent.setVisibility(View.VISIBLE);
	}

	/**
	 * 单选列表：checkedItem 为初始选中项，height 为列表高度（像素），
	 * 点击改变选中项（getIndex）并回调 listener（可为 null）
	 */
	public void setItems(String[] items, int checkedItem,
			AdapterView.OnItemClickListener listener, int height) {
		showList(items, ListView.CHOICE_MODE_SINGLE, listener, height);
		// An out-of-range checkedItem, such as -1, leaves nothing checked and mIndex unchanged.
		if (checkedItem >= 0 && checkedItem < items.length) {
			mListView.setItemChecked(checkedItem, true);
			mListView.setSelection(checkedItem);
			mIndex = checkedItem;
		}
	}

	/**
	 * 显示文字列表。choiceMode 为 ListView.CHOICE_MODE_*；height 为像素，小于等于 0 时随内容
	 */
	protected void showList(String[] items, int choiceMode,
			final AdapterView.OnItemClickListener listener, int height) {
		int layout;
		// Picks a stock Android row layout that draws a radio button, a checkbox or plain text to
		// match the choice mode.
		if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
			layout = android.R.layout.simple_list_item_single_choice;
		} else if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
			layout = android.R.layout.simple_list_item_multiple_choice;
		} else {
			layout = android.R.layout.simple_list_item_1;
		}
		mListView.setAdapter(new ArrayAdapter<String>(getContext(), layout, items));
		mListView.setChoiceMode(choiceMode);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set for every choice mode before the caller's listener runs, so getIndex inside
				// that listener already returns the clicked position.
				mIndex = position;
				if (listener != null) {
					listener.onItemClick(parent, view, position, id);
				}
			}
		});
		LinearLayout.LayoutParams lp = matchWrap();
		// A height of 0 or less keeps wrap-content, so the list grows with its rows.
		if (height > 0) {
			lp.height = height;
		}
		mListView.setLayoutParams(lp);
		mListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 单选列表当前选中的位置，未选时为 -1
	 */
	public int getIndex() {
		return mIndex;
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		setButton(mPositiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
	}

	public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		setPositiveButton(getContext().getString(textId), listener);
	}

	public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		setButton(mNegativeButton, getContext().getString(textId), listener,
				DialogInterface.BUTTON_NEGATIVE);
	}

	/**
	 * 文字为空时不显示该按钮
	 */
	private void setButton(Button button, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		button.setText(text);
		// A null or empty text hides the button, but the click handler below is still attached.
		button.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(CustomDialog.this, which);
				}
				// Runs even without a listener, so every visible button closes the dialog.
				dismiss();
			}
		});
		// The bar's visibility is recomputed from both buttons on every call, e.g. clearing the
		// positive text while the negative button is shown keeps the bar visible.
		boolean any = mPositiveButton.getVisibility() == View.VISIBLE
				|| mNegativeButton.getVisibility() == View.VISIBLE;
		mButtonBar.setVisibility(any ? View.VISIBLE : View.GONE);
	}
}
