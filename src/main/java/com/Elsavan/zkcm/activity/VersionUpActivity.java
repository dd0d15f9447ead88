/*
 * Shows an app-update prompt as a dialog-sized screen, then hands the download to a background
 * service. init sizes the window and reads the version code, release notes and download URL from
 * the intent extras. initView binds the views, and initData fills them in and wires the two
 * buttons. The extras read in init are what initData displays, so init has to run first. The
 * positive button starts DownLoadService with the URL and closes the screen; the negative button
 * only closes it.
 */
package com.Elsavan.zkcm.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.service.DownLoadService;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.ScreenUtils;
import com.Elsavan.zkcm.view.DialogTitleView;
import com.Elsavan.zkcm.view.ExpandableTextView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VersionUpActivity extends BaseActivity {

    private ExpandableTextView tvUpdateData;
    private TextView tvVersion;
    protected DialogTitleView headerVw;
    protected FrameLayout container;
    protected View barDivider;
    protected View buttonDivider;
    protected Button btnPositive;
    protected Button btnNegative;

    /**
     * Collapsed or expanded state for ExpandableTextView, keyed by item position; only position 0
     * is ever used, because there is a single text.
     */
    private SparseBooleanArray mConvertTextCollapsedStatus = new SparseBooleanArray();
    private String mVersionCode;
    private String mVersionContent;
    private String mVersionUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.act_version_up_zkcm;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * Shows the activity as a dialog whose width is capped at 360dp,
     * and reads the version info passed in the intent extras.
     *
     * @param savedInstanceState
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The window is narrowed only when 360dp is smaller than the screen. At density 2, 360dp
        // is 720px, so a 1080px-wide screen gets a 720px window, while a 600px screen keeps its
        // default width.
        int defaultWidth = DensityUtils.dp2px(mContext, 360);
        if (defaultWidth < ScreenUtils.getScreenWidth(mContext)) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = defaultWidth;
            getWindow().setAttributes(lp);
        }
        // Touching outside the window does not close it, so the user has to pick one of the two
        // buttons.
        setFinishOnTouchOutside(false);

        Bundle bb = new Bundle();
        bb = getIntent().getExtras();
        // The launching intent must carry extras; any of these three keys may be absent, which
        // leaves its field null.
        mVersionCode = bb.getString("version_code");
        mVersionContent = bb.getString("version_content");
        mVersionUrl = bb.getString("version_url");
    }

    @Override
    public void initView() {
        super.initView();
        headerVw = (DialogTitleView) findViewById(R.id.dialog_header);
        container = (FrameLayout) findViewById(R.id.content_container);
        barDivider = (View) findViewById(R.id.button_bar_divider);
        buttonDivider = (View) findViewById(R.id.button_divder);
        btnPositive = (Button) findViewById(R.id.btn_positive);
        btnNegative = (Button) findViewById(R.id.btn_negative);

        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvUpdateData = (ExpandableTextView) findViewById(R.id.expand_text_view);
    }

    @Override
    public void initData() {
        super.initData();
        headerVw.tvTitle.setText(R.string.update_app_title_zkcm);

        headerVw.ivIcon.setVisibility(View.VISIBLE);
        headerVw.ivIcon.setImageResource(R.drawable.ic_launcher);
        tvVersion.setText(mVersionCode);

        // 当收到服务器版本更新信息的处理
        tvUpdateData.setConvertText(mConvertTextCollapsedStatus, 0, mVersionContent);

        btnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 应用升级的功能
                Intent downIntent = new Intent(getContext(), DownLoadService.class);
                // The service reads the download URL under the "path" key.
                downIntent.putExtra("path", mVersionUrl);
                getContext().startService(downIntent);
                // The screen closes right after the service starts, and the download carries on
                // inside the service.
                finish();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
