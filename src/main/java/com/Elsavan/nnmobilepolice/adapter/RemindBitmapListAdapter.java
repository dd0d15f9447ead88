/*
 * Binds rows from maps holding "Title" and "ShowTime" strings and an optional "Picture" bitmap
 * into a title, a time and an image view.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;

import java.util.List;
import java.util.Map;

public class RemindBitmapListAdapter extends QuickAdapter<Map<String, Object>> {

    public RemindBitmapListAdapter(Context context, int layoutResId,
                                   List<Map<String, Object>> objects) {
        super(context, layoutResId, objects);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Map<String, Object> item) {
        helper.setText(R.id.name_textView, (String) item.get("Title"));
        helper.setText(R.id.time_textView, (String) item.get("ShowTime"));

        // Because of the cast, "Picture" must hold a Bitmap or be absent; any other type throws
        // ClassCastException.
        Bitmap infoBitmap = (Bitmap) item.get("Picture");
        // With no picture, the image view is cleared so a recycled row shows no earlier picture.
        if (infoBitmap != null)
            helper.setImageBitmap(R.id.infolistimage, infoBitmap);
        else
            helper.setImageBitmap(R.id.infolistimage, null);
    }
}
