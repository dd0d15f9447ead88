/*
 * Drives a shop user's main screen: the shop name, the title of the newest notice, and a set of
 * category rows whose visibility follows a digit string. Users whose type matches the dpyh_zkcm
 * resource also get a store management button and a button to edit the business scope. init reads
 * the "menu" extra, initView sets the buttons and calls showInfo with it, and initData registers
 * the click listeners and fetches the top notice. A scope picked in the dialog is stored in
 * doubleIndex and sent by SubmitQxfw; only a "1" reply re-runs showInfo with the new digits.
 * GetNoticeTopTask writes the model field, and onClick later passes it to the notice detail
 * screen.
 */
package com.Elsavan.zkcm.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.model.NoticeModel;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.JSONUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.CustomDialog;

public class TradingArticleActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Entries of the scope dialog, loaded from the jyfw array resource in init.
	 */
	private String[] stringArrays;

	private NoticeModel model;
	private TextView tzgg, tzgg_nr;
	private TableRow tr_xsjb, tr_esj, tr_es_computer, tr_ts_jgjs, tr_car_wx,
			tr_fjjs, tr_jhjs, tr_ddwp;
	private Button btn_store_manage, btn_jyfw;
	private TextView shopinfo_name;
	/**
	 * Preselected item for the dialog; it is only set at its declaration, so it is always 0.
	 */
	private int index = 0;
	private TableRow tr_other;
	/**
	 * Digit string from the intent extra that chooses which category rows are visible.
	 */
	private String menu;
	/**
	 * Scope picked in the dialog; it is both sent to the server and used to refresh the rows once
	 * the server accepts it.
	 */
	private String doubleIndex;

	@Override
	protected int getLayoutId() {
		return R.layout.act_collectionlist_zkcm;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.title_tradingarticle_zkcm);
		stringArrays = getResources().getStringArray(R.array.jyfw);
		menu = getIntent().getStringExtra("menu");

	}

	@Override
	public void initView() {
		super.initView();
		btn_store_manage = (Button) findViewById(R.id.sign_in_button);
		btn_jyfw = (Button) findViewById(R.id.btn_jyfw);
		shopinfo_name = (TextView) findViewById(R.id.shopinfo_name);
		tzgg = (TextView) findViewById(R.id.tzgg);
		tzgg_nr = (TextView) findViewById(R.id.tzgg_nr);
		tr_esj = (TableRow) findViewById(R.id.tr_esj);
		tr_es_computer = (TableRow) findViewById(R.id.tr_esdn);
		tr_ts_jgjs = (TableRow) findViewById(R.id.tr_ts_jgjs);
		tr_car_wx = (TableRow) findViewById(R.id.tr_car_wx);
		tr_fjjs = (TableRow) findViewById(R.id.tr_fjjs);
		tr_jhjs = (TableRow) findViewById(R.id.tr_jhjs);
		tr_ddwp = (TableRow) findViewById(R.id.tr_ddwp);
		tr_other = (TableRow) findViewById(R.id.tr_other);
		tr_xsjb = (TableRow) findViewById(R.id.tr_xsjb);
		// With no current user, both buttons keep their layout visibility and the shop name is not
		// set.
		if (CurrentUser != null) {
			if (getString(R.string.dpyh_zkcm).equals(
					CurrentUser.getUserType().toString())) {
				btn_store_manage.setVisibility(View.VISIBLE);
				btn_jyfw.setVisibility(View.VISIBLE);
				// A store user who arrives without a menu extra is asked for a scope right away.
				if (StringUtils.isEmpty(menu)) {
					showDialogs();
				}
			} else {
				btn_store_manage.setVisibility(View.GONE);
				btn_jyfw.setVisibility(View.GONE);
			}
			shopinfo_name.setText(CurrentUser.getShopName());
		}
		// This runs for every user; a null or empty menu hides all eight category rows.
		showInfo(menu);
	}

	@Override
	public void initData() {
		super.initData();
		btn_store_manage.setOnClickListener(this);
		tzgg.setOnClickListener(this);
		tzgg_nr.setOnClickListener(this);
		tr_esj.setOnClickListener(this);
		tr_es_computer.setOnClickListener(this);
		tr_ts_jgjs.setOnClickListener(this);
		tr_car_wx.setOnClickListener(this);
		tr_fjjs.setOnClickListener(this);
		tr_jhjs.setOnClickListener(this);
		tr_ddwp.setOnClickListener(this);
		tr_other.setOnClickListener(this);
		tr_xsjb.setOnClickListener(this);
		btn_jyfw.setOnClickListener(this);
		// The notice is fetched only when online; otherwise tzgg_nr keeps its layout text.
		if (NetUtils.isConnected(mContext)) {
			new GetNoticeTopTask().execute();
		}

	}

	/**
	 * All eight rows are hidden first, and then each row whose digit occurs anywhere in the string
	 * is shown again. For example, "1,4" shows tr_esj and tr_car_wx, and the comma is ignored.
	 * tr_xsjb is never changed here.
	 */
	private void showInfo(String menus) {
		tr_esj.setVisibility(View.GONE);
		tr_es_computer.setVisibility(View.GONE);
		tr_ts_jgjs.setVisibility(View.GONE);
		tr_fjjs.setVisibility(View.GONE);
		tr_car_wx.setVisibility(View.GONE);
		tr_jhjs.setVisibility(View.GONE);
		tr_ddwp.setVisibility(View.GONE);
		tr_other.setVisibility(View.GONE);
		if (menus != null && !"".equals(menus)) {
			if (menus.contains("1")) {
				tr_esj.setVisibility(View.VISIBLE);
			}
			if (menus.contains("2")) {
				tr_es_computer.setVisibility(View.VISIBLE);
			}
			if (menus.contains("3")) {
				tr_ts_jgjs.setVisibility(View.VISIBLE);
			}
			if (menus.contains("4")) {
				tr_car_wx.setVisibility(View.VISIBLE);
			}
			if (menus.contains("5")) {
				tr_fjjs.setVisibility(View.VISIBLE);
			}
			if (menus.contains("6")) {
				tr_jhjs.setVisibility(View.VISIBLE);
			}
			if (menus.contains("7")) {
				tr_ddwp.setVisibility(View.VISIBLE);
			}
			if (menus.contains("8")) {
				tr_other.setVisibility(View.VISIBLE);
			}
		}

	}

	private void showDialogs() {
		final CustomDialog dialog = new CustomDialog(mContext);
		dialog.setItems(stringArrays, index, null, 500, false);
		dialog.setPositiveButton(R.string.ok_zkcm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogs, int which) {
						dialogs.dismiss();
						// If the selection is empty, it is sent unchanged.
						doubleIndex = dialog.getdoubleIndex();
						// drop the trailing separator
						if (!StringUtils.isEmpty(doubleIndex)) {
							doubleIndex = doubleIndex.substring(0,
									doubleIndex.length() - 1);
						}

						// The task reads the doubleIndex field when it runs, so that field must be
						// set before this call.
						new SubmitQxfw().execute();
					}
				});
		dialog.setNegativeButton(R.string.cancel_zkcm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	class SubmitQxfw extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			// The encrypted user code and the raw doubleIndex are placed as the code and menu
			// query parameters.
			String url = getString(R.string.webservice_zkcm)
					+ getString(R.string.shop_url_zkcm) + "Setting?code="
					+ DigestUtils.encrypt(CurrentUser.getUserCode()) + "&menu="
					+ doubleIndex;
			LogUtils.i("xx", "url：" + url);
			result = WebServiceUtils.getWebService(url, 0);
			// An empty reply becomes null, which onPostExecute reports as a failure.
			if (!StringUtils.isEmpty(result)) {
				result = StringUtils.stringForJson(result);
				LogUtils.i("xx", "result：" + result);
			} else {
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!StringUtils.isEmpty(result)) {
				// Only "1" counts as success, and the rows are then redrawn from doubleIndex; the
				// menu field keeps its old value. Any other reply shows the failure toast.
				if ("1".equals(result)) {
					showInfo(doubleIndex);
				} else {
					ToastUtils.show(mContext, "修改经营范围失败", Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(mContext, "修改经营范围失败", Toast.LENGTH_SHORT);
			}
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
	}

	@Override
	public void onClick(View v) {
		// The click is routed by view id: the buttons open store management or the scope dialog,
		// the notice views open notice screens, and each category row opens its own edit screen.
		if (v.getId() == R.id.sign_in_button) {
			IntentUtils.startActivity(mContext, StoreManagementListActivity.class);
		} else if (v.getId() == R.id.tzgg_nr) {
			Bundle bundle = new Bundle();
			// The model is null until GetNoticeTopTask has parsed a notice, and it is passed as it
			// stands.
			bundle.putSerializable("notice", model);
			IntentUtils.startActivity(mContext,
					InfoNoticeDetailActivity.class, bundle);
		} else if (v.getId() == R.id.tzgg) {
			IntentUtils.startActivity(mContext, InfoNoticeListActivity.class);
		} else if (v.getId() == R.id.tr_esj) {
			IntentUtils.startActivity(mContext, EsjEditActivity.class);
		} else if (v.getId() == R.id.tr_esdn) {
			IntentUtils.startActivity(mContext, EsjsjEditActivity.class);
		} else if (v.getId() == R.id.tr_ts_jgjs) {
			IntentUtils.startActivity(mContext, TsjgEditActivity.class);
		} else if (v.getId() == R.id.tr_car_wx) {
			IntentUtils.startActivity(mContext, CarEditActivity.class);
		} else if (v.getId() == R.id.tr_fjjs) {
			IntentUtils.startActivity(mContext, FjjsEditActivity.class);
		} else if (v.getId() == R.id.tr_jhjs) {
			IntentUtils.startActivity(mContext, JhjsEditActivity.class);
		} else if (v.getId() == R.id.tr_ddwp) {
			IntentUtils.startActivity(mContext, DdwpEditActivity.class);
		} else if (v.getId() == R.id.tr_other) {
			IntentUtils.startActivity(mContext, OtherEditActivity.class);
		} else if (v.getId() == R.id.tr_xsjb) {
			IntentUtils.startActivity(mContext, XsjbEditActivity.class);
		} else if (v.getId() == R.id.btn_jyfw) {
			showDialogs();
		}

	}

	class GetNoticeTopTask extends AsyncTask<String, String, NoticeModel> {
		@Override
		protected NoticeModel doInBackground(String... params) {
			String jsonString = "";
			NoticeModel models = null;
			try {
				String url = getString(R.string.webservice_zkcm)
						+ getString(R.string.notice_url_zkcm) + "Top";
				jsonString = WebServiceUtils.getWebService(url,0);
				jsonString = StringUtils.stringForJson(jsonString);
				// Takes the "data" field of the response, or "" when that field is missing.
				jsonString = (String) JSONUtils.get(jsonString, "data", "");
				LogUtils.i("xx", "json：" + jsonString);
				// unwrap a single-element JSON array
				if (jsonString.substring(0, 1).equals("[")
						&& jsonString.substring(jsonString.length() - 1,
								jsonString.length()).equals("]")) {
					jsonString = jsonString.substring(1,
							jsonString.length() - 1);
					// The parsed notice is kept in the model field for the tzgg_nr click and is
					// also returned for display.
					model = JSONUtils.fromJson(jsonString, NoticeModel.class);
					models = model;
				}
			} catch (Exception e) {
			}
			return models;
		}

		@Override
		protected void onPostExecute(NoticeModel result) {
			super.onPostExecute(result);
			// A null result leaves the notice text unchanged.
			if (result != null) {
				tzgg_nr.setText(result.getTitle());
			}

		}
	}

}
