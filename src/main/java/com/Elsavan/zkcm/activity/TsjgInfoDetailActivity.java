/*
 * Shows one record, passed in under the "ch" extra, as read-only text fields, a grid of up to
 * three photos and a separate seller image. init reads the model, and initView binds the views and
 * a BitmapAdapter. initData fills the text fields and starts SetBitmap, which loads images off the
 * main thread, from the disk cache or else from the image URL, and then fills the grid and the
 * seller image. SetBitmap appends to paths in the same order it adds bitmaps, so one grid position
 * indexes both. The edit button passes the same model to the edit screen under the same "ch" key.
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
import com.Elsavan.zkcm.model.TsjgModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TsjgInfoDetailActivity extends BaseActivity {
	private GridView gvPhoto;
	private TextView edWpmc, edZl, edJz, edSl, edFxdd, edTzms, tvFxsj, edSellName,
			edSellSfz, edSellLxdh, edSellXzz;
	private ImageView ivSellNull;
	private Button btnUpdate;
	private TsjgModel model;
	private BitmapAdapter mAdapter;
	/**
	 * Relative photo paths in grid order. SetBitmap adds a path only when its photo produced a
	 * bitmap, so each index matches the adapter position the grid click listener receives.
	 */
	List<String> paths = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_tsjg_info_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.title_tsjg_zkcm);
		// The model may be null if the extra is absent. SetBitmap reads model without its own
		// check, so it is only started from inside the null test in initData.
		model = (TsjgModel) getIntent().getSerializableExtra("ch");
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
		edZl = (TextView) findViewById(R.id.et_zl);
		edJz = (TextView) findViewById(R.id.et_jz);
		edSl = (TextView) findViewById(R.id.et_sl);
		edTzms = (TextView) findViewById(R.id.et_tzms);
		edFxdd = (TextView) findViewById(R.id.et_fxdd);
		tvFxsj = (TextView) findViewById(R.id.et_fxsj);
		gvPhoto = (GridView) findViewById(R.id.gv_view);
		btnUpdate = (Button) findViewById(R.id.btn_update);
		mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
		// The adapter's own caching is off; images are cached by path in mDiskLruCache inside
		// SetBitmap instead.
		mAdapter.setEnableCache(false);
		gvPhoto.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		if (model != null) {
			edWpmc.setText(model.getNAME());
			edZl.setText(model.getWeight());
			edJz.setText(model.getJiaZhi());
			edSl.setText(model.getSL());
			edFxdd.setText(model.getFXAddress());
			tvFxsj.setText(model.getFXTime());
			edTzms.setText(model.getRemark());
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

	@Override
	public void initEvent() {
		super.initEvent();
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Looks up the tapped path by position, which relies on paths and the adapter
				// holding the same items in the same order.
				bundle.putString("path", paths.get(position));
				IntentUtils.startActivity(mContext, ImagShowActivity.class,
						bundle);
			}
		});
		ivSellNull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the path is checked here, not whether the seller bitmap loaded; the image
				// screen opens whenever PhotoPath3 is non-empty.
				if (model != null && model.getPhotoPath3() != null && !"".equals(model.getPhotoPath3())) {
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
				bundle.putSerializable("ch", model);
				IntentUtils.startActivity(mContext, TsjgEditActivity.class,
						bundle);
			}
		});
	}

	/**
	 * Loads the grid photos and the seller photo on a background thread. sellBitmap carries the
	 * seller image from doInBackground to onPostExecute, because the returned list holds only grid
	 * photos.
	 */
	class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {
		Bitmap sellBitmap;

		@Override
		protected List<Bitmap> doInBackground(Void... params) {
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			// PhotoPath, PhotoPath1 and PhotoPath2 are tried in that order. Each path is looked up
			// in the disk cache first, then fetched from the image base URL plus the path. A photo
			// is cached and its path recorded only if a bitmap results. A null path passes the
			// first test, since equals returns false for null, and is then rejected by the null
			// check.
			if (!"".equals(model.getPhotoPath())
					&& model.getPhotoPath() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath());
				if (bitmap == null)
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ model.getPhotoPath());
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath(), bitmap);
					paths.add(model.getPhotoPath());
				}
			}
			if (!"".equals(model.getPhotoPath1())
					&& model.getPhotoPath1() != null) {
				Bitmap bitmap = mDiskLruCache
						.getAsBitmap(model.getPhotoPath1());
				if (bitmap == null)
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ model.getPhotoPath1());
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath1(), bitmap);
					paths.add(model.getPhotoPath1());
				}
			}
			if (!"".equals(model.getPhotoPath2())
					&& model.getPhotoPath2() != null) {
				Bitmap bitmap = mDiskLruCache
						.getAsBitmap(model.getPhotoPath2());
				if (bitmap == null)
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ model.getPhotoPath2());
				if (bitmap != null) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath2(), bitmap);
					paths.add(model.getPhotoPath2());
				}
			}
			// The seller photo is kept out of the grid lists: it goes into sellBitmap and is
			// written to the cache under its own path.
			if (!"".equals(model.getPhotoPath3())
					&& model.getPhotoPath3() != null) {
				sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());
				if (sellBitmap == null)
					sellBitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath3());
				mDiskLruCache.put(model.getPhotoPath3(), sellBitmap);
			}
			return bitmaps;
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			super.onPostExecute(result);
			// The grid is made visible only when at least one photo loaded; otherwise it keeps its
			// layout visibility.
			if (result.size() > 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				mAdapter.addAll(result);
			}
			// Resizing runs whether or not photos were added, and ivSellNull is given sellBitmap
			// even when it is null.
			setHight();
			ivSellNull.setImageBitmap(sellBitmap);
		}
	}

	/**
	 * Sets the grid height to one 50dp row per three items, rounding up: 4 items give (4-1)/3+1 =
	 * 2 rows, or 100dp. With 0 items, (0-1)/3 truncates to 0 in Java, so count is still 1 row. Any
	 * exception is printed and the height is left unchanged.
	 */
	private void setHight() {
		try {
			int count = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = DensityUtils.dp2px(mContext, 50) * count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
