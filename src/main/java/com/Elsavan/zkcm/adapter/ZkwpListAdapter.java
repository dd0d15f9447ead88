/*
 * Binds maps with the keys name, time and pic to rows: name becomes text, time is shown in square
 * brackets, and pic decides whether the row's image is visible.
 */
package com.Elsavan.zkcm.adapter;

import android.content.Context;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseAdapterHelper;
import com.Elsavan.zkcm.base.QuickAdapter;

import java.util.Map;

/**
 * 控考问答的问卷列表界面Adapter
 */
public class ZkwpListAdapter extends QuickAdapter<Map<String, Object>> {

	public ZkwpListAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Map<String, Object> item) {
		helper.setText(R.id.name_textView, (String) item.get("name"));
		helper.setText(R.id.time_textView, "[" + item.get("time") + "]");
		// Only the String "1" shows the image; a number 1 or a missing key hides it.
		if ("1".equals(item.get("pic"))) {
			helper.setVisible(R.id.infolistimage, true);
		} else {
			helper.setVisible(R.id.infolistimage, false);
		}
	}
}
