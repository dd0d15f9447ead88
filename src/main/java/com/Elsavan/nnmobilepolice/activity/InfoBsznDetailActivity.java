/*
 * Shows the detail screen for one service-guide item, identified by the "IGUID" intent extra.
 * initData first looks in the disk cache under mTag + IGUID; on a hit it parses the cached JSON
 * with getData, fills the views with setText and loads the picture cached under its URL, and on a
 * miss it starts TestBackground if a network is connected. TestBackground calls the
 * GetGovQlmlInfoDetail web service, parses the reply, downloads the picture named by SER_STREAM,
 * caches both, and posts SUCCESS to mHandler, which fills the views. getData must run before
 * setText and before the picture URL is built, because both read the fields it sets. The refresh
 * icon and the no-connection image rerun the same task.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.AppHelper;
import com.Elsavan.nnmobilepolice.appcode.GetBsznQlType;
import com.Elsavan.nnmobilepolice.appcode.ZoomImageView;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleGroupLayout;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoBsznDetailActivity extends BaseActivity {

	private LinearLayout ll_info;
	private JungleGroupLayout groupLayout;
	private WaitDialog mDialog;
	private String IGUID, title, dtitle, url, qLSXBH, fwdx, jdtsdh, blsj;
	/**
	 * These start as empty strings, so the URL concatenation and setText still have values if
	 * getData stops early on a JSONException.
	 */
	private String Glid = "", Legal = "", Material = "", Qllx = "", Fwbm = "",
			Cnsx = "", Sfje = "", Lxdh = "", Slfs = "", Bldd = "",
			SER_STREAM = "";
	private TextView TvDTitle, TvLegal, TvMaterial, TvFwbm, TvCnsx, TvSfje,
			TvLxdh, TvBldd, Tvsxbh, Tvfwdx, tv_jdtsdh, tv_blsj;
	private ImageView ImgPicture, iv_noCLine;
	private RelativeLayout rl_network;

	private ZoomImageView zoomImageView;
	private static final int SUCCESS = 101;
	/**
	 * Written on the background thread and read by mHandler; it keeps the last non-null download,
	 * so a later failed download still shows the earlier picture.
	 */
	private Bitmap bigbitmap;

	private Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every message, recognised or not, before the switch.
			DialogUtils.dissmissWaitDialog(mDialog);
			switch (msg.what) {
			case SUCCESS:
				String result = (String) msg.obj;
				setText();
				if (bigbitmap != null) {
					ImgPicture.setVisibility(View.VISIBLE);
					ImgPicture.setImageBitmap(bigbitmap);
				} else {
					ImgPicture.setImageBitmap(null);
				}
				break;
			default:
				break;
			}
		}

	};

	private class TestBackground extends AsyncTask<Object, Object, String> {

		@Override
		protected String doInBackground(Object... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			// The item id is the only request parameter, under the key "infoID".
			tempMap.put("infoID", IGUID);
			String wsURL = mContext.getResources().getString(
					R.string.webserviceurl)
					+ "info.asmx";
			String wsNAMESPACE = mContext.getResources().getString(
					R.string.webservicenamespace);
			String wsUser = mContext.getResources().getString(
					R.string.webserviceuser);
			String wspwd = mContext.getResources().getString(
					R.string.webservicepwd);
			String sResult = null;
			sResult = WebServiceUtils.callService("GetGovQlmlInfoDetail",
					tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);
			// Parsing here, off the UI thread, means the fields are set before onPostExecute posts
			// to mHandler, which reads them in setText.
			getData(sResult);
			// SER_STREAM was just set by getData, so the URL points at this item's picture.
			url = getString(R.string.neturl) + "/userfiles/QLML"
					+ SER_STREAM;
			Bitmap bitMap = BitmapUtils.getBitmapFromUrl(url);
			// The cache key is the full picture URL, which initData rebuilds the same way for
			// getAsBitmap.
			mDiskLruCache.put(url, bitMap);
			if (bitMap != null) {
				bigbitmap = bitMap;

			}
			return sResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// Only a non-null reply hides the error layout, is cached and is shown; otherwise the
			// screen is left as it was.
			if (result != null) {

				rl_network.setVisibility(View.GONE);
				ll_info.setVisibility(View.VISIBLE);
				// Caching the raw reply under mTag + IGUID lets initData skip the network on the
				// next visit.
				mDiskLruCache.put(mTag + IGUID, result);
				Message msg = new Message();
				msg.obj = result;
				msg.what = SUCCESS;
				mHandler.sendMessage(msg);
			}

		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_bszn_detail;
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
		setRightVisiable(true);
		setRightIcon(R.drawable.action_refresh);
		// The dialog is shown here and dismissed either in initData (cache hit or offline) or by
		// mHandler after a download.
		mDialog = DialogUtils.showWaitDialog(mContext, R.string.data_loading);
		Intent intent = this.getIntent();
		IGUID = intent.getStringExtra("IGUID");
		LogUtils.i("xx", "IGUID---->" + IGUID);
		title = intent.getStringExtra("Title");
		dtitle = intent.getStringExtra("DTitle");

	}

	@SuppressWarnings("deprecation")
	@Override
	public void initView() {
		super.initView();
		groupLayout = (JungleGroupLayout) findViewById(R.id.group_layout);
		// The five layout ids are paired with the entries of bazn_type_array.
		groupLayout.setTextArray(R.array.bazn_type_array);
		groupLayout.setLayoutArray(new int[] { R.id.layout_one,
				R.id.layout_two, R.id.layout_three, R.id.layout_four,
				R.id.layout_five });

		WindowManager manage = getWindowManager();
		// The two long list views get the screen width less 160 pixels, e.g. 1080 gives 920.
		int width = manage.getDefaultDisplay().getWidth() - 160;

		ImgPicture = (ImageView) findViewById(R.id.imgpicture);

		setTitle("办事指南详情");

		TvDTitle = (TextView) findViewById(R.id.info_detail_title);
		TvDTitle.setText(dtitle);

		TvLegal = (TextView) findViewById(R.id.tvlegal);
		TvLegal.setWidth(width);

		TvMaterial = (TextView) findViewById(R.id.tvmaterial);
		TvMaterial.setWidth(width);

		TvFwbm = (TextView) findViewById(R.id.tvfwbm);

		TvCnsx = (TextView) findViewById(R.id.tvcnsx);

		TvSfje = (TextView) findViewById(R.id.tvsfje);

		TvLxdh = (TextView) findViewById(R.id.tvlxdh);

		TvBldd = (TextView) findViewById(R.id.tvbldd);

		Tvsxbh = (TextView) findViewById(R.id.info_detail_mintitle);

		Tvfwdx = (TextView) findViewById(R.id.tv_fwdx);

		tv_jdtsdh = (TextView) findViewById(R.id.tv_jdtsdh);

		tv_blsj = (TextView) findViewById(R.id.tv_blsj);

		rl_network = (RelativeLayout) findViewById(R.id.rl_network);

		ll_info = (LinearLayout) findViewById(R.id.ll_info);

		iv_noCLine = (ImageView) findViewById(R.id.iv_noCLine);

	}

	@Override
	public void initData() {
		super.initData();
		try {
			String jsonObject = mDiskLruCache.getAsString(mTag + IGUID);
			// A cache hit renders everything synchronously and never touches the network.
			if (jsonObject != null) {
				LogUtils.i("xx", "jsonObject=" + jsonObject);

				getData(jsonObject);
				setText();
				url = getString(R.string.neturl) + "/userfiles/QLML"
						+ SER_STREAM;
				Bitmap bitmap = mDiskLruCache.getAsBitmap(url);
				if (bitmap != null) {
					ImgPicture.setVisibility(View.VISIBLE);
					ImgPicture.setImageBitmap(bitmap);
				} else {
					ImgPicture.setImageBitmap(null);
				}
				DialogUtils.dissmissWaitDialog(mDialog);
			} else {
				if (NetUtils.isConnected(mContext)) {
					TestBackground testBackground = new TestBackground();
					testBackground.execute();
				} else {
					// Offline with no cached data, the error layout replaces the info layout;
					// tapping iv_noCLine retries.
					DialogUtils.dissmissWaitDialog(mDialog);
					rl_network.setVisibility(View.VISIBLE);
					ll_info.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initEvent() {
		super.initEvent();
		// The retry does not reopen the wait dialog, unlike the refresh icon below.
		iv_noCLine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetUtils.isConnected(mContext)) {
					TestBackground testBackground = new TestBackground();
					testBackground.execute();
				} else {
					ToastUtils.showToast(mContext, R.string.no_network, 0);
				}
			}
		});

		ImgPicture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The current picture URL is passed on; it stays null until initData or
				// TestBackground has built it.
				bundle.putString("URL", url);
				IntentUtils.startActivity(mContext, ShowImageActivity.class,
						bundle);
			}
		});
		setRightListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetUtils.isConnected(mContext)) {
					mDialog = DialogUtils.showWaitDialog(mContext,
							R.string.data_loading);
					TestBackground testBackground = new TestBackground();
					testBackground.execute();
				} else {
					ToastUtils.showToast(mContext, R.string.no_network, 0);
				}
			}
		});
		TvLxdh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dial number is whatever text setText placed in the view.
				AppHelper.callDial(mContext,TvLxdh.getText().toString());
			}
		});

		tv_jdtsdh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppHelper.callDial(mContext,tv_jdtsdh.getText().toString());
			}
		});
	}

	public void getData(String result) {
		try {
			// The service embeds arrays as quoted strings; stripping the quotes, e.g.
			// "qlml_data":"[{…}]" to "qlml_data":[{…}], lets getJSONArray read them.
			String s = result.replace("\"[", "[").replace("]\"", "]");

			Log.i("xx", "业务详情result=" + s);

			JSONObject jsonObject = new JSONObject(s.toString());

			Qllx = GetBsznQlType.GetType(jsonObject.getString("QL_TYPE"));
			Fwbm = jsonObject.getString("QL_DEPART");
			Cnsx = jsonObject.getString("DEL_TIME");
			Sfje = jsonObject.getString("SER_PAY");
			Lxdh = jsonObject.getString("SER_LINKTEL");
			Slfs = GetBsznQlType.GetWay(jsonObject.getString("DEL_WAY"));
			Bldd = jsonObject.getString("SER_ADDRESS");

			Glid = jsonObject.getString("QL_ID");
			SER_STREAM = jsonObject.getString("SER_STREAM");

			qLSXBH = jsonObject.getString("QL_CODE");
			fwdx = jsonObject.getString("APPLY_TARGET");
			jdtsdh = jsonObject.getString("SL_DEPT_NAME");
			blsj = jsonObject.getString("SER_TIME");

			// 拼接法律法规
			String m_Legal = "";
			// getString returns the value as text, so the list is skipped when that text is empty
			// or "{}".
			if (!StringUtils.isEmpty(jsonObject.getString("qlsx_according"))
					&& !jsonObject.getString("qlsx_according").equals("{}")) {
				JSONArray jsonArrayL = jsonObject
						.getJSONArray("qlsx_according");
				// Entries become numbered lines "SEQ、title" joined by newlines, e.g. SEQ 1 and 2
				// give "1、A\n2、B".
				for (int i = 0; i < jsonArrayL.length(); i++) {
					JSONObject jsonInfObject = jsonArrayL.getJSONObject(i);
					if (i > 0) {
						m_Legal = m_Legal + "\n";
					}
					m_Legal += jsonInfObject.getString("SEQ") + "、"
							+ jsonInfObject.getString("ACCORDING_TITLE");
				}
			}

			// 拼接材料清单
			String m_Material = "";
			if (!StringUtils.isEmpty(jsonObject.getString("qlml_data"))
					&& !jsonObject.getString("qlml_data").equals("{}")) {
				JSONArray jsonArray = jsonObject.getJSONArray("qlml_data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonInfObject = jsonArray.getJSONObject(i);
					if (i > 0) {
						m_Material = m_Material + "\n";
					}
					m_Material += jsonInfObject.getString("SEQ") + "、"
							+ jsonInfObject.getString("TITLE");
				}
			}

			// Legal and Material are only assigned after both lists are built, so a JSONException
			// keeps their previous values while the fields read before the failing key keep their
			// new ones.
			Legal = m_Legal;
			Material = m_Material;

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void setText() {

		TvFwbm.setText(Fwbm);

		Tvsxbh.setText("(" + qLSXBH + ")");

		tv_jdtsdh.setText(jdtsdh);

		tv_blsj.setText(blsj);
		// The working-day suffix is only added when the time limit is not blank, e.g. "5" becomes
		// "5 工作日".
		if (!"".equals(Cnsx.toString().trim())) {
			Cnsx += " 工作日";

		}

		TvCnsx.setText(Cnsx);

		// The fee always gets the currency suffix, even when Sfje is empty.
		TvSfje.setText(Sfje + " 元 ");

		TvLxdh.setText(Lxdh);

		Tvfwdx.setText(fwdx);

		TvBldd.setText(Bldd);

		TvLegal.setText(Legal);

		TvMaterial.setText(Material);
	}

}
