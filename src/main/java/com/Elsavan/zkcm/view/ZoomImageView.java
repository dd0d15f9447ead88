/*
 * A zoomable, draggable image view for this module that adds nothing of its own and passes both
 * constructors straight to its parent class.
 */
package com.Elsavan.zkcm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可双指缩放、拖动的图片控件，同 com.Elsavan.nnmobilepolice.appcode.ZoomImageView。
 */
public class ZoomImageView extends com.Elsavan.nnmobilepolice.appcode.ZoomImageView {

	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
