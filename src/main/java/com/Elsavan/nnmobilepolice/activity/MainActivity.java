/*
 * Runs the app's home screen. A grid of feature tiles goes through one click listener, and most
 * tiles send a user who is not logged in to LoginActivity instead. Each time the screen becomes
 * visible, onStart chooses between a not-logged-in panel and a three-page banner ViewPager whose
 * first page shows the user's police station. A RunPager thread advances the shared index every 3
 * seconds through handle, and pauses while the user touches the pager. A second thread asks hand
 * to reload the top news item every 5 seconds. For a logged-in user, initSocket sends one
 * SocketClient message per module. The destroyed flag set in onDestroy ends both loops.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.ExitAQuitApplication;
import com.Elsavan.nnmobilepolice.appcode.SocketClient;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetInfoModule;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.model.InfoModule;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.DigestUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.ScreenUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity{
    /**
     * Static reference to the activity context, set in init; the news click listener in initZyzx
     * starts InfoDetailActivity from it.
     */
    public static Context ctx;
    ImageView homeImage;

    private ImageView image_pro;
    /**
     * Current banner page. The RunPager thread and onPageSelected both write it while holding the
     * lock on MainActivity.this, so an auto-advance and a manual swipe never interleave.
     */
    volatile int index=0;
    /**
     * Cleared while a finger is down or moving on the pager and set again on release; RunPager
     * only advances while it is true.
     */
    volatile boolean isRun=true;
    /**
     * Set once in onDestroy; both background loops test it before each pass and again after
     * sleeping.
     */
    private volatile boolean destroyed=false;
    private ViewPager vpPager;

    /**
     * Stays null until SetUserData("noempty") builds the three banner pages; RunPager checks for
     * null before using it.
     */
    private List<View> viewList;
    private Runnable viewpagerRunnable;

    /**
     * Created on the thread that builds the activity, so handleMessage, and with it initZyzx, runs
     * there and not on the 5-second timer thread that sends the messages.
     */
    Handler hand = new Handler() {



        @Override

        public void handleMessage(Message msg) {
            initZyzx();
        }
    };

    /**
     * Shared by every tile and dispatches on the clicked view's id. Login-gated branches start
     * LoginActivity for a result with request code 100 instead of opening the feature.
     */
    public View.OnClickListener TemplateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                case R.id.main_more:
                    IntentUtils.startActivity(mContext,
                            MoreFwActivity.class);
                    break;
                case R.id.main_bzcx:
                    // Opens the same selection screen as main_spcx, but with type "1" instead of
                    // "2".
                    Bundle bundle2=new Bundle();
                    bundle2.putString("type","1");
                    IntentUtils.startActivity(mContext,
                            InfoCxfwBsjdSelectActivity.class,bundle2);
                    break;
                case R.id.main_crjyy:
                    if(MyContant.CurrentUser==null)
                    {
                        Intent intent = new Intent(mContext,LoginActivity.class);
                        startActivityForResult(intent,100);
                    }else
                    {
                        IntentUtils.startActivity(mContext,
                                CrjyyActivity.class);
                    }
                    break;
                case R.id.main_wfjb:
                    if(MyContant.CurrentUser==null)
                    {
                        Intent intent = new Intent(mContext,LoginActivity.class);
                        startActivityForResult(intent,100);
                    }else {

                        IntentUtils.startActivity(mContext,
                                XsjbInstructActivity.class);
                    }
                    break;
                case R.id.main_wsfz: {
                    if(MyContant.CurrentUser==null)
                    {
                        Intent intent = new Intent(mContext,LoginActivity.class);
                        startActivityForResult(intent,100);
                    }else {
                        // Reads the stored name and password, which default to "" when missing.
                        // The password is sent as its uppercase MD5 hex in the query string of the
                        // page URL, and the page opens in WeiboDetailActivity.
                        SharedPreferences mShared = mContext.getSharedPreferences("NNMobilePolice",
                                Context.MODE_MULTI_PROCESS);
                        String name = mShared.getString("M_NAME", "");
                        String pwd = mShared.getString("pwd", "");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(R.string.title_activity_wsfz));
                        bundle.putString("wburl", getString(R.string.wsfz_url) +
                                "?username=" + name + "&password=" + DigestUtils.md5(pwd).toUpperCase());
                        IntentUtils.startActivity(mContext,
                                WeiboDetailActivity.class, bundle);
                    }
                }
                break;
                case R.id.main_jtwzcx:
                    if(MyContant.CurrentUser==null)
                    {
                        Intent intent = new Intent(mContext,LoginActivity.class);
                        startActivityForResult(intent,100);
                    }else {
                        IntentUtils.startActivity(mContext,
                                JtwfcxActivity.class);
                    }
                    break;
                case R.id.main_qzzx:
                    if(MyContant.CurrentUser==null)
                    {
                        Intent intent = new Intent(mContext,LoginActivity.class);
                        startActivityForResult(intent,100);
                    }else {

                        Bundle bundle = new Bundle();
                        bundle.putString("TypeID", "19");
                        IntentUtils.startActivity(mContext,
                                QzzxEditActivity.class, bundle);
                    }
                    break;

                case R.id.main_dtyy:
                    IntentUtils.startActivity(mContext,
                            MapActivity.class);
                    break;
                case R.id.main_spcx:
                    Bundle bundle=new Bundle();
                    bundle.putString("type","2");
                        IntentUtils.startActivity(mContext,
                                InfoCxfwBsjdSelectActivity.class,bundle);
                    break;
                case R.id.main_cmcx:
                    IntentUtils.startActivity(mContext,
                            CmcxActivity.class);
                    break;
                case R.id.main_swzl:
                    // Passes a fixed module id that the list screen receives under the "moduleid"
                    // key.
                    String moduleId = "10176";
                    Bundle bundleswzl = new Bundle();
                    bundleswzl.putString("moduleid", moduleId);
                    IntentUtils.startActivity(mContext, ZswrlListActivity.class, bundleswzl);
                    break;
                case R.id.tv_more_new:
                    String moduleId2 = "7c7c3cc5-f89d-4bca-9eda-d74a8398b01e";
                    Bundle bundle2s = new Bundle();
                    bundle2s.putString("moduleid", moduleId2);
                    IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle2s);
                    break;
                case R.id.main_bsfw:
                    if(MyContant.CurrentUser==null)
                    {
                        Intent intent = new Intent(mContext,LoginActivity.class);
                        startActivityForResult(intent,100);
                    }else
                    {
                        IntentUtils.startActivity(mContext,
                                InfoBsznActivity.class);
                    }
                    break;
                // This button opens login whatever the current login state is.
                case R.id.login_image_buttom:
                    Intent intent = new Intent(mContext,LoginActivity.class);
                    startActivityForResult(intent,100);
                    break;
                default:
                    break;

            }
        }

    };
    @Override
    protected int getLayoutId() {
        // Registers this activity with ExitAQuitApplication as a side effect; every call to this
        // method adds it again.
        ExitAQuitApplication.add(this);
        return R.layout.act_main;
    }

    @Override
    protected boolean hasBackIcon() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Publishes the context through the static ctx so that listeners created later can start
        // activities from it.
        ctx = mContext;
    }
    @Override
    public void initView() {
        super.initView();
        setTitleBackground();
        // Also fills the news views that initZyzx writes into, so they must be looked up before
        // any news refresh arrives.
        new_pic = (ImageView) findViewById(R.id.new_pic);
      mNews1Text = (TextView) findViewById(R.id.tv_new_title);
        mNews2Text = (TextView) findViewById(R.id.tv_new_info);
        image_pro = (ImageView) findViewById(R.id.image_pro);
        tv_more_new = (TextView) findViewById(R.id.tv_more_new);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);



        Animation rota = AnimationUtils.loadAnimation(this, R.anim.login_rotate); //设定动画的初始状态
        LinearInterpolator lin=new LinearInterpolator();//定义动画播放的快慢，这里为匀速
        // A linear interpolator keeps the loading icon turning at a constant speed instead of
        // easing in and out.
        rota.setInterpolator(lin);
        image_pro.setAnimation(rota);


        lin_new = (LinearLayout)findViewById(R.id.lin_new);
        setRightIcon(R.drawable.icon_user);
        // Starts the auto-advance loop here. It does nothing until viewList exists, so it can
        // start before onStart builds the pages.
        new Thread(new RunPager()).start();


    }

    @Override
    public void initData() {
        super.initData();
        // Refresh timer for the news block. It posts to hand instead of calling initZyzx itself,
        // so the views are only touched on hand's thread.
        new Thread(){
            public void run() {
                while(!destroyed) {
                    SystemClock.sleep(5000);
                    // Checks destroyed a second time after the 5-second sleep, so no message is
                    // posted once onDestroy has run during the wait.
                    if(!destroyed) hand.sendEmptyMessage(0);
                }

            };

        }.start();
        // Runs once per initData call. initSocket returns without sending anything when no user is
        // logged in.
        initSocket();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each tile is a LinearLayout looked up by id and given the shared TemplateListener, which
        // tells tiles apart by id.
        LinearLayout lljfzx = (LinearLayout) findViewById(R.id.main_crjyy);
        lljfzx.setOnClickListener(TemplateListener);
        LinearLayout llzxfw = (LinearLayout) findViewById(R.id.main_bsfw);
        llzxfw.setOnClickListener(TemplateListener);
        LinearLayout llwfcx = (LinearLayout) findViewById(R.id.main_wsfz);
        llwfcx.setOnClickListener(TemplateListener);
        LinearLayout lidtyy = (LinearLayout) findViewById(R.id.main_dtyy);
        lidtyy.setOnClickListener(TemplateListener);
        LinearLayout liqzzx = (LinearLayout) findViewById(R.id.main_qzzx);
        liqzzx.setOnClickListener(TemplateListener);
        LinearLayout liwfjb = (LinearLayout) findViewById(R.id.main_wfjb);
        liwfjb.setOnClickListener(TemplateListener);
        LinearLayout liquff = (LinearLayout) findViewById(R.id.main_jtwzcx);
        liquff.setOnClickListener(TemplateListener);
        LinearLayout ligawb = (LinearLayout) findViewById(R.id.main_cmcx);
        ligawb.setOnClickListener(TemplateListener);
        LinearLayout limore = (LinearLayout) findViewById(R.id.main_more);
        limore.setOnClickListener(TemplateListener);
        LinearLayout main_spcx = (LinearLayout) findViewById(R.id.main_spcx);
        main_spcx.setOnClickListener(TemplateListener);
        LinearLayout main_bzcx = (LinearLayout) findViewById(R.id.main_bzcx);
        main_bzcx.setOnClickListener(TemplateListener);
        LinearLayout main_swzl = (LinearLayout) findViewById(R.id.main_swzl);
        main_swzl.setOnClickListener(TemplateListener);
        tv_more_new.setOnClickListener(TemplateListener);

        ImageView login_image_buttom = (ImageView)findViewById(R.id.login_image_buttom);
        login_image_buttom.setOnClickListener(TemplateListener);

        // The title bar's right icon opens MoreActivity when logged in and LoginActivity, with
        // request code 100, otherwise.
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyContant.CurrentUser==null)
                {
                    final Intent intent = new Intent(mContext,LoginActivity.class);
                    startActivityForResult(intent,100);
                }else
                {
                    IntentUtils.startActivity(mContext,
                            MoreActivity.class);
                }

            }
        });
    }

    private TextView mNews1Text;
    private TextView mNews2Text;

    /**
     * "empty" shows the not-logged-in panel and the user section and hides the pager. "noempty"
     * builds the banner and fills in station details. Any other value leaves the views unchanged.
     * The "noempty" path needs MyContant.CurrentUser to be non-null, as onStart ensures.
     */
    public void SetUserData(String getPOLICESTATIONOFFICE){
        LinearLayout linUser = (LinearLayout)findViewById(R.id.lin_user);
        if(!StringUtils.isEmpty(getPOLICESTATIONOFFICE)){
            if(getPOLICESTATIONOFFICE.equals("empty"))
            {
                findViewById(R.id.rel_no_login).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_no_login).setVisibility(View.VISIBLE);
                linUser.setVisibility(View.VISIBLE);
                vpPager.setVisibility(View.GONE);

            }else if(getPOLICESTATIONOFFICE.equals("noempty"))
            {   findViewById(R.id.rel_no_login).setVisibility(View.GONE);
                findViewById(R.id.tv_no_login).setVisibility(View.GONE);
                // The first page is inflated from a layout so it can hold the station text fields;
                // the other two pages are plain full-size ImageViews.
                View imagOne=View.inflate(this,R.layout.top_imag_item,null);

               ImageView imagTwo = new ImageView(mContext);
              ImageView imagThree = new ImageView(mContext);

              imagTwo.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                       android.view.ViewGroup.LayoutParams.MATCH_PARENT));

                imagThree.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));


             imagTwo.setBackgroundResource(R.drawable.bg_crjyy);
                // Both image pages apply the same login gate as their matching grid tiles, crjyy
                // and jtwzcx.
                imagTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(MyContant.CurrentUser==null)
                        {
                            Intent intent = new Intent(mContext,LoginActivity.class);
                            startActivityForResult(intent,100);
                        }else
                        {
                            IntentUtils.startActivity(mContext,
                                    CrjyyActivity.class);
                        }
                    }
                });

                imagThree.setBackgroundResource(R.drawable.bg_jtwfcx);
                imagThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(MyContant.CurrentUser==null)
                        {
                            Intent intent = new Intent(mContext,LoginActivity.class);
                            startActivityForResult(intent,100);
                        }else {
                            IntentUtils.startActivity(mContext,
                                    JtwfcxActivity.class);
                        }
                    }
                });
                // Every call builds new page views and a new adapter, so station details are read
                // again each time onStart runs.
                viewList=new ArrayList<View>();     // 将要分页显示的View装入数组中
                viewList.add(imagOne);
                viewList.add(imagTwo);
                viewList.add(imagThree);
                VpAdapter vpAdapter=new VpAdapter(viewList);        // ViewPager的Adapter
                vpPager.setAdapter(vpAdapter);

                linUser.setVisibility(View.GONE);
                vpPager.setVisibility(View.VISIBLE);
                // The banner height follows the screen width at a ratio of 23 to 80. For example,
                // a 1080-pixel-wide screen gives 1080*23/80 = 310 pixels after integer division.
                // Multiplying before dividing keeps the fraction from being lost early.
                vpPager.getLayoutParams().height=ScreenUtils.getScreenWidth(mContext)*23/80;
                GetPoliceStationBasic statMb=new GetPoliceStationBasic(this);
                // A numeric station value is looked up with GetModel, and anything else by name
                // with GetModelByName.
                boolean borTran=GetPoliceStationBasic.isNumeric(MyContant.CurrentUser.getPOLICESTATIONNAME());
                TextView tvSqmj=(TextView)imagOne.findViewById(R.id.tv_police);
                TextView view=(TextView)imagOne.findViewById(R.id.tv_wb);
                TextView tvPhone=(TextView)imagOne.findViewById(R.id.tv_phone);
                TextView view1=(TextView)imagOne.findViewById(R.id.tv_wx);
                TextView tvPcs=(TextView)imagOne.findViewById(R.id.tv_pcs);



                if(borTran)
                { PoliceStationBasic  mStation= statMb.GetModel(MyContant.CurrentUser.getPOLICESTATIONNAME());
                    // The lookup helper is closed straight after the query, before the result is
                    // used. When no station is found, the three text fields keep their layout
                    // defaults.
                    statMb.Closed();
                    if(mStation!=null) {
                        tvPcs.setText(mStation.getTitle() + "为您服务");
                        tvSqmj.setText("社区民警："+mStation.getTitle());
                        tvPhone.setText( "电        话："+mStation.getAPhone());
                    }
                }else
                {
                    PoliceStationBasic  mStation= statMb.GetModelByName(MyContant.CurrentUser.getPOLICESTATIONNAME());
                    statMb.Closed();
                    if(mStation!=null) {
                        tvPcs.setText(mStation.getTitle() + "为您服务");
                        tvSqmj.setText("社区民警："+mStation.getTitle());
                        tvPhone.setText( "电        话："+mStation.getAPhone());
                    }
                }
                // Pauses auto-advance while the user drags. Returning false lets the ViewPager
                // still receive the touch and scroll.
                vpPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP: // 拖动完毕
                                isRun = true;
                                break;
                            case MotionEvent.ACTION_DOWN: // 开始拖动
                                isRun = false;
                                break;
                            case MotionEvent.ACTION_MOVE: // 移动
                                isRun = false;
                                break;
                        }
                        return false;
                    }
                });
                vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        // Copies the page chosen by a manual swipe into index, so the next
                        // auto-advance continues from that page instead of jumping back.
                        synchronized (MainActivity.this) {
                            index=arg0;  //arg0获取当前页的索引
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });

            }



        }

    }

    protected void initRunnable() {
        //@ 写一个任务，用于自动显示下一页。
        viewpagerRunnable = new Runnable() {

            @Override
            public void run() {
                if(isRun){
                    if(index >= viewList.size()){
                        index=0;
                        vpPager.setCurrentItem(index);
                    }else {
                        index++;
                        vpPager.setCurrentItem(index);

                    }

                }
                handle.postDelayed(viewpagerRunnable,2500);
            }
        };
        //@ 向后推迟2.5秒钟启动任务。
        handle.postDelayed(viewpagerRunnable,2500);
    };


    /**
     * Pages are built in advance and passed in, so the adapter only attaches and detaches them and
     * never creates views itself.
     */
    class VpAdapter extends PagerAdapter

    {

        private List<View> views = null;
        public VpAdapter(List<View> views)
        {
            this.views = views;
        }
        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager)container).removeView(views.get(position));
        }
        @Override
        public int getCount()
        {
            return views.size();
        }
        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager)container).addView(views.get(position),0);
            return views.get(position);
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        @Override
        public Parcelable saveState()
        {
            // Returns no saved state because the pages are rebuilt from scratch in SetUserData.
            return null;
        }
    }
    private ImageView new_pic;
    private LinearLayout lin_new;
    private List<InfoModule> ltInfo;

    private String titleValue;
    private TextView tv_more_new;
    /**
     * The message's what field carries the page to show, so RunPager can change the page from its
     * background thread through this main-thread handler.
     */
    Handler handle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            vpPager.setCurrentItem(msg.what);

        };
    };
    /**
     * Wraps the page index around the page count. With three pages, index 2 becomes 3, which is
     * reset to 0, and page 0 is shown. The index is sent as the message code.
     */
    class RunPager implements Runnable {
        @Override
        public void run() {
            while (!destroyed) {
                if(isRun){
                    // Holds the same lock as onPageSelected while reading and changing index, but
                    // sleeps outside it, so a swipe is never blocked for 3 seconds.
                    synchronized (MainActivity.this) {
                        index++;
                        if(viewList!=null)
                        {
                            if(index>=viewList.size())
                            {
                                index = 0;
                            }
                            handle.sendEmptyMessage(index);
                        }
                    }
                }
                SystemClock.sleep(3000);// 未登录（viewList 为空）或拖动中也要等，否则空转占满 CPU
            }
        }
    }

    /**
     * Reloads the first entry that GetInfoModule returns for GetList(infoModule, 0, 2). An empty
     * or null list leaves the previous title, text, image and click target in place.
     */
    public void initZyzx()
    {
        InfoModule infoModlue=new InfoModule();
        ltInfo=new GetInfoModule(this).GetList(infoModlue, 0, 2);
        if (ltInfo!=null&&ltInfo.size()>0)
        {
            final InfoModule model=ltInfo.get(0);
            titleValue=model.getTitle();
            mNews1Text.setText(titleValue);
            // Intros longer than 80 characters are cut to their first 79 characters plus "...".
            // For example, a 100-character intro is shown as 82 characters.
            mNews2Text.setText(model.getIntro().length()>80?model.getIntro().substring(0, 79)
                    +"...":model.getIntro());
            // The image URL is WebServiceConfig.NAME_SPACE followed by the item's module name, and
            // it is downloaded off the main thread by GetImg.
            new GetImg().execute(WebServiceConfig.NAME_SPACE+model.getModuleName());
            // The listener is replaced on every refresh, so a click always opens the most recently
            // loaded item.
            lin_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle=new Bundle();
                    bundle.putString("IGUID",model.getPIGUID());// 推送存的行 IGUID 是本地随机号，服务器的编号在 PIGUID
                    bundle.putString("Title",titleValue);
                    IntentUtils.startActivity(ctx,
                            InfoDetailActivity.class,bundle);
                }
            });
        }

    }

    /**
     * Downloads the news picture in doInBackground and applies it in onPostExecute, which
     * AsyncTask runs on the main thread.
     */
    class GetImg extends AsyncTask<String, Void, Bitmap>{

        @Override
        protected Bitmap doInBackground(String... params) {
            return BitmapUtils.getBitmapFromUrl(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A failed download yields null, and the previously shown picture is kept.
            if(result!=null)
                new_pic.setImageBitmap(result);
        }
    }

    /**
     * Only when logged in: for each of nine fixed module ids, reads the last stored date for that
     * module from GetInfoModule and sends it with the user's M_NAME, chuanhao and spnum on one
     * shared SocketClient.
     */
    public void initSocket()
    {  final SocketClient _mSocketClient=new SocketClient(this);
        if (MyContant.CurrentUser != null) {
            String moduleId = "9999d843-6195-43f4-8ccb-0a223ecc8a02";
            String strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            // An empty result is replaced by "" so that every message carries a date argument.
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }

            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);

            moduleId = "04ca419c-9c51-4613-998a-ec99bfc840f2";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);

            moduleId = "10176";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);

            moduleId = "10165";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);


            moduleId = "e43d396b-c8bd-4b9d-8e94-240af629afc5";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);


            moduleId = "7c7c3cc5-f89d-4bca-9eda-d74a8398b01e";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);


            moduleId = "9f666f6d-d07d-4945-a4ca-11fbf93b021d";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);

            moduleId = "06c3d272-56ab-42f0-959d-55378e84c0a7";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);

            moduleId = "10177";
            strDate = new GetInfoModule(this).GetDataForLaseDate(moduleId);
            if (StringUtils.isEmpty(strDate)) {
                strDate = "";
            }
            _mSocketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(),
                    MyContant.CurrentUser.getspnum(), moduleId, strDate);
            // Loads the news block once right away, so it shows before the first 5-second timer
            // tick.
            initZyzx();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning from LoginActivity switches the
        // header to the logged-in banner. A logged-in user with no station name still gets the
        // "empty" layout.
        if(MyContant.CurrentUser==null)
        {
            SetUserData("empty");
        }else
        {
            if(StringUtils.isEmpty(MyContant.CurrentUser.getPOLICESTATIONNAME())){
                SetUserData("empty");
            }else
            {
                SetUserData("noempty");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The flag is set before pending messages are cleared, so the background threads stop on
        // their next check. Clearing both handlers keeps queued refreshes and page changes from
        // reaching views after destruction.
        destroyed = true;
        hand.removeCallbacksAndMessages(null);
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean hasBackExit() {
        return true;
    }
}
