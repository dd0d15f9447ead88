/*
 * Shows one notice, passed in the intent extra "notice". Its title, time, author and content fill
 * four text views, with the time and author prefixed by labels.
 */
package com.Elsavan.zkcm.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.model.NoticeModel;

/**
 * 通知详情
 */
public class InfoNoticeDetailActivity extends BaseActivity {
	private TextView info_title;
	private TextView info_time;
	private TextView info_antor;
	private TextView info_intro;

	private NoticeModel model;

	@Override
	protected int getLayoutId() {
		return R.layout.act_notice_detail_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.title_notice_zkcm);

		model = (NoticeModel) getIntent().getSerializableExtra("notice");
	}

	@Override
	public void initView() {
		super.initView();
		info_title = (TextView) findViewById(R.id.info_detail_title);
		info_time = (TextView) findViewById(R.id.info_detail_time);
		info_antor = (TextView) findViewById(R.id.info_detail_ly);
		info_intro = (TextView) findViewById(R.id.info_detail_intro);
	}

	@Override
	public void initData() {
		super.initData();

		// Any exception is swallowed. A null model therefore leaves all four views as laid out,
		// and the screen still opens.
		try {
			info_title.setText(model.getTitle());
			info_time.setText("发布时间："+ model.getCreateTime());
			info_antor.setText("作者："+model.getInputerName());
			info_intro.setText(model.getContent());
		} catch (Exception e) {
		}
	}

}
