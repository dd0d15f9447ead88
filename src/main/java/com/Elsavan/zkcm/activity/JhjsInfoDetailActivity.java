/*
 * Shows one record passed in under the "ch" intent extra, with its text fields and photos. init
 * reads the model, initView binds the views and gives the photo grid an uncached BitmapAdapter,
 * and initData copies the model's fields into the views and starts SetBitmap. SetBitmap loads up
 * to three grid photos and one seller photo, each from mDiskLruCache or else downloaded. Tapping a
 * grid photo or the seller image opens it in ImagShowActivity, and the update button passes the
 * same model to JhjsEditActivity.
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
import com.Elsavan.zkcm.model.JhjsModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class JhjsInfoDetailActivity extends BaseActivity {

	private TextView edWpmc;
	private TextView edWplb;
	private TextView edSl;
	private TextView edTzms;
	private TextView tvTssj;
	private TextView edSellName;
	private TextView edSellSfz;
	private TextView edSellLxdh;
	private TextView edSellXzz;
	private GridView gvPhoto;

	private BitmapAdapter mAdapter;

	/**
	 * Read from the "ch" extra in init; if the extra is absent it stays null, so initData fills
	 * nothing and the update button passes null on.
	 */
	private JhjsModel model;
	private Button btnUpdate;

	private ImageView ivSellNull;

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_fjjs_detail_zkcm;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.title_jhjs_zkcm);
		model = (JhjsModel) getIntent().getSerializableExtra("ch");
	}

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
		// SetBitmap caches images itself through mDiskLruCache, so this adapter's own cache is
		// off.
		mAdapter.setEnableCache(false);
		gvPhoto.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		// The guard also covers SetBitmap, which reads model without checking for null.
		if (model != null) {
			edWpmc.setText(model.getWPMC());
			edWplb.setText(model.getWPLB());
			edSl.setText(model.getSL());
			edTzms.setText(model.getTZMS());
			tvTssj.setText(model.getTSSJ());
			edSellName.setText(model.getSellerName());
			edSellSfz.setText(model.getIDCard());
			edSellLxdh.setText(model.getPhone());
			edSellXzz.setText(model.getAddress());
			LogUtils.i("xx", "PhotoPath1==" + model.getPhotoPath1());
			LogUtils.i("xx", "PhotoPath2==" + model.getPhotoPath2());
			LogUtils.i("xx", "PhotoPath3==" + model.getPhotoPath3());
			LogUtils.i("xx", "PhotoPath==" + model.getPhotoPath());
			new SetBitmap().execute();
		}
	}

	/**
	 * Holds each grid bitmap's path in the order SetBitmap appends them, so a grid position
	 * indexes its path.
	 */
	List<String> paths = new ArrayList<String>();

	public void initEvent() {
		super.initEvent();
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("path", paths.get(position));
				IntentUtils.startActivity(mContext, ImagShowActivity.class,
						bundle);
			}
		});
		ivSellNull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The seller photo is kept out of the grid and out of paths, so its path is read
				// straight from the model.
				if (model != null && model.getPhotoPath3() != null
						&& !"".equals(model.getPhotoPath3())) {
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
				bundle.putSerializable("ch", model);
				IntentUtils.startActivity(mContext, JhjsEditActivity.class,
						bundle);
			}
		});
	}

	/**
	 * sellBitmap is a field so onPostExecute can show it beside the returned grid list.
	 */
	class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {
		Bitmap sellBitmap;

		@Override
		protected List<Bitmap> doInBackground(Void... params) {
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			Bitmap bitmap;
			// "".equals(null) is false, so the null test after it still skips a missing path. A
			// cache miss is fetched from the image base URL plus the path, and only a non-null
			// bitmap is cached and added to both lists.
			if (!"".equals(model.getPhotoPath())
					&& model.getPhotoPath() != null) {
				bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath());
				if (bitmap == null) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)+ model.getPhotoPath());
				}
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath(), bitmap);
					paths.add(model.getPhotoPath());
				}
			}
			if (!"".equals(model.getPhotoPath1())
					&& model.getPhotoPath1() != null) {
				bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath1());
				if (bitmap == null) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)+ model.getPhotoPath1());
				}
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath1(), bitmap);
					paths.add(model.getPhotoPath1());
				}
			}
			if (!"".equals(model.getPhotoPath2())
					&& model.getPhotoPath2() != null) {
				bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath2());
				if (bitmap == null) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath2());
				}
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath2(), bitmap);
					paths.add(model.getPhotoPath2());
				}
			}
			// This photo is stored in sellBitmap and goes into neither bitmaps nor paths.
			if (!"".equals(model.getPhotoPath3())
					&& model.getPhotoPath3() != null) {
				sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());
				if (sellBitmap == null) {
					sellBitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)+ model.getPhotoPath3());
				}
				mDiskLruCache.put(model.getPhotoPath3(), sellBitmap);
			}
			return bitmaps;
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			super.onPostExecute(result);
			if (result.size() > 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				mAdapter.addAll(result);
			}
			// Runs even with no photos, so the height always follows the adapter count.
			setHight();
			ivSellNull.setImageBitmap(sellBitmap);
		}
	}

	private void setHight() {
		try {
			// Rows of three, rounded up: 4 photos give 3/3+1 = 2 rows, or 100dp; 0 photos give
			// -1/3 = 0 under Java's truncation, so 1 row of 50dp.
			int count = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = (int) DensityUtils.dp2px(mContext, 50) * count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
