/*
 * Installs itself as the process-wide handler for uncaught exceptions, writes a crash report to
 * external storage and then ends the process. init must run first, because it stores the Context
 * and the previous default handler. On a crash, handleException writes the report through
 * saveToSDCard and dumpPhoneInfo, and if that works it shows a toast on a helper thread;
 * uncaughtException then waits a second and kills the process. If nothing could be written, the
 * crash goes to the previous handler when there was one, and otherwise the process is still
 * killed.
 */
package com.Elsavan.zkcm.appcode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.utils.FileUtils;
import com.Elsavan.zkcm.utils.SDCardUtils;
import com.Elsavan.zkcm.utils.TimeUtils;
import com.Elsavan.zkcm.utils.ToastUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	/**崩溃日志保存的文本格式*/
	private static final String FILE_EXIENSION = ".log"; 
	
	/**崩溃日志保存的文件名称前缀*/
	private static final String FILE_PREFIX = "crash-";
	
	/**设置睡眠时间*/
	private static final int SLEEP_TIME = 1000;
	
	/***缓存异常信息的集合*/
	private Map<String,String> infoList = new HashMap<String, String>();
	
	/**当前的Activity */
	private Context mContext;
	
	/***系统默认UncaughtException处理类*/
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	
	/**崩溃日志保存的文件夹名称*/
	private static final String FOLDER_NAME = "CrashException";
	
	/**AppException实例对象*/
	private static AppException instance;
	
	/**单例模式*/
	private AppException () {}
	
	/**获得AppException实例对象*/
	public static AppException getInstance(){
		// Lazily creates the single instance; the second null check inside the lock stops two
		// threads that both saw null from each creating one.
		if(instance == null){
			synchronized (AppException.class) {
				if(instance == null){
					instance = new AppException ();
				}
			}
		}
		return instance;
	}
	
	/**初始化：将其设置为该程序后默认的异常处理器*/
	public void init(Context  c){
		mContext = c;
		// The previous handler is kept before this one replaces it, so crashes this class cannot
		// record can still be passed on.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// Handled crashes, and unhandled ones when no previous handler exists, both reach the kill
		// branch.
		if (!handleException(e)  &&  mDefaultHandler != null){
			mDefaultHandler.uncaughtException(t,e);// 调用系统默认的异常处理器处理
		}else{
			try {
				// Gives the toast thread about a second to run before the process is killed.
				Thread.sleep(SLEEP_TIME);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
		
	}
	
	/**自定义异常处理*/
	private boolean handleException(Throwable ex){
		
		// Without init there is no Context for resources and package info, so the crash is
		// reported as unhandled.
		if(ex == null||mContext == null)
			return false;
		
		boolean isSuccess = true;		//保存文件是否成功
		
		try {
			isSuccess = saveToSDCard(ex);
		} catch (Exception e) {
			//无相对应权限
			isSuccess = false;
		}finally{
			if(isSuccess ){
				final Context context = AppManager.getAppManager().currentActivity();
				// Toast needs a Looper on the calling thread, so a fresh thread prepares one and
				// loops to show the message while the crashing thread sleeps.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						ToastUtils.showToast(context, R.string.app_error_message_zkcm, Toast.LENGTH_LONG);
						Looper.loop();
					}
				}).start();
			}else{
				// Reached when no SD card is available or saving the report failed.
				return false;
			}
			
		}
		return isSuccess;
	}
	
	/**将错误日志保存到sdcard**/
	private boolean saveToSDCard(Throwable ex) throws Exception {
		boolean isSuccess = false;
		
		//生成文件名以及获取当前时间
		String time = TimeUtils.getCurrentTimeInString ();
		// For example, a time string T gives the file name crash-T.log.
		String fileName = FILE_PREFIX + time + FILE_EXIENSION;
		
		if(SDCardUtils.isSDCardEnable()){
			String path = SDCardUtils.getSDCardPath() + FOLDER_NAME + java.io.File.separator;
			String filePath = path + fileName;
			FileUtils.makeDirs(filePath);
			
			File file = new File(filePath);
			
			// Opening with append false replaces any earlier report that has the same name.
			PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(file,false)));
			pWriter.println(mContext.getResources().getString(R.string.app_name_zkcm) + "应用异常时间--" + time);
			dumpPhoneInfo(pWriter);
			pWriter.println("------开始打印异常信息------");
			
			//将异常信息打印出来
			ex.printStackTrace(pWriter);
			pWriter.println("------结束打印异常信息------");
			pWriter.close();
			
			//标记保存文件成功
			isSuccess = true;
			
		}
		return isSuccess;
	}
	
	/**获得app安装包信息以及手机硬件信息*/
	private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
		PackageManager pm = mContext.getPackageManager();
		// A NameNotFoundException goes up to handleException, which counts it as a failed save.
		PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
		
		pw.print("App Version: "); 
        pw.print(pi.versionName); 
        pw.print("_"); 
        pw.println(pi.versionCode); 
 
        
        // Android版本号 
        pw.print("OS Version: "); 
        pw.print(Build.VERSION.RELEASE); 
        pw.print("_"); 
        pw.println(Build .VERSION.SDK_INT); 
 
        // 手机制造商 
        pw.print("Vendor: "); 
        pw.println(Build.MANUFACTURER); 
 
        // 手机型号 
        pw.print("Model: "); 
        pw.println(Build.MODEL); 
 
        // CPU架构 
        pw.print("CPU ABI: "); 
        pw.println(Build.CPU_ABI); 
	}
	
}
