/*
 * Lists records for the current user's shop page by page in a pull-to-load list. Rows cached on
 * disk are shown first, then each onStart reloads page 1 from the web service when the network is
 * up. Loading more fetches the next page, and GetData parses the JSON "data" array into row maps
 * holding an EsjModel, which it appends to both mapLists and the adapter. Page 1 clears both
 * first. mapLists mirrors the adapter's rows so that a clicked position finds its model, which is
 * sent to the detail screen under "ch".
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
import com.Elsavan.zkcm.model.EsjModel;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.JSONUtils;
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

public class EsjListActivity extends BaseActivity {

	/**
	 * Disk cache key under which the adapter stores and restores its rows.
	 */
	private static final String KEY = "esj";

	ZkwpListAdapter mAdapter;

	JungleListView mListView;

	private PagerConfig mPager;

	/**
	 * Mirror of the adapter's rows; item clicks read the model from it by position, so it must
	 * change together with the adapter.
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
		try {
			setLogoVisiable(false);
			setTitle(R.string.title_esj_zkcm);
			mListView = (JungleListView) findViewById(R.id.lv_list);
			mAdapter = new ZkwpListAdapter(mContext, R.layout.list_item_zkcm);
			mAdapter.setEnableCache(true);
			mAdapter.setDiskCacheKey(KEY);
			mPager = new PagerConfig();
			mAdapter.setPagerConfig(mPager);
			mListView.setAdapter(mAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		super.initData();
		try {
			// A null cache list means nothing was cached, and an empty list takes its place.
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
		if (NetUtils.isConnected(mContext)) {
			// Reset to page 1 on every start, so the result replaces the current rows instead of
			// appending to them.
			mPager.setCurrentPage(1);
			// Arguments are the encrypted shop code, page number and page size, in the order
			// doInBackground places them in the query.
			new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
					String.valueOf(mPager.getCurrentPage()),
					String.valueOf(mPager.getPageSize()));
		} else {
			// Offline: cached rows stay on screen, loading more is disabled and a toast reports
			// the lost connection.
			mListView.setPullLoadEnable(false);
			ToastUtils.show(mContext, R.string.net_work_lost_zkcm, 0);
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
		try {
			mListView.setPullLoadEnable(true);
			mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

				@Override
				public void onRefresh() {
					// Pull-to-refresh only ends the indicator and fetches nothing; fresh data
					// comes from onStart.
					mListView.stopRefresh(true);
				}

				@Override
				public void onLoad() {
					// The page is advanced before the request, so a later page fails the page-1
					// check in onPostExecute and is appended.
					mPager.setCurrentPage(mPager.getCurrentPage() + 1);
					new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
							String.valueOf(mPager.getCurrentPage()),
							String.valueOf(mPager.getPageSize()));
				}

			});
			mListView.setItemClickListener(new JungleListView.onJungleItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("ch", (EsjModel) mapLists.get(position)
							.get("model"));
					IntentUtils.startActivity(mContext, EsjInfoActivity.class,
							bundle);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class GetData extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String path = getString(R.string.webservice_zkcm)
					+ getString(R.string.phone_list_url_zkcm) + "unitCode="
					+ params[0] + "&currentPage=" + params[1] + "&pageSize="
					+ params[2];
			String result = WebServiceUtils.getWebService(path, 0);
			return StringUtils.stringForJson(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				System.out.println(result);
				// The total defaults to 0 and is only printed.
				int count = (Integer) JSONUtils.get(result, "total", Integer.valueOf(0));
				System.out.println(count);
				// With no "data" array this is null, array.length() throws, and the catch block
				// disables loading more.
				JSONArray array = JSONUtils.getJSONArray(result, "data", null);
				List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < array.length(); i++) {
					EsjModel model = JSONUtils.fromJson(array.getJSONObject(i)
							.toString(), EsjModel.class);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", model.getPinPai());
					map.put("time", model.getCREATETIME());
					map.put("pic", "1");
					map.put("model", model);
					mapList.add(map);
				}
				// A page-1 result replaces all rows, including those restored from the cache in
				// initData.
				if (mPager.getCurrentPage() == 1) {
					mAdapter.clear();
					mapLists.clear();
				}
				mapLists.addAll(mapList);
				mAdapter.addAll(mapList);
				mListView.setPullLoadEnable(true);
			} catch (Exception e) {
				// After any parse error, loading more stays off until the next onStart succeeds.
				mListView.setPullLoadEnable(false);
				System.out.println(e);
				e.printStackTrace();
			} finally {
				// Both indicators stop whichever path ran, so the list never stays stuck
				// refreshing or loading.
				mListView.stopRefresh(true);
				mListView.stopLoad();
			}
		}
	}
}
