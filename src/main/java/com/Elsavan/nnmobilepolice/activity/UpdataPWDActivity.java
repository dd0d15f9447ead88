/*
 * Lets the signed-in user change their password. attemptUpDatePWD checks the three inputs against
 * fixed rules and against the MD5 stored on MyContant.CurrentUser, then starts UserUpDatePWDTask,
 * which sends the new password's MD5 to the UpdatePWD web service. On success the new value is
 * written back to CurrentUser, the NNMobilePolice preferences and the login log (plus the member
 * table when a log row exists), and the screen closes. mAuthTask is non-null only while a request
 * runs, which blocks a second submission.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetMemberLoginLog;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.MemberLoginLog;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.DigestUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class UpdataPWDActivity extends BaseActivity {

    // UI references.
    private EditText etOldpwd;

    private EditText etNewpwd;

    private EditText etNewpwdTwice;

    // 返回值
    private String sResult;

    /**
     * oldpwd, newpwd and newpwdTwice capture the inputs at submit time; the task and onPostExecute
     * read newpwd from here, not from the edit box.
     */
    private String oldpwd;

    private String newpwd;

    private String newpwdTwice;

    private UserUpDatePWDTask mAuthTask = null;

    // 等待框
    private WaitDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_pwd;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setLogoVisiable(false);
        setTitle(R.string.title_activity_account);

        etOldpwd = (EditText) findViewById(R.id.et_updatepwd_edit_oldpwd);
        etNewpwd = (EditText) findViewById(R.id.et_updatepwd_edit_newpwd);
        etNewpwdTwice = (EditText) findViewById(R.id.et_updatepwd_edit_newpwd1);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // 确定提交
        findViewById(R.id.btn_updatepwd_qdtj).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                attemptUpDatePWD();
            }
        });
    }

    /**
     * 校验输入的旧密码和新密码，通过后提交修改密码请求。
     */
    public void attemptUpDatePWD() {
        // A request is already running, so the tap is ignored until onPostExecute or onCancelled
        // clears mAuthTask.
        if (mAuthTask != null) {
            return;
        }

        // Reset errors.
        etOldpwd.setError(null);
        etNewpwd.setError(null);
        etNewpwdTwice.setError(null);

        // Store values at the time of the attempt.
        oldpwd = etOldpwd.getText().toString();
        newpwd = etNewpwd.getText().toString();
        newpwdTwice = etNewpwdTwice.getText().toString();

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(oldpwd)) {
            ToastUtils.show(mContext, R.string.pwd_old_null, Toast.LENGTH_SHORT);
        } else if (!DigestUtils.md5(oldpwd).toUpperCase().equals(MyContant.CurrentUser.getPWD().toUpperCase())) {
            // The checks run in this order and stop at the first failure, each with its own toast.
            // The old password is checked by hashing it with MD5 and comparing it upper-cased with
            // the stored PWD upper-cased, so hex letter case does not matter.
            ToastUtils.show(mContext, R.string.pwd_old_wrong, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(newpwd)) {
            ToastUtils.show(mContext, R.string.pwd_new_null, Toast.LENGTH_SHORT);
        } else if (oldpwd.equals(newpwd)) {
            // A new password equal to the old one is refused before its length is checked.
            ToastUtils.show(mContext, R.string.pwd_new_old, Toast.LENGTH_SHORT);
        } else if (newpwd.length() < 4 || newpwd.length() > 10) {
            // The length must be 4 to 10 characters inclusive: "abc" is refused, "abcd" and
            // "abcdefghij" pass, and 11 characters are refused.
            ToastUtils.show(mContext, R.string.pwd_length_wrong, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(newpwdTwice)) {
            ToastUtils.show(mContext, R.string.pwd_twice_null, Toast.LENGTH_SHORT);
        } else if (!newpwd.equals(newpwdTwice)) {
            // Reached only when both new-password fields are non-empty but differ.
            ToastUtils.show(mContext, R.string.pwd_new_wrong, Toast.LENGTH_SHORT);
        } else {
            // 提示更新
            mDialog = DialogUtils.showWaitDialog(mContext, R.string.data_submiting);
            // 没有错误，提交数据
            mAuthTask = new UserUpDatePWDTask();
            mAuthTask.execute((Void) null);
        }

    }

    /**
     * 修改密码的异步任务。
     */
    public class UserUpDatePWDTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Waits two seconds before the request; an interrupt ends the task as a failure
                // without calling the service.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return false;
            }

            Map<String, Object> tempMap = new HashMap<String, Object>();
            tempMap.put("iguid", MyContant.CurrentUser.getIGUID());
            tempMap.put("pwd", DigestUtils.md5(newpwd));
            // Only the reply "0" counts as failure; any other reply text is treated as success.
            sResult = WebServiceUtils.callService("UpdatePWD", tempMap, WebServiceConfig.WEB_SITE
                    + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
                    WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);

            // 成功为true 失败为false
            return sResult.equals("0") ? false : true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mAuthTask = null;
            mDialog.dismiss();

            // On failure mAuthTask is already null, so the user can correct the input and submit
            // again.
            if (success) {
                GetMemberLoginLog logDb = new GetMemberLoginLog(mContext);
                // 提示修改成功
                ToastUtils.show(mContext, R.string.update_pwd_succeed_message, Toast.LENGTH_LONG);

                // The same MD5 is stored upper-cased on CurrentUser, matching the comparison in
                // attemptUpDatePWD, while the login log gets it as DigestUtils returns it.
                String newpwdMd5 = DigestUtils.md5(newpwd);
                MyContant.CurrentUser.setPWD(newpwdMd5.toUpperCase());
                // The preferences hold the user name and the new password as typed, not its hash.
                getSharedPreferences("NNMobilePolice", MODE_MULTI_PROCESS).edit()
                        .putString("M_NAME", MyContant.CurrentUser.getM_NAME()).putString("pwd", newpwd).commit();

                MemberLoginLog mLog = logDb.GetModel(MyContant.CurrentUser.getM_NAME());
                // The member table is updated only when a login log row exists for this user name;
                // the log database is closed in either case.
                if (mLog != null) {
                    mLog.setPWD(newpwdMd5);
                    logDb.Update(mLog, MyContant.CurrentUser.getM_NAME());

                    GetMEMBER_BASIC dbUtil = new GetMEMBER_BASIC(mContext);
                    dbUtil.Update(MyContant.CurrentUser, MyContant.CurrentUser.getIGUID() + "");
                }
                logDb.Closed();
                UpdataPWDActivity.this.finish();
            } else {
                // 提示修改失败
                DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed, R.string.update_pwd_failed_message);

            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task also clears mAuthTask and dismisses the dialog, so a new attempt is
            // possible.
            mAuthTask = null;
            mDialog.dismiss();
        }
    }

}
