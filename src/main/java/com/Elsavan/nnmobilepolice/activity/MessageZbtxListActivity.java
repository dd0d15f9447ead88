/*
 * Shows a paged list of messages returned by the GetSocketListBy web service for the
 * MessageContent kind, and opens MessageZbtxInfoActivity with the tapped row's JSON. The wait
 * dialog appears in init; initData then either starts MessageZbtxAsync or, when offline, closes
 * the dialog and fills mDatas from the adapter's cache. The task runs the call off the main thread
 * for mConfig's current page, flattens each entry's GetMessageContent rows into one list and keeps
 * the page's entries. onPostExecute adds those entries to zbtxModels and hands the rows to
 * handler, which advances the page and appends them to mDatas and the adapter. Scrolling to the
 * end fetches more while fewer rows are held than the reported itemCount.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.MessageZbtxListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.MessageZbtxContentModel;
import com.Elsavan.nnmobilepolice.model.MessageZbtxModel;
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

public class MessageZbtxListActivity extends BaseActivity{
	private JungleListView mListView=null;
	private List<MessageZbtxContentModel> mDatas;
	private List<MessageZbtxModel> zbtxModels;
	private MessageZbtxListAdapter mAdapter;
	private WaitDialog mDialog;
	private PagerConfig mConfig ;

	@Override
	protected int getLayoutId() {
		return R.layout.act_qzzx_list;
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
		mConfig=new PagerConfig();
		setLogoVisiable(false);
		setTitle(R.string.message_activity_two);
		//初始对话框
		mDialog=new WaitDialog(mContext);
		mDialog.setCancelable(false);
		mDialog.setMessage(R.string.data_loading);
		// Closed in onPostExecute once the fetch finishes, or at once in initData when offline.
		mDialog.show();
	}
	@Override
	public void initView() {
		super.initView();
		mListView=(JungleListView) findViewById(R.id.infolistView);
		mListView.setPullRefreshEnable(false);
	}
	@Override
	public void initData() {
		super.initData();
		mAdapter=new MessageZbtxListAdapter(mContext, R.layout.remind_list_item_nopic);
		//设置磁盘缓存
		mAdapter.setDiskCacheKey(mTag);
		mDatas=new ArrayList<MessageZbtxContentModel>();
		zbtxModels=new ArrayList<MessageZbtxModel>();
		if(NetUtils.isConnected(mContext)){
			new MessageZbtxAsync().execute();
		}else{
			mDialog.dismiss();
			// Offline, the rows come from the cache of the adapter keyed by mTag above. A null
			// cache becomes an empty list, so onLoad's size check and the new adapter still get a
			// list.
			mDatas=mAdapter.getCacheList();
			if(mDatas==null){
				mDatas=new ArrayList<MessageZbtxContentModel>();
			}
			if(mDatas!=null){
				int size=mDatas.size();
			}
		}
		// This adapter starts with whatever mDatas holds now: empty when online, the cached rows
		// when offline. The task's rows reach it only later, through the handler.
		mAdapter=new MessageZbtxListAdapter(mContext, R.layout.remind_list_item_nopic,mDatas,mListView);
		mAdapter.setPagerConfig(mConfig);
		mListView.setAdapter(mAdapter);
		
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
				// While the rows held are fewer than itemCount, another page is fetched; otherwise
				// the no-more toast shows and the footer closes.
				if(mDatas.size()<mConfig.getTotalCount()){
					new MessageZbtxAsync().execute();
				}else{
					ToastUtils.showToast(mContext, R.string.no_more_info, Toast.LENGTH_SHORT);
					mListView.stopLoad();				
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
				// Positions beyond the stored entries are ignored; offline, zbtxModels stays
				// empty, so taps on cached rows return here without opening anything.
				if(index-1>=zbtxModels.size()){
					return;
				}
				Bundle bundle=new Bundle();
				bundle.putString("IGUID", mDatas.get(index-1).getIGUID().toString());
				bundle.putString("JsonContent", zbtxModels.get(index-1).getJsonContent().toString());
				LogUtils.i("xx", "JsonContent传值=="+zbtxModels.get(index-1).getJsonContent().toString());
				IntentUtils.startActivity(mContext, MessageZbtxInfoActivity.class, bundle);
			}
		});
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				List<MessageZbtxContentModel> zbtxContentModels=(List<MessageZbtxContentModel>) msg.obj;
				// The page advances only when a result is delivered; an empty response reaches the
				// else branch below, and the same page is fetched next time.
				mConfig.setCurrentPage(mConfig.getCurrentPage() + 1);
				mDatas.addAll(zbtxContentModels);
				mAdapter.addAll(zbtxContentModels);
				mListView.stopLoad();
				break;
			default:
				break;
			}
		}
	};
	class MessageZbtxAsync extends AsyncTask<Object, Object, List<MessageZbtxContentModel>> {

		private List<MessageZbtxContentModel> data;
		private List<MessageZbtxModel> newModels;

		@Override
		protected List<MessageZbtxContentModel> doInBackground(Object... params) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("JsonName", "MessageContent");
			// M_NAME is sent empty, and ten rows per page are requested from the current page in
			// mConfig.
			map.put("M_NAME", "");
			map.put("InputTime","");
			map.put("jsonIguid","");
			map.put("pageSize",10);
			map.put("currPage", mConfig.getCurrentPage());
			String GetSearchSB="GetSocketListBy";
			String Result = WebServiceUtils.callService(GetSearchSB, map, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
					WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
			LogUtils.i("xx", "周边提醒result="+Result);
			if (!StringUtils.isEmpty(Result)) {
				//获取data总条数
				try {
					JSONObject object =new JSONObject(Result);
					// A bad or missing itemCount is only logged, and the previous total is kept.
					mConfig.setTotalCount(object.getInt("itemCount"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String jsonString = (String) JSONUtils.get(Result, "GetSocketListBy", "");
				if(!StringUtils.isEmpty(jsonString)){
					// Keeps this page's entries; onPostExecute appends them to zbtxModels.
					// Clicks read them by position.
					List<MessageZbtxModel> models=JSONUtils.toList(jsonString, new TypeToken<List<MessageZbtxModel>>() {}.getType());
					List<MessageZbtxContentModel> contentModels=new ArrayList<MessageZbtxContentModel>();
					data=new ArrayList<MessageZbtxContentModel>();
					List<MessageZbtxContentModel> zbtxlists;
					// data is already an empty list here, so a page with no entries still returns
					// a non-null result and the handler advances the page. In that case newModels
					// stays null and nothing is added to zbtxModels.
					if(models!=null&&models.size()>0){
						newModels=models;
						for(int i=0;i<models.size();i++){
							String json=(String) JSONUtils.get(models.get(i).getJsonContent(), "GetMessageContent", "");
							LogUtils.i("xx", "json----------------------》"+json);
							zbtxlists=JSONUtils.toList(json, new TypeToken<List<MessageZbtxContentModel>>() {}.getType());
							data.addAll(zbtxlists);
							LogUtils.i("xx", "mDatas----------------------》"+mDatas);
						}
					}
				}
			}
			return data != null ? data : null;
		}
		@Override
		protected void onPostExecute(List<MessageZbtxContentModel> result) {
			super.onPostExecute(result);
			mDialog.dismiss();
			// Appending here on the main thread, rather than in doInBackground, keeps changes to
			// zbtxModels on the thread that handles taps.
			if(newModels!=null){
				zbtxModels.addAll(newModels);
			}
			if(result!=null){
				Message msg =new Message();
				msg.what=2;
				msg.obj=result;
				handler.sendMessage(msg);
			}else{
				mListView.stopLoad();
			}
		}
	}

}
