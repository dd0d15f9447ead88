/*
 * Shows a login form and signs the user in through a web service, either when the button is
 * pressed or straight away when the activity is started with name and password extras. initData
 * fills the fields from saved preferences or from those extras, and the click handler checks the
 * input and the connection before it starts LoginTask. LoginTask encrypts both values and calls
 * the login URL off the main thread. On the main thread it turns numeric result codes into toasts,
 * or parses the JSON reply, stores the user, opens TradingArticleActivity and saves the
 * credentials.
 */
package com.Elsavan.zkcm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.SHOPE_BASIC;
import com.Elsavan.zkcm.utils.CheckVersonUtils;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.JSONUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.WaitDialog;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginActivity extends BaseActivity {

	private EditText et_user, et_pwd;
	private Button btn_login;
	private CheckBox mCheckBox;
	/**
	 * These hold the values of the latest attempt, and saveLoginMessage writes them to
	 * preferences, so they are set before each task starts.
	 */
	private String passward, username;
	private LinearLayout ll_login, login_status;
	private WaitDialog mDialog;
	/**
	 * This is null when the activity opens without extras; it decides whether the wait dialog is
	 * shown and whether code "0" closes the activity.
	 */
	private Bundle bundle;
	/**
	 * Request code used when TradingArticleActivity is started from saveLoginMessage.
	 */
	public static final int LOG_OUT = 111;

	@Override
	protected int getLayoutId() {
		return R.layout.act_login_zkcm;
	}

	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		et_user = (EditText) this.findViewById(R.id.et_user);
		et_pwd = (EditText) this.findViewById(R.id.et_pass);
		btn_login = (Button) this.findViewById(R.id.btn_login);
		mCheckBox = (CheckBox) this.findViewById(R.id.cb_jzmm);
		ll_login = (LinearLayout) this.findViewById(R.id.ll_login);
		login_status = (LinearLayout) this.findViewById(R.id.login_status);
	}

	@SuppressLint("NewApi")
	@Override
	public void initData() {
		super.initData();
		bundle = this.getIntent().getExtras();
		String name, pwd;
		// Without extras, the form is filled from the last successful login; the password is empty
		// unless the checkbox was ticked at that time.
		if (bundle == null) {
			// 获取保存的登录信息
			SharedPreferences mPreferences = getSharedPreferences("Login",
					Context.MODE_APPEND);
			name = mPreferences.getString("name", "");
			pwd = mPreferences.getString("pwd", "");
			System.out.println(name);
			et_user.setText(name);
			et_pwd.setText(pwd);
		} else {
			name = bundle.getString("name", "");
			pwd = bundle.getString("pwd", "");
			bundle.getString("tag");
			et_user.setText(name);
			et_pwd.setText(pwd);
			username = name;
			passward = pwd;
			ll_login.setVisibility(View.GONE);
			login_status.setVisibility(View.VISIBLE);
			new LoginTask().execute(name, pwd);
		}
		new CheckVersonUtils(mContext, "0", mDialog);

	}

	@Override
	public void initEvent() {
		super.initEvent();
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				username = et_user.getText().toString().trim();
				passward = et_pwd.getText().toString().trim();
				// checkFilled runs first and shows its own toast, so the connection is checked
				// only once both fields are filled.
				if (checkFilled() && NetUtils.isConnected(mContext)) {
					new LoginTask().execute(username, passward);
				}
			}

			/*
			 * 检查用户名，密码输入框是否为空
			 */
			private boolean checkFilled() {
				// Returns true only when both fields are non-empty; if both are empty, only the
				// username toast is shown.
				boolean flag = false;

				if (StringUtils.isEmpty(username)) {
					ToastUtils.show(mContext, R.string.et_username_zkcm,
							Toast.LENGTH_SHORT);
				} else if (StringUtils.isEmpty(passward)) {
					ToastUtils.show(mContext, R.string.et_passward_zkcm,
							Toast.LENGTH_SHORT);
				} else {
					flag = true;
				}
				return flag;
			}
		});
	}

	/**
	 * Takes (name, password) and returns the reply string from StringUtils.stringForJson, or null
	 * if any step throws.
	 */
	class LoginTask extends AsyncTask<String, String, String> {
		private String menu;

		@Override
		protected String doInBackground(String... params) {
			String s = null;
			try {
				String UserName = DigestUtils.encrypt(params[0].toString());
				String Pwd = DigestUtils.encrypt(params[1].toString());

				String url = mContext.getString(R.string.webservice_zkcm)
						+ mContext.getString(R.string.login_url_zkcm)
						+ "Login?userCode=" + UserName + "&password=" + Pwd;
				String result = WebServiceUtils.getWebService(url, 0);
				LogUtils.i("xx", "登录返回" + "--->" + result);
				s = StringUtils.stringForJson(result);
			} catch (Exception e) {
			}
			return s;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// mDialog is assigned in onPreExecute only when there are no extras.
			DialogUtils.dissmissWaitDialog(mDialog);

			// Each recognised code closes the activity and shows its message; "0" closes it only
			// when it was started with extras, so a user who typed the details can try again.
			if ("2".equals(result)) {
				finish();
				ToastUtils.show(mContext, R.string.not_a_clerk,
						Toast.LENGTH_SHORT);
			} else if ("-3".equals(result)) {

				finish();
				ToastUtils
						.show(mContext, R.string.not_a_hy, Toast.LENGTH_SHORT);
			} else if ("-4".equals(result)) {

				finish();
				ToastUtils.show(mContext, R.string.not_real_name,
						Toast.LENGTH_SHORT);
			} else if ("-5".equals(result)) {

				finish();
				ToastUtils.show(mContext, R.string.shop_not_approved,
						Toast.LENGTH_SHORT);
			} else if ("-6".equals(result)) {

				finish();
				ToastUtils.show(mContext, R.string.clerk_identity_not_approved,
						Toast.LENGTH_SHORT);
			} else if ("-7".equals(result)) {

				finish();
				ToastUtils.show(mContext, R.string.dysfbzx, Toast.LENGTH_SHORT);
			} else if ("0".equals(result)) {
				if (bundle != null) {
					finish();
				}
				ToastUtils.show(mContext, R.string.login_failed_zkcm,
						Toast.LENGTH_SHORT);
			} else if ("-1".equals(result)) {
				finish();
				ToastUtils.show(mContext, R.string.login_failed_zkcm,
						Toast.LENGTH_SHORT);
			} else if ("0".equals(result) || "-1".equals(result)
					|| result == null || "".equals(result)) {
				finish();
				ToastUtils.show(mContext, R.string.login_failed_zkcm,
						Toast.LENGTH_SHORT);
			} else {
				// Any other result is read as JSON whose "data" array holds the shop user at index
				// 0, plus a "menu" string.
				try {

					JSONArray data = JSONUtils.getJSONArray(result, "data", null);
					// A missing array is raised as a JSONException so that the catch below brings
					// the form back.
					if (data == null) {
						throw new JSONException("data");
					}
					menu = (String) JSONUtils.get(result, "menu", "");
					SHOPE_BASIC member_BASIC = JSONUtils.fromJson(data
							.getJSONObject(0).toString(), SHOPE_BASIC.class);
					LogUtils.i("xx", "member_BASIC---" + member_BASIC);
					// 将登录信息写到手机前使用 写入后可以从其他界面获取
					saveLoginMessage(member_BASIC);
				} catch (JSONException e) {
					e.printStackTrace();
					// Showing the form again and hiding the status layout lets the user retry
					// after a reply that cannot be parsed.
					ll_login.setVisibility(View.VISIBLE);
					login_status.setVisibility(View.GONE);
					ToastUtils.show(mContext, R.string.login_failed_zkcm,
							Toast.LENGTH_SHORT);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// With extras, no dialog is shown and the visible status layout stands in for
			// progress.
			if (bundle == null) {
				mDialog = DialogUtils.showWaitDialog(mContext,
						R.string.logining_zkcm);
			}
		}

		/**
		 * Stores the user in the application object, starts TradingArticleActivity with the menu
		 * string, saves the login details, then closes this activity.
		 */
		private void saveLoginMessage(SHOPE_BASIC member_BASIC) {

			BaseApplication mApplication = (BaseApplication) LoginActivity.this
					.getApplication();
			mApplication.setShopeUser(member_BASIC);
			Bundle bundle = new Bundle();
			bundle.putString("menu", menu);

			Intent it = new Intent(mContext, TradingArticleActivity.class);
			it.putExtras(bundle);
			startActivityForResult(it, LOG_OUT);

			SharedPreferences mPreferences = getSharedPreferences("Login",
					Context.MODE_APPEND);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			// The name is always saved, while the password is saved only when the checkbox is
			// ticked and is otherwise cleared.
			if (mCheckBox.isChecked()) {
				mEditor.putString("name", username);
				mEditor.putString("pwd", passward);
			} else {
				mEditor.putString("name", username);
				mEditor.putString("pwd", "");
			}
			// commit writes synchronously, so the values are stored before finish runs.
			mEditor.commit();
			finish();
		}
	}

}
