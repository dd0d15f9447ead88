/*
 * Shows a paged list of DdwpModel records for the current user's shop, fetched from a web service
 * and backed by the adapter's disk cache under the "ddwp" key. initData shows any cached rows at
 * once and, when online, requests the current page. The load-more callback then requests further
 * pages until the server's total is reached. GetData turns each JSON record into a row map.
 * mapLists mirrors the adapter rows, so a tapped position opens DdwpInfoDetailActivity with that
 * row's model.
 */
package com.Elsavan.zkcm.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.ZkwpListAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.config.PagerConfig;
import com.Elsavan.zkcm.model.DdwpModel;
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
import org.json.JSONObject;

public class DdwpListActivity extends BaseActivity {

	JungleListView mListView;
	ZkwpListAdapter mAdapter;
	private static final String KEY = "ddwp";
	private PagerConfig mPager;
	/**
	 * Kept in step with the adapter's rows. onLoad compares its size with the server total, and
	 * item clicks index into it.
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
		setTitle(R.string.title_ddwp_zkcm);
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
			// Cached rows appear before the network reply arrives. A reply for page 1 clears them
			// and replaces them.
			mapLists = mAdapter.getCacheList();
			if (mapLists != null) {
				mAdapter.addAll(mapLists);
			} else {
				mapLists = new ArrayList<Map<String, Object>>();
			}
			if (NetUtils.isConnected(mContext)) {
				// The shop code is passed through DigestUtils.encrypt before it becomes the
				// request's unitCode parameter.
				new GetData().execute(DigestUtils
						.encrypt(CurrentUser.getShopCode()),
						mPager.getCurrentPage() + "", mPager.getPageSize()
								+ "");
			} else {
				// When offline, load-more is turned off so the list does not try to page.
				mListView.setPullLoadEnable(false);
				ToastUtils.show(mContext, R.string.net_work_lost_zkcm, 0);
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
						// Pull-to-refresh only ends the indicator; it does not fetch again.
						mListView.stopRefresh(false);
					}

					@Override
					public void onLoad() {
						// Fetches another page only while rows are still missing. With a total of
						// 25 and 20 rows held, the page number goes up by one and that page is
						// requested. With 25 rows held, loading just stops.
						if (mPager.getTotalCount() > mapLists.size()) {
							mPager.setCurrentPage(mPager.getCurrentPage() + 1);
							new GetData().execute(DigestUtils
									.encrypt(CurrentUser.getShopCode()),
									mPager.getCurrentPage() + "",
									mPager.getPageSize() + "");
						} else {
							mListView.stopLoad();
						}
					}
				});
		mListView
				.setItemClickListener(new JungleListView.onJungleItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
						// The "model" entry set in GetData carries the full record under the same
						// "ch" key the detail screen reads.
						bundle.putSerializable("ch",
								(DdwpModel) mapLists.get(position).get("model"));
						IntentUtils.startActivity(mContext,
								DdwpInfoDetailActivity.class, bundle);
					}

				});
	}

	class GetData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			// The page number and page size arrive as strings in params[1] and params[2].
			String url = getString(R.string.webservice_zkcm)
					+ getString(R.string.Pawn_list_url_zkcm) + "unitCode="
					+ params[0] + "&currentPage=" + params[1] + "&pageSize="
					+ params[2];
			String result = WebServiceUtils.getWebService(url, 0);
			// The raw reply goes through StringUtils.stringForJson before it is parsed.
			result = StringUtils.stringForJson(result);
			LogUtils.i("xx", "典当物品列表---->" + result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				System.out.println(result);
				// "total" sets the pager's total count, which onLoad uses. "data" holds the
				// records of this page.
				int size = (Integer) JSONUtils.get(result, "total", 0);
				mPager.setTotalCount(size);
				System.out.println(size);
				JSONArray array = JSONUtils.getJSONArray(result, "data", null);
				Map<String, Object> map;
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					DdwpModel ddwpModel = JSONUtils.fromJson(obj.toString(),
							DdwpModel.class);
					map = new HashMap<String, Object>();
					map.put("name", ddwpModel.getWPMC());
					map.put("time", ddwpModel.getCREATETIME());
					// "pic" is set to the string "1" for every row.
					map.put("pic", "1");
					map.put("model", ddwpModel);
					list.add(map);
				}
				// Page 1 replaces all rows, including those restored from the cache. Later pages
				// are appended.
				if (mPager.getCurrentPage() == 1) {
					mAdapter.clear();
					mapLists.clear();
				}
				mapLists.addAll(list);
				mAdapter.addAll(list);
			} catch (Exception e) {
				// Any failure while parsing turns off load-more for this screen.
				mListView.setPullLoadEnable(false);
				System.out.println(e);
				e.printStackTrace();
			} finally {
				// Both indicators are stopped whether or not parsing succeeded.
				mListView.stopRefresh(true);
				mListView.stopLoad();
			}
		}
	}
}
