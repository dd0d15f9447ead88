/*
 * Lists records page by page in a pull-to-load list. It first shows whatever the adapter has
 * cached under the key "fjjs", then fetches from the web service. GetData requests one page using
 * the encrypted shop code and turns each JSON item into a map holding the model. Each map is
 * appended to both mapLists and the adapter, keeping list positions and mapLists indexes in step.
 * mPager carries the current page and the server's total, which together decide whether another
 * page is requested.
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
import com.Elsavan.zkcm.model.FjjsModel;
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
 * 废金属列表
 */
public class FjjsListActivity extends BaseActivity {

	private PagerConfig mPager;
	ZkwpListAdapter mAdapter;
	JungleListView mListView;
	private static final String KEY = "fjjs";
	List<Map<String, Object>> mapLists = new ArrayList<Map<String, Object>>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_list_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		setTitle(R.string.title_fjjs_zkcm);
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
			// The cached list, if any, is shown at once. A null result is replaced by an empty
			// list so that onLoad and the click handler can always use mapLists.
			mapLists = (List<Map<String, Object>>) mAdapter.getCacheList();

			if (mapLists != null) {
				mAdapter.addAll(mapLists);
			} else {
				mapLists = new ArrayList<Map<String, Object>>();
			}

			if (NetUtils.isConnected(mContext)) {
				// The first request uses the pager's starting page. When offline, loading more is
				// disabled and a toast is shown instead.
				new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()), mPager.getCurrentPage() + "", mPager.getPageSize()+"");
			} else {
				mListView.setPullLoadEnable(false);
				ToastUtils.show(mContext, R.string.net_work_lost_zkcm, Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		mListView.setPullLoadEnable(true);

		mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh only ends the indicator; it does not refetch.
				mListView.stopRefresh(true);
			}

			@Override
			public void onLoad() {
				// Another page is requested only while fewer items are held than the server total.
				// For example, with a total of 25 and a page size of 10, page 3 is loaded after
				// pages 1 and 2 hold 20 items, and loading stops at 25.
				if (mPager.getTotalCount() > mapLists.size()) {
					mPager.setCurrentPage(mPager.getCurrentPage() + 1);
					new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()), mPager.getCurrentPage() + "",
							mPager.getPageSize()+"");
				}else {
					mListView.stopLoad();
				}
			}
		});

		mListView.setItemClickListener(new JungleListView.onJungleItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The row position indexes mapLists directly, which relies on mapLists and the
				// adapter being appended in the same order.
				FjjsModel fjjsModel = (FjjsModel) mapLists.get(position).get("model");
				bundle.putSerializable("ch", fjjsModel);
				IntentUtils.startActivity(mContext, FjjsInfoDetailActivity.class, bundle);
			}
		});
	}

	class GetData extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// The parameters arrive in the order shop code, current page, page size, matching both
			// execute calls.
			String string = getString(R.string.webservice_zkcm) + getString(R.string.Metal_list_url_zkcm) + "unitCode="
					+ params[0] + "&currentPage=" + params[1] + "&pageSize=" + params[2];
			String JSON = WebServiceUtils.getWebService(string, 0);
			JSON = StringUtils.stringForJson(JSON);
			LogUtils.i("xx", "废旧金属列表---->" + JSON);
			return JSON;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				System.out.println(result);
				// "total" is read with 0 as the default. A missing "data" array makes the loop
				// throw, and the catch then disables pull-load.
				int count = (Integer) JSONUtils.get(result, "total", 0);
				mPager.setTotalCount(count);
				System.out.println(count);
				JSONArray array = JSONUtils.getJSONArray(result, "data", null);
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < array.length(); i++) {
					FjjsModel fjjsModel = JSONUtils.fromJson(array.getJSONObject(i).toString(), FjjsModel.class);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", fjjsModel.getNAME());
					map.put("time", fjjsModel.getCREATETIME());
					map.put("pic", "1");
					map.put("model", fjjsModel);
					list.add(map);
				}
				// Page 1 replaces everything, including the cached rows that initData showed, so
				// cached and fresh items are never mixed; later pages append.
				if (mPager.getCurrentPage() == 1) {
					mAdapter.clear();
					mapLists.clear();
				}
				mapLists.addAll(list);
				mAdapter.addAll(list);
			} catch (Exception e) {
				mListView.setPullLoadEnable(false);
				System.out.println(e);
				e.printStackTrace();
			} finally {
				// Both indicators are stopped whether parsing succeeded or failed.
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
