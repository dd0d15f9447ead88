/*
 * A composite toolbar built from an inflated layout holding a left button, a right button and a
 * title. The setters forward icons, visibility, title text and gravity to those children. A single
 * listener object receives clicks from both buttons.
 */
package com.Elsavan.zkcm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Elsavan.zkcm.R;

@SuppressLint("NewApi")
public class JungleToolbar extends LinearLayout {
    private Context mContext;
    private IJungleToolBarListener mListener;

    private Button mLeft;
    private Button mRight;
    private TextView mTitle;

    public JungleToolbar(Context context) {
        this(context, null);
    }

    public JungleToolbar(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with -1 as the default style.
        this(context, attrs, -1);
    }

    public JungleToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // The layout is inflated with no parent, so it is added with default layout params rather
        // than those in its XML root.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_toolbar_zkcm, null);
        this.addView(view);
        mLeft = (Button) findViewById(R.id.btn_toolbar_left);
        mRight = (Button) findViewById(R.id.btn_toolbar_right);
        mTitle = (TextView) findViewById(R.id.tv_toolbar_title);
    }

    /**
     * This overload takes a resource id, unlike the framework's Drawable version.
     */
    public void setBackgroundDrawable(int id) {
        this.setBackgroundResource(id);
    }
    
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * Icons are applied as the button background, not as a compound drawable.
     */
    public void setLeftIcon(int id) {
        mLeft.setBackgroundResource(id);
    }

    /**
     * false uses GONE, so the hidden button frees its space for the title.
     */
    public void setLeftVisiable(boolean visialbe) {
        mLeft.setVisibility(visialbe ? View.VISIBLE : View.GONE);
    }

    public void setRightIcon(int id) {
        mRight.setBackgroundResource(id);
    }

    public void setRightVisiable(boolean visialbe) {
        mRight.setVisibility(visialbe ? View.VISIBLE : View.GONE);
    }

    public void setTitle(int id) {
        mTitle.setText(id);
    }

    /**
     * Gravity applies only to the title. The null check covers calls that can arrive before
     * initView assigns mTitle, such as from the superclass constructor.
     */
    @Override
    public void setGravity(int gravity) {
        if (mTitle != null) {
            mTitle.setGravity(gravity);
        }
    }

    /**
     * Click handlers are installed only for a non-null listener, and they read mListener at click
     * time.
     */
    public void setJungleToolBarListener(IJungleToolBarListener listener) {
        mListener = listener;
        if (mListener != null) {
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onLeftClick(v);
                }
            });
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onRightClick(v);
                }
            });
        }
    }

    /**
     * Callbacks for the left and right buttons, each receiving the clicked view.
     */
    public static interface IJungleToolBarListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }
}
