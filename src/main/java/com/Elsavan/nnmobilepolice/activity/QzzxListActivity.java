/*
 * Shows the current user's records from the GetAdviceList web service, page by page, with a button
 * to add a record and a tap on a row to open its detail screen. One PagerConfig is shared between
 * the activity and the adapter and holds the current page and the server's total count. initData
 * loads the first page when online, or falls back to the adapter's disk cache. Each GetData run
 * sends the page size and page number, advances the page, stores the total and appends the parsed
 * items to both mDatas and the adapter. The item click relies on mDatas matching the adapter's
 * order.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.AdviceModel;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 求助咨询列表Activity
 */
public class QzzxListActivity extends BaseActivity {

	JungleListView mListView = null;
	WaitDialog mDialog;
	/**
	 * Kept in step with the adapter: every page is appended to both. Offline, it is replaced by
	 * the cached list, which is also added to the adapter.
	 */
	private List<AdviceModel> mDatas = new ArrayList<AdviceModel>();
	QzzxListAdapter listItemAdapter;
	private PagerConfig mPager;
	/**
	 * Disk-cache key handed to the adapter; initData reads the cache back under it when offline.
	 */
	private static final String KEY = "qzzx";

	@Override
	protected int getLayoutId() {
		return R.layout.act_qzzx_list;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		setLogoVisiable(false);
		setTitle(R.string.title_qzzx);
		setRightIcon(R.drawable.icon_add);

		mPager = new PagerConfig();
		mListView = (JungleListView) findViewById(R.id.infolistView);
		mListView.setPullRefreshEnable(false);

		listItemAdapter = new QzzxListAdapter(mContext, R.layout.qzzx_list_item);
		listItemAdapter.setDiskCacheKey(KEY);
		// The adapter receives the same PagerConfig instance that GetData updates.
		listItemAdapter.setPagerConfig(mPager);
	}

	@Override
	public void initData() {
		super.initData();
		if (NetUtils.isConnected(mContext)) {
			// Argument order matters: doInBackground reads params[0] as the page size and
			// params[1] as the current page.
			new GetData().execute(mPager.getPageSize() + "",
					mPager.getCurrentPage() + "");
		} else {
			// getCacheList may return null, hence the null check before use.
			mDatas = listItemAdapter.getCacheList();
			if (mDatas != null && mDatas.size() > 0) {
				listItemAdapter.addAll(mDatas);
			} else {
				findViewById(R.id.rl_network).setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				ImageView ivNoCLine = (ImageView) findViewById(R.id.iv_noCLine);
				ivNoCLine.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NetUtils.openSetting(mContext);
					}
				});
			}
		}
		// Reached in every branch, so the list gets its adapter whether data came from the
		// network, the cache or nowhere.
		mListView.setAdapter(listItemAdapter);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// 添加
		setRightListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				IntentUtils.startActivity(mContext, QzzxEditActivity.class);
			}
		});
		// 设置listview的上下拉刷新事件监听
		mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {
			@Override
			public void onRefresh() {
				// 加载更新数据与onLoad作用是一样的，这里不做处理，全部在Onload方法处理
			}

			@Override
			public void onLoad() {
				// Requests another page while fewer items are held than the server total. For
				// example, 20 of 45 loaded starts a request, while 45 of 45 shows the no-more
				// toast.
				if (mDatas.size() < mPager.getTotalCount()) {
					new GetData().execute(mPager.getPageSize() + "",
							mPager.getCurrentPage() + "");
				} else {
					ToastUtils.showToast(mContext, R.string.no_more_info,
							Toast.LENGTH_SHORT);
					// No request is started here, so the loading state has to be ended directly.
					mListView.stopLoad();
				}
			}
		});

		// 设置listview item单击监听 跳往求助咨询详情页面
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 is not treated as a data row, and position n maps to mDatas index
				// n-1. So position 1 opens item 0, and any position above mDatas.size() is
				// ignored.
				if (position > mDatas.size() || position == 0)
					return;
				Bundle bundle = new Bundle();
				// Keys "IGUID" and "code" are the extras QzzxInfoActivity reads.
				bundle.putString("IGUID", mDatas.get(position - 1).getIGUID());
				bundle.putString("code", mDatas.get(position - 1).getCode());
				IntentUtils.startActivity(QzzxListActivity.this,
						QzzxInfoActivity.class, bundle);
			}
		});
	}

	// 实现异步 3个参数，第一个：doInbackground 传入的参数类型，第二个：
	// onProgressUpdate
	// 显示进度执行的参数类型， 第三个：onPostExecute 返回的参数类型
	class GetData extends AsyncTask<String, Void, String> {
		public GetData() {
			// Only the first page shows the wait dialog; later pages reuse whatever mDialog
			// already holds.
			if (mPager.getCurrentPage() == 1) {
				mDialog = DialogUtils.showWaitDialog(mContext,
						R.string.data_loading);
			}
		}

		protected String doInBackground(String... params) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			// MemberID is the current user's M_NAME, and TypeID is always sent as "-1".
			tempMap.put("MemberID", MyContant.CurrentUser.getM_NAME());
			tempMap.put("TypeID", "-1");
			tempMap.put("pageSize", params[0]);
			tempMap.put("currPage", params[1]);
			String result = WebServiceUtils.callService(
					"GetAdviceList", tempMap,
					WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
					WebServiceConfig.VALIDATE_PWD);
			LogUtils.v("yy", "result" + result);
			return result;

		}

		// 返回值 每页加载
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String json;
			List<AdviceModel> advice = new ArrayList<AdviceModel>();
			// The "GetAdviceList" field holds the item array as JSON text and "itemCount" holds
			// the total; "" and 0 are passed as the defaults.
			json = (String) JSONUtils.get(result, "GetAdviceList", "");
			// The page is advanced before parsing, so the next onLoad asks for the following page
			// even if this one produced no items.
			mPager.setCurrentPage(mPager.getCurrentPage() + 1);
			mPager.setTotalCount((Integer) JSONUtils.get(result, "itemCount",
					0));
			advice = JSONUtils.toList(json,
					new TypeToken<List<AdviceModel>>() {
					}.getType());
			// Appending to both lists keeps the indexes that the item click uses aligned with the
			// displayed rows.
			mDatas.addAll(advice);
			listItemAdapter.addAll(advice);
			mListView.stopLoad();
			DialogUtils.dissmissWaitDialog(mDialog);
		}
	}

	class QzzxListAdapter extends QuickAdapter<AdviceModel> {

		public QzzxListAdapter(Context context, int resId,
				List<AdviceModel> data) {
			super(context, resId, data);
		}

		public QzzxListAdapter(Context context, int resId) {
			super(context, resId);
		}

		@Override
		protected void convert(BaseAdapterHelper helper, AdviceModel item) {
			helper.setText(R.id.name_textView, item.getTitle().toString());
			// The row shows UpdateTime inside the "[上报时间：...]" wrapper.
			helper.setText(R.id.time_textView, "[上报时间："+item.getUpdateTime()+"]");
		}
	}
}
