/*
 * Shows a paged list of vehicle repair records for the current user's shop. initView connects the
 * adapter to a disk cache key and a PagerConfig. initData shows any cached rows, then starts
 * GetData for the current page when the network is up. Pulling up requests the next page while the
 * server's total is larger than the loaded row count. GetData turns each record into a row map.
 * mapLists mirrors the adapter's rows, because an item click looks up the CarModel by position in
 * it.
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
import com.Elsavan.zkcm.model.CarModel;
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

/**
 * 机动车维修登记列表：分页取本店的记录，点击进入 CarInfoDetailActivity（extra "ch"）
 */
public class CarListActivity extends BaseActivity {

	JungleListView mListView;
	ZkwpListAdapter mAdapter;
	/** 列表的磁盘缓存 key */
	private static final String KEY = "car";
	/**
	 * Holds the current page, the page size and the server total; GetData writes the total and
	 * onLoad advances the page.
	 */
	private PagerConfig mPager;
	/**
	 * Kept in step with the adapter's rows: each add and clear is applied to both.
	 */
	List<Map<String, Object>> mapLists = new ArrayList<Map<String, Object>>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_car_list_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		setLogoVisiable(false);
		setTitle(R.string.title_car_zkcm);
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
			// 先显示缓存，再用服务器数据替换或追加
			mapLists = mAdapter.getCacheList();
			// getCacheList may return null when nothing is cached; an empty list is used instead
			// so later size checks and addAll calls work.
			if (mapLists != null) {
				mAdapter.addAll(mapLists);
			} else {
				mapLists = new ArrayList<Map<String, Object>>();
			}
			if (NetUtils.isConnected(mContext)) {
				// The arguments are, in order, the shop code passed through DigestUtils.encrypt,
				// the page and the page size, read as params[0] to params[2] in doInBackground.
				new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
						mPager.getCurrentPage() + "", mPager.getPageSize() + "");
			} else {
				mListView.setPullLoadEnable(false);
				// A duration of 0 equals Toast.LENGTH_SHORT.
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
		mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh fetches nothing; it only ends the refresh indicator.
				mListView.stopRefresh(false);
			}

			@Override
			public void onLoad() {
				// 服务器总数多于已取的行数时才取下一页
				if (mPager.getTotalCount() > mapLists.size()) {
					mPager.setCurrentPage(mPager.getCurrentPage() + 1);
					new GetData().execute(DigestUtils.encrypt(CurrentUser.getShopCode()),
							mPager.getCurrentPage() + "", mPager.getPageSize() + "");
				} else {
					mListView.stopLoad();
				}
			}
		});
		mListView.setItemClickListener(new JungleListView.onJungleItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes mapLists, so that list must stay aligned with the adapter's
				// rows.
				bundle.putSerializable("ch", (CarModel) mapLists.get(position).get("model"));
				IntentUtils.startActivity(mContext, CarInfoDetailActivity.class, bundle);
			}
		});
	}

	class GetData extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String url = getString(R.string.webservice_zkcm)
					+ getString(R.string.Car_list_url_zkcm) + "unitCode="
					+ params[0] + "&currentPage=" + params[1] + "&pageSize="
					+ params[2];
			String result = WebServiceUtils.getWebService(url, 0);
			result = StringUtils.stringForJson(result);
			LogUtils.i("xx", "机动车维修列表---->" + result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A missing total gives 0, which makes onLoad stop requesting pages.
				int size = (Integer) JSONUtils.get(result, "total", 0);
				mPager.setTotalCount(size);
				JSONArray array = JSONUtils.getJSONArray(result, "data", null);
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					CarModel carModel = JSONUtils.fromJson(obj.toString(), CarModel.class);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", carModel.getCarNumber());
					map.put("time", carModel.getWXSJ());
					map.put("pic", "1");
					map.put("model", carModel);
					list.add(map);
				}
				// 第一页替换缓存的行，保持位置一致
				if (mPager.getCurrentPage() == 1) {
					// Page 1 replaces the cached rows instead of appending, e.g. 20 cached rows
					// followed by a first page of 10 leave 10 rows, not 30.
					mAdapter.clear();
					mapLists.clear();
				}
				mapLists.addAll(list);
				mAdapter.addAll(list);
			} catch (Exception e) {
				// Any failure, such as a response without a data array, turns pull-to-load off.
				mListView.setPullLoadEnable(false);
				e.printStackTrace();
			} finally {
				// Runs on both success and failure, so neither indicator is left spinning.
				mListView.stopRefresh(true);
				mListView.stopLoad();
			}
		}
	}
}
