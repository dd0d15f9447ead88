/*
 * Binds map-search rows by hard-wrapping the title every 6 characters and the address every 7 with
 * newlines, then shows them with the distance and an image.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;

import java.util.List;
import java.util.Map;

public class RemindMapListAdapter extends QuickAdapter<Map<String, Object>> {

    public RemindMapListAdapter(Context context, int layoutResId,
                                List<Map<String, Object>> objects) {
        super(context, layoutResId, objects);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Map<String, Object> item) {
        // Example: a 14-character title gives chunks 0–6 and 6–12, each followed by a newline; the
        // loop stops when iend reaches 18, and the last 2 characters are appended. A length that
        // is an exact multiple of 6, such as 12, ends in a newline followed by an empty tail.
        int istart = 0, iend = 6;
        String stitle = "";
        String sttilte = (String) item.get("title");
        // Titles of 6 characters or fewer are shown unchanged; a null "title" throws.
        if (sttilte.length() > 6) {
            while (iend <= sttilte.length()) {
                stitle += sttilte.substring(istart, iend) + "\n";
                istart = istart + 6;
                iend = iend + 6;
            }
            sttilte = stitle + sttilte.substring(istart, sttilte.length());
        }
        helper.setText(R.id.name_textView, sttilte);

        istart = 0;
        iend = 7;
        String stinfo = "";
        String sstinfo = (String) item.get("info");
        // Same wrapping, with a width of 7 characters.
        if (sstinfo.length() > 7) {
            while (iend <= sstinfo.length()) {
                stinfo += sstinfo.substring(istart, iend) + "\n";
                istart = istart + 7;
                iend = iend + 7;
            }
            sstinfo = stinfo + sstinfo.substring(istart, sstinfo.length());
        }

        helper.setText(R.id.address_textView, sstinfo);
        helper.setText(R.id.distance_textView, (String) item.get("distance"));
        helper.setImageDrawable(R.id.infolistimage, (Drawable) item.get("imgv_img"));
    }
}
