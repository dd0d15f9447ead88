/*
 * Binds each PoliceWorkModel to a row with its title, display time and an image. The image comes
 * from the inherited mDiskCache, keyed by the item's source URL.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.PoliceWorkModel;

import java.util.List;

public class ListAdapter extends QuickAdapter<PoliceWorkModel>{
	public ListAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	public ListAdapter(Context context, int layoutResId, List<PoliceWorkModel> data) {
		super(context, layoutResId, data);
	}
	@SuppressLint("ResourceAsColor")
	@Override
	protected void convert(BaseAdapterHelper helper, PoliceWorkModel item) {
		helper.setText(R.id.tv_police_work_title, item.getTitle());
		helper.setText(R.id.tv_police_work_time, item.getShowTime());
		String url = item.getSourceUrl();
		// On a cache miss, the tpwxs placeholder is shown. On a hit, the cache is read a second
		// time to set the bitmap.
		if(null==mDiskCache.getAsBitmap(url))
		{
			helper.setImageResource(R.id.iv_police_work_logo,R.drawable.tpwxs);
		}else{
			helper.setImageBitmap(R.id.iv_police_work_logo,mDiskCache.getAsBitmap(url));
		}
	}
	
}
