/*
 * Shows one image full screen in a zoomable view, taken from the "URL" extra of the starting
 * intent. The disk cache is checked first under mTag plus the URL. On a miss with the network
 * available, LoadImage downloads the bitmap, stores it under the same key and displays it. The
 * wait dialog opened in init stays up until one of these paths finishes, and a tap outside the
 * shown image closes the screen.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.ZoomImageView;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

/**
 * 信息查看大图
 */
public class ShowImageActivity extends BaseActivity {

    private ZoomImageView zoomImageView;

    private String url;

    private WaitDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_zoomimage;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Intent intent = getIntent();
        // The extras must contain a "URL" String, which is also part of the cache key.
        Object object = intent.getExtras().get("URL");
        url = (String) object;

        // 等待框
        mDialog = DialogUtils.showWaitDialog(mContext, R.string.jlistview_footer_hint_normal);

    }

    @Override
    public void initView() {
        super.initView();

        zoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        zoomImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press that does not land on the displayed image closes the activity.
                        // Returning false lets the zoom view still receive the event for its own
                        // handling.
                        if (!zoomImageView.hasShow(event.getRawX(), event.getRawY())) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }

                return false;
            }

        });
    }

    @Override
    public void initData() {
        super.initData();

        Bitmap bitmap = mDiskLruCache.getAsBitmap(mTag + url);
        if (bitmap != null) {
            LogUtils.i("xx", "取得缓存图片");
            zoomImageView.setImageBitmap(bitmap);
        } else {
            // 判断网络可用性
            if (NetUtils.isConnected(mContext)) {
                // 加载图片
                new LoadImage().execute();
                // Returns early so the wait dialog stays open; LoadImage's onPostExecute dismisses
                // it when the download ends.
                return;
            } else {
                // 网络不可用
                ToastUtils.showToast(mContext, R.string.no_network, Toast.LENGTH_SHORT);
            }

        }

        DialogUtils.dissmissWaitDialog(mDialog);
    }

    class LoadImage extends AsyncTask<String, Void, Bitmap> {

        private Bitmap bitmap = null;

        @Override
        protected Bitmap doInBackground(String... args) {
            bitmap = BitmapUtils.getBitmapFromUrl(url, true);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            DialogUtils.dissmissWaitDialog(mDialog);
            // A failed download leaves the view empty and caches nothing.
            if (image != null) {
                // 放入缓存
                mDiskLruCache.put(mTag + url, image);
                zoomImageView.setImageBitmap(image);
            }
        }
    }

}
