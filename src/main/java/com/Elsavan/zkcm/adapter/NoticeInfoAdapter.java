/*
 * Shows each NoticeModel as one row with its title and update time. The adapter starts either
 * empty or with the data list given to the second constructor.
 */
package com.Elsavan.zkcm.adapter;

import android.content.Context;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseAdapterHelper;
import com.Elsavan.zkcm.base.QuickAdapter;
import com.Elsavan.zkcm.model.NoticeModel;

import java.util.List;

/**
 * 类说明 :公告适配器
 */
public class NoticeInfoAdapter extends QuickAdapter<NoticeModel> {

	public NoticeInfoAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public NoticeInfoAdapter(Context context, int layoutResId, List<NoticeModel> data) {
		super(context, layoutResId, data);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, NoticeModel item) {
		helper.setText(R.id.notice_title,item.getTitle());
		helper.setText(R.id.notice_time,item.getUpdateTime());
	}

}
