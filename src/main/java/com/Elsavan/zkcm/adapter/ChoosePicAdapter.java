/*
 * Shows the image files of one folder as rows and lets the user pick up to three. Each row joins
 * the folder path and file name into a full path, and that path is what the selection list holds.
 * A tap toggles the path in that list, swaps the check icon, dims or clears the picture, and
 * rewrites the OK button's label with the count, e.g. "确定(2)".
 */
package com.Elsavan.zkcm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseAdapterHelper;
import com.Elsavan.zkcm.base.QuickAdapter;
import com.Elsavan.zkcm.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;

/** 
 * 类说明 选择图片二级界面适配器
 */
public class ChoosePicAdapter extends QuickAdapter<String>{
	
	private Context mContext;
	private String mDirPath;
	private Button btn_ok;
	/**
	 * Static, so every instance shares one list; the full constructor swaps in the caller's list,
	 * and later taps change that list directly.
	 */
	public static  List<String>  mSelectedImage=new LinkedList<String>();
	
	public ChoosePicAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}
	
	public ChoosePicAdapter(Context context, int layoutResId,List<String> data,String dirPath,Button btn,List<String> ImageList){
		super(context,layoutResId,data);
		this.mContext=context;
		this.mDirPath=dirPath;
		this.btn_ok=btn;
		this.mSelectedImage=ImageList;
	}
	   
	@Override
	protected void convert(BaseAdapterHelper helper, final String item) {
		    // Default images are set first so the row starts unselected before the picture at the
		    // path loads.
		    helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no_zkcm);
	        helper.setImageResource(R.id.id_item_select,R.drawable.picture_unselected_zkcm);
	        helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
	        
	        final ImageView mImageView=helper.getView(R.id.id_item_image);   
	        final ImageView mSelect=helper.getView(R.id.id_item_select);
	        // Clears any dimming from an earlier binding; the check at the end puts it back when
	        // this path is selected.
	        mImageView.setColorFilter(null);
	        mImageView.setOnClickListener(new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View v)
	            { 
	                //已选中时再次点击则取消选中
	                if (mSelectedImage.contains(mDirPath + "/" + item))
	                {
	                	mSelectedImage.remove(mDirPath + "/" + item);
	                    mSelect.setImageResource(R.drawable.picture_unselected_zkcm);
	                    mImageView.setColorFilter(null);
	                    if(mSelectedImage.size()==0){
	                    	btn_ok.setText("确定");
	                    }else{
	                    	btn_ok.setText("确定"+"("+mSelectedImage.size()+")");
	                    }
	                } else {
	                  // Refuses a fourth pick: with three paths chosen, size() is 3, so the toast
	                  // shows and nothing is added.
	                  if(mSelectedImage.size()>2) {
	                	ToastUtils.show(mContext, R.string.choosepic_zkcm, Toast.LENGTH_SHORT);
				      } else {
				      	mSelectedImage.add(mDirPath + "/" + item);
			            mSelect.setImageResource(R.drawable.pictures_selected_zkcm);
			          	mImageView.setColorFilter(Color.parseColor("#77000000"));
			          	btn_ok.setText("确定"+"("+mSelectedImage.size()+")");
				      }
	                }
	             }
	        });
	        
	        // Restores the selected look and the button count when a row is bound for a path
	        // already in the list.
	        if(mSelectedImage.contains(mDirPath + "/" + item)){
	        	mSelect.setImageResource(R.drawable.pictures_selected_zkcm);
	          	mImageView.setColorFilter(Color.parseColor("#77000000"));
	          	btn_ok.setText("确定"+"("+mSelectedImage.size()+")");
	        }
	}
}
