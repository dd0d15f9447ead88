/*
 * Image view that draws its drawable through one Matrix, first fitting it to the view and then
 * letting two fingers zoom and one finger pan. fitImage resets the matrix whenever the drawable or
 * the view size changes. The scale listener and the drag code both post changes to the same
 * matrix, call fixTranslation to keep the image centred or edge to edge, and then push it with
 * setImageMatrix. The fit scale set by fitImage is the lower zoom limit used by the listener.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的图片控件。图片先按控件大小居中适配，再可放大到适配比例的 MAX_SCALE 倍。
 */
public class ZoomImageView extends ImageView {

	/**
	 * Upper limit as a multiple of the fit scale: with a fit scale of 0.5, zoom stops at 2.0.
	 */
	private static final float MAX_SCALE = 4f;

	private final Matrix mMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	/** 适配控件时的缩放比例，也是允许的最小比例 */
	private float mFitScale = 1f;
	/**
	 * Last position of the dragging finger, used to get per-move deltas in onTouchEvent.
	 */
	private float mLastX;
	private float mLastY;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = getCurrentScale();
						float factor = detector.getScaleFactor();
						// 限制在 [mFitScale, mFitScale*MAX_SCALE] 之间
						if (scale * factor < mFitScale) {
							// Example: fit 0.5, current 0.6, pinch factor 0.5 would give 0.3,
							// below the fit scale, so factor becomes 0.5 / 0.6 ≈ 0.83 and the
							// result lands exactly on 0.5.
							factor = mFitScale / scale;
						} else if (scale * factor > mFitScale * MAX_SCALE) {
							factor = mFitScale * MAX_SCALE / scale;
						}
						// Scales around the pinch focus so the point under the fingers stays in
						// place before the edges are corrected.
						mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						fixTranslation();
						setImageMatrix(mMatrix);
						return true;
					}
				});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Refits on every new drawable; before layout the width is 0 and fitImage returns at once,
		// and onSizeChanged does the fit later.
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * 按控件大小等比缩放并居中
	 */
	private void fitImage() {
		Drawable d = getDrawable();
		int vw = getWidth();
		int vh = getHeight();
		// A view not yet laid out, or a drawable with no intrinsic size such as a plain color,
		// leaves the matrix unchanged.
		if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// Example: a 1000x500 image in a 500x500 view gives min(0.5, 1.0) = 0.5, so the whole
		// image is shown at 500x250.
		mFitScale = Math.min((float) vw / dw, (float) vh / dh);
		mMatrix.reset();
		mMatrix.postScale(mFitScale, mFitScale);
		// Centres the scaled image: for the example dx = (500 - 500) / 2 = 0 and dy = (500 - 250)
		// / 2 = 125.
		mMatrix.postTranslate((vw - dw * mFitScale) / 2f, (vh - dh * mFitScale) / 2f);
		setImageMatrix(mMatrix);
	}

	private float getCurrentScale() {
		float[] values = new float[9];
		mMatrix.getValues(values);
		// Reading only the X scale is enough because the matrix only ever gets equal X and Y
		// scales and translations, never rotation.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * 当前显示的图片区域（控件内坐标）
	 */
	private RectF getImageRect() {
		Drawable d = getDrawable();
		RectF rect = new RectF();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			// Maps the drawable's own bounds through the matrix; with no drawable the result is an
			// empty rect at 0,0.
			mMatrix.mapRect(rect);
		}
		return rect;
	}

	/**
	 * 图片比控件小时居中，比控件大时不留出空边
	 */
	private void fixTranslation() {
		RectF rect = getImageRect();
		float dx = 0;
		float dy = 0;
		// When the image is no wider than the view it is shifted so both sides get equal margin;
		// otherwise whichever edge left a gap is pulled back. Example: view 500, image 800 wide
		// with left at 40 gives dx = -40.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		// Posted as one translation; callers still have to call setImageMatrix to show it.
		mMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so isInProgress is current when the drag branch
		// checks it.
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = event.getX();
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 单指拖动放大后的图片
				if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
					// The delta since the last event moves the image, and fixTranslation then
					// stops it from leaving a gap at an edge.
					mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
					fixTranslation();
					setImageMatrix(mMatrix);
				}
				// Updated even when no drag was applied, so the first move after a pinch does not
				// jump.
				mLastX = event.getX();
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// 抬起一指后以剩下那一指为拖动起点
				int index = event.getActionIndex() == 0 ? 1 : 0;
				// If the lifted pointer was index 0 the remaining finger is taken as index 1,
				// otherwise index 0.
				mLastX = event.getX(index);
				mLastY = event.getY(index);
				break;
			default:
				break;
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	/**
	 * 屏幕坐标 (rawX, rawY) 是否落在当前显示的图片上
	 */
	public boolean hasShow(float rawX, float rawY) {
		if (getDrawable() == null) {
			return false;
		}
		int[] location = new int[2];
		getLocationOnScreen(location);
		// Subtracts the view's screen position to turn screen coordinates into view coordinates
		// before testing them against the mapped image rect.
		return getImageRect().contains(rawX - location[0], rawY - location[1]);
	}
}
