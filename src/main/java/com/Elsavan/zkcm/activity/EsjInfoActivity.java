/*
 * Shows one record passed in the intent under "ch" by filling read-only text fields, then loads
 * its photos off the main thread. Up to three grid photos and one separate seller photo are each
 * looked up in the disk cache by their stored path, otherwise downloaded from the image URL base
 * plus that path, and then written back to the cache. The paths list is filled in the same order
 * as the bitmaps handed to the adapter, so a grid position opens the matching path in the image
 * viewer. initData writes into the views found in initView, and the update button passes the same
 * model on to the edit screen.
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
import com.Elsavan.zkcm.model.EsjModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class EsjInfoActivity extends BaseActivity {

	private EsjModel model;

	private TextView tvPinpai;
	private TextView tvXinh;
	private TextView tvChuanh;
	private TextView tvYans;
	private TextView tvJiage;
	private TextView tvCssj;
	private TextView tvSellName;
	private TextView tvSellSfz;
	private TextView tvSellLxdh;
	private TextView tvSellXzz;

	private GridView gvPhoto;

	private ImageView sellImag;

	private BitmapAdapter mAdapter;

	private Button btnUpdate;

	/**
	 * Paths of photos that actually loaded, appended by the background task alongside their
	 * bitmaps, so a grid position indexes this list directly.
	 */
	List<String> paths = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_esj_info_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		try {
			setLogoVisiable(false);

			tvPinpai = (TextView) findViewById(R.id.et_pinpai);
			tvXinh = (TextView) findViewById(R.id.et_xinh);
			tvChuanh = (TextView) findViewById(R.id.et_chuanh);
			tvYans = (TextView) findViewById(R.id.et_yans);
			tvJiage = (TextView) findViewById(R.id.et_jiage);
			tvCssj = (TextView) findViewById(R.id.et_cssj);
			tvSellName = (TextView) findViewById(R.id.et_sell_name);
			tvSellSfz = (TextView) findViewById(R.id.et_sell_sfz);
			tvSellLxdh = (TextView) findViewById(R.id.et_sell_lxdh);
			tvSellXzz = (TextView) findViewById(R.id.et_sell_xzz);

			mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
			gvPhoto = (GridView) findViewById(R.id.gv_view);
			sellImag = (ImageView) findViewById(R.id.iv_sell_null);
			setTitle(R.string.title_esj_zkcm);
			mAdapter.setEnableCache(false);

			btnUpdate = (Button) findViewById(R.id.btn_update);

			gvPhoto.setAdapter(mAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Expects a serialized EsjModel under key "ch", the same key the list screen sends and the
		// update button passes on.
		model = (EsjModel) getIntent().getSerializableExtra("ch");
		tvPinpai.setText(model.getPinPai());
		tvChuanh.setText(model.getChuanHao());
		tvXinh.setText(model.getXinHao());
		tvYans.setText(model.getColor());
		tvJiage.setText(model.getJiaZhi());
		tvCssj.setText(model.getBuyTime());
		tvSellName.setText(model.getSellerName());
		tvSellSfz.setText(model.getIDCard());
		tvSellLxdh.setText(model.getPhone());
		tvSellXzz.setText(model.getAddress());
		// The grid and the seller image stay empty until this task finishes and onPostExecute
		// fills them.
		new SetBitmap().execute();
	}

	@Override
	public void initEvent() {
		super.initEvent();

		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Only loaded photos reach the grid, each added together with its path, so the
				// position is always within this list.
				bundle.putString("path", paths.get(position));
				IntentUtils.startActivity(mContext, ImagShowActivity.class,
						bundle);
			}
		});

		sellImag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The viewer opens only when the model has a non-empty photo path 3; otherwise the
				// tap does nothing.
				if (model.getPhotoPath3() != null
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
				IntentUtils.startActivity(mContext, EsjEditActivity.class,
						bundle);
			}
		});
	}

	private void setHight() {
		try {
			// number of grid rows, three photos per row
			int hight = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			// Each row is 50 dp converted to pixels, so 4 photos give a grid 100 dp high.
			lp.height = DensityUtils.dp2px(mContext, 50) * hight;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the photos off the main thread and hands the grid bitmaps to onPostExecute, which runs
	 * on the main thread.
	 */
	class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {

		/**
		 * The seller photo is kept apart from the grid list; onPostExecute sets it on its image
		 * view and it may be null.
		 */
		Bitmap sellBitmap;

		@Override
		protected List<Bitmap> doInBackground(Void... params) {
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			if (!"".equals(model.getPhotoPath())
					&& model.getPhotoPath() != null) {
				// On a cache miss the photo is downloaded; if that also fails nothing is added to
				// bitmaps or paths, so later photos move up one grid position.
				Bitmap blt = mDiskLruCache.getAsBitmap(model.getPhotoPath());
				if (blt == null) {
					blt = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath());
				}
				if (blt != null) {
					bitmaps.add(blt);
					mDiskLruCache.put(model.getPhotoPath(), (blt));
					paths.add(model.getPhotoPath());
				}
			}
			if (!"".equals(model.getPhotoPath1())
					&& model.getPhotoPath1() != null) {
				Bitmap blt = mDiskLruCache.getAsBitmap(model.getPhotoPath1());
				if (blt == null) {
					blt = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath1());
				}
				if (blt != null) {
					bitmaps.add(blt);
					mDiskLruCache.put(model.getPhotoPath1(), (blt));
					paths.add(model.getPhotoPath1());
				}
			}
			if (!"".equals(model.getPhotoPath2())
					&& model.getPhotoPath2() != null) {
				Bitmap blt = mDiskLruCache.getAsBitmap(model.getPhotoPath2());
				if (blt == null) {
					blt = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath2());
				}
				if (blt != null) {
					bitmaps.add(blt);
					mDiskLruCache.put(model.getPhotoPath2(), (blt));
					paths.add(model.getPhotoPath2());
				}
			}
			// Photo path 3 is the seller image: it goes into sellBitmap, not into the grid or
			// paths.
			if (!"".equals(model.getPhotoPath3())
					&& model.getPhotoPath3() != null) {
				sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());
				if (sellBitmap == null) {
					sellBitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath3());
				}
				mDiskLruCache.put(model.getPhotoPath3(), sellBitmap);
			}
			return bitmaps;
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			super.onPostExecute(result);
			// The grid is made visible only when at least one photo loaded.
			if (result.size() > 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				mAdapter.addAll(result);
			}
			// Runs after the adapter has been filled so the height matches the final item count.
			setHight();
			sellImag.setImageBitmap(sellBitmap);
		}

	}
}
