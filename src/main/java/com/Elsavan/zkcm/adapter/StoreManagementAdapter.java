/*
 * Binds each shop's name, address, start time and audit state to a row. The row's assistant button
 * opens StoreManageListActivity for that shop, passing the shop code in a Bundle under the key
 * SHOPCODE.
 */
package com.Elsavan.zkcm.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.activity.StoreManageListActivity;
import com.Elsavan.zkcm.base.BaseAdapterHelper;
import com.Elsavan.zkcm.base.QuickAdapter;
import com.Elsavan.zkcm.model.StoreModel;
import com.Elsavan.zkcm.utils.IntentUtils;

import java.util.List;

public class StoreManagementAdapter extends QuickAdapter<StoreModel> {

	public StoreManagementAdapter(Context context, int layoutResId, List<StoreModel> data) {
		super(context, layoutResId, data);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, final StoreModel item) {
		helper.setText(R.id.tv_dp_name, item.getSHOPNAME());
		helper.setText(R.id.tv_dp_address, item.getSHOPADDRESS());
		helper.setText(R.id.tv_dp_date, item.getSTARTTIME());
		// Only the String "1" shows the passed label; every other value shows pending review.
		if ("1".equals(item.getISAUDIT())) {
			helper.setText(R.id.tv_dp_type, "已通过");
		} else {
			helper.setText(R.id.tv_dp_type, "待审核");
		}
		Button btn = helper.getView(R.id.btn_assistant);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures this row's own item, so each button opens the list for its
				// own shop code.
				Bundle bundle = new Bundle();
				bundle.putString("SHOPCODE", item.getSHOPCODE());
				IntentUtils.startActivity(mContext, StoreManageListActivity.class, bundle);

			}
		});
	}
}
