/*
 * Supplies a base Activity whose onCreate runs a fixed sequence of hooks that subclasses override:
 * an optional onBeforeLayout, a layout id, toolbar and back-icon switches, and then init,
 * initView, initData and initEvent. It registers each instance with AppManager and copies the
 * shared user, disk cache and request queue from BaseApplication into static fields. It also
 * builds a custom ActionBar view, and the toolbar setters do nothing when no toolbar was built.
 * The back key finishes the activity, opens the class from setBackActivity, or, with hasBackExit,
 * needs two presses to exit the app. A receiver lives from onStart to onStop and shows a dialog
 * for each matching broadcast.
 */
package com.Elsavan.zkcm.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.appcode.AppManager;
import com.Elsavan.zkcm.interf.BaseInterface;
import com.Elsavan.zkcm.model.SHOPE_BASIC;
import com.Elsavan.zkcm.utils.DiskLruCacheUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.android.volley.RequestQueue;

/**
 * The static fields are shared by every subclass instance, so each onCreate overwrites the user,
 * cache and queue for all of them.
 */
@SuppressLint("NewApi")
public class BaseActivity extends Activity implements BaseInterface{

	/**当前用户信息*/
	public static SHOPE_BASIC CurrentUser = null;
	
	/**返回前一目标Activity*/
	private Class<?> backActivity;
	
	/**要退出程序所需双击退出时间*/
	public static final int EXIT_TIME = 2000;
	
	/**上下文Context*/
	protected Context mContext;
	
	/**是否没有布局标志*/
	private static final int NO_LAYOUT = -1;
	
	/**Intent跳转动画*/
	private static int INTENT_ANIM_TYPE = 0;
	
	/**网络请求队列管理*/
	public static RequestQueue mRequestQueue;
	
	/**磁盘管理*/
	public static DiskLruCacheUtils mDiskLruCache;
	
	/**Activity标记*/
	protected String mTag;
	
	/**第一次按下退出键的时间*/
	public static long mFirstTime = 0;
	
	/**获得自定义toolbar*/
	protected ActionBar mToolbar;
	
	/**获取自定义LayoutInflater*/
	protected LayoutInflater mInflater;
	
	/** toolbar容器*/
	private RelativeLayout mToolbarContainer;
	
	/***ToolBar左边按钮*/
	private Button mToolbarLeft;
	
	/**ToolBar右边按钮**/
	private Button mToolbarRight;
	
	/**ToolBar Title*/
	private TextView mToolbarTitle;
	
	/***布局左边区域*/
	private LinearLayout mToolbarLeftLayout;
	
	/**布局右边区域*/
	private LinearLayout mToolbarRightLayout;
	
	/**接受广播*/
	private BaseReceiver receiver;
	
	/**toolbar上的logo ImageView*/
	private ImageView mLogo;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		AppManager.getAppManager().addActivity (this);		//将当前Activity加入AppManager管理
		mContext = this;
		
		// Read before the layout so the back-key handler has its target, or null to just finish.
		backActivity = setBackActivity ();
		
		BaseApplication base = (BaseApplication) getApplication ();
		CurrentUser = base.getShopeUser ();
		mDiskLruCache = BaseApplication.getDiskLruCacheUtils ();
		mRequestQueue = BaseApplication.getRequestQueue ();
		if (!hasToolbar ()) {
			// Window features must be requested before setContentView, which is why this comes
			// ahead of the layout step.
			requestWindowFeature (Window.FEATURE_NO_TITLE); //Activity没有Toolbar,去除Title
		}
		
		onBeforeLayout (); 	//onCreate()中加载xml布局前调用
		// With the default NO_LAYOUT, the subclass sets its own content view, for example in
		// onBeforeLayout or init.
		if (getLayoutId () != NO_LAYOUT) {
			setContentView (getLayoutId ());
		}
		if (hasToolbar ()) {
			// Setters such as setTitle rely on the views found here; without a toolbar those views
			// stay null and the setters are no-ops.
			getActionBarInstance ();
		}
		if (hasBackIcon ()) {
			// Runs after the toolbar exists, since setLeftIcon and setLeftListener check for the
			// left views.
			setLeftIcon (R.drawable.back_zkcm); 
			setLeftListener (new View.OnClickListener () {
				@Override
				public void onClick (View v) {
					finish ();
				}
			});
		}
		// Set only here, after the layout, so inflateView works only once onCreate has reached
		// this step.
		mInflater = getLayoutInflater ();
		mTag = getClass().getName();
		// Subclass hooks run last, when the content view, toolbar and inflater are ready.
		init (savedInstanceState);
		initView ();
		initData ();
		initEvent ();
    }
	
	/**获取ActionBar的实例*/
	private void  getActionBarInstance () {
		if (mToolbar == null) {
			mToolbar = getActionBar();
			mToolbar.setCustomView (R.layout.view_toolbar_zkcm); //自定义toolbar
			mToolbar.setDisplayOptions (ActionBar.DISPLAY_SHOW_CUSTOM); //ToolBar 显示自定义的View
			mToolbar.setDisplayShowCustomEnabled (true);
			mToolbar.setLogo (R.drawable.ic_launcher); //设置logo图标
			View view = mToolbar.getCustomView ();	
			mToolbarLeftLayout = (LinearLayout) view.findViewById (R.id.ll_toolbar_left);
			mToolbarRightLayout = (LinearLayout) view.findViewById (R.id.ll_toolbar_right);
			mToolbarLeft = (Button) view.findViewById (R.id.btn_toolbar_left);
			mToolbarContainer = (RelativeLayout) view.findViewById (R.id.ll_toolbar_container);
			// Lets each side area show the pressed state of the button inside it, since clicks are
			// taken on the area.
			mToolbarLeftLayout.setAddStatesFromChildren (true);
			mToolbarRightLayout.setAddStatesFromChildren (true);
			mToolbarRight = (Button) view.findViewById (R.id.btn_toolbar_right);
			mToolbarTitle = (TextView) view.findViewById (R.id.tv_toolbar_title);
			mLogo = (ImageView) view.findViewById (R.id.iv_toolbar_logo);
		}
	}
	
	protected void onBeforeLayout () {}
	
	/**设置是否含有ToolBar的返回按钮*/
	protected boolean hasBackIcon () {
		return false;
	}
	
	/**设置是否含有自定义*/
	protected boolean hasToolbar () {
		return true;
	}
	
	/**初始化布局layout startActivity前*/
	protected int getLayoutId () {
		return NO_LAYOUT;
	}
	
	/**加载其它layout布局*/
	private View inflateView (int resId) {
		return mInflater.inflate(resId, null);
	}
	
	/**init 子类可在init中完成一些初始化动作，如获取layout中的View，前端界面加载等*/
	protected void init (Bundle bundle) {}
	
	/**初始化View*/
	@Override
	public void initView () {}

	/**初始化数据*/
	@Override
	public void initData () {}

	/**初始化事件监听*/
	@Override
	public void initEvent () {}
	
	public Context getContext () {
		return mContext;
	}
	
	/**设置是否退出*/
	protected boolean hasBackExit () {
		return false;
	} 
	
	/**获取当前Activity标记*/
	public String getTag () {
		return mTag;
	}
	
	/**获取当前ToolBar*/
	public ActionBar getToolBar () {
		return mToolbar;
	}
	
	/**设置ToolBar容器背景图片*/
	public void setBackgroundDrawable (int resId) {
		if (mToolbarContainer != null) {
			mToolbarContainer.setBackground (getResources().getDrawable (resId));
		}
	}
	
	/**设置左边的Icon*/
	public void setLeftIcon (int resId) {
		if (mToolbarLeft != null) {
			mToolbarLeft.setBackgroundResource (resId);
			setLeftVisiable (true);
		}
	}
	
	/**是否显示Logo*/
	public void setLogoVisiable (boolean isShow) {
		if (mLogo != null) {
			mLogo.setVisibility (isShow?View.VISIBLE:View.GONE);
		}
	}
	
	/**设置左边Icon是否可见*/
	public void setLeftVisiable (boolean isShow) {
		if (mToolbarLeftLayout != null) {
			// INVISIBLE rather than GONE keeps the area's space in the layout.
			mToolbarLeftLayout.setVisibility(isShow ? View.VISIBLE :View.INVISIBLE);
		}
	}
	
	/**设置右边的Icon*/
	public void setRightIcon (int resId) {
		if (mToolbarRight != null) {
			mToolbarRight.setBackgroundResource(resId);
			setRightVisiable (true);
		}
	}
	
	/**设置右边Icon是否可见*/
	public void setRightVisiable (boolean isShow){
		if (mToolbarRightLayout != null) {
			mToolbarRightLayout.setVisibility(isShow ? View.VISIBLE :View.INVISIBLE);
		}
	}
	
	/**设置Title*/
	@Override
	public void setTitle (int resId) {
		// Overrides the Activity title so the text goes into the custom toolbar title; without a
		// toolbar nothing happens.
		if (mToolbarTitle != null) {
			mToolbarTitle.setText (resId);
		}
	}
	
	/**设置Title*/
	public void setTitle (String title) {
		if (mToolbarTitle != null) {
			mToolbarTitle.setText (title);
		}
	}
	
	/**中间标题的Gravity属性*/
	public void setGravity (int gravity) {
		if (mToolbarTitle != null) {
			mToolbarTitle.setGravity (gravity);
		}
	}
	
	/**设置左边点击事件*/
	public void setLeftListener (View.OnClickListener listener) {
		if (mToolbarLeftLayout != null) {
			mToolbarLeftLayout.setOnClickListener (listener);
			setLeftVisiable (true);
		}
	}
	
	/**设置右边点击事件*/
	public void setRightListener (View.OnClickListener listener) {
		if (mToolbarRightLayout != null) {
			mToolbarRightLayout.setOnClickListener (listener);
			setRightVisiable (true);
		}
	}
	
	@Override
	protected void onStart () {
		super.onStart();
		receiver = new BaseReceiver () ; //基类注册，全局生效
		IntentFilter filter = new IntentFilter ("com.jungle.demoframe.base.BaseActivity.BaseReceiver"); //广播接收者的过滤器
		// On Android 13 and later the receiver is registered as not exported, so only broadcasts
		// from this app are delivered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver (receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver (receiver, filter);
		}
	}

	/**设置Intent加载动画*/
	public void setIntentAnim (int type) {
		// The type is stored in a static field, so the last chosen animation is reused by every
		// activity's back key; types outside 0 to 3 are stored but apply no transition.
		INTENT_ANIM_TYPE = type;
		switch (type) {
		case 0://淡入淡出
			overridePendingTransition(R.anim.fade_in_zkcm, R.anim.fade_out_zkcm);
			break;
		case 1://底部出入
			overridePendingTransition(R.anim.anim_bottom_in_zkcm, R.anim.anim_bottom_out_zkcm);
			break;
		case 2://顶部出入
			overridePendingTransition(R.anim.anim_up_in_zkcm, R.anim.anim_up_out_zkcm);
			break;
		case 3://中间渐入渐出
			overridePendingTransition(R.anim.anim_zoom_in_zkcm, R.anim.anim_zoom_out_zkcm);
			break;
		default:
			break;
		}
    }
	
	/**获得返回Activity*/
	public Class<?> setBackActivity () {
		return null;
    };
    
    /**用来决定对象跳转的方式*/
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
    	// Only the back key is handled here, and every other key goes to the superclass.
    	boolean ret = true;
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:		//捕获Back按键 
    		// Back events other than ACTION_DOWN reach no break and fall through to the default
    		// branch.
    		if (event.getAction () == KeyEvent.ACTION_DOWN) {
    			if (hasBackExit ()) { //第一次退出,第二次杀死进程
    				// mFirstTime is static, so presses count across activities. For example, a
    				// press at 10000 ms with mFirstTime 0 gives 10000 > 2000 and shows the toast;
    				// a second press at 11500 ms gives 1500, which exits the app.
    				if ((System.currentTimeMillis () - mFirstTime) > EXIT_TIME) {
    					ToastUtils.showToast (mContext, R.string.app_exit_zkcm, Toast.LENGTH_LONG,R.drawable.warming_zkcm,Gravity.BOTTOM);
    					mFirstTime = System.currentTimeMillis ();
					} else {
						AppManager.getAppManager().AppExit ();
					}
				} else {
					if (backActivity != null) { //跳转到指定Activity
						IntentUtils.startActivity (mContext, backActivity);
						setIntentAnim (INTENT_ANIM_TYPE);
					} else {   //结束当前Activity
						finish ();
						// Called after finish so that the pending transition applies to closing
						// this activity.
						setIntentAnim (INTENT_ANIM_TYPE);
					}
				}
				break;
			}
		default:
			ret = super.onKeyDown (keyCode, event);
			break;
		}
    	return ret;
    }

	@Override
	protected void onResume () {
		super.onResume ();
	}

	@Override
	protected void onPause () {
		super.onPause ();
	}

	@Override
	protected void onStop () {
		super.onStop ();
		// Null only if onStart never ran; each onStart registers a new receiver, and this call
		// releases it.
		if (receiver != null) {
			unregisterReceiver (receiver);//注销广播接收者
		}
	}

	@Override
	protected void onDestroy () {
		super.onDestroy ();
	}
	
	/**接收广播样例*/
	class BaseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive (Context context, Intent intent) {
			// The dialog uses this activity as its context and shows the broadcast's data extra;
			// both buttons only dismiss it.
			AlertDialog.Builder dialog = new AlertDialog.Builder (mContext);
			dialog.setTitle (getString (R.string.point_zkcm));
			dialog.setMessage (intent.getStringExtra("data"));
			dialog.setPositiveButton (getString (R.string.ok_zkcm), new DialogInterface.OnClickListener () {
				@Override
				public void onClick (DialogInterface dialog, int which) {}
			});
			dialog.setNegativeButton (getString (R.string.cancel_zkcm), new DialogInterface.OnClickListener () {
				@Override
				public void onClick (DialogInterface dialog, int which) {}
			});
			dialog.show ();
		}
		
	}

}
