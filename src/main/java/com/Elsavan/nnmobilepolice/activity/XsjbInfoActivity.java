/*
 * Shows the detail of one report, identified by the IGUID extra passed in the starting intent.
 * init puts up a non-cancelable wait dialog. initView binds the views and reads IGUID. initData
 * starts XsjbInfoAsyncTask only when the device is online. The task calls the GetXSJBInfoDetail
 * web service and hands the JSON text to the handler as message 2, which fills the text views. If
 * the JSON has a FilePath, a worker thread downloads the picture and posts message 0 to show it.
 * Tapping the picture opens ShowImageActivity with the same url.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XsjbInfoActivity extends BaseActivity {
    private TextView tvFssj;
    private TextView tvFwfzdz; // 服务辖窗口地址
    private TextView tvSscq; // 所属县市区
    private TextView tvSspcs;
    private TextView tvJbnr; // 举报内容
    private TextView tvXslb; // 线索类别
    private TextView tvFknr; // 反馈内容
    private TextView tvFksj; // 反馈时间

    /**
     * Static, so it is shared by every instance of this activity. It is set from the intent in
     * initView and read by XsjbInfoAsyncTask as the iguid parameter.
     */
    private static String IGUID = "";
    private WaitDialog mDialog;
    private Bitmap bmTp = null;
    private ImageView ivComputerZp;
    private Bitmap mBitmap;
    /**
     * Full picture address: the webservicenamespace string followed by FilePath. It stays null
     * when the detail has no FilePath, and the click handler in initEvent reads it.
     */
    private String url;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views. Message 0 means
     * mBitmap is ready; message 2 carries the detail JSON string in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            JSONObject jsonObject;
            switch (msg.what) {
                case 0:
                    // mBitmap was set by the download thread started under case 2 just before it
                    // posted this message.
                    ivComputerZp.setImageBitmap(mBitmap);
                    break;
                case 2:
                    result = (String) msg.obj;
                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject != null) {
                            String SentTime = (String) jsonObject.get("SentTime"); // 发生时间
                            String Memo = (String) jsonObject.get("Memo"); // 举报内容
                            String SentAddress = (String) jsonObject.get("SentAddress"); // 服务辖窗口地址
                            String Gxunit = (String) jsonObject.get("Gxunit"); // 所属县市区/所属PCS
                            // A JSON null comes back as JSONObject.NULL, not as a Java null, so it
                            // is mapped to null here; otherwise the cast to String would fail.
                            String FilePath = JSONObject.NULL.equals(jsonObject.get("FilePath")) ? null : (String) jsonObject.get("FilePath");
                            // Gxunit holds the county and the station joined by "||". For example,
                            // "A||B" gives area[0] "A" (county) and area[1] "B" (station).
                            String[] area = Gxunit.split("\\|\\|");
                            String Bjtype = (String) jsonObject.get("Bjtype"); // 线索类别
                            String ReplyContent = (String) jsonObject.get("ReplyContent"); // 反馈内容
                            String ReplyTime = (String) jsonObject.get("ReplyTime"); // 反馈时间

                            if (FilePath != null) {
                                url = getResources().getString(R.string.webservicenamespace) + FilePath;
                                // Network access is not allowed on the main thread, so the
                                // download runs on its own thread. It then posts message 0 so the
                                // ImageView is updated back on the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBitmap = BitmapUtils.getBitmapFromUrl(url);
                                        handler.sendEmptyMessage(0);
                                    }
                                }).start();
                            }

                            tvFssj.setText(SentTime);
                            // The server marks line breaks with <br/>; they are turned into real
                            // newlines for the TextView.
                            tvJbnr.setText(Memo.replace("<br/>", "\n"));
                            tvFwfzdz.setText(SentAddress.replace("<br/>", "\n"));
                            tvSscq.setText(area[0]);
                            tvSspcs.setText(area[1]);
                            tvXslb.setText(Bjtype);
                            tvFknr.setText(ReplyContent);
                            // 1900/1/1 marks a missing reply time
                            tvFksj.setText(ReplyTime.contains("1900/1/1") ? "" : ReplyTime);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected boolean hasBackIcon() {
        return true;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // mContext is used as the dialog's context.
        mDialog = new WaitDialog(mContext);
        mDialog.setCancelable(false);
        mDialog.setMessage(R.string.data_loading);
        // Not cancelable; it is dismissed in onPostExecute, or at once in initData when offline.
        mDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xsjbinfo;
    }

    @Override
    public void initView() {
        super.initView();

        setLogoVisiable(false);
        setTitle(R.string.title_xsjb); // 线索举报

        tvFssj = (TextView) findViewById(R.id.tv_xsjb_fssj);
        tvJbnr = (TextView) findViewById(R.id.tv_xsjb_jbnr);
        tvFwfzdz = (TextView) findViewById(R.id.tv_xsjb_fwfzdz);
        tvSscq = (TextView) findViewById(R.id.tv_xsjb_sscq);
        tvSspcs = (TextView) findViewById(R.id.tv_xsjb_sspcs);
        tvXslb = (TextView) findViewById(R.id.tv_xsjb_xslb);
        tvFknr = (TextView) findViewById(R.id.tv_xsjb_fknr);
        tvFksj = (TextView) findViewById(R.id.tv_xsjb_fksj);

        ivComputerZp = (ImageView) findViewById(R.id.iv_xsjb_computer_zp);


        // The key "IGUID" must match the one XsjbListActivity puts in its bundle.
        IGUID = getIntent().getStringExtra("IGUID");

    }

    @Override
    public void initData() {
        super.initData();

        // When offline no request is made, so the dialog is closed here or it would stay up, since
        // it cannot be cancelled.
        if (NetUtils.isConnected(mContext)) {
            new XsjbInfoAsyncTask().execute();
        } else {
            mDialog.dismiss();
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();

        ivComputerZp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("xx", "图片点击");
                // Before the detail loads, or when there is no FilePath, url is whatever
                // StringUtils.isImgUrl rejects, and the tap does nothing.
                if (StringUtils.isImgUrl(url)) {
                    LogUtils.i("xx", "是图片url");
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", url);
                    IntentUtils.startActivity(mContext, ShowImageActivity.class, bundle);
                }
            }
        });
    }


    /**
     * 线索举报详情
     */
    class XsjbInfoAsyncTask extends AsyncTask<Object, Object, String> {
        @Override
        protected String doInBackground(Object... arg0) {
            // Builds the single iguid argument for GetXSJBInfoDetail. The call runs on the
            // AsyncTask background thread.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("iguid", IGUID);

            LogUtils.i("xx", "IGUID===" + IGUID);

            String Result = WebServiceUtils.callService("GetXSJBInfoDetail", map, WebServiceConfig.WEB_SITE
                            + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
                    WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);

            LogUtils.i("xx", "线索举报详情result=" + Result);

            return Result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the result is checked, so it also closes when the
            // service returns nothing.
            mDialog.dismiss();
            if (!StringUtils.isEmpty(result)) {
                Message msg = new Message();

                // what 2 selects the detail-parsing branch of the handler, not the image branch.
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }

    }


}
