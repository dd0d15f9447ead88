/*
 * Shows a paged list of notices from a web service, loading the first page on start and one more
 * page each time the list's load-more footer fires while fewer items are held than the service's
 * reported total. A background task builds the page URL from the shared PagerConfig, parses the
 * "total" and "data" JSON fields and records the total. A Handler then advances the page number
 * and appends the items. Tapping a row opens the detail screen with that notice passed as a
 * Serializable extra, and pull-to-refresh is disabled, so pages are only appended.
 */
package com.Elsavan.zkcm.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.NoticeInfoAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.config.PagerConfig;
import com.Elsavan.zkcm.model.NoticeModel;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.JSONUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.JungleListView;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:InfoNoticeListActivity
 * Function:通知公告
 */
public class InfoNoticeListActivity extends BaseActivity {
	private NoticeInfoAdapter mAdapter;
	private List<NoticeModel> mDatas;
	private PagerConfig mConfig;
	private JungleListView mListView;
	private final static int SUCCESS = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.act_notice_list_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.title_notice_zkcm);
		// initView hands this same object to the adapter, so it has to exist before initView runs.
		mConfig = new PagerConfig();
	}

	@Override
	public void initView() {
		super.initView();
		mListView = (JungleListView) findViewById(R.id.lv);
		mDatas = new ArrayList<NoticeModel>();
		mAdapter = new NoticeInfoAdapter(mContext,
				R.layout.act_notice_list_items_zkcm, mDatas);
		mAdapter.setPagerConfig(mConfig);
		mAdapter.setEnableCache(false);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(true);
		mListView.setAdapter(mAdapter);

	}

	@Override
	public void initData() {
		super.initData();
		// With no connection no page is requested here, and the list stays empty until the
		// footer's load callback fires.
		if (NetUtils.isConnected(mContext)) {
			new GetNoticeListTask().execute(mConfig.getCurrentPage(),
					mConfig.getPageSize());
		}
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
				// Worked case: with a total of 25 and 20 notices held, the next page is fetched;
				// once 25 are held, the footer just stops loading.
				if (mConfig.getTotalCount() > mDatas.size()) {
					new GetNoticeListTask().execute(mConfig.getCurrentPage(),
							mConfig.getPageSize());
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
				bundle.putSerializable("notice", (Serializable) mDatas.get(position));
				IntentUtils.startActivity(mContext,
						InfoNoticeDetailActivity.class, bundle);
			}
		});
	}

	class GetNoticeListTask extends AsyncTask<Object, Object, List<NoticeModel>> {

		@Override
		protected List<NoticeModel> doInBackground(Object... params) {
			try {
				// With currentPage 1 and pageSize 10 the query ends in
				// "List?currentPage=1&pageSize=10"; the values are read when the task is started,
				// not inside the task.
				String url = getString(R.string.webservice_zkcm)
						+ getString(R.string.notice_url_zkcm) + "List?"
						+ "currentPage=" + params[0] + "&" + "pageSize="
						+ params[1];
				LogUtils.i("xx", "url--->" + url);
				String result = WebServiceUtils.getWebService(url, 0);
				// A quoted "-1" from the service means no list. This and any exception both return
				// null, for which onPostExecute only stops the footer's loading state.
				if (!"\"-1\"".equals(result)) {
					result = StringUtils.stringForJson(result);
					int count = (Integer) JSONUtils.get(result, "total", 0);
					// The total is stored on the background thread and later read by onLoad to
					// decide whether more pages remain.
					mConfig.setTotalCount(count);
					String content = (String) JSONUtils.get(result, "data", "");
					LogUtils.i("xx", "count--->" + count);
					LogUtils.i("xx", "TotalCount-->" + mConfig.getTotalCount());
					List<NoticeModel> list = JSONUtils.toList(content,
							new TypeToken<List<NoticeModel>>() {
							});
					return list;
				} else {
					return null;
				}
			} catch (Exception e) {
				return null;
			}

		}

		protected void onPostExecute(List<NoticeModel> result) {
			super.onPostExecute(result);
			if (result != null) {
				Message msg = new Message();
				msg.obj = result;
				msg.what = SUCCESS;
				handler.sendMessage(msg);
			} else {
				mListView.stopLoad();
			}

		};
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				// The page number moves forward only after a successful parse, so a failed request
				// asks for the same page again on the next load.
				mConfig.setCurrentPage(mConfig.getCurrentPage() + 1);
				List<NoticeModel> result = (List<NoticeModel>) msg.obj;
				// mDatas is what onLoad compares against the total and what row clicks index into,
				// so it grows with each page alongside the adapter.
				mDatas.addAll(result);
				mAdapter.addAll(result);
				mListView.stopLoad();
				LogUtils.i("xx", "size---->" + mDatas.size());
				break;
			default:
				break;
			}
		};
	};

}
