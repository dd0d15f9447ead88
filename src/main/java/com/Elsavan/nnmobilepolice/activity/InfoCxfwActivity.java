/*
 * Offers a menu of query entries, each a row whose click goes to the shared onClick, which routes
 * on the view id. Two entries open the login screen when MyContant.CurrentUser is null. Two other
 * rows open the same selection screen and tell it apart with a "type" extra. The last entry builds
 * a URL from the stored name and password and opens it in WeiboDetailActivity.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.Elsavan.nnmobilepolice.AjjdcxAct;
import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.utils.DigestUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;

/**
 * 信息公示--查询服务
 */
public class InfoCxfwActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected int getLayoutId() {
		return R.layout.act_infowfcx;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		setLogoVisiable(false);
		setTitle(R.string.title_activity_wfcx);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		RelativeLayout relJtwfcx = (RelativeLayout) findViewById(R.id.rel_infowfcx_jtwfcx);
		relJtwfcx.setOnClickListener(this);

		RelativeLayout relAjjdcx = (RelativeLayout) findViewById(R.id.rel_infowfcx_ajjdcx);
		// The row is hidden but keeps its listener, so its case in onClick stays in place.
		relAjjdcx.setVisibility(View.GONE);
		relAjjdcx.setOnClickListener(this);

		RelativeLayout relCmcx = (RelativeLayout) findViewById(R.id.rel_infowfcx_cmcx);
		relCmcx.setOnClickListener(this);

		RelativeLayout relHycx = (RelativeLayout) findViewById(R.id.rel_infowfcx_hycx);
		relHycx.setOnClickListener(this);

		RelativeLayout relBsjdcx = (RelativeLayout) findViewById(R.id.rel_infozxfw_rlsjdcx);
		relBsjdcx.setOnClickListener(this);

		RelativeLayout relIdcard = (RelativeLayout) findViewById(R.id.rel_infowfcx_idcard);
		relIdcard.setOnClickListener(this);
		RelativeLayout rewsfz = (RelativeLayout) findViewById(R.id.rel_infowfcx_wsfz);
		rewsfz.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rel_infowfcx_jtwfcx:
			// Without a logged-in user the login screen opens instead of the query.
			if (MyContant.CurrentUser == null) {
				IntentUtils.startActivity(mContext, LoginActivity.class);
			} else {
				IntentUtils.startActivity(mContext, JtwfcxActivity.class);
			}

			break;
		case R.id.rel_infozxfw_rlsjdcx:
			Bundle bundle = new Bundle();
			// "type" tells the shared selection screen which entry opened it: "2" here, "1" for
			// the id-card row.
			bundle.putString("type", "2");
			IntentUtils.startActivity(mContext, InfoCxfwBsjdSelectActivity.class,
					bundle);
			break;
			case R.id.rel_infowfcx_idcard:
				Bundle bundle2 = new Bundle();
				bundle2.putString("type", "1");
				IntentUtils.startActivity(mContext, InfoCxfwBsjdSelectActivity.class,bundle2);
				break;
		case R.id.rel_infowfcx_ajjdcx:
			if (MyContant.CurrentUser == null) {
				IntentUtils.startActivity(mContext, LoginActivity.class);
			} else {
				IntentUtils.startActivity(mContext, AjjdcxAct.class);
			}

			break;
		case R.id.rel_infowfcx_cmcx:
			IntentUtils.startActivity(mContext, CmcxActivity.class);
			break;
		case R.id.rel_infowfcx_hycx:
			IntentUtils.startActivity(mContext, HycxActivity.class);

			break;
            case R.id.rel_infowfcx_wsfz:
                String wburl = "";
                // Name and password come from the "NNMobilePolice" preferences; missing entries
                // default to "".
                SharedPreferences mShared = mContext.getSharedPreferences(
                        "NNMobilePolice", 0x0004);
                String name = mShared.getString("M_NAME", "");
                String pwd = mShared.getString("pwd", "");
                // The password is sent as the upper-cased result of DigestUtils.md5, appended as
                // the password query parameter.
                wburl = getString(R.string.wsfz_url) + "?username=" + name
                        + "&password=" + DigestUtils.md5(pwd).toUpperCase();
                Bundle bundle1 = new Bundle();
                // The title and the built URL are handed to WeiboDetailActivity under the keys
                // "title" and "wburl".
                bundle1.putString("title", getString(R.string.title_activity_wsfz));
                bundle1.putString("wburl", wburl);
                IntentUtils.startActivity(mContext,WeiboDetailActivity.class,bundle1);
                break;
		default:
			break;
		}
	}
}
