/*
 * Downloads an APK from a URL passed in the start intent, shows its progress in an ongoing
 * notification, and opens the package installer when the download finishes. onStartCommand builds
 * the notification and starts a worker thread that streams the response into a file on external
 * storage, redrawing the notification each time the percentage rises. The thread reports its
 * outcome to a Handler on the main thread, which installs the file or shows an error toast and
 * then stops the service. A close button in the notification sends a broadcast, and the inner
 * receiver clears a shared volatile flag that ends the copy loop and skips installation.
 */
package com.Elsavan.zkcm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.utils.FileUtils;
import com.Elsavan.zkcm.utils.SDCardUtils;
import com.Elsavan.zkcm.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadService extends Service {
    /**
     * Message codes posted from the worker thread to the handler; UPDATE_RATE matches no case in
     * the switch, so those messages do nothing, and progress is drawn directly from the worker
     * thread.
     */
    private static final int UPDATE_RATE = 0;// 进度更新
    private static final int UPDATE_SUCCESS = 1;// 完成
    private static final int URL_EXCEPTION = 2;// url异常
    private static final int FILE_EXCEPTION = 3;// 文件存储异常
    private static final int UPDATE_EXCEPTION = 4;// 下载异常
    /**
     * The same id is passed to every notify and cancel call, so each progress update replaces the
     * single notification instead of adding a new one.
     */
    private static final int NOTIF_ID = 0;
    private NotificationManager notificationManager;
    private Notification mNotification;
    private int mRate;
    /**
     * Written on the main thread by CloseReceiver and read on each pass of the worker loop;
     * volatile makes the write visible to that thread without locking.
     */
    private volatile boolean isDownLoad = true;
    CloseReceiver mColse;
    /**
     * Assigned by the worker thread before it posts UPDATE_SUCCESS, and read by the handler when
     * that message arrives.
     */
    private File file;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, the main
     * thread, so handleMessage can show toasts and start activities.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 下载完成
                case UPDATE_SUCCESS:
                    // UPDATE_SUCCESS is also posted when the user pressed close, because that
                    // exits the loop by break; checking isDownLoad keeps a partial file from being
                    // installed.
                    notificationManager.cancel(NOTIF_ID);
                    if (isDownLoad)
                        installApk(file);
                    stopSelf();
                    break;
                case URL_EXCEPTION:
                    ToastUtils.showToast(DownLoadService.this, "url异常！", 0);
                    break;
                case FILE_EXCEPTION:
                    ToastUtils.showToast(DownLoadService.this, "保存路径异常！", 0);
                    break;
                case UPDATE_EXCEPTION:
                    ToastUtils.showToast(DownLoadService.this, "下载异常！", 0);
            }
            // Each of the three error codes both clears the progress notification and stops the
            // service after its toast.
            if (msg.what == URL_EXCEPTION || msg.what == FILE_EXCEPTION || msg.what == UPDATE_EXCEPTION) {
                notificationManager.cancel(NOTIF_ID);
                stopSelf();
            }
        }

    };

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check keeps repeated start commands from registering a second receiver; the
        // filter action must match the one on the PendingIntent built in setNotifivation.
        if (mColse == null) {
            mColse = new CloseReceiver();
            registerReceiver(mColse, new IntentFilter("com.Elsavan.nninterphone.view"));
        }
        // A restarted service can be handed a null intent, which carries no path, so the service
        // stops instead of downloading.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        setNotifivation();
        // Each start command launches a new worker thread, so two starts run two downloads that
        // write to the same file and share one notification.
        downLoadApk(intent.getStringExtra("path"));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Pairs with the single registration in onStartCommand.
        unregisterReceiver(mColse);
    }

    /**
     * 初始化通知
     */
    private void setNotifivation() {
        // Builds a notification whose custom layout starts at 0 of 100 and whose close control
        // sends the broadcast CloseReceiver listens for; an exception here is only logged, so the
        // download can start without a notification.
        try {

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotification = new Notification();
            // 图标, 显示在通知栏上(通知栏: 手机屏幕顶部, 信号量, wifi gps)
            mNotification.icon = R.drawable.ic_launcher;
            mNotification.tickerText = getString(R.string.start_download_zkcm);
            // 通知的下拉列表栏显示的时间
            mNotification.when = System.currentTimeMillis();
            // 当为flags设置FLAG_ONGOING_EVENT时, 通知将始终在前面显示.
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;

            // 构建RemoteViews
            // 自定义下拉通知显示样式 1. 第一个参数: 上下文连接符 2. 第二个参数: 代表自定义的布局
            RemoteViews remote = new RemoteViews(getPackageName(),R.layout.update_notification_zkcm);
            remote.setProgressBar(R.id.pb_update, 100, 0, false);
            remote.setTextViewText(R.id.tv_update_name, getString(R.string.update_now_zkcm));
            // The action must equal the IntentFilter in onStartCommand, or the close button would
            // reach no receiver.
            Intent intent = new Intent("com.Elsavan.nninterphone.view");
            PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            remote.setOnClickPendingIntent(R.id.tv_closse, pIntent);
            mNotification.contentView = remote;

            notificationManager.notify(NOTIF_ID, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the whole transfer off the main thread; path is the URL string from the start intent,
     * and the file and progress are shared through fields.
     */
    protected void downLoadApk(final String path) {
        new Thread() {

            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    // Only the connect step is limited to 5000 ms.
                    conn.setConnectTimeout(5000);
                    is = conn.getInputStream();
                    // 获取到文件的大小
                    long count = conn.getContentLength();
                    int len = 0;
                    // The same SD card location and resource name are used by CloseReceiver to
                    // delete the file.
                    file = new File(SDCardUtils.getSDCardPath(), getString(R.string.serverapk_value_zkcm));
                    fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int total = 0;
                    // 记录比率
                    int cache = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // When the server sends no length, getContentLength returns -1, mRate
                        // comes out negative and never exceeds cache, so progress is never drawn.
                        // Otherwise, for example, total 51200 of count 1024000 gives 51200 * 100 /
                        // 1024000 = 5; the 100L keeps the product in long, since total * 100 in
                        // int would overflow past about 21 MB.
                        if (total != 0) {
                            // 实时更新通知的状态
                            mRate = (int) (total * 100L / count);
                            // Redraws only when the whole percentage rises, so the notification is
                            // updated at most about 100 times however many 1024-byte chunks
                            // arrive.
                            if (mRate > cache) {
                                cache = mRate;
                                Message msg = new Message();
                                msg.obj = total;
                                msg.what = UPDATE_RATE;
                                handler.sendMessage(msg);
                                RemoteViews contentView = mNotification.contentView;
                                contentView.setTextViewText(R.id.tv_update, mRate + "%");

                                contentView.setProgressBar(R.id.pb_update, 100, mRate, false);
                                notificationManager.notify(NOTIF_ID, mNotification);
                            }
                        }
                        // Checked after each chunk is written, so a close press stops the download
                        // within one buffer read.
                        if (!isDownLoad)
                            break;
                    }
                    // Posted before the streams close, so the handler can try to install a file
                    // whose last bytes have not yet been flushed by close.
                    handler.sendEmptyMessage(UPDATE_SUCCESS);
                    // 关闭IO流
                    fos.close();
                    // The finally block closes fos and is again, covering the exception paths
                    // where these lines never run.
                    bis.close();
                    is.close();
                } catch (MalformedURLException e) {
                    // MalformedURLException and FileNotFoundException both extend IOException, so
                    // they must be caught before it to get their own message codes.
                    handler.sendEmptyMessage(URL_EXCEPTION);
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    // HttpURLConnection also raises FileNotFoundException from getInputStream for
                    // a 404 response, so a missing file on the server shows the save-path toast
                    // too.
                    handler.sendEmptyMessage(FILE_EXCEPTION);
                    e.printStackTrace();
                } catch (IOException e) {
                    handler.sendEmptyMessage(UPDATE_EXCEPTION);
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }

    /*
     * 安装应用
     */
    protected void installApk(File file) {
        // ACTION_VIEW with the APK MIME type opens the installer; FLAG_ACTIVITY_NEW_TASK is
        // required because a Service has no activity task to start into. Any failure is only
        // logged.
        try {
            Intent intent = new Intent();
            // 执行动作
            intent.setAction(Intent.ACTION_VIEW);
            // 执行的数据类型
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 为了通知栏自定义布局的点击事件需要注册接收器
    class CloseReceiver extends BroadcastReceiver {

        /**
         * Runs on the main thread when the notification's close control is tapped; it can run
         * while the worker is mid-chunk, so the loop stops only at its next isDownLoad check.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Removes the notification, clears the flag the worker loop polls, then deletes the
            // file at the SD card path joined directly to the resource name.
            notificationManager.cancel(NOTIF_ID);
            isDownLoad = false;
            FileUtils.deleteFile(SDCardUtils.getSDCardPath() + getString(R.string.serverapk_value_zkcm));
        }

    }

}
