/*
 * Fills each row with one HycxModel through QuickAdapter's convert callback: registered name,
 * legal representative, business address, certification status, trade phone, category and rating
 * notes. Each value gets a fixed label, and the constructors only pass through to QuickAdapter.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.HycxModel;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.List;

public class HycxNoCyryAdapter extends QuickAdapter<HycxModel>{
	public HycxNoCyryAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	public HycxNoCyryAdapter(Context context, int layoutResId, List<HycxModel> data) {
		super(context, layoutResId, data);
	}
	public HycxNoCyryAdapter(Context context, int layoutResId, List<HycxModel> data, JungleListView mListView) {
		super(context, layoutResId, data, mListView);
	}
	@Override
	protected void convert(BaseAdapterHelper helper, HycxModel item) {
		helper.setText(R.id.QYZCMC, "注册名称:  "+item.getQYZCMC());
		helper.setText(R.id.FDDBR, "法人姓名:  "+item.getFDDBR());
		helper.setText(R.id.AllJYDZ, "经营地址:  "+item.getALLJYDZ());
		// ReturnZt is shown exactly as the model returns it, after the label.
		helper.setText(R.id.ReturnZt, "是否认证获证备案:  "+item.getReturnZt());
		helper.setText(R.id.lxdh, "行业电话:  "+item.getLXDH());
		helper.setText(R.id.HYLB, "行业类别:  "+item.getHYLB());
		helper.setText(R.id.PDQK, "签注及评定情况:  "+item.getPDQK());
	}
}
