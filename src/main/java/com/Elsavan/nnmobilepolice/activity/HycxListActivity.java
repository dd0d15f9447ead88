/*
 * Shows industry search results: the criteria arrive as intent extras, go out in one background
 * web-service call, and the reply's "Table" JSON is parsed into one of two row types. When cyry or
 * ewm is given, rows become HycxCyryModel items shown through HycxCyryAdapter; otherwise they
 * become HycxModel items shown through HycxNoCyryAdapter. initData attaches an adapter built on
 * the empty lists before the call returns. doInBackground then replaces the list field on the
 * worker thread, and onPostExecute forwards the raw reply to myHandler, which hands the new list
 * to the adapter on the main thread.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.HycxCyryAdapter;
import com.Elsavan.nnmobilepolice.adapter.HycxNoCyryAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.HycxCyryModel;
import com.Elsavan.nnmobilepolice.model.HycxModel;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业查询list
 */
public class HycxListActivity extends BaseActivity {

    /**
     * Rows for searches without cyry or ewm; it starts as the empty list the adapter is built on
     * and is replaced by the parsed list in doInBackground.
     */
    private List<HycxModel> nocyryModel ;
    private List<HycxCyryModel> cyryModel;

    private PagerConfig mConfig;
    private HycxCyryAdapter cyryAdapter;
    private HycxNoCyryAdapter noCyryAdapter;

    private JungleListView listView;
    private WaitDialog dialog;
    /**
     * Handler codes: 1 renders cyryModel and 2 renders nocyryModel; a message left at what 0 falls
     * to the default case.
     */
    private final static int GETQLMLDeptLIST = 1;
    private final static int GET_NOCYRY_QLMLDeptLIST = 2;

    /**
     * Criteria copied from intent extras in initData; each is null when its extra is absent.
     */
    private String zcmc;
    private String zpmc;
    private String frxm;
    private String txm;
    private String ewm;
    private String cyry;
    private String xzqh;
    private String jydz;
    private String jyfw;
    @Override
    protected int getLayoutId() {
        return R.layout.act_txcx_list;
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
        mConfig = new PagerConfig();
        setTitle(R.string.title_txcx);
        setLogoVisiable(false);
        dialog = new WaitDialog(mContext);
        dialog.setCancelable(false);
        dialog.setMessage(R.string.data_loading);
        // The dialog cannot be cancelled; it is dismissed in onPostExecute of FGetHYCXList, or at once offline.
        dialog.show();
    }

    @Override
    public void initView() {
        super.initView();
        listView = (JungleListView) findViewById(R.id.infolistView);
        // Both pull gestures are off, because the whole result comes from a single service call.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    @Override
    public void initData() {
        super.initData();
        zcmc = getIntent().getStringExtra("zcmc");
        zpmc = getIntent().getStringExtra("zpmc");
        frxm = getIntent().getStringExtra("frxm");
        txm = getIntent().getStringExtra("txm");
        ewm = getIntent().getStringExtra("ewm");
        cyry = getIntent().getStringExtra("cyry");
        xzqh = getIntent().getStringExtra("xzqh");
        jydz = getIntent().getStringExtra("jydz");
        jyfw = getIntent().getStringExtra("jyfw");
        nocyryModel = new ArrayList<HycxModel>();
        cyryModel = new ArrayList<HycxCyryModel>();
        cyryAdapter = new HycxCyryAdapter(mContext, R.layout.hycx_list_item_nopic);
        // The key is mTag with cyry appended; a null cyry appends the text "null".
        cyryAdapter.setDiskCacheKey(mTag + cyry);
        noCyryAdapter = new HycxNoCyryAdapter(mContext, R.layout.hycx_list_item_nopic2);
        noCyryAdapter.setDiskCacheKey(mTag);
        // Offline, the dialog closes and the list stays empty with no message.
        if(NetUtils.isConnected(mContext)) {
            // doInBackground reads these by position, so cyry must stay at index 4 and ewm at
            // index 5.
            new FGetHYCXList().execute(zcmc, zpmc, frxm, txm, cyry, ewm, xzqh, jydz, jyfw);

        } else {
            dialog.dismiss();
        }
        // The adapter is chosen here by null checks but the message by emptiness: with cyry and
        // ewm both "", this attaches the cyry adapter, yet the reply is posted as
        // GET_NOCYRY_QLMLDeptLIST and the handler swaps in noCyryAdapter.
        if (cyry != null || ewm != null) {
            cyryAdapter = new HycxCyryAdapter(mContext,
                            R.layout.hycx_list_item_nopic, cyryModel, listView);
            cyryAdapter.setPagerConfig(mConfig);
            listView.setAdapter(cyryAdapter);
        } else if (cyry == null && ewm == null) {
            noCyryAdapter = new HycxNoCyryAdapter(mContext,
                            R.layout.hycx_list_item_nopic2, nocyryModel, listView);
            noCyryAdapter.setPagerConfig(mConfig);
            listView.setAdapter(noCyryAdapter);
        }
    }

    /**
     * 获取行业查询列表
     */
    private class FGetHYCXList extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // The keys are the service's parameter names, and each value is taken by position from
            // execute.
            Map<String, String> tempMap = new HashMap<String, String>();
            tempMap.put("QYZCMC", params[0].toString());
            tempMap.put("QYSJYYMC", params[1].toString());
            tempMap.put("FDDBR", params[2].toString());
            tempMap.put("DOCUMENTRID", params[3].toString());
            tempMap.put("cyry", params[4].toString());
            tempMap.put("cyrydah", params[5].toString());
            tempMap.put("XZQH", params[6].toString());
            tempMap.put("JYDZ", params[7].toString());
            tempMap.put("JYFW", params[8].toString());
            // The raw reply string is returned unchanged to onPostExecute.
            String sResult = WebServiceUtils.callService("GetHYCXList",
                    tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
                    WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
                    WebServiceConfig.VALIDATE_PWD);
            LogUtils.i("xx", "查询结果sResult=" + sResult);
            // An empty, null, "{}" or {"Table":]} reply leaves both lists untouched, and
            // onPostExecute's identical test shows the no-message alert.
            if (StringUtils.isEmpty(sResult) || sResult == null  || "{}".equals(sResult)  || "{\"Table\":]}".equals(sResult)) {

            } else if (!"".equals(params[4].toString()) && params[4].toString() != null
                    || !"".equals(params[5].toString()) && params[5].toString() != null) {
                // The Table member is read as a string, defaulting to "", then converted with a
                // TypeToken that names the element type.
                String json = (String) JSONUtils.get(sResult, "Table", "");
                // 从json字符串中获取集合
                cyryModel = JSONUtils.toList(
                        json, new TypeToken<List<HycxCyryModel>>() {
                        }.getType());
                LogUtils.i("xx", "从业人员list=" + cyryModel);
            }else {
                String json = (String) JSONUtils.get(sResult, "Table", "");
                // 从json字符串中获取集合
                nocyryModel = JSONUtils.toList(
                        json, new TypeToken<List<HycxModel>>() {
                        }.getType());
                LogUtils.i("xx", "无从业人员list=" + nocyryModel);
            }
            // The lists travel through the fields; only the raw reply is returned.
            return sResult;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (StringUtils.isEmpty(result) || result == null  || "{}".equals(result)  || "{\"Table\":]}".equals(result)) {
                DialogUtils.showAlertDialog(
                        mContext,
                        R.string.title_activity_hycx,
                        R.string.no_message);
            } else {
                // A pooled message keeps what 0 unless a branch below sets it.
                Message msg = Message.obtain();
                // This applies the same test as doInBackground, so the code matches the list that
                // was filled.
                if (!"".equals(cyry) && cyry != null  || !"".equals(ewm) && ewm != null) {
                    msg.what = GETQLMLDeptLIST;
                    msg.obj = result;
                } else if (cyry.length() == 0 || zcmc.toString() != null || zpmc != null || frxm != null  || txm != null  || xzqh != null  || jydz != null  || jyfw != null) {
                    msg.what = GET_NOCYRY_QLMLDeptLIST;
                    msg.obj = result;
                }
                myHandler.sendMessage(msg);
            }
        }
    }

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * activity, so messages are handled on the main thread.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETQLMLDeptLIST:
                    String sResult = (String) msg.obj;
                    if (!StringUtils.isEmpty(sResult)) {
                        if(cyryAdapter == null) {
                            cyryAdapter = new HycxCyryAdapter(mContext,
                                    R.layout.hycx_list_item_nopic, cyryModel, listView);
                        }
                        // The adapter was bound to the earlier empty list, so the list parsed in
                        // doInBackground has to be handed over here.
                        cyryAdapter.addAll(cyryModel);
                        // Re-attaching replaces whatever adapter initData set, which decides the
                        // row layout shown.
                        listView.setAdapter(cyryAdapter);
                        listView.stopLoad();
                    }
                    break;
                case GET_NOCYRY_QLMLDeptLIST:
                    String sResulty1 = (String) msg.obj;
                    // onPostExecute posts only non-empty replies, so this test passes whenever the
                    // case is reached.
                    if (!"".equals(sResulty1) && sResulty1 != null) {
                        if(noCyryAdapter == null) {
                            noCyryAdapter = new HycxNoCyryAdapter(mContext,
                                    R.layout.hycx_list_item_nopic2, nocyryModel, listView);
                        }
                        noCyryAdapter.addAll(nocyryModel);
                        LogUtils.i("xx", "从业人员为空使用适配器=" + nocyryModel);
                        listView.setAdapter(noCyryAdapter);
                        listView.stopLoad();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
