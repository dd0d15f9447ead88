/*
 * Runs the startup splash screen: it makes sure two local databases exist by copying bundled raw
 * resources on first launch, restores a remembered login, starts the message service if needed and
 * runs table initialization, then after a delay opens either the guide screen or the main screen.
 * The steps in init run in a fixed order: the database paths and copies come first, because the
 * login lookup and table setup read those databases. PreferencesUtils.PREFERENCE_NAME is a shared
 * static that is set to "NNMobilePolice" for the user fields and then switched to "first_pref"
 * before the first-run flag is read. MyContant.CurrentUser is the static user state that
 * getLoginStatus fills or clears. Navigation goes through delayed handler messages, and onDestroy
 * cancels them.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.appcode.SocketClient;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetMemberLoginLog;
import com.Elsavan.nnmobilepolice.bll.InitTable;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.MemberLoginLog;
import com.Elsavan.nnmobilepolice.service.MessageService;
import com.Elsavan.nnmobilepolice.utils.FileUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.PreferencesUtils;
import com.Elsavan.nnmobilepolice.utils.SDCardUtils;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("HandlerLeak")
public class GoingActivity extends BaseActivity
{
    public boolean is = false;
    protected String isPush = "";
    /**
     * Delay in milliseconds before the splash leaves, used for both the home and guide routes.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;
    /**
     * Preference file name used only when reading the "isFirstIn" flag in initActivity.
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    /**
     * Name of the first database, filled from R.raw.nnpolice when it is missing.
     */
    protected static String DatabaseName = "nnpolice.db";
    /**
     * Both copy methods reuse dir and file, so after init they point at the second database.
     */
    private File dir;
    private File file;
    private static final String FILE_FLODER = "/data/";
    private static final String TEMP_FLODER = "/tmp/";
    private static final String PIC_FLODER = "/pic/";
    private boolean isFirstIn = false;
    /**
     * Receives the delayed GO_HOME or GO_GUIDE message from initActivity on the main thread and
     * opens the matching screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goMain();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_going;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 第一次进入程序，创建指定对象库路径
        CreateDbPath.CreateFile(this);
        // Both path helpers run before the copy steps, because each copy method reads its folder
        // from GetDBPosition.
        CreateDbPath2.CreateFile(this);
        //复制DB
        CopyAndLoadDB();
        CopyAndLoadDB2();

        // The created instance is not stored anywhere.
        new SocketClient(this);
        // From here on, PreferencesUtils calls use this file name until initActivity switches it.
        PreferencesUtils.PREFERENCE_NAME = "NNMobilePolice";

        //调用用户登录
        if (MyContant.CurrentUser == null) {
            // getLoginStatus may set CurrentUser; the four user fields are cached only if it did.
            getLoginStatus();
            if (MyContant.CurrentUser != null) {
                PreferencesUtils.put(mContext, "M_NAME", MyContant.CurrentUser.getM_NAME());
                PreferencesUtils.put(mContext, "chuanhao", MyContant.CurrentUser.getchuanhao());
                PreferencesUtils.put(mContext, "spnum", MyContant.CurrentUser.getspnum());
                PreferencesUtils.put(mContext, "username", MyContant.CurrentUser.getUSERNAME());
            }
        }

        //启动消息服务
        setMessage();

        //初始化表
        initApp();

        //进入界面
        initActivity();
    }

    /*
     * 功能：初始化文件目录
     **************************************************************************/
    private void initFile() {
        String path;
        // Example: with an SD card and package p, TEMP_PATH becomes the SD card path + "/" + p +
        // "/tmp/". Without one, it becomes the root directory path + "/data/" + p + "/tmp/".
        if (SDCardUtils.isSDCardEnable()) {
            path = SDCardUtils.getSDCardPath() + File.separator + getPackageName();
        } else {
            path = SDCardUtils.getRootDirectoryPath() + FILE_FLODER + getPackageName();
        }
        MyContant.TEMP_PATH = path + TEMP_FLODER;
        MyContant.PIC_PATH = path + PIC_FLODER;
        FileUtils.makeDirs(MyContant.TEMP_PATH);
        FileUtils.makeDirs(MyContant.PIC_PATH);
    }

    // 第一次打开应用程序时，把db文件拷贝到指定目录
    private void CopyAndLoadDB() {
        String strPath = CreateDbPath.GetDBPosition(this);
        dir = new File(strPath);
        // mkdir creates only the last folder level, so the parent path must already exist.
        if (dir.exists() == false || dir.isDirectory() == false) {
            dir.mkdir();
        }
        file = new File(dir, DatabaseName);
        // Copies only when the file is missing, so later launches keep the existing database and
        // its data.
        if (file.exists() == false) {
            FileUtils.loadDbFile(R.raw.nnpolice, file, getResources(), getPackageName());
        }
    }

    // 第一次打开应用程序时，把db文件拷贝到指定目录
    private void CopyAndLoadDB2() {
        String strPath = CreateDbPath2.GetDBPosition(this);
        dir = new File(strPath);
        if (dir.exists() == false || dir.isDirectory() == false) {
            dir.mkdir();
        }
        // The second database's file name comes from a string resource, and its content from
        // R.raw.map.
        file = new File(dir, getString(R.string.DATABASE_NAME2));
        if (file.exists() == false) {
            FileUtils.loadDbFile(R.raw.map, file, getResources(), getPackageName());
        }
    }

    private void getLoginStatus() {
        // Looks up the login-log row flagged "1"; null means no remembered login, and CurrentUser
        // is cleared.
        MemberLoginLog mLog = new GetMemberLoginLog(mContext).GetModelByIsLogin("1");
        LogUtils.i("xx", "mLog-->" + mLog);
        if (mLog != null) {
            GetMEMBER_BASIC memDb = new GetMEMBER_BASIC(mContext);
            // Checks the stored name and password against the member table; a null result also
            // clears CurrentUser.
            MEMBER_BASIC mMem = memDb.GetUser_Modle(mLog.getM_NAME(), mLog.getPWD());
            LogUtils.i("xx", "mMem----->" + mMem);
            if (mMem != null) {
                BaseApplication application = (BaseApplication) getApplicationContext();
                application.setCurrentUser(mMem);
                MyContant.CurrentUser = mMem;
                // The pattern gives a 24-hour local timestamp, which is written as the last login
                // time.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = sDateFormat.format(new Date());
                mLog.setIsLogin("1");
                mLog.setLastLoginTime(date);
                // Writes the refreshed log entry back, keyed by member name.
                new GetMemberLoginLog(mContext).Update(mLog, mLog.getM_NAME());
            } else {
                MyContant.CurrentUser = null;
            }
        } else {
            MyContant.CurrentUser = null;
        }
    }

    private void setMessage() {
        // An empty stored value marks the first run. It takes the IsPush value and stores "1", so
        // every later launch reads "1".
        if ("".equals(PreferencesUtils.get(mContext, "IsPush", ""))) {
            isPush = IsPush;
            PreferencesUtils.put(mContext, "IsPush", "1");
        } else {
            isPush = PreferencesUtils.get(mContext, "IsPush", "").toString();
        }
        // The service is matched by its fully qualified class name string, so this must change if
        // MessageService is renamed or moved.
        if (!isServiceRunning(this, "com.Elsavan.nnmobilepolice.service.MessageService")) {
            Intent intent = new Intent(this, MessageService.class);
            startService(intent);
        }
    }

    /**
     * Scans the running services and returns true at the first one whose class name equals
     * className. An empty list gives false.
     */
    public boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on how many entries are returned.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    // APP启动时的初始化
    public void initApp() {
        InitTable initDb = new InitTable(this);
        initDb.FirstStart();
        // The table helper is closed right after FirstStart.
        initDb.close();
    }

    //进入相关代码
    private void initActivity() {
        // Must come before the read below, or "isFirstIn" would be looked up in the
        // "NNMobilePolice" file.
        PreferencesUtils.PREFERENCE_NAME = SHAREDPREFERENCES_NAME;
        // Defaults to true when the key is absent, so a fresh install goes to the guide. This file
        // only reads the flag.
        isFirstIn = (Boolean) PreferencesUtils.get(mContext, "isFirstIn", true);
        //判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
        if (!isFirstIn) {
            //3秒后执行跳转到Main
            handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            // Both branches wait the same 3000 ms; only the target screen differs.
            handler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    private void goGuide() {
        IntentUtils.startActivity(mContext, GuideActivity.class);
        setIntentAnim(0);
        // Finishing removes the splash from the back stack.
        GoingActivity.this.finish();
    }

    private void goMain() {
        IntentUtils.startActivity(mContext, MainActivity.class);
        setIntentAnim(0);
        GoingActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending GO_HOME or GO_GUIDE, so leaving within the delay does not open a screen
        // afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
