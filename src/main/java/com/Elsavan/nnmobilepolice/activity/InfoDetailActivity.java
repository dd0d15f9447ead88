/*
 * Shows one news article. initData reads IGUID and Title from the intent and looks in
 * mDiskLruCache first. A cached entry is rendered at once. Otherwise TestBackground fetches the
 * article when online, and when offline the rl_network retry panel is shown. The retry panel and
 * the toolbar's refresh icon both show a new wait dialog and rerun the task. The task caches the
 * raw reply, rewrites image paths, and hands the article to onPostExecute through the static title
 * and intro fields.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：新闻详细
 */
public class InfoDetailActivity extends BaseActivity {

	private TextView detail_title;
	private TextView detail_time;
	private TextView detail_ly;
	private WebView detail_webview;

	private String IGUID;
	/**
	 * Static, so the value is shared by every instance of this screen. doInBackground writes it
	 * and onPostExecute or later code reads it.
	 */
	private static String title = "";
	private static String intro = "";
	private WaitDialog mDialog;
	private RelativeLayout rl_network;
	private RelativeLayout rl_webview;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setLogoVisiable(false);
		setTitle(R.string.Info_details);
		setRightVisiable(true);
		setRightIcon(R.drawable.action_refresh);
		// The wait dialog opened here is closed by initData on a cache hit or when offline, and
		// otherwise by the task's onPostExecute.
		mDialog = DialogUtils.showWaitDialog(mContext, R.string.data_loading);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_info_detail_other;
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
	public void initView() {
		super.initView();

		detail_title = (TextView) findViewById(R.id.info_detail_title);
		detail_time = (TextView) findViewById(R.id.info_detail_time);
		detail_ly = (TextView) findViewById(R.id.info_detail_ly);
		detail_webview = (WebView) findViewById(R.id.info_detail_intro);
		rl_network = (RelativeLayout) findViewById(R.id.rl_network);
		rl_webview = (RelativeLayout) findViewById(R.id.rl_webview);
		// The WebView background is parsed from the color resource's string form, so that it
		// matches the rest of the screen.
		detail_webview.setBackgroundColor(Color.parseColor(getString(R.color.background_color)));

		detail_webview.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		IGUID = intent.getStringExtra("IGUID");
		title = intent.getStringExtra("Title");
		// 首先从缓存中读
		JSONObject json = mDiskLruCache.getAsJson(IGUID);

		// Only a non-null cached object is rendered here. Any miss goes to the network path.
		if (!"".equals(json) && null != json) {
			try {
				String result_Title = json.getString("Title");
				String result_Intro = json.getString("Intro");
				String result_ShowTime = json.getString("ShowTime");
				// Every src=" in the markup gets the Getwebservicenamespace value inserted after
				// it, so relative image paths become full ones. The cache holds the unprocessed
				// reply, so this rewrite and changeEscape are redone on each cache hit.
				result_Intro = result_Intro.replace("src=\"", "src=\"" + GetString.Getwebservicenamespace(mContext));

				result_Intro = StringUtils.changeEscape(result_Intro);

				detail_title.setText(result_Title);
				detail_time.setText(result_ShowTime);
				detail_ly.setText("南宁市公安局");
			
				detail_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			
				// The article body is wrapped in an HTML page with a UTF-8 meta tag and loaded
				// with a null base URL. This is the same wrapping used in onPostExecute.
				detail_webview.loadDataWithBaseURL(null,
						"<html><hera><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body>" + result_Intro + "</body></html>",
						"text/html", "UTF-8", null);
			} catch (JSONException e) {
				e.printStackTrace();
				// A cached entry that lacks a field shows the retry panel. The dialog is still
				// dismissed below on both paths.
				rl_network.setVisibility(View.VISIBLE);
				rl_webview.setVisibility(View.GONE);
			}
			DialogUtils.dissmissWaitDialog(mDialog);

		} else {
			// 网络检测
			if (NetUtils.isConnected(mContext)) {
				// 从网络下载数据，并显示到界面
				new TestBackground().execute();
			} else {
				DialogUtils.dissmissWaitDialog(mDialog);
				rl_network.setVisibility(View.VISIBLE);
				rl_webview.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
		// A retry tap replaces mDialog with a fresh wait dialog before starting a new task. When
		// offline it only shows a toast.
		rl_network.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isConnected(mContext)) {
					mDialog = DialogUtils.showWaitDialog(mContext, R.string.data_loading);
					new TestBackground().execute();
				} else {
					ToastUtils.showToast(mContext, R.string.app_network_lost, Toast.LENGTH_SHORT);
				}
			}
		});
		setRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isConnected(mContext)) {
					mDialog = DialogUtils.showWaitDialog(mContext, R.string.data_loading);
					new TestBackground().execute();
				} else {
					ToastUtils.showToast(mContext, R.string.app_network_lost, Toast.LENGTH_SHORT);
				}
			}
		});
	}

	private class TestBackground extends AsyncTask<Object, Object, String> {
		/**
		 * Kept per task, unlike title and intro, and read by onPostExecute once the fetch has
		 * finished.
		 */
		private String time;

		@Override
		protected String doInBackground(Object... params) {

			LogUtils.i("xx", "IGUID--->" + IGUID);
			String json = "";
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("infoID", IGUID);
			// The endpoint is the webserviceurl resource followed by "info.asmx". The namespace,
			// user and password also come from string resources.
			String wsURL = mContext.getResources().getString(R.string.webserviceurl) + "info.asmx";
			String wsNAMESPACE = mContext.getResources().getString(R.string.webservicenamespace);
			String wsUser = mContext.getResources().getString(R.string.webserviceuser);
			String wspwd = mContext.getResources().getString(R.string.webservicepwd);
			String sResult = WebServiceUtils.callService("GetInfoDetail", tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);
			LogUtils.i("xx", "sResult=" + sResult);
			if (!StringUtils.isEmpty(sResult)) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(sResult);
					// getString throws if any of the three fields is missing, so an incomplete
					// reply never reaches the cache.
					title = jsonObject.getString("Title");
					intro = jsonObject.getString("Intro");
					time = jsonObject.getString("ShowTime");
					// The reply is cached only after every field has been read.
					mDiskLruCache.put(IGUID, jsonObject);
					LogUtils.i("XX", "Title=" + title);
					
					intro = intro.replace("src=\"", "src=\"" + GetString.Getwebservicenamespace(mContext));
					intro = StringUtils.changeEscape(intro);
					// The title is returned as the success marker, and onPostExecute uses it
					// directly as the title text.
					json = title;
				} catch (JSONException e) {
					e.printStackTrace();
					// After a JSONException, null is returned so no earlier article is shown.
					json = null;
				}
			} else {
				// null shows the retry panel.
				json = null;
			}
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			DialogUtils.dissmissWaitDialog(mDialog);

			// On success the panels switch back so the WebView is visible and the retry panel is
			// hidden.
			if (result != null) {
				rl_network.setVisibility(View.GONE);
				rl_webview.setVisibility(View.VISIBLE);
				detail_title.setText(result);
				detail_time.setText(time);
				detail_ly.setText("南宁市公安局");
				
				detail_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				detail_webview.loadDataWithBaseURL(null,
						"<html><hera><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body>" + intro + "</body></html>",
						"text/html", "UTF-8", null);
			} else {
				rl_network.setVisibility(View.VISIBLE);
				rl_webview.setVisibility(View.GONE);
			}
		}
	}
}
