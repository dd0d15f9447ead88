/*
 * Shows a paged list of records for the current shop, first from the adapter's disk cache, then
 * from the web service. initData shows any cached rows and, when a network is available, starts
 * GetData for the current page. onLoad asks for the next page while the server's total is above
 * the number of rows loaded. GetData builds the query from the encrypted shop code, page and page
 * size, parses the JSON, and adds each record as a map to both mapLists and the adapter. Tapping a
 * row opens JhjsInfoDetailActivity with that row's model.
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
import com.Elsavan.zkcm.model.JhjsModel;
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

public class JhjsListActivity extends BaseActivity {

	private static final String KEY = "jhjs";
	private PagerConfig mPager;
	JungleListView mListView;
	ZkwpListAdapter mAdapter;
	/**
	 * Mirrors the adapter's rows, so click positions and the loaded count both come from this
	 * list.
	 */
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
		setTitle(R.string.title_jhjs_zkcm);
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
			mapLists = mAdapter.getCacheList();
			if (mapLists != null) {
				mAdapter.addAll(mapLists);
			} else {
				// A null cache is replaced so onLoad can call size() and GetData can call clear()
				// and addAll on it.
				mapLists = new ArrayList<Map<String, Object>>();
			}
			if (NetUtils.isConnected(mContext)) {
				new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()), mPager.getCurrentPage()+ "", mPager.getPageSize() + "");
			} else {
				mListView.setPullLoadEnable(false);
				ToastUtils.show(mContext, R.string.net_work_lost_zkcm,Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initEvent() {
		super.initEvent();
		mListView.setPullLoadEnable(true);
		mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {
			public void onRefresh() {
				mListView.stopRefresh(true);
			}

			public void onLoad() {
				// With a total of 25 and 20 rows loaded, page 2 becomes 3 and is fetched; once 25
				// rows are loaded, the load indicator just stops.
				if (mPager.getTotalCount() > mapLists.size()) {
					mPager.setCurrentPage(mPager.getCurrentPage() + 1);
					new GetData().execute(
							DigestUtils.encrypt(CurrentUser.getShopCode()),
							mPager.getCurrentPage() + "",
							mPager.getPageSize() + "");
				} else {
					mListView.stopLoad();
				}
			}
		});
		mListView.setItemClickListener(new JungleListView.onJungleItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The "model" entry is the JhjsModel stored by GetData, sent under the "ch" key
				// that the detail screen reads.
				bundle.putSerializable("ch", (JhjsModel) mapLists.get(position).get("model"));
				IntentUtils.startActivity(mContext, JhjsInfoDetailActivity.class, bundle);
			}
		});

	}

	class GetData extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {

			String url = getString(R.string.webservice_zkcm)
					+ getString(R.string.Junk_list_url_zkcm) + "unitCode="
					+ params[0] + "&currentPage=" + params[1] + "&pageSize="
					+ params[2];
			LogUtils.i("xx", "旧货寄售url---->" + url);
			String result = WebServiceUtils.getWebService(url, 0);
			result = StringUtils.stringForJson(result);
			LogUtils.i("xx", "旧货寄售列表---->" + result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				System.out.println(result);
				// This server total is what onLoad compares with mapLists.size().
				int total = (Integer) JSONUtils.get(result, "total", 0);
				mPager.setTotalCount(total);
				System.out.println(total);

				// If "data" is absent, the null given here makes array.length() throw, and the
				// catch below turns pull-to-load off.
				JSONArray array = JSONUtils.getJSONArray(result, "data", null);
				List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < array.length(); i++) {
					JhjsModel model =  JSONUtils.fromJson(array.getJSONObject(i).toString(), JhjsModel.class);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", model.getWPMC());
					map.put("time", model.getTSSJ());
					map.put("pic", "1");
					map.put("model", model);
					mapList.add(map);
				}
				// On page one, rows shown from the cache are cleared so the fresh page replaces
				// them.
				if (mPager.getCurrentPage() == 1) {
					mAdapter.clear();
					mapLists.clear();
				}
				mapLists.addAll(mapList);
				mAdapter.addAll(mapList);
			} catch (Exception e) {
				// After any parse failure, no more pages are requested.
				mListView.setPullLoadEnable(false);
				System.out.println(e);
				e.printStackTrace();
			} finally {
				// Both indicators stop whether parsing succeeded or failed.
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
