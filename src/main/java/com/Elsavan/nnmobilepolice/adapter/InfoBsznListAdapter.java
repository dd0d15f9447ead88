/*
 * Builds rows for WeiboModel items, each with a title and an icon. GetPictureUrl separately maps a
 * title to an icon resource by keyword.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.WeiboModel;

import java.util.List;

public class InfoBsznListAdapter extends QuickAdapter<WeiboModel>{
	public InfoBsznListAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	public InfoBsznListAdapter(Context context, int layoutResId, List<WeiboModel> data) {
		super(context, layoutResId, data);
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, WeiboModel item) {
		helper.setText(R.id.title, item.getName());
		// Every row gets the same bszn_jgyw icon, because convert does not consult GetPictureUrl.
		helper.setImageDrawable(R.id.imageView1, mContext.getResources().getDrawable(
				R.drawable.bszn_jgyw))
		;
	}
	
	/**
	 * 根据标题返回对应图标ID
	 */
	public int GetPictureUrl(String mTitle) {
		
		// Keywords are tested in order and the first match wins, so a title containing both "水上"
		// and "治安" gets bszn_sszayw. Titles with no keyword fall back to pcslist.
		int url;	
         if (mTitle.contains("水上")) {	
				url=R.drawable.bszn_sszayw;
		 }else if (mTitle.contains("治安")) {
				url=R.drawable.bszn_zayw;
         }else if (mTitle.contains("交警")) {
 				url=R.drawable.bszn_jjyw;
         }else if (mTitle.contains("出入境")) {
 				url=R.drawable.bszn_crjyw;
         }else if (mTitle.contains("报警")||mTitle.contains("网警")) {
	 		    url=R.drawable.bszn_bjyw;
         }else if (mTitle.contains("人口")) {
	 		    url=R.drawable.bszn_hzyw;
         }else if (mTitle.contains("监管")||mTitle.contains("禁毒")) {
	 		    url=R.drawable.bszn_jgyw;
         }else if (mTitle.contains("消防")) {
	 		    url=R.drawable.bszn_xfyw;
         }else if (mTitle.contains("技防")) {
	 		    url=R.drawable.bszn_xzyw;
         }else if (mTitle.contains("经文保")) {
	 		    url=R.drawable.bszn_jwbyw;
         }
         else{
        	 url=R.drawable.pcslist;
         }
		 
		 return url;
	}
}
