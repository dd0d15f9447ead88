/*
 * Fetches one record's details from the GetAdviceInfoDetail web service and fills eight read-only
 * text fields with them. initView reads the "IGUID" and "code" extras into static fields and binds
 * the views. initData either starts QzzxInfoAsyncTask or, when offline, shows a no-network panel
 * whose image opens network settings. The task shows a wait dialog, calls the service off the main
 * thread and, on the main thread, hands a non-empty result to the handler as message 2. The
 * handler parses the JSON and writes it into the views bound in initView.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求助咨询详细信息Activity
 */
public class QzzxInfoActivity extends BaseActivity {

    /**
     * Static, so one value is shared by all instances of this activity. Each initView overwrites
     * it with the launching Intent's extra, and doInBackground sends it as "iguid".
     */
    private static String IGUID = "";
    /**
     * Filled from the "code" extra in initView and sent to the service as "recordno".
     */
    private static String CODE = "";

    private TextView tvLx;//类型
    private TextView tvFkjg;//反馈结果
    private TextView tvMailtitle;//来信标题
    private TextView tvMailinfo;//来信信息
    private TextView tvRecovecontent;//回复内容
    private TextView tvAuditor;//审核人
    private TextView tvZxsj;//咨询时间
    private TextView tvFksj;//反馈时间

    /**
     * Shown in the task's constructor and dismissed in onPostExecute.
     */
    private WaitDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_qzzxinfo;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setLogoVisiable(false);
        setTitle(R.string.title_qzzx);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null then goes into the
        // request map.
        IGUID = intent.getStringExtra("IGUID");
        CODE = intent.getStringExtra("code");

        tvLx = (TextView) findViewById(R.id.tv_qzzx_lx);
        tvFkjg = (TextView) findViewById(R.id.tv_qzzx_fkjg);
        tvMailtitle = (TextView) findViewById(R.id.tv_qzzx_mailtitle);
        tvMailinfo = (TextView) findViewById(R.id.tv_qzzx_mailinfo);
        tvRecovecontent = (TextView) findViewById(R.id.tv_qzzx_recovecontent);
        tvAuditor = (TextView) findViewById(R.id.tv_qzzx_auditor);
        tvZxsj = (TextView) findViewById(R.id.tv_qzzx_zxsj);
        tvFksj = (TextView) findViewById(R.id.tv_qzzx_fksj);
    }

    @Override
    public void initData() {
        super.initData();
        // Offline, no request is made: the table is hidden and the network panel shown instead.
        if (NetUtils.isConnected(mContext)) {
            new QzzxInfoAsyncTask().execute();
        } else {
            findViewById(R.id.rel_network).setVisibility(View.VISIBLE);
            findViewById(R.id.tl_tableLayout).setVisibility(View.GONE);
            ImageView ivNoCLine = (ImageView) findViewById(R.id.iv_noCLine);
            ivNoCLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetUtils.openSetting(mContext);
                }
            });
        }
    }

    // 实现异步 3个参数，第一个：doInbackground 传入的参数类型，第二个：
    // onProgressUpdate
    // 显示进度执行的参数类型， 第三个：onPostExecute 返回的参数类型
    class QzzxInfoAsyncTask extends AsyncTask<Object, Object, String> {
        /**
         * Runs when initData creates the task, before execute, so the wait dialog is visible for
         * the whole background call.
         */
        public QzzxInfoAsyncTask() {
            mDialog = DialogUtils.showWaitDialog(mContext,
                    R.string.data_loading);
        }

        /**
         * Builds the request from the two static identifiers and returns the service's raw string
         * unparsed; parsing happens later on the main thread in the handler.
         */
        protected String doInBackground(Object... params) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("iguid", IGUID);
            map.put("recordno", CODE);
            LogUtils.i("xx", "IGUID===" + IGUID);
            LogUtils.i("xx", "recordno===" + CODE);
            String Result = WebServiceUtils.callService(
                    "GetAdviceInfoDetail", map,
                    WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
                    WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
                    WebServiceConfig.VALIDATE_PWD);
            LogUtils.i("xx", "求助咨询详情result=" + Result);
            return Result;

        }

        // 返回值
        protected void onPostExecute(String result) {
            // The dialog is dismissed whatever came back. When StringUtils reports the result
            // empty, no message is sent and the views keep their layout text.
            DialogUtils.dissmissWaitDialog(mDialog);
            super.onPostExecute(result);
            if (!StringUtils.isEmpty(result)) {
                // what = 2 is the only code handleMessage acts on.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code falls through and does nothing.
            switch (msg.what) {
                case 2:
                    String result = (String) msg.obj;
                    // GetAdviceInfoDetail
                    String[] strs = getResources().getStringArray(
                            R.array.select_open);
                    try {
                        JSONObject object = new JSONObject(result);
                        // The JSONObject constructor either returns an object or throws, so the
                        // null check always passes.
                        if (object != null) {
                            // Auditor, RevertContent and UpdateTime may be JSON null and then show
                            // as "". The other five keys use get directly, which throws
                            // JSONException when a key is absent, and that skips every setText
                            // below.
                            String Auditor = object.get("Auditor") == JSONObject.NULL
                                    ? "" : (String) object.get("Auditor");
                            String title = (String) object.get("Title");
                            String RevertContent = object.get("RevertContent") == JSONObject.NULL
                                    ? "" : (String) object.get("RevertContent");
                            String IsPub = (String) object.get("IsPub");
                            String TypeName = (String) object.get("TypeName");
                            String Content = (String) object.get("Content");
                            String InputTime = (String) object.get("InputTime");
                            String UpdateTime = object.get("UpdateTime") == JSONObject.NULL
                                    ? "" : (String) object.get("UpdateTime");

                            String openSub = "";
                            // IsPub "1" or "True" picks strs[0]. Any other non-empty value, such
                            // as "0" or "False", picks strs[1]. An empty value leaves the label
                            // "".
                            if (!StringUtils.isEmpty(IsPub)) {
                                openSub = (IsPub.equals("1") ||
                                        IsPub.equals("True")) ?
                                        strs[0] : strs[1];
                            }

                            tvLx.setText(TypeName);
                            tvFkjg.setText(openSub);
                            // Title and content turn each "<br/>" into a newline so the TextView
                            // shows the line breaks.
                            tvMailtitle.setText(title.replace("<br/>", "\n"));
                            tvMailinfo.setText(Content.replace("<br/>", "\n"));
                            tvRecovecontent.setText(RevertContent);
                            tvAuditor.setText(Auditor);
                            tvFksj.setText(UpdateTime);
                            tvZxsj.setText(InputTime);
                        }
                    } catch (JSONException e) {
                        // On a parse error the stack trace is printed and none of the views are
                        // updated.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
