/*
 * Loads the current user's list of stores from a web service and shows it in a ListView. initData
 * binds an empty adapter to the list first; then, only when the device is online, it shows a wait
 * dialog and starts GetStoreTask with the user code. The task builds the request URL, fetches and
 * cleans the response, and parses it into StoreModel objects. Its onPostExecute closes the dialog
 * and, for a non-null result, posts a SUCCESS message to the handler, which adds the stores to the
 * adapter on the main thread.
 */
package com.Elsavan.zkcm.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.StoreManagementAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.model.StoreModel;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.JSONUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StoreManagementListActivity extends BaseActivity {
	private WaitDialog mDialog;
	private static final int SUCCESS = 1;
	private ListView listview;
	private List<StoreModel> lists;
	private StoreManagementAdapter mAdapter;
	/**
	 * Only SUCCESS messages from GetStoreTask are acted on: the list field is replaced with the
	 * received list and its items are added to the adapter; any other what value is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				lists = (List<StoreModel>) msg.obj;
				mAdapter.addAll(lists);
				break;

			default:
				break;
			}
		};
	};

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
		listview = (ListView) findViewById(R.id.lv_store);
	}

	@Override
	public void initData() {
		super.initData();
		try {
			lists = new ArrayList<StoreModel>();
			mAdapter = new StoreManagementAdapter(mContext,
					R.layout.act_store_manage_list_item, lists);
			mAdapter.setEnableCache(false);
			listview.setAdapter(mAdapter);
			// When offline no dialog is shown and no task starts, so the list stays empty.
			if (NetUtils.isConnected(mContext)) {
				mDialog = DialogUtils.showWaitDialog(mContext,
						R.string.data_load_zkcm);
				new GetStoreTask().execute(CurrentUser.getUserCode());
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
	}

	class GetStoreTask extends AsyncTask<String, String, List<StoreModel>> {
		@Override
		protected List<StoreModel> doInBackground(String... params) {
			String jsonString = "";
			List<StoreModel> models = null;
			try {
				// The user code is encrypted and appended to the end of the URL, after the base
				// web service address and the shop list path.
				jsonString = DigestUtils.encrypt(params[0].toString());
				String url = getString(R.string.webservice_zkcm)
						+ getString(R.string.shop_list_url_zkcm) + jsonString;
				LogUtils.i("xx", "url---" + url);
				jsonString = WebServiceUtils.getWebService(url,0);
				// An empty response skips parsing, so models stays null and nothing is posted to
				// the handler.
				if (!"".equals(jsonString)) {
					jsonString = StringUtils.stringForJson(jsonString);
					LogUtils.i("xx", "获取店铺返回--->" + jsonString);
					// A response of "0" is treated as "no stores" and also leaves models null.
					if (!"0".equals(jsonString)) {
						models = JSONUtils.toList(jsonString,
								new TypeToken<List<StoreModel>>() {
								});
					}
				}
			} catch (Exception e) {

			}
			// Null after an exception, an empty response or "0"; otherwise the parsed list.
			return models;
		}

		@Override
		protected void onPostExecute(List<StoreModel> result) {
			super.onPostExecute(result);
			// The dialog is dismissed on every outcome, including a null result, before the list
			// is updated.
			DialogUtils.dissmissWaitDialog(mDialog);
			if (result != null) {
				Message msgMessage = new Message();
				msgMessage.obj = result;
				msgMessage.what = SUCCESS;
				handler.sendMessage(msgMessage);
			}
		}
	}
}
