/*
 * Binds GetQLMLModel items into rows showing the QL_NAME value and, below it, the APPLY_TARGET
 * value inside a bracketed label.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.GetQLMLModel;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.List;

public class SecurityBusinessListAdapter extends QuickAdapter<GetQLMLModel> {

    public SecurityBusinessListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SecurityBusinessListAdapter(Context context, int layoutResId,
                                       List<GetQLMLModel> objects) {
        super(context, layoutResId, objects);
    }

    /**
     * Passes the JungleListView on to QuickAdapter; the other two constructors leave it out.
     */
    public SecurityBusinessListAdapter(Context context, int layoutResId,
                                       List<GetQLMLModel> objects, JungleListView listView) {
        super(context, layoutResId, objects, listView);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GetQLMLModel item) {
        helper.setText(R.id.name_textView, item.getQL_NAME());
        // A null APPLY_TARGET appears as "null" inside the brackets.
        String target = "[受理对象：" + item.getAPPLY_TARGET() + "]";
        helper.setText(R.id.time_textView, target);
    }
}
