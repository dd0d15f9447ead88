/*
 * Shows a paged list of items for the id passed in the intent, fetched from the
 * GetInfoListByModule web service ten rows at a time. TestBackground loads page one behind a wait
 * dialog, fills mData (one IGUID per row) and mMaplist (Title, ShowTime, Picture per row), then
 * posts to DealHandler, which builds the adapter on the main thread. Scrolling to the bottom
 * starts AsyncUpdateDatasTask for the next page, which appends to the same two lists. A row click
 * reads the IGUID from mData and the title from mMaplist at the same position, so both must hold
 * the same rows in the same order.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.RemindBitmapListAdapter;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapDynamicListActivity extends BaseActivity
{
	public static String[] mStrSuggestions = new String[]{};						// 标注集合

	ListView mSuggestionList = null;	// 标注列表

	/**
	 * Set from the "id" intent extra and sent as deptid on every page request; being static, a
	 * later instance overwrites it.
	 */
	public static String mKeystring = "";
	
    private WaitDialog mDialog;

    /** 异步更新数据 **/
    private RemindBitmapListAdapter listItemAdapter; 
    /**
     * Rebuilt by getData for page one and appended to by each later page, in the same order as
     * mMaplist.
     */
    private List<Map<String,Object>> mData;
    private List<Map<String, Object>> mMaplist = new ArrayList<Map<String, Object>>();	
    /**
     * Set true once a page returns fewer than mPageSize rows and never cleared here, which stops
     * the scroll listener from starting more loads.
     */
    private boolean isUpdating = false;//正在加载
    private String mResult = "";
    private Handler handler;
    //一页10条数据
    private int mPageSize = 10;
    //当前页码
    private int mCurrPage = 1;
    //总条数
    private int mTotleCount = 0;
    private List<JSONObject> mJsonData;
    private String mJsonResult;
    private boolean mLoadFailed = false;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.act_getinfolit;
    }

    @Override
    protected boolean hasBackIcon()
    {
        return true;
    }
    @Override
    public void initView()
    {
    	setLogoVisiable(false);
		setTitle(R.string.detaildis_map_three);
	
        mSuggestionList = (ListView) findViewById(R.id.infolistView);
        mKeystring=getIntent().getStringExtra("id");
        // Created on the UI thread so handleMessage runs there, letting the background first-page
        // task hand off adapter setup; initView must run before initData.
        handler = new DealHandler();
    }
    
    @Override
    public void initData()
    {
        super.initData();
        
        TestBackground background = new TestBackground();
        background.execute();
    }
    @Override
    public void initEvent()
    {
        super.initEvent();
        mSuggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The same position indexes mData for the IGUID and mMaplist for the title.
				String id=mData.get(arg2).get("IGUID").toString();
				Bundle mBundle = new Bundle();	
                mBundle.putString("IGUID", id);
                mBundle.putString("Title", (String) mMaplist.get(arg2).get("Title"));
                IntentUtils.startActivity(mContext, InfoDetailActivity.class, mBundle);
			}
		});
        //下啦加载
        mSuggestionList.setOnScrollListener(new AbsListView.OnScrollListener(){
        	@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				// Loads the next page only if more data may exist, the last row is visible and the
				// list is non-empty. mTotleCount remembers the row count that already triggered a
				// load, so repeated callbacks start one task: first 3 + visible 7 = 10 rows with
				// mTotleCount 0 sets it to 10 and loads page 2, and later callbacks at 10 rows do
				// nothing.
				if(isUpdating == false&&arg1 + arg2 == arg3 &&arg3>0&&mTotleCount!=arg3){
					mTotleCount = arg3;
					AsyncUpdateDatasTask asyncUpdateWeiBoDatasTask = new AsyncUpdateDatasTask();
					asyncUpdateWeiBoDatasTask.execute();
				}
				System.out.println("begin update-------------");				
			}        	
        });
    }

	//查询内容后跳转
	public void SearchBackToMap_int(int position) 
	{
		// With the initial empty array, every call returns here.
		if (position < 0 || position >= mStrSuggestions.length)
		{
			return;
		}
		
        // An empty id means the entry has no marker, so a toast replaces opening the details.
        if (mStrSuggestions[position].equals(""))
        {
        	ToastUtils.show(mContext, R.string.map_nomarker_jws, 0);
        }else
        {
					String id =mStrSuggestions[position];
	        	    Bundle mBundle = new Bundle();	
	                mBundle.putString("IGUID", id);
	                IntentUtils.startActivity(mContext, InfoDetailActivity.class, mBundle);
	                
        }
	}
	/**
	 * 查询webservice的数据
	 * @param u4aid
	 * @param pageSize
	 * @param intCurPage
	 * @return
	 */
	private String GetInfolist(String u4aid, int pageSize, int intCurPage)
	{
		// Page numbers start at 1; the module id comes from a string resource.
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("deptid", u4aid);
		tempMap.put("moduleID", getString( R.string.value_listname_14)); //模块ID
		tempMap.put("pageSize", pageSize);
		tempMap.put("currPage", intCurPage);
		// Returns the raw response text, which callers parse as JSON or compare with the literal
		// "null".
		String sResult=WebServiceUtils.callService("GetInfoListByModule", tempMap,WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,WebServiceConfig.NAME_SPACE,WebServiceConfig.VALIDATE_USER,WebServiceConfig.VALIDATE_PWD);	
		return sResult;
	}   
	/**
	 * Refills mData with each row's IGUID and stores itemCount in mResult. On a JSON error it sets
	 * mLoadFailed and returns the rows read so far.
	 */
	public List<JSONObject> getData(String sResult){
		List<JSONObject> jsonList=new ArrayList<JSONObject>();
		 mData=new ArrayList<Map<String,Object>>();
		try {
			// Parsing the whole response first makes non-object text such as "null" fail before
			// any row is read.
			JSONObject jsonObject=new JSONObject(sResult);
			JSONArray mJSONArray=JSONUtils.getJSONArray(sResult, "GetInfoListByModule", null);
			for(int i=0;i<mJSONArray.length();i++)
			{
				Map<String,Object> temp = new HashMap<String,Object>();
				JSONObject jsonInfObject=mJSONArray.getJSONObject(i);
				jsonList.add(jsonInfObject);
				temp.put("IGUID",JSONUtils.get(jsonInfObject,"IGUID",""));
				mData.add(temp);
			}
			// Read after the loop, so a response without itemCount still fills mData but sets
			// mLoadFailed.
			mResult=jsonObject.getString("itemCount");
		} catch (JSONException e) {
			e.printStackTrace();
			mLoadFailed = true;
		}
		return jsonList;		
	}
	class AsyncUpdateDatasTask extends AsyncTask<Void, Void, List<Map<String, Object>>>{
		
		@Override
		protected List<Map<String, Object>> doInBackground(Void... params) {
			
			// Advanced before the request, so the first run asks for page 2 after TestBackground
			// loaded page 1.
			mCurrPage++;
			mJsonResult = GetInfolist(mKeystring, mPageSize, mCurrPage);
			
			List<Map<String, Object>> iList = new ArrayList<Map<String, Object>>();
			// A literal "null" response yields an empty page, which ends further loading below.
			if(!mJsonResult.equals("null")){
				try {
					
					JSONArray mJSONArray=JSONUtils.getJSONArray(mJsonResult, "GetInfoListByModule", null);
					for (int i = 0; i < mJSONArray.length(); i++)
					{
						JSONObject json =  mJSONArray.getJSONObject(i);
						
						Map<String, Object> mapObject = new HashMap<String, Object>();
						mapObject.put("Title", JSONUtils.get(json, "Title", ""));
						mapObject.put("ShowTime", JSONUtils.get(json, "ShowTime", ""));
						String Picture = (String) JSONUtils.get(json, "Picture", "");
						if (!StringUtils.isEmpty(Picture))
						{
							
    						try {
    							// Later-page images use the namespace from GetString as prefix; if
    							// the download fails the row has no Picture entry.
    							Bitmap bitmap = BitmapUtils.getBitmapFromUrl(GetString.Getwebservicenamespace(MapDynamicListActivity.this) + Picture);
    							mapObject.put("Picture", bitmap);
    						} catch (Exception e) {
    							Log.e("Info", "Exception", e);
    						}
						}else {
							//初始化图片
							InputStream is = MapDynamicListActivity.this.getResources().openRawResource(R.drawable.pic_jwdt);
							// Rows without a picture get the bundled default image; the stream is
							// closed after decoding.
							Bitmap mBitmap = BitmapFactory.decodeStream(is);					
							mapObject.put("Picture", mBitmap);
							try {
								is.close();
							} catch (IOException e) {
								Log.e("Info", "Exception", e);
							}
						}
						iList.add(mapObject);
						Map<String,Object> temp = new HashMap<String,Object>();
						temp.put("IGUID",json.getString("IGUID"));
						mData.add(temp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// With mPageSize 10, a page of 4 rows marks the last page and the scroll listener
			// stops.
			if(iList.size() == 0 || iList.size() < mPageSize){
				//没有更多数据，停止加载
				isUpdating = true;
				
			}
			return iList;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			// Runs on the UI thread; the adapter was built over mMaplist, so it shows the new rows
			// after notifyDataSetChanged.
			mMaplist.addAll(result);
			listItemAdapter.notifyDataSetChanged();
			System.out.println("end update--------------");
		}		
	}
	/**
	 * Handles the message sent at the end of the first-page load by wrapping mMaplist in the
	 * adapter on the UI thread.
	 */
	class DealHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			listItemAdapter = new RemindBitmapListAdapter(MapDynamicListActivity.this.mContext, 
			                R.layout.remind_list_item, mMaplist); 
			// 添加并且显示
			mSuggestionList.setAdapter(listItemAdapter);
		}
	}
    
    /**
     * 加载第一页数据
     * 
     */
    private class TestBackground extends AsyncTask<Object, Object, HashMap<String, String>>
    {
		/**
		 * Constructed on the UI thread in initData, so the wait dialog shows before the background
		 * work; onPostExecute dismisses it.
		 */
		public TestBackground()
        {
            mDialog = DialogUtils
                    .showWaitDialog(mContext, R.string.data_loading);
        }

        @Override
        protected void onPostExecute(HashMap<String, String> result)
        {
            mDialog.dismiss();
            // Null means the first page failed to parse; an empty map still counts as success.
            if (result == null)
            {
                DialogUtils.showAlertDialog(mContext, R.string.data_failed,
                        R.string.network_fail);
            }
        }

        @Override
        protected HashMap<String, String> doInBackground(Object... params)
        {
             HashMap<String, String> result = new HashMap<String, String>();
                  		
             //调用查询信息接口
			mJsonResult = GetInfolist(mKeystring, mPageSize, mCurrPage);
			mJsonData = getData(mJsonResult);
			// Fails only when parsing broke and the service did not answer the literal "null"; a
			// "null" answer shows an empty list instead.
			if (mLoadFailed && !"null".equals(mJsonResult)) return null;
				
			// A fresh list, which DealHandler wraps in the adapter; later pages append to this
			// same instance.
			mMaplist = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < mJsonData.size(); i++)
			{
				JSONObject json = mJsonData.get(i);
				
				Map<String, Object> mapObject = new HashMap<String, Object>();
				mapObject.put("Title", JSONUtils.get(json, "Title", ""));
				mapObject.put("ShowTime", JSONUtils.get(json, "ShowTime", ""));
				String Picture = (String) JSONUtils.get(json, "Picture", "");

				if (!StringUtils.isEmpty(Picture))
				{
					try {
						
							// First-page images use WebServiceConfig.NAME_SPACE as prefix; rows
							// without a picture or with a failed download get no Picture entry.
							Bitmap bitmap = BitmapUtils.getBitmapFromUrl(WebServiceConfig.NAME_SPACE + Picture);
							mapObject.put("Picture", bitmap);
						
					} catch (Exception e) {
						Log.e("Info", "Exception", e);
					}
				}
				mMaplist.add(mapObject);
			}
			if(mMaplist.size() == 0 || mMaplist.size() < mPageSize){
				//没有更多数据，停止加载
				isUpdating = true;
			}
			// Sent only after mMaplist is complete, so the adapter sees every first-page row.
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
			// The item count goes under the IGUID key; onPostExecute only checks whether the map
			// is null.
			if(mResult != "") result.put("IGUID", mResult);
			return result;
        }

    }
}
