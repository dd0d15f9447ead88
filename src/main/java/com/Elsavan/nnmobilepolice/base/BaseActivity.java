/*
 * Base activity that the app's screens extend. onCreate reads web-service settings from string
 * resources and tints a translucent status bar. It then sets the layout from getLayoutId, installs
 * a custom action-bar view, wires a back button and builds a grid menu dialog. Last, it calls
 * init, initView, initData and initEvent in that order. Subclasses shape this flow through the
 * boolean and layout hooks, and use the toolbar setters, which do nothing when the toolbar views
 * were never found. The menu key opens the grid dialog, and the back key can require a second
 * press within EXIT_TIME to exit.
 */
package com.Elsavan.nnmobilepolice.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.ToFeedBackActivity;
import com.Elsavan.nnmobilepolice.activity.ToGyActivity;
import com.Elsavan.nnmobilepolice.activity.UpdateInfoActivity;
import com.Elsavan.nnmobilepolice.appcode.AppManager;
import com.Elsavan.nnmobilepolice.appcode.CheckUpdate;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.interf.BaseInterface;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.view.CustomDialog;
import com.Elsavan.nnmobilepolice.view.SystemBarTintManager;
import com.Elsavan.zkcm.utils.DiskLruCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基础
 *
 */
@SuppressLint({"NewApi", "Recycle"})
public class BaseActivity extends Activity implements BaseInterface {


    /**
     * 再按一次退出程序
     */
    public static final int EXIT_TIME = 2000;
    // Sentinel returned by the default getLayoutId; when onCreate sees it, it skips setContentView
    // and leaves the subclass to set its own content.
    private static final int NO_LAYOUT = -1;
    public static String IsPush = "1";

    // Static and overwritten on every onCreate with the cache held by
    // com.Elsavan.zkcm.base.BaseApplication, so all activities share one reference.
    public static DiskLruCacheUtils mDiskLruCache;
    /**
     * 转场动画
     */
    private static int INTENT_ANIM_TYPE = 0;
    /**
     * 再按一次退出程序
     */
    public static long mFirstTime = 0;
    /**
     * 用于TAG
     */
    protected String mTag;
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 布局负载
     */
    protected LayoutInflater mInflater;
    /**
     * ToolBar
     */
    protected ActionBar mToolbar;
    /**
     * ToolBaLogo
     */
    private ImageView mLogo;
    /**
     * ToolBar左边图像按钮
     */
    private Button mToolbarLeft;

    /**
     * ToolBar右边图像按钮
     */
    private Button mToolbarRight;
    /**
     * ToolBar中间文本标题
     */
    private TextView mToolbarTitle;
    /**
     * ToolBar中间背景标题
     */
    private ImageView mToolbarImage;

    // These views are found only in getActionBarInstance, so they stay null when hasToolbar is
    // false or the activity is a child, which is why every toolbar setter checks for null first.
    private LinearLayout mToolbarLeftLayout;
    private LinearLayout mToolbarRightLayout;
    private LinearLayout mToolbarContainer;
    // Menu labels loaded in initMenu; a label's index is the grid position that the click switch
    // acts on.
    private String[] menu_name_array;

    // Empty until onCreate fills them from string resources, so field initializers in subclasses
    // cannot use them yet.
    protected String wsURL = "";
    protected String wsNAMESPACE = "";
    protected String wsUser = "";
    protected String wspwd = "";
    /**
     * Menu菜单UI
     */
    protected CustomDialog menuDialog;
    // Inflated from the grid menu layout in initMenu and used as the content of menuDialog.
    protected View menuView;
    private GridView menuGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mDiskLruCache = com.Elsavan.zkcm.base.BaseApplication.getDiskLruCacheUtils();
        //webservice参数
        wsURL = getString(R.string.webserviceurl) + "/info.asmx";
        // The namespace, user and password come straight from string resources; only wsURL gets
        // the service path appended.
        wsNAMESPACE = getString(R.string.webservicenamespace);
        wsUser = getString(R.string.webserviceuser);
        wspwd = getString(R.string.webservicepwd);
        // Removing the title feature must happen before setContentView below, because Android
        // rejects window features requested after content is added.
        if (!hasToolbar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // 设置Activity透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the status bar is made translucent and a tint view in the main
            // blue colour is drawn behind it.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.mian_blue);
        }

        // Hook that runs before any content is set, so subclasses can still change window settings
        // here.
        onBeforeLayout();
        int layout = getLayoutId();
        if (layout != NO_LAYOUT) {
            setContentView(layout);
        }
        // The action bar is fetched only after the content is set. Without a toolbar the title
        // feature was removed, and getActionBar would give null; a tab's child activity has none either.
        if (hasToolbar() && !isChild()) {
            getActionBarInstance();
        }
        // setLeftIcon and setLeftListener only act when the toolbar views exist, so without a
        // toolbar this block has no effect.
        if (hasBackIcon()) {
            setLeftIcon(R.drawable.back);
            setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Running the transition after finish sets the exit animation, using whichever
                    // type setIntentAnim last stored in the static field, possibly from another
                    // activity.
                    setIntentAnim(INTENT_ANIM_TYPE);
                }
            });
        }
        // The inflater and tag are set before the init hooks, so subclasses can use both there.
        mInflater = getLayoutInflater();
        mTag = getClass().getName();
        // The menu is built before the subclass hooks run, so menuDialog is never null by the time
        // a key event arrives.
        initMenu();
        init(savedInstanceState);
        initView();
        initData();
        initEvent();
        // Runs after the subclass hooks, so a call to setLogoVisiable(true) inside initView or
        // initData is undone here.
        setLogoVisiable(false);

    }

    // Sets or clears the translucent-status bit in the window flags; the changed params have to be
    // written back with setAttributes to take effect.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    // Guarded by the null check, so it does its work once. It swaps in the custom toolbar layout,
    // shows only the custom view and looks up each toolbar child view.
    private void getActionBarInstance() {
        if (mToolbar == null) {
            mToolbar = getActionBar();
            mToolbar.setCustomView(R.layout.view_toolbar);
            mToolbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            mToolbar.setDisplayShowCustomEnabled(true);
            mToolbar.setLogo(R.drawable.ic_launcher);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mToolbar.setElevation(0f);
            }
            View view = mToolbar.getCustomView();
            mToolbarLeftLayout = (LinearLayout) view.findViewById(R.id.ll_toolbar_left);
            mToolbarRightLayout = (LinearLayout) view.findViewById(R.id.ll_toolbar_right);
            mToolbarLeft = (Button) view.findViewById(R.id.btn_toolbar_left);
            mToolbarContainer = (LinearLayout) view.findViewById(R.id.ll_toolbar_container);
            // The left and right slots take on the pressed state of their child buttons, so the
            // whole slot shows touch feedback.
            mToolbarLeftLayout.setAddStatesFromChildren(true);
            mToolbarRightLayout.setAddStatesFromChildren(true);
            mToolbarRight = (Button) view.findViewById(R.id.btn_toolbar_right);
            mToolbarTitle = (TextView) view.findViewById(R.id.tv_toolbar_title);
            mToolbarImage = (ImageView) view.findViewById(R.id.iv_title);
            mLogo = (ImageView) view.findViewById(R.id.iv_toolbar_logo);
        }
    }

    protected void onBeforeLayout() {

    }

    /**
     * 显示返回按钮
     */
    protected boolean hasBackIcon() {
        // Defaults to true, so every activity gets a back button that finishes it unless it
        // overrides this.
        return true;
    }

    /**
     * 是否有ToolBar
     */
    protected boolean hasToolbar() {
        // Returning false drops the window title and skips the action bar, which leaves all
        // toolbar setters as no-ops.
        return true;
    }

    /**
     * 再按一次退出程序
     */
    protected boolean hasBackExit() {
        // Defaults to false; when true, onKeyDown turns the back key into press-twice-to-exit.
        return false;
    }

    /**
     * 获取资源id ,无需实现setContentView方法
     */
    protected int getLayoutId() {
        // Subclasses return a layout resource id here and need not call setContentView themselves.
        return NO_LAYOUT;
    }

    private View inflateView(int resId) {
        return mInflater.inflate(resId, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fills the shared user from the application object when it is null. The cast fails unless
        // the application class is com.Elsavan.zkcm.base.BaseApplication.
        if (MyContant.CurrentUser == null) {
            LogUtils.i("xx", "Base  onStart");
            com.Elsavan.zkcm.base.BaseApplication appState = (com.Elsavan.zkcm.base.BaseApplication) getApplicationContext();
            MyContant.CurrentUser = appState.getCurrentUser();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the menu dialog so it does not outlive the activity. It then cancels queued
        // requests tagged with this class name and drops the activity from AppManager.
        super.onDestroy();
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
        com.Elsavan.zkcm.base.BaseApplication.getRequestQueue().cancelAll(mTag);
        LogUtils.i("xx", "Base  onDestroy");
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 初始化及获取参数
     */
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * 初始化Menu UI
     */
    private void initMenu() {
        // Builds the menu dialog: a grid whose labels and icons come from two parallel resource
        // arrays.
        menuView = View.inflate(BaseActivity.this, R.layout.gridview_menu, null);
        menuDialog = new CustomDialog(BaseActivity.this, R.style.dialog_custom_black);
        menuDialog.setContentView(menuView);
        menuDialog.setPositiveButton("", null);
        menuGrid = (GridView) menuView.findViewById(R.id.gridview);
        menu_name_array = getResources().getStringArray(R.array.menu_name_array);
        // The typed array resolves each icon entry to a resource id, using 0 when an entry has
        // none. It is recycled as soon as the ids are copied.
        TypedArray array = getResources().obtainTypedArray(
                R.array.menu_image_array);
        int[] menu_image_array = new int[array.length()];
        for (int i = 0; i < menu_image_array.length; i++) {
            menu_image_array[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        menuGrid.setAdapter(getMenuAdapter(menu_name_array, menu_image_array));
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?   > arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the tapped grid position. Position 1 and anything above 7 do nothing.
                // Position 5 keeps the dialog open and shows the login prompt when no user is set.
                switch (arg2) {
                    case 0://首页
                        IntentUtils.startActivity(mContext, MainActivity.class);
                        menuDialog.dismiss();
                        break;
                    case 2:
                        // Creates CheckUpdate with the flag "1" and runs Checked to look for a new
                        // version.
                        CheckUpdate chk = new CheckUpdate(mContext, "1");
                        chk.Checked();
                        menuDialog.dismiss();
                        break;
                    case 3:
                        //获取网络情况
                        if (NetUtils.isConnected(mContext))
                            DialogUtils.showAlertDialog(mContext, R.string.net_work_status, R.string.net_work_good);
                        else
                            NetUtils.setNetWorkSetting(mContext);

                        menuDialog.dismiss();
                        break;
                    case 4:
                        IntentUtils.startActivity(mContext, ToFeedBackActivity.class);
                        menuDialog.dismiss();
                        break;
                    case 5://To提交个人信息
                        if (MyContant.CurrentUser == null)
                            DialogUtils.showLoginStatus(mContext);
                        else {
                            IntentUtils.startActivity(mContext, UpdateInfoActivity.class);
                            menuDialog.dismiss();
                        }
                        break;
                    case 6:
                        IntentUtils.startActivity(mContext, ToGyActivity.class);
                        menuDialog.dismiss();
                        break;
                    case 7:
                        // Exits the whole app through AppManager, then dismisses this dialog.
                        AppManager.getAppManager().AppExit();
                        menuDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public Context getContext() {
        return mContext;
    }

    public String getTag() {
        return mTag;
    }

    public ActionBar getToolBar() {
        return mToolbar;
    }

    /**
     * 设置背景
     */
    public void setBackgroundDrawable(int resId) {
        // The background goes on the toolbar container, not the action bar itself; the call does
        // nothing without a toolbar.
        if (mToolbarContainer != null) {
            mToolbarContainer.setBackground(getResources().getDrawable(resId));
        }
    }

    /**
     * 设置左边ToolBar按钮图标
     */
    public void setLeftIcon(int resId) {
        // Setting an icon also makes the left slot visible, so a hidden slot reappears.
        if (mToolbarLeft != null) {
            mToolbarLeft.setBackgroundResource(resId);
            setLeftVisiable(true);
        }
    }

    /**
     * 用于控制ToolBar Logo是否显示
     */
    public void setLogoVisiable(boolean visiable) {
        if (mLogo != null) {
            // The logo uses GONE, which frees its space; the left and right slots use INVISIBLE,
            // which keeps their width in the toolbar.
            mLogo.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 用于控制左边ToolBar按钮是否显示
     */
    public void setLeftVisiable(boolean visiable) {
        if (mToolbarLeftLayout != null) {
            mToolbarLeftLayout.setVisibility(visiable ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    /**
     * 设置右边ToolBar按钮图标
     */
    public void setRightIcon(int resId) {
        if (mToolbarRight != null) {
            mToolbarRight.setBackgroundResource(resId);
            setRightVisiable(true);
        }
    }

    /**
     * 用于控制右边ToolBar按钮是否显示
     */
    public void setRightVisiable(boolean visiable) {
        if (mToolbarRightLayout != null) {
            mToolbarRightLayout.setVisibility(visiable ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    // Overrides Activity.setTitle without calling super, so only the custom toolbar text changes,
    // not the window title.
    @Override
    public void setTitle(int resId) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(resId);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * 设置标题大小
     */
    public void setTitleSize(int size) {
        // The size is read as scaled pixels (sp), so it follows the user's font-size setting.
        if (mToolbarTitle != null) {
            mToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    public void setTitleColor(int resId) {
        // Unlike the Activity method it overrides, this takes a colour resource id and resolves
        // it, not a colour value.
        if (mToolbarTitle != null) {
            mToolbarTitle
                    .setTextColor(getResources().getColor(resId));
        }
    }

    /**
     * 设置背景标题
     */
    public void setTitleBackground() {
        // Swaps the text title for the title image. mToolbarImage is found together with
        // mToolbarTitle, so the single null check covers both.
        if (mToolbarTitle != null) {
            mToolbarTitle.setVisibility(View.GONE);
            mToolbarImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置显示居中居左或居右
     *
     * @param gravity
     */
    public void setGravity(int gravity) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setGravity(gravity);
        }
    }

    /**
     * 设置左边ToolBar按钮监听
     */
    public void setLeftListener(View.OnClickListener listener) {
        // The listener goes on the whole slot layout, not just the button, so taps anywhere in the
        // slot trigger it.
        if (mToolbarLeftLayout != null) {
            mToolbarLeftLayout.setOnClickListener(listener);
            setLeftVisiable(true);
        }
    }

    /**
     * 设置右边ToolBar按钮监听
     */
    public void setRightListener(View.OnClickListener listener) {
        if (mToolbarRightLayout != null) {
            mToolbarRightLayout.setOnClickListener(listener);
            setRightVisiable(true);
        }
    }

    /**
     * Activity转场动画
     *
     * @param type 0:淡入淡出,1:底部进出,2:上方进出,3:缩放
     */
    public void setIntentAnim(int type) {
        // The type is stored statically before switching, so it also drives later back-button
        // exits in any activity. An unknown type is stored but plays no transition.
        INTENT_ANIM_TYPE = type;
        switch (type) {
            case 0:
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case 1:
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
                break;
            case 2:
                overridePendingTransition(R.anim.anim_up_in, R.anim.anim_up_out);
                break;
            case 3:
                overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_zoom_out);
                break;
            default:
                break;
        }
    }

    /**
     * 获取menu adapter
     *
     * @param menuNameArray      图片描述
     * @param imageResourceArray 图片资源
     * @return SimpleAdapter
     */
    private SimpleAdapter getMenuAdapter(String[] menuNameArray,
                                         int[] imageResourceArray) {
        // Each grid cell is a map whose itemImage and itemText values bind to item_image and
        // item_text. Images are indexed by the name count, so the image array must be at least as
        // long.
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < menuNameArray.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", imageResourceArray[i]);
            map.put("itemText", menuNameArray[i]);
            data.add(map);
        }
        SimpleAdapter simperAdapter = new SimpleAdapter(this, data,
                R.layout.item_menu, new String[]{"itemImage", "itemText"},
                new int[]{R.id.item_image, R.id.item_text});
        return simperAdapter;
    }

    /**
     * 任意activity界面menu键显示menu,返回键再按一次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches act only on ACTION_DOWN.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The menu key shows the grid dialog, then still falls through to the default key
                // handling.
                if (menuDialog != null && event.getAction() == KeyEvent.ACTION_DOWN)
                    menuDialog.show();
                break;
            case KeyEvent.KEYCODE_BACK:
                // Example: mFirstTime 0, a press at 10000 ms gives a gap over 2000, so a toast
                // shows and mFirstTime becomes 10000. A press at 11500 gives 1500 and exits the
                // app. mFirstTime is static, so the window spans activities.
                if (event.getAction() == KeyEvent.ACTION_DOWN && hasBackExit()) {
                    if ((System.currentTimeMillis() - mFirstTime) > EXIT_TIME) {
                        ToastUtils.showToast(
                                mContext, R.string.app_exit, Toast.LENGTH_LONG,
                                R.drawable.warming, Gravity.BOTTOM);
                        mFirstTime = System.currentTimeMillis();
                        return true;
                    } else {
                        AppManager.getAppManager().AppExit();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Other keys, and the back key when hasBackExit is false, get the default handling, which
        // finishes the activity on back.
        return super.onKeyDown(keyCode, event);
    }
}
