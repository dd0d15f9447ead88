/*
 * Shows a menu of rows for police information, each of which opens a list screen for one module
 * id. When data is set up and a user is logged in, it sends one update request per module through
 * a SocketClient, passing the stored value that GetInfoModule returns for that module. The module
 * ids written in initData and in TemplateListener must match, or a row would open a module whose
 * updates are never requested.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.SocketClient;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetInfoModule;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

/**
 * 警务资讯界面
 */
public class InfoJwzxActivity extends BaseActivity {


    /**
     * The row ids looked up in initView must exist in this layout; a missing id makes findViewById
     * return null and the following setOnClickListener call throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_infojfzx;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    /**
     * All nine rows share TemplateListener, which tells them apart only by view id, so a new row
     * needs both a listener here and a case in the switch.
     */
    @Override
    public void initView() {
        super.initView();

        // TemplateListener is a field initializer, so it is already built by the time initView
        // runs and is never null here.
        RelativeLayout infojfzx_rlgayw = (RelativeLayout) findViewById(R.id.infojfzx_rlgayw);
        infojfzx_rlgayw.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_rlaqff = (RelativeLayout) findViewById(R.id.infojfzx_rlaqff);
        infojfzx_rlaqff.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_rlxctb = (RelativeLayout) findViewById(R.id.infojfzx_rlxctb);
        infojfzx_rlxctb.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_rlbszn = (RelativeLayout) findViewById(R.id.infojfzx_rlbszn);
        infojfzx_rlbszn.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_rlxxfb = (RelativeLayout) findViewById(R.id.infojfzx_rlxxfb);
        infojfzx_rlxxfb.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_rlgafg = (RelativeLayout) findViewById(R.id.infojfzx_rlgafg);
        infojfzx_rlgafg.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_rljjtb = (RelativeLayout) findViewById(R.id.infojfzx_rljjtb);
        infojfzx_rljjtb.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_rlxctj = (RelativeLayout) findViewById(R.id.infojfzx_rlxctj);
        infojfzx_rlxctj.setOnClickListener(TemplateListener);

        RelativeLayout infojfzx_zwrl = (RelativeLayout) findViewById(R.id.infojfzx_zwrl);
        infojfzx_zwrl.setOnClickListener(TemplateListener);

    }

    /**
     * Sets the title and hides the logo, then sends the update requests; nothing is sent when no
     * user is logged in.
     */
    @Override
    public void initData() {
        super.initData();
        setTitle("警务资讯");
        setLogoVisiable(false);

        SocketClient socketClient;

        socketClient = new SocketClient(this);
        // CurrentUser is read again on every send for its name, chuanhao and spnum, so it must
        // stay set for the whole block.
        if (MyContant.CurrentUser != null) {

            //初始化获取数据：按各模块上次的日期请求更新
            String moduleid;
            String version;

            moduleid = "9999d843-6195-43f4-8ccb-0a223ecc8a02";
            // One GetInfoModule is reused for all nine lookups; GetDataForLaseDate gives the
            // stored value for the given module id, which is sent as the version.
            GetInfoModule mm;
            mm = new GetInfoModule(this);
            version = mm.GetDataForLaseDate(moduleid);
            // When the stored value is reported empty it is replaced by "", so a module with
            // nothing stored, as on a first run, is requested with an empty version.
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            // The same socketClient sends every request in turn, each carrying the user fields,
            // the module id and that module's version.
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);


            // Each block below repeats the lookup, empty check and send for the next module id;
            // moduleid and version are reused, so each block must set both before sending.
            moduleid = "04ca419c-9c51-4613-998a-ec99bfc840f2";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

            // Short numeric ids are handled exactly like the GUID-style ids, as plain strings.
            moduleid = "10176";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

            moduleid = "10165";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

            moduleid = "e43d396b-c8bd-4b9d-8e94-240af629afc5";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

            moduleid = "7c7c3cc5-f89d-4bca-9eda-d74a8398b01e";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

            moduleid = "9f666f6d-d07d-4945-a4ca-11fbf93b021d";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

            moduleid = "06c3d272-56ab-42f0-959d-55378e84c0a7";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

            moduleid = "10177";
            version = mm.GetDataForLaseDate(moduleid);
            if (StringUtils.isEmpty(version)) {
                version = "";
            }
            socketClient.sendMessage(MyContant.CurrentUser.getM_NAME(), MyContant.CurrentUser.getchuanhao(), MyContant.CurrentUser.getspnum(), moduleid, version);

        }

    }


    /**
     * 事件处理
     */
    public View.OnClickListener TemplateListener = new View.OnClickListener() {

        // Maps the clicked row's id to a module id and starts the target activity with that id
        // stored under the key "moduleid" in a new Bundle, using mContext from BaseActivity.
        @Override
        public void onClick(View v) {
            String moduleid;
            switch (v.getId()) {
                // Uses the same module id as the first request sent in initData.
                case R.id.infojfzx_rlgayw:

                    moduleid = "9999d843-6195-43f4-8ccb-0a223ecc8a02";
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleid", moduleid);
                    IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);

                    break;
                case R.id.infojfzx_rlaqff:

                    moduleid = "04ca419c-9c51-4613-998a-ec99bfc840f2";
                    bundle = new Bundle();
                    bundle.putString("moduleid", moduleid);
                    IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);

                    break;
                // This row has a case but starts nothing, so tapping it has no effect.
                case R.id.infojfzx_rlbszn:
                    break;
                // With no break, infojfzx_zwrl falls through to the next label, so both rows open
                // the same screen with module id "10176".
                case R.id.infojfzx_zwrl:
                case R.id.infojfzx_rlxctb:

                    // These rows open ZswrlListActivity, unlike the other rows, which open
                    // PoliceWorkListActivity.
                    moduleid = "10176";
                    bundle = new Bundle();
                    bundle.putString("moduleid", moduleid);
                    IntentUtils.startActivity(mContext, ZswrlListActivity.class, bundle);

                    break;
                // The cases from here on each pass the same module id that initData sends for that
                // module and open PoliceWorkListActivity.
                case R.id.infojfzx_rlxctj:
                    moduleid = "e43d396b-c8bd-4b9d-8e94-240af629afc5";
                    bundle = new Bundle();
                    bundle.putString("moduleid", moduleid);
                    IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);

                    break;
                case R.id.infojfzx_rlxxfb:

                    moduleid = "7c7c3cc5-f89d-4bca-9eda-d74a8398b01e";
                    bundle = new Bundle();
                    bundle.putString("moduleid", moduleid);
                    IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);

                    break;

                case R.id.infojfzx_rlgafg:

                    moduleid = "9f666f6d-d07d-4945-a4ca-11fbf93b021d";
                    bundle = new Bundle();
                    bundle.putString("moduleid", moduleid);
                    IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);

                    break;

                case R.id.infojfzx_rljjtb:

                    moduleid = "06c3d272-56ab-42f0-959d-55378e84c0a7";
                    bundle = new Bundle();
                    bundle.putString("moduleid", moduleid);
                    IntentUtils.startActivity(mContext, PoliceWorkListActivity.class, bundle);

                    break;

            }
        }
    };


}
