/*
 * Signs a user in from a name and password form, checking the account through a web service when
 * the device is online and against locally stored users when it is not. The click handler requires
 * both fields to be non-empty. attemptLogin then copies the inputs into mEmail and mPassword,
 * which both the background task and the offline check read. Both paths send the upper-cased name
 * with an MD5 hash of the password, write a login log row, cache user fields in the NNMobilePolice
 * preferences file and set MyContant.CurrentUser. After an online success, the push service is
 * also started or stopped to match the stored IsPush flag, and the user is inserted or updated in
 * the local store.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.DataJsonToModel;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetMemberLoginLog;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.MemberLoginLog;
import com.Elsavan.nnmobilepolice.service.MessageService;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.DigestUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class LoginActivity extends BaseActivity {


	private EditText mloginName, mloginPwd;// 用户名，密码输入框
	private CheckBox login_rememberpwd;// 记住密码
	private Button btn_login; // 登录按钮
	private TextView tv_regist; // 注册

	/**
	 * Non-null only while an online login request is running. attemptLogin returns early while it
	 * is set, so repeated clicks do not start a second request. It is cleared in onPostExecute and
	 * onCancelled.
	 */
	private UserLoginTask mAuthTask = null; // 异步操作
	/**
	 * Inputs captured at click time and the raw service reply, shared between the UI thread and
	 * UserLoginTask, which reads them after doInBackground has filled sResult.
	 */
	private String mEmail, mPassword, sResult;

	/**
	 * Both refer to the NNMobilePolice preferences file, and writes through edShared persist only
	 * when commit is called.
	 */
	private SharedPreferences mShared;
	private SharedPreferences.Editor edShared;

	@Override
	protected int getLayoutId() {
		return R.layout.act_login;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		/* 储存数据 */
		mShared = getSharedPreferences("NNMobilePolice",
				Context.MODE_MULTI_PROCESS);
		edShared = mShared.edit();
	}

	@Override
	public void initView() {
		super.initView();
		setTitle(R.string.login);

		mloginName = (EditText) findViewById(R.id.et_login_name);
		mloginPwd = (EditText) findViewById(R.id.et_login_pwd);
		login_rememberpwd=(CheckBox) findViewById(R.id.chk_rem_pwd);
		btn_login = (Button) findViewById(R.id.btn_login);
		tv_regist = (TextView) findViewById(R.id.tv_regist);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// 判断用户名，密码输入框是否为空在登陆
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only exactly empty text is rejected, so a name made only of spaces passes
				// through to attemptLogin.
				if("".equals(mloginName.getText().toString())){
					Toast.makeText(mContext, "请输入用户名！", Toast.LENGTH_SHORT).show();
				}else if ("".equals(mloginPwd.getText().toString())) {
					Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
				}else {
					attemptLogin();
				}
			}
		});

		tv_regist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, RegisterActivity.class);
			}
		});
	}

	/**
	 * Logs in through the web service when online, otherwise checks the
	 * account against the locally stored users.
	 */
	public void attemptLogin() {
		if (mAuthTask != null) {
			return;
		}
		// Store values at the time of the login attempt.
		mEmail = mloginName.getText().toString();
		mPassword = mloginPwd.getText().toString();
		// Online, the outcome arrives later in onPostExecute. Offline, the check runs
		// synchronously on the UI thread: a match opens MainActivity, while a miss leaves the form
		// open behind the dialog shown by checkUser.
		if(NetUtils.isConnected(mContext)){
			mAuthTask = new UserLoginTask();
			mAuthTask.execute((Void) null);
		}else{
			if (checkUser()) {
				IntentUtils.startActivity(mContext, MainActivity.class);
				finish();
			}
		}
	}

	/* 离线登入 */
	private boolean checkUser() {
		boolean bResult = false;
		GetMEMBER_BASIC memdb = new GetMEMBER_BASIC(mContext);
		// Looks the user up by the upper-cased name and the MD5 of the password, the same form the
		// online request sends.
		MEMBER_BASIC mUser = memdb.GetUser_Modle(mEmail.toUpperCase(),
				DigestUtils.md5(mPassword));
		if (mUser == null) {
			new AlertDialog.Builder(this)
			.setTitle(R.string.login_failed)
			.setMessage(R.string.login_net_work)
			.setPositiveButton("确定", null).show();
		} else {
			bResult = true;
			MyContant.CurrentUser=mUser;
			edShared.putString("M_NAME", mUser.getM_NAME());
			edShared.putString("pwd", mPassword);
			edShared.commit();
			SaveLoningLog();
			memdb.Closed();
		}
		return bResult;
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public void SaveLoningLog() {
		// Stores the text 1 when the remember-password box is ticked and 0 otherwise.
		String isLogin="0";
		if(login_rememberpwd.isChecked())
		{
			isLogin="1";
		}
		else{isLogin="0";}

		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		MemberLoginLog _mLog = new GetMemberLoginLog(mContext).GetModel(mEmail
				.toUpperCase());
		// If a log row already exists for this upper-cased name, it is updated by that name;
		// otherwise a new row is added. Both branches build the same record with the current time
		// formatted as yyyy-MM-dd HH:mm:ss.
		if (_mLog == null) {
			MemberLoginLog mLog = new MemberLoginLog();
			mLog.setM_NAME(mEmail.toUpperCase());
			mLog.setPWD(DigestUtils.md5(mPassword));
			mLog.setIsLogin(isLogin);
			mLog.setLastLoginTime(date);

			LogUtils.i("xx","Add---->" + new GetMemberLoginLog(mContext).Add(mLog));

		} else {
			MemberLoginLog mLog = new MemberLoginLog();
			mLog.setM_NAME(mEmail.toUpperCase());
			mLog.setPWD(DigestUtils.md5(mPassword));
			mLog.setIsLogin(isLogin);
			mLog.setLastLoginTime(date);

			LogUtils.i("xx","Update---->" + 
			 new GetMemberLoginLog(mContext).Update(mLog, mEmail.toUpperCase()));
		}
	}

	public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
		WaitDialog mDialog;
		@Override
		protected Boolean doInBackground(Void... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("M_NAME", mEmail.toUpperCase());
			tempMap.put("PWD", DigestUtils.md5(mPassword));

			// 返回一个实体类的json字符串
			sResult = WebServiceUtils.callService("Login", tempMap,
					WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
					WebServiceConfig.VALIDATE_PWD);
			LogUtils.i("xx","登录返回sResult--"+sResult);

			// A reply of 0 or an empty reply counts as rejected credentials, and any other reply
			// counts as success.
			if(sResult.equals("0")||StringUtils.isEmpty(sResult)){
				return false;
			}else{
				return true;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = DialogUtils.showWaitDialog(mContext, "正在登录...");
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// Cleared before anything else so that the next click can start a new attempt.
			mAuthTask = null;
			mDialog.dismiss();
			if (success) {
				// Writes the log row from the inputs captured at click time, before the reply is
				// parsed.
				SaveLoningLog();

				DataJsonToModel dataTomodel = new DataJsonToModel(mContext);
				// The parsed user is published to both the application object and the static
				// MyContant.CurrentUser, the same static field that the offline path sets.
				MEMBER_BASIC base = dataTomodel.SetBasicUser(sResult);
				BaseApplication application = (BaseApplication) getApplicationContext();
				application.setCurrentUser(base);
				MyContant.CurrentUser = base;
				
				edShared.putString("M_NAME", MyContant.CurrentUser.getM_NAME());
				edShared.putString("chuanhao", MyContant.CurrentUser.getchuanhao());
				edShared.putString("spnum", MyContant.CurrentUser.getspnum());
				edShared.putString("username", MyContant.CurrentUser.getUSERNAME());
				edShared.putString("pwd", mPassword);
				edShared.commit();

				setMessage();//消息推送，判断是否开启后台服务

				/* (用户信息插入到数据库) */
				MEMBER_BASIC testUser = new GetMEMBER_BASIC(LoginActivity.this)
				.GetModel(base.getM_NAME());
				// The lookup by name decides between insert and update, and the update is keyed by
				// the user's IGUID instead.
				if (testUser != null) {// 存在本地数据库，更新
					new GetMEMBER_BASIC(mContext).Update(base, String.valueOf(base.getIGUID()));
				} else { // 不存在，则插入新用户
					new GetMEMBER_BASIC(mContext).Add(base);
				}

				// Result code 100 tells the calling screen that the online login succeeded. The
				// offline path instead starts MainActivity and sets no result.
				setResult(100);
				finish();
			} else {
				ToastUtils.showShort(LoginActivity.this.mContext,"登录失败！");
			}


		}

		@Override
		protected void onCancelled() {
			mAuthTask = null;
		}
	}

	private void setMessage() {
		// When no IsPush value is stored yet, this run uses BaseActivity.IsPush while 1 is saved,
		// so push counts as on for later runs.
		if ("".equals(mShared.getString("IsPush", ""))) {
			IsPush = BaseActivity.IsPush;
			edShared.putString("IsPush", "1");
			edShared.commit();
		} else {
			IsPush = mShared.getString("IsPush", "");
		}
		// Only 1 and 0 have an effect, and any other stored value leaves the service as it is. The
		// service is started only if it is not already running and stopped only if it is.
		if ("1".equals(IsPush)) {
			boolean flag = isServiceRunning(LoginActivity.this,
					"com.Elsavan.nnmobilepolice.service.MessageService");
			if(!flag){
				Intent intent1 = new Intent(LoginActivity.this,
						MessageService.class);
				startService(intent1);
			}

		} else if ("0".equals(IsPush)) {
			boolean flag = isServiceRunning(LoginActivity.this,
					"com.Elsavan.nnmobilepolice.service.MessageService");
			if (flag) {
				Intent intent1 = new Intent(LoginActivity.this,
						MessageService.class);
				stopService(intent1);
			}
		}

	}

	/**
	 * 判断服务是否开启
	 * 
	 * @param className
	 *            服务的完整类名
	 * @return 服务正在运行时为 true
	 */
	public boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

}
