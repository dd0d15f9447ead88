/*
 * Replaces the process-wide uncaught-exception handler with a singleton that writes a crash report
 * to external storage, shows a toast and exits the app. init must be called with a Context before
 * any crash, because handleException returns false while mContext is null. On a crash,
 * uncaughtException calls handleException, which calls saveToSDCard. saveToSDCard names the file
 * from the current time and calls dumpPhoneInfo to write app and device details ahead of the stack
 * trace. If saving fails and a previous handler exists, the crash is passed to it; otherwise the
 * app waits briefly and is closed through AppManager.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.utils.FileUtils;
import com.Elsavan.nnmobilepolice.utils.SDCardUtils;
import com.Elsavan.nnmobilepolice.utils.TimeUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	/** 程序崩溃文件的文件夹 */
	private static final String FOLDER_NAME = "CrashException";
	/** 程序崩溃文件名 */
	private static final String FILE_PREFIX = "crash-";
	/** 程序崩溃文件后缀 */
	private static final String FILE_EXIENSION = ".log";

	/** 程序闪退时sleep的时间 */
	private static final int SLEEP_TIME = 1500;

	/**
	 * Lazily created by getInstance and shared by every caller.
	 */
	private static AppException instance;

	/** 系统默认的异常处理器 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	/** Context对象 */
	private Context mContext;
	
	private String time;
	
	private AppException() {
	}

	/**
	 * 初始化应用程序异常拦截器
	 * 
	 * @return AppException对象
	 */
	public static AppException getInstance() {
		if (instance == null) {
			synchronized (AppException.class) {
				// A thread that waited on the lock checks again here, so it does not replace an
				// instance that another thread created while it waited.
				if (instance == null) {
					instance = new AppException();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;
		// The previous handler is kept so that crashes whose report cannot be saved still reach
		// it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The else branch also runs when saving failed and no previous handler exists; in that
		// case the app exits with no toast.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The 1500 ms pause gives the toast thread time to display its message before
				// AppExit runs.
				Thread.sleep(SLEEP_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			AppManager.getAppManager().AppExit();
		}
	}

	/**
	 * 对程序中的异常进行处理
	 * 
	 * @param ex
	 * @return 异常文件未能保存时返回false, 否则true
	 */
	private boolean handleException(final Throwable ex) {
		if (ex == null || mContext == null) {
			return false;
		}

		boolean success = true;
		try {// 处理异常
			success = saveToSDCard(ex);
		} catch (Exception e) {
			success = false;
		} finally {
			// The toast is shown only when the report file was written.
			if (success) {
				final Context context = AppManager.getAppManager()
						.currentActivity();
				// The toast runs on a new thread with its own Looper, because the crashing thread
				// cannot be relied on to process messages; Looper.loop keeps that thread alive
				// while the toast is showing.
				new Thread(new Runnable() {
					public void run() {
						Looper.prepare();
						ToastUtils.showToast(context, R.string.app_error_message,
								Toast.LENGTH_LONG);
						Looper.loop();
					}
				}).start();
			}
		}

		return success;
	}

	/**
	 * 把错误信息另存为记事本文件
	 * 
	 * @param ex
	 *            异常
	 * @return boolean 异常文件另存为成功返回true, 否则false
	 * @throws Exception
	 */
	private boolean saveToSDCard(Throwable ex) throws Exception {
		time = TimeUtils.getCurrentTimeInString();
		String fileName = FILE_PREFIX + time + FILE_EXIENSION;
		// Without mounted external storage nothing is written and false is returned, which makes
		// uncaughtException delegate to the previous handler.
		if (SDCardUtils.isSDCardEnable()) {
			String filePath = SDCardUtils.getSDCardPath() + FOLDER_NAME + File.separator + fileName;
			FileUtils.makeDirs(filePath);
			File file = new File(filePath);
			// With append set to false, a report whose timestamped name already exists is
			// overwritten.
			PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file, false)));
			dumpPhoneInfo(printWriter);
			printWriter.println("------开始打印异常信息------");
			ex.printStackTrace(printWriter);
			printWriter.println("------结束打印异常信息------");
			printWriter.close();
			return true;
		}
		return false;
	}

	/**
	 * 获取应用程序信息及手机硬件信息
	 * 
	 * @param pw
	 * @throws PackageManager.NameNotFoundException
	 */
	private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
		PackageManager pm = mContext.getPackageManager();
		// A NameNotFoundException thrown here propagates out of saveToSDCard and is counted as a
		// failed save in handleException.
		PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),PackageManager.GET_ACTIVITIES);
		pw.print("App Name: "); pw.println(mContext.getResources().getString(R.string.app_name));
		// time was set by saveToSDCard just before this call, so the printed crash time matches
		// the file name.
		pw.print("CrashTime: "); pw.println(time);
		pw.print("App Version: "); pw.print(pi.versionName); pw.print('_'); pw.println(pi.versionCode);

		// Android版本号
		pw.print("OS Version: "); pw.print(Build.VERSION.RELEASE); pw.print("_"); pw.println(Build.VERSION.SDK_INT);

		// 手机制造商
		pw.print("Vendor: "); pw.println(Build.MANUFACTURER);

		// 手机型号
		pw.print("Model: "); pw.println(Build.MODEL);

		// Java 处理器平台
		pw.print("CPU ABI: "); pw.println(Build.CPU_ABI);
	}
	
}
