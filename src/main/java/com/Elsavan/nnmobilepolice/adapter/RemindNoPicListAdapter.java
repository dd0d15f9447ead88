/*
 * Binds business items into a two-line row: the item's name, and its dept field inside a bracketed
 * label in the time view.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.PolicebusniessModel;

import java.util.List;

public class RemindNoPicListAdapter extends QuickAdapter<PolicebusniessModel> {

    public RemindNoPicListAdapter(Context context, int layoutResId,
                                  List<PolicebusniessModel> objects) {
        super(context, layoutResId, objects);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PolicebusniessModel item) {
        String name = item.getName();
        helper.setText(R.id.name_textView, item.getName());
        // Reads the public dept field directly; a null dept appears as the text "null".
        String depart = "[受理单位：" + item.dept + "]";
        helper.setText(R.id.time_textView, depart);
    }
}
