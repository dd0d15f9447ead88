/*
 * Shows one record, read from the intent extra "ch", in read-only text views and then loads its
 * photos off the UI thread. The SetBitmap task handles four photos. For each one it tries
 * mDiskLruCache first, then the image URL prefix plus the stored path, and writes the result back
 * to the cache. Three of the photos go to the grid and the fourth to a separate image view. Grid
 * images and the paths list are filled in the same order, so a tapped grid position maps to its
 * path for ImagShowActivity. The update button hands the same model on to FjjsEditActivity.
 */
package com.Elsavan.zkcm.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.BitmapAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.model.FjjsModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 废旧金属详情
 */
public class FjjsInfoDetailActivity extends BaseActivity {
	private BitmapAdapter mAdapter;
	private Button btnUpdate;
	private FjjsModel model;
	private TextView edWpmc;
	private TextView edWplb;
	private TextView edSl;
	private TextView edTzms;
	private TextView edSellName;
	private TextView edSellSfz;
	private TextView edSellLxdh;
	private TextView edSellXzz;
	private GridView gvPhoto;
	private ImageView ivSellNull;
	private TextView tvTssj;
	/* 网格中已加载图片的路径，与适配器中的图片一一对应 */
	List<String> paths = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_fjjs_detail_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.title_fjjs_zkcm);
		// model is null when the extra is missing; initData then leaves every view empty and
		// starts no image loading.
		model = (FjjsModel) getIntent().getSerializableExtra("ch");
	}

	@Override
	public void initView() {
		super.initView();
		ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
		edSellName = (TextView) findViewById(R.id.et_sell_name);
		edSellSfz = (TextView) findViewById(R.id.et_sell_sfz);
		edSellLxdh = (TextView) findViewById(R.id.et_sell_lxdh);
		edSellXzz = (TextView) findViewById(R.id.et_sell_xzz);
		edWpmc = (TextView) findViewById(R.id.et_wpmc);
		edWplb = (TextView) findViewById(R.id.et_wplb);
		edSl = (TextView) findViewById(R.id.et_sl);
		edTzms = (TextView) findViewById(R.id.et_tzms);
		tvTssj = (TextView) findViewById(R.id.et_tssj);
		gvPhoto = (GridView) findViewById(R.id.gv_view);
		btnUpdate = (Button) findViewById(R.id.btn_update);

		mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
		mAdapter.setEnableCache(false);

		gvPhoto.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		if (model != null) {
			edWpmc.setText(model.getNAME());
			edWplb.setText(model.getType());
			edSl.setText(model.getSL());
			edTzms.setText(model.getRemark());
			tvTssj.setText(model.getTSTime());
			edSellName.setText(model.getSellerName());
			edSellSfz.setText(model.getIDCard());
			edSellLxdh.setText(model.getPhone());
			edSellXzz.setText(model.getAddress());

			LogUtils.i("xx", "PhotoPath1==" + model.getPhotoPath1());
			LogUtils.i("xx", "PhotoPath2==" + model.getPhotoPath2());
			LogUtils.i("xx", "PhotoPath3==" + model.getPhotoPath3());
			LogUtils.i("xx", "PhotoPath==" + model.getPhotoPath());
			// Loading starts only inside the null check, because SetBitmap reads model without
			// checking it again.
			new SetBitmap().execute();
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The path passed on is the stored relative path, not the full URL;
				// ImagShowActivity finds the bitmap in mDiskLruCache under that same key, since
				// SetBitmap put it there.
				bundle.putString("path", paths.get(position));
				IntentUtils.startActivity(mContext, ImagShowActivity.class,
						bundle);
			}
		});

		ivSellNull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The seller image opens the viewer only for a non-empty PhotoPath3; otherwise a
				// tap does nothing.
				if (model != null && model.getPhotoPath3() != null && !"".equals(model.getPhotoPath3())) {
					Bundle bundle = new Bundle();
					bundle.putString("path", model.getPhotoPath3());
					IntentUtils.startActivity(mContext,
							ImagShowActivity.class, bundle);
				}
			}
		});

		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The model goes on under the same "ch" key that this screen reads in init.
				bundle.putSerializable("ch", model);
				IntentUtils.startActivity(mContext, FjjsEditActivity.class,
						bundle);
			}
		});

	}

	private void setHight() {
		try {
			// Rows are counted by ceiling division over three items per row. Four images give
			// (4-1)/3+1 = 2 rows and three give 1. Zero give (-1)/3+1 = 1, because Java integer
			// division truncates toward zero, so the grid always keeps at least one row.
			int lineCount = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			// Each row gets a fixed 50dp height, converted to pixels for the device density.
			lp.height = DensityUtils.dp2px(mContext, 50) * lineCount;
			gvPhoto.setLayoutParams(lp);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * doInBackground runs on a background thread and returns the grid bitmaps, leaving the
	 * PhotoPath3 image in sellBitmap for onPostExecute, which runs on the UI thread.
	 */
	class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {
		Bitmap sellBitmap;

		@Override
		protected List<Bitmap> doInBackground(Void... params) {
			List<Bitmap> list = new ArrayList<Bitmap>();
			if (!"".equals(model.getPhotoPath())
					&& model.getPhotoPath() != null) {
				// The cache key is the bare stored path; only on a miss is the full URL built from
				// image_url_zkcm plus that path.
				Bitmap bitimg = mDiskLruCache.getAsBitmap(model.getPhotoPath());
				if (bitimg == null) {
					bitimg = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath());
				}
				// A photo that loads from neither the cache nor the network is left out of both
				// list and paths, which keeps their indexes aligned for the grid click handler.
				if (bitimg != null) {
					list.add(bitimg);
					mDiskLruCache.put(model.getPhotoPath(), bitimg);
					paths.add(model.getPhotoPath());
				}
			}

			if (!"".equals(model.getPhotoPath1())
					&& model.getPhotoPath1() != null) {
				Bitmap bitimg1 = mDiskLruCache.getAsBitmap(model.getPhotoPath1());
				if (bitimg1 == null) {

					bitimg1 = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath1());
				}

				if (bitimg1 != null) {
					list.add(bitimg1);
					mDiskLruCache.put(model.getPhotoPath1(), bitimg1);
					paths.add(model.getPhotoPath1());
				}

			}

			if (!"".equals(model.getPhotoPath2())
					&& model.getPhotoPath2() != null) {
				Bitmap bitimg2 = mDiskLruCache.getAsBitmap(model.getPhotoPath2());
				if (bitimg2 == null) {
					bitimg2 = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath2());
				}

				if (bitimg2 != null) {
					list.add(bitimg2);
					mDiskLruCache.put(model.getPhotoPath2(), bitimg2);
					paths.add(model.getPhotoPath2());
				}
			}

			// This fourth photo is added to neither the grid list nor paths; it is kept only in
			// sellBitmap.
			if(!"".equals(model.getPhotoPath3()) && model.getPhotoPath3() != null){
				sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());
				if(sellBitmap == null){
					sellBitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)+model.getPhotoPath3());
				}
				mDiskLruCache.put(model.getPhotoPath3(), sellBitmap);
			}

			return list;
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			super.onPostExecute(result);
			// The grid is made visible only when at least one photo loaded, but its height is
			// recomputed either way.
			if (result.size() > 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				mAdapter.addAll(result);
			}
			setHight();
			// sellBitmap stays null when PhotoPath3 is empty, so the image view is then cleared.
			ivSellNull.setImageBitmap(sellBitmap);
		}
	}
}
