/*
 * Runs a lookup by plate number and licence number and shows the matching JtwfcxModel rows. The
 * plate is built from a prefix picked in a wheel dialog plus the typed rest, and the licence
 * number comes from its own field. Pressing select hides the list, opens a wait dialog and starts
 * TestBackground. That task calls the "WZCX" web service and parses the reply on a worker thread.
 * It then clears mDatas on the main thread and, for a non-null list, posts SUCCESS to mHandler,
 * which fills mDatas and binds a fresh adapter.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.RemindJtwfListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.PagerConfig;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.JtwfcxModel;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.Elsavan.nnmobilepolice.view.WheelView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交通违法查询 Activity
 */
public class JtwfcxActivity extends BaseActivity {

	//点击监听
	public View.OnClickListener TemplateListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			String tbcph;//车牌号码
			String tbjszh;//驾驶证号码
			switch (view.getId()) {
				case R.id.btn_select: {
					// The plate number is the chosen prefix text joined to the typed remainder, so
					// the emptiness check below looks at the typed remainder alone.
					tbcph = spin_cph.getText().toString() + jtwfcx_cph.getText().toString();
					tbjszh = jtwzcx_jszh.getText().toString();
					if (StringUtils.isEmpty(jtwfcx_cph.getText().toString())) {
						ToastUtils.showShort(mContext, R.string.select_car_card);
					} else if (StringUtils.isEmpty(tbjszh)) {
						ToastUtils.showShort(mContext, R.string.select_driver_license);
					} else {
						// The query starts only when NetUtils reports a connection. The list area
						// hidden here is shown again only by mHandler, so after a null result it
						// stays hidden.
						if (NetUtils.isConnected(mContext)) {
							rl_list.setVisibility(View.GONE);
							dialog = DialogUtils.showWaitDialog(mContext, R.string.data_loading);
							TestBackground testBackground = new TestBackground();
							// Order matters: doInBackground reads params[0] as SFZMHM (the licence
							// number) and params[1] as HPHM (the plate), so swapping these sends
							// each value under the wrong key.
							testBackground.execute(tbjszh,tbcph);
						}
					}
				}
					break;
				case R.id.btn_reset:
					// 清空输入，车牌前缀回到打开时的第一项
					jtwfcx_cph.setText("");
					jtwzcx_jszh.setText("");
					spin_cph.setText(cph_Data[0]);
					mSelectedIndex = 0;
					break;
				case R.id.spin_cph:
					//车牌号spinner 的弹框
					DialogUtils.showSpinnerDialog(mContext, cph_Data, mSelectedIndex, new WheelView.OnWheelViewListener() {
						@Override
						public void onSelected(int selectedIndex, String item) {
							super.onSelected(selectedIndex, item);
						}

						@Override
						public void onItemClick(int selectedIndex, String item) {
							//获取前一个省简称
							mSelectedIndex=selectedIndex-1;
							spin_cph.setText(item);
						}
					});
					break;
			}


		}
	};
	private WaitDialog dialog;// 进度对话框
	private PagerConfig mConfig;// 缓存配置
	/**
	 * Written on the worker thread by doInBackground and read only there.
	 */
	private String sResult = "";
	private Button ivReset;
	private Button ivSave;
	private EditText jtwfcx_cph;
	private EditText jtwzcx_jszh;
	private TextView spin_cph;
	private int mSelectedIndex = 0;//默认选择的车牌的前缀简称
	private String[] cph_Data; //车牌前缀简称
	/**
	 * Bound to listView through the adapter built in mHandler. onPostExecute clears it before each
	 * result, so every search replaces the earlier rows instead of adding to them.
	 */
	private List<JtwfcxModel> mDatas;
	private JungleListView listView;
	private RemindJtwfListAdapter mAdapter;
	private RelativeLayout rl_list;

	//成功
	private static final int SUCCESS = 2;
	/**
	 * Runs on the main thread for any message: it shows the list area and closes the wait dialog
	 * before looking at msg.what.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			rl_list.setVisibility(View.VISIBLE);
			//关闭进度条
			DialogUtils.dissmissWaitDialog(dialog);
			switch (msg.what) {

				case SUCCESS:
					List<JtwfcxModel> list = (List<JtwfcxModel>) msg.obj;
					mDatas.addAll(list);
					mAdapter.addAll(list);
					// The rows go into mDatas and the old adapter. A new adapter over mDatas then
					// replaces the one on listView, so what is shown is mDatas.
					mAdapter = new RemindJtwfListAdapter(mContext, R.layout.remind_list_item_jtwf, mDatas);
					listView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
					listView.stopLoad();

					break;

				default:
					break;
			}
		}

	};

	@Override
	protected int getLayoutId() {
		return R.layout.act_jtwfcx;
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
		mConfig = new PagerConfig();
		setLogoVisiable(false);
		setTitle(R.string.title_activity_jtwfcx);
	}

	@Override
	public void initView() {
		super.initView();
		// ivReset holds btn_select and ivSave holds btn_reset. Both go to TemplateListener.
		ivReset = (Button) findViewById(R.id.btn_select);
		ivSave = (Button) findViewById(R.id.btn_reset);
		jtwfcx_cph = (EditText) findViewById(R.id.jtwfcx_cph);
		jtwzcx_jszh = (EditText) findViewById(R.id.jtwzcx_jszh);
		spin_cph = (TextView) findViewById(R.id.spin_cph);
		listView=(JungleListView) findViewById(R.id.infolistView);
		// Pull-to-refresh and load-more are both off, so rows appear only through the select
		// button.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		rl_list = (RelativeLayout) findViewById(R.id.rl_listView);
	}

	@Override
	public void initData() {
		super.initData();
		// The prefix choices come from a string array resource. The reset branch reads
		// cph_Data[0], so the array needs at least one entry.
		cph_Data=mContext.getResources().getStringArray(R.array.jtwfcx_cph);
		mDatas=new ArrayList<>();
		mAdapter = new RemindJtwfListAdapter(mContext, R.layout.remind_list_item_jtwf);
		mAdapter.setPagerConfig(mConfig);
		// The cache key is taken from the plate field as it stands when initData runs, before
		// anything can be typed into it.
		mAdapter.setDiskCacheKey(jtwfcx_cph.getText().toString());
	}

	@Override
	public void initEvent() {
		super.initEvent();
		ivReset.setOnClickListener(TemplateListener);
		ivSave.setOnClickListener(TemplateListener);
		spin_cph.setOnClickListener(TemplateListener);
	}




	/**
	 * 异步获取数据。
	 */
	private class TestBackground extends AsyncTask<Object, Object, List<JtwfcxModel>> {

		@Override
		protected List<JtwfcxModel> doInBackground(Object... params) {
			List<JtwfcxModel> list = null;
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("SFZMHM", params[0].toString());
			tempMap.put("HPHM", params[1].toString());
			sResult = WebServiceUtils.callService("WZCX", tempMap, WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
			if (!StringUtils.isEmpty(sResult) && !"[]".equals(sResult) && !"0".equals(sResult)) {
				String jsonString = (String) JSONUtils.get(sResult, "WZCX", "");
				list = JSONUtils.toList(jsonString, new TypeToken<List<JtwfcxModel>>() {
				}.getType());
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<JtwfcxModel> result) {
			Message message = new Message();
			if (mDatas.size()>0){
				mDatas.clear();
			}
			if (null!=result) {
				message.what = SUCCESS;
				message.obj = result;
				mHandler.sendMessage(message);
			} else {
				//解散等待对话框
				DialogUtils.dissmissWaitDialog(dialog);
				DialogUtils.showAlertDialog(mContext, R.string.title_activity_jtwfcx, R.string.search_no_Illegal_traffic);
			}
		}

	}
}
