/*
 * Lists records fetched page by page from the web service in a pull-to-load list and opens the
 * detail screen for a tapped row. initView wires a ZkwpListAdapter, disk-cached under the key
 * "tsjg", to a PagerConfig. initData shows cached rows at once, onStart reloads page 1 each time
 * the screen becomes visible, and onLoad fetches the next page. GetData turns the JSON into row
 * maps. mapLists must stay in step with the adapter, because item clicks read the model from
 * mapLists by position.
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
import com.Elsavan.zkcm.model.TsjgModel;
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

public class TsjgListActivity extends BaseActivity {
	JungleListView mListView;
	private static final String KEY = "tsjg";
	private PagerConfig mPager;
	ZkwpListAdapter mAdapter;
	/**
	 * Row maps in adapter order. Each holds the parsed TsjgModel under "model", which the item
	 * click listener reads back.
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
		setLogoVisiable(false);
		setTitle(R.string.title_tsjg_zkcm);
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
			// Cached rows, when present, fill both the adapter and mapLists, so clicks work before
			// the first fetch. A null cache leaves mapLists empty.
			mapLists = mAdapter.getCacheList();
			if (mapLists != null)
				mAdapter.addAll(mapLists);
			else
				mapLists = new ArrayList<Map<String, Object>>();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (NetUtils.isConnected(mContext)) {
			// Resets to page 1 on every start, so returning from the detail screen refetches, and
			// GetData replaces the rows instead of appending.
			mPager.setCurrentPage(1);
			new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
					mPager.getCurrentPage() + "", mPager.getPageSize() + "");
		} else {
			mListView.setPullLoadEnable(false);
			ToastUtils.show(mContext, R.string.net_work_lost_zkcm,
					Toast.LENGTH_SHORT);
		}
	};

	@Override
	public void initEvent() {
		super.initEvent();
		mListView.setPullLoadEnable(true);
		mListView
				.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

					@Override
					public void onRefresh() {
						// Pull-to-refresh only ends the refresh indicator; reloading happens in
						// onStart.
						mListView.stopRefresh(true);
					}

					@Override
					public void onLoad() {
						// The page number is advanced before the request: after page 1 this asks
						// for page 2 with the same page size.
						mPager.setCurrentPage(mPager.getCurrentPage() + 1);
						new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
								mPager.getCurrentPage() + "",
								mPager.getPageSize() + "");
					}
				});
		mListView
				.setItemClickListener(new JungleListView.onJungleItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
						TsjgModel model = (TsjgModel) mapLists.get(position)
								.get("model");
						bundle.putSerializable("ch", model);
						IntentUtils.startActivity(mContext,
								TsjgInfoDetailActivity.class, bundle);
					}
				});
	}

	class GetData extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// The params are, in order, the encrypted shop code, the page number and the page
			// size, placed as query values.
			String url = getString(R.string.webservice_zkcm)
					+ getString(R.string.Gold_list_url_zkcm) + "unitCode="
					+ params[0] + "&currentPage=" + params[1] + "&pageSize="
					+ params[2];
			String result = WebServiceUtils.getWebService(url, 0);
			result = StringUtils.stringForJson(result);
			LogUtils.i("xx", "投售加工金饰列表---->" + result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				System.out.println(result);
				// total is read but only printed; paging continues as long as parsing succeeds.
				int size = (Integer) JSONUtils.get(result, "total", 0);
				System.out.println(size);
				JSONArray array = JSONUtils.getJSONArray(result, "data", null);
				List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < array.length(); i++) {
					TsjgModel mode = JSONUtils.fromJson(array
							.getJSONObject(i).toString(), TsjgModel.class);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", mode.getNAME());
					map.put("time", mode.getCREATETIME());
					map.put("pic", "1");
					map.put("model", mode);
					mapList.add(map);
				}
				// Page 1 replaces the rows in both mapLists and the adapter, and later pages
				// append to both, which keeps them aligned.
				if (mPager.getCurrentPage() == 1) {
					mAdapter.clear();
					mapLists.clear();
				}
				mapLists.addAll(mapList);
				mAdapter.addAll(mapList);
				mListView.setPullLoadEnable(true);
			} catch (Exception e) {
				mListView.setPullLoadEnable(false);
				System.out.println(e);
				e.printStackTrace();
			} finally {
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
