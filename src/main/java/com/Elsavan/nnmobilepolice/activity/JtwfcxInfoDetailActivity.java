/*
 * Shows the plate and licence numbers passed in the "cph" and "jszh" intent extras and runs the
 * "WZCX" query for them as soon as the screen opens. init shows a wait dialog and reads the
 * extras. initData puts them in the text views, starts TestBackground when a network is available,
 * and attaches an adapter over mDatas. The task's result reaches mHandler as SUCCESS or FAILED.
 * The handler closes the dialog and either appends the rows or shows the no-record alert.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.RemindJtwfListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.JtwfcxModel;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交通违法查询详情 Activity
 */
public class JtwfcxInfoDetailActivity extends BaseActivity {

	private WaitDialog dialog;// 进度对话框

	private String sResult = "";
	private TextView jtwfcx_cph;
	private TextView jtwzcx_jszh;
	/**
	 * Set in init from getStringExtra, which gives null when the extra is absent; it is shown and
	 * sent to the service as it is.
	 */
	private String CPH;
	private String JSZH;
	private List<JtwfcxModel> mDatas;
	private ListView listView;
	private RemindJtwfListAdapter mAdapter;
	private static final int SUCCESS = 2;
	private static final int FAILED = 1;
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			//关闭进度条
			dialog.dismiss();
			switch (msg.what) {
				case FAILED:
					DialogUtils.showAlertDialog(mContext, R.string.title_activity_jtwfcx, R.string.search_no_Illegal_traffic);
					break;
				case SUCCESS:
					List<JtwfcxModel> list = (List<JtwfcxModel>) msg.obj;
					// Rows are appended, not replaced, and go into both mDatas and the adapter
					// built in initData.
					mDatas.addAll(list);
					mAdapter.addAll(list);
					break;

				default:
					break;
			}

		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.act_wfcxinfo_detail;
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
		setTitle(R.string.title_activity_jtwfcx);
		setLogoVisiable(false);
		dialog = new WaitDialog(mContext);
		dialog.setCancelable(false);
		dialog.setMessage(R.string.data_loading);
		// The dialog cannot be cancelled and is closed in the handler once the query result
		// comes back, or at once in initData when there is no network.
		dialog.show();
		//拿到传来的intent
		Intent intent = getIntent();
		CPH = intent.getStringExtra("cph");
		JSZH = intent.getStringExtra("jszh");

	}

	@Override
	public void initView() {
		super.initView();
		jtwfcx_cph = (TextView) findViewById(R.id.jtwfcx_cph);
		jtwzcx_jszh = (TextView) findViewById(R.id.jtwzcx_jszh);
		listView = (ListView) findViewById(R.id.infolistView);
	}

	@Override
	public void initData() {
		super.initData();
		jtwfcx_cph.setText(CPH);
		jtwzcx_jszh.setText(JSZH);
		mDatas = new ArrayList<JtwfcxModel>();
		if (NetUtils.isConnected(mContext)) {
			TestBackground testBackground = new TestBackground();
			testBackground.execute();
		} else {
			// Offline, the dialog closes at once and the list stays empty with no alert.
			dialog.dismiss();
		}
		// The adapter is created after the task starts. onPostExecute runs on the main thread,
		// which is still inside initData here, so mAdapter is set before mHandler can use it.
		mAdapter = new RemindJtwfListAdapter(mContext, R.layout.remind_list_item_jtwf,mDatas);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void initEvent() {
		super.initEvent();
	}

	/**
	 * 异步获取数据。
	 */
	private class TestBackground extends AsyncTask<Object, Object, List<JtwfcxModel>> {

		@Override
		protected List<JtwfcxModel> doInBackground(Object... params) {
			List<JtwfcxModel> list = null;
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("SFZMHM", JSZH);
			tempMap.put("HPHM", CPH);
			sResult = WebServiceUtils.callService("WZCX", tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
			if (!StringUtils.isEmpty(sResult) && !"[]".equals(sResult) && !"0".equals(sResult)) {
				String jsonString = (String) JSONUtils.get(sResult, "WZCX", "");
				list = JSONUtils.toList(jsonString, new TypeToken<List<JtwfcxModel>>() {
				}.getType());
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<JtwfcxModel> result) {
			Message message = new Message();
			if (null!=result) {
				message.what = SUCCESS;
				message.obj = result;
			} else {
				message.what = FAILED;

			}
			mHandler.sendMessage(message);
		}

	}
}
