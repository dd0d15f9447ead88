/*
 * Shows one OtherModel record passed in the intent under "ch". Seller and goods fields go into
 * text views. A background SetBitmap task loads up to three goods photos into the grid and one
 * separate seller photo into ivSellNull. Each photo is looked up in mDiskLruCache first,
 * downloaded from the image base URL plus its path when missing, and then written back to the
 * cache. paths is filled in step with the grid bitmaps so that a tapped grid position gives the
 * path opened in ImagShowActivity. The update button hands the same model to OtherEditActivity.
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
import com.Elsavan.zkcm.model.OtherModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoDetailActivity extends BaseActivity {

	private TextView edTzh;
	private TextView edWpmc;
	private TextView edYans;
	private TextView edXinhao;
	private TextView edJz;
	private TextView edLx;
	private TextView edTzms;
	private TextView edBz;
	private TextView edSellName;
	private TextView edSellSfz;
	private TextView edSellLxdh;
	private TextView edSellXzz;
	private Button btnUpdate;
	/**
	 * Record being shown; it stays null if the intent carried no "ch" extra, and initData then
	 * leaves every view empty.
	 */
	private OtherModel model;
	/**
	 * Shows the fourth photo (PhotoPath3), which is kept out of the grid; SetBitmap sets its
	 * bitmap.
	 */
	private ImageView ivSellNull;
	private GridView gvPhoto;
	private BitmapAdapter mAdapter;
	private TextView edSgsj;
	/**
	 * Holds the path of each bitmap added to the grid, in the same order, so paths.get(position)
	 * matches the tapped grid cell.
	 */
	List<String> paths = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_other_detail_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.other_title_zkcm);
		// Same key that OtherListActivity uses to pass the model and that the update button uses
		// to pass it on.
		model = (OtherModel) getIntent().getSerializableExtra("ch");
	}

	@Override
	public void initView() {
		super.initView();
		ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
		gvPhoto = (GridView) findViewById(R.id.gv_view);
		edSellName = (TextView) findViewById(R.id.et_sell_name);
		edSellSfz = (TextView) findViewById(R.id.et_sell_sfz);
		edSellLxdh = (TextView) findViewById(R.id.et_sell_lxdh);
		edSellXzz = (TextView) findViewById(R.id.et_sell_xzz);
		edWpmc = (TextView) findViewById(R.id.et_wpmc);
		edLx = (TextView) findViewById(R.id.et_lx);
		edJz = (TextView) findViewById(R.id.et_jz);
		edYans = (TextView) findViewById(R.id.et_yans);
		edXinhao = (TextView) findViewById(R.id.et_xinghao);
		edTzh = (TextView) findViewById(R.id.et_tzh);
		edTzms = (TextView) findViewById(R.id.et_tzms);
		edBz = (TextView) findViewById(R.id.et_bz);
		edSgsj = (TextView) findViewById(R.id.et_wxsj);
		btnUpdate = (Button) findViewById(R.id.btn_update);

		// Caching is turned off here because SetBitmap does its own disk-cache lookups and hands
		// the adapter ready bitmaps.
		mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
		mAdapter.setEnableCache(false);
		gvPhoto.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		try {
			// initData relies on initView having set the views, and SetBitmap reads model without
			// checking it, so it is only started inside this null check.
			if (null != model) {
				edSellName.setText(model.getSellerName());
				edSellSfz.setText(model.getIDCard());
				edSellLxdh.setText(model.getPhone());
				edSellXzz.setText(model.getAddress());
				edWpmc.setText(model.getGoodsName());
				edLx.setText(model.getType());
				edJz.setText(model.getJiaZhi());
				edYans.setText(model.getColor());
				edXinhao.setText(model.getXinHao());
				edTzh.setText(model.getTZNumber());
				edTzms.setText(model.getTZRemark());
				edBz.setText(model.getRemark());
				edSgsj.setText(model.getRecoveryTime());

				// Photo loading runs off the main thread; the grid, its height and the seller
				// image are filled only when the task finishes.
				new SetBitmap().execute();
			}
		} catch (Exception e) {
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
				// A position has a path only for photos that actually loaded, because paths and
				// the grid's bitmaps are appended together.
				bundle.putString("path", paths.get(position));
				IntentUtils.startActivity(mContext, ImagShowActivity.class,
						bundle);
			}
		});

		ivSellNull.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the full-size viewer only when a seller photo path exists; a tap with no
				// path does nothing.
				if (null != model && null != model.getPhotoPath3()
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
				// The edit screen receives the same record under the same "ch" key that this
				// screen reads.
				bundle.putSerializable("ch", model);
				IntentUtils.startActivity(mContext, OtherEditActivity.class,
						bundle);
			}
		});
	}

	/**
	 * Sizes the grid to fit all its rows, giving each row 50dp.
	 */
	private void setHight() {
		try {
			// Row count for three columns, rounded up: 4 bitmaps give (4-1)/3+1 = 2 rows. With 0
			// bitmaps, Java's truncating division gives (-1)/3 = 0, so count is still 1.
			int count = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			// For example, 2 rows give 100dp converted to pixels for the device density.
			lp.height = DensityUtils.dp2px(mContext, 50.0F) * count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads the bitmaps in doInBackground and hands them to the views in onPostExecute; sellBitmap
	 * carries the seller photo between the two.
	 */
	class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {
		Bitmap sellBitmap;

		@Override
		protected List<Bitmap> doInBackground(Void... params) {
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			// "".equals(null) is false, so a null path passes the first test and is stopped by the
			// null check.
			if (!"".equals(model.getPhotoPath())
					&& null != model.getPhotoPath()) {
				// Cache first, keyed by the relative photo path; the network is used only on a
				// miss.
				Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath());

				if (null == bitmap) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ model.getPhotoPath());
				}

				// A failed download adds nothing, so that photo gets no grid cell and no entry in
				// paths.
				if (null != bitmap) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath(), bitmap);
					paths.add(model.getPhotoPath());
				}
			}

			if (!"".equals(model.getPhotoPath1())
					&& null != model.getPhotoPath1()) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath1());

				if (null == bitmap) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ model.getPhotoPath1());
				}

				if (null != bitmap) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath1(), bitmap);
					paths.add(model.getPhotoPath1());
				}
			}

			if (!"".equals(model.getPhotoPath2())
					&& null != model.getPhotoPath2()) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath2());

				if (null == bitmap) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ model.getPhotoPath2());
				}
				if (null != bitmap) {
					bitmaps.add(bitmap);
					mDiskLruCache.put(model.getPhotoPath2(), bitmap);
					paths.add(model.getPhotoPath2());
				}
			}
			// The seller photo follows the same cache-then-download steps but goes into sellBitmap
			// instead of the grid list.
			if (!"".equals(model.getPhotoPath3())
					&& null != model.getPhotoPath3()) {
				sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());

				if (null == sellBitmap) {
					sellBitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ model.getPhotoPath3());
				}
				mDiskLruCache.put(model.getPhotoPath3(), sellBitmap);

			}

			return bitmaps;
		}

		protected void onPostExecute(List<Bitmap> result) {
			super.onPostExecute(result);
			// The grid is made visible only when at least one goods photo loaded.
			if (result.size() > 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				mAdapter.addAll(result);
			}
			// Runs even with no photos, so the grid keeps the one-row height.
			setHight();

			// Passes sellBitmap even when it is null.
			ivSellNull.setImageBitmap(sellBitmap);

		}

	}
}
