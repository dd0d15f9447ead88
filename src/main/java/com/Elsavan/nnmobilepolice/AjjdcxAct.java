/*
 * Looks up the progress of a single case by its number. The user types or scans the number, a
 * background AsyncTask calls the AJJDCX web service, and the first record of the returned JSON
 * array fills a result table. startQuery shows a wait dialog that cannot be cancelled and records
 * the pending number, and onPostExecute clears it. If the activity is rebuilt while a query is
 * running, the pending number is saved and the query starts again after restoration. onDestroy
 * cancels the task and dismisses the dialog, and scanning goes through CaptureActivity, whose
 * "result" extra fills the input field.
 */
package com.Elsavan.nnmobilepolice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.activity.CaptureActivity;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.CaseInfo;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：案件进度查询。输入案件编号（或扫描），调用 Web 服务 AJJDCX 并显示结果
 */
public class AjjdcxAct extends BaseActivity {

	/**
	 * Request code for CaptureActivity; onActivityResult accepts a barcode only when it comes back
	 * with this code.
	 */
	private static final int SCAN_CASENUM = 0;

	private EditText etCaseNum;
	private Button btnScan;
	private Button btnSelect;
	private Button btnReset;
	private TableLayout tlResult;
	private TextView tvNum;
	private TextView tvTime;
	private TextView tvStatus;
	private TextView tvUser;
	private WaitDialog dialog;
	/**
	 * Bundle key under which an unfinished query's case number survives activity recreation.
	 */
	private static final String KEY_PENDING_CASENUM = "pending_casenum";
	/**
	 * Set by startQuery and cleared in onPostExecute or onDestroy, so a non-null value means a
	 * query may still be running and onDestroy must cancel it.
	 */
	private QueryTask queryTask;
	/**
	 * Non-null only between startQuery and onPostExecute, so onSaveInstanceState stores a number
	 * only while a query is in flight.
	 */
	private String pendingCaseNum;

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ajjdcx_ivscan:
				Intent intent = new Intent(mContext, CaptureActivity.class);
				intent.putExtra("name", getString(R.string.txcx_txmsm));
				startActivityForResult(intent, SCAN_CASENUM);
				break;
			case R.id.ajjdcx_ivsave:
				// The input is trimmed, so whitespace-only input counts as empty and surrounding
				// spaces are never sent to the service.
				String caseNum = etCaseNum.getText().toString().trim();
				if (StringUtils.isEmpty(caseNum)) {
					ToastUtils.showShort(mContext, "请输入案件编号");
				} else if (!NetUtils.isConnected(mContext)) {
					ToastUtils.showToast(mContext, R.string.no_network, Toast.LENGTH_SHORT);
				} else {
					startQuery(caseNum);
				}
				break;
			case R.id.ajjdcx_ivreset:
				etCaseNum.setText("");
				// Reset also hides the table so old results are not left next to an empty field.
				tlResult.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	private void startQuery(String caseNum) {
		// Hides the previous result so stale data is not shown while the new query runs; the
		// dialog cannot be cancelled, so it only closes in onPostExecute or onDestroy.
		tlResult.setVisibility(View.GONE);
		dialog = new WaitDialog(mContext);
		dialog.setCancelable(false);
		dialog.setMessage(R.string.data_loading);
		dialog.show();
		// Recorded before execute so a save that happens while the task runs can restart the same
		// query.
		pendingCaseNum = caseNum;
		queryTask = new QueryTask();
		queryTask.execute(caseNum);
	}

	/**
	 * 后台调用 Web 服务 AJJDCX{CaseNum}，返回 {"AJJDCX":[CaseInfo]}
	 */
	private class QueryTask extends AsyncTask<String, Object, String> {
		@Override
		protected String doInBackground(String... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("CaseNum", params[0]);
			String sResult = WebServiceUtils.callService("AJJDCX", tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
			// An empty reply becomes null, which onPostExecute treats the same as "not found".
			return (!StringUtils.isEmpty(sResult)) ? sResult : null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Clearing these first means a state save after completion no longer restarts the
			// query.
			queryTask = null;
			pendingCaseNum = null;
			dialog.dismiss();
			CaseInfo info = null;
			// The literal text "anyType{}" is treated like an empty reply, so no parse is
			// attempted for it.
			if (!StringUtils.isEmpty(result) && !"anyType{}".equals(result)) {
				try {
					JSONArray jsonArray = new JSONObject(result).getJSONArray("AJJDCX");
					// Only the first element of the array is shown; an empty array or a
					// JSONException leaves info null and leads to the "information does not exist"
					// alert.
					if (jsonArray.length() > 0) {
						info = new Gson().fromJson(jsonArray.getJSONObject(0).toString(), CaseInfo.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (info == null) {
				DialogUtils.showAlertDialog(mContext, "查询结果", "信息不存在");
			} else {
				tvNum.setText(info.getCaseNum());
				tvTime.setText(info.getCaseTime());
				tvStatus.setText(info.getCaseStatus());
				tvUser.setText(info.getCaseUser());
				tlResult.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is stored once the query has finished, so a later rotation does not repeat it.
		if (pendingCaseNum != null) {
			outState.putString(KEY_PENDING_CASENUM, pendingCaseNum);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// For example, if the user rotates during a query for a case, the new instance reads that
		// number here and shows its own wait dialog and task.
		String caseNum = savedInstanceState.getString(KEY_PENDING_CASENUM);
		if (caseNum != null) {
			startQuery(caseNum);
		}
	}

	@Override
	protected void onDestroy() {
		if (queryTask != null) {
			// cancel(false) does not interrupt the web call, but a cancelled AsyncTask runs
			// onCancelled instead of onPostExecute, so the old task never touches this destroyed
			// activity's views.
			queryTask.cancel(false);
			queryTask = null;
		}
		// The dialog is dismissed here because the task that would dismiss it has just been
		// cancelled.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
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
	protected int getLayoutId() {
		return R.layout.act_ajjdcx;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setLogoVisiable(false);
		setTitle("案件进度查询");
	}

	@Override
	public void initView() {
		super.initView();
		etCaseNum = (EditText) findViewById(R.id.ajjdcx_casenum);
		btnScan = (Button) findViewById(R.id.ajjdcx_ivscan);
		// The button with the ajjdcx_ivsave id is the one the click listener treats as "run
		// query".
		btnSelect = (Button) findViewById(R.id.ajjdcx_ivsave);
		btnReset = (Button) findViewById(R.id.ajjdcx_ivreset);
		tlResult = (TableLayout) findViewById(R.id.tl_ajjdcx_result);
		tvNum = (TextView) findViewById(R.id.ajjdcx_info_num);
		tvTime = (TextView) findViewById(R.id.ajjdcx_info_time);
		tvStatus = (TextView) findViewById(R.id.ajjdcx_info_status);
		tvUser = (TextView) findViewById(R.id.ajjdcx_info_user);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// All three buttons share one listener, which dispatches on the view id.
		btnScan.setOnClickListener(clickListener);
		btnSelect.setOnClickListener(clickListener);
		btnReset.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 扫描得到的条码作为案件编号
		if (requestCode == SCAN_CASENUM && resultCode == RESULT_OK && data != null) {
			// Scanning only fills the field; the user still has to press the query button.
			etCaseNum.setText(data.getStringExtra("result"));
		}
	}
}
