/*
 * Lists the staff of one shop. The shop code arrives in the "SHOPCODE" extra; GetStoreTask
 * encrypts it, fetches the list from the web service and parses it with Gson. The result goes
 * through a Handler message to replace the adapter's contents. The add button opens
 * AddManageEditActivity with request code 100, and onActivityResult reloads the list when that
 * screen returns.
 */
package com.Elsavan.zkcm.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.StoreManageAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.model.StoreManageModel;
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

public class StoreManageListActivity extends BaseActivity {

	private ListView mListview;

	private StoreManageAdapter mAdapter;

	List<StoreManageModel> mLists;
	private WaitDialog mDialog;
	private static final int SUCCESS = 1;
	/**
	 * Plain shop code from the intent; it is encrypted only inside GetStoreTask, and it is also
	 * passed on unencrypted as "shopcode" to the add screen.
	 */
	private String sHOPCODE;
	private Button btn_add_manage;

	@Override
	protected int getLayoutId() {
		return R.layout.act_store_list_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.store_management_zkcm);
		try {
			Bundle extras = getIntent().getExtras();
			// Any failure here, such as missing extras, is swallowed and leaves sHOPCODE null.
			sHOPCODE = (String) extras.get("SHOPCODE");
		} catch (Exception e) {
		}

	}

	@Override
	public void initView() {
		super.initView();
		mListview = (ListView) findViewById(R.id.lv_store);
		btn_add_manage = (Button) findViewById(R.id.btn_add_manage);
		mLists = new ArrayList<StoreManageModel>();
		mAdapter = new StoreManageAdapter(mContext,
				R.layout.act_store_items_zkcm, mLists);
		mAdapter.setEnableCache(false);
		mListview.setAdapter(mAdapter);
	}

	/**
	 * Created as a field on the main thread, so handleMessage runs there and can update the
	 * adapter.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// The fetched list replaces mLists and all adapter rows, rather than being
				// appended.
				mLists = (List<StoreManageModel>) msg.obj;
				mAdapter.upDateAll(mLists);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initData() {
		super.initData();
		try {
			if (NetUtils.isConnected(mContext)) {
				// The wait dialog opens only when a request is actually sent. When offline,
				// nothing is loaded and no message is shown.
				mDialog = DialogUtils.showWaitDialog(mContext,
						R.string.data_load_zkcm);
				new GetStoreTask().execute(sHOPCODE);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
		btn_add_manage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AddManageEditActivity.class);
				intent.putExtra("shopcode", sHOPCODE);
				// Request code 100 is the case that onActivityResult reloads on.
				startActivityForResult(intent, 100);
			}
		});
	}

	class GetStoreTask extends
			AsyncTask<String, String, List<StoreManageModel>> {

		@Override
		protected List<StoreManageModel> doInBackground(String... params) {
			try {
				// params[0] is the plain shop code; if it is null, the exception is caught and the
				// task returns null.
				String shopcode = DigestUtils.encrypt(params[0].toString());
				String url = getString(R.string.webservice_zkcm)
						+ getString(R.string.shop_url_zkcm) + "List?shopCode="
						+ shopcode;
				LogUtils.i("xx", "url---" + url);
				String result = WebServiceUtils.getWebService(url, 0);
				// A response of "0" means no list; null is returned and the adapter keeps its
				// current rows.
				if (!"0".equals(result)) {
					result = StringUtils.stringForJson(result);
					LogUtils.i("xx", "获取店铺店员返回--->" + result);
					// TypeToken keeps the generic element type, so Gson builds StoreManageModel
					// objects rather than plain maps.
					List<StoreManageModel> lists = (List<StoreManageModel>) JSONUtils
							.toList(
									result,
									new TypeToken<List<StoreManageModel>>() {
									});

					LogUtils.i("xx", "lists--->" + lists);

					return lists;
				} else {
					return null;
				}
			} catch (Exception e) {
			}
			return null;
		}

		protected void onPostExecute(List<StoreManageModel> result) {
			super.onPostExecute(result);
			// Runs before the null check, so the dialog closes on failure too.
			DialogUtils.dissmissWaitDialog(mDialog);
			if (result != null) {
				Message msg = new Message();
				msg.obj = result;
				msg.what = SUCCESS;
				handler.sendMessage(msg);
			}
		}

	}

	
        /**
         * Reloads after the add screen returns for any result code. When offline, it opens network
         * settings instead.
         */
        protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
             switch (requestCode) {
             case 100:
            	            if(NetUtils.isConnected(mContext)){
            	                     try{
            	                           new GetStoreTask().execute(sHOPCODE);
            	                    }catch(Exception e){
            	                    }
            	            }else{
            	                NetUtils.setNetWorkSetting(mContext);
            	           }
            	          break;
             }
 }
        

}
