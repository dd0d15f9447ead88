/*
 * Base page that, when created, loads web service, update and database settings and module ids
 * from string resources into fields. It also reads the logged-in user from the application and
 * builds a grid menu shown in an AlertDialog. Static fields such as CurrentUser and the update
 * settings are shared by every page, so each page's onCreate overwrites them. A tapped grid
 * position is matched against the ITEM_ constants. onPause and onResume together make fInit run
 * each time the page returns after a pause, but not on first display.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.ToFeedBackActivity;
import com.Elsavan.nnmobilepolice.activity.ToGyActivity;
import com.Elsavan.nnmobilepolice.activity.UpdateInfoActivity;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplatePage extends tBasePage
{
	
	public static String PIC_PATH = "";
	public static String FILE_PATH = "";
	public static String TEMP_PATH = "";
	/* 记录登录用户信息 */
	public static MEMBER_BASIC CurrentUser = null;
	
	/**
	 * Static, so the most recently created page sets them for all pages.
	 */
	protected static String UPDATE_SERVERAPK = "";
	protected static String strPackage = "";
    protected static String DatabaseName = "";
	protected static String VersionUrl="";
	protected ChkNetWork chkNet;
	protected String wsURL="";
	protected String wsNAMESPACE="";
	protected String wsUser="";
	protected String wspwd="";
	protected Boolean IsResume=false;
	protected boolean isNetOn = false;
	protected String url = "";
	/**
	 * Defaults, replaced in onCreate by value_listname_1 to _15 (there is no 14). mComID8, 9 and
	 * 15 read the same resources that SocketClient compares reply names against.
	 */
	protected String mComID1 = "10001";
	protected String mComID2 = "10001";
	protected String mComID3 = "10001";
	protected String mComID4 = "10001";
	protected String mComID5 = "10001";
	protected String mComID6 = "10001";
	protected String mComID7 = "10001";
	protected String mComID8 = "10001";
	protected String mComID9 = "10001";
	protected String mComID10 = "10001";
	protected String mComID11 = "10001";
	protected String mComID12 = "10001";
	protected String mComID13 = "10001";
	protected String mComID15 = "10001";
	
	public static String IsPush = "1";//是否接收推送消息
	
    GridView menuGrid;
    protected View menuView; 
    protected AlertDialog menuDialog;

    private boolean isMore = false; //初始状态不显示更多菜单
    /**
     * Each constant is a position in menu_name_array and menu_image_array; reordering either array
     * without changing these changes what a tap does.
     */
    private final int ITEM_MAIN = 0 ;
    private final int ITEM_FILE_MANAGER = 1 ;
    private final int ITEM_UPDATE_MANAGER = 2 ;
    private final int ITEM_NET_MANAGER = 3 ;
    private final int ITEM_SET_MANAGER = 4 ;
    private final int ITEM_HELP_MANAGER = 5 ;
    private final int ITEM_ABOUT_MANAGER = 6 ;
    private final int ITEM_BACK_MANAGER = 7 ;

    /**
     * Must be at least as long as menu_name_array, since getMenuAdapter reads one image per name
     * by the same index.
     */
    int[] menu_image_array ={R.drawable.menu_sharepage, R.drawable.menu_refresh, 
            R.drawable.menu_checkupdate, R.drawable.menu_checknet, R.drawable.menu_copy, R.drawable.menu_edit, 
            R.drawable.menu_about, R.drawable.menu_quit};
    String[] menu_name_array ={"返回首页", "刷新","检查更新", "检查网络","意见反馈", "详细资料", "关于", "退出"};
    int[] menu_image_array2 ={};
    String[] menu_name_array2 = {};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		oItem.pushActivity(this);
		super.onCreate(savedInstanceState);
		chkNet=new ChkNetWork(this);
		// isNetOn reflects the network only at creation and is not updated later.
		if(chkNet.isNetworkAvailable())
		{
			isNetOn = true;
		}
		// The web service address is the configured base plus /info.asmx.
		wsURL = this.getString(R.string.webserviceurl)+"/info.asmx";
		wsNAMESPACE = this.getString(R.string.webservicenamespace);
		wsUser = this.getString(R.string.webserviceuser);
		wspwd = this.getString(R.string.webservicepwd);
		url = this.getString(R.string.weatherurl);
		VersionUrl = this.getString(R.string.versionurl);
		UPDATE_SERVERAPK = this.getString(R.string.serverapk_value);
		strPackage = this.getString(R.string.package_value);
		DatabaseName = this.getString(R.string.DATABASE_NAME);
		//注册码（唯一标识）
		mComID1 = this.getString(R.string.value_listname_1);
		mComID2 = this.getString(R.string.value_listname_2);
		mComID3 = this.getString(R.string.value_listname_3);
		mComID4 = this.getString(R.string.value_listname_4);
		mComID5 = this.getString(R.string.value_listname_5);
		mComID6 = this.getString(R.string.value_listname_6);
		mComID7 = this.getString(R.string.value_listname_7);
		mComID8 = this.getString(R.string.value_listname_8);
		mComID9 = this.getString(R.string.value_listname_9);
		mComID10 = this.getString(R.string.value_listname_10);
		mComID11 = this.getString(R.string.value_listname_11);
		mComID12 = this.getString(R.string.value_listname_12);
		mComID13 = this.getString(R.string.value_listname_13);
		mComID15 = this.getString(R.string.value_listname_15);
		//初始化参数
		IsResume = false;
		
		//登录状态的设置
		final BaseApplication appState = (BaseApplication)getApplicationContext();
		// Copied once per page creation from BaseApplication; the cast needs the application class
		// to be BaseApplication. Being static, the value is shared by every page.
		CurrentUser = appState.getCurrentUser();
		
		//自定义菜单
        // 使用gridview做菜单
        menuView = View.inflate(this, R.layout.gridview_menu, null);

        // 创建AlertDialog
        menuDialog = new AlertDialog.Builder(this).create();
        
        menuDialog.setView(menuView);
        menuDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event)
            {
                // Returning false leaves every key to the dialog's default handling, so Back still
                // closes the menu.
                return false;
            }
        });

        menuGrid = (GridView) menuView.findViewById(R.id.gridview);
        // 设置菜单按钮和图片
        menuGrid.setAdapter(getMenuAdapter(menu_name_array, menu_image_array));
        
        // 设置菜单的点击监听器
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // position is the tapped cell's index in the adapter built from menu_name_array.
                switch (position)
                {
                case ITEM_MAIN:
                    Intent intent_main = new Intent();
                    // Only closes the menu; no page is started.
                    menuDialog.dismiss();
                    break;
                case ITEM_FILE_MANAGER:
                    break;
                case ITEM_UPDATE_MANAGER:// 检查更新
                    CheckUpdate chk =new CheckUpdate(TemplatePage.this,"1");
			        chk.Checked();
                    break;
                case ITEM_NET_MANAGER:// 检查网络
                	ChkNetWork chkNet = new ChkNetWork(TemplatePage.this);
        			// When the network is up a status dialog is shown; otherwise
        			// ChkNetWork.setNetwork is called.
        			if (chkNet.isNetworkAvailable()) {
        				new AlertDialog.Builder(TemplatePage.this)
        						.setTitle("网络状态")
        						.setMessage("当前网络状态良好")
        						.setPositiveButton("确定", null)
        						.show();
        			} else {
        				chkNet.setNetwork();
        			}                
                    break; 
                case ITEM_SET_MANAGER://意见反馈
                	Intent intent_fback = new Intent();
                	intent_fback.setClass(TemplatePage.this, ToFeedBackActivity.class);
					startActivity(intent_fback);
					break;
                case ITEM_HELP_MANAGER://详细资料
                	
                	// Details need a logged-in user, so without one the login prompt is shown
                	// instead.
                	if (CurrentUser == null)
                	{                	
	                	setLoginStatus();
                	}
                	else
                	{
	                	Intent intent = new Intent();
	                	intent.setClass(TemplatePage.this, UpdateInfoActivity.class);
	                	startActivity(intent);
                	}
					break;
                case ITEM_ABOUT_MANAGER://关于
                	Intent intent_get = new Intent();
                	intent_get.setClass(TemplatePage.this, ToGyActivity.class);
					startActivity(intent_get);
					break;
                case ITEM_BACK_MANAGER://退出
                	// Exit goes through ExitAQuitApplication, which TemplateQuitPage pages add
                	// themselves to.
                	ExitAQuitApplication.finishAll();
                    break;
                }
            }
        });
	
	}
	
	/*
     * 菜单适配器 1.用SimperAdapter 的方式加载 2.用findViewById的方式注入gridView网格中
     */
    private SimpleAdapter getMenuAdapter(String[] menuNameArray,
            int[] imageResourceArray)
    {
        // Each row maps itemImage and itemText, which SimpleAdapter binds to item_image and
        // item_text in item_menu. The image at a name's index is used, so a shorter image array
        // throws ArrayIndexOutOfBoundsException.
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < menuNameArray.length; i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", imageResourceArray[i]);
            map.put("itemText", menuNameArray[i]);
            data.add(map);
        }
        SimpleAdapter simperAdapter = new SimpleAdapter(this, data,
                R.layout.item_menu, new String[] { "itemImage", "itemText" },
                new int[] { R.id.item_image, R.id.item_text });
        return simperAdapter;
    }
	
	protected void onPause() {
		super.onPause();
		// Marks the pause so the next onResume knows this is a return to the page rather than its
		// first display.
		IsResume=true;
		
	}
	protected void onResume() {
		super.onResume();
		// Example: after onCreate the first onResume sees false and skips fInit. A later onPause
		// sets true, so the next onResume calls fInit and then clears the flag.
		if(IsResume)
			fInit();
		IsResume=false;
	}
	
	/**
	 * Empty here, so a subclass that overrides it is called on every return to the page.
	 */
	protected void fInit(){
		
	}
	
	//菜单设置
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
    {
    	super.onMenuItemSelected(featureId, item);
    	// Ids Menu.FIRST+1 to +4 are handled. Any other id does nothing, but true is still
    	// returned, marking the event handled.
    	switch(item.getItemId())
    	{
    	case Menu.FIRST + 1:
    		Intent intent = new Intent();
    		startActivity(intent);
    		finish();
    		break;
    	case Menu.FIRST + 2://关于
            alertAbout();
    		break;
    	case Menu.FIRST + 3:
    		Intent intent_near = new Intent();
    		startActivity(intent_near);
    		finish();
    		break;
    	case Menu.FIRST + 4:
    		oItem.popAllActivityExceptOne(getClass());
    		break;
    	}
    	
    	return true;
    }
    private void alertAbout()
    {
        new AlertDialog.Builder(this).setTitle(R.string.MENU_ABOUT)
                .setMessage(R.string.aboutInfo)
                .setPositiveButton(R.string.ok_label, new DialogInterface.OnClickListener()
                {
                    // Empty; the dialog closes on the button press by default.
                    public void onClick(DialogInterface dialoginterface, int i)
                    {
                    }
                }).show();
    }
	
	//设置登录状态
	public void setLoginStatus()
	{
		AlertDialog.Builder builder= new AlertDialog.Builder(this);   
        builder.setIcon(android.R.drawable.ic_dialog_alert);   
        builder.setTitle("登录状态");   
        builder.setMessage("当前系统人员暂未登录，是否现在登录？");   
         
        //添加确定按钮，取消按钮以及相关处理    
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
        {    
            // Opens LoginActivity without finishing this page.
            public void onClick(DialogInterface dialog, int which) 
            {    
            	Intent intent = new Intent();
            	intent.setClass(TemplatePage.this, LoginActivity.class);
            	startActivity(intent);
            }    
        }); 
         
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
        {   
            public void onClick(DialogInterface dialog, int which) 
            {   
                //取消   
                dialog.cancel();
            }   
        });   
        builder.create();   
        builder.show();
	}

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismissing here keeps a menu dialog that is still showing from outliving its activity's
        // window.
        if (menuDialog != null)
        {
            menuDialog.dismiss();
        }
    }
}
