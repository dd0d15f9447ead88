/*
 * Changes the signed-in user's password. On save, the three trimmed fields are checked in a fixed
 * order: old password present, its uppercased MD5 equal to the stored value, new password present
 * and 4 to 10 characters, confirmation present and equal to it. The first failed check shows a
 * toast and stops. When all checks pass and a network connection exists, UpdatePwdTask sends the
 * new password, and its result chooses between a success dialog that closes the screen and a
 * failure toast.
 */
package com.Elsavan.zkcm.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;

/**
 * 修改密码
 */

public class UpdatePwdActivity extends BaseActivity {
	private EditText et_old_pwd, et_new_old, et_qr_pwd;
	private Button btn_save;

	@Override
	protected int getLayoutId() {
		return R.layout.act_update_pwd_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.update_pwd_titile_zkcm);
	}

	@Override
	public void initView() {
		super.initView();
		et_old_pwd = (EditText) findViewById(R.id.et_updatepwd_edit_oldpwd);
		et_new_old = (EditText) findViewById(R.id.et_updatepwd_edit_newpwd);
		et_qr_pwd = (EditText) findViewById(R.id.et_updatepwd_edit_newpwd1);
		btn_save = (Button) findViewById(R.id.btn_updatepwd_qdtj);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String old_pwd = et_old_pwd.getText().toString().trim();
				String new_pwd = et_new_old.getText().toString().trim();
				String qr_pwd = et_qr_pwd.getText().toString().trim();
				// The hash is computed before the empty check and uppercased to match the form of
				// the stored value compared below.
				String md5_pwd = DigestUtils.md5(old_pwd).toUpperCase();
				if (StringUtils.isEmpty(old_pwd)) {
					ToastUtils.show(mContext, R.string.pwd_old_null_zkcm,
							Toast.LENGTH_SHORT);
					return;
				}
				if (!md5_pwd.equals(CurrentUser.getUserPWD())) {
					ToastUtils.show(mContext, R.string.pwd_old_wrong_zkcm,
							Toast.LENGTH_SHORT);
					return;
				}
				if (StringUtils.isEmpty(new_pwd)) {
					ToastUtils.show(mContext, R.string.pwd_new_null_zkcm,
							Toast.LENGTH_SHORT);
					return;
				}
				// The length limits are inclusive: 4 and 10 characters are accepted, 3 and 11
				// rejected.
				if (new_pwd.length() < 4 || new_pwd.length() > 10) {
					ToastUtils.show(mContext, R.string.pwd_length_wrong_zkcm,
							Toast.LENGTH_SHORT);
					return;
				}
				if (StringUtils.isEmpty(qr_pwd)) {
					ToastUtils.show(mContext, R.string.pwd_twice_null_zkcm,
							Toast.LENGTH_SHORT);
					return;
				}
				if (!qr_pwd.equals(new_pwd)) {
					ToastUtils.show(mContext, R.string.pwd_new_wrong_zkcm,
							Toast.LENGTH_SHORT);
					return;
				}
				// Without a connection the click stops here and shows no message.
				if (NetUtils.isConnected(mContext)) {
					new UpdatePwdTask().execute(new_pwd);
				}
			}
		});
	}

	class UpdatePwdTask extends AsyncTask<String, String, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			boolean mPause = false;
			// The new password and the record id are both passed through DigestUtils.encrypt
			// before going into the query string.
			String pwd = DigestUtils.encrypt(params[0].toString());
			String recordId = DigestUtils.encrypt(CurrentUser.getRecordID());
			String url = getString(R.string.webservice_zkcm) + getString(R.string.login_url_zkcm) + "Update?recordId=" + recordId + "&password=" + pwd;
			String result = WebServiceUtils.getWebService(url, 0);
			LogUtils.i("xx", "修改密码返回--->" + result);
			// Success needs a response wrapped in double quotes whose inner text is exactly 1. A
			// quoted 1 gives true, while an unquoted 1 or a quoted 0 gives false.
			if (result.substring(0, 1).equals("\"")
					&& result.substring(result.length() - 1, result.length())
							.equals("\"")) {
				result = result.replace("\"", "");
				if ("1".equals(result))
					mPause = true;
				else
					mPause = false;
			} else {
				mPause = false;
			}
			return mPause;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success, the dialog's button dismisses the dialog and finishes the activity,
			// which returns to the previous screen.
			if (result) {
				DialogUtils.showAlertDialog(mContext,
						R.string.update_pwd_titile_zkcm,
						getString(R.string.update_pwd_succeed_message_zkcm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						});
			} else {
				ToastUtils.show(mContext,
						R.string.update_pwd_failed_message_zkcm,
						Toast.LENGTH_SHORT);
			}
		}
	}
}
