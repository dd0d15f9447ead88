/*
 * Looks up how many people share a typed name. A button click hides the soft keyboard, checks that
 * the name field is non-empty, and sets an AsyncUtils listener. The listener's worker step calls
 * the "CMCX" web service, and its UI step parses the reply into a count. The raw reply goes into
 * the mResult field on the worker side and is read again in onExecute, so the two callbacks share
 * it through the field, not through the returned map. A wait dialog opened in onStart is closed in
 * onFinish.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.utils.AsyncUtils;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 重名查询
 *
 */
public class CmcxActivity extends BaseActivity {

	private Button btnQueryname;

	/**
	 * Kept as a field so onFinish can dismiss the dialog that onStart created.
	 */
	private WaitDialog mDialog;

	private TextView tv_name;
	private EditText etUserName;
	/**
	 * Starts empty and is overwritten by the service reply of each query.
	 */
	private String mResult = "";

	@Override
	protected int getLayoutId() {
		return R.layout.act_cmcx;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		setLogoVisiable(false);
		setTitle(R.string.title_activity_cmcx);

		btnQueryname = (Button) findViewById(R.id.btn_queryname);
		tv_name = (TextView) findViewById(R.id.tv_name);
		etUserName = (EditText) findViewById(R.id.txt_name);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		btnQueryname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				boolean isOpen = imm.isActive();
				// The keyboard is hidden only when the input method reports itself active.
				if (isOpen) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// An empty name stops here with a toast, and no listener or service call is set
				// up.
				if (StringUtils.isEmpty(etUserName.getText().toString())) {
					ToastUtils.showShort(mContext, R.string.name_fill);

				} else {
					AsyncUtils<Object, Object, HashMap<String, String>> async = new AsyncUtils<Object, Object, HashMap<String, String>>();
					async.setOnAsyncListener(new AsyncUtils.OnAsyncListener<Object, Object, HashMap<String, String>>() {

						@Override
						public void onStart() {
							mDialog = DialogUtils.showWaitDialog(mContext,
									R.string.data_submiting);
						}

						@Override
						public HashMap<String, String> doInWorkerThread(
								Object... params) throws Exception {

							HashMap<String, String> result = new HashMap<String, String>();
							Map<String, Object> tempMap = new HashMap<String, Object>();

							tempMap.put("Name", etUserName.getText().toString());
							// deptid is always sent as an empty string next to the typed name.
							tempMap.put("deptid", "");

							// The service address is WEB_SITE joined with WEB_URL. The namespace
							// and the credentials also come from WebServiceConfig.
							mResult = WebServiceUtils.callService("CMCX",
									tempMap, WebServiceConfig.WEB_SITE
											+ WebServiceConfig.WEB_URL,
									WebServiceConfig.NAME_SPACE,
									WebServiceConfig.VALIDATE_USER,
									WebServiceConfig.VALIDATE_PWD);
							LogUtils.i("xx", "重名查询==" + mResult);
							// The returned map is never null: an empty reply gives an empty map,
							// and a non-empty one is stored under "number".
							if (!StringUtils.isEmpty(mResult)) {
								result.put("number", mResult);

							}
							return result;
						}

						@Override
						public void onExecute(HashMap<String, String> result) {

							// The count shown below is parsed from mResult, not from the map's
							// "number" entry.
							if (result != null) {
								TextView tvWomenreturn = (TextView) findViewById(R.id.tv_womenreturn);
								tv_name.setText(etUserName.getText().toString());
								try {

									// The reply is expected to hold a JSON array under "CMCX"
									// whose first object carries "Count". If Count is absent, the
									// default "0" is used.
									JSONArray jsonArray = JSONUtils
											.getJSONArray(mResult, "CMCX", null);

									LogUtils.i("xx", "jsonArray==" + jsonArray);
									JSONObject cmxx = (JSONObject) jsonArray
											.get(0);
									LogUtils.i("xx", "cmxx==" + cmxx);

									String value = (String) JSONUtils.get(cmxx,
											"Count", "0");
									LogUtils.i("xx", "value==" + value);

									tvWomenreturn.setText(getString(R.string.people_num)
											+ value);
								} catch (Exception e) {
									e.printStackTrace();
									LogUtils.i("xx", "重名查询异常==" + e.toString());
									tvWomenreturn.setText(getString(R.string.people_num)
											+ "0");
								}

							} else {
								DialogUtils.showAlertDialog(
										mContext,
										R.string.data_submit_failed,
										R.string.network_fail);
							}
						}

						@Override
						public void onFinish() {
							DialogUtils.dissmissWaitDialog(mDialog);
						}
					});

				}

			}
		});
	}
}
