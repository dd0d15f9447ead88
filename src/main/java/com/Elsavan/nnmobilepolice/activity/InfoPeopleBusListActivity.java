/*
 * Shows one level of a paged list from the GetIQLML web service for the QL_I_CODE passed in the
 * starting intent, and routes each row tap by that row's ChildSign. init reads the intent extras
 * and shows a wait dialog. initData then either starts FGetList for the current page or falls back
 * to the adapter's cached rows, and initEvent wires load-more paging, item clicks and the retry
 * image. Both background tasks hand non-empty results to myHandler as Messages, so list growth,
 * page advance and the location dialog all run on the main thread. mDatas and mAdapter grow
 * together, and mPager carries the page number and total count between requests.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.DialogInterface;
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
import com.Elsavan.nnmobilepolice.adapter.SecurityBusinessListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.GetQLMLDeptModel;
import com.Elsavan.nnmobilepolice.model.GetQLMLModel;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.CustomDialog;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群力群谋页面二级页面
 * GetQLMLDeptModel 获取该群力群谋所在地信息
 */
public class InfoPeopleBusListActivity extends BaseActivity{

	/**
	 * Message code for location lists; FGetList tags its Message with the code passed as its
	 * fourth parameter, which is 2 in every call here, so this value must stay different from 2.
	 */
	private static final int GETQLMLDeptLIST = 6; //获取所在地数据列表
	
	private RelativeLayout rl_network;
	private ImageView iv_noCline;
	private JungleListView mListView;

	private SecurityBusinessListAdapter mAdapter;
	
	private List<GetQLMLModel> mDatas;
	private List<GetQLMLDeptModel> deptModel;
	
	private WaitDialog dialog = null;// 加载中等待
	/**
	 * Preselected index for the location dialog; it stays 0 in this class, so the first entry
	 * starts selected.
	 */
	private int selected = 0;

	/**
	 * Shared paging state: myHandler advances the current page after each non-empty load, and
	 * FGetList writes the total count from the response's itemCount, which onLoad compares against
	 * mDatas.size().
	 */
	private PagerConfig mPager;
	private String name = "";
	private String value = "";
	private String DTitle = "";
	/**
	 * Parent code sent as the QL_I_CODE request parameter; getStringExtra leaves it null when the
	 * starting intent lacks that extra.
	 */
	private String QL_I_CODE = "";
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
		mPager = new PagerConfig();
		dialog = new WaitDialog(mContext);
		dialog.setCancelable(false);
		dialog.setMessage(R.string.data_loading);
		// Shown before any data work so that FGetList.onPostExecute can dismiss it on the network
		// path, while the offline path in initData dismisses it directly.
		dialog.show();
		
		setLogoVisiable(false); //设置图片不可见
		
		name = getIntent().getStringExtra("keyName");
		value = getIntent().getStringExtra("keyValue");
		setTitle(name+"详细");
		
		//获取QL_I_CODE值
		QL_I_CODE = getIntent().getStringExtra("QL_I_CODE");
	}

	@Override
	public void initView() {
		super.initView();

		mListView = (JungleListView) findViewById(R.id.jlv_police_work);
		rl_network = (RelativeLayout) findViewById(R.id.rl_network);
		iv_noCline = (ImageView) findViewById(R.id.iv_noCLine);

		// Only load-more paging is used; onRefresh in initEvent is empty.
		mListView.setPullRefreshEnable(false);
	}

	@Override
	public void initData() {
		super.initData();

		mDatas = new ArrayList<GetQLMLModel>();
		// This first adapter serves only to read, through getCacheList, rows stored under the
		// cache key set below; it is replaced further down by the adapter actually bound to the
		// list.
		mAdapter = new SecurityBusinessListAdapter(mContext,
				R.layout.remind_list_item_nopic);

		mAdapter.setDiskCacheKey(mTag + name);// 设置缓存key, 用列表Tag + 标题Name唯一确定缓存

		if (NetUtils.isConnected(mContext)) {
			// The task reads page size from index 1, current page from index 2 and the message
			// code from index 3; code 2 selects the append branch in myHandler.
			new FGetList().execute("1", mPager.getPageSize(),
					mPager.getCurrentPage(), 2);
		} else {
			// With no cached rows the network error layout is shown and an empty list is attached
			// so that a later retry can fill it.
			mDatas = mAdapter.getCacheList();
			dialog.dismiss();
			if (mDatas == null || mDatas.size() == 0) {
				rl_network.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				mDatas = new ArrayList<GetQLMLModel>();
			}
		}

		// Rebuilt around mDatas, which is the cached rows, a fresh empty list, or the still-empty
		// list while FGetList runs; network rows arrive later through mAdapter.addAll in
		// myHandler.
		mAdapter = new SecurityBusinessListAdapter(mContext,
				R.layout.remind_list_item_nopic, mDatas, mListView);
		mAdapter.setPagerConfig(mPager);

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
						// Fetches only while fewer rows are held than the server's itemCount. For
						// example, 20 of 35 loaded requests the next page, while 35 of 35 shows
						// the no-more toast and ends the loading state.
						if (mDatas.size() < mPager.getTotalCount()) {
							new FGetList().execute("1", mPager.getPageSize(),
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
						// Taps whose position falls outside mDatas do nothing.
						if (position < mDatas.size() && position >= 0) {
							String ChildSign = mDatas.get(position)
									.getChildSign().toString();
							// ChildSign picks the action: 1 reopens this activity one level down
							// with the row's QL_CODE as the new QL_I_CODE, 2 fetches the location
							// list for the row, and 0 opens the detail page; any other value does
							// nothing.
							if (ChildSign.equals("1")) {
								String QL_I_CODE = mDatas.get(position)
										.getQL_CODE().toString();
								Bundle bundle = new Bundle();
								bundle.putString("keyValue", value);
								bundle.putString("keyName", name);
								// A type of 1 makes the child screen title its location dialogs
								// from SER_DIR in the ChildSign 2 branch.
								bundle.putString("type", "1");
								bundle.putString("QL_I_CODE", QL_I_CODE);
								
								IntentUtils.startActivity(mContext,
										InfoPeopleBusListActivity.class, bundle);
							} else if (ChildSign.equals("2")) {
								String deptname = mDatas.get(position).getQL_NAME().toString(); //所在地
								
								// 根据type决定标题取值
								String typeString = getIntent().getStringExtra("type");
								// DTitle is kept in a field because the location dialog opens
								// later, and its OK button reads the field then; a newer tap made
								// before that overwrites it.
								if ("1".equals(typeString)) {
									DTitle = mDatas.get(position).getSER_DIR()
											.toString();
								} else {
									DTitle = mDatas.get(position).getQL_NAME()
											.toString();
								}
								
								if (NetUtils.isConnected(mContext)) {
									// The row's QL_NAME is sent as deptname; an empty or failed
									// response shows nothing, because FGetQLMLDeptList posts only
									// non-empty lists.
									new FGetQLMLDeptList().execute(deptname);
								} else {
									ToastUtils.showToast(mContext,
											R.string.no_network,
											Toast.LENGTH_SHORT);
								}
							} else if (ChildSign.equals("0")) {
								Bundle bundle = new Bundle();
								bundle.putString("Title", name);
								bundle.putString("IGUID", mDatas.get(position)
										.getQL_CODE().toString());
								bundle.putString("DTitle", mDatas.get(position)
										.getQL_NAME().toString());
								IntentUtils.startActivity(mContext,
										InfoBsznDetailActivity.class, bundle);
							}
						}

					}
				});

		// 加载失败
		iv_noCline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isConnected(mContext)) {
					// Retry reloads the same current page, because mPager advances only after a
					// successful load.
					dialog.show();
					new FGetList().execute("1", mPager.getPageSize(),
							mPager.getCurrentPage(), 2);
				} else {
					ToastUtils.showToast(mContext, R.string.app_network_lost,
							Toast.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * 警务工作获取数据（获取群力群谋数据）
	 */
	private class FGetList extends AsyncTask<Object, Object, List<GetQLMLModel>> {
		/**
		 * Message code copied from the fourth parameter so that onPostExecute can tag its Message
		 * with it.
		 */
		private int what;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<GetQLMLModel> doInBackground(Object... params) {
			//获取群力群谋数据
			final String pageSize = params[1].toString();
			final String currPage = params[2].toString();
			final String SERVICE_DATA = "GetIQLML";

			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("QL_I_CODE", QL_I_CODE);
			tempMap.put("pageSize", pageSize.trim());
			tempMap.put("currPage", currPage.trim());

			what = Integer.valueOf(params[3].toString().trim());
			
			String sResult = WebServiceUtils.GetWebService(SERVICE_DATA,
					tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
					WebServiceConfig.VALIDATE_PWD);
			//Json解析
			List<GetQLMLModel> list = null;
			if (!StringUtils.isEmpty(sResult)) {
				// Rows are read from a string field named after the service, with an empty string
				// as the default when that field is absent.
				String jsonString = (String) JSONUtils.get(sResult, SERVICE_DATA, "");
				list = JSONUtils.toList(jsonString,
						new TypeToken<List<GetQLMLModel>>() {
						}.getType());
				try {
					JSONObject object = new JSONObject(sResult);
					// The total comes from the top-level itemCount; if that read fails, the
					// previous total is kept and the rows already parsed are still returned.
					mPager.setTotalCount(object.getInt("itemCount"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<GetQLMLModel> list) {
			dialog.dismiss();
			// For a null or empty result the wait dialog is still dismissed, no message is sent,
			// loading stops, and the error view is shown if nothing has been loaded yet.
			if (list != null && list.size() > 0) {
				Message msg = Message.obtain();
				msg.what = what;
				msg.obj = list;
				myHandler.sendMessage(msg);
			} else {
				mListView.stopLoad();
				if (mDatas == null || mDatas.size() == 0) {
					rl_network.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 获取该群力群谋所在地信息
	 */
	private class FGetQLMLDeptList extends
			AsyncTask<Object, Object, List<GetQLMLDeptModel>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<GetQLMLDeptModel> doInBackground(Object... params) {
			// 获取所在地数据列表
			final String deptname = params[0].toString();
			final String SERVICE_DATA = "GetQLMLDept";

			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("deptname", deptname);
			String sResult = WebServiceUtils.GetWebService(
					SERVICE_DATA, tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER,
					WebServiceConfig.VALIDATE_PWD);
			List<GetQLMLDeptModel> list = null;
			if (!StringUtils.isEmpty(sResult)) {
				String jsonString = (String) JSONUtils.get(sResult, SERVICE_DATA, "");
				list = JSONUtils.toList(jsonString,
						new TypeToken<List<GetQLMLDeptModel>>() {
						}.getType());
			}

			return list;
		}

		@Override
		protected void onPostExecute(List<GetQLMLDeptModel> list) {

			// A null or empty location list ends without a dialog or a toast.
			if (list != null && list.size() > 0) {
				Message msg = Message.obtain();
				msg.what = GETQLMLDeptLIST;
				msg.obj = list;
				myHandler.sendMessage(msg);
			}
		}
	}

	// 获取所在地列表数据并显示
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The handler is created with the activity, so it runs on the main thread's looper;
			// both tasks post here, and codes other than 2 and GETQLMLDeptLIST are ignored.
			switch (msg.what) {
			case 2: // 从网络获取数据成功
				rl_network.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);

				// The page advances only on non-empty results, so a page that returned nothing is
				// requested again on the next load.
				mPager.setCurrentPage(mPager.getCurrentPage() + 1);
				List<GetQLMLModel> lists = (List<GetQLMLModel>) msg.obj;
				if (mDatas == null) {
					mDatas = new ArrayList<GetQLMLModel>();
				}

				// mDatas must grow along with the adapter, because onLoad and the item clicks
				// index into mDatas rather than the adapter.
				mDatas.addAll(lists);
				mAdapter.addAll(lists);

				mListView.stopLoad();
				break;
			case GETQLMLDeptLIST: // 返回所在地列表
				 showDepartDialog((List<GetQLMLDeptModel>) msg.obj);

				break;
			}
		}
	};

	/**
	 * 处理所在地数据（跳转到二级界面）
	 * 
	 * @param QlmlDeptModel
	 */
	private void showDepartDialog(final List<GetQLMLDeptModel> QlmlDeptModel) {
		//进行相应的判断
		if (QlmlDeptModel != null&&QlmlDeptModel.size()>0) {
			// Names are collected in list order, so the dialog's index maps straight back into
			// QlmlDeptModel.
			List<String> list_yyDate = new ArrayList<String>();

			for (int i = 0; i < QlmlDeptModel.size(); i++) {

				list_yyDate.add(QlmlDeptModel.get(i).getDeptname());

			}
			final CustomDialog mDialog = new CustomDialog(mContext);
			mDialog.setTitle(R.string.select_dialog_title);
			String[] temp = new String[list_yyDate.size()];
			String[] multiChoiceItems = list_yyDate.toArray(temp);
			// With a null item listener, the choice is read through getIndex only when OK is
			// pressed.
			mDialog.setItems(multiChoiceItems, selected, null, 500);

			mDialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Bundle bundle = new Bundle();
							bundle.putString("Title", name); // 标题
							// getIndex supplies the chosen location's QL_CODE as the detail id,
							// while the title is the DTitle captured when the row was tapped.
							bundle.putString("IGUID", QlmlDeptModel.get(mDialog
									.getIndex()).getQL_CODE());
							bundle.putString("DTitle", DTitle.toString());
							IntentUtils.startActivity(mContext,
									InfoBsznDetailActivity.class, bundle);
						}
					});
			mDialog.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			mDialog.show();
		}
	}
	
}
