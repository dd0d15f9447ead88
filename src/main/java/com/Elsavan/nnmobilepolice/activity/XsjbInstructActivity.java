/*
 * Shows the report notice text under the report title, and its button opens XsjbEditActivity so
 * the user can fill in a new report.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;

public class XsjbInstructActivity extends BaseActivity {

    Button btnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.act_xsjb_instruct;
    }


    @Override
    public void initView() {
        super.initView();

        setLogoVisiable(false);
        setTitle(R.string.title_xsjb);
        TextView tvDetail = (TextView) findViewById(R.id.tv_detail);
        // The notice body comes from the report_notice_message string resource.
        tvDetail.setText(R.string.report_notice_message);

        btnSave = (Button) findViewById(R.id.btn_save);
    }


    @Override
    protected boolean hasBackIcon() {
        return true;
    }


    @Override
    public void initEvent() {
        super.initEvent();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No extras are passed, so the edit screen starts empty.
                IntentUtils.startActivity(mContext, XsjbEditActivity.class);
            }
        });

    }


}
