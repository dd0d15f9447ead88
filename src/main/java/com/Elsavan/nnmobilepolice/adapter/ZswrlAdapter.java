/*
 * Binds each ZswClaimModel item into a list row. convert fills the title and input-time text views
 * and puts a fixed placeholder drawable on the logo image. It then builds the photo URL from
 * WebServiceConfig.NAME_SPACE plus the item's photo path, tags the logo view with it and passes it
 * to the inherited mHelper.showImage. getImageUrl builds the same URL for a given position.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.ZswClaimModel;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.List;

public class ZswrlAdapter extends QuickAdapter<ZswClaimModel> {

	private View convertView;

	public ZswrlAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public ZswrlAdapter(Context context, int layoutResId,List<ZswClaimModel> data) {
		super(context, layoutResId, data);
	}

	public ZswrlAdapter(Context context, int layoutResId,
			List<ZswClaimModel> data, JungleListView listView) {
		super(context, layoutResId, data, listView);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ZswClaimModel mData) {
		convertView = helper.getConvertView();
		// The placeholder is set before the image request, so a recycled row shows this drawable
		// instead of the previous item's picture until showImage supplies the photo.
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.pic_zswrl);
		helper.setText(R.id.tv_police_work_title, mData.getTitle());
		helper.setText(R.id.tv_police_work_time, mData.getInputTime());
		helper.setImageDrawable(R.id.iv_police_work_logo, drawable);

		// 图片下载
		String url = WebServiceConfig.NAME_SPACE + mData.getPhoto();
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_police_work_logo);
		// The tag is the same full URL string that is handed to showImage on the next line.
		helper.getView(R.id.iv_police_work_logo).setTag(url);
		mHelper.showImage(url, iv);
	}
	
	@Override
	protected String getImageUrl(int position) {
		// This must build the URL exactly as convert does, so both give NAME_SPACE + "a.jpg" for a
		// photo path of "a.jpg".
		return WebServiceConfig.NAME_SPACE + mData.get(position).getPhoto();
	}

}
