/*
 * Puts each String into a row's item_text and always hides that row's delImage view, so that view
 * never shows in this list.
 */
package com.Elsavan.zkcm.adapter;

import android.content.Context;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseAdapterHelper;
import com.Elsavan.zkcm.base.QuickAdapter;

/**
 * 类说明 选项适配器
 */
public class OptionsAdapter extends QuickAdapter<String> {

	public OptionsAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, String item) {
		helper.setText(R.id.item_text, item);
		helper.setVisible(R.id.delImage, false);
	}

}
