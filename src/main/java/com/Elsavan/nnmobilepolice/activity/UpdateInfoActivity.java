/*
 * Shows the signed-in user's profile from MyContant.CurrentUser in a form, lets the user pick an
 * area and a station from wheel dialogs, and submits the edited profile to the web service. When
 * online, initData starts FGetAllStationAreaList, whose background thread posts the raw reply to
 * myHandler; the handler parses it on the main thread, preselects the user's saved area and starts
 * FGetAllStationBasicList, whose reply comes back the same way as GETINFOS_PCS. AreaID and PStatID
 * hold the chosen ids and are shared by the handler, the pickers and the submit task. The button
 * validates the form and runs UserUpDateInfoTask, which logs in again, applies the edits, sends
 * them, and on success stores the user in the local table.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.DataJsonToModel;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationArea;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.GetAllStationAreaListModel;
import com.Elsavan.nnmobilepolice.model.GetAllStationBasicListModel;
import com.Elsavan.nnmobilepolice.model.PoliceStationArea;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.Elsavan.nnmobilepolice.view.WheelView;
import com.Elsavan.zkcm.model.MEMBER_BASIC;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料更新
 */
public class UpdateInfoActivity extends BaseActivity {

    private Button btn_update;

    /** User Info */
    // 姓名
    private TextView updateinfo_edit_name;
    // 身份证
    private TextView updateinfo_edit_idcard;
    // 移动电话
    private EditText updateinfo_edit_mobile;
    // 固定电话
    private EditText updateinfo_edit_phone;
    // 邮编
    private EditText updateinfo_edit_zipcode;
    // 邮箱
    private EditText updateinfo_edit_email;
    // 昵称
    private EditText updateinfo_edit_nicheng;
    // 联系地址
    private EditText updateinfo_edit_adress;
    // 用户所属分局
    private TextView updateinfo_edit_yhsscq;
    // 用户所属派出所
    private TextView updateinfo_edit_yhsspcs;
    /**
     * Created in attemptUpDateInfo just before UserUpDateInfoTask starts and dismissed in its
     * onPostExecute, so that method relies on this having been set first.
     */
    private WaitDialog dialog;
    /** User Update Info Task */
    private UserUpDateInfoTask mAuthTask = null;
    /**
     * Reply text of the last UpdateMember call. onPostExecute reads it to choose which failure
     * message to show. The two fetch tasks declare their own local sResult, which hides this
     * field.
     */
    private String sResult;
    /**
     * Snapshot of the form text, taken in attemptUpDateInfo before the task starts. The background
     * thread and onPostExecute read these strings, not the views.
     */
    private String nicheng, mobile, adress, phone, zipcode, email;
    /**
     * Labels for the area wheel. Position i here matches position i in list_fj (or datafj when
     * filled from the local table), so a picked position maps back to an id.
     */
    private String[] mStrSuggestions = new String[] {};// 分局集合
    private String[] mStrSuggestionspcs = new String[] {};//派出所集合
    /**
     * Zero-based positions passed to showSpinnerDialog as the initial selection. The pickers store
     * selectedIndex - 1 here.
     */
    private int mfjIndex = 0;
    private int mpcsIndex = 0;
    private int mjwsIndex = 0;
    /**
     * Rows built by the local-table loaders, each holding "IGUID" (and "Title" for stations) at
     * the same position as its label.
     */
    private List<Map<String, Object>> datafj;
    private List<Map<String, Object>> datapcs;
    /**
     * Ids of the chosen area and station. They are sent as POLICESTATION and POLICESTATIONNAME in
     * string form, and stay 0 until a list arrives or a pick is made.
     */
    private int AreaID;
    private int PStatID;
    private int OFFPStatID;

    /**
     * Values of Message.what that tell myHandler which reply it has received.
     */
    private final int GETINFOS_FJ = 0;
    private final int GETINFOS_PCS = 1;
    /**
     * True until the first station reply is parsed with a user present. Only that first pass
     * preselects the user's saved station; later passes select the first station of the new area.
     */
    private boolean mBean = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_info;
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
        setTitle(R.string.title_activity_update_info);
        setLogoVisiable(false);
    }

    /**
     * Only binds views. The two picker views get their click listeners later, once a list has been
     * loaded.
     */
    @Override
    public void initView() {
        super.initView();
        btn_update = (Button) findViewById(R.id.btn_update);

        updateinfo_edit_name = (TextView) findViewById(R.id.updateinfo_edit_name);
        updateinfo_edit_idcard = (TextView) findViewById(R.id.updateinfo_edit_idcard);
        updateinfo_edit_phone = (EditText) findViewById(R.id.updateinfo_edit_phone);
        updateinfo_edit_zipcode = (EditText) findViewById(R.id.updateinfo_edit_zipcode);
        updateinfo_edit_email = (EditText) findViewById(R.id.updateinfo_edit_email);
        updateinfo_edit_nicheng = (EditText) findViewById(R.id.updateinfo_edit_nicheng);
        updateinfo_edit_mobile = (EditText) findViewById(R.id.updateinfo_edit_mobile);
        updateinfo_edit_adress = (EditText) findViewById(R.id.updateinfo_edit_Adress);
        updateinfo_edit_yhsscq = (TextView) findViewById(R.id.updateinfo_edit_yhsscq);
        updateinfo_edit_yhsspcs = (TextView) findViewById(R.id.updateinfo_edit_yhsspcs);

    }

    @Override
    public void initData() {
        super.initData();
        // Each field is filled only when the stored value is non-empty, so otherwise the layout's
        // own text stays. The idcard view shows M_NAME, the same value UserUpDateInfoTask sends as
        // the login key.
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getNickName()))
            updateinfo_edit_nicheng.setText(MyContant.CurrentUser.getNickName());
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getMOBILE()))
            updateinfo_edit_mobile.setText(MyContant.CurrentUser.getMOBILE());
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getADDRESS()))
            updateinfo_edit_adress.setText(MyContant.CurrentUser.getADDRESS());
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getUSERNAME()))
            updateinfo_edit_name.setText(MyContant.CurrentUser.getUSERNAME());
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getM_NAME()))
            updateinfo_edit_idcard.setText(MyContant.CurrentUser.getM_NAME());
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getPHONE()))
            updateinfo_edit_phone.setText(MyContant.CurrentUser.getPHONE());
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getPOSTCODE()))
            updateinfo_edit_zipcode.setText(MyContant.CurrentUser.getPOSTCODE());
        if (!StringUtils.isEmpty(MyContant.CurrentUser.getEMAIL()))
            updateinfo_edit_email.setText(MyContant.CurrentUser.getEMAIL());

        // 检测网络
        if (NetUtils.isConnected(mContext)) {
            // The area list is fetched only when connected. Without it the picker views get no
            // listener, and AreaID and PStatID stay 0 at submit. The "" becomes the "str"
            // parameter of the call.
            new FGetAllStationAreaList().execute("");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // A click only runs validation; the submission itself starts from attemptUpDateInfo.
        btn_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                attemptUpDateInfo();
            }
        });
    }

    /**
     * 从数据库中获取分局数据
     */
    @SuppressWarnings("unused")
    private void getPoliceStationAreaList() {
        // Builds the area picker from the local table rather than the web service. Each row adds
        // its name to mStrSuggestions and its IGUID to datafj at the same index.
        GetPoliceStationArea areaDb = new GetPoliceStationArea(this);// 读取分局表
        List<PoliceStationArea> ltArea = areaDb.GetList();
        // With no rows it shows a toast and returns before any listener is set, so the area view
        // stays inert.
        if (ltArea.size() == 0 || ltArea == null) {
            ToastUtils.showShort(mContext, R.string.prompt_cq_fail);
            return;
        }
        int index = 0;
        int nSize = ltArea.size();
        datafj = new ArrayList<Map<String, Object>>();
        mStrSuggestions = new String[nSize];
        for (int i = 0; i < ltArea.size(); i++) {
            PoliceStationArea _mArea = ltArea.get(i);

            Map<String, Object> temp = new HashMap<String, Object>();// 分局数据
            mStrSuggestions[index] = _mArea.getAreaName();
            temp.put("IGUID", _mArea.getIGUID());
            // Overwritten on every row, so after the loop AreaID holds the last row's id until the
            // user picks.
            AreaID = _mArea.getIGUID();
            datafj.add(temp);
            if (!StringUtils.isEmpty(MyContant.CurrentUser.getPOLICESTATION())) {
                if (Integer.toString(AreaID).equals(MyContant.CurrentUser.getPOLICESTATION())) {
                }

            }
            index++;
        }
        // The helper is closed once all rows have been copied out.
        areaDb.Closed();

        updateinfo_edit_yhsscq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSpinnerDialog(mContext, mStrSuggestions, mfjIndex,
                        new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                super.onSelected(selectedIndex, item);

                            }

                            @Override
                            public void onItemClick(int selectedIndex, String item) {
                                updateinfo_edit_yhsscq.setText(item);
                            // The wheel's index is treated as one-based. For example, picking the
                            // first row gives 1, which reads datafj index 0 and stores mfjIndex 0.
                            int id = Integer.parseInt(datafj.get(selectedIndex - 1).get("IGUID")
                                        .toString());
                            AreaID = id;
                            mfjIndex = selectedIndex - 1;
                            // Reloads the station list for the newly picked area from the local
                            // table.
                            getPoliceStationBasicList(id);
                            }
                        });
                }
            });

    }

    /**
     * 从数据库中获取派出所数据
     */
    private void getPoliceStationBasicList(int areaId) {
        // Loads the stations of areaId from the local table into mStrSuggestionspcs and datapcs,
        // both with the same ordering.
        GetPoliceStationBasic stationDb = new GetPoliceStationBasic(this);
        List<PoliceStationBasic> ltStation = stationDb.GetList(areaId);
        int index = 0;
        int nSize = ltStation.size();
        datapcs = new ArrayList<Map<String, Object>>();
        mStrSuggestionspcs = new String[nSize];
        for (int i = 0; i < ltStation.size(); i++) {
            PoliceStationBasic _mStation = ltStation.get(i);

            Map<String, Object> temp = new HashMap<String, Object>();// 派出所数据
            mStrSuggestionspcs[index] = _mStation.getTitle();
            temp.put("IGUID", _mStation.getIGUID());
            temp.put("Title", _mStation.getTitle());
            PStatID = _mStation.getIGUID();
            if (Integer.toString(PStatID).equals(MyContant.CurrentUser.getPOLICESTATIONNAME())) {
            }
            datapcs.add(temp);
            index++;
        }
        stationDb.Closed();

        // Preselects the first station, so this step expects the area to have at least one
        // station.
        updateinfo_edit_yhsspcs.setText(mStrSuggestionspcs[0]);
        int id = Integer.parseInt(datapcs.get(0).get("IGUID").toString());
        PStatID = id;

        updateinfo_edit_yhsspcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStrSuggestionspcs != null)
                    DialogUtils.showSpinnerDialog(mContext, mStrSuggestionspcs, mpcsIndex,
                            new WheelView.OnWheelViewListener() {
                                @Override
                                public void onSelected(int selectedIndex, String item) {
                                    super.onSelected(selectedIndex, item);

                                }

                                @Override
                                public void onItemClick(int selectedIndex, String item) {
                                    // Stored zero-based, so the next dialog opens on the row just
                                    // picked.
                                    mpcsIndex = selectedIndex - 1;
                                    if (item == null)
                                        updateinfo_edit_yhsspcs.setText("");
                                    updateinfo_edit_yhsspcs.setText(item);

                                    int id = Integer.parseInt(datapcs.get(selectedIndex - 1)
                                            .get("IGUID").toString());
                                    PStatID = id;
                                }
                            });
            }
        });

    }

    // 检测修改的资料数据
    public void attemptUpDateInfo() {

        // Allows only one submission at a time; onPostExecute sets mAuthTask back to null.
        if (this.mAuthTask != null) {
            return;
        }

        nicheng = updateinfo_edit_nicheng.getText().toString();
        mobile = updateinfo_edit_mobile.getText().toString();
        adress = updateinfo_edit_adress.getText().toString();
        phone = updateinfo_edit_phone.getText().toString();
        zipcode = updateinfo_edit_zipcode.getText().toString();
        email = updateinfo_edit_email.getText().toString();

        // Checks run in order (nickname, mobile present, mobile format, address) and stop at the
        // first failure with a toast. Phone, zipcode and email may be empty.
        if (TextUtils.isEmpty(nicheng.trim())) {
            ToastUtils.showShort(mContext, R.string.reg_link_name);
        } else if (TextUtils.isEmpty(mobile.trim())) {
            ToastUtils.showShort(mContext, R.string.reg_phone);
        } else if (!StringUtils.isMobileNO(mobile.trim())) {
            ToastUtils.showShort(mContext, R.string.reg_phone_error);
        } else if (TextUtils.isEmpty(adress.trim())) {
            ToastUtils.showShort(mContext, R.string.reg_address);
        } else {
            // 检测网络
            if (NetUtils.isConnected(mContext)) {
                // Not cancelable, so the user cannot dismiss it while the task runs; only
                // onPostExecute closes it.
                dialog = new WaitDialog(mContext);
                dialog.setMessage(R.string.data_submiting);
                dialog.setCancelable(false);
                dialog.show();
                mAuthTask = new UserUpDateInfoTask();
                // 无网络参数
                mAuthTask.execute((Void) null);
            } else {
                ToastUtils.showShort(mContext, R.string.no_network);
            }
        }
    }

    /**
     * 查询所有分局网络调用类
     */
    private class FGetAllStationAreaList extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends params[0] as the "str" argument. The reply is posted to myHandler from this
            // background thread, so parsing and view updates happen on the thread that owns the
            // handler.
            Map<String, String> tempMap = new HashMap<String, String>();
            tempMap.put("str", params[0].toString());
            String sResult = WebServiceUtils.callService("GetAllStationAreaList", tempMap,
                    WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
                    WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
            Log.i("xx", "资料更新分局结果=" + sResult);
            Message msg = Message.obtain();
            msg.what = GETINFOS_FJ;
            msg.obj = sResult;
            // The reply is posted even when it is null or empty; the handler skips those.
            myHandler.sendMessage(msg);
            return sResult;
        }

        protected void onPostExecute(String result) {
        }
    }

    /**
     * 查询所有派出所网络调用类
     */
    private class FGetAllStationBasicList extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, String> tempMap = new HashMap<String, String>();
            // Wraps the key in a filter expression. For example, key "12" sends " AreaID =  '12'".
            // Only params[0] is read, so the extra "" that callers pass is ignored.
            tempMap.put("str", " AreaID =  '" + params[0].toString() + "'");
            String sResult = null;
            sResult = WebServiceUtils.GetWebService("GetAllStationBasicList", tempMap,
                    WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
                    WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
            Log.i("xx", "资料更新派出所结果=" + sResult);
            Message msg = Message.obtain();
            msg.what = GETINFOS_PCS;
            msg.obj = sResult;
            myHandler.sendMessage(msg);
            return sResult;
        }

        protected void onPostExecute(String result) {
        }
    }

    /**
     * 重新登录获取用户资料后提交修改后的资料
     */
    public class UserUpDateInfoTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Waits two seconds before logging in. An interrupt ends the task with false, and
                // no request is made.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return false;
            }
            // 登录
            Map<String, String> tempMap = new HashMap<String, String>();
            // Logs in again with the stored M_NAME and PWD. SetBasicUser turns the reply into the
            // user that replaces CurrentUser, so the server's current data is the base the edits
            // go onto.
            tempMap.put("M_NAME", MyContant.CurrentUser.getM_NAME());
            tempMap.put("PWD", MyContant.CurrentUser.getPWD());

            String wsURL = WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL;
            String wsNAMESPACE = WebServiceConfig.NAME_SPACE;
            String wsUser = WebServiceConfig.VALIDATE_USER;
            String wspwd = WebServiceConfig.VALIDATE_PWD;
            String sResult1 = WebServiceUtils.callService("Login", tempMap, wsURL, wsNAMESPACE,
                    wsUser, wspwd);
            // 用户资料
            DataJsonToModel datadb = new DataJsonToModel(mContext);
            MyContant.CurrentUser = datadb.SetBasicUser(sResult1);

            // 提交修改
            MEMBER_BASIC mem = new MEMBER_BASIC();
            // mem now refers to CurrentUser itself, so the setters below change CurrentUser
            // directly. The MEMBER_BASIC created on the line above is discarded.
            mem = MyContant.CurrentUser;
            // 设置修改后的值
            mem.setNickName(nicheng);
            mem.setMOBILE(mobile);
            mem.setADDRESS(adress);
            // Ids are sent as decimal strings; for example, a PStatID of 0 after an empty station
            // list is sent as "0". The office field is always cleared.
            mem.setPOLICESTATION(Integer.toString(AreaID));
            mem.setPOLICESTATIONNAME(Integer.toString(PStatID));
            mem.setPOLICESTATIONOFFICE("");
            mem.setPHONE(phone);
            mem.setPOSTCODE(zipcode);
            mem.setEMAIL(email);

            // 转换为JSON格式
            String str = GetMEMBER_BASIC.ModleToJason(mem);

            Map<String, String> tempMap1 = new HashMap<String, String>();
            tempMap1.put("MemberModel", str.toString());
            sResult = WebServiceUtils.callService("UpdateMember", tempMap1, wsURL, wsNAMESPACE, wsUser,
                    wspwd);

            // Reply "0" gives false and "1" gives true; for "1" the first test fails and the
            // second matches. Any other text gives false and is later shown as the error message.
            if (sResult.equals("0")) {
                return false;
            } else if (sResult.equals("0") || sResult.equals("1")) {
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Clearing mAuthTask before anything else lets the user submit again whatever the
            // outcome.
            mAuthTask = null;
            dialog.dismiss();
            if (success) {
                DialogUtils.showAlertDialog(mContext, R.string.data_submit_succeed,
                        R.string.data_submit_succeed_message);

                // 数据更新到本地库
                MyContant.CurrentUser.setNickName(nicheng);
                MyContant.CurrentUser.setADDRESS(adress);
                MyContant.CurrentUser.setMOBILE(mobile);
                MyContant.CurrentUser.setPOLICESTATION(Integer.toString(AreaID));
                MyContant.CurrentUser.setPOLICESTATIONNAME(Integer.toString(PStatID));
                MyContant.CurrentUser.setPOLICESTATIONOFFICE("");
                MyContant.CurrentUser.setEMAIL(email);
                MyContant.CurrentUser.setPHONE(phone);
                MyContant.CurrentUser.setPOSTCODE(zipcode);
                MEMBER_BASIC testUser = new GetMEMBER_BASIC(mContext).GetModel(MyContant.CurrentUser.getM_NAME());
                if (testUser != null) {
                    new GetMEMBER_BASIC(mContext).Update(MyContant.CurrentUser, String.valueOf(MyContant.CurrentUser.getIGUID()));
                } else {
                    new GetMEMBER_BASIC(mContext).Add(MyContant.CurrentUser);
                }

            } else if (sResult.equals("0") || sResult.equals("1")) {
                DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed,
                        R.string.data_submit_failed_message);
            } else {
                DialogUtils.showAlertDialog(mContext, getResources().getString(R.string.data_submit_failed), sResult);
            }
        }
    }

    /**
     * Runs on the thread that created the activity, so it can update views and attach the picker
     * listeners. Each reply must be a JSON object whose "Table" value holds an array of rows.
     */
    private Handler myHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新分局和所有派出所数据
                case GETINFOS_FJ:
                    String fj = (String) msg.obj;

                    if (fj != null && !"".equals(fj)) {
                        try {
                            String list_model;
                            JSONObject jsonObject = new JSONObject(fj);
                            // getString returns the array's text, which is then parsed again as a
                            // JSONArray.
                            list_model = jsonObject.getString("Table");
                            // Cleared before refilling, so each reply replaces the previous rows.
                            // If parsing fails partway, the rows read so far remain.
                            list_fj.clear();
                            JSONArray jsonArray = new JSONArray(list_model);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Gson gson = new Gson();
                                GetAllStationAreaListModel _item = gson.fromJson(
                                        jsonArray.get(i).toString(), GetAllStationAreaListModel.class);
                                list_fj.add(_item);
                            }

                            // 填充分局
                            if (list_fj.size() > 0) {
                                // A new array is allocated only when rows exist. With zero rows
                                // the earlier labels are kept.
                                mStrSuggestions = new String[list_fj.size()];
                            }
                            if (MyContant.CurrentUser != null) {
                                for (int i = 0; i < list_fj.size(); i++) {
                                    mStrSuggestions[i] = list_fj.get(i).getAreaName();
                                    // The user's saved POLICESTATION string is compared with each
                                    // row's IGUID string. A match sets the label, AreaID and
                                    // mfjIndex, and starts the station fetch for that key.
                                    if (list_fj.get(i).getIGUID().equals(MyContant.CurrentUser.getPOLICESTATION())) {
                                        updateinfo_edit_yhsscq.setText(list_fj.get(i).getAreaName());// 设置默认分局
                                        int id = Integer.parseInt(list_fj.get(i).getIGUID().toString());
                                        AreaID = id;
                                        mfjIndex = i;

                                        String key = list_fj.get(i).getIGUID();
                                        LogUtils.i("xx", "加载派出所key==" + key);
                                        // 更新派出所
                                        if (!"-1".equals(key)&&!"".equals(key)) {
                                            new FGetAllStationBasicList().execute(key, "");
                                            LogUtils.i("xx", "加载派出所");
                                        }

                                    }
                                }

                                // Set only after the reply is parsed, and replaced on each area
                                // reply. Taps before the list arrives do nothing.
                                updateinfo_edit_yhsscq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.showSpinnerDialog(mContext, mStrSuggestions,
                                                mfjIndex, new WheelView.OnWheelViewListener() {
                                                    @Override
                                                    public void onSelected(int selectedIndex, String item) {
                                                        super.onSelected(selectedIndex, item);

                                                    }

                                                    @Override
                                                    public void onItemClick(int selectedIndex, String item) {
                                                        updateinfo_edit_yhsscq.setText(item);
                                                        // The same one-based conversion as the other
                                                        // pickers. For example, picking the second row gives
                                                        // 2 and reads list_fj index 1.
                                                        String key = list_fj.get(selectedIndex - 1).getIGUID().toString();
                                                        int id = Integer.parseInt(list_fj.get(selectedIndex - 1).getIGUID().toString());
                                                        LogUtils.i("xx", "key--->"+key+",    id---->"+id );
                                                        AreaID = id;
                                                        // Reset so the station dialog opens at the top for
                                                        // the new area.
                                                        mpcsIndex = 0;
                                                        mfjIndex = selectedIndex - 1;

                                                        // 更新派出所
                                                        if (!"-1".equals(key)&&!"".equals(key)) {
                                                            new FGetAllStationBasicList().execute(key, "");
                                                        }
                                                    }
                                                });
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            // A parse error is only logged. The picker keeps whatever labels and
                            // listener it had before.
                            Log.i("xx", "异常=" + e.toString());
                            e.printStackTrace();
                        }
                    }
                    Log.i("xx", "fj.size()=" + list_fj.size());
                    break;
                case GETINFOS_PCS:
                    String pcs = (String) msg.obj;

                    if (pcs != null && !"".equals(pcs)) {
                        try {
                            String list_model;
                            JSONObject jsonObject = new JSONObject(pcs);
                            list_model = jsonObject.getString("Table");
                            list_pcs.clear();
                            JSONArray jsonArray = new JSONArray(list_model);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Gson gson = new Gson();
                                GetAllStationBasicListModel _item = gson.fromJson(
                                        jsonArray.get(i).toString(), GetAllStationBasicListModel.class);
                                list_pcs.add(_item);
                            }

                            // 填充所有派出所
                            if (list_pcs.size() > 0) {
                                // With no stations, the label is cleared and PStatID and mpcsIndex
                                // are reset. A submit then sends "0" as the station.
                                mStrSuggestionspcs = new String[list_pcs.size()];
                            } else {
                                mStrSuggestionspcs = new String[] {};
                                updateinfo_edit_yhsspcs.setText("");
                                PStatID = 0;
                                mpcsIndex = 0;
                            }
                            if (MyContant.CurrentUser != null) {
                                for (int i = 0; i < list_pcs.size(); i++) {
                                    mStrSuggestionspcs[i] = list_pcs.get(i).getTitle();
                                    // On the first pass only, a station whose IGUID equals the
                                    // saved POLICESTATIONNAME becomes the label, PStatID and wheel
                                    // position.
                                    if (mBean) {
                                        if (list_pcs.get(i).getIGUID().equals(MyContant.CurrentUser.getPOLICESTATIONNAME())) {
                                            Log.i("xx", "派出所默认值");
                                            updateinfo_edit_yhsspcs.setText(list_pcs.get(i).getTitle());// 设置默认所属派出所
                                            int id = Integer.parseInt(list_pcs.get(i).getIGUID().toString());
                                            PStatID = id;
                                            mpcsIndex = i;
                                        }
                                    } else {
                                        // On later passes every iteration selects the first
                                        // station, so the result matches a single assignment.
                                        updateinfo_edit_yhsspcs.setText(mStrSuggestionspcs[0]);
                                        PStatID = Integer.parseInt(list_pcs.get(0).getIGUID());

                                    }

                                }
                                // Turned off once the first station reply has been handled, so a
                                // later area change does not try to restore the saved station.
                                mBean = false;

                                // Replaced on each station reply, so it always reads the current
                                // list_pcs.
                                updateinfo_edit_yhsspcs.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (mStrSuggestionspcs != null) {
                                            DialogUtils.showSpinnerDialog(mContext, mStrSuggestionspcs,
                                                    mpcsIndex, new WheelView.OnWheelViewListener() {
                                                        @Override
                                                        public void onSelected(int selectedIndex, String item) {
                                                            super.onSelected(selectedIndex, item);

                                                        }

                                                        @Override
                                                        public void onItemClick(int selectedIndex, String item) {
                                                            // Stored zero-based so the dialog reopens on this
                                                            // row.
                                                            mpcsIndex = selectedIndex - 1;
                                                            if (item == null)
                                                                updateinfo_edit_yhsspcs.setText("");
                                                            updateinfo_edit_yhsspcs.setText(item);

                                                            // The one-based wheel index is shifted down by one.
                                                            // For example, picking row 3 reads list_pcs index 2.
                                                            int id = Integer.parseInt(list_pcs.get(
                                                                    selectedIndex - 1).getIGUID().toString());
                                                            PStatID = id;
                                                        }
                                                    });
                                        }

                                    }
                                });
                            }

                        } catch (JSONException e) {
                            Log.i("xx", "异常=" + e.toString());
                            e.printStackTrace();
                        }
                    }
                    // Logged after every station reply, including null or empty ones, where the
                    // size is that of the previous list.
                    Log.i("xx", "pcs.size()=" + list_pcs.size());
                    break;

                default:
                    break;
            }
        }
    };

    // 分局数据集合
    List<GetAllStationAreaListModel> list_fj = new ArrayList<GetAllStationAreaListModel>();
    // 派出所数据集合
    List<GetAllStationBasicListModel> list_pcs = new ArrayList<GetAllStationBasicListModel>();
}
