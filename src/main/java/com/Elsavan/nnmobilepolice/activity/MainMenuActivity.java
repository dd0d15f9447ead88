package com.Elsavan.nnmobilepolice.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.AppManager;
import com.Elsavan.nnmobilepolice.appcode.CheckUpdate;
import com.Elsavan.nnmobilepolice.appcode.SocketClient;
import com.Elsavan.nnmobilepolice.bll.GetInfoDeploy;
import com.Elsavan.nnmobilepolice.bll.GetSocketSave;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.InfoDeploy;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主导航画面
 */
public class MainMenuActivity extends TabActivity {
	
	// 导航名
		private final static String MAIN_MENU_HOME = "home";
		private final static String MAIN_MENU_SEARCH = "search";
		private final static String MAIN_MENU_NEWS = "news";
		private final static String MAIN_MENU_MORE = "more";

	/**
	 * Index of the last tab. Four tabs are added, so valid indexes run 0 to 3, and swipes wrap
	 * between 0 and this value.
	 */
	private static final int TAB_HOST_MAX = 3;
	private GestureDetector gestureDetector;
	/**
	 * 改变页面
	 */
	private final static int SWIPE_MIN_DISTANCE = 120;
	/**
	 * A fling whose vertical drift exceeds this many pixels is ignored, so vertical scrolling does
	 * not switch tabs.
	 */
	private final static int SWIPE_MAX_OFF_PATH = 250;
	private final static int SWIPE_THRESHOLD_VELOCITY = 200;

	private TabHost mTabHost;
	private TabWidget mTabWidget;
	private Intent mHome;
	private Intent mSearch;
	private Intent mNews;
	private Intent mMore;
	
	private TextView mCount;  //消息
	
	public MEMBER_BASIC CurrentUser = null;//用户

	/**
	 * Once this instance has found a user it stays true and the timer stops calling initSocket; a
	 * new instance looks for the user again.
	 */
	public boolean iSign = false;//判断是否注册

	// 存放数据
	private String mData = "";
	private List<String> mList = new ArrayList<String>();

	// WebService
	private static String mNameSpace;
	private static String mURL;
	private static String mUser;
	private static String mPwd;
	private String mJson = "";

	// 操作标识
	private static String mComID8 = "10001";
	private static String mComID9 = "10001";
	private static String mComID15 = "10001";
	
	
	/*** 获取数据 ***/
	private static final int CURRENTPAGE = 1;
	private static final int PAGESIZE = 50;
	private String mResultOne = "";
	private String mResultTwo = "";
	private String mResultThree = "";
	private String mResultFour = "";
	
	
	/**
	 * The timer first fires after one interval, then repeats every interval.
	 */
	private static final int TIME_INTERVAL = 5000;// 刷新间隔时间(单位：毫秒)
	/**
	 * Update times containing either form count as "no time" and are sent as an empty string. The
	 * list loops below check only the first form.
	 */
	private static final String TIME_FORMAT_ONE = "0001-01-01";// 时间判断
	private static final String TIME_FORMAT_TWO = "0001/1/1";// 时间判断

	public SocketClient _mSocketClient = null;
	private Timer mTimer;

	/**
	 * Static, so the selected index outlives this activity instance. It must stay within
	 * 0..TAB_HOST_MAX for the swipe wrap to work.
	 */
	private static int mCurrentView = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// The no-title feature has to be requested before setContentView; Android rejects feature
		// requests made after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏自定义标题
		setContentView(R.layout.act_main_menu);
		// 初始化
		initView();
		// 数据
		initData();
		// 页面变化
		gestureDetector = new GestureDetector(new MyGestureDetector());
	}

	// 初始化
	private void initView() {
		mTabHost = getTabHost();
		// 导航切换
		mHome = new Intent(this, MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mSearch = new Intent(this, SearchActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mNews = new Intent(this, MessageActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mMore = new Intent(this, MoreActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// 带消息提示的可定义布局
		View view = LayoutInflater.from(this).inflate(R.layout.tabicon, null);
		mCount = (TextView) view.findViewById(R.id.txtCount);
		// 导航
		mTabHost.addTab(mTabHost
				.newTabSpec(MAIN_MENU_HOME)
				.setIndicator("",
						getResources().getDrawable(R.drawable.mainmenu_sy))
				.setContent(mHome));
		mTabHost.addTab(mTabHost
				.newTabSpec(MAIN_MENU_SEARCH)
				.setIndicator("",
						getResources().getDrawable(R.drawable.mainmenu_ss))
				.setContent(mSearch));
		mTabHost.addTab(mTabHost.newTabSpec(MAIN_MENU_NEWS)
				.setIndicator(view)
				.setContent(mNews));
		mTabHost.addTab(mTabHost
				.newTabSpec(MAIN_MENU_MORE)
				.setIndicator("",
						getResources().getDrawable(R.drawable.mainmenu_gd))
				.setContent(mMore));

		// 调整导航
		mTabWidget = mTabHost.getTabWidget();
		int length = mTabWidget.getChildCount();
		// Bottom padding drops by 1 pixel per tab, so four tabs lower it by 4.
		for (int pos = 0; pos < length; pos++) {
			mTabHost.setPadding(mTabHost.getPaddingLeft(),
					mTabHost.getPaddingTop(), mTabHost.getPaddingRight(),
					mTabHost.getPaddingBottom()-1);
			// 设置背景
			mTabWidget.getChildAt(pos).setBackgroundResource(
					R.drawable.mainmenu_bk);
			// 动态改变tab的高度
			View _view = mTabWidget.getChildTabViewAt(pos);
			BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
					R.drawable.main_bottom);
			// Every tab is set to the pixel height of the main_bottom bitmap.
			_view.getLayoutParams().height = bd.getBitmap().getHeight();
		}

		// 处理导航切换
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Keeps mCurrentView in step with taps, so a later swipe starts from the tab
				// actually shown.
				if (tabId.equals(MAIN_MENU_HOME)) {
					mCurrentView = 0;
				} else if (tabId.equals(MAIN_MENU_SEARCH)) {
					mCurrentView = 1;
				} else if (tabId.equals(MAIN_MENU_NEWS)) {
					mCurrentView = 2;
				} else if (tabId.equals(MAIN_MENU_MORE)) {
					mCurrentView = 3;
				}

				// 设置当前显示页
				mTabHost.setCurrentTab(mCurrentView);
			}
		});
	}

	// 初始化数据
	private void initData() {
		// WebService
		mURL = WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL;
		mNameSpace = WebServiceConfig.NAME_SPACE;
		mUser = WebServiceConfig.VALIDATE_USER;
		mPwd = WebServiceConfig.VALIDATE_PWD;
		
		// 标识ID
		mComID8 = getString(R.string.value_listname_8);
		mComID9 = getString(R.string.value_listname_9);
		mComID15 = getString(R.string.value_listname_15);
		

		// 更新
		CheckUpdate chk = new CheckUpdate(this, "0");

		if (CheckUpdate.mBolCheck == false) {
			chk.Checked();
			CheckUpdate.mBolCheck = true;
		}
		

		// This must exist before the timer starts, because initSocket reads its socketLink flag.
		_mSocketClient = new SocketClient(this);
		
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
	        @Override
	        public void run() {
	        	// The timer runs on its own thread. The badge is updated through the handler so
	        	// that the views are only touched in handleMessage.
	        	if(iSign == false) {
	        		initSocket();
	        	}
		        handler.sendEmptyMessage(0);
	        }
	    }, TIME_INTERVAL, TIME_INTERVAL);
		
	}

	@Override
	protected void onDestroy() {
		// the timer's thread would otherwise keep querying for a screen that is gone
		mTimer.cancel();
		super.onDestroy();
	}

	
	/**
	 * Socket
	 */
	public void initSocket() {

		// This assumes the manifest's application class is a BaseApplication; otherwise the cast
		// throws.
		BaseApplication appState = ((BaseApplication) getApplicationContext());
		CurrentUser = (MEMBER_BASIC) appState.getCurrentUser();
		
		
		
		// With no logged-in user, iSign stays false and the next tick tries again.
		if (CurrentUser != null) {
			iSign = true;
			// When connected, the four requests are sent over the socket. Otherwise they are
			// queued in mList and fetched through the web service.
			if (_mSocketClient.socketLink) {
				
				/***「连接」***/
				// 超全局
				List<InfoDeploy> ltDeploy = new GetInfoDeploy(this).GetList();
				// Builds "name*time" pairs joined by "&". For entries a (time t1) and b (no time)
				// the result is "a*t1&b*".
				for (int i = 0; i < ltDeploy.size(); i++) {
					if (i > 0) {
						mData += "&";
					}
					InfoDeploy mDeploy = ltDeploy.get(i);

					if (!StringUtils.isEmpty(mDeploy.getJsonName())) {
						mData += mDeploy.getJsonName();
					}
					mData += "*";
					if (!StringUtils.isEmpty(mDeploy.getUpdateTime())
							&& !mDeploy.getUpdateTime().contains(TIME_FORMAT_ONE)) {
						mData += mDeploy.getUpdateTime();
					}
					
				}
				// 数据
				if (StringUtils.isEmpty(mData)) {
					mData = "";
				}
				// Send order is GetCount, then the IDs 8, 15 and 9.
				_mSocketClient.sendMessage(CurrentUser.getM_NAME(),
						CurrentUser.getchuanhao(), CurrentUser.getspnum(),
						"GetCount", mData);
				
				
				// 取得
				InfoDeploy mDeploy = new GetInfoDeploy(this)
						.GetModel(mComID8);
				mData = "";
				if (mDeploy != null) {
					mData = mDeploy.getUpdateTime();
				}
				if (StringUtils.isEmpty(mData)
						|| mData.contains(TIME_FORMAT_ONE)
						|| mData.contains(TIME_FORMAT_TWO)) {
					mData = "";
				}
				_mSocketClient.sendMessage(CurrentUser.getM_NAME(),
						CurrentUser.getchuanhao(), CurrentUser.getspnum(),
						mComID8, mData);

				mDeploy = new GetInfoDeploy(this).GetModel(mComID15);
				mData = "";
				if (mDeploy != null) {
					mData = mDeploy.getUpdateTime();
				}
				if (StringUtils.isEmpty(mData)
						|| mData.contains(TIME_FORMAT_ONE)
						|| mData.contains(TIME_FORMAT_TWO)) {
					mData = "";
				}
				_mSocketClient.sendMessage(CurrentUser.getM_NAME(),
						CurrentUser.getchuanhao(), CurrentUser.getspnum(),
						mComID15, mData);
				
				mDeploy = new GetInfoDeploy(this)
						.GetModel(mComID9);
				mData = "";
				if (mDeploy != null) {
					mData = mDeploy.getUpdateTime();
				}
				if (StringUtils.isEmpty(mData)
						|| mData.contains(TIME_FORMAT_ONE)
						|| mData.contains(TIME_FORMAT_TWO)) {
					mData = "";
				}
				_mSocketClient.sendMessage(CurrentUser.getM_NAME(),
						CurrentUser.getchuanhao(), CurrentUser.getspnum(),
						mComID9, mData);
				
			} else {
				// 超全局
				List<InfoDeploy> ltDeploy = new GetInfoDeploy(this).GetList();
				for (int i = 0; i < ltDeploy.size(); i++) {
					if (i > 0) {
						mData += "&";
					}
					InfoDeploy mDeploy = ltDeploy.get(i);

					if (!StringUtils.isEmpty(mDeploy.getJsonName())) {
						mData += mDeploy.getJsonName();
					}
					mData += "*";
					if (!StringUtils.isEmpty(mDeploy.getUpdateTime())
							&& !mDeploy.getUpdateTime().contains(TIME_FORMAT_ONE)) {
						mData += mDeploy.getUpdateTime();
					}
					
				}
				if (StringUtils.isEmpty(mData)) {
					mData = "";
				}
				// mList order must match the indexes in doInBackground: 0 GetCount, 1 mComID8, 2
				// mComID15, 3 mComID9.
				mList.add(mData);

				// 数据
				InfoDeploy mDeploy = new GetInfoDeploy(this)
						.GetModel(mComID8);
				mData = "";
				if (mDeploy != null) {
					mData = mDeploy.getUpdateTime();
				}
				if (StringUtils.isEmpty(mData)
						|| mData.contains(TIME_FORMAT_ONE)
						|| mData.contains(TIME_FORMAT_TWO)) {
					mData = "";
				}
				mList.add(mData);
				
				mDeploy = new GetInfoDeploy(this).GetModel(mComID15);
				mData = "";
				if (mDeploy != null) {
					mData = mDeploy.getUpdateTime();
				}
				if (StringUtils.isEmpty(mData)
						|| mData.contains(TIME_FORMAT_ONE)
						|| mData.contains(TIME_FORMAT_TWO)) {
					mData = "";
				}
				mList.add(mData);
				
				mDeploy = new GetInfoDeploy(this)
						.GetModel(mComID9);
				mData = "";
				if (mDeploy != null) {
					mData = mDeploy.getUpdateTime();
				}
				if (StringUtils.isEmpty(mData)
						|| mData.contains(TIME_FORMAT_ONE)
						|| mData.contains(TIME_FORMAT_TWO)) {
					mData = "";
				}
				mList.add(mData);

				// 获取数据
				SocketListBackground skCount = new SocketListBackground();
				skCount.execute();
			}
		}
	}
	
	
	/**
	 * 消息处理机制
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (CurrentUser != null) {
				// Only list IDs 8 and 9 are counted, passed as a quoted, comma-separated list. The
				// badge is hidden when the count is empty or "0".
				String count = new GetInfoDeploy(MainMenuActivity.this).GetCount("'" + getString(R.string.value_listname_8) + "','"
						+ getString(R.string.value_listname_9) + "'");
				if (StringUtils.isEmpty(count) || count.equals("0")) {
					mCount.setVisibility(View.GONE);
				} else {
					mCount.setVisibility(View.VISIBLE);
					mCount.setText(count);
				}
			}
		}
	};
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the detector reports the event as handled, it is passed down as ACTION_CANCEL so
		// child views drop the touch.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 处理滑动事件
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Any exception here is swallowed, and the fling leaves the tab unchanged.
			try {
				// 确保二者不是沿不正确的路线移动的
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// 右往左
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Swiping right to left from the last tab wraps to tab 0; left to right from
					// tab 0 wraps to tab 3.
					if (mCurrentView == TAB_HOST_MAX) {
						mCurrentView = 0;
					} else {
						mCurrentView = mCurrentView + 1;
					}

					// 设置当前显示页
					mTabHost.setCurrentTab(mCurrentView);
				}
				// 左往右
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (mCurrentView == 0) {
						mCurrentView = TAB_HOST_MAX;
					} else {
						mCurrentView = mCurrentView - 1;
					}

					// 设置当前显示页
					mTabHost.setCurrentTab(mCurrentView);
				}

			} catch (Exception e) {
				// nothing
			}
			return false;
		}
	}

	
	
	/**
	 * 多线程
	 */
	private class SocketListBackground extends
			AsyncTask<Object, Object, HashMap<String, String>> {
		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			if (result != null) {
				// Runs on the UI thread. The four results are saved under the same keys and order
				// used to fetch them.
				GetSocketSave mSocket = new GetSocketSave(MainMenuActivity.this, CurrentUser.getM_NAME());
				mSocket.SaveData(mResultOne, "GetCount");
				mSocket.SaveData(mResultTwo, mComID8);
				mSocket.SaveData(mResultThree, mComID15);
				mSocket.SaveData(mResultFour, mComID9);
				
			}
		}

		@Override
		protected HashMap<String, String> doInBackground(Object... params) {
			
			// This map is always returned, never null. "Code" is set only when at least one result
			// differs from the empty literal.
			HashMap<String, String> result = new HashMap<String, String>();
	
			// Requires mList to hold at least four entries, filled by initSocket.
			for (int i = 0; i < 4; i++) {
				if (i == 0) {
					mData = mList.get(i);
					mJson = "GetCount";

					Map<String, String> tempMap = new HashMap<String, String>();
					tempMap.put("InputTime", mData);
					tempMap.put("JsonName", "GetCount");
					tempMap.put("M_NAME", CurrentUser.getM_NAME());

					// The count query sends only time, name and user. The list queries below also
					// send the unit fields and ask for page 1 of 50 rows.
					mResultOne = WebServiceUtils.callService("GetSocketCount", tempMap, mURL, mNameSpace, mUser, mPwd);
				}
				
				if (i == 1) {
					mData = mList.get(i);
					mJson = mComID8;
					Map<String, Object> temp = new HashMap<String, Object>();
					temp.put("ChuanHao", CurrentUser.getchuanhao());
					temp.put("SpNum", CurrentUser.getspnum());
					temp.put("JsonName", mJson);
					temp.put("M_NAME", CurrentUser.getM_NAME());
					temp.put("InputTime", mData);
					temp.put("jsonIguid", "");
					temp.put("pageSize", PAGESIZE);
					temp.put("currPage", CURRENTPAGE);

					mResultTwo = WebServiceUtils.callService("GetSocketList", temp, mURL, mNameSpace, mUser, mPwd);
				}
				if (i == 2) {
					mData = mList.get(i);
					mJson = mComID15;
					Map<String, Object> temp = new HashMap<String, Object>();
					temp.put("ChuanHao", CurrentUser.getchuanhao());
					temp.put("SpNum", CurrentUser.getspnum());
					temp.put("JsonName", mJson);
					temp.put("M_NAME", CurrentUser.getM_NAME());
					temp.put("InputTime", mData);
					temp.put("jsonIguid", "");
					temp.put("pageSize", PAGESIZE);
					temp.put("currPage", CURRENTPAGE);

					mResultThree = WebServiceUtils.callService("GetSocketList", temp, mURL, mNameSpace, mUser, mPwd);
				}
				if (i == 3) {
					mData = mList.get(i);
					mJson = mComID9;
					Map<String, Object> temp = new HashMap<String, Object>();
					temp.put("ChuanHao", CurrentUser.getchuanhao());
					temp.put("SpNum", CurrentUser.getspnum());
					temp.put("JsonName", mJson);
					temp.put("M_NAME", CurrentUser.getM_NAME());
					temp.put("InputTime", mData);
					temp.put("jsonIguid", "");
					temp.put("pageSize", PAGESIZE);
					temp.put("currPage", CURRENTPAGE);

					mResultFour = WebServiceUtils.callService("GetSocketList", temp, mURL, mNameSpace, mUser, mPwd);
				}
			}
			// 结束
			if (mResultOne != "" || mResultTwo != "" || mResultThree != "" || mResultFour != "") {
				result.put("Code", "1");
			}
			return result;
		}
	}
	
}
