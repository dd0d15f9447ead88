/*
 * Shows the logged-in user's shop details: address, name, start time and audit state. Its button
 * opens StoreManageListActivity with the shop code under "SHOPCODE", the key that screen reads.
 */
package com.Elsavan.zkcm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.utils.IntentUtils;

public class StoreManagementActivity extends BaseActivity {

	private TextView tv_dp_address;
	private TextView tv_dp_name;
	private TextView tv_dp_date;
	private TextView tv_dp_type;
	private Button btn_store;

	@Override
	protected int getLayoutId() {
		return R.layout.act_store_manage_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.store_manage_zkcm);
	}

	@Override
	public void initView() {
		super.initView();
		tv_dp_address = (TextView) findViewById(R.id.tv_dp_address);
		tv_dp_name = (TextView) findViewById(R.id.tv_dp_name);
		tv_dp_date = (TextView) findViewById(R.id.tv_dp_date);
		tv_dp_type = (TextView) findViewById(R.id.tv_dp_type);
		// The field named btn_store is bound to the btn_assistant view.
		btn_store = (Button) findViewById(R.id.btn_assistant);
	}

	@Override
	public void initData() {
		super.initData();
		try {
			if (CurrentUser != null) {
				tv_dp_address.setText(CurrentUser.getShopAddress());
				tv_dp_name.setText(CurrentUser.getShopName());
				tv_dp_date.setText(CurrentUser.getStartTime());
				// Only the value "1" shows "已通过" (approved); any other value, null included, shows
				// "待审核" (pending review).
				if ("1".equals(CurrentUser.getShopAudit())) {
					tv_dp_type.setText("已通过");
				} else {
					tv_dp_type.setText("待审核");
				}
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
		btn_store.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// This handler has no null check on CurrentUser, unlike initData.
				bundle.putString("SHOPCODE", CurrentUser.getShopCode());
				IntentUtils.startActivity(mContext,
						StoreManageListActivity.class, bundle);
			}
		});
	}
}
