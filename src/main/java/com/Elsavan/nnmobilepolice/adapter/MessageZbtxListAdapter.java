/*
 * Shows notices, each with a title and a bracketed line holding the department and time. Null or
 * empty fields become blank text instead of "null".
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.view.View;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.MessageZbtxContentModel;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.List;

public class MessageZbtxListAdapter extends QuickAdapter<MessageZbtxContentModel>{


	public MessageZbtxListAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
		
	}

	public MessageZbtxListAdapter(Context context, int layoutResId, List<MessageZbtxContentModel> data) {
		super(context, layoutResId, data);
		
	}
public MessageZbtxListAdapter(Context context, int layoutResId, List<MessageZbtxContentModel> data,
			JungleListView mListView) {
		super(context, layoutResId, data, mListView);
		
	}
	@Override
	protected void convert(BaseAdapterHelper helper, MessageZbtxContentModel item) {
		
		// Keeps only the view of the row converted most recently.
		converView = helper.getConvertView();

		 // A null title shows as an empty row title instead of "null".
		 helper.setText(R.id.name_textView, item.getTitle()==null?"":item.getTitle());
		 
		 // The labels stay when values are empty, so a notice with neither department nor time
		 // shows "[部门：,时间：]".
		 helper.setText(R.id.time_textView, "[部门："+(StringUtils.isEmpty(item.getDepartment())?"":item.getDepartment())+",时间："+(StringUtils.isEmpty(item.getDateTime())?"":item.getDateTime())+"]");
	}

	private View converView;

	

}
