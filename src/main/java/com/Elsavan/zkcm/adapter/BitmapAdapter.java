/*
 * Fills the iv_item image view of each row with the Bitmap at that position, using the layout
 * resource passed on to QuickAdapter.
 */
package com.Elsavan.zkcm.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseAdapterHelper;
import com.Elsavan.zkcm.base.QuickAdapter;

/** 
 * 类说明 Bitmap适配器
 */
public class BitmapAdapter extends QuickAdapter<Bitmap> {
	
	public BitmapAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Bitmap item) {
		helper.setImageBitmap(R.id.iv_item, item);
	}

}
