/*
 * Shows one DdwpModel record received under the "ch" extra. Its text fields are copied into
 * read-only views, and SetBitmap loads its photos off the main thread. Photos from PhotoPath,
 * PhotoPath1 and PhotoPath2 fill a grid, and tapping one opens ImagShowActivity with the matching
 * path. PhotoPath3 goes to a separate image view with its own tap handler. The update button hands
 * the same model to DdwpEditActivity under the same "ch" key.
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
import com.Elsavan.zkcm.model.DdwpModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DdwpInfoDetailActivity extends BaseActivity {
	private DdwpModel model;
	private TextView edSellName;
	private TextView edSellSfz;
	private TextView edSellLxdh;
	private TextView edSellXzz;
	private TextView edWpmc;
	private TextView edWplb;
	private TextView edSl;
	private TextView edTzms;
	private TextView tvTssj;
	private GridView gvPhoto;
	private ImageView ivSellNull;
	private Button btnUpdate;

	private BitmapAdapter mAdapter;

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
		setTitle(R.string.title_ddwp_zkcm);
		// This is null when the extra is absent. initData checks for null before filling the views
		// or starting SetBitmap, and so does the PhotoPath3 tap handler.
		model = (DdwpModel) getIntent().getSerializableExtra("ch");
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
		mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
		
		mAdapter.setEnableCache(false);
		
		btnUpdate = (Button) findViewById(R.id.btn_update);
		gvPhoto.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		if (model != null) {
			edWpmc.setText(model.getWPMC());
			edWplb.setText(model.getWPLB());
			edSl.setText(model.getSL());
			edTzms.setText(model.getTZMS());
			tvTssj.setText(model.getDDSJ());
			edSellName.setText(model.getSellerName());
			edSellSfz.setText(model.getIDCard());
			edSellLxdh.setText(model.getPhone());
			edSellXzz.setText(model.getAddress());
			LogUtils.i("xx", "PhotoPath1==" + model.getPhotoPath1());
			LogUtils.i("xx", "PhotoPath2==" + model.getPhotoPath2());
			LogUtils.i("xx", "PhotoPath3==" + model.getPhotoPath3());
			LogUtils.i("xx", "PhotoPath==" + model.getPhotoPath());
			// The task reads model and appends to paths in the background, then fills the grid
			// adapter in onPostExecute on the main thread.
			new SetBitmap().execute();
		}
	}

	/**
	 * Holds the relative path of each grid image in the same order its bitmap is added to the
	 * returned list. A grid position therefore indexes straight into this list. A path is added
	 * only when its bitmap was obtained.
	 */
	List<String> paths = new ArrayList<String>();

	@Override
	public void initEvent() {
		super.initEvent();
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The position matches paths because both lists are filled together, in one pass,
				// in doInBackground.
				bundle.putString("path", paths.get(position));
				IntentUtils.startActivity(mContext, ImagShowActivity.class,
						bundle);
			}
		});
		ivSellNull.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When PhotoPath3 is empty or missing, the tap does nothing.
				if (model != null && model.getPhotoPath3() != null
						&& !"".equals(model.getPhotoPath3())) {
					Bundle bundle = new Bundle();
					bundle.putString("path", model.getPhotoPath3());
					IntentUtils.startActivity(mContext, ImagShowActivity.class,
							bundle);
				}
			}
		});

		btnUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The whole record is passed on, so the edit screen starts from the values shown
				// here.
				bundle.putSerializable("ch", model);
				IntentUtils.startActivity(mContext, DdwpEditActivity.class,
						bundle);
			}
		});
	}

	// Sizes the grid to three items per row, 50dp per row
	private void setHight() {
		try {
			// Rounds the item count up to whole rows of three. For example, 4 items give (4-1)/3+1
			// = 2 rows, so 100dp. With 0 items, integer division gives -1/3 = 0, which still
			// yields one row.
			int rows = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = DensityUtils.dp2px(mContext, 50) * rows;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the grid photos and the separate PhotoPath3 photo. Each one is tried first in the
	 * activity's disk cache, then downloaded from the image_url_zkcm base plus the relative path.
	 * Each image is written back to the cache under its path.
	 */
	class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {
		Bitmap sellBitmap;

		@Override
		protected List<Bitmap> doInBackground(Void... params) {
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			// A grid slot whose path is empty is skipped, so the grid can hold zero to three
			// images.
			if (!"".equals(model.getPhotoPath())
					&& model.getPhotoPath() != null) {
				Bitmap bitmap = mDiskLruCache
						.getAsBitmap(model.getPhotoPath());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath());
				}
				if (bitmap != null) {
					bitmaps.add(bitmap);
					// Caching under the relative path lets the next visit to this record skip the
					// download.
					mDiskLruCache.put(model.getPhotoPath(), bitmap);
					paths.add(model.getPhotoPath());
				}
			}
			if (!"".equals(model.getPhotoPath1())
					&& model.getPhotoPath1() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath1());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath1());
				}
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath1(), bitmap);
					paths.add(model.getPhotoPath1());
				}
			}
			if (!"".equals(model.getPhotoPath2())
					&& model.getPhotoPath2() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath2());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath2());
				}
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath2(), bitmap);
					paths.add(model.getPhotoPath2());
				}
			}
			if (!"".equals(model.getPhotoPath3())
					&& model.getPhotoPath3() != null) {
				// Kept in a field rather than in the returned list because this image goes to
				// ivSellNull, not to the grid.
				sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());
				if (sellBitmap == null) {
					sellBitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath3());
				}
				mDiskLruCache.put(model.getPhotoPath3(), sellBitmap);
			}
			return bitmaps;
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			super.onPostExecute(result);
			// The grid is made visible only when at least one photo was loaded.
			if (result.size() > 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				mAdapter.addAll(result);
			}
			// Runs even when no photos loaded, so the grid height follows the adapter's final
			// count.
			setHight();
			ivSellNull.setImageBitmap(sellBitmap);
		}
	}

}
