/*
 * About screen that sets its title and shows the app's version name after the version label.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.AppUtils;

public class ToGyActivity extends BaseActivity {

    public TextView tvShare;

    static final int DOWN_ERROR = 1;

    static final int GET_UNDATAINFO_ERROR = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_gyinfo;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setLogoVisiable(false);
        setTitle(R.string.app_about);

        tvShare = (TextView) findViewById(R.id.tv_value_bbh);
        // The text is the version_code string, a colon, then the version name, e.g. a label L and
        // a version name 2.0 give L:2.0.
        tvShare.setText(getString(R.string.version_code) + ":" + AppUtils.getVersionName(mContext));
    }
}
