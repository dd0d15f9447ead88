/*
 * Fills each row with one HycxCyryModel through QuickAdapter's convert callback, writing five
 * labelled fields (name, unit, unit address, trade phone, position). The three constructors pass
 * their arguments straight to QuickAdapter.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.HycxCyryModel;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.List;

public class HycxCyryAdapter extends QuickAdapter<HycxCyryModel>{
	public HycxCyryAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	public HycxCyryAdapter(Context context, int layoutResId, List<HycxCyryModel> data) {
		super(context, layoutResId, data);
	}
	public HycxCyryAdapter(Context context, int layoutResId, List<HycxCyryModel> data, JungleListView mListView) {
		super(context, layoutResId, data, mListView);
	}
	@Override
	protected void convert(BaseAdapterHelper helper, HycxCyryModel item) {
		// Each value follows a label and two spaces, and a null getter result shows as the text
		// "null" through string concatenation.
		helper.setText(R.id.xm, "从业姓名:  "+item.getXm());
		helper.setText(R.id.QYZCMC, "单位:  "+item.getQYZCMC());
		helper.setText(R.id.ALLJYDZ, "单位地址:  "+item.getALLJYDZ());
		helper.setText(R.id.LXDH, "行业电话:  "+item.getLXDH());
		helper.setText(R.id.zw, "职务:  "+item.getZw());
	}
}
