/*
 * Shows a paged list of ZswClaimModel records from the "GetSWZL" web service, and reads the
 * adapter's disk cache instead when there is no network. init opens a wait dialog, and initData
 * either starts a TestBackground task for the current page or loads cached items. Each finished
 * task posts its non-empty list to mHandler with what 2, which appends the page to both mDatas and
 * the adapter and advances mPager. Reaching the list end (onLoad) and tapping the no-network image
 * both fetch the current page again, and onLoad stops once mDatas reaches the server's itemCount.
 * mDatas and mPager are shared by the UI thread and the background tasks.
 */
package com.Elsavan.nnmobilepolice.activity;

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
import com.Elsavan.nnmobilepolice.adapter.ZswrlAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.ZswClaimModel;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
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

public class ZswrlListActivity extends BaseActivity{
	private JungleListView mListView;
	private List<ZswClaimModel> mDatas;
	private RelativeLayout rl_network;
	private ZswrlAdapter adapter;
	private PagerConfig mPager;
	private WaitDialog dialog;
	private ImageView iv_noCLine;
	/**
	 * Comes from the "moduleid" intent extra and is appended to mTag, so each module keeps a
	 * separate disk cache.
	 */
	private String moduleID = "";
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
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setLogoVisiable(false);
		mPager = new PagerConfig();
		if (mPager.isFirst()) {
			dialog = new WaitDialog(mContext);
			dialog.setCancelable(false);
			dialog.setMessage(R.string.data_loading);
			dialog.show();	
		}
		
	}
	@Override
	public void initView() {
		super.initView();
		mListView = (JungleListView) findViewById(R.id.jlv_police_work);
		rl_network = (RelativeLayout) findViewById(R.id.rl_network);
		iv_noCLine=(ImageView)findViewById(R.id.iv_noCLine);
		// Only load-more paging is used, which is why onRefresh below is left empty.
		mListView.setPullRefreshEnable(false);		
		moduleID = getIntent().getStringExtra("moduleid");
		if(moduleID.equals("10176")){
			setTitle(R.string.title_listname_3);			
		}		
	}
	
	@Override
	public void initData() {
		super.initData();
		mDatas = new ArrayList<ZswClaimModel>();
		adapter = new ZswrlAdapter(mContext, R.layout.list_items);
		adapter.setDiskCacheKey(mTag + moduleID);
		if(NetUtils.isConnected(mContext)){
			// The arguments are page size, page number and the message code, and the 2 must match
			// the case in mHandler.
			new TestBackground().execute(mPager.getPageSize(), mPager.getCurrentPage(), 2);
		}else{
			// Offline, the cache is the only data source, and the network panel replaces the list
			// only when the cache is empty.
			mDatas = adapter.getCacheList();
			dialog.dismiss();
			if(null==mDatas || mDatas.size()==0)
			{
				rl_network.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);		
			}
			dialog.dismiss();			
		}		
		// The adapter is rebuilt with the list view and pager, and this instance is the one that
		// mHandler later appends to.
		adapter = new ZswrlAdapter(mContext, R.layout.list_items, mDatas, mListView);
		adapter.setPagerConfig(mPager);
		mListView.setAdapter(adapter);
	}
	/**
	 * Created on the main thread, so it handles task results there.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				mListView.setVisibility(View.VISIBLE);
				rl_network.setVisibility(View.GONE);		
				// The page advances only when a non-empty page arrives, so a failed or empty fetch
				// retries the same page (for example, page 1 becomes 2 only after page 1
				// succeeds).
				mPager.setCurrentPage(mPager.getCurrentPage() + 1);				
				List<ZswClaimModel> swzls = (List<ZswClaimModel>) msg.obj;
				if(null==mDatas){
					mDatas = new ArrayList<ZswClaimModel>();			
				}
				// mDatas is filled as well as the adapter because onLoad and the click handler
				// both read mDatas.
				mDatas.addAll(swzls);
				adapter.addAll(swzls);
				mListView.stopLoad();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void initEvent() {
		super.initEvent();
		
		/** ListView加载状态监听 */
		mListView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {
			@Override
			public void onRefresh() {
				
			}
			@Override
			public void onLoad() {
				// With a total of 25 and 10 per page, the third load brings mDatas to 25, and the
				// next onLoad shows "no more" instead of fetching.
				if (mDatas.size() < mPager.getTotalCount()) {
					new TestBackground().execute(mPager.getPageSize(), mPager.getCurrentPage(), 2);
				} else {
					ToastUtils.showToast(mContext, R.string.no_more_info, Toast.LENGTH_SHORT);
					mListView.stopLoad();
				}
			}
		});
		/** ListView列表项添加Click事件监听器 */
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is ignored and row n reads mDatas[n-1], so positions 1 through size
				// map to valid indexes.
				if(position <= mDatas.size()&&position!=0){
					 String Iguid = mDatas.get(position - 1).getIGUID().toString().trim();;
					 String Title = mDatas.get(position - 1).getTitle().toString().trim();;
					 // The photo path from the record is prefixed with NAME_SPACE to form the
					 // detail image URL.
					 String Url=WebServiceConfig.NAME_SPACE+ mDatas.get(position - 1).getPhoto().toString();
					 Bundle bundle = new Bundle();
					 bundle.putString("IGUID",Iguid);
					 bundle.putString("Title", Title);
					 bundle.putString("url", Url);
					 IntentUtils.startActivity(mContext, InfoSwzlDetailActivity.class, bundle);
				}
			}
		});
		//无网络时点击加载
		iv_noCLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(NetUtils.isConnected(mContext))
				{
					dialog.show();
					new TestBackground().execute(mPager.getPageSize(), mPager.getCurrentPage(), 2);
				}else{
					ToastUtils.showToast(mContext, R.string.app_network_lost, Toast.LENGTH_SHORT);
				}
			}
		});
	}
	
	/**
	 * Runs one GetSWZL page request off the main thread. messageWhat is set in doInBackground and
	 * read back in onPostExecute.
	 */
	private class TestBackground extends AsyncTask<Object, Object, List<ZswClaimModel>> {
		private int messageWhat;
		@Override
		protected List<ZswClaimModel> doInBackground(Object... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			// Title and type filters are sent blank, and state is fixed at "0".
			tempMap.put("title", "");
			tempMap.put("type", "");
			tempMap.put("state", "0");			
			tempMap.put("pageSize", params[0].toString());
			tempMap.put("currPage", params[1].toString());
			messageWhat = Integer.valueOf(params[2].toString());
			String wsURL = WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL;
			String wsNAMESPACE = WebServiceConfig.NAME_SPACE;
			String wsUser = WebServiceConfig.VALIDATE_USER;
			String wspwd = WebServiceConfig.VALIDATE_PWD;
			String sResult=WebServiceUtils.callService("GetSWZL", tempMap, wsURL, wsNAMESPACE,wsUser,wspwd);
			List<ZswClaimModel> list = null;
			// An empty reply leaves list null, so onPostExecute only stops the loading footer.
			if (!StringUtils.isEmpty(sResult)) {
				// Records come from the "GetSWZL" field, while the total count comes from the
				// top-level "itemCount" of the same reply.
				String json = (String)JSONUtils.get(sResult, "GetSWZL", "");
				list = JSONUtils.toList(json, new TypeToken<List<ZswClaimModel>>() {}.getType());
				try {
					JSONObject object = new JSONObject(sResult);
					mPager.setTotalCount(object.getInt("itemCount"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}

		protected void onPostExecute(List<ZswClaimModel> list) {
			// The dialog is dismissed whether or not data arrived.
			if (dialog != null) {
				dialog.dismiss();
			}
			if (list != null && list.size() > 0) {
				Message message = new Message();
				message.what = messageWhat;
				message.obj = list;
				mHandler.sendMessage(message);
			} else {
				mListView.stopLoad();
			}	
		};
	}

}
