/*
 * Shows feedback notices for a user's submissions. Each row reads "您申报的<title>的<type name>已有反馈",
 * with the input time in brackets, and getTypeName turns the numeric type ID into a category name.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.view.View;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.MessageHdtxContentModel;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.List;

public class MessageHdtxListAdapter extends QuickAdapter<MessageHdtxContentModel>{

	public MessageHdtxListAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
		
	}
	public MessageHdtxListAdapter(Context context, int layoutResId, List<MessageHdtxContentModel> data) {
		super(context, layoutResId, data);
		
	}
	public MessageHdtxListAdapter(Context context, int layoutResId, List<MessageHdtxContentModel> data,
			JungleListView mListView) {
		super(context, layoutResId, data, mListView);
		
		
	}
    
	@Override
	protected void convert(BaseAdapterHelper helper, MessageHdtxContentModel item) {
      
		 // Only the view of the row converted most recently is kept.
		 converView = helper.getConvertView();
		 //展示格式“您申报的xxx的xxx已有反馈”
		 helper.setText(R.id.name_textView, "您申报的"+item.getTitle()+"的"+this.getTypeName(item.getTypeID())+"已有反馈");
		 // The time appears inside "[时间：...]", and the same sentence is also written to the log
		 // under tag "xx".
		 helper.setText(R.id.time_textView, "[时间："+item.getInputTime()+"]");
		 LogUtils.i("xx","Title========您申报的"+item.getTitle()+"的"+this.getTypeName(item.getTypeID())+"已有反馈");		
	}
	private String getTypeName(String typeId){
		String name="";
		// Only IDs 17, 18, 19 and 22 are named. Any other ID yields "", so the row reads "…的已有反馈"
		// with no category.
		if(typeId.equals("17")){
			name="网上信访";
		}else if(typeId.equals("18"))	{
			name="意见征集";
		}else if(typeId.equals("19"))	{
			name="求助咨询";
		}else if(typeId.equals("22"))	{
			name="局长信箱";
		}	
		return name;
	}
	private View converView;
	
}
