/*
 * Checks a server for a newer app release and, alongside it, refreshes the locally stored
 * BrankModel records when the server's data version is higher than the one saved in preferences.
 * Constructing an instance starts CheckVerTask at once. Its background step parses the release XML
 * into a map, runs the data check, and copies the map into the instance fields that
 * doNewVersionUpdate later reads. On the UI thread the task then opens VersionUpActivity, shows an
 * already-latest dialog, or does nothing, depending on mAutoSign and how the server version code
 * compares with the installed one. Fetch failures reach the user as toasts through handler.
 */
package com.Elsavan.zkcm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.activity.VersionUpActivity;
import com.Elsavan.zkcm.db.BrankDao;
import com.Elsavan.zkcm.model.BrankModel;
import com.Elsavan.zkcm.view.WaitDialog;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CheckVersonUtils {
	/**
	 * Message codes that handler switches on to choose which toast to show.
	 */
	static final int GET_UNDATAINFO_ERROR = 0;
	static final int DOWN_ERROR = 1;
	/* 更新版本名称 */
	private String newVerName = "";
	/* 下载链接 */
	private String newVerUrl = "";
	/* 更新时间 */
	private String isDate = "" ;
	/* 包名 */
	private String apkName = "";
	/* 应用名称 */
	private String appName = "";
	/* 更新内容 */
	private String newVerintro = "" ;
	/* 更新版本号 */
	private int newVerCode = -1;
	/**
	 * Mode flag compared with "1": in that mode a wait dialog covers the check, and an equal
	 * version code shows the already-latest dialog instead of nothing.
	 */
	private String mAutoSign = "";
	/**
	 * This dialog is dismissed after the check only when mAutoSign is "1"; in that mode
	 * onPreExecute replaces any dialog given to the constructor.
	 */
	private WaitDialog mDialog;
	/* 上下文 */
	private Context context;

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs this object. Messages sent from doInBackground are therefore handled, and
	 * their toasts shown, on that thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DOWN_ERROR:
				// A duration of 1 is Toast.LENGTH_LONG.
				Toast.makeText(context.getApplicationContext(), R.string.version_error_zkcm, 1).show();
				break;
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(context.getApplicationContext(), R.string.service_error_zkcm, 1).show();
				break;
				
			}
		}
		
	};
	

	public CheckVersonUtils(Context cont, String autoSign) {
		context = cont;
		mAutoSign = autoSign;
		// The check starts during construction, so context and mAutoSign must be assigned before
		// execute() is called.
		new CheckVerTask().execute();
	}
	
	public CheckVersonUtils(Context cont, String autoSign, WaitDialog dialog) {
		context = cont;
		mAutoSign = autoSign;
		mDialog = dialog;
		new CheckVerTask().execute();
	}

	/**
	 * 检查更新数据库
	 */
	public void getUpdateInfo() {
		// This is called from doInBackground. A null stream skips the data check without any
		// message.
		String webUrl = context.getString(R.string.webservice_zkcm)+context.getString(R.string.brank_update_url_zkcm);
		InputStream is = HttpUtils.httpStreamGet(webUrl);
		if (null != is) {
			try {
				XmlPullParser pullParser = Xml.newPullParser();
				pullParser.setInput(is, "UTF-8");
				int eventType = pullParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						if ("version".equals(pullParser.getName())) {
							// Compares the server's data version with the int saved under
							// "version" in the "Dictionary" preferences, which is 0 when never
							// saved. For example, server 5 against stored 3 calls getBrank(5),
							// while 3 against 3 does nothing.
							SharedPreferences sharedPreferences = context.getSharedPreferences("Dictionary", Context.MODE_PRIVATE);
							int localmVersion = sharedPreferences.getInt("version", 0);
							int mVersion = Integer.parseInt(pullParser.nextText());
							System.out.println(mVersion+"   "+localmVersion);
							if (mVersion > localmVersion) {
								//需要进行更新数据
								getBrank(mVersion);
								
							}
						}
						break;
					}
					eventType = pullParser.next();
				}
			} catch (XmlPullParserException e) {
				// Parse and I/O errors are swallowed here, so a failed data check never changes
				// the release result or triggers the error toast.
				System.out.println(e);
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println(e);
				e.printStackTrace();
			} finally {
				try {
					// Closing in finally releases the stream even when parsing fails.
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void getBrank(final int vision) {
		// A new queue is created for each call and is stopped in both callbacks once its single
		// request finishes.
		final RequestQueue mRequestQueue = Volley.newRequestQueue(context);
		StringRequest mStringRequest = new StringRequest(context.getString(R.string.webservice_zkcm)+context.getString(R.string.brank_url_zkcm),new Listener<String>() {

			@Override
			public void onResponse(String arg0) {
				mRequestQueue.stop();
				System.out.println("arg0+"+arg0);
	        	// The raw response is passed through StringUtils.stringForJson before it is parsed
	        	// as a list of BrankModel.
	        	String result = StringUtils.stringForJson(arg0);
				List<BrankModel> lists = JSONUtils.toList(result, new TypeToken<List<BrankModel>>() {});
				// The server data version passed in is stored with the list, tying the saved
				// records to that version.
				BrankDao.addAll(context, lists,vision);
			}
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				mRequestQueue.stop();
				LogUtils.e("xx", ""+arg0);
			}
		});
		mRequestQueue.add(mStringRequest);
	}
	
	/**
	 * 从服务器中下载最新版本xml文件，解析xml文件获取最新的版本信息
	 * 
	 * @throws IOException
	 * @throws XmlPullParserException
	 * @return 最新版本信息
	 */
	public HashMap<String, String> getNewVersionNumbergaga()
			throws IOException, XmlPullParserException {
		String urlStr = context.getString(R.string.versionurl_zkcm);
		// This stays null when the stream is null, and onPostExecute treats null as no result.
		HashMap<String, String> map = null;
		InputStream is = HttpUtils.httpStreamGet(urlStr);
		
		if (null != is) {
			try {
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(is, "UTF-8");
			int eventType = pullParser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					// The map is created on START_DOCUMENT, the parser's first event, so it exists
					// before any START_TAG puts entries into it.
					map = new HashMap<String, String>();
					break;
				case XmlPullParser.START_TAG:
					// Each recognised tag's text is stored under the tag's own name. Unknown tags
					// are ignored, and a repeated tag keeps its last value.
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
					if("introduction".equals(pullParser.getName())) {
						map.put("introduction", pullParser.nextText());
					}
					if ("isDate".equals(pullParser.getName())) {
						map.put("isDate", pullParser.nextText());
					}
					break;
				}
				eventType = pullParser.next();
			}
			} finally {
				// The finally block closes the stream, while parser and I/O exceptions still
				// propagate to doInBackground.
				is.close();
			}
		}
		return map;
	}

	/**
	 * 打开版本更新页面
	 */
	public void doNewVersionUpdate() {
		String verName = AppUtils.getVersionName(context);
		// The result reads, for example, "<current label>1.0,<new label>1.2", built from the
		// installed and server version names and sent under the key "version_code".
		StringBuffer sb = new StringBuffer();
		sb.append(context.getResources().getString(R.string.current_version_zkcm));
		sb.append(verName);
		sb.append(",");
		sb.append(context.getResources().getString(R.string.new_version_zkcm));
		sb.append(newVerName);
		final Bundle bundle = new Bundle();
		bundle.putString("version_code", sb.toString());
		bundle.putString("version_content", newVerintro);
		bundle.putString("version_url", newVerUrl);
		// newVerintro and newVerUrl are filled in doInBackground; before that they hold empty
		// strings.
		IntentUtils.startActivity(context, VersionUpActivity.class, bundle);
	}

	/**
	 * 当前即为最新版
	 */
	private void showDialog(){
		// Shown when the server's version code equals the installed one; its button only dismisses
		// it.
		DialogUtils.showAlertDialog(context, R.string.update_app_title_zkcm, context.getString(R.string.update_app_message_zkcm), new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
	
	class CheckVerTask extends AsyncTask<Void, Void, HashMap<String, String>>{

		@Override
		protected void onPreExecute() {
			// The wait dialog is shown only in "1" mode, before the background work starts.
			if("1".equals(mAutoSign)){
				mDialog = DialogUtils.showWaitDialog(context, R.string.check_update_zkcm);
			}
		}
		
		@Override
		protected HashMap<String, String> doInBackground(Void... arg0) {
			HashMap<String, String> map = null;
			try {
				// The release XML is fetched first. If that call throws, getUpdateInfo is skipped;
				// getUpdateInfo's own failures are swallowed and leave map intact.
				map = getNewVersionNumbergaga();//获取服务器里面的versioncode versionname
				getUpdateInfo();
				if (map != null) {
					Log.i("ver", "vercode=" + map.get("versionCode"));
					Log.i("ver", "当前版本=" + AppUtils.getVersionCode(context));
					// A missing tag leaves the matching field null. versionCode is parsed as an
					// int here for the comparison in onPostExecute.
					newVerCode = Integer.valueOf(map.get("versionCode"));
					newVerName = map.get("versionName");
					isDate = map.get("isDate");
					appName = map.get("app_name");
					apkName = map.get("packageName");
					newVerUrl = map.get("verUrl");
					newVerintro = map.get("introduction");
				}
			} catch (IOException e1) {
				// map is still null here because the assignment never completed. The posted
				// message makes handler show the service-error toast.
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				Log.i("xx","e12="+e1.toString());
				e1.printStackTrace();
			} catch (XmlPullParserException e1) {
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				Log.i("xx","e13=="+e1.toString());
				e1.printStackTrace();
			}
            Log.i("xx", "map11111="+map);
			return map;
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			super.onPostExecute(result);
			
			if(null != result){
				if("1".equals(mAutoSign)){
					// Dismissal is posted 100 ms later on a new Handler, while the follow-up
					// dialog or activity starts right away.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							DialogUtils.dissmissWaitDialog(mDialog);
						}
					}, 100);
					// In "1" mode any mismatch opens the update page, so server 7 against
					// installed 8 still opens it; only equal codes show the already-latest dialog.
					if (newVerCode == AppUtils.getVersionCode(context)) {
						showDialog();
					} else {
						doNewVersionUpdate();
					}
				} else {
					// Otherwise only a strictly higher server code opens the update page, for
					// example 8 over 7; equal or lower codes stay silent.
					if (newVerCode > AppUtils.getVersionCode(context)) {// 服务器版本较新时提示更新
						doNewVersionUpdate();
					}
				}
			} else {
				// A null result in "1" mode only dismisses the wait dialog; any error toast has
				// already come through handler.
				if("1".equals(mAutoSign)){
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							DialogUtils.dissmissWaitDialog(mDialog);
						}
					}, 100);
				}
			}
		}
	}
	
	
}
