/*
 * A header that shows or hides a strip by setting the layout height of an inflated container, with
 * the content anchored to the bottom. setState moves between five states, each shown with its own
 * hint text. The arrow rotates up or down with 180 ms animations, a looping spinner shows
 * refreshing, and a result icon shows success or failure. getVisiableHeight reports the
 * container's laid-out height, which the list compares against its threshold.
 */
package com.Elsavan.nnmobilepolice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;

public class JungleListViewHeader extends LinearLayout {
	/**
	 * 列表正常状态
	 */
	public final static int STATE_NORMAL = 0;
	/**
	 * 准备刷新
	 */
	public final static int STATE_READY = 1;
	/**
	 * 正在刷新
	 */
	public final static int STATE_REFRESHING = 2;
	/**
	 * 刷新成功
	 */
	public final static int STATE_SUCCEED = 3;
	/**
	 * 刷新失败
	 */
	public final static int STATE_FAILED = 4;

	private LinearLayout _container;
	private ImageView _arrow;
	private ImageView _loading;
	private ImageView _complete;
	private TextView _hint;

	private Animation _rotateUpAnim;
	private Animation _rotateDownAnim;
	private Animation _loadAnim;

	private final int ROTATE_ANIM_DURATION = 180;
	private int mState = STATE_NORMAL;

	public JungleListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public JungleListViewHeader(Context context) {
		this(context, null);
	}

	private void initView(Context context) {
		// A starting height of 0 keeps the header collapsed until it is pulled.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		// 顶部容器
		_container = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.jungle_listview_header, null);
		addView(_container, lp);

		// Bottom gravity keeps the content at the bottom edge of the strip as it grows.
		setGravity(Gravity.BOTTOM);

		// These lookups find the child views because the container was added to this layout just
		// before.
		_arrow = (ImageView)findViewById(R.id.iv_jlistview_header_arrow);
		_hint = (TextView)findViewById(R.id.tv_jlistview_header_hint);
		_loading = (ImageView)findViewById(R.id.iv_jlistview_header_loading);
		_complete = (ImageView)findViewById(R.id.iv_jlistview_header_complete);

		// 初始化顶部箭头动画效果
		_rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		_rotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		_rotateUpAnim.setFillAfter(true);

		_rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		_rotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		_rotateDownAnim.setFillAfter(true);

		_loadAnim = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
		LinearInterpolator lin = new LinearInterpolator();
		_loadAnim.setInterpolator(lin);
	}

	public void setState(int state) {
		// A repeated state is ignored, so animations are not restarted on every move event.
		if (state == mState) return ;

		// REFRESHING shows the spinner; every other state restores the arrow, although SUCCEED and
		// FAILED hide it again in setRefreshComplete.
		if (state == STATE_REFRESHING) {// 显示进度
			_arrow.clearAnimation();
			_arrow.setVisibility(View.INVISIBLE);
			
			_loading.setVisibility(View.VISIBLE);
			_loading.startAnimation(_loadAnim);
		} else {// 显示箭头图片
			_arrow.setVisibility(View.VISIBLE);
			_loading.clearAnimation();
			_loading.setVisibility(View.INVISIBLE);
		}
		
		// The result icon is hidden here and shown again only by SUCCEED and FAILED.
		_complete.setVisibility(View.GONE);

		switch (state) {
			case STATE_NORMAL:
				// The arrow rotates back down only when coming from READY, where fillAfter left it
				// pointing up.
				if (mState == STATE_READY)
					_arrow.startAnimation(_rotateDownAnim);
				if (mState == STATE_REFRESHING)
					_arrow.clearAnimation();
				_hint.setText(R.string.jlistview_header_hint_normal);
				break;
			case STATE_READY:
				if (mState != STATE_READY) {
					_arrow.clearAnimation();
					_arrow.startAnimation(_rotateUpAnim);
					_hint.setText(R.string.jlistview_header_hint_ready);
				}
				break;
			case STATE_REFRESHING:
				_hint.setText(R.string.jlistview_header_hint_loading);
				break;
			case STATE_SUCCEED:
				setRefreshComplete(R.string.jlistview_header_hint_succeed);
				// Success and failure use different drawables for the same icon.
				_complete.setBackgroundResource(R.drawable.btn_radio_off);
				break;
			case STATE_FAILED:
				setRefreshComplete(R.string.jlistview_header_hint_failed);
				_complete.setBackgroundResource(R.drawable.btn_radio_on);
				break;
			default:
				break;
		}
		mState = state;
	}

	private void setRefreshComplete(int resid) {
		_complete.setVisibility(View.VISIBLE);
		_loading.clearAnimation();
		_loading.setVisibility(View.GONE);
		_arrow.clearAnimation();
		_arrow.setVisibility(View.INVISIBLE);
		_hint.setText(resid);
	}

	public void setVisiableHeight(int height) {
		// Negative heights from upward drags are clamped, so -20 becomes 0.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)_container.getLayoutParams();
		lp.height = height;
		_container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// This returns the laid-out height, so it may not match a height just set until the next
		// layout pass.
		return _container.getHeight();
	}

}
