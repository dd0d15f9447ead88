/*
 * Binds police-work items (title, time and picture) for a QuickAdapter list. Each row first shows
 * a bundled placeholder chosen by the module id given through setModelId. It then hands the
 * picture URL, built from WebServiceConfig.NAME_SPACE and the item's picture path, to
 * mHelper.showImage. setModelId must be called before any row is bound, since getNormalPic calls
 * equals on that id.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.PoliceWorkModel;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PoliceWorkAdapter extends QuickAdapter<PoliceWorkModel> {

    private String ModelId;
    private View converView;

    public PoliceWorkAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public PoliceWorkAdapter(Context context, int layoutResId,
                             List<PoliceWorkModel> objects) {
        super(context, layoutResId, objects);
    }

    public PoliceWorkAdapter(Context context, int layoutResId,
                             List<PoliceWorkModel> objects, JungleListView listView) {
        super(context, layoutResId, objects, listView);
    }

    public void setModelId(String modelid) {
        this.ModelId = modelid;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PoliceWorkModel item) {
        converView = helper.getConvertView();

        helper.setText(R.id.tv_police_work_title, item.getTitle());
        helper.setText(R.id.tv_police_work_time, item.getShowTime());

        // The placeholder goes in first, so the view shows something until mHelper.showImage
        // supplies the remote picture.
        helper.setImageBitmap(R.id.iv_police_work_logo, getNormalPic());

        ImageView tempiv = (ImageView) converView.findViewById(R.id.iv_police_work_logo);
        String path = WebServiceConfig.NAME_SPACE + item.getPicture();
        // The view's tag carries the same path that is passed to showImage.
        helper.getView(R.id.iv_police_work_logo).setTag(path);
        mHelper.showImage(path, tempiv);
    }

    /**
     * Maps known module ids to bundled drawables; an id matching no branch returns null, leaving
     * the row with no placeholder. Most branches decode a raw resource stream through
     * decodeAndClose, while two use BitmapFactory.decodeResource.
     */
    public Bitmap getNormalPic() {
        Bitmap mBitmap = null;
        if (ModelId.equals("9999d843-6195-43f4-8ccb-0a223ecc8a02")) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_jfgg);
            mBitmap = decodeAndClose(is);
        } else if (ModelId.equals("04ca419c-9c51-4613-998a-ec99bfc840f2")) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_nnjx);
            mBitmap = decodeAndClose(is);
        } else if (ModelId.equals("10176")) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_zswrl);
            mBitmap = decodeAndClose(is);
        } else if (ModelId.equals("10165")) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_xrqs);
            mBitmap = decodeAndClose(is);
        } else if (ModelId.equals("ce2c0159-76a7-44fd-a1e6-2b31ca428039")) {
            mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.pic_aqff);
        } else if (ModelId.equals("e43d396b-c8bd-4b9d-8e94-240af629afc5")) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_xctj);
            mBitmap = decodeAndClose(is);
        } else if (ModelId.equals("7c7c3cc5-f89d-4bca-9eda-d74a8398b01e")) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_xwfb);
            mBitmap = decodeAndClose(is);
        } else if (ModelId.equals("9f666f6d-d07d-4945-a4ca-11fbf93b021d")) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_gafg);
            mBitmap = decodeAndClose(is);
        } else if (ModelId.equals("06c3d272-56ab-42f0-959d-55378e84c0a7")) {
            mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.pic_jqtb);
        }
        return mBitmap;
    }

    /**
     * The finally block closes the stream whether decoding returns or throws, and a failure on
     * close is swallowed so it cannot replace the decoded result.
     */
    private static Bitmap decodeAndClose(InputStream is) {
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected String getImageUrl(final int position) {
        // Builds the same URL as convert, but looked up by list position for the base class.
        return WebServiceConfig.NAME_SPACE + mData.get(position).getPicture();
    }
}
