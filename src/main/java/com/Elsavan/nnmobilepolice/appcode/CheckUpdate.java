/*
 * Checks a server for a newer app version and offers to download it. Checked starts
 * TestBackground, whose background step calls getServerVer to parse one JSON line from the
 * versionurl resource into the mNewVer fields. Its onPostExecute runs on the UI thread and
 * compares mNewVerCode with the installed version code. It then shows a dialog that starts
 * DownLoadService, reports the app is current when mAutoSign is "1", or shows an error.
 * doNewVersionUpdate, downLoadApk, getFileFromServer and installApk form a separate path that
 * saves the APK under CreateDbPath.sdPath and opens the installer. Failures on worker threads
 * reach the user as toasts through handler.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.utils.AppUtils;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.view.CustomDialog;
import com.Elsavan.nnmobilepolice.view.DownLoadService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.json.JSONObject;

public class CheckUpdate 
{
	/**
	 * These static fields are shared by all instances and filled by the constructor; the static
	 * getFileFromServer reads mUpdateServerapk, so a CheckUpdate must be constructed before it is
	 * called.
	 */
	protected static String mUpdateServerapk = "";
	protected static String mStrPackage = "";
	protected static String mDatabaseName="";
	protected static String mVersionUrl = "";
	public static Boolean mBolCheck = false;
	
	private Context mContext = null;
	static final int GET_UNDATAINFO_ERROR = 0;
	static final int DOWN_ERROR = 1;
	// 存储新版本的版本号
	String mNewVerName = "";
	// 存储新版本的具体地址
	String mNewVerUrl = "";
	// 存储新版本的内容说明
	String mNewVerContent = "";
	/**
	 * Stays -1 unless getServerVer parses verCode.
	 */
	int mNewVerCode = -1;
	//系统的更新标识
	private String mAutoSign = "";
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs CheckUpdate, so
	 * construction must happen on a looper thread such as the UI thread for these toasts to
	 * appear.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_UNDATAINFO_ERROR:
				ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.service_error), Toast.LENGTH_LONG);
				break;
			case DOWN_ERROR:
				//下载apk失败
				ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.version_error), Toast.LENGTH_LONG);
				break;
			}
			}
		};

	public CheckUpdate(Context _context,String AutoSign)
	{
		mContext = _context;
		mAutoSign = AutoSign;
		mVersionUrl = _context.getString(R.string.versionurl);
		mStrPackage = _context.getString(R.string.package_value);
		mUpdateServerapk = _context.getString(R.string.serverapk_value);
	}
	/**
	 * Returns at once; the outcome is handled later in TestBackground.onPostExecute.
	 */
	public void Checked()
	{
		TestBackground testBack = new TestBackground();
		testBack.execute();
	}
	//获取当前版本号
	public String getVerName(Context context) 
	{
        String verName = "";
        try {
            // Looks up the package named by the package_value resource rather than the context's
            // own package; if that package is missing, the error is posted and "" is returned.
            verName = context.getPackageManager().getPackageInfo(mStrPackage, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	Message msg = new Message();
			msg.what = GET_UNDATAINFO_ERROR;
			handler.sendMessage(msg);
        }
        return verName;
    }
	
	//获取服务器上的版本号
	public boolean getServerVer() 
	{
		BufferedReader breader = null;
		try {
	        URL url = new URL(mVersionUrl);
	        URLConnection conn = url.openConnection();
	        InputStreamReader isreader = new InputStreamReader(conn.getInputStream());
	        breader = new BufferedReader(isreader);
	        // Only the first line of the response is parsed, so the server must send the whole
	        // JSON object on one line.
	        String json = breader.readLine();
	        JSONObject js = new JSONObject(json);
	        // verCode arrives as a string and is parsed to an int; a missing key or a non-numeric
	        // value throws, and the method returns false.
	        mNewVerCode = Integer.parseInt(js.getString("verCode"));
	        mNewVerName = js.getString("verName");
	        mNewVerUrl = js.getString("verUrl");
	        mNewVerContent = js.getString("verContent");
	        return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The reader is closed in finally, so it is released on both success and failure.
			if (breader != null) {
				try {
					breader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	//显示是否有新版本对话框
	public void doNewVersionUpdate(){
		// The message joins the installed version name, mNewVerName and mNewVerContent; for
		// installed 1.0 and new 1.1, the text names both versions, then the content, then asks
		// whether to update.
		String verName = getVerName(mContext);
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本：");
		sb.append(verName);
		sb.append(",发现新版本：");
		sb.append(mNewVerName);
		sb.append(",更新内容：");
		sb.append(mNewVerContent);
		sb.append(",是否更新");
		Dialog dialog = new AlertDialog.Builder(mContext)
	        .setTitle(mContext.getString(R.string.update_version))
	        .setMessage(sb.toString())
	        .setPositiveButton(mContext.getString(R.string.update),
	        	new DialogInterface.OnClickListener(){
	                	public void onClick(DialogInterface dialog, int i) {
	                		downLoadApk(mNewVerUrl);
	                	}
	            	})
	        .setNegativeButton(mContext.getString(R.string.update_no),
	        	new DialogInterface.OnClickListener(){
	                	public void onClick(DialogInterface dialog, int i) {
	                		dialog.dismiss();
	                	}
		        })
		    .create();
		//显示更新框
		dialog.show();	       
	}
	
	protected void downLoadApk(final String url) {
		final ProgressDialog pd; // 进度条对话框

		// The dialog is created and shown on the caller's thread, and the download thread below
		// updates its progress.
		pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage(mContext.getString(R.string.update_now));
		pd.show();
		new Thread() {
			public void run() {
				try {
					File file = getFileFromServer(url, pd);
					// After the download completes, the thread waits 3 seconds before dismissing
					// the dialog and launching the installer.
					sleep(3000);
					pd.dismiss(); // 结束掉进度条对话框
					installApk(file);
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();

	}
	//向服务器提交请求下载
	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Only a connect timeout is set; getContentLength returns -1 when the server sends no
		// length, and that value becomes the progress maximum.
		conn.setConnectTimeout(5000);
		// 获取到文件的大小
		pd.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		// CreateDbPath.sdPath is empty until CreateDbPath.CreateFile has run; an existing file
		// with the serverapk_value name is overwritten.
		File file = new File(CreateDbPath.sdPath, mUpdateServerapk);
		FileOutputStream fos = null;
		try {
		fos = new FileOutputStream(file);
		BufferedInputStream bis = new BufferedInputStream(is);
		byte[] buffer = new byte[1024];
		int len;
		int total = 0;
		// total accumulates the bytes written; after three full 1024-byte reads, the progress is
		// 3072.
		while ((len = bis.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			total += len;
			// 获取当前下载量
			pd.setProgress(total);
		}
		fos.close();
		bis.close();
		is.close();
		} finally {
			// The nested finally closes fos and then still closes is, even if writing or closing
			// fos throws.
			try {
				if (fos != null) fos.close();
			} finally {
				is.close();
			}
		}
		return file;
	}
	
	// 安装apk
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}
	
	class TestBackground  extends AsyncTask<String, Void, HashMap<String, String>> {
		// 在此方法内进行网络操作
		@Override
		protected HashMap<String, String> doInBackground(String... urls) {
		//按正常操作，所有网络操作得写在这里
			HashMap<String, String> map = new HashMap<String, String>();
			// This runs on the background thread, because getServerVer performs network I/O.
			Boolean boltran = getServerVer();
			// Success is recorded as an empty "returnvalue" and failure as "false", and
			// onPostExecute reads that entry.
			if(boltran)
				map.put("returnvalue", "");
			else
				map.put("returnvalue", "false");
			return map;
		}
		// 处理网络请求后的结果，网络实现后，直接返回的值将进入此方法，并更新到UI界面上
		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			// Only a successful fetch reaches the version comparison; any other result shows
			// update_error.
			if(result !=null && result.get("returnvalue")=="")
			{
				int verCode = AppUtils.getVersionCode(mContext);
				// For example, a server code of 5 against an installed 4 shows the dialog, while
				// an equal or lower server code does not.
				if(mNewVerCode > verCode)
				{
					//2.判断有新版本
					CustomDialog dialog = new CustomDialog(mContext);
			        dialog.setTitle(R.string.update_version);
			        dialog.setMessage(R.string.update_version);
			        // The button labelled update_no only dismisses the dialog; the one labelled
			        // update starts the download.
			        dialog.setPositiveButton(R.string.update_no,new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			            }
			        });
			        dialog.setNegativeButton(R.string.update,new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			                DownLoadService.isZkcmApk = false;
							// DownLoadService receives the new version URL under the extra key
							// "path".
							Intent intent = new Intent(mContext, DownLoadService.class);
							intent.putExtra("path", mNewVerUrl);
							mContext.startService(intent);
			            }
			        });
			        dialog.show();
				}
				else if(!StringUtils.isEmpty(mAutoSign) && mAutoSign.equals("1"))
				{
					DialogUtils.showAlertDialog(mContext, R.string.update_version,R.string.version_new);
				}
			}
			else 
			{
				DialogUtils.showAlertDialog(mContext, R.string.update_version,R.string.update_error);
			}
		}
	}
}
