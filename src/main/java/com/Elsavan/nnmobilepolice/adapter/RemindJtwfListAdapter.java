/*
 * Binds JtwfcxModel records into rows showing the WFDD value as the name, the WFSJ timestamp cut
 * down to a date, and the WFXW_zw value as the info line.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.view.View;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.model.JtwfcxModel;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RemindJtwfListAdapter extends QuickAdapter<JtwfcxModel> {

    private View convertView;
    private String sDate = "";

    public RemindJtwfListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public RemindJtwfListAdapter(Context context, int layoutResId,
                                 List<JtwfcxModel> objects) {
        super(context, layoutResId, objects);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, JtwfcxModel item) {
        convertView = helper.getConvertView();
        // sDate is a field, so it is cleared on each bind; an empty WFSJ, or one that fails to
        // parse, leaves this row's date blank instead of showing the previous row's date.
        sDate = "";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parses a slash-separated date with an hh:mm:ss time, using the 12-hour hh field, and
        // keeps only the date part, rewritten with dashes as yyyy-MM-dd.
        SimpleDateFormat sGetFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        Date date = null;
        try {
            if (!StringUtils.isEmpty(item.getWFSJ())) {
                date = sGetFormat.parse(item.getWFSJ());
                sDate = sDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        LogUtils.i("xx", "标题=" + item.getWFDD() + ",  时间=" + sDate + ",    信息=" + item.getWFXW_zw());
        helper.setText(R.id.name_textView, item.getWFDD());
        helper.setText(R.id.time_textView, sDate);
        helper.setText(R.id.info_textView, item.getWFXW_zw());
    }
}
