/*
 * Shows a paged list of map search results for the keyword in the launching intent, searched
 * around the coordinate sent as "mlat" and "mlon". initData loads the first page through
 * PngListActivity.GetMapList, which is also given mData; mData is then copied into the static
 * mStrSuggestions array. When the last row scrolls into view, an AsyncTask fetches the next page
 * and appends it. Tapping a row hands that row's suggestion string and the city back to the caller
 * through setResult(1) and closes the screen.
 */
package com.Elsavan.nnmobilepolice.map;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.RemindMapListAdapter;
import com.Elsavan.nnmobilepolice.appcode.PngListActivity;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *文件名:MapResultListActivity.java
 *功能:地图检索结果列表界面
 */
public class MapResultListActivity extends BaseActivity {
    /**列表listview实例*/
    private ListView mListView;
    /**
     * The keyword comes from the "Key" intent extra, and the city comes from a string resource
     * rather than from the intent.
     */
    private String mKeystring, mCity;
    private List<Map<String, Object>> mList;
    /**关键字检索联想到的数据*/
    public static String[] mStrSuggestions = new String[] {};
    /**地图坐标*/
    private LatLng mPoint;
    /**每页请求的数据量*/
    private int mPageSize = 10;
    /**当前页数*/
    private int mCurrPage = 0;
    /**总数量*/
    private int mTotleCount = 0;
    private List<String> mData = new ArrayList<String>(); //返回的热点数据，用于联想功能使用
    private RemindMapListAdapter mListItemAdapter;
    /**是否在更新*/
    private boolean isUpdating = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_getinfolitformap;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    public void initView() {
        setLogoVisiable(false);
        mListView = (ListView) findViewById(R.id.lv_infolistView);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        mKeystring = intent.getStringExtra("Key");
        mCity = getString(R.string.city_name);
        // A missing extra defaults to 0, so the search point becomes (0, 0).
        double dLat = intent.getDoubleExtra("mlat", 0);
        double dLon = intent.getDoubleExtra("mlon", 0);
        mPoint = new LatLng(dLat, dLon);
        PngListActivity png = new PngListActivity();
        mList = png.GetMapList(MapResultListActivity.this, mKeystring, mPoint, mData, 0, mCurrPage, mPageSize);
        mStrSuggestions = mData.toArray(new String[mData.size()]);
        // The toast only warns the user; the list and adapter are still set up below.
        if(mData.size()==0||mKeystring.equals("")){
            ToastUtils.show(mContext, R.string.result_no_found, 0);
        }
        // A short first page, such as 7 rows against a page size of 10, sets isUpdating so
        // scrolling never asks for more.
        if(mList.size() == 0 || mList.size() < mPageSize){
            //不足一页时不再加载更多
            isUpdating=true;
        }
        mListItemAdapter = new RemindMapListAdapter(mContext, R.layout.remind_list_item_map,mList);
        mListView.setAdapter(mListItemAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(MapResultListActivity.this,MapActivity.class);
                // The tapped row's position indexes mStrSuggestions directly, so it picks the
                // entry at the same index as the row.
                intent.putExtra("KeyBack", mStrSuggestions[position]);
                intent.putExtra("CityBack", mCity);
                intent.putExtra("BackSign", "1");
                setResult(1,intent);
                finish();
            }
        });
        // 滚动事件
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int count, int total) {
                // This runs only when the last visible row is the last item of a non-empty list
                // and loading has not been stopped.
                if (!isUpdating
                        && (firstVisibleItem + count == total)
                        && (total > 0)) {
                    //同一数据总数只触发一次加载
                    if(mTotleCount!=total){
                        mTotleCount=total;
                        AsyncUpdateDatasTask asyncUpdateWeiBoDatasTask=new AsyncUpdateDatasTask();
                        asyncUpdateWeiBoDatasTask.execute();
                    }
                }
            }
        });
    }

    /**
     * 异步更多数据
     */
    class AsyncUpdateDatasTask extends AsyncTask<Void, Void, List<Map<String, Object>>> {
        @Override
        protected List<Map<String, Object>> doInBackground(Void... params) {
            // This runs on a background thread and moves the item offset forward by one page,
            // giving offsets 0, 10, 20 and so on.
            mCurrPage += mPageSize;
            PngListActivity png = new PngListActivity();
            List<Map<String, Object>> listnew = new ArrayList<Map<String, Object>>();
            listnew = png.GetMapList(MapResultListActivity.this, mKeystring, mPoint, mData, 0, mCurrPage, mPageSize);
            mStrSuggestions = mData.toArray(new String[mData.size()]);
            // A short or empty page marks the end of results, so no further loads start.
            if(listnew.size() == 0||listnew.size() < mPageSize)
            {
                isUpdating = true;
            }
            return listnew;
        }

        @Override
        protected void onPostExecute(List<Map<String, Object>> result) {
            super.onPostExecute(result);
            // This runs on the UI thread and appends to the same list the adapter holds, so the
            // notify call shows the new rows.
            mList.addAll(result);
            mListItemAdapter.notifyDataSetChanged();
        }
    }
}
