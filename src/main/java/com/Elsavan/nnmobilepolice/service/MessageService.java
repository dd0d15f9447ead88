/*
 * Runs a background loop that, about every 15 seconds, fetches the first page of items for each of
 * five modules from a web service, rewrites that module's rows in the local database, and raises a
 * notification when the newest item differs from the one stored on the previous pass.
 * onStartCommand reads the service settings and starts GetDataThread. That thread sets pointer, id
 * and moduleID for one module at a time and runs GetDetailThread's body in place, which calls
 * GetInfolist and getData and passes the top item to handler. handler builds the click intent and
 * starts a MessageThread that posts the notification. Most of this state lives in instance fields
 * shared by those threads.
 */
package com.Elsavan.nnmobilepolice.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.activity.InfoDetailActivity;
import com.Elsavan.nnmobilepolice.appcode.ChkNetWork;
import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.DataJsonToModel;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetInfoModule;
import com.Elsavan.nnmobilepolice.model.InfoModule;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送
 */
public class MessageService extends Service {
	String message;
	String IGUID;

	/**
	 * MYISPUSH is the only message code handler acts on; any other what value is ignored.
	 */
	private static final int MYISPUSH = 2;
	private Notification messageNotification = null;
	private NotificationManager messageNotificatioManager = null;
	private String[] id = new String[5];// 主键
	/**
	 * Written by the polling thread before each module fetch and read by GetDetailThread to pick
	 * the matching moduleID and id entries.
	 */
	int pointer = 0;//当前序号
	private String[] moduleID = new String[5];// 栏目ID
	private GetInfoModule mapInfo;
	SharedPreferences mShared;
	private String IsPush;//是否推送
	private String wsURL = "";
	private String wsNAMESPACE = "";
	private String wsUser = "";
	private String wspwd = "";
	private String sResult = "";
	private int pageSize = 10;// 每页条数为10条
	private int currPage = 1;// 当前页为1
	private int count;// 获取10条信息
	private int totleCount = 0;
	private String jsonResult;// json格式
	private List<JSONObject> jsonData;// 保存json数据
	private List<Map<String, Object>> maplist;
	private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private ChkNetWork chkNet;// 验证网络是否连接
	PendingIntent contentIntent;// 数据传送
	/**
	 * handler sets this to true before starting each MessageThread, and nothing in this class sets
	 * it back to false.
	 */
	private boolean TAG = false;
	private boolean IsFirst=true;
	private GetDataThread dataThread;// 轮询线程

	/**
	 * Returning null means clients cannot bind, so the service works only through start commands.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		CreateDbPath.CreateFile(this);// 创建db文件

		// 得到WEB服务地址
		wsURL = getString(R.string.webserviceurl) + "/info.asmx";
		wsNAMESPACE = getString(R.string.webservicenamespace);
		wsUser = getString(R.string.webserviceuser);
		wspwd = getString(R.string.webservicepwd);

		// This notification is only a template. MessageThread copies its icon, ticker and defaults
		// into each notification it posts, so it must be built before the polling thread starts.
		messageNotification = new Notification();
		messageNotification.icon = R.drawable.icon;
		messageNotification.tickerText = "新消息";
		messageNotification.defaults = Notification.DEFAULT_SOUND;
		messageNotificatioManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		chkNet = new ChkNetWork(this);
		if (chkNet.isNetworkAvailable()) {
			// A start command begins a polling thread only when none is running, since the thread
			// uses the shared pointer, id, moduleID, data and maplist.
			if (dataThread == null || !dataThread.isAlive()) {
				dataThread = new GetDataThread();
				dataThread.start();
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 解析json字符串
	 * @param result Json字符串
	 * @return JsonObject集合
	 */
	public List<JSONObject> getData(String result) {

		jsonData = new ArrayList<JSONObject>();
		// Both lists are replaced on every call. data keeps only each item's IGUID in response
		// order. On a JSON error the lists hold whatever was parsed before it.
		data = new ArrayList<Map<String, Object>>();
		try {
			JSONObject jsonObject = new JSONObject(result); // 转换成json对象
			JSONArray jsonArray = jsonObject.getJSONArray("GetInfoByModule"); // 解析数组
			for (int i = 0; i < jsonArray.length(); i++) {
				Map<String, Object> temp = new HashMap<String, Object>();
				JSONObject jsonInfObject = jsonArray.getJSONObject(i);
				jsonData.add(jsonInfObject);
				// 获取到返回的信息
				temp.put("IGUID", jsonInfObject.getString("IGUID"));
				// 加入集合中
				data.add(temp);
			}
			// Stores the server's itemCount in the sResult field. If that key is missing, the
			// JSONException reaches the catch after all items have already been added.
			sResult = jsonObject.getString("itemCount");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonData;
	}

	/**
	 * 获取数据，并以当前序号的栏目保存到本地数据库
	 *
	 * @param targetModuleID
	 *            栏目ID
	 * @param pageSize
	 *            每页数
	 * @param currPage
	 *            当前页数
	 * @return 服务返回的json字符串
	 */
	private String GetInfolist(String targetModuleID, int pageSize,
			int currPage) {

		// Arguments go to WebServiceUtils under these keys. From GetDetailThread, pageSize is 10
		// and currPage is 1, so only the first ten items are requested.
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("moduleID", targetModuleID);
		tempMap.put("pageSize", pageSize);
		tempMap.put("currPage", currPage);

		// This local sResult shadows the field of the same name, so the field keeps the value
		// getData set.
		String sResult = WebServiceUtils.GetWebService("GetInfoByModule",
				tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);

		//解析
		try {
			JSONObject jsonObject = new JSONObject(sResult);
			JSONArray jsonArray = jsonObject.getJSONArray("GetInfoByModule");

			// Stored rows for the module are deleted only after the reply has parsed and held a
			// GetInfoByModule array, so if the call or the parse fails first, the old rows stay. A
			// failure inside the loop leaves the module partly refilled.
			new GetInfoModule(this).deleteByModuleID(targetModuleID);

			// 将字符串转换为模型类
			DataJsonToModel dataMod = new DataJsonToModel(this);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonInfObject = jsonArray.getJSONObject(i);
				InfoModule mModule = dataMod.InitInfoJsonModel(jsonInfObject);
				// Each saved row is tagged with the module it was fetched for, which is the key
				// GetDataThread queries by. SimpleTitle and Picture become empty text when absent.
				mModule.setHlModuleID(targetModuleID);
				mModule.setIntro((String) JSONUtils.get(jsonInfObject,
						"SimpleTitle", ""));
				mModule.setModuleName((String) JSONUtils.get(jsonInfObject,"Picture",""));
				new GetInfoModule(this).Add(mModule);
			}

		} catch (Exception e) {
			System.out.println("GetInfolist=="+e);
			e.printStackTrace();
		}

		// The raw reply is returned even when parsing failed, and getData then parses the same
		// text a second time.
		return sResult;
	}

	// 获取消息的远程接口
	public String getServerMessage() {
		// 模拟服务器返回的数据
		String seerverMessage = "YES!";
		return seerverMessage;
	}

	@Override
	public void onDestroy() {
		// System.exit does not return. It ends the whole process, which is also what stops the
		// polling loop.
		System.exit(0);
		super.onDestroy();
	}

	// 轮询服务器的线程，间隔时间为15秒
	class GetDataThread extends Thread {

		/**
		 * Only this flag ends the loop, and nothing in this class sets it to false.
		 */
		public boolean isRunning = true;// 是否启动
		@Override
		public void run() {
			super.run();
			// 运行
			while (isRunning) {
				//第一次不等待
				if(IsFirst){
					// IsFirst is a service field, so only the first polling thread skips the wait.
					// A thread started later, after the first one has ended, waits 15 seconds
					// before its first pass.
					IsFirst=false;
				}else {
					try {
						Thread.sleep(15000);// 间隔15秒
					} catch (InterruptedException e) {

						// An interrupt only cuts this wait short, and the loop carries on to the
						// next pass.
						e.printStackTrace();
					}

				}

				mapInfo=new GetInfoModule(MessageService.this);

				// 获取栏目ID
				moduleID[0] = getString(R.string.value_listname_1);
				moduleID[1] = getString(R.string.value_listname_2);
				moduleID[2] = getString(R.string.value_listname_10);
				moduleID[3] = getString(R.string.value_listname_5);
				moduleID[4] = getString(R.string.value_listname_6);

				//获取是否推送
				mShared=getSharedPreferences("NNMobilePolice",
						Context.MODE_MULTI_PROCESS);
				// Preferences are reopened on each pass with MODE_MULTI_PROCESS so that a change
				// to IsPush made elsewhere is seen. An empty value or the text null falls back to
				// BaseActivity.IsPush.
				IsPush=mShared.getString("IsPush","");
				if ("".equals(IsPush)|| "null".equals(IsPush)) {
					IsPush=BaseActivity.IsPush;
				}

				// 取本地数据库中的IGUID
				for (int i = 0; i < moduleID.length; i++) {
					pointer=i;
					List<InfoModule> ltModulr=mapInfo.GetListByHlMoudleID(moduleID[pointer]);//获取列表
					if(ltModulr.size()>0){
						// id is read before the module is refreshed, so it holds the PIGUID of the
						// first row saved on the previous pass. With no rows it is empty, and any
						// item the server returns then counts as new.
						id[pointer] = ltModulr.get(0).getPIGUID().toString();
					}else {
						id[pointer]="";
					}

					if (chkNet.isNetworkAvailable()) {
						// run is called directly rather than start, so the fetch runs on this
						// polling thread and finishes before pointer moves to the next module.
						new GetDetailThread().run();
					}
				}
			}
		}
	}

	// 获取服务器数据线程
	class GetDetailThread extends Thread {

		@Override
		public void run() {

			// count ends as 0 + pageSize, i.e. 10, and currPage is reset to 1, so every poll asks
			// for the first ten items.
			count = 0;// 初始化获取条数
			count = count + pageSize;
			currPage = 1;

			jsonResult = GetInfolist(moduleID[pointer],
					count, currPage);
			data.clear();
			jsonData = getData(jsonResult);
			maplist = new ArrayList<Map<String, Object>>();
			// An item missing Title, ShowTime or IGUID is skipped, so maplist.get(0) is the first
			// complete item, which need not be the server's first item.
			for (int i = 0; i < jsonData.size(); i++) {
				JSONObject json = jsonData.get(i); // 获取到json数据
				//获取到map
				Map<String, Object> mapObject = new HashMap<String, Object>();
				try {
					mapObject.put("Title", json.getString("Title"));
					mapObject.put("ShowTime", json.getString("ShowTime"));
					mapObject.put("IGUID", json.getString("IGUID"));
					maplist.add(mapObject);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
			//有新的主键返回
			if (!"".equals(data) && maplist != null && maplist.size() > 0
					&& !"".equals(maplist)) {
				// 判断主键值是否变化
				if (!id[pointer].equals(((Map<String, Object>) maplist.get(0))
						.get("IGUID").toString())) {
					// This point is reached when maplist is non-empty and its first IGUID differs
					// from id[pointer]. For example, stored 105 against fetched 107 sends this
					// item's map, while 107 against 107 sends nothing.
					Message msg = new Message();
					msg.what = MYISPUSH;
					msg.obj = maplist.get(0);
					handler.sendMessage(msg);
				}
			}

		}
	}

	// 消息处理机制
	Handler handler = new Handler() {

		// The handler is created while the service is being constructed on the main thread, so it
		// is bound to the main looper and handleMessage runs there rather than on the polling
		// thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			// 判断内容发生变化
			case MYISPUSH:
				// Only the exact value 1 enables notifications, and any other value drops the
				// message without a notice.
				if ("1".equals(IsPush)) {
					TAG = true;// 推送
					try {
						// 页面跳转传参数
						Intent mintent = new Intent(MessageService.this,
								InfoDetailActivity.class);
						// Any exception here, such as a non-numeric IGUID, is swallowed and no
						// notification follows.
						Map<String, Object> item = (Map<String, Object>) msg.obj;
						Bundle bundle = new Bundle();
						bundle.putString("IGUID", item.get("IGUID")
								.toString());

						String messageNotificationID = item.get("IGUID")
								.toString();
						bundle.putString("messageNotificationID",
								messageNotificationID);

						// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
						// with the same request code, so a repeated IGUID updates one shared
						// intent.
						mintent.putExtras(bundle);
						// The flag is required because the activity is started from a service
						// context, which has no task of its own.
						mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// 每条通知以其 IGUID 为请求码，各自打开自己的文章
						contentIntent = PendingIntent.getActivity(
								MessageService.this, Integer.valueOf(messageNotificationID), mintent,
								PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

						// The item and the intent are passed through the constructor, so the
						// thread keeps its own copies of the references even if contentIntent is
						// overwritten by a later message.
						new MessageThread(item, contentIntent).start();// 开启线程
					} catch (Exception e) {

					}
				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Posts one notification for the item it was given. It re-checks IsPush and TAG, because they
	 * may have changed since handler started it.
	 */
	class MessageThread extends Thread {
		private final Map<String, Object> item;
		private final PendingIntent pendingIntent;

		MessageThread(Map<String, Object> item, PendingIntent pendingIntent) {
			this.item = item;
			this.pendingIntent = pendingIntent;
		}

		@Override
		public void run() {
			if ("1".equals(IsPush)) {
				if (TAG == true) {
					try {
						// 获取消息的内容
						String serverMessage = getServerMessage();
						// getServerMessage returns a fixed non-empty string, so this check always
						// passes.
						if (serverMessage != null && !"".equals(serverMessage)) {

							// 参数上下文
							// 参数状态栏的标题
							// 参数状态栏的内容
							// 参数点击后跳转的页面
							Notification notification = new Notification.Builder(
									MessageService.this)
									.setSmallIcon(messageNotification.icon)
									.setTicker(messageNotification.tickerText)
									.setDefaults(messageNotification.defaults)
									.setContentTitle(getString(R.string.app_name))
									.setContentText(item.get("Title").toString())
									.setContentIntent(pendingIntent)
									.build();
							// 发送通知ID唯一,设置IGUID
							messageNotificatioManager.notify(
									Integer.valueOf(item.get("IGUID")
											.toString()), notification);
						}

					} catch (Exception e) {
						// A non-numeric or out-of-range IGUID makes Integer.valueOf throw here, so
						// that item gets no notification, while the polling thread is unaffected.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
