/*
 * Message centre. For a logged-in user (MyContant.CurrentUser non-null) it asks GetInfoDeploy for
 * three counts, each over a group of quoted codes, and writes each non-zero count into its text
 * view. Three rows open list screens; two of them send a user who is not logged in to
 * LoginActivity first. The third count view and the first row are hidden in initView.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetInfoDeploy;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

/**
 * 信息中心界面
 */
public class MessageActivity extends BaseActivity implements
		View.OnClickListener {
	public TextView mMessageOne;
	public TextView mMessageTwo;
	public TextView mMessageThree;
	
	private RelativeLayout mGayw;
	private RelativeLayout mAqff;
	private RelativeLayout mXctb;

	@Override
	protected int getLayoutId() {
		return R.layout.act_message;
	}
	
	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		mMessageOne = (TextView) findViewById(R.id.tv_message_one);
		mMessageTwo = (TextView) findViewById(R.id.tv_message_two);
		mMessageThree = (TextView) findViewById(R.id.tv_message_three);
		// Hidden here, yet initData may still set its text; it remains invisible.
		mMessageThree.setVisibility(View.GONE);
		mGayw = (RelativeLayout) findViewById(R.id.rl_message_rlgayw);
		mGayw.setVisibility(View.GONE);
		mAqff = (RelativeLayout) findViewById(R.id.rl_message_rlaqff);
		mXctb = (RelativeLayout) findViewById(R.id.rl_message_rlxctb);
	}

	@Override
	public void initData() {
		super.initData();
		if (MyContant.CurrentUser != null) {
			// GetCount takes a comma-separated list of single-quoted codes; this group of five is
			// counted as one total.
			String strCode = "'9999d843-6195-43f4-8ccb-0a223ecc8a02',"
					+ "'04ca419c-9c51-4613-998a-ec99bfc840f2',"
					+ "'ce2c0159-76a7-44fd-a1e6-2b31ca428039',"
					+ "'10176',"
					+ "'10165'";
			String count = new GetInfoDeploy(MessageActivity.this).GetCount(strCode);
			// An empty or "0" count leaves the view showing whatever the layout gives it, so no
			// badge reads zero.
			if (StringUtils.isEmpty(count) || count.equals("0")) {

			} else {
				mMessageOne.setText(count);
			}

			strCode = "'MessageContent'";
			count = new GetInfoDeploy(MessageActivity.this).GetCount(strCode);
			if (StringUtils.isEmpty(count) || count.equals("0")) {

			} else {
				mMessageTwo.setText(count);
			}

			strCode = "'Advice'," + "'NetXSJB'"; // 条数加求助咨询信息数量
			count = new GetInfoDeploy(MessageActivity.this).GetCount(strCode);
			if (StringUtils.isEmpty(count) || count.equals("0")) {

			} else {
				mMessageThree.setText(count);
			}
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		mGayw.setOnClickListener(this);
		mAqff.setOnClickListener(this);
		mXctb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// mGayw is set to GONE in initView, so this case only runs if that row is made visible
		// again.
		case R.id.rl_message_rlgayw:
			IntentUtils.startActivity(mContext, InfoJwzxActivity.class);
			break;
		case R.id.rl_message_rlaqff:
			// The login check happens at click time, so logging in after initData took its counts
			// is still honoured here.
			if (MyContant.CurrentUser == null) {
				IntentUtils.startActivity(mContext, LoginActivity.class);
			} else {
				IntentUtils.startActivity(mContext, MessageZbtxListActivity.class);
			}
			break;
		case R.id.rl_message_rlxctb:
			if (MyContant.CurrentUser == null) {
				IntentUtils.startActivity(mContext, LoginActivity.class);
			} else {
				IntentUtils.startActivity(mContext, MessageHdtxListActivity.class);
			}
			break;
		}
	}
	
	@Override
	protected boolean hasBackExit() {
		return true;
	}
	
	public void setLoginStatus() {
		DialogUtils.showLoginStatus(mContext);
	}

}
