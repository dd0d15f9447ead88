/*
 * Shows a paged list of "other goods" records for the current user's shop. Rows are first filled
 * from the adapter's disk cache under the key "other", then GetData fetches page data from the web
 * service. The activity and the adapter each keep their own copy of the rows. mapLists holds the
 * row maps whose "model" entry is opened in OtherInfoDetailActivity, and mPager tracks the current
 * page and the server's total count. Loading more pages is driven by the list's pull-to-load
 * callback.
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
import com.Elsavan.zkcm.model.OtherModel;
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

public class OtherListActivity extends BaseActivity {

	ZkwpListAdapter mAdapter;

	JungleListView mListView;
	private static final String KEY = "other";
	/**
	 * Rows in display order; a click position indexes this list, so it must receive the same rows
	 * in the same order as the adapter.
	 */
	List<Map<String, Object>> mapLists = new ArrayList<Map<String, Object>>();
	private PagerConfig mPager;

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
		setTitle(R.string.other_title_zkcm);
		mListView = (JungleListView) findViewById(R.id.lv_list);

		// Caching is on with key "other", so getCacheList in initData can show earlier rows before
		// the network answers.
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
			// A null cache result is replaced by an empty list, so later size() and addAll calls
			// don't fail.
			if (mapLists != null) {
				mAdapter.addAll(mapLists);
			} else {
				mapLists = new ArrayList<Map<String, Object>>();
			}

			// The shop code is encrypted with DigestUtils before it goes into the request. Page
			// number and size are passed as strings for the query.
			if (NetUtils.isConnected(mContext)) {

				new GetData().execute(DigestUtils.encrypt(CurrentUser
						.getShopCode()),
						mPager.getCurrentPage() + "", mPager.getPageSize() + "");
			} else {
				// When offline, only cached rows are shown and pull-to-load is turned off.
				mListView.setPullLoadEnable(false);
				ToastUtils.show(mContext, R.string.net_work_lost_zkcm,
						Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
		mListView.setPullLoadEnable(true);
		mListView
				.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

					@Override
					public void onRefresh() {
						// Pull-to-refresh just closes the indicator; it does not reload data.
						mListView.stopRefresh(true);
					}

					@Override
					public void onLoad() {
						// Fetches the next page only while rows are still missing. For example,
						// with total 25 and 20 rows loaded, page 2 becomes page 3; at 25 of 25 the
						// loader just stops.
						if (mPager.getTotalCount() > mapLists.size()) {
							mPager.setCurrentPage(mPager.getCurrentPage() + 1);
							new GetData().execute(
									DigestUtils
											.encrypt(CurrentUser.getShopCode()),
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
				bundle.putSerializable("ch", (OtherModel) mapLists
						.get(position).get("model"));
				IntentUtils.startActivity(mContext,
						OtherInfoDetailActivity.class, bundle);
			}
		});
	}

	class GetData extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// Query built from params in order: encrypted shop code, current page, page size.
			String url = getString(R.string.webservice_zkcm)
					+ getString(R.string.Other_list_url_zkcm) + "unitCode="
					+ params[0] + "&currentPage=" + params[1] + "&pageSize="
					+ params[2];
			String result = WebServiceUtils.getWebService(url, 0);

			// Result is passed through StringUtils.stringForJson before it is parsed as JSON.
			result = StringUtils.stringForJson(result);
			LogUtils.i("xx", "其他物品列表---->" + result);
			return result;
		}

		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				System.out.println(result);
				// The "total" field updates mPager, which onLoad compares with mapLists.size() to
				// decide whether more pages exist.
				int size = (Integer) JSONUtils.get(result, "total", 0);
				mPager.setTotalCount(size);
				System.out.println(size);
				JSONArray array = JSONUtils.getJSONArray(result, "data", null);
				List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();

				for (int i = 0; i < array.length(); i++) {
					OtherModel model = JSONUtils.fromJson(
							array.getJSONObject(i).toString(), OtherModel.class);

					// Each row map gets a display name, a creation time, a fixed "pic" flag and
					// the full model for the detail screen.
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", model.getGoodsName());
					map.put("time", model.getCREATETIME());
					map.put("pic", "1");
					map.put("model", model);
					mapList.add(map);
				}

				// Page 1 replaces everything, including rows shown from the cache. Later pages are
				// appended.
				if (mPager.getCurrentPage() == 1) {
					mAdapter.clear();
					mapLists.clear();
				}
				mapLists.addAll(mapList);
				mAdapter.addAll(mapList);
			} catch (Exception e) {
				// Any parse failure turns off pull-to-load so that the bad page is not requested
				// again.
				mListView.setPullLoadEnable(false);
				System.out.println(e);
				e.printStackTrace();
			} finally {
				// Both indicators are stopped whether the page loaded or failed.
				mListView.stopRefresh(true);
				mListView.stopLoad();
			}
		}

	}
}
