/*
 * Shows the current shop's registration records as a paged list. Each onStart resets to page 1
 * and, if a network is available, starts GetData. Pulling to load more advances the page and
 * fetches again. GetData turns each JSON item into an EsjsjModel wrapped in a row map. Page 1
 * replaces both the adapter rows and mapLists, and later pages append to both, so the position of
 * a tapped row indexes mapLists. Before any request, initData fills the adapter from the disk
 * cache stored under the "esjsj" key.
 */
package com.Elsavan.zkcm.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.ZkwpListAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.config.PagerConfig;
import com.Elsavan.zkcm.model.EsjsjModel;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.JSONUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.JungleListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * <p>
 * <b>功能：</b>二手电脑机身吗登记表<br>
 * </p>
 */
public class EsjsjListActivity extends BaseActivity {

    ZkwpListAdapter mAdapter;
    JungleListView mListView;
    /**
     * Mirrors the adapter's rows one for one; the item click reads the model from here by
     * position.
     */
    List<Map<String, Object>> mapLists = new ArrayList<Map<String, Object>>();

    private PagerConfig mPager;

    // Adapter中的缓存的key
    private static final String KEY = "esjsj";

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_zkcm;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.title_esjsj_zkcm);
    }

    @Override
    public void initView() {
        super.initView();
        mListView = (JungleListView) findViewById(R.id.lv_list);
        mAdapter = new ZkwpListAdapter(mContext, R.layout.list_item_zkcm);
        mAdapter.setEnableCache(true);
        mAdapter.setDiskCacheKey(KEY);
        mPager = new PagerConfig();
        mAdapter.setPagerConfig(mPager);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        super.initData();

        try {
            // When a cached list exists, mapLists becomes that list itself, so the page-1 clear in
            // GetData empties it along with the adapter.
            mapLists = mAdapter.getCacheList();
            if (mapLists != null) {
                mAdapter.addAll(mapLists);
            } else {
                mapLists = new ArrayList<Map<String, Object>>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 第一次启动Activity，或再次回到当前Activity时加载数据
        mPager.setCurrentPage(1);
        // When offline, load-more is turned off; the next successful GetData turns it back on.
        if (NetUtils.isConnected(mContext))
            new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
                String.valueOf(mPager.getCurrentPage()),
                String.valueOf(mPager.getPageSize()));
        else {
            mListView.setPullLoadEnable(false);
            ToastUtils.show(mContext, R.string.net_work_lost_zkcm, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        mListView.setPullLoadEnable(true);
        mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the indicator. Reloading happens in onStart.
                mListView.stopRefresh(true);
            }

            @Override
            public void onLoad() {
                // The page is advanced before the request, and it stays advanced until onStart
                // resets it to page 1.
                mPager.setCurrentPage(mPager.getCurrentPage() + 1);
                new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
                        String.valueOf(mPager.getCurrentPage()),
                        String.valueOf(mPager.getPageSize()));
            }
        });
        mListView.setItemClickListener(new JungleListView.onJungleItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                Bundle bundle = new Bundle();
                // Each row map stores its parsed model under "model", put there in
                // GetData.onPostExecute.
                bundle.putSerializable("ch",
                        (EsjsjModel) mapLists.get(position).get("model"));
                IntentUtils.startActivity(mContext,
                        EsjsjInfoDetailActivity.class, bundle);
            }
        });

    }

    class GetData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Parameters arrive as the encrypted shop code, the page and the page size. For page 2
            // with size 10, for example, the query ends "currentPage=2&pageSize=10".
            String url = getString(R.string.webservice_zkcm)
                    + getString(R.string.Computer_list_url_zkcm)
                    + "unitCode=" + params[0]
                    + "&currentPage=" + params[1]
                    + "&pageSize=" + params[2];
            String result = WebServiceUtils.getWebService(url, 0);
            result = StringUtils.stringForJson(result);
            LogUtils.i("xx", "二手电脑列表---->" + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                System.out.println(result);
                // total is read but only printed; paging does not use it.
                int total = (Integer) JSONUtils.get(result, "total", 0);
                System.out.println(total);
                // A missing "data" array yields null, and array.length() then throws. The catch
                // below handles that like any other failure.
                JSONArray array = JSONUtils.getJSONArray(result, "data",
                        null);

                List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();

                for (int i = 0; i < array.length(); i++) {
                    EsjsjModel model = (EsjsjModel) JSONUtils.fromJson(array
                            .getJSONObject(i).toString(),
                            EsjsjModel.class);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", model.getPinPai());
                    map.put("time", model.getCREATETIME());
                    // Every row gets the same fixed "pic" value.
                    map.put("pic", "1");
                    map.put("model", model);
                    mapList.add(map);
                }

                // Only page 1 clears, and it clears both lists so the click index into mapLists
                // stays aligned with the adapter.
                if (mPager.getCurrentPage() == 1) {
                    mAdapter.clear();
                    mapLists.clear();
                }
                mapLists.addAll(mapList);
                mAdapter.addAll(mapList);
                mListView.setPullLoadEnable(true);

            } catch (Exception e) {
                // Any failure turns off load-more. A later successful load turns it back on.
                mListView.setPullLoadEnable(false);
                System.out.println(e);
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, so the refresh and load indicators always
                // stop.
                mListView.stopRefresh(true);
                mListView.stopLoad();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

    }
}
