/*
 * Shows a single reply to either an illegal report or a help request. init reads the IGUID and
 * type extras into static fields; initPage loads a NetXSJB record for "违法举报" or an Advice record
 * for "求助咨询" and fills the title, content and time. The title is coloured blue and is clickable:
 * it opens XsjbInfoActivity for "违法举报" and QzzxInfoActivity for every other type, passing the same
 * IGUID.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetAdvice;
import com.Elsavan.nnmobilepolice.bll.GetNetXSJB;
import com.Elsavan.nnmobilepolice.model.Advice;
import com.Elsavan.nnmobilepolice.model.NetXSJB;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;

/**
 * 活动通知详细界面
 */
public class MessageHdtxInfoActivity extends BaseActivity {

	/**
	 * Both are static, so they hold the extras of the most recently created instance.
	 */
	private static String IGUID = "";
	private static String type = "";
	private TextView message_de_title;
	private TextView message_de_content;
	private TextView message_de_time;

	@Override
	protected int getLayoutId() {
		return R.layout.act_messageinfo;
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}
	@Override
	protected boolean hasBackIcon() {
		return true;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		
		setTitle(R.string.message_activity_three);
		setLogoVisiable(false);
		Intent intent = getIntent();
		IGUID = intent.getStringExtra("IGUID");
		// type must be non-null, because the click handler and initPage both call equals on it.
		type = intent.getStringExtra("type");// 判断是违法举报还是求助咨询
	}

	@Override
	public void initView() {
		super.initView();

		message_de_title = (TextView) findViewById(R.id.message_de_title);
		message_de_content = (TextView) findViewById(R.id.message_de_content);
		message_de_time = (TextView) findViewById(R.id.message_de_time);
	}

	@Override
	public void initData() {
		super.initData();

		ColorStateList csl = getBaseContext().getResources().getColorStateList(
				R.color.blue);
		message_de_title.setTextColor(csl);

		initPage();

	}

	@Override
	public void initEvent() {
		super.initEvent();

		message_de_title.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any type other than "违法举报", including one with no matching record, goes to
				// QzzxInfoActivity.
				if (type.equals("违法举报")) {
					Bundle bundle = new Bundle();
					bundle.putString("IGUID", IGUID);
					IntentUtils.startActivity(mContext, XsjbInfoActivity.class, bundle);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("IGUID", IGUID);
					IntentUtils.startActivity(mContext, QzzxInfoActivity.class, bundle);
				}

			}
		});
	}

	private void initPage() {
		// If type matches neither branch, all three views are set to empty strings.
		String title = "", content = "", time = "";
		if (type.equals("违法举报")) {
			GetNetXSJB xsjbDb = new GetNetXSJB(MessageHdtxInfoActivity.this);
			NetXSJB mXsjb = xsjbDb.GetModel(IGUID);
			// For reports the title line shows the sent address, and the time is the reply time.
			title = mXsjb.getSentAddress();
			content = mXsjb.getReplyContent();
			time = mXsjb.getReplyTime();
		} else if (type.equals("求助咨询")) {
			GetAdvice adviceDb = new GetAdvice(MessageHdtxInfoActivity.this);
			Advice mAdvice = adviceDb.GetModel(IGUID);
			title = mAdvice.getTitle();
			content = mAdvice.getRevertContent();
			time = mAdvice.getInputTime();
		}

		message_de_title.setText(title);
		message_de_content.setText(content);
		message_de_time.setText(time);

	}
}
