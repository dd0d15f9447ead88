/*
 * Builds an accordion inside a vertical LinearLayout with mGroupSize sections, each a vertical
 * container whose first child is a clickable header row made of an icon and a text. The
 * constructor loads default drawables, lets initAttr override them and the sizes from XML, then
 * initView builds the headers. setTextArray fills the header texts. setLayoutArray moves existing
 * child views, found by id, into the sections as their bodies. Clicking a header toggles its body
 * and collapses all the others. setLayoutArray must run before any header click, because onClick
 * reads mViews for every group.
 */
package com.Elsavan.nnmobilepolice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明 自定义可手风琴实现的布局
 */
public class JungleGroupLayout extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	/** 默认TextView size */
	private static final int DEFAULT_TEXT_SIZE = 10;
	/** 默认TextView字体颜色 */
	private static final int DEFAULT_TEXT_COLOR = R.color.white;
	/** 默认ImageView的宽度 */
	private static final int DEFAULT_IMAGE_WIDTH = 48;
	/** 默认Layout的padding */
	private static final int DEFAULT_GROUP_PADDING = 5;
	/** 默认Margin的距离 */
	private static final int DEFAULT_GROUP_MARGIN = 15;
	/** 默认Group的个数 */
	private static final int DEFAULT_GROUP_SIZE = 5;
	/** TextView的Text Array */
	private String[] mTextArray;
	/** TextView集合 */
	private List<TextView> mTextViews;
	/** 背景设定 */
	private Drawable mBgDrawable;
	/** 展开箭头 */
	private Drawable mExpandDrawable;
	/** Group需要填充的子组件集合 */
	private List<View> mViews;
	/** Group需要填充的Layout集合 */
	private List<LinearLayout> mLayouts;
	/** 每组可点击的标题Layout集合 */
	private List<LinearLayout> mChildLayouts;
	/** 每组标题中的图标集合 */
	private List<ImageView> mImageViews;
	/** 收缩图标 */
	private Drawable mCollapseDrawable;
	/** 组个数 */
	private int mGroupSize;
	/** TextView字体颜色 */
	private int mTextColor;
	/** TextView size */
	private int mTextSize;
	/** 默认Layout的Padding */
	private int mPaddingLeft;
	/** 默认Margin */
	private int mMarginBottom;

	/**
	 * 设置TextArray
	 * 
	 * @param resId
	 *            需要显示的字符串的数组ID
	 */
	public void setTextArray(int resId) {
		// The array needs at least mGroupSize entries, or the loop throws
		// ArrayIndexOutOfBoundsException; extra entries are ignored.
		mTextArray = mContext.getResources().getStringArray(resId);
		int i = 0;
		for (TextView textView : mTextViews) {
			textView.setText(mTextArray[i]);
			i++;
		}
	}

	/**
	 * 
	 * 初始化TextView
	 */
	@SuppressLint("NewApi")
	private void initView() {
		// The five lists are filled in parallel, so index i in each one refers to group i.
		mTextViews = new ArrayList<TextView>();
		mLayouts = new ArrayList<LinearLayout>();
		mChildLayouts = new ArrayList<LinearLayout>();
		mViews = new ArrayList<View>();
		mImageViews = new ArrayList<ImageView>();
		for (int i = 0; i < mGroupSize; i++) {
			final LinearLayout linearLayout = new LinearLayout(mContext);
			android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Bottom margin between sections; mMarginBottom is already in pixels after initAttr.
			lp.setMargins(0, 0, 0, mMarginBottom);
			linearLayout.setOrientation(VERTICAL);
			LinearLayout child = new LinearLayout(mContext);
			child.setOrientation(HORIZONTAL);
			android.widget.LinearLayout.LayoutParams lp1 = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			child.setLayoutParams(lp1);
			// 6, 设置Layout的背景
			child.setBackgroundDrawable(mBgDrawable);
			// mPaddingLeft is used as the header's top and bottom padding here and as the icon's
			// left and right margin below.
			child.setPadding(0, mPaddingLeft, 0, mPaddingLeft);
			child.setGravity(Gravity.CENTER_VERTICAL);

			// 8增加ImageView
			ImageView imageView = new ImageView(mContext);
			// Headers start with the collapse icon until the first click sets the icons.
			imageView.setImageDrawable(mCollapseDrawable);
			// 48 is taken as raw pixels and is not scaled by screen density.
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DEFAULT_IMAGE_WIDTH, DEFAULT_IMAGE_WIDTH);
			imageParams.setMargins(mPaddingLeft, 0, mPaddingLeft, 0);
			imageView.setLayoutParams(imageParams);
			mImageViews.add(imageView);
			child.addView(imageView);

			// 9, 增加TextView
			TextView textView = new TextView(mContext);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			textView.setTextColor(mTextColor);
			mTextViews.add(textView);
			child.addView(textView);
			// Every header shares this listener; onClick finds the group by comparing the clicked
			// view with mChildLayouts.
			child.setOnClickListener(this);
			mChildLayouts.add(child);
			linearLayout.addView(child);
			mLayouts.add(linearLayout);
			// Sections are added while the constructor runs, so children inflated from XML come
			// after them until setLayoutArray moves them.
			addView(linearLayout, lp);
		}
	}

	/**
	 * 不能设置其他的样式，只能是垂直摆放
	 */
	@Override
	public void setOrientation(int orientation) {
		// Only HORIZONTAL is rejected; initAttr sets VERTICAL explicitly.
		if (orientation == HORIZONTAL) {
			throw new IllegalArgumentException("JungleGroupLayout only supports Vertical Orientation.");
		}
		super.setOrientation(orientation);
	}

	/**
	 * 初始化GroupLayout样式
	 * 
	 * @param attrs
	 *            设置样式
	 */
	private void initAttr(AttributeSet attrs) {
		// The values of getIndex are positions in the GroupLayout styleable array, so cases 0–7
		// follow the order in which its attributes are declared. Reordering that declaration
		// changes which field each attribute sets.
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.GroupLayout);
		// Defaults are set first so that attributes missing from XML keep them; e.g. at a
		// scaledDensity of 2.0, 10 sp becomes 20 px, and at a density of 2.0, 5 dp becomes 10 px
		// and 15 dp becomes 30 px.
		mTextColor = getResources().getColor(DEFAULT_TEXT_COLOR);
		mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics());
		mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GROUP_PADDING, getResources().getDisplayMetrics());
		mMarginBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GROUP_MARGIN, getResources().getDisplayMetrics());
		mGroupSize = DEFAULT_GROUP_SIZE;
		int length = typedArray.getIndexCount();
		for (int i = 0; i < length; i++) {
			int attr = typedArray.getIndex(i);
			switch (attr) {
			case 0:
				mTextColor = typedArray.getInt(attr, DEFAULT_TEXT_COLOR);
				break;

			case 1:
				mTextSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics()));
				break;

			case 2:
				mBgDrawable = typedArray.getDrawable(attr);
				break;
			case 3:
				mExpandDrawable = typedArray.getDrawable(attr);
				break;
			case 4:
				mCollapseDrawable = typedArray.getDrawable(attr);
				break;

			case 5:
				mPaddingLeft = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GROUP_PADDING, getResources().getDisplayMetrics()));
				break;
			case 6:
				mMarginBottom = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_GROUP_MARGIN, getResources().getDisplayMetrics()));
				break;
			case 7:
				mGroupSize = typedArray.getInt(attr, DEFAULT_GROUP_SIZE);
				break;

			default:
				break;
			}
		}
		// The TypedArray must be recycled after the last read and must not be used afterwards.
		typedArray.recycle();
		setOrientation(VERTICAL);
	}

	/**
	 * GroupLayout
	 * 
	 * @param context
	 */
	public JungleGroupLayout(Context context) {
		this(context, null);
	}

	/**
	 * GroupLayout
	 * 
	 * @param context
	 * @param attrs
	 */
	public JungleGroupLayout(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * GroupLayou
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public JungleGroupLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Defaults are loaded before initAttr so that drawables given in XML replace them.
		mBgDrawable = getResources().getDrawable(R.drawable.login_button_shape);
		mCollapseDrawable = getResources().getDrawable(R.drawable.select_collapse);
		mExpandDrawable = getResources().getDrawable(R.drawable.select_expand);
		initAttr(attrs);
		// Must run after initAttr, because it reads mGroupSize, the sizes, the colour and the
		// drawables.
		initView();
	}

	/**
	 * 设置各景显示Layout
	 * 
	 * @param layouts
	 */
	public void setLayoutArray(int[] layouts) {
		// layouts needs at least mGroupSize ids, each resolving to a descendant view, or this
		// throws. mViews is appended to, so it is meant to be called once.
		for (int i = 0; i < mGroupSize; i++) {
			View view = findViewById(layouts[i]);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Margins of 5 raw pixels, not density-scaled.
			layoutParams.setMargins(5, 5, 5, 5);
			view.setLayoutParams(layoutParams);
			mViews.add(view);
			// The view is detached from this layout first, because a view that still has a parent
			// cannot be added to another one.
			removeView(view);
			mLayouts.get(i).addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		// expand means the body is currently visible. For example, clicking header 1 while body 1
		// is open hides it and shows the expand icon; clicking it while closed shows it with the
		// collapse icon. Every other body is hidden and gets the expand icon.
		for (int i = 0; i < mGroupSize; i++) {
			if (v == mChildLayouts.get(i)) {
				boolean expand = mViews.get(i).getVisibility() == View.VISIBLE;
				LogUtils.i("xx", "i==" + i + ",,expand==" + expand);
				mViews.get(i).setVisibility(expand ? View.GONE : View.VISIBLE);
				mImageViews.get(i).setImageDrawable(expand ? mExpandDrawable : mCollapseDrawable);
			} else {
				mViews.get(i).setVisibility(View.GONE);
				mImageViews.get(i).setImageDrawable(mExpandDrawable);
			}
		}
	}
}
