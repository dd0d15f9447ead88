/*
 * Feedback screen built on the share layout. It titles the page, relabels the share button as a
 * feedback button and, on tap, shows an alert with the feedback title and message.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;

public class ToFeedBackActivity extends BaseActivity {

    public EditText etShare;

    @Override
    protected int getLayoutId() {
        return R.layout.act_toshare;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setLogoVisiable(false);
        setTitle(R.string.feedback_suggestion);
        etShare = (EditText) findViewById(R.id.et_toshare_text);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The button comes from the share layout, so its text is replaced here with the feedback
        // label.
        Button comment = (Button) findViewById(R.id.btn_share);
        comment.setOnClickListener(TemplateListener);
        comment.setText(getString(R.string.feedback));
    }

    public View.OnClickListener TemplateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the share button id is handled; any other id falls to default and does
                // nothing.
                case R.id.btn_share:

                    DialogUtils.showAlertDialog(mContext, R.string.feedback_suggestion,
                            R.string.feedback_think);

                    break;
                default:
                    break;
            }
        }
    };
}
