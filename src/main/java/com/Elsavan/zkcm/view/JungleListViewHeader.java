/*
 * A pull-to-refresh header view that owns an inner container whose height the caller drives
 * through setVisiableHeight. setState moves among five display states by swapping the arrow, the
 * spinning loading image, the completion icon and the hint text. It compares the new state with
 * the stored previous one to choose arrow rotations, so state changes must go through setState.
 * The container starts at zero height and is pinned to the bottom edge, so it reveals its content
 * from the bottom as it grows.
 */
package com.Elsavan.zkcm.view;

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

import com.Elsavan.zkcm.R;

public class JungleListViewHeader extends LinearLayout {

    /**
     * State codes accepted by setState; only these five values change the hint text.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;
    public final static int STATE_SUCCEED = 3;
    public final static int STATE_FAILED = 4;
    /**
     * Arrow flip duration, in milliseconds.
     */
    private final int ROTATE_ANIM_DURATION = 180;
    private LinearLayout mContainer;
    private ImageView mArrow;
    private ImageView mLoading;
    private ImageView mComplete;
    private TextView mHint;
    /**
     * Last applied state; setState reads it before overwriting so the switch can react to the
     * transition.
     */
    private int mState = STATE_NORMAL;
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private Animation mLoadAnim;

    public JungleListViewHeader(Context context) {
        this(context, null);
    }

    public JungleListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Zero height keeps the header hidden until setVisiableHeight enlarges it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.jungle_listview_header_zkcm, null);
        this.addView(mContainer, lp);
        this.setGravity(Gravity.BOTTOM);

        // findViewById searches this view's children, which now include the inflated container.
        mArrow = (ImageView) findViewById(R.id.iv_jlistview_header_arrow);
        mHint = (TextView) findViewById(R.id.tv_jlistview_header_hint);
        mLoading = (ImageView) findViewById(R.id.iv_jlistview_header_loading);
        mComplete = (ImageView) findViewById(R.id.iv_jlistview_header_complete);
        // 向上转180度动画
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Both rotations pivot on the arrow's centre, and fillAfter holds the arrow at its final
        // angle once the animation ends.
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        // 向下转180度动画
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
        // 加载动画
        mLoadAnim = AnimationUtils.loadAnimation(context, R.anim.anim_loading_zkcm);
        // A linear interpolator keeps the loading spin at a constant rate with no easing at each
        // cycle.
        LinearInterpolator lin = new LinearInterpolator();
        mLoadAnim.setInterpolator(lin);
    }

    /**
     * Repeating the current state returns at once, so running animations are not restarted.
     */
    public void setState(int state) {
        if (state == mState) return;
        if (state == STATE_REFRESHING) {
            mArrow.clearAnimation();
            mArrow.setVisibility(View.INVISIBLE);
            mLoading.setVisibility(View.VISIBLE);
            mLoading.startAnimation(mLoadAnim);
        } else {
            mArrow.setVisibility(View.VISIBLE);
            mLoading.clearAnimation();
            mLoading.setVisibility(View.INVISIBLE);
        }
        // The completion icon is hidden on every change; only the SUCCEED and FAILED cases show it
        // again.
        mComplete.setVisibility(View.GONE);
        switch (state) {
            case STATE_NORMAL:
                // From READY the arrow rotates back down. From REFRESHING, clearing the animation
                // returns the arrow to its unrotated orientation.
                if (mState == STATE_READY) mArrow.startAnimation(mRotateDownAnim);
                if (mState == STATE_REFRESHING) mArrow.clearAnimation();
                mHint.setText(R.string.jlistview_header_hint_normal_zkcm);
                break;
            case STATE_READY:
                if (mState != STATE_READY) {
                    mArrow.clearAnimation();
                    // The animation is cleared first so the up-flip always starts from the resting
                    // angle.
                    mArrow.startAnimation(mRotateUpAnim);
                    mHint.setText(R.string.jlistview_header_hint_ready_zkcm);
                }
                break;
            case STATE_REFRESHING:
                mHint.setText(R.string.jlistview_header_hint_loading_zkcm);
                break;
            case STATE_SUCCEED:
                setRefreshComplete(R.string.jlistview_header_hint_succeed_zkcm);
                mComplete.setBackgroundResource(R.drawable.btn_radio_off_zkcm);
                break;
            case STATE_FAILED:
                setRefreshComplete(R.string.jlistview_header_hint_failed_zkcm);
                mComplete.setBackgroundResource(R.drawable.btn_radio_on_zkcm);
                break;
        }
        // Stored last because the cases above compare against the previous state.
        mState = state;
    }

    /**
     * Hides the loading image with GONE but the arrow with INVISIBLE, so the arrow still occupies
     * its space beside the completion icon.
     */
    private void setRefreshComplete(int h) {
        mComplete.setVisibility(View.VISIBLE);
        mLoading.clearAnimation();
        mLoading.setVisibility(View.GONE);
        mArrow.clearAnimation();
        mArrow.setVisibility(View.INVISIBLE);
        mHint.setText(h);
    }

    /**
     * Negative heights are clamped; for example, -30 becomes 0. The container's own layout params
     * are edited in place and reapplied.
     */
    public void setVisiableHeight(int height) {
        if (height < 0) height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    /**
     * Returns the laid-out height, which can lag behind the value last passed to setVisiableHeight
     * until the next layout pass.
     */
    public int getVisiableHeight() {
        return mContainer.getHeight();
    }
}
