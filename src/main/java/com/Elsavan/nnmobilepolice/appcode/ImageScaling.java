package com.Elsavan.nnmobilepolice.appcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Keeps the last computed matrix in a field, so calls on one instance must not overlap.
 */
public class ImageScaling
{
	private float scaleM;//用于放大或缩小图片
	private float scale1;//用于放大或缩小图片为当前分辨率的相应尺寸
	private Matrix matrix;
	private Bitmap resizedBitmap;

	/**
	 * 获取适当的Matrix
	 * 
	 * @param maxWidth
	 * @param maxHeight
	 * @param w
	 * @param h
	 * @param s
	 */
	public void intMatrix(int maxWidth, int maxHeight, int w, int h, float s)
	{
		// Scale fits w×h inside maxWidth×maxHeight and never exceeds 1. For example, 1600×900 into
		// 800×600 gives 0.5.
		if (w <= maxWidth && h <= maxHeight)
		{
			scaleM = (float) w / w;

		} else if (w > maxWidth && h > maxHeight)
		{
			// Compares the exact ratios: 1600/800=2 against 900/600=1.5 picks the width.
			if ((float) w / maxWidth >= (float) h / maxHeight)
			{
				scaleM = (float) maxWidth / w;

			} else
			{
				scaleM = (float) maxHeight / h;
			}
		} else
		{
			if (w > maxWidth)
			{
				scaleM = (float) maxWidth / w;

			} else if (h > maxHeight)
			{
				scaleM = (float) maxHeight / h;

			}
		}

		// 如果分辨率变小的话，矩阵的缩放尺度也得继续变小
		if (s == 1.0f)
		{
			// For s 1.0 the scale is also divided by 1.5, and for s 0.5 by 2; other s values pass
			// through. For example, 0.5 with s 0.5 becomes 0.25, then 0.125 after multiplying by
			// s.
			scaleM = scaleM / 1.5f;
		} else if (s == 0.5f)
		{
			scaleM = scaleM / 2.0f;
		}
		// 获得放大或缩小的比例
		scale1 = scaleM * s;
		// 构造放大或缩小图片所需的Matrix
		matrix = new Matrix();
		// 设置长，宽放大的比例，设置比例为宽，高统一比例，长宽会跟着统一比例走，不会变形
		matrix.postScale(scale1, scale1);
	}

	/**
	 * 获取适应当前分辨率的图片
	 * 
	 * @param BitmapOrg
	 * @param maxWidth
	 * @param maxHeight
	 * @param s
	 * @return
	 */
	public Bitmap getResizedBitmap(Bitmap BitmapOrg, int maxWidth, int maxHeight, float s)
	{
		int w = BitmapOrg.getWidth();
		int h = BitmapOrg.getHeight();
		// Sets the matrix field that the next line reads.
		intMatrix(maxWidth, maxHeight, w, h, s);
		// 这个是用来转化为适应当前的分辨率的图片
		return Bitmap.createBitmap(BitmapOrg, 0, 0, w, h, matrix, false);
	}

	/**
	 * 获取只针对宽度缩放的Matrix
	 * 
	 * @param maxWidth
	 * @param w
	 * @param h
	 * @param s
	 */
	public void intMatrixy(int maxWidth, int w, int h, float s)
	{
		if (w <= maxWidth)
		{
			scaleM = (float) w / w;

		} else
		{
			scaleM = (float) maxWidth / w;
		}
		// Unlike intMatrix, s only picks the divisor here and is not multiplied into the scale.
		if (s == 1.0f)
		{
			scaleM = scaleM / 1.5f;
		} else if (s == 0.5f)
		{
			scaleM = scaleM / 2.0f;
		}
		matrix = new Matrix();
		matrix.postScale(scaleM, scaleM);
	}

	/**
	 * 获取适应当前分辨率的图片（只针对于宽度缩放）
	 * 
	 * @param BitmapOrg
	 * @param maxWidth
	 * @param s
	 * @return
	 */
	public Bitmap getResizedBitmapy(Bitmap BitmapOrg, int maxWidth, float s)
	{
		int w = BitmapOrg.getWidth();
		int h = BitmapOrg.getHeight();
		intMatrixy(maxWidth, w, h, s);
		// 这个是用来转化为适应当前的分辨率的图片
		return Bitmap.createBitmap(BitmapOrg, 0, 0, w, h, matrix, false);
	}

	/**
	 * 根据Matrix对bitmap进行缩放
	 * 
	 * @param BitmapOrg
	 * @param maxWidth
	 * @param maxHeight
	 * @param s
	 * @return
	 */
	public Drawable resizeImage(Bitmap BitmapOrg, int maxWidth, int maxHeight, float s)
	{
		int w = BitmapOrg.getWidth();
		int h = BitmapOrg.getHeight();
		intMatrix(maxWidth, maxHeight, w, h, s);
		// 这个是用来转化为适应当前的分辨率的图片
		resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, w, h, matrix, false);
		return new BitmapDrawable(resizedBitmap);
	}

	/**
	 * 将图片转化为适应当前的分辨率
	 * 
	 * @param pathName
	 */
	public Drawable matrixImage(String pathName, int maxWidth, int maxHeight, float s)
	{
		Bitmap BitmapOrg = BitmapFactory.decodeFile(pathName);
		if (BitmapOrg == null)
		{
			return null;
		}
		Drawable drawable = resizeImage(BitmapOrg, maxWidth, maxHeight, s);
		// 显示完释放图片资源
		if (!BitmapOrg.isRecycled())
		{
			// Frees the source only after the scaled copy has been made.
			BitmapOrg.recycle();
			System.gc();
		}
		return drawable;
	}

}
