/*
 * Shows a paged list of service-guide entries for one business category passed in the intent. The
 * entries come from the "GetQLML" web service, or from the adapter's disk cache when offline. init
 * reads keyName and keyValue and derives the department query, and initData starts the first
 * fetch. FGetList runs the call off the UI thread and hands non-empty results to myHandler, which
 * advances the page and appends rows. Tapping a row routes by its ChildSign: to a people-business
 * list, to a department picker fed by FGetQLMLDeptList through the same handler, or to a detail
 * screen.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.SecurityBusinessListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.GetQLMLDeptModel;
import com.Elsavan.nnmobilepolice.model.GetQLMLModel;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.CustomDialog;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 具体的业务类型列表显示
 */
public class InfoZaywListActivity extends BaseActivity {
    /**
     * Message code myHandler uses for department lists; it must differ from 2, the code FGetList
     * passes for page results.
     */
    private static final int GETQLMLDeptLIST = 6;// 获取多部门列表
    private JungleListView listView;
    private RelativeLayout rl_network;// 网络连接失败提示页
    private ImageView iv_network;// 网络连接失败提示页
    private PagerConfig mPager;// 分页数据
    private WaitDialog mDialog;// 数据加载等待弹合框
    /**
     * Rows loaded so far; onLoad compares its size to the server total, and clicks look rows up
     * here.
     */
    private List<GetQLMLModel> mDatas;
    private SecurityBusinessListAdapter mAdapter;
    private String name = "";
    private String value = "";
    /**
     * Department value sent to GetQLML as "dept", derived from name in init.
     */
    private String jsonString = "";
    /**
     * Initial checked index for the department dialog; nothing in this class changes it, so it
     * stays 0.
     */
    private int selected = 0;
    /**
     * Set when a ChildSign "2" row is tapped and read later by the dialog's OK button, so it holds
     * the most recently tapped row's name.
     */
    private String DTitle;// 多部门时传给InfoBsznDetailActivity的标题

    @Override
    protected int getLayoutId() {
        return R.layout.act_list;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setLogoVisiable(false);
        mPager = new PagerConfig();
        mDialog = new WaitDialog(mContext);
        mDialog.setCancelable(false);
        mDialog.setMessage(R.string.data_loading);
        // Shown before any data arrives; it is dismissed in FGetList.onPostExecute or, when
        // offline, in initData.
        mDialog.show();
        name = getIntent().getStringExtra("keyName");
        value = getIntent().getStringExtra("keyValue");
        setTitle(name + "办事指南");
        // Requires the keyName extra, since replace is called on it; a name such as "A业务" gives
        // "A".
        jsonString = name.replace("业务", "").toString().trim();
    }

    @Override
    public void initView() {
        super.initView();
        listView = (JungleListView) findViewById(R.id.jlv_police_work);
        rl_network = (RelativeLayout) findViewById(R.id.rl_network);
        iv_network = (ImageView) findViewById(R.id.iv_noCLine);
        // Only load-more is used; onRefresh below does nothing.
        listView.setPullRefreshEnable(false);

    }

    @Override
    public void initData() {
        super.initData();
        mDatas = new ArrayList();
        // This first adapter only reads the cache stored under mTag + value; it is replaced
        // further down.
        mAdapter = new SecurityBusinessListAdapter(mContext,
                R.layout.remind_list_item_nopic);
        mAdapter.setDiskCacheKey(mTag + value);
        if (NetUtils.isConnected(mContext)) {
            // Arguments are dept, page size, current page and message code 2, matching the order
            // FGetList reads them; the result arrives after the adapter below is set.
            new FGetList().execute(jsonString, mPager.getPageSize(),
                    mPager.getCurrentPage(), 2);
        } else {
            // Offline, rows come from the cache; with no cache, the network prompt shows over an
            // empty list.
            mDatas = mAdapter.getCacheList();
            mDialog.dismiss();
            if (mDatas == null) {
                rl_network.setVisibility(View.VISIBLE);
                mDatas = new ArrayList();
            }
        }
        // Rebuilt around mDatas so cached rows show at once; online it starts empty and pages
        // arrive through the handler's addAll.
        mAdapter = new SecurityBusinessListAdapter(mContext,
                R.layout.remind_list_item_nopic, mDatas, listView);
        mAdapter.setPagerConfig(mPager);
        listView.setAdapter(mAdapter);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        listView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoad() {
                // Fetch more only while fewer rows are held than the server's itemCount; with 20
                // rows and a total of 35 another page is requested, and at 35 a toast shows
                // instead.
                if (mDatas.size() < mPager.getTotalCount()) {
                    new FGetList().execute(jsonString, mPager.getPageSize(),
                            mPager.getCurrentPage(), 2);
                } else {
                    ToastUtils.showToast(mContext, R.string.no_more_info,
                            Toast.LENGTH_SHORT);
                    listView.stopLoad();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Positions 1..n map to indices 0..n-1 for n rows; position 0 and anything past n
                // are ignored.
                if (position > mDatas.size()) {
                    return;
                }
                int mPosition = position - 1;
                if (position == 0) {
                    return;
                }
                /*
                 * 该界面数据的ChildSign分为三类(1, 2, 0) 1：表示要跳转至人员业务流程列表页
                 * 2：表示要跳转至多部门办事指南列表页 0：表示要跳转至单个办事指南详情页
                 */
                String ChildSign = mDatas.get(mPosition).getChildSign()
                        .toString();
                LogUtils.i("xx", "ChildSign=" + ChildSign);
                /**
                 * 根据ChildSign的值判断跳转的方式
                 */
                if (ChildSign.equals("1")) {// 进入人员业务业务列表页
                    // ChildSign "1": the row's QL_CODE goes on as QL_I_CODE with this screen's
                    // keyValue and keyName.
                    String QL_I_CODE = mDatas.get(mPosition).getQL_CODE()
                            .toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("QL_I_CODE", QL_I_CODE);
                    bundle.putString("keyValue", value);
                    bundle.putString("keyName", name);
                    IntentUtils.startActivity(mContext,
                            PeopleBusniessListActivity.class, bundle);
                } else if (ChildSign.equals("2")) {// 进入多部门办事指南列表页
                    String deptname = mDatas.get(mPosition).getQL_NAME()
                            .toString();
                    // Kept for showDepartDialog, which runs only after the department request
                    // returns.
                    DTitle = mDatas.get(mPosition).getQL_NAME().toString();
                    if (NetUtils.isConnected(mContext)) {
                        // The result comes back through myHandler under GETQLMLDeptLIST.
                        new FGetQLMLDeptList().execute(deptname);
                    } else {
                        ToastUtils.showToast(mContext, R.string.no_network,
                                Toast.LENGTH_SHORT);
                    }
                } else if (ChildSign.equals("0")) {// 进入单个部门办事指南详情页
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", name);
                    // ChildSign "0": the row's QL_CODE is sent as IGUID and its name as DTitle;
                    // any other ChildSign value does nothing.
                    bundle.putString("IGUID", mDatas.get(mPosition).getQL_CODE()
                            .toString());
                    bundle.putString("DTitle", mDatas.get(mPosition).getQL_NAME()
                            .toString());
                    IntentUtils.startActivity(mContext, InfoBsznDetailActivity.class, bundle);
                }

            }
        });
        // 点击网路提示重新加载
        iv_network.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Retries the current page; a non-empty result hides rl_network in the handler's
                // case 2.
                if (NetUtils.isConnected(mContext)) {
                    mDialog.show();
                    new FGetList().execute(jsonString, mPager.getPageSize(),
                            mPager.getCurrentPage(), 2);
                } else {
                    ToastUtils.showToast(mContext, R.string.no_network,
                            Toast.LENGTH_SHORT);
                }

            }
        });

    }

    /**
     * Takes dept, pageSize, currPage and a message code, and returns the parsed rows, or null when
     * the service returns an empty response.
     */
    private class FGetList extends AsyncTask<Object, Object, List<GetQLMLModel>> {

        /**
         * Set in doInBackground and read in onPostExecute to tag the message sent to myHandler.
         */
        private int what;

        @Override
        protected List<GetQLMLModel> doInBackground(Object... params) {
            Map<String, String> tempMap = new HashMap<String, String>();
            tempMap.put("dept", params[0].toString());
            tempMap.put("pageSize", params[1].toString());
            tempMap.put("currPage", params[2].toString());
            what = Integer.valueOf(params[3].toString());
            String sResult = WebServiceUtils.callService("GetQLML", tempMap,
                    WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
                    WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
                    WebServiceConfig.VALIDATE_PWD);
            if (!StringUtils.isEmpty(sResult)) {
                // The rows sit under "GetQLML" as a JSON string, while the total row count is the
                // top-level "itemCount".
                String json = (String) JSONUtils.get(sResult, "GetQLML", "");
                List<GetQLMLModel> datas = JSONUtils.toList(json,
                        new TypeToken<List<GetQLMLModel>>() {
                        }.getType());
                try {
                    JSONObject object = new JSONObject(sResult);
                    // Set from the background thread; if parsing fails, the earlier total stays
                    // and the rows are still returned.
                    mPager.setTotalCount(object.getInt("itemCount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return datas;
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GetQLMLModel> datas) {
            mDialog.dismiss();
            // A null or empty result closes the wait dialog and stops loading. No message is sent,
            // so the page number and the list stay unchanged.
            if (datas != null && datas.size() > 0) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = datas;
                myHandler.sendMessage(msg);
            } else {
                listView.stopLoad();
            }
        }
    }

    /**
     * Runs on the thread that created it: case 2 appends a page and GETQLMLDeptLIST opens the
     * department dialog.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 2:
                rl_network.setVisibility(View.GONE);
                // The page number advances only after a non-empty result, so a failed or retried
                // load asks for the same page again.
                mPager.setCurrentPage(mPager.getCurrentPage() + 1);
                List<GetQLMLModel> temp = (List<GetQLMLModel>) msg.obj;
                if (mDatas == null) {
                    mDatas = new ArrayList<GetQLMLModel>();
                }
                // Rows go both to mDatas and to the adapter; mDatas drives the count check and
                // click lookup, so the two must stay in step.
                mDatas.addAll(temp);
                mAdapter.addAll(temp);
                listView.stopLoad();
                break;
            case GETQLMLDeptLIST:
                showDepartDialog((List<GetQLMLDeptModel>) msg.obj);
            default:
                break;
            }
        }

        // Builds an array of department names and shows it as a choice dialog; OK opens the detail
        // screen for the chosen department. A null or empty list shows nothing.
        private void showDepartDialog(
                final List<GetQLMLDeptModel> QlmlDeptModel) {
            if (QlmlDeptModel != null && QlmlDeptModel.size() > 0) {
                List<String> list_yyDate = new ArrayList<String>();
                for (int i = 0; i < QlmlDeptModel.size(); i++) {
                    list_yyDate.add(QlmlDeptModel.get(i).getDeptname());
                }
                // This local dialog hides the WaitDialog field; the OK listener reads its getIndex
                // to find the chosen entry.
                final CustomDialog mDialog = new CustomDialog(mContext);
                mDialog.setTitle(R.string.select_dialog_title);
                String[] temp = new String[list_yyDate.size()];
                final String[] multiChoiceItems = list_yyDate
                        .toArray(temp);
                mDialog.setItems(multiChoiceItems, selected, null, 500);

                mDialog.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("Title", name);
                                // The chosen department's QL_CODE is used as IGUID, while Title
                                // and DTitle come from this screen and the tapped row.
                                bundle.putString(
                                        "IGUID",
                                        QlmlDeptModel
                                                .get(mDialog.getIndex())
                                                .getQL_CODE());
                                bundle.putString("DTitle", DTitle.toString());
                                IntentUtils.startActivity(mContext, InfoBsznDetailActivity.class,
                                        bundle);
                            }
                        });
                mDialog.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });
                mDialog.show();
            }
        };
    };
    // 获取多部门列表
    private class FGetQLMLDeptList extends
            AsyncTask<String, Void, List<GetQLMLDeptModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<GetQLMLDeptModel> doInBackground(String... params) {
            Map<String, String> tempMap = new HashMap<String, String>();
            // The tapped row's name is sent as "deptname".
            tempMap.put("deptname", params[0].toString());
            String sResult = WebServiceUtils.callService("GetQLMLDept",
                    tempMap,
                    WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
                    WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
                    WebServiceConfig.VALIDATE_PWD);
            if (!StringUtils.isEmpty(sResult)) {
                Log.i("xx", "DeptModelsResult=" + sResult);
                // The department list sits under "GetQLMLDept" as a JSON string.
                String json = (String) JSONUtils.get(sResult, "GetQLMLDept", "");
                List<GetQLMLDeptModel> DeptModels = JSONUtils.toList(json,
                        new TypeToken<List<GetQLMLDeptModel>>() {
                        }.getType());
                return DeptModels;
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GetQLMLDeptModel> datas) {
            // A null or empty list sends no message, so no dialog appears and nothing tells the
            // user.
            if (datas != null && datas.size() > 0) {
                Message msg = Message.obtain();
                msg.what = GETQLMLDeptLIST;
                msg.obj = datas;
                myHandler.sendMessage(msg);
            }
        }
    }
}
