/*
 * Shows one registration record, received in the intent under "ch": its fields fill the text
 * views, and the SetBitmap task then loads its photos in the background. Up to three photos go
 * into the grid. The path of each one is stored in paths at the same moment, so a tap on a grid
 * cell opens the matching full image. A fourth photo goes into a separate image view. The edit
 * button passes the same model on to the edit screen.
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
import com.Elsavan.zkcm.model.EsjsjModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>功能：</b>二手电脑机身码登记信息详情<br>
 * </p>
 */
public class EsjsjInfoDetailActivity extends BaseActivity {

    private TextView edPinPai;
    private TextView edXinh;
    private TextView edXlh;
    private TextView edMac;
    private TextView edYans;
    private TextView edBz;
    private TextView tvCssj;
    private TextView edSellName;
    private TextView edSellSfz;
    private TextView edSellLxdh;
    private TextView edSellXzz;
    private ImageView ivSellNull;
    private GridView gvPhoto;
    private Button btnUpdate;
    private BitmapAdapter mAdapter;
    private EsjsjModel model;
    /**
     * Kept in step with the adapter's bitmaps: a path is added only when its bitmap is added, in
     * the same order (PhotoPath, PhotoPath1, PhotoPath2). Grid position i therefore maps to
     * paths.get(i).
     */
    List<String> paths = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_esjsj_info_zkcm;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.title_esjsj_zkcm);

        // May be null when the extra is absent; initData and the seller-image click both check for
        // that.
        model = (EsjsjModel) getIntent().getSerializableExtra("ch");
    }

    @Override
    public void initView() {
        super.initView();
        ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
        edPinPai = (TextView) findViewById(R.id.et_pinpai);
        edXinh = (TextView) findViewById(R.id.et_xinh);
        edXlh = (TextView) findViewById(R.id.et_xlh);
        edMac = (TextView) findViewById(R.id.et_mac);
        edYans = (TextView) findViewById(R.id.et_yans);
        edBz = (TextView) findViewById(R.id.et_bz);
        tvCssj = (TextView) findViewById(R.id.et_cssj);

        edSellName = (TextView) findViewById(R.id.et_sell_name);
        edSellSfz = (TextView) findViewById(R.id.et_sell_sfz);
        edSellLxdh = (TextView) findViewById(R.id.et_sell_lxdh);
        edSellXzz = (TextView) findViewById(R.id.et_sell_xzz);
        gvPhoto = (GridView) findViewById(R.id.gv_view);
        btnUpdate = (Button) findViewById(R.id.btn_update);
        mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
        // The adapter's own caching is switched off; this screen fetches and caches its bitmaps
        // itself in SetBitmap.
        mAdapter.setEnableCache(false);
        gvPhoto.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        // Without a model nothing is filled and SetBitmap never starts, which matters because
        // SetBitmap reads model without a null check.
        if (model != null) {
            edPinPai.setText(model.getPinPai());
            edXinh.setText(model.getXinHao());
            edXlh.setText(model.getSerialNumber());
            edMac.setText(model.getMACAddr());
            edYans.setText(model.getColor());
            tvCssj.setText(model.getBuyTime());
            edBz.setText(model.getRemark());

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
                // Empty or failed photos are skipped when paths is built, so this index still
                // lines up with the cell that was tapped.
                bundle.putString("path", paths.get(position));
                IntentUtils.startActivity(mContext, ImagShowActivity.class,
                        bundle);
            }

        });

        ivSellNull.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The seller image may be empty when PhotoPath3 is missing, so a tap opens the
                // viewer only when there is a path to show.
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
                // Hands the same model to the edit screen under the same "ch" key that this screen
                // reads.
                bundle.putSerializable("ch", model);
                IntentUtils.startActivity(mContext, EsjsjEditActivity.class,
                        bundle);
            }
        });
    }

    private void setHight() {
        try {
            // Row count for three cells per row is (count - 1) / 3 + 1, the ceiling of count / 3.
            // For example, 4 photos give 3/3 + 1 = 2 rows and 3 photos give 1. With 0 photos, -1/3
            // truncates to 0, so the grid is still sized for one row. Each row is 50dp high.
            int row = (mAdapter.getCount() - 1) / 3 + 1;
            ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
            lp.height = DensityUtils.dp2px(mContext, 50) * row;
            gvPhoto.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads each non-empty photo path. It reads the disk cache first and, on a miss, downloads
     * from the image base URL resource plus the path. The bitmap is then written back to the cache
     * under that path.
     */
    class SetBitmap extends AsyncTask<Void, Void, List<Bitmap>> {

        /**
         * Holds the PhotoPath3 bitmap from doInBackground until onPostExecute; it stays null if
         * that path is empty or the download fails.
         */
        Bitmap sellBitmap;

        @Override
        protected java.util.List<Bitmap> doInBackground(Void... params) {
            List<Bitmap> bitmaps = new ArrayList<Bitmap>();

            // "".equals(...) is false for null, so a null path falls through to the null check
            // instead of throwing.
            if (!"".equals(model.getPhotoPath())
                    && model.getPhotoPath() != null) {
                Bitmap bitmap = mDiskLruCache
                        .getAsBitmap(model.getPhotoPath());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
                            + model.getPhotoPath());
                }
                // A failed download adds neither a bitmap nor a path, which keeps paths and the
                // grid items aligned.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    mDiskLruCache.put(model.getPhotoPath(),
                            bitmap);
                    paths.add(model.getPhotoPath());
                }
            }
            if (!"".equals(model.getPhotoPath1())
                    && model.getPhotoPath1() != null) {
                Bitmap bitmap = mDiskLruCache
                        .getAsBitmap(model.getPhotoPath1());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
                            + model.getPhotoPath1());
                }
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    mDiskLruCache.put(model.getPhotoPath1(),
                            bitmap);
                    paths.add(model.getPhotoPath1());
                }
            }
            if (!"".equals(model.getPhotoPath2())
                    && model.getPhotoPath2() != null) {
                Bitmap bitmap = mDiskLruCache
                        .getAsBitmap(model.getPhotoPath2());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
                            + model.getPhotoPath2());
                }
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    mDiskLruCache.put(model.getPhotoPath2(),
                            bitmap);
                    paths.add(model.getPhotoPath2());
                }
            }
            if (!"".equals(model.getPhotoPath3())
                    && model.getPhotoPath3() != null) {
                sellBitmap = mDiskLruCache.getAsBitmap(model
                        .getPhotoPath3());
                if (sellBitmap == null) {
                    sellBitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
                            + model.getPhotoPath3());
                }
                // Unlike the grid photos, this put is not guarded by a null check on sellBitmap.
                mDiskLruCache.put(model.getPhotoPath3(),
                        sellBitmap);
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
            // Runs after addAll, so the row count includes the photos just added.
            setHight();
            // Passing a null sellBitmap leaves the seller image empty.
            ivSellNull.setImageBitmap(sellBitmap);
        }
    }
}
