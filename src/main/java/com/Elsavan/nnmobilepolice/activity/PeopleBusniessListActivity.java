/*
 * Shows a paged list of service-guide items fetched from the "GetIQLML" web service for the
 * QL_I_CODE passed in the intent, and falls back to the adapter's disk cache when there is no
 * network. FGetList runs the request off the UI thread, stores the server's total in mPager and
 * posts each non-empty page to myHandler, which advances the page counter and appends the rows. A
 * tapped row is routed by its ChildSign: "1" opens another list one level deeper, "0" opens the
 * detail screen directly, and "2" first fetches departments through FGetQLMLDeptList and lets the
 * user pick one in a dialog. initData uses listView and rl_network, so it relies on initView
 * having run first.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办事指南列表
 * @className    PeopleBusniessListActivity
 */
public class PeopleBusniessListActivity extends BaseActivity {

	/**
	 * Message code for a department-list result; page results use code 2.
	 */
	private final static int GETQLMLDeptLIST = 6;
	private WaitDialog dialog;
	private List<GetQLMLModel> mDatas;
	private SecurityBusinessListAdapter mAdapter;
	private PagerConfig mPager;
	private JungleListView listView;
	/**
	 * Row checked first when the department dialog opens.
	 */
	private int selected = 0;
	private RelativeLayout rl_network;
	/**
	 * The "keyName" extra, used in the title and passed on to the next screens.
	 */
	private String name = "";
	/**
	 * The "keyValue" extra, used as the cache key suffix and passed to child lists.
	 */
	private String value = "";
	/**
	 * Set when a ChildSign "2" row is tapped and read later when the department dialog is
	 * confirmed.
	 */
	private String DTitle = "";
	private ImageView iv_noCLine;
	/**
	 * Parent item code sent as QL_I_CODE to GetIQLML.
	 */
	private String QL_I_CODE = "";

	/**
	 * Created as a field of the activity, so messages are handled on the UI thread, where views
	 * may be touched.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:// 上拉加载更多数据
					rl_network.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// The page counter moves on only after a non-empty page arrives, so a failed
					// request leaves it unchanged and the next load asks for the same page again.
					mPager.setCurrentPage(mPager.getCurrentPage() + 1);
					@SuppressWarnings("unchecked")
					List<GetQLMLModel> list = (List<GetQLMLModel>) msg.obj;
					if (mDatas == null) {
						mDatas = new ArrayList<>();
					}
					// mDatas is what onLoad and the click handler read, so it must stay in step
					// with the adapter's rows.
					mDatas.addAll(list);
					mAdapter.addAll(list);
					listView.stopLoad();
					break;
				case GETQLMLDeptLIST:// 获取部门列表
					@SuppressWarnings("unchecked")
					List<GetQLMLDeptModel> QlmlDeptModel = (List<GetQLMLDeptModel>) msg.obj;
					showDepartDialog(QlmlDeptModel);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 选择办理部门
	 */
	private void showDepartDialog(
			final List<GetQLMLDeptModel> QlmlDeptModel) {
		// A null or empty list shows no dialog.
		if (QlmlDeptModel != null) {
			if (!(QlmlDeptModel != null && QlmlDeptModel.size() > 0)) {
				return;
			}
			// Names are added in list order, so the dialog's selected index maps straight back to
			// QlmlDeptModel.
			List<String> list_yyDate = new ArrayList<>();

			for (int i = 0; i < QlmlDeptModel.size(); i++) {
				list_yyDate.add(QlmlDeptModel.get(i).getDeptname());
			}

			final CustomDialog mDialog = new CustomDialog(mContext);
			mDialog.setTitle(R.string.select_dialog_title);
			String[] multiChoiceItems;
			String[] temp = new String[list_yyDate.size()];
			multiChoiceItems = list_yyDate.toArray(temp);
			mDialog.setItems(multiChoiceItems, selected, null, 500);
			mDialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							Bundle bundle = new Bundle();
							bundle.putString("Title", name);
							// The chosen department's QL_CODE becomes the detail screen's IGUID.
							bundle.putString("IGUID",
									QlmlDeptModel
											.get(mDialog.getIndex())
											.getQL_CODE());
							// DTitle holds the value set when the row was tapped, since the dialog
							// opens only after that click.
							bundle.putString("DTitle",
									DTitle.toString());
							IntentUtils.startActivity(mContext,
									InfoBsznDetailActivity.class,
									bundle);
						}
					});
			mDialog.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					});
			mDialog.show();
		}
	}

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
		// Not cancelable; it is dismissed by FGetList.onPostExecute or by the offline branch of
		// initData.
		dialog.setCancelable(false);
		dialog.setMessage(R.string.data_loading);
		dialog.show();
		setLogoVisiable(false);
	}

	@Override
	public void initView() {
		super.initView();
		listView = (JungleListView) findViewById(R.id.jlv_police_work);
		rl_network = (RelativeLayout) findViewById(R.id.rl_network);
		iv_noCLine = (ImageView) findViewById(R.id.iv_noCLine);
		// Only load-more paging is used; onRefresh does nothing.
		listView.setPullRefreshEnable(false);
	}

	@Override
	public void initData() {
		super.initData();
		mDatas = new ArrayList<>();
		name = getIntent().getStringExtra("keyName");
		value = getIntent().getStringExtra("keyValue");
		setTitle(name + "办事指南");
		QL_I_CODE = getIntent().getStringExtra("QL_I_CODE");
		mAdapter = new SecurityBusinessListAdapter(mContext, R.layout.remind_list_item_nopic);
		// The key combines the tag with keyValue, so each category keeps its own cache.
		mAdapter.setDiskCacheKey(mTag + value);
		if (NetUtils.isConnected(mContext)) {
			// doInBackground reads params 1 to 3: page size, current page and the message code 2
			// used in the handler.
			new FGetList().execute("1", mPager.getPageSize(), mPager.getCurrentPage(), 2);
		} else {
			// Offline: rows come from the cache, and the no-network panel replaces the list when
			// the cache is empty.
			mDatas = mAdapter.getCacheList();
			dialog.dismiss();
			if (mDatas == null || mDatas.size() == 0) {
				rl_network.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
		// This adapter, built over mDatas and listView, is the one attached; the earlier one is
		// used here to read the cache.
		mAdapter = new SecurityBusinessListAdapter(mContext, R.layout.remind_list_item_nopic, mDatas, listView);
		mAdapter.setPagerConfig(mPager);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		listView.setJungleListViewListener(new JungleListView.IJungleListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoad() {
				// Fetches more only while fewer rows are loaded than the server's itemCount; with
				// a total of 25, 20 loaded rows trigger a request and 25 show the no-more toast.
				if (mDatas.size() < mPager.getTotalCount()) {
					new FGetList().execute("1", mPager.getPageSize(), mPager.getCurrentPage(), 2);
				} else {
					ToastUtils.showToast(mContext, R.string.no_more_info, 0);
					listView.stopLoad();
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the list header, so a row's data sits at position - 1.
				if (position > mDatas.size() || position == 0) {
					return;
				}
				String ChildSign = mDatas.get(position - 1).getChildSign().toString();
				if (ChildSign.equals("1")) {
					String QL_I_CODE = mDatas.get(position - 1).getQL_CODE().toString();
					Bundle bundle = new Bundle();
					bundle.putString("keyValue", value);
					bundle.putString("keyName", name);
					bundle.putString("type", "1");
					bundle.putString("QL_I_CODE", QL_I_CODE);
					IntentUtils.startActivity(mContext, InfoPeopleBusListActivity.class, bundle);
				} else if (ChildSign.equals("2")) {
					// When this screen's "type" extra is "1", the dialog title comes from SER_DIR,
					// otherwise from QL_NAME.
					String typeString = getIntent().getStringExtra("type");
					if ("1".equals(typeString)) {
						DTitle = mDatas.get(position - 1).getSER_DIR().toString();
					} else {
						DTitle = mDatas.get(position - 1).getQL_NAME().toString();
					}
					// The item's QL_NAME is sent to GetQLMLDept as the deptname to look up.
					String deptname = mDatas.get(position - 1).getQL_NAME().toString();

					if (NetUtils.isConnected(mContext)) {
						new FGetQLMLDeptList().execute(new String[]{deptname});
					} else {
						// Offline: the network settings prompt is shown and no department request
						// is made.
						NetUtils.setNetWorkSetting(mContext);
					}
				} else if (ChildSign.equals("0")) {
					Bundle bundle = new Bundle();
					bundle.putString("Title", name);
					bundle.putString("IGUID", mDatas.get(position - 1).getQL_CODE().toString());
					bundle.putString("DTitle", mDatas.get(position - 1).getQL_NAME().toString());
					IntentUtils.startActivity(mContext, InfoBsznDetailActivity.class, bundle);
				}
			}
		});

		// Retry control on the no-network panel; it reloads the current page, and the handler
		// hides the panel once a page arrives.
		iv_noCLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isConnected(mContext)) {
					dialog.show();
					new FGetList().execute("1", mPager.getPageSize(), mPager.getCurrentPage(), 2);
				} else {
					ToastUtils.showToast(mContext, R.string.no_network, 0);
				}
			}
		});
	}

	/**
	 * 分页获取事项列表
	 *
	 * @className FGetList
	 */
	private class FGetList extends AsyncTask<Object, Object, List<GetQLMLModel>> {
		/**
		 * Message code taken from params[3] in the background and used in onPostExecute.
		 */
		private int what;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<GetQLMLModel> doInBackground(Object... params) {
			Map<String, String> tempMap = new HashMap<>();
			tempMap.put("QL_I_CODE", QL_I_CODE);
			tempMap.put("pageSize", params[1].toString());
			tempMap.put("currPage", params[2].toString());
			what = Integer.valueOf(params[3].toString());
			String sResult;
			sResult = WebServiceUtils.callService("GetIQLML", tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
					WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
			List<GetQLMLModel> list = null;
			if (!StringUtils.isEmpty(sResult)) {
				Log.i("xx", "sResult=" + sResult);

				// The rows are a JSON array under "GetIQLML", and the same response carries
				// "itemCount".
				String json = (String) JSONUtils.get(sResult, "GetIQLML", "");
				Type type = new TypeToken<List<GetQLMLModel>>() {
				}.getType();
				list = JSONUtils.toList(json, type);
				try {
					JSONObject object = new JSONObject(sResult);
					// The total is written here off the UI thread and read by onLoad; if parsing
					// fails, the earlier total stays in place.
					mPager.setTotalCount(object.getInt("itemCount"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<GetQLMLModel> result) {
			// Dismissed whatever the outcome, so the first load never leaves the wait dialog up.
			dialog.dismiss();
			// A null or empty page, such as after an empty response, only stops the load
			// indicator.
			if (result != null && result.size() > 0) {
				Message message = Message.obtain();
				message.what = what;
				message.obj = result;
				myHandler.sendMessage(message);
			} else {
				listView.stopLoad();
			}
		}
	}

	/**
	 * 获取部门列表
	 */
	private class FGetQLMLDeptList extends AsyncTask<String, Void, List<GetQLMLDeptModel>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<GetQLMLDeptModel> doInBackground(String... params) {
			Map<String, String> tempMap = new HashMap<>();
			tempMap.put("deptname", params[0].toString());
			String sResult;
			sResult = WebServiceUtils.callService("GetQLMLDept", tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
					WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);

			List<GetQLMLDeptModel> list = null;
			if (!StringUtils.isEmpty(sResult)) {
				Log.i("xx", "sResult=" + sResult);

				String json = (String) JSONUtils.get(sResult, "GetQLMLDept", "");
				Type type = new TypeToken<List<GetQLMLDeptModel>>() {
				}.getType();
				list = JSONUtils.toList(json, type);
			}

			return list;

		}

		@Override
		protected void onPostExecute(List<GetQLMLDeptModel> result) {

			// An empty or failed lookup shows nothing and gives no feedback.
			if (result != null && result.size() > 0) {
				Message message = Message.obtain();
				message.what = GETQLMLDeptLIST;
				message.obj = result;
				myHandler.sendMessage(message);
			}
		}

	}

}
