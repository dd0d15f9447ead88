/*
 * Shows a paged list of records returned by the GetSocketListBy web service for the Advice and
 * NetXSJB kinds of the signed-in user, and opens a detail screen for a tapped row. When online,
 * initData shows the wait dialog and starts MessageHdtxAsync. That task runs the call off the main
 * thread for mConfig's current page, flattens each returned entry's nested rows into one list, and
 * records the entry once for every row in zbtxModels. onPostExecute dismisses the dialog and hands
 * the rows to handler, which advances the page and appends them to both mDatas and the adapter.
 * Scrolling to the end fetches the next page while fewer rows are held than the server's
 * itemCount, and a tap reads mDatas and zbtxModels at the same position.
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
import com.Elsavan.nnmobilepolice.adapter.MessageHdtxListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.MessageHdtxContentModel;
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

public class MessageHdtxListActivity extends BaseActivity{
	JungleListView mListView=null;
	private List<MessageHdtxContentModel> mDatas;
	private List<MessageZbtxModel> zbtxModels;
	private MessageHdtxListAdapter mAdapter;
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
		mDialog=new WaitDialog(mContext);
		mDialog.setCancelable(false);
		mDialog.setMessage(R.string.data_loading);
		setTitle(R.string.message_activity_three);
		setLogoVisiable(false);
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
		mDatas=new ArrayList<MessageHdtxContentModel>();
		zbtxModels=new ArrayList<MessageZbtxModel>();
		mAdapter=new MessageHdtxListAdapter(mContext, R.layout.qzzx_list_item);
		mAdapter.setDiskCacheKey(mTag);
		if(NetUtils.isConnected(mContext)){
			mDialog.show();
			new MessageHdtxAsync().execute();
		}
		
		mAdapter=new MessageHdtxListAdapter(mContext, R.layout.qzzx_list_item,mDatas,mListView);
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
				// Compares the rows held with the itemCount from the last response: with an
				// itemCount of 23, the 20 rows held after two pages of 10 trigger a third fetch,
				// while 23 rows show the no-more toast and close the load footer.
				if(mDatas.size()<mConfig.getTotalCount()){
					new MessageHdtxAsync().execute();
				}else{
					ToastUtils.showToast(mContext, R.string.no_more_info, Toast.LENGTH_SHORT);
					mListView.stopLoad();				
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
				// The list position is one ahead of the data index, so index-1 picks the row. Its
				// entry's JsonName chooses the screen: Advice rows go to QzzxInfoActivity with
				// IGUID and code, and any other row goes to XsjbInfoActivity with IGUID only.
				String jsonname=zbtxModels.get(index-1).getJsonName().toString();
				Bundle bundle=new Bundle();
				if(jsonname.equals("Advice")){
					bundle.putString("IGUID", mDatas.get(index-1).getIGUID());
					LogUtils.i("xx", "求助咨询IGUID=="+mDatas.get(index-1).getIGUID());
					bundle.putString("code",mDatas.get(index-1).getCode().toString());
					IntentUtils.startActivity(mContext, QzzxInfoActivity.class, bundle);
				}else{
					bundle.putString("IGUID", mDatas.get(index-1).getIGUID());
					IntentUtils.startActivity(mContext, XsjbInfoActivity.class, bundle);
				}
				
			}
		});
	}
	
	/**
	 * Created on the main thread with no Looper argument, so case 2 runs there. The page counter
	 * moves on only here, so a fetch with an empty response leaves the same page to be requested
	 * again.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				List<MessageHdtxContentModel> zbtxContentModels=(List<MessageHdtxContentModel>) msg.obj;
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
	class MessageHdtxAsync extends AsyncTask<Object, Object, List<MessageHdtxContentModel>> {

		private List<MessageHdtxContentModel> data;

		@Override
		protected List<MessageHdtxContentModel> doInBackground(Object... params) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Both kinds are requested in one call, ten rows per page, with the signed-in user's
			// M_NAME. currPage is read from mConfig, which only the handler advances.
			map.put("JsonName", "Advice,NetXSJB");
			map.put("M_NAME", MyContant.CurrentUser.getM_NAME());
			map.put("InputTime","");
			map.put("jsonIguid","");
			map.put("pageSize",10);
			map.put("currPage", mConfig.getCurrentPage());
			String GetSearchSB = "GetSocketListBy";
			String Result = WebServiceUtils.callService(GetSearchSB, map, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
					WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
			
			LogUtils.i("xx", "周边提醒result="+Result);
			// On an empty response, data stays null, and onPostExecute closes the dialog and stops the load footer.
			if (!StringUtils.isEmpty(Result)) {
				try {
					JSONObject object =new JSONObject(Result);
					// A missing or malformed itemCount is only logged, and the previous total
					// stays in place for the onLoad check.
					mConfig.setTotalCount(object.getInt("itemCount"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String jsonString = (String) JSONUtils.get(Result, "GetSocketListBy", "");
				// Appends each row's entry to zbtxModels, which click handling reads by
				// position.
				List<MessageZbtxModel> models=JSONUtils.toList(jsonString, new TypeToken<List<MessageZbtxModel>>() {}.getType());
				List<MessageHdtxContentModel> contentModels=new ArrayList<MessageHdtxContentModel>();
				data=new ArrayList<MessageHdtxContentModel>();
				List<MessageHdtxContentModel> zbtxlists;
				for(int i=0;i<models.size();i++){
					String json=(String) JSONUtils.get(models.get(i).getJsonContent(), "GetAdvice", "");
					zbtxlists=JSONUtils.toList(json, new TypeToken<List<MessageHdtxContentModel>>() {}.getType());
					data.addAll(zbtxlists);
					// Adding one copy of the entry per row keeps zbtxModels aligned with data:
					// entries A with two rows and B with one give [A, A, B].
					for(int j=0;j<zbtxlists.size();j++){
						zbtxModels.add(models.get(i));
					}
				}
			}
			return data != null ? data : null;
		}
		@Override
		protected void onPostExecute(List<MessageHdtxContentModel> result) {
			super.onPostExecute(result);
			mDialog.dismiss();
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
