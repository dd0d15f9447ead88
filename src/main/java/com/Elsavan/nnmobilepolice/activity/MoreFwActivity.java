/*
 * Shows a panel of public-service entries, with one onClick that switches on the clicked layout's
 * id. Some entries need a session and send users without one to LoginActivity. Others open list
 * screens with a fixed "moduleid", "type" or "TypeID" extra, or simply launch an activity. The
 * online-service entry builds a URL from the name and password saved in the "NNMobilePolice"
 * preferences, with the password MD5-hashed and upper-cased, and opens it in WeiboDetailActivity.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.utils.DigestUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;

/**
 * The activity itself is the click listener for every entry, so each view registered in initView
 * needs a matching case in onClick.
 */
public class MoreFwActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.act_more_fw;
    }

    @Override
    public void initView() {
        super.initView();// title显示设置

        // A literal title, where MoreActivity uses a string resource.
        setTitle("更多服务");

        LinearLayout lin_bszn = (LinearLayout) findViewById(R.id.lin_bszn);
        lin_bszn.setOnClickListener(this);

        LinearLayout lin_crjyy = (LinearLayout) findViewById(R.id.lin_crjyy);
        lin_crjyy.setOnClickListener(this);

        LinearLayout lin_jtwzcx = (LinearLayout) findViewById(R.id.lin_jtwzcx);
        lin_jtwzcx.setOnClickListener(this);

        LinearLayout lin_hk = (LinearLayout) findViewById(R.id.lin_hk);
        lin_hk.setOnClickListener(this);

        LinearLayout lin_edsfz = (LinearLayout) findViewById(R.id.lin_edsfz);
        lin_edsfz.setOnClickListener(this);

        LinearLayout lin_cmcx = (LinearLayout) findViewById(R.id.lin_cmcx);
        lin_cmcx.setOnClickListener(this);

        LinearLayout lin_hycx = (LinearLayout) findViewById(R.id.lin_hycx);
        lin_hycx.setOnClickListener(this);

        LinearLayout lin_wsfz = (LinearLayout) findViewById(R.id.lin_wsfz);
        lin_wsfz.setOnClickListener(this);

        LinearLayout lin_jfgg = (LinearLayout) findViewById(R.id.lin_jfgg);
        lin_jfgg.setOnClickListener(this);

        LinearLayout lin_nnjx = (LinearLayout) findViewById(R.id.lin_nnjx);
        lin_nnjx.setOnClickListener(this);

        LinearLayout lin_xwfb = (LinearLayout) findViewById(R.id.lin_xwfb);
        lin_xwfb.setOnClickListener(this);

        LinearLayout lin_gzfg = (LinearLayout) findViewById(R.id.lin_gzfg);
        lin_gzfg.setOnClickListener(this);

        LinearLayout lin_jqtb = (LinearLayout) findViewById(R.id.lin_jqtb);
        lin_jqtb.setOnClickListener(this);


        LinearLayout lin_swrl = (LinearLayout) findViewById(R.id.lin_swrl);
        lin_swrl.setOnClickListener(this);

        LinearLayout lin_aqff = (LinearLayout) findViewById(R.id.lin_aqff);
        lin_aqff.setOnClickListener(this);

        LinearLayout lin_qzzx = (LinearLayout) findViewById(R.id.lin_qzzx);
        lin_qzzx.setOnClickListener(this);

        LinearLayout lin_wfjb = (LinearLayout) findViewById(R.id.lin_wfjb);
        lin_wfjb.setOnClickListener(this);

        LinearLayout lin_dtyy = (LinearLayout) findViewById(R.id.lin_dtyy);
        lin_dtyy.setOnClickListener(this);

        LinearLayout lin_gawb = (LinearLayout) findViewById(R.id.lin_gawb);
        lin_gawb.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // An id with no case does nothing. Six entries check MyContant.CurrentUser first and open
        // LoginActivity when it is null: lin_bszn, lin_crjyy, lin_wsfz, lin_jtwzcx, lin_qzzx and
        // lin_wfjb.
        switch (v.getId()) {
            case R.id.lin_bszn:
                if (MyContant.CurrentUser == null) {
                    IntentUtils.startActivity(mContext,
                            LoginActivity.class);
                } else {
                    IntentUtils.startActivity(mContext, InfoBsznActivity.class);// 办事指南
                }
                break;
            case R.id.lin_crjyy:// 出入境预约
                if (MyContant.CurrentUser == null) {
                    IntentUtils.startActivity(mContext,
                            LoginActivity.class);
                } else {
                    IntentUtils.startActivity(mContext, CrjyyActivity.class);
                }

                break;
            case R.id.lin_wsfz:
                if (MyContant.CurrentUser == null) {
                    IntentUtils.startActivity(mContext,
                            LoginActivity.class);
                } else {
                    // MODE_MULTI_PROCESS makes getSharedPreferences reload the file if another
                    // process changed it. Both keys fall back to empty strings when absent.
                    SharedPreferences mShared = mContext.getSharedPreferences(
                            "NNMobilePolice", MODE_MULTI_PROCESS);
                    String name = mShared.getString("M_NAME", "");
                    String pwd = mShared.getString("pwd", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.title_activity_wsfz));
                    // The URL is the wsfz_url resource followed by "?username=" plus the saved
                    // name and "&password=" plus the upper-case MD5 hex of the saved password. The
                    // values are appended as they are, with no URL encoding.
                    bundle.putString(
                            "wburl",
                            getString(R.string.wsfz_url)
                                    + "?username="
                                    + name
                                    + "&password="
                                    + DigestUtils.md5(pwd).toUpperCase());

                    IntentUtils.startActivity(mContext,
                            WeiboDetailActivity.class, bundle);
                }

                break;

            case R.id.lin_swrl:// 涉外入籍
                // Both moduleId and bundle are declared in this case, but their scope is the whole
                // switch block. The later cases reuse them, and each case assigns them before use.
                String moduleId = "10176";
                Bundle bundle = new Bundle();
                bundle.putString("moduleid", moduleId);
                IntentUtils
                        .startActivity(mContext, ZswrlListActivity.class, bundle);
                break;
            case R.id.lin_jtwzcx:// 交通违章查询
                if (MyContant.CurrentUser == null) {
                    IntentUtils.startActivity(mContext,
                            LoginActivity.class);
                } else {
                    IntentUtils.startActivity(mContext, JtwfcxActivity.class);
                }
                break;

            case R.id.lin_hk:// 户口
                // The same target activity receives "type" = "2" here and "1" from the lin_edsfz
                // case.
                bundle = new Bundle();
                bundle.putString("type", "2");
                IntentUtils.startActivity(mContext, InfoCxfwBsjdSelectActivity.class, bundle);
                break;
            case R.id.lin_edsfz:// 二代身份证
                bundle = new Bundle();
                bundle.putString("type", "1");
                IntentUtils.startActivity(mContext, InfoCxfwBsjdSelectActivity.class, bundle);

                break;
            case R.id.lin_cmcx:// 彩名查询
                IntentUtils.startActivity(mContext, CmcxActivity.class);

                break;

            case R.id.lin_hycx:// 婚姻查询
                IntentUtils.startActivity(mContext, HycxActivity.class);
                break;
            case R.id.lin_qzzx:
                if (MyContant.CurrentUser == null) {
                    IntentUtils.startActivity(mContext,
                            LoginActivity.class);
                } else {
                    bundle = new Bundle();
                    // Passes TypeID "19" to QzzxEditActivity, only when a user is logged in.
                    bundle.putString("TypeID", "19");
                    IntentUtils.startActivity(mContext, QzzxEditActivity.class,
                            bundle);
                }
                break;
            case R.id.lin_wfjb:
                if (MyContant.CurrentUser == null) {
                    IntentUtils.startActivity(mContext,
                            LoginActivity.class);
                } else {
                    IntentUtils.startActivity(mContext, XsjbInstructActivity.class);
                }
                break;
            case R.id.lin_dtyy:
                IntentUtils.startActivity(mContext, MapActivity.class);
                break;
            case R.id.lin_gawb:
                // A plain Intent with no extras, started directly rather than through IntentUtils.
                Intent intent = new Intent();
                intent.setClass(mContext, WeiBoNewListActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_jfgg:
                //剑锋公告
                moduleId = "9999d843-6195-43f4-8ccb-0a223ecc8a02";
                bundle = new Bundle();
                bundle.putString("moduleid", moduleId);
                IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);
                break;
            case R.id.lin_nnjx:
                //南宁警讯
                moduleId = "04ca419c-9c51-4613-998a-ec99bfc840f2";
                bundle = new Bundle();
                bundle.putString("moduleid", moduleId);
                IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);
                break;
            case R.id.lin_xwfb:
                //新闻发布
                moduleId = "7c7c3cc5-f89d-4bca-9eda-d74a8398b01e";
                bundle = new Bundle();
                bundle.putString("moduleid", moduleId);
                IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);
                break;
            case R.id.lin_gzfg:
                //工作风采
                moduleId = "9f666f6d-d07d-4945-a4ca-11fbf93b021d";
                bundle = new Bundle();
                bundle.putString("moduleid", moduleId);
                IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);
                break;
            case R.id.lin_jqtb:
                //警情通报
                moduleId = "06c3d272-56ab-42f0-959d-55378e84c0a7";
                bundle = new Bundle();
                bundle.putString("moduleid", moduleId);
                IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);
                break;
            case R.id.lin_aqff:
                //安全防范
                intent = new Intent();
                intent.setClass(mContext, PoliceWorkListActivity.class);
                moduleId = "ce2c0159-76a7-44fd-a1e6-2b31ca428039";
                intent.putExtra("moduleid", moduleId);
                startActivity(intent);
                break;
        }

    }
}
