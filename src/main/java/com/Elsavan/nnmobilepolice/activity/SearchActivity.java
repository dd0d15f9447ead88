/*
 * Searches info items by a typed keyword through the QueryInfo web service and pages the results
 * into a pull-to-load list. Tapping Search checks the text, adds it to a comma-separated history
 * in SharedPreferences, resets the shared PagerConfig to page 1, empties the list and starts
 * TestBackground. Pulling up to load starts the same task for the next page. The task parses the
 * reply off the UI thread, its onPostExecute hands a non-null list to the Handler, and the Handler
 * appends it and advances the page. Tapping a row opens InfoDetailActivity with that item's IGUID
 * and Title.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.SearchInfoListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.SearchInfoModel;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the search text taken from the input box on each Search tap. TestBackground sends it
     * as the content parameter, so load-more pages reuse the last searched text even if the box
     * has changed since.
     */
    private String moduleID = "";

    /**
     * Together with currPage, this appears only in the log line of TestBackground; the request
     * itself takes page size and page number from mPager.
     */
    private int pageSize = 10;

    private int currPage = 1;

    private JungleListView mListView;

    // 搜索跟内容
    private List<SearchInfoModel> searchModels;

    private Button btnSearch;

    // 列表适配器
    private SearchInfoListAdapter adapter;

    /**
     * Paging state shared by the adapter, the background task and the Handler. The Search button
     * resets it to page 1, the task stores the reply's itemCount as its total count, and the
     * Handler moves it forward one page after each list is appended.
     */
    private PagerConfig mPager;

    private AutoCompleteTextView mAutoText;

    private WaitDialog mdDialog;

    private RelativeLayout rl_search;
    private LinearLayout rlContent;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasBackIcon() {
        return false;
    }

    @Override
    protected boolean hasBackExit() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mPager = new PagerConfig();
    }

    @Override
    public void initView() {
        super.initView();

        mAutoText = (AutoCompleteTextView) findViewById(R.id.actv_search_content);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search_container);
        mListView = (JungleListView) findViewById(R.id.listview_search);

        rlContent = (LinearLayout) findViewById(R.id.ll_search_container);

        btnSearch = (Button) findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);

        // Only pull-up loading is used; pull-down refresh is switched off, which matches the empty
        // onRefresh.
        mListView.setPullRefreshEnable(false);

        initAutoComplete("history", mAutoText);
    }

    @Override
    public void initData() {
        super.initData();

        searchModels = new ArrayList<SearchInfoModel>();
        // The adapter gets the same searchModels list that the Handler appends to and the item
        // click reads.
        adapter = new SearchInfoListAdapter(mContext, R.layout.remind_list_item_nopic, searchModels, mListView);
        adapter.setPagerConfig(mPager);
        adapter.setDiskCacheKey(mTag);
        mListView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoad() {
                // Load more requests the page that mPager points at, which the Handler has already
                // moved past the last appended page. When offline, stopLoad ends the footer's
                // loading state so the list can be pulled again.
                if (NetUtils.isConnected(mContext)) {
                    TestBackground testBackground = new TestBackground();
                    testBackground.execute();
                } else {
                    mListView.stopLoad();
                    NetUtils.setNetWorkSetting(mContext);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by one from searchModels and position 0 is ignored, so
                // position 3 opens searchModels.get(2). The upper bound keeps position - 1 inside
                // the list and skips any row after the last item.
                if (position <= searchModels.size()) {
                    if (position == 0) {

                    } else {
                        String iguid = searchModels.get(position - 1).getIGUID().toString();
                        String title = searchModels.get(position - 1).getTitle().toString();

                        Bundle bundle = new Bundle();
                        bundle.putString("IGUID", iguid);
                        bundle.putString("Title", title);
                        IntentUtils.startActivity(mContext, InfoDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                moduleID = mAutoText.getText().toString();
                // The literal text "null" is rejected along with empty input, so typing it shows
                // the same prompt as typing nothing.
                if (moduleID == null || moduleID.isEmpty() || "null".equals(moduleID)) {
                    ToastUtils.showToast(mContext, R.string.tabview_det_searchkey, Toast.LENGTH_SHORT);
                } else {
                    // History is saved before the network check, so a search made while offline is
                    // still remembered.
                    saveHistory("history", mAutoText);
                    if (NetUtils.isConnected(mContext)) {
                        // 弹出等待框
                        mdDialog = DialogUtils.showWaitDialog(mContext, R.string.data_loading);
                        // 新的搜索从第一页开始，清空上次的结果
                        mPager.setCurrentPage(1);
                        // The current items are removed from the adapter and the backing list is
                        // then cleared, so the new search's first page starts from an empty list.
                        for (SearchInfoModel model : searchModels) {
                            adapter.remove(model);
                        }
                        searchModels.clear();

                        TestBackground testBackground = new TestBackground();
                        testBackground.execute();
                    } else {
                        // 网络不可用
                        NetUtils.setNetWorkSetting(mContext);
                    }
                }
                break;
            default:
                break;
        }
    }

    private class TestBackground extends AsyncTask<Object, Object, List<SearchInfoModel>> {

        @Override
        protected List<SearchInfoModel> doInBackground(Object... params) {
            List<SearchInfoModel> infoModels = null;
            Map<String, Object> tempMap = new HashMap<String, Object>();
            tempMap.put("content", moduleID);
            tempMap.put("pageSize", mPager.getPageSize());
            tempMap.put("currPage", mPager.getCurrentPage());
            LogUtils.i("xx", "moduleID=" + moduleID + ",pageSize=" + pageSize + ",currPage="
                    + currPage);
            String result = WebServiceUtils.callService("QueryInfo", tempMap, WebServiceConfig.WEB_SITE
                    + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
                    WebServiceConfig.VALIDATE_PWD);
            LogUtils.i("xx", "搜索result2=" + result);

            // 如果连接服务器成功
            if (result.indexOf("{") >= 0 && result.lastIndexOf("}") > result.indexOf("{")) {
                // 处理json字符串
                String dddString = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);

                // dddString is the text from the first '{' to the last '}' inclusive, e.g. a reply
                // ab{"itemCount":3}cd gives {"itemCount":3}. A reply without such a brace pair
                // skips all parsing and the task returns null.
                LogUtils.i("xx", "dddString=" + dddString);

                // 获取GetPCSInfoList
                String json = (String) JSONUtils.get(dddString, "GetPCSInfoList", "");

                // GetPCSInfoList is read as a string holding a JSON array, with "" as the
                // fallback, and is then turned into SearchInfoModel objects through a Gson
                // TypeToken for List<SearchInfoModel>.
                LogUtils.i("xx", "json==" + json);

                // 将json转换为实体类对象
                infoModels = JSONUtils.toList(json, new TypeToken<List<SearchInfoModel>>() {
                }.getType());
                LogUtils.i("xx", "infoModels==" + infoModels);

                JSONObject jasonObject;
                try {
                    // The same text is parsed again to read itemCount into the pager's total
                    // count; a JSON error here is only printed, and the list parsed above is still
                    // returned.
                    jasonObject = new JSONObject(dddString);
                    mPager.setTotalCount(jasonObject.getInt("itemCount"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            return infoModels;
        }

        @Override
        protected void onPostExecute(List<SearchInfoModel> searchInfo) {
            super.onPostExecute(searchInfo);
            DialogUtils.dissmissWaitDialog(mdDialog);
            // Null means the reply had no brace pair, and the user sees a no-more-info alert. A
            // non-null list goes to the Handler, even an empty one.
            if (searchInfo != null) {

                rl_search.setVisibility(View.VISIBLE);

                Message message = new Message();
                // 2 is the only what value the Handler acts on.
                message.what = 2;
                message.obj = searchInfo;
                handler.sendMessage(message);
            } else {
                mListView.stopLoad();
                DialogUtils.showAlertDialog(mContext, R.string.title_activity_getallinfolit,
                        R.string.no_more_info);
            }
        }
    }

    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    // The page moves forward only after a list arrives, so the next onLoad asks
                    // for the following page. A new search sets page 1, its result moves the pager
                    // to 2, and load more then requests page 2.
                    mPager.setCurrentPage(mPager.getCurrentPage() + 1);
                    LogUtils.i("xx", "页数=" + mPager.getCurrentPage());
                    List<SearchInfoModel> infoModels = (List<SearchInfoModel>) msg.obj;

                    LogUtils.i("xx", "搜索list=" + infoModels);

                    // Items go both into searchModels, which item clicks index into, and into the
                    // adapter, which redraws the list.
                    searchModels.addAll(infoModels);
                    adapter.addAll(infoModels);
                    mListView.stopLoad();
                    break;
            }
        }
    };

    @SuppressWarnings("deprecation")
    private void initAutoComplete(String field, AutoCompleteTextView auto) {
        // History is stored under the key "history" in the "network_url" preferences file, with
        // "nothing" as the default when nothing is stored.
        SharedPreferences sp = getSharedPreferences("network_url", Context.MODE_PRIVATE);
        String longhistory = sp.getString("history", "nothing");
        // Removing the marker and splitting on commas turns "abc,def,nothing" into "abc,def," and
        // then into [abc, def], because split drops trailing empty strings.
        String[] hisArrays = longhistory.replace("nothing", "").split(",");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.autoitem, hisArrays);

        // Only the first 50 entries are offered. Because saveHistory prepends each new entry,
        // these are the most recent ones.
        if (hisArrays.length > 50) {
            String[] newArrays = new String[50];
            System.arraycopy(hisArrays, 0, newArrays, 0, 50);
            adapter = new ArrayAdapter<String>(this, R.layout.autoitem, newArrays);

        }
        auto.setAdapter(adapter);
        auto.setThreshold(1);// 设置几个字符开始启动自动匹配

        auto.setCompletionHint("最近的5条记录");// 设置底部匹配列表提示联想语

        // When the box gains focus and already holds text, the dropdown opens without waiting for
        // typing; with empty text nothing is shown.
        auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    if (view.getText().toString().equals("")) {

                    } else {
                        // 如果自动补全输入框获得焦点，并且输入不为空 显示所有自动匹配项
                        view.showDropDown();
                    }
                }
            }
        });

    }

    // 保存搜索的记录
    private void saveHistory(String field, AutoCompleteTextView auto) {
        String text = auto.getText().toString();

        SharedPreferences sp = getSharedPreferences("network_url", Context.MODE_PRIVATE);
        // Prepends the text plus a comma unless that text plus a comma already occurs. For
        // example, stored "abc,nothing" and search "def" become "def,abc,nothing", while a
        // repeated "abc" leaves the value unchanged. The value is read under field but written
        // under "history".
        String longhistory = sp.getString(field, "nothing");
        if (!longhistory.contains(text + ",")) {
            StringBuilder sb = new StringBuilder(longhistory);
            sb.insert(0, text + ",");
            sp.edit().putString("history", sb.toString()).commit();
        }

    }

}
