/*
 * Builds the "more" settings screen and routes every row click through one listener,
 * TemplateListener, which switches on the clicked view's id. initView shows the logged-in-only
 * table and the logout button only when MyContant.CurrentUser is set. Depending on the row, a
 * click opens another activity (users without a session go to the login screen), starts the update
 * check, copies the app database out to the SD path, or logs out. Logout clears both the
 * application object's user and the static MyContant.CurrentUser, then closes this activity.
 * getNewVersionNumbergaga, handler and CheckVerTask form a separate path: a background task
 * fetches and parses a version XML, reports errors through the handler, and offers an APK download
 * through DownLoadService.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.CheckUpdate;
import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetMemberLoginLog;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.MemberLoginLog;
import com.Elsavan.nnmobilepolice.utils.AppUtils;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.FileUtils;
import com.Elsavan.nnmobilepolice.utils.HttpUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.view.DownLoadService;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MoreActivity extends BaseActivity {
    MemberLoginLog mMemberLoginLog = new MemberLoginLog();
    private TextView tvmenuDcsjk;
    private String databaseName;//数据库名称
    /**
     * Table of rows meant for logged-in users. Its visibility is set once in initView, so it does
     * not follow a login or logout that happens while this activity stays alive.
     */
    private TableLayout relShowLay;

    @Override
    protected int getLayoutId() {
        return R.layout.act_more;
    }

    @Override
    public void initView() {
        super.initView();
        setLogoVisiable(false);
        setTitle(R.string.MENU_More);

        // Read once here. CopySdcardFile uses it as the file name at both the source and the
        // destination, so initView must run before an export.
        databaseName = this.getString(R.string.DATABASE_NAME);
        tvmenuDcsjk = (TextView) this.findViewById(R.id.tv_menu_dcsjk);

        relShowLay = (TableLayout) findViewById(R.id.tab_tableLayout3);
        // MyContant.CurrentUser is the session flag checked throughout this file. Null means
        // nobody is logged in.
        if (MyContant.CurrentUser == null) {
            relShowLay.setVisibility(View.GONE);
        } else {
            relShowLay.setVisibility(View.VISIBLE);
        }

        SetListener();
    }

    /**
     * Every clickable view here shares TemplateListener. Adding an entry means registering it here
     * and also adding a case for its id in that listener's switch.
     */
    private void SetListener() {
        Button logout_buttom = (Button) findViewById(R.id.btn_logout); //退出系统
        // The logout button follows the same rule as relShowLay: it is visible only with a current
        // user, and that is decided once, when the view is built.
        if (MyContant.CurrentUser == null) {
            logout_buttom.setVisibility(android.view.View.GONE);
        } else {
            logout_buttom.setVisibility(android.view.View.VISIBLE);
        }
        logout_buttom.setOnClickListener(TemplateListener);

        TableRow menu_yjfk = (TableRow) findViewById(R.id.trow_yjfk);  //意见反馈
        menu_yjfk.setOnClickListener(TemplateListener);

        TableRow trowBbxx = (TableRow) findViewById(R.id.trow_bbxx); //版本信息
        trowBbxx.setOnClickListener(TemplateListener);

        TableRow trowGy = (TableRow) findViewById(R.id.trow_gy);  //关于
        trowGy.setOnClickListener(TemplateListener);

        TableRow trowZhaq = (TableRow) findViewById(R.id.trow_zhaq);  //账户安全
        trowZhaq.setOnClickListener(TemplateListener);

        TableRow trowXxzl = (TableRow) findViewById(R.id.trow_xxzl);  //信息资料
        trowXxzl.setOnClickListener(TemplateListener);

        TableRow trowDcsjk = (TableRow) findViewById(R.id.trow_dcsjk);  //导出数据库
        trowDcsjk.setOnClickListener(TemplateListener);

        TableRow trowJywp = (TableRow) findViewById(R.id.trow_jywp);  //初始密码
        trowJywp.setOnClickListener(TemplateListener);

        tvmenuDcsjk.setOnClickListener(TemplateListener);

    }


    /**
     * Dispatches on v.getId(). An id with no matching case falls through the switch and does
     * nothing.
     */
    public View.OnClickListener TemplateListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.trow_xxzl:  //信息资料
                    // The profile screen, like the account security screen below, needs a session.
                    // Without one, the login activity opens instead.
                    if (MyContant.CurrentUser == null) {
                        IntentUtils.startActivity(mContext, com.Elsavan.zkcm.activity.LoginActivity.class);
                    } else {
                        IntentUtils.startActivity(MoreActivity.this, UpdateInfoActivity.class);
                    }
                    break;

                case R.id.trow_zhaq:  //账户安全
                    if (MyContant.CurrentUser == null) {
                        IntentUtils.startActivity(mContext, com.Elsavan.zkcm.activity.LoginActivity.class);
                    } else {
                        IntentUtils.startActivity(MoreActivity.this, UpdataPWDActivity.class);
                    }
                    break;

                case R.id.trow_jywp: // 恢复初始密码
                    // This needs both a current user and a non-null user name. The login screen
                    // then gets the display name from getM_NAME as "name" and the password saved
                    // under "pwd" in the "NNMobilePolice" preferences, or an empty string if none
                    // was saved.
                    if (MyContant.CurrentUser != null && MyContant.CurrentUser.getUSERNAME() != null) {
                        SharedPreferences sharedPreferences = getSharedPreferences("NNMobilePolice", MODE_PRIVATE);
                        //获取Intent
                        Intent intent = new Intent(mContext,
                                com.Elsavan.zkcm.activity.LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", MyContant.CurrentUser.getM_NAME());
                        bundle.putString("pwd", sharedPreferences.getString("pwd", ""));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(mContext, "请先登录", Toast.LENGTH_SHORT);
                    }
                    break;

                case R.id.trow_yjfk:  //意见反馈
                    IntentUtils.startActivity(MoreActivity.this, ToFeedBackActivity.class);
                    break;

                case R.id.tv_menu_dcsjk:  //导出数据库
                    // The copy runs on the UI thread. A return of 0 shows the success dialog, and
                    // any other value shows the failure dialog; CopySdcardFile only returns 0 or
                    // -1.
                    int rValue = CopySdcardFile();
                    if (rValue == 0) {
                        DialogUtils.showAlertDialog(mContext, "导出数据库", "导出数据库成功");
                    } else {
                        DialogUtils.showAlertDialog(mContext, "导出数据库", "导出数据库失败");
                    }
                    break;

                case R.id.trow_bbxx: //版本信息
                    // A new CheckUpdate with the argument "1" is built on each click, and
                    // Checked() runs the check. No state is kept in this activity between clicks.
                    CheckUpdate chk = new CheckUpdate(MoreActivity.this,"1");
                    chk.Checked();
                    break;

                case R.id.trow_gy:  //关于
                    IntentUtils.startActivity(MoreActivity.this, ToGyActivity.class);
                    break;

                case R.id.btn_logout:
                    try {
                        if (MyContant.CurrentUser != null) {
                            // Both lookups use the current user's name; the member lookup also
                            // uses the password. Only the login-log entry reaches setLogout, and
                            // the member record is only written to the log. Any exception from
                            // these calls shows the failure toast and leaves the session in place.
                            MEMBER_BASIC mMem = new GetMEMBER_BASIC(MoreActivity.this).GetUser_Modle(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getPWD());
                            LogUtils.i("xx", "mMem--->" + mMem);
                            MemberLoginLog mLog = new GetMemberLoginLog(MoreActivity.this).GetModel(MyContant.CurrentUser.getM_NAME());
                            LogUtils.i("xx", "mLog--->" + mLog);
                            setLogout(mLog);
                        }

                    } catch (Exception e) {
                        Log.e("xx", "logout: " + e.toString());
                        ToastUtils.show(mContext, "退出失败", Toast.LENGTH_SHORT);
                    }

                    break;
            }
        }
    };

    /***
     * 退出系统
     *
     * @param model
     */
    public void setLogout(MemberLoginLog model) {
        // With a log entry, the session is cleared only when LoginOut returns true. With no entry,
        // it is cleared unconditionally. The activity finishes either way, so a false from
        // LoginOut closes the screen with the user still logged in.
        if (model != null) {
            boolean bolTran = new GetMemberLoginLog(this).LoginOut(model.getM_NAME());
            if (bolTran) {
                // The user is held in two places: the application object and the static
                // MyContant.CurrentUser. The login checks in this file and in MoreFwActivity read
                // only MyContant.CurrentUser, so both must be cleared.
                BaseApplication appState = ((BaseApplication) this.getApplicationContext());
                appState.setCurrentUser(null);
                MyContant.CurrentUser = null;
            }
        } else {
            BaseApplication appState = ((BaseApplication) this.getApplicationContext());
            appState.setCurrentUser(null);
            MyContant.CurrentUser = null;
        }
        this.finish();
    }

    /***
     * 数据库导出
     * 从DB_PATH复制文件到sdcard SD_PATH
     *
     * @return 0成功 -1失败
     */
    public int CopySdcardFile() {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {

            int result = 0;//成功
            // Source and destination share databaseName; only the directory differs,
            // CreateDbPath.dbFilePath versus CreateDbPath.sdPath. FileOutputStream overwrites any
            // earlier export at the destination.
            String fromFile = CreateDbPath.dbFilePath + "/" + databaseName;
            String toFile = CreateDbPath.sdPath + "/" + databaseName;

            //创建文件夹
            CreateDbPath.GetSdkPath(CreateDbPath.sdPath);

            // A missing source file or an unwritable destination throws here, and the catch below
            // turns that into -1.
            inputStream = new FileInputStream(fromFile);
            outputStream = new FileOutputStream(toFile);

            // Copies in 1024-byte chunks until read returns -1 at end of stream. For example, a
            // 2500-byte database is written as 1024, then 1024, then 452 bytes.
            byte[] buffer = new byte[1024];
            for (int count; (count = inputStream.read(buffer)) > 0; ) {
                outputStream.write(buffer, 0, count);
            }

            // Closing here means a failed flush or close is reported as -1. The finally block
            // closes both streams again through FileUtils.close, which also covers the exception
            // path; a second close of a closed file stream does nothing.
            inputStream.close();
            outputStream.close();

            return result;
        } catch (Exception ex) {
            Log.e("xx", "CopySdcardFile: " + ex.toString());
            return -1;
        } finally {
            FileUtils.close(inputStream);
            FileUtils.close(outputStream);
        }
    }

    /**
     * Downloads the XML at the zkcm_versionurl resource and collects the text of known tags into a
     * map. It returns null when HttpUtils gives no stream, and it passes network and parse errors
     * to the caller. Because it does network I/O, it is called from CheckVerTask's background
     * thread.
     */
    public HashMap<String, String> getNewVersionNumbergaga() throws IOException, XmlPullParserException {
        InputStream xml = HttpUtils.httpStreamGet(mContext.getString(R.string.zkcm_versionurl));

        // Stays null until the START_DOCUMENT event. The pull parser's first event after setInput
        // is START_DOCUMENT, so the map exists before any START_TAG is handled.
        HashMap<String, String> map = null;
        if (xml != null) {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(xml, "UTF-8");
            //pullParser解析到什么类型，就根据不同类型添加不同处理方法
            int type = pullParser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        // Each recognised tag is stored under a key of the same name. nextText
                        // returns the element's text and leaves the parser on that element's end
                        // tag, so the later name checks in this case do not match again. Unknown
                        // tags are skipped, and a repeated tag overwrites the earlier value.
                        if ("versionCode".equals(pullParser.getName())) {
                            map.put("versionCode", pullParser.nextText());
                        }
                        if ("versionName".equals(pullParser.getName())) {
                            map.put("versionName", pullParser.nextText());
                        }
                        if ("app_name".equals(pullParser.getName())) {
                            map.put("app_name", pullParser.nextText());
                        }
                        if ("packageName".equals(pullParser.getName())) {
                            map.put("packageName", pullParser.nextText());
                        }

                        if ("package".equals(pullParser.getName())) {
                            map.put("package", pullParser.nextText());
                        }
                        if ("verUrl".equals(pullParser.getName())) {
                            map.put("verUrl", pullParser.nextText());
                        }
                        if ("introduction".equals(pullParser.getName())) {
                            map.put("introduction", pullParser.nextText());
                        }

                        if ("isDate".equals(pullParser.getName())) {
                            map.put("isDate", pullParser.nextText());
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        map = new HashMap<String, String>();
                        break;
                }
                // next() also steps past the end tags that nextText left the parser on. The loop
                // ends at END_DOCUMENT.
                type = pullParser.next();
            }
        }

        return map;
    }

    /**
     * Values for Message.what, read by handler below.
     */
    static final int GET_UNDATAINFO_ERROR = 0;
    static final int DOWN_ERROR = 1;
    /**
     * Created with the activity on the UI thread, so it is bound to that thread's looper. Messages
     * sent from CheckVerTask's background thread therefore show their toasts on the UI thread.
     */
    Handler handler = new Handler() {

        // 重写消息处理函数
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(mContext.getApplicationContext(), R.string.service_error, Toast.LENGTH_LONG).show();
                    break;
                case DOWN_ERROR:
                    Toast.makeText(mContext.getApplicationContext(), R.string.version_error, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    /**
     * Set in doInBackground from the map's "verUrl" entry, and read by the download button. It
     * stays "" when no map was parsed, and becomes null when the XML had no verUrl tag.
     */
    private String newVerUrl = "";

    /**
     * Runs getNewVersionNumbergaga off the UI thread, then asks the user on the UI thread whether
     * to download the APK.
     */
    class CheckVerTask extends AsyncTask<Void, Void, HashMap<String, String>> {

        @Override
        protected HashMap<String, String> doInBackground(Void... params) {
            HashMap<String, String> map = null;
            try {
                map = getNewVersionNumbergaga();
                if (map != null) {
                    Log.i("ver", "vercode=" + map.get("versionCode"));
                    Log.i("ver", "当前版本=" + AppUtils.getVersionCode(mContext));

                    newVerUrl = map.get("verUrl");
                }
            } catch (IOException e) {
                // The error goes through handler because a Toast cannot be shown from this
                // background thread. After either catch, map is still null, and that null is what
                // the task returns.
                Message msg = new Message();
                msg.what = GET_UNDATAINFO_ERROR;
                handler.sendMessage(msg);
                Log.i("xx", "e12=" + e.toString());
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                Message msg = new Message();
                msg.what = GET_UNDATAINFO_ERROR;
                handler.sendMessage(msg);
                Log.i("xx", "e13==" + e.toString());
                e.printStackTrace();
            }
            Log.i("xx", "map11111=" + map);
            return map;
        }

        @Override
        protected void onPostExecute(HashMap<String, String> result) {
            super.onPostExecute(result);

            // The dialog is shown for any result, including null. Only the positive button starts
            // the download, and the negative button just dismisses.
            DialogUtils.showAlertDialog(mContext, R.string.dowload_apk_title, R.string.dowload_apk_message, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // DownLoadService.isZkcmApk is set before the service starts, and the service
                    // gets newVerUrl as its "path" extra.
                    DownLoadService.isZkcmApk = true;
                    Intent intent = new Intent(getContext(), DownLoadService.class);
                    intent.putExtra("path", newVerUrl);
                    mContext.startService(intent);
                }
            }, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

    }
}
