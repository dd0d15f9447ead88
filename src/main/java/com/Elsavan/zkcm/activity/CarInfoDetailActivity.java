/*
 * Shows a read-only detail view of a CarModel received as the Serializable extra "ch". initData
 * fills the text views and starts SetBitmap, which loads up to three vehicle photos into the grid
 * and a fourth photo into ivSellNull. Each photo comes from the disk cache first and is downloaded
 * only on a miss. Tapping a grid photo or the single image opens it full screen by path, and the
 * update button forwards the same model to CarEditActivity. paths is filled in the same order as
 * the grid's bitmaps, so a grid position indexes straight into it.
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
import com.Elsavan.zkcm.model.CarModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class CarInfoDetailActivity extends BaseActivity {

    private GridView gvPhoto;
    private CarModel model;
    private TextView edSellName, edSellSfz, edSellLxdh, edSellXzz, edWh, edCllx, edWxcx, edWxjl, edCph, edFdjh, edCjh, edTzms, tvWxsj;
    private ImageView ivSellNull;
    private BitmapAdapter mAdapter;
    /**
     * Kept parallel to the adapter's bitmaps: a path is added only when its bitmap is, and in the
     * same order, so grid positions map to paths. It is written on the background thread.
     */
    List<String> paths = new ArrayList<>();
    private Button btnUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.act_car_detail_zkcm;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.title_car_zkcm);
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
        edWh = (TextView) findViewById(R.id.et_wh);
        edCllx = (TextView) findViewById(R.id.et_cllx);
        edWxcx = (TextView) findViewById(R.id.et_wxcx);
        edWxjl = (TextView) findViewById(R.id.et_wxjl);
        edCph = (TextView) findViewById(R.id.et_cph);
        edFdjh = (TextView) findViewById(R.id.et_fdjh);
        edCjh = (TextView) findViewById(R.id.et_cjh);
        edTzms = (TextView) findViewById(R.id.et_tzms);
        tvWxsj = (TextView) findViewById(R.id.et_wxsj);
        mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
        mAdapter.setEnableCache(false);
        btnUpdate=(Button)findViewById(R.id.btn_update);
        gvPhoto.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra, model is null: the fields stay blank, no images load, and the update
        // button forwards null.
        model = (CarModel) getIntent().getSerializableExtra("ch");
        if (model != null) {
            tvWxsj.setText(model.getWXSJ());
            edTzms.setText(model.getTZRemark());
            edCjh.setText(model.getCJH());
            edFdjh.setText(model.getFDJH());
            edCph.setText(model.getCarNumber());
            edWxjl.setText(model.getWXJL());
            edWxcx.setText(model.getWXCX());
            // Only "0" means non-motor vehicle; any other value, including null, shows motor
            // vehicle. IsRepair below follows the same rule.
            if ("0".equals(model.getIsManeuver())) {
                edCllx.setText("非机动车");
            } else {
                edCllx.setText("机动车");
            }
            edWh.setText("0".equals(model.getIsRepair()) ? "回收" : "维修");
            edSellXzz.setText(model.getAddress());
            edSellLxdh.setText(model.getPhone());
            edSellSfz.setText(model.getIDCard());
            edSellName.setText(model.getSellerName());
            // Started only with a model, because the task reads model's photo paths directly.
            new SetBitmap().execute();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Safe to index because paths and the adapter share the same order and length.
                bundle.putString("path", paths.get(position));
                IntentUtils.startActivity(mContext, ImagShowActivity.class, bundle);
            }
        });
        ivSellNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen view opens only when the fourth photo path is non-empty.
                if (model != null && model.getPhotoPath3() != null && !"".equals(model.getPhotoPath3())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", model.getPhotoPath3());
                    IntentUtils.startActivity(mContext, ImagShowActivity.class, bundle);
                }
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ch", model);
                IntentUtils.startActivity(mContext, CarEditActivity.class, bundle);
            }
        });
    }

    /**
     * Loads photos in the background and keeps the fourth, sellBitmap, apart from the grid list.
     */
    class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {
        Bitmap sellBitmap;

        @Override
        protected List<Bitmap> doInBackground(Void... params) {
            final List<Bitmap> bitmaps = new ArrayList<>();

            // Each of the first three paths is tried in order: cache lookup, then download from
            // the image URL prefix on a miss. Only decoded bitmaps are added to the list, paired
            // with their path and written back to the cache.
            if (!"".equals(model.getPhotoPath()) && model.getPhotoPath() != null) {
                Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath());
                }
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    mDiskLruCache.put(model.getPhotoPath(), bitmap);
                    paths.add(model.getPhotoPath());
                }
            }
            if (!"".equals(model.getPhotoPath1()) && model.getPhotoPath1() != null) {
                Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath1());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath1());
                }
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    mDiskLruCache.put(model.getPhotoPath1(), bitmap);
                    paths.add(model.getPhotoPath1());
                }
            }

            if (!"".equals(model.getPhotoPath2()) && model.getPhotoPath2() != null) {
                Bitmap bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath2());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + model.getPhotoPath2());
                }
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    mDiskLruCache.put(model.getPhotoPath2(), bitmap);
                    paths.add(model.getPhotoPath2());
                }
            }

            // The fourth photo goes to the single image view, not the grid, and is stored in the
            // cache without a null check.
            if (!"".equals(model.getPhotoPath3()) && model.getPhotoPath3() != null) {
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
            // The grid becomes visible only when at least one photo loaded.
            if (result.size() > 0) {
                gvPhoto.setVisibility(View.VISIBLE);
                mAdapter.addAll(result);
            }
            // Runs even with no photos, so the grid still gets a one-row height.
            setHight();
            // A null bitmap clears the image view.
            ivSellNull.setImageBitmap(sellBitmap);
        }
    }

    private void setHight() {
        try {
            // Row count is ceil(count/3) for three items per row: 3 gives 1, 4 gives 2, and 0
            // gives 1 because -1/3 truncates to 0.
            int count = (mAdapter.getCount() - 1) / 3 + 1;
            ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
            // Each row gets 50dp, converted to pixels.
            lp.height = DensityUtils.dp2px(mContext, 50) * count;
            gvPhoto.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
