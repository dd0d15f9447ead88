/*
 * Lists the current user's reports page by page and opens XsjbInfoActivity for a tapped row. When
 * online, initData starts GetData for the first page. GetData calls the GetXSJBList web service
 * and posts the raw JSON to the handler. The handler advances the page counter, stores the total
 * count, appends the parsed XsjbModel items to mDatas and to the adapter, and ends the list's
 * loading state. When offline, the adapter's cached list is shown instead, or a no-network panel
 * whose image opens the network settings. Each scroll-to-end load asks for the next page until
 * mDatas holds the total count. The plus icon opens XsjbEditActivity.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.XsjbModel;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class XsjbListActivity extends BaseActivity {

    /**
     * Disk cache key for the adapter's saved list; it is read back as the offline data in
     * initData.
     */
    private static final String KEY = "xsjb";

    /**
     * Items in the order shown. Item clicks index into it, so it must be appended together with
     * the adapter.
     */
    private List<XsjbModel> mDatas;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String result = msg.obj.toString();
            LogUtils.i("xx", "result->" + result);

            // Advanced only after a non-empty response. So if page 1 came back, the next onLoad
            // requests page 2.
            mPager.setCurrentPage(mPager.getCurrentPage() + 1);
            // itemCount is the server's total number of reports; onLoad compares mDatas.size()
            // against it. It falls back to 0 when absent.
            mPager.setTotalCount((Integer) JSONUtils.get(result, "itemCount", Integer.valueOf(0)));

            // The list arrives as a JSON string inside the GetXSJBList field and is then parsed
            // into XsjbModel objects.
            String jsons = (String) JSONUtils.get(result, "GetXSJBList", "");
            List<XsjbModel> datas = JSONUtils.toList(jsons, new TypeToken<List<XsjbModel>>() {
            }.getType());
            if (datas != null) {
                showList();
                mDatas.addAll(datas);
                listItemAdapter.addAll(datas);

                mListView.stopLoad();
            } else {
                // An unparsable list shows the no-network panel in place of the list.
                rl_network.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    };
    private PagerConfig mPager;


    private QzzxListAdapter listItemAdapter;
    private WaitDialog mDialog;
    private JungleListView mListView = null;
    private RelativeLayout rl_network;


    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_qzzx_list;
    }


    @Override
    public void initView() {
        super.initView();

        mPager = new PagerConfig(); // 分页

        setLogoVisiable(false);

        setTitle(R.string.title_xsjb);

        setRightIcon(R.drawable.icon_add);

        // This adapter carries the cache settings and pager used to load cached data offline.
        listItemAdapter = new QzzxListAdapter(mContext, R.layout.qzzx_list_item);
        listItemAdapter.setEnableCache(true);
        listItemAdapter.setDiskCacheKey(KEY);
        listItemAdapter.setPagerConfig(mPager);

        mDatas = new ArrayList<>();

        mListView = (JungleListView) findViewById(R.id.infolistView);

        rl_network = (RelativeLayout) findViewById(R.id.rl_network);

    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void initData() {
        super.initData();

        if (NetUtils.isConnected(mContext)) {
            // 有网络
            new GetData().execute(mPager.getPageSize() + "", mPager.getCurrentPage() + "");

        } else { // 没网络
            // Offline, the adapter's cached items become mDatas; the no-network panel appears only
            // when that cache is empty.
            mDatas = listItemAdapter.getCacheList();
            if (mDatas == null || mDatas.size() == 0) {
                findViewById(R.id.rl_network).setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                ImageView ivNoCLine = (ImageView) findViewById(R.id.iv_noCLine);
                ivNoCLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetUtils.openSetting(mContext);
                    }
                });
            }
        }

        // The list view gets a new adapter built over mDatas.
        listItemAdapter = new QzzxListAdapter(mContext, R.layout.qzzx_list_item, mDatas);
        // Pull-to-refresh is off, so only onLoad fetches more pages.
        mListView.setPullRefreshEnable(false);
        mListView.setAdapter(listItemAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setRightListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                IntentUtils.startActivity(mContext, XsjbEditActivity.class); // 直接填写举报
            }
        });

        mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoad() {
                // Fetches again only while fewer items are held than the total. For example, 20
                // held of 35 requests the next page, while 35 of 35 shows the no-more toast.
                if (mDatas.size() < mPager.getTotalCount()) {
                    new GetData().execute(mPager.getPageSize() + "", mPager.getCurrentPage() + "");
                } else {
                    ToastUtils.showToast(mContext, R.string.no_more_info, 0);
                    mListView.stopLoad();
                }
            }

        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                // position is offset by the list header
                Bundle bundle = new Bundle();
                bundle.putString("IGUID", String.valueOf(mDatas.get(position - 1).getIGUID()));
                IntentUtils.startActivity(mContext, XsjbInfoActivity.class, bundle);
            }

        });

    }

    /**
     * Restores the list after a successful load, in case the no-network panel was showing.
     */
    private void showList() {
        if (mListView.getVisibility() == View.GONE) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (rl_network.getVisibility() == View.VISIBLE) {
            rl_network.setVisibility(View.GONE);
        }
    }

    class GetData extends AsyncTask<String, Void, String> {

        public GetData() {
            // Only the first page shows a blocking wait dialog; later pages rely on the list's own
            // loading footer.
            if (mPager.getCurrentPage() == 1) {
                mDialog = DialogUtils.showWaitDialog(mContext, R.string.data_loading);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Requests only the reports of the signed-in user, through MyContant.CurrentUser.
            map.put("MemberID", MyContant.CurrentUser.getIGUID());
            map.put("pageSize", params[0]);
            map.put("currPage", params[1]);
            String result = WebServiceUtils.callService("GetXSJBList", map, WebServiceConfig.WEB_SITE
                            + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
                    WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DialogUtils.dissmissWaitDialog(mDialog);
            if (!StringUtils.isEmpty(result)) {
                Message message = Message.obtain();
                message.obj = result;
                handler.sendMessage(message);
            } else { // 返回数据为 null || 空字符串
                ToastUtils.showToast(mContext, R.string.no_more_info, 0);
                // Ending the load state lets the list accept another load-more gesture.
                mListView.stopLoad();
            }

        }
    }

    @SuppressLint("SimpleDateFormat")
    class QzzxListAdapter extends QuickAdapter<XsjbModel> {
        /**
         * sGetFormat parses the server's sent time, and sDateFormat keeps only the year-month-day
         * part for display.
         */
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sGetFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");

        public QzzxListAdapter(Context context, int resId) {
            super(context, resId);
        }

        public QzzxListAdapter(Context context, int resId, List<XsjbModel> data) {
            super(context, resId, data);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, XsjbModel item) {

            // Stays empty when the sent time is missing or does not match the pattern, giving
            // "[发生时间：]".
            String fssj = "";
            if (!StringUtils.isEmpty(item.getSentTime())) {
                try {
                    fssj = sDateFormat.format(sGetFormat.parse(item.getSentTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


            // Html.fromHtml turns the address's markup, such as <br/>, into plain text for the
            // row.
            helper.setText(R.id.name_textView, Html.fromHtml(item.getSentAddress()).toString());
            helper.setText(R.id.time_textView, "[发生时间：" + fssj + "]"); // 发生时间

        }
    }

}
