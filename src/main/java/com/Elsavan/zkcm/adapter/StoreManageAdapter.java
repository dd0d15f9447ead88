/*
 * Lists staff records with name, ID card number, creation time and audit state, each with a
 * dismiss button. Pressing it asks for confirmation. On OK a wait dialog opens and a background
 * task sends the record id to the web service's Cancel call. If the service answers "1", the task
 * closes the dialog, removes the row at the saved position and refreshes the list. Any other
 * answer only closes the dialog.
 */
package com.Elsavan.zkcm.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseAdapterHelper;
import com.Elsavan.zkcm.base.QuickAdapter;
import com.Elsavan.zkcm.model.StoreManageModel;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.CustomDialog;
import com.Elsavan.zkcm.view.WaitDialog;

import java.util.List;

public class StoreManageAdapter extends QuickAdapter<StoreManageModel> {

	public StoreManageAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public StoreManageAdapter(Context context, int layoutResId, List<StoreManageModel> data) {
		super(context, layoutResId, data);
	}

	/**
	 * Set when a cancel is confirmed, and closed by CancelManagementTask.onPostExecute.
	 */
	private WaitDialog mDialog;

	@Override
	protected void convert(final BaseAdapterHelper helper, final StoreManageModel item) {
		helper.setText(R.id.tv_name, item.getUserName());
		helper.setText(R.id.tv_idcard, item.getIDCardID());
		helper.setText(R.id.tv_add_time, item.getCreateTime());
		// Only the String "1" counts as audited; any other value, null included, shows the pending
		// label.
		if ("1".equals(item.getIsAudit())) {
			helper.setText(R.id.tv_type, "已通过");
		} else {
			helper.setText(R.id.tv_type, "待审核");
		}

		final Button btn_dismiss = helper.getView(R.id.btn_dismiss);
		btn_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog dialog = new CustomDialog(mContext);
				dialog.setTitle(R.string.cancel_manage_zkcm);
				dialog.setMessage(R.string.cancel_management_ok_zkcm);
				dialog.setPositiveButton(R.string.ok_zkcm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						LogUtils.i("xx", "RecordID=====" + item.getRecordID());
						mDialog = DialogUtils.showWaitDialog(mContext, R.string.data_load_zkcm);
						// The row position is read now and handed to the task, which removes that
						// index from mData once the call succeeds.
						new CancelManagementTask(helper.getPosition()).execute(item.getRecordID());
					}
				});
				dialog.setNegativeButton(R.string.cancel_zkcm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

	}

	class CancelManagementTask extends AsyncTask<String, String, Boolean> {

		private CancelManagementTask(int position) {
			this.position = position;
		}

		private int position;
		@Override
		protected Boolean doInBackground(String... strings) {
			// The id goes through DigestUtils.encrypt before it is placed in the query string of a
			// URL built from two string resources.
			String enrecordId = DigestUtils.encrypt(strings[0]);
			String url = mContext.getString(R.string.webservice_zkcm)
					+ mContext.getString(R.string.login_url_zkcm) + "Cancel?recordId=" + enrecordId;
			String result=WebServiceUtils.getWebService(url, 0);
			LogUtils.i("xx", "注销返回----》" + result);
			// Accepts 1 either bare or wrapped in quotes; anything else, null included, gives
			// false.
			if ("\"1\"".equals(result)||"1".equals(result)){
				return true;
			}else {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean res) {

			super.onPostExecute(res);
			DialogUtils.dissmissWaitDialog(mDialog);
			if (res){
				LogUtils.i("xx","true");
				mData.remove(position);
				notifyDataSetChanged();
			}

		}
	}
}
