/*
 * Shows a paged list of items for one module, chosen by the "moduleid" intent extra, which also
 * picks the toolbar title. When online, HttpAsyncTask fetches a page from the GetInfoByModule web
 * service off the UI thread and passes a non-empty result to the handler. The handler advances the
 * page counter and appends the rows. Offline, rows come from the adapter's disk cache keyed by the
 * module ID. Scrolling to the end asks for the next page until the row count reaches the server's
 * itemCount, kept in the shared PagerConfig. Tapping a row opens InfoDetailActivity for that item.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.PoliceWorkAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.PoliceWorkModel;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoliceWorkListActivity extends BaseActivity {

	private JungleListView mListView;
	private ImageView iv_noCLine;
	private RelativeLayout rl_network;
	/**
	 * Rows shown so far; onLoad compares its size with the total, and item clicks look rows up in
	 * it by position.
	 */
	private List<PoliceWorkModel> mDatas;
	private PoliceWorkAdapter mAdapter;
	/**
	 * Read once from the intent in init; it is the service query key, the disk-cache key and the
	 * adapter's model id.
	 */
	private String moduleID;
	/**
	 * Shared paging state: the background task writes the total count, and the handler advances
	 * the current page.
	 */
	private PagerConfig mPager;
	/**
	 * Created only when the pager reports a first load, so it is checked for null before hiding in
	 * the task and handler.
	 */
	private WaitDialog mDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.act_police_work_list;
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mPager = new PagerConfig();
		// The blocking wait dialog covers only the initial load; later page loads rely on the
		// list's own load indicator.
		if (mPager.isFirst()) {
			mDialog = new WaitDialog(mContext);
			mDialog.setCancelable(false);
			mDialog.setMessage(R.string.data_loading);
			mDialog.show();
		}
		this.setLogoVisiable(false);
		this.moduleID = this.getIntent().getStringExtra("moduleid");
		// The module ID is matched against fixed IDs, each mapped to a title string resource; an
		// ID that matches none leaves the title unchanged.
		if (this.moduleID.equals("9999d843-6195-43f4-8ccb-0a223ecc8a02")) {															
			String listname = getString(R.string.title_listname_1);
			setTitle(listname);
		} else if (this.moduleID.equals("04ca419c-9c51-4613-998a-ec99bfc840f2")) {
			String listname = getString(R.string.title_listname_2);
			setTitle(listname);
		} else if (this.moduleID.equals("10176")) {
			String listname = getString(R.string.title_listname_3);
			setTitle(listname);
		} else if (this.moduleID.equals("10165")) {
			String listname = getString(R.string.title_listname_4);
			setTitle(listname);
		} else if (this.moduleID.equals("ce2c0159-76a7-44fd-a1e6-2b31ca428039")) {
			String listname = getString(R.string.title_listname_9);
			setTitle(listname);
		} else if (this.moduleID.equals("e43d396b-c8bd-4b9d-8e94-240af629afc5")) {
			String listname = getString(R.string.title_listname_8);
			setTitle(listname);
		} else if (this.moduleID.equals("7c7c3cc5-f89d-4bca-9eda-d74a8398b01e")) {
			String listname = getString(R.string.title_listname_5);
			setTitle(listname);
		} else if (this.moduleID.equals("9f666f6d-d07d-4945-a4ca-11fbf93b021d")) {
			String listname = getString(R.string.title_listname_6);
			setTitle(listname);
		} else if (this.moduleID.equals("06c3d272-56ab-42f0-959d-55378e84c0a7")) {
			String listname = getString(R.string.title_listname_7);
			setTitle(listname);
		}
	}

	@Override
	public void initView() {
		super.initView();
		mListView = (JungleListView) this.findViewById(R.id.jlv_police_work);
		rl_network=(RelativeLayout)findViewById(R.id.rl_network); 
		iv_noCLine=(ImageView)findViewById(R.id.iv_noCLine); 
		// Only load-more paging is used, which is why onRefresh below is empty.
		mListView.setPullRefreshEnable(false);
	}

	@Override
	public void initData() {
		super.initData();
		this.mDatas = new ArrayList<PoliceWorkModel>();
		// This adapter exists only to read the disk cache for this module; it is replaced below by
		// the adapter bound to the list.
		mAdapter=new PoliceWorkAdapter(mContext, R.layout.list_items);
		mAdapter.setDiskCacheKey(moduleID);
		if(NetUtils.isConnected(mContext)){
			// Task parameters are positional: module ID, page size, current page and the message
			// code 2 that the handler acts on.
			new HttpAsyncTask().execute(moduleID,mPager.getPageSize(),mPager.getCurrentPage(),2);
		}else{
			// Offline with an empty cache, the network panel is shown and an empty list is attached.
			mDatas=mAdapter.getCacheList();
			mDialog.hide();
			if(mDatas==null||mDatas.size()==0){
				mListView.setVisibility(View.GONE);
				rl_network.setVisibility(View.VISIBLE);
				mDatas = new ArrayList<PoliceWorkModel>();
			}
		}
		// Built after the branch so it wraps whichever list mDatas now holds: an empty list filled
		// later by the handler, or the cached rows.
		mAdapter = new PoliceWorkAdapter(mContext,
				R.layout.list_item_police_work, mDatas,mListView);
		mAdapter.setPagerConfig(mPager);
		mAdapter.setModelId(moduleID);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		mListView
				.setJungleListViewListener(new JungleListView.IJungleListViewListener() {
					@Override
					public void onRefresh() {
					}

					@Override
					public void onLoad() {
						// With a total of 25, 20 loaded rows trigger another request; at 25 the
						// "no more" toast shows and the load indicator stops.
						if (mDatas.size() < mPager.getTotalCount()) {
							// This request uses a literal page size of "10" instead of the pager's
							// page size.
							new HttpAsyncTask().execute(moduleID, "10",
									mPager.getCurrentPage(), 2);
						} else {
							ToastUtils.showToast(mContext,
									R.string.no_more_info, Toast.LENGTH_SHORT);
							mListView.stopLoad();
						}
					}

				});
		mListView
				.setItemClickListener(new JungleListView.onJungleItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String Iguid = mDatas.get(position).getIGUID()
								.toString().trim();
						String Title = mDatas.get(position).getTitle()
								.toString().trim();
						Bundle bundle = new Bundle();
						bundle.putString("IGUID", Iguid);
						bundle.putString("Title", Title);
						IntentUtils.startActivity(mContext,InfoDetailActivity.class,bundle);
						setIntentAnim(3);
					}
				});
		this.iv_noCLine.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(NetUtils.isConnected(mContext)){
					// Retry from the network panel requests the current page again with the same
					// parameters as the first load.
					new HttpAsyncTask().execute(moduleID,mPager.getPageSize(),mPager.getCurrentPage(),2);
				}else{
					ToastUtils.showToast(mContext, R.string.app_network_lost, Toast.LENGTH_SHORT);
				}
			}
		});
	}

	private class HttpAsyncTask extends
			AsyncTask<Object, Object, List<PoliceWorkModel>> {
		/**
		 * Message code taken from the fourth execute parameter and sent with the result to the
		 * handler.
		 */
		int what = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<PoliceWorkModel> doInBackground(Object... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("moduleID", params[0].toString());
			map.put("pageSize", params[1].toString());
			map.put("currPage", params[2].toString());
			what = Integer.valueOf(params[3].toString());
			String mUrl = WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL;
			String mNameSpace = WebServiceConfig.NAME_SPACE;
			String user = WebServiceConfig.VALIDATE_USER;
			String pwd = WebServiceConfig.VALIDATE_PWD;
			String result = WebServiceUtils.callService("GetInfoByModule", map,
					mUrl, mNameSpace, user, pwd);
			LogUtils.i("xx", "result=" + result);
			List<PoliceWorkModel> list = null;
			// An empty service response leaves the list null, which onPostExecute treats like an
			// empty page.
			if (StringUtils.isEmpty(result)) {
			} else {
				String json = (String) JSONUtils.get(result,
						"GetInfoByModule", "");
				// The page rows are a JSON string stored under the GetInfoByModule key and parsed
				// with Gson into model objects.
				list = JSONUtils.toList(json,
						new TypeToken<List<PoliceWorkModel>>() {
						}.getType());
				try {
					JSONObject jsonObject = new JSONObject(result);
					// The total is read from itemCount in the same response; if it is missing, the
					// error is printed, the stored total is kept and the rows are still returned.
					int totalCount = jsonObject.getInt("itemCount");
					mPager.setTotalCount(totalCount);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			return list;
		}

		@Override
		protected void onPostExecute(List<PoliceWorkModel> list) {
			super.onPostExecute(list);
			// Only a non-empty page reaches the handler; otherwise the dialog and the load
			// indicator stop, and the page counter does not move.
			if (list != null && list.size() > 0) {
				Message message = new Message();
				message.what = what;
				message.obj = list;
				handler.sendMessage(message);
			} else {
				if (mDialog != null) {
					mDialog.hide();
				}
				mListView.stopLoad();
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The page advances before the switch, so a page n that arrives makes the next onLoad
			// ask for page n + 1.
			mPager.setCurrentPage(mPager.getCurrentPage() + 1);
			switch (msg.what) {
			case 2:
				if (mDialog != null) {
					mDialog.hide();
				}
				rl_network.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				List<PoliceWorkModel> list = (List<PoliceWorkModel>) msg.obj;
				// Rows are appended both to mDatas, which drives the size check and click lookup,
				// and to the adapter that renders them.
				mDatas.addAll(list);
				mAdapter.addAll(list);
				mListView.stopLoad();
				break;
			}
		};
	};

}
