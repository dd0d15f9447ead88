/*
 * Shows a web page inside the app, taking the toolbar title from extra "title" and the address
 * from extra "wburl". The page loads into a WebView with JavaScript enabled, but only when the
 * network check passes.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;

/**
 * 类描述：应用内网页（微博、网上分局），标题取 extra "title"，地址取 extra "wburl"
 */
public class WeiboDetailActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected int getLayoutId() {
		return R.layout.act_weibo_detail;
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
		mWebView = (WebView) findViewById(R.id.wv_weibo_detail);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		mWebView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("wburl");
		if (!StringUtils.isEmpty(title)) {
			setTitle(title);
		}
		// When offline only a toast is shown and nothing is loaded; a missing or empty URL also
		// leaves the WebView blank.
		if (!NetUtils.isConnected(mContext)) {
			ToastUtils.showToast(mContext, R.string.no_network, Toast.LENGTH_SHORT);
		} else if (!StringUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}
	}
}
