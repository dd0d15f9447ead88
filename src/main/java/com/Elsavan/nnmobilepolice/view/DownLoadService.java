/*
 * Downloads an APK from the URL in the start intent's "path" extra on a background thread, writes
 * it to a file under CreateDbPath.sdPath, and shows percentage progress in an ongoing custom
 * notification. The worker thread reports progress, completion and failure to the main-thread
 * handler as message codes. The handler cancels the notification, opens the package installer on
 * success and stops the service. A receiver for the broadcast sent by the notification's close
 * button cancels the notification and clears isDownLoad, which ends the copy loop and skips the
 * install.
 */
package com.Elsavan.nnmobilepolice.view;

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

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.utils.FileUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 软件升级下载Service
 */
public class DownLoadService extends Service {
	/**
	 * Latest whole download percentage (0–100), written by the worker thread and pushed into the
	 * notification views.
	 */
	private int mRate;
	private NotificationManager notificationManager;
	private Notification mNotification;
	private static final int NOTIF_ID = 0;
	private static final int UPDATE_RATE = 0;
	private static final int UPDATE_SUCCESS = 1;
	private static final int URL_EXCEPTION = 2;
	private static final int FILE_EXCEPTION = 3;
	private static final int UPDATE_EXCEPTION = 4;
	/**
	 * Volatile because the receiver writes it on the main thread while the download thread reads
	 * it after each chunk; nothing here sets it back to true.
	 */
	private volatile boolean isDownLoad = true;
	/**
	 * When true, the download is saved as "ZKCMPhone.apk" instead of the name from the
	 * serverapk_value string.
	 */
	public static boolean isZkcmApk;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null check registers the close receiver once per service instance, so repeated start
		// commands do not add duplicates; onDestroy unregisters it.
		if (mColse == null) {
			mColse = new CloseReceiver();
			registerReceiver(mColse, new IntentFilter("com.Elsavan.nnmobilepolice.view"));
		}
		// A null intent carries no path, so the service stops without starting a download.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		setNotifivation();
		// Every start command with an intent starts a new download thread, and all of them share
		// mRate, file and the one notification.
		downLoadApk(intent.getStringExtra("path"));
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mColse);
	}

	private void setNotifivation() {
		try {
			// 1,获取notificationManager服务
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// 2，实例化一个通知Notification,指定大小，文字，图标
			mNotification = new Notification();
			mNotification.icon = R.drawable.ic_launcher;
			mNotification.tickerText = getString(R.string.start_download);
			mNotification.when = System.currentTimeMillis();
			mNotification.flags = Notification.FLAG_ONGOING_EVENT;
			// 3，实例化一个RemoteViews 通知显示的View
			RemoteViews remote = new RemoteViews(getPackageName(), R.layout.update_notification);
			// 4，设置通知中的默认显示
			remote.setTextViewText(R.id.tv_update_name, getString(R.string.update_now));
			// 5，设置点击事件监听
			Intent intent = new Intent("com.Elsavan.nnmobilepolice.view");
			// The broadcast goes to the action CloseReceiver listens for; FLAG_UPDATE_CURRENT with
			// request code NOTIF_ID reuses the same pending intent on each call.
			PendingIntent pIntent = PendingIntent.getBroadcast(this, NOTIF_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			remote.setOnClickPendingIntent(R.id.tv_closse, pIntent);
			mNotification.contentView = remote;
			notificationManager.notify(NOTIF_ID, mNotification);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void downLoadApk(final String path) {
		new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL url = new URL(path);
					conn = (HttpURLConnection) url.openConnection();
					// Only the connect step has a timeout (5000 ms); reads can block without
					// limit.
					conn.setConnectTimeout(5000);
					is = conn.getInputStream();
					// getContentLength returns -1 when the server sends no length, and then the
					// count > 0 check below skips all progress updates.
					long count = conn.getContentLength();
					file = new File(CreateDbPath.sdPath, getString(R.string.serverapk_value));
					if (isZkcmApk) {
						file = new File(CreateDbPath.sdPath, "ZKCMPhone.apk");
					} else {
						file = new File(CreateDbPath.sdPath, getString(R.string.serverapk_value));
					}
					fos = new FileOutputStream(file);
					BufferedInputStream bis = new BufferedInputStream(is);
					byte[] buffer = new byte[1024];
					int len;
					int total = 0;
					int outRate = 0;
					while ((len = bis.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						total += len;
						if (count > 0) {
							// The 100L makes the product a long, so large files cannot overflow
							// int; e.g. total 51200 of count 204800 gives 5120000 / 204800 = 25%.
							mRate = (int) (total * 100L / count);
							// The notification is only rebuilt when the whole percentage rises, so
							// there are at most about 100 updates instead of one per 1 KB chunk.
							if (mRate > outRate) {
								outRate = mRate;
								handler.sendEmptyMessage(UPDATE_RATE);
								RemoteViews contentView = mNotification.contentView;
								contentView.setTextViewText(R.id.tv_update, mRate + "%");
								contentView.setProgressBar(R.id.pb_update, 100, mRate, false);
								notificationManager.notify(NOTIF_ID, mNotification);
							}
						}
						// A close request takes effect after the current chunk has been written,
						// leaving a partial file.
						if (!isDownLoad) {
							break;
						}
					}
					// UPDATE_SUCCESS is also sent after a cancelled break; the handler checks
					// isDownLoad to decide whether to install.
					handler.sendEmptyMessage(UPDATE_SUCCESS);
					fos.close();
					bis.close();
					is.close();
				} catch (MalformedURLException e) {
					handler.sendEmptyMessage(URL_EXCEPTION);
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					handler.sendEmptyMessage(FILE_EXCEPTION);
					e.printStackTrace();
				} catch (IOException e) {
					handler.sendEmptyMessage(UPDATE_EXCEPTION);
					e.printStackTrace();
				} finally {
					FileUtils.close(fos);
					FileUtils.close(is);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	private File file;
	CloseReceiver mColse;

	/**
	 * Created without a Looper argument on the thread that builds the service, so handleMessage
	 * runs on the main thread, where the toast and startActivity belong.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_SUCCESS:
				notificationManager.cancel(NOTIF_ID);
				if (isDownLoad) {
					installApk(file);
				}
				stopSelf();
				break;
			case URL_EXCEPTION:
			case FILE_EXCEPTION:
			case UPDATE_EXCEPTION:
				notificationManager.cancel(NOTIF_ID);
				ToastUtils.showShort(DownLoadService.this, "下载异常！");
				stopSelf();
				break;
			}
		}
	};

	class CloseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only stops the download; the worker still sends UPDATE_SUCCESS, and the handler then
			// stops the service without installing.
			notificationManager.cancel(NOTIF_ID);
			isDownLoad = false;
		}
	}

	protected void installApk(File file) {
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
}
