/*
 * Shows a paged list of PoliceWorkModel items fetched from the "GetInfoByModule" web service for a
 * fixed module id, ten per page. initData requests the first page when connected and attaches the
 * adapter. The list's load-more callback requests later pages. Each HttpAsyncTask reads the
 * endpoint, namespace and credentials from string resources and parses the reply. onPostExecute
 * posts a non-empty page to handler, which advances currentPage and appends the rows. A scroll
 * listener keeps startIndex and endIndex in step with the visible rows.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.ListAdapter;
import com.Elsavan.nnmobilepolice.appcode.BitmapWorkerTask;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.model.PoliceWorkModel;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListActivity extends BaseActivity {

	/** 缓存标识 */
	private static final String CACHE_KEY = "police_work_cache";
	/** 列表加载消息 */
	private static final int LIST_LOAD = 2;

	/**
	 * Sent as currPage. Only handler advances it, after a page with rows arrives, so a failed or
	 * empty load asks for the same page again next time.
	 */
	private int currentPage = 1;

	private JungleListView mListView;
	private ListAdapter adapter;
	private List<PoliceWorkModel> mDatas;
	private String moduleID;
	private Set<BitmapWorkerTask> taskCollection;
	private int startIndex;// 第一项滚动索引
	private int endIndex;// 滚动最后项索引
	private boolean isFirst = true;// 是否为第一次

	@Override
	protected int getLayoutId() {
		return R.layout.act_list;
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Sent as moduleID on every page request, both the first and each load-more.
		moduleID = "9999d843-6195-43f4-8ccb-0a223ecc8a02";
		setTitle(R.string.app_error);
		setTitleColor(R.color.black);
		setTitleSize(24);
	}

	@Override
	public void initView() {
		super.initView();
		mListView = (JungleListView) findViewById(R.id.jlv_police_work);
		mListView.setPullRefreshEnable(false);
	}

	@Override
	public void initData() {
		super.initData();

		taskCollection = new HashSet<BitmapWorkerTask>();
		mDatas = new ArrayList<PoliceWorkModel>();

		if (NetUtils.isConnected(mContext)) {
			HttpAsyncTask asyncTask = new HttpAsyncTask();
			// doInBackground reads these by position: module id, page size, page number, then the
			// message code that becomes msg.what.
			asyncTask.execute(moduleID, "10", currentPage, LIST_LOAD);
		}
		// Created after the task starts. onPostExecute runs on the main thread after initData
		// returns, so adapter is set before handler uses it.
		adapter = new ListAdapter(mContext, R.layout.list_item_police_work, mDatas);
		mListView.setAdapter(adapter);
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
				// Asks for currentPage, which handler has already moved one past the last page
				// that returned rows.
				HttpAsyncTask asyncTask = new HttpAsyncTask();
				asyncTask.execute(moduleID, "10", currentPage, LIST_LOAD);
			}
		});
		// 给ListView设置动态监听
		mListView.setOnScrollListener(new JungleListView.OnJungleScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// isFirst lets the first state change through even when the list is not idle, and
				// is then cleared.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || isFirst) {
					isFirst = false;
					while (startIndex < endIndex) {
						startIndex++;
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				startIndex = firstVisibleItem;
				// endIndex is the last visible position, pulled back one when it falls in the last
				// two items, and startIndex drops by one when above zero. For example, first 4, 6
				// visible, 10 total gives end 9, which is at least 8, so end becomes 8 and start
				// becomes 3.
				endIndex = firstVisibleItem + visibleItemCount - 1;
				if (endIndex >= totalItemCount - 2) {
					endIndex--;
				}
				if (startIndex > 0) {
					startIndex--;
				}
			}

			@Override
			public void onJungleScrolling(View view) {
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Advanced before the switch, so any message counts as a loaded page. onPostExecute
			// sends one only for a non-empty page.
			currentPage++;
			switch (msg.what) {
			case LIST_LOAD:
				List<PoliceWorkModel> addList = (List<PoliceWorkModel>) msg.obj;
				mDatas.addAll(addList);
				adapter.addAll(addList);
				mListView.stopLoad();
				break;
			}
		}

	};

	/**
	 * 异步获取数据。
	 */
	private class HttpAsyncTask extends AsyncTask<Object, Object, List<PoliceWorkModel>> {
		/**
		 * Holds the code from params[3]. It is set on the worker thread and read in onPostExecute
		 * as msg.what.
		 */
		int what = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<PoliceWorkModel> doInBackground(Object... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("moduleID", params[0].toString());
			tempMap.put("pageSize", params[1].toString());
			tempMap.put("currPage", params[2].toString());
			what = Integer.valueOf(params[3].toString());
			// Endpoint, namespace and credentials come from string resources, with "info.asmx"
			// appended to the base URL.
			String sURL = mContext.getResources().getString(R.string.webserviceurl) + "info.asmx";
			String NAME_SPACE = mContext.getResources().getString(R.string.webservicenamespace);
			String VALIDATE_USER = mContext.getResources().getString(R.string.webserviceuser);
			String VALIDATE_PWD = mContext.getResources().getString(R.string.webservicepwd);
			String sResult = WebServiceUtils.callService("GetInfoByModule", tempMap, sURL, NAME_SPACE, VALIDATE_USER,
					VALIDATE_PWD);
			List<PoliceWorkModel> list = null;
			// Any non-empty reply is parsed. Its "GetInfoByModule" field is read as a JSON list
			// with dates in "yyyy-MM-dd HH:mm:ss" form.
			if (!StringUtils.isEmpty(sResult)) {
				sResult = (String) JSONUtils.get(sResult, "GetInfoByModule", "");
				list = JSONUtils.toList(sResult, new TypeToken<List<PoliceWorkModel>>() {
				}.getType(), "yyyy-MM-dd HH:mm:ss");
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<PoliceWorkModel> list) {
			super.onPostExecute(list);
			// A null or empty page sends no message, so currentPage stays the same and stopLoad is
			// called directly.
			if (list != null && list.size() > 0) {
				Message msg = new Message();
				msg.what = what;
				msg.obj = list;
				handler.sendMessage(msg);
			} else {
				mListView.stopLoad();
			}
		}

	}
}
