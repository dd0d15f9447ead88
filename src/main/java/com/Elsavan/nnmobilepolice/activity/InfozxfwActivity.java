/*
 * Menu screen with two rows: one opens InfoBsznActivity and the other opens CrjyyActivity, each
 * with no extras.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;

/**
 * 资讯服务界面
 */
public class InfozxfwActivity extends BaseActivity {

	private RelativeLayout rlbyyfw;
	private RelativeLayout infojfzx_rlbszn;

	@Override
	protected int getLayoutId() {
		return R.layout.act_infozxfw;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setLogoVisiable(false);
		setTitle(R.string.title_activity_infozxfw);
	}

	@Override
	public void initView() {
		super.initView();
		// Both rows must exist in act_infozxfw, since initEvent sets listeners on them right
		// after.
		infojfzx_rlbszn = (RelativeLayout) findViewById(R.id.infozxfw_rlbszn);
		rlbyyfw = (RelativeLayout) findViewById(R.id.infozxfw_yyfw);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// Each click starts its screen through IntentUtils with mContext; this screen stays on the
		// back stack.
		infojfzx_rlbszn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, InfoBsznActivity.class);
			}
		});

		rlbyyfw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, CrjyyActivity.class);
			}
		});
	}
}
