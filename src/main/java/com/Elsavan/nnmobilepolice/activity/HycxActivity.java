/*
 * Builds a search form whose text fields can be typed or, for barcode and QR code, filled by
 * scanning through CaptureActivity; the form then opens HycxListActivity with every field as a
 * bundle extra. Lifecycle hooks run in order: initView binds the views, initData loads the
 * category labels from R.array.hylb and the category values from assets/sysmenu.xml, and initEvent
 * attaches the single shared click listener. The category picked in the wheel dialog sets both the
 * shown label and valueString, which is what the list screen receives. The pick is matched to the
 * same position in both the label array and the parsed option list. The reset button restores the
 * state that initData set up.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.view.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HycxActivity extends BaseActivity {
    /**
     * Eight free-text inputs, each forwarded trimmed under its own bundle key.
     */
    private EditText edt_zcmc, edt_zpmc, edt_frxm, edt_txm, edt_ewm, edt_cyry, edt_xzqh, edt_jydz;
    // 查询类型
    private TextView tv_hylb;
    private ImageView iv_txm, iv_ewm;
    /**
     * Category labels; index 0 is shown before any choice is made.
     */
    private String[] hylbData;
    /**
     * One map per option element, in document order, each holding only a "value" entry.
     */
    private List<Map<String, String>> list;
    private Map<String, String> map;
    /**
     * Starting position passed to the wheel dialog, kept between openings.
     */
    private int mSelectedIndex = 0;
    /**
     * Stays empty until a category is picked, so "jyfw" is sent empty even while the first label
     * is displayed.
     */
    private String valueString = "";
    private Button ivSave;
    /** Request codes of the barcode and QR scans. */
    private static final int TXMSM_SUCCESS = 0;
    /**
     * The request codes 0 and 2 tell onActivityResult which field receives the scanned text.
     */
    private static final int EWMSM_SUCCESS = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.act_hycx;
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
        setTitle(R.string.title_txcx);
    }

    @Override
    public void initView() {
        super.initView();
        Button ivReset = (Button) findViewById(R.id.ajjdcx_ivreset);
        // The reset button gets its listener here, while the others are attached in initEvent.
        ivReset.setOnClickListener(TemplateListener);
        ivSave = (Button) findViewById(R.id.ajjdcx_ivsave);
        edt_zcmc = (EditText) findViewById(R.id.edt_zcmc);
        edt_zpmc = (EditText) findViewById(R.id.edt_zpmc);
        edt_frxm = (EditText) findViewById(R.id.edt_frxm);
        edt_txm = (EditText) findViewById(R.id.edt_txm);
        edt_ewm = (EditText) findViewById(R.id.edt_ewm);
        edt_cyry = (EditText) findViewById(R.id.edt_cyry);
        edt_xzqh = (EditText) findViewById(R.id.edt_xzqh);
        edt_jydz = (EditText) findViewById(R.id.edt_jydz);
        tv_hylb = (TextView) findViewById(R.id.tv_hylb);
        iv_txm = (ImageView) findViewById(R.id.iv_txm);
        iv_ewm = (ImageView) findViewById(R.id.iv_ewm);


    }

    @Override
    public void initData() {
        super.initData();
        hylbData = mContext.getResources().getStringArray(R.array.hylb);
        // Requires R.array.hylb to have at least one entry.
        tv_hylb.setText(hylbData[0]);
        // Parse errors are only printed, and list keeps whatever options were read before the
        // failure.
        try {
            ReadXml("sysmenu.xml");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        ivSave.setOnClickListener(TemplateListener);
        iv_txm.setOnClickListener(TemplateListener);
        iv_ewm.setOnClickListener(TemplateListener);
        tv_hylb.setOnClickListener(TemplateListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan or another result code leaves both fields unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == TXMSM_SUCCESS) {
                Bundle bundle = data.getExtras();
                // The scanner returns its text in the "result" extra.
                String scanResult = bundle.getString("result");
                edt_txm.setText(scanResult);
            } else if (requestCode == EWMSM_SUCCESS) {

                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                edt_ewm.setText(scanResult);
            }
        }
    }

    public View.OnClickListener TemplateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ajjdcx_ivsave:
                    String zcmc = edt_zcmc.getText().toString().trim();
                    String jyfw = tv_hylb.getText().toString().trim();
                    String zpmc = edt_zpmc.getText().toString().trim();
                    String frxm = edt_frxm.getText().toString().trim();
                    String txm = edt_txm.getText().toString().trim();
                    String cyry = edt_cyry.getText().toString().trim();
                    String xzqh = edt_xzqh.getText().toString().trim();
                    String jydz = edt_jydz.getText().toString().trim();
                    String ewm = edt_ewm.getText().toString().trim();
                    // The label in jyfw is only logged; the bundle below carries valueString
                    // instead.
                    LogUtils.i("xx", "行业类别=" + jyfw + ",valueString===" + valueString);

                    Bundle bundle = new Bundle();
                    bundle.putString("zcmc", zcmc);
                    bundle.putString("zpmc", zpmc);
                    bundle.putString("frxm", frxm);
                    bundle.putString("txm", txm);
                    bundle.putString("ewm", ewm);
                    bundle.putString("cyry", cyry);
                    bundle.putString("xzqh", xzqh);
                    bundle.putString("jydz", jydz);
                    // "jyfw" holds the option value parsed from XML, not the label the user sees.
                    bundle.putString("jyfw", valueString);
                    IntentUtils.startActivity(mContext, HycxListActivity.class, bundle);

                    break;
                case R.id.ajjdcx_ivreset:
                    // 清空输入，行业类别回到打开时的第一项
                    for (EditText edt : new EditText[]{edt_zcmc, edt_zpmc, edt_frxm, edt_txm, edt_ewm, edt_cyry, edt_xzqh, edt_jydz}) {
                        edt.setText("");
                    }
                    tv_hylb.setText(hylbData[0]);
                    mSelectedIndex = 0;
                    valueString = "";
                    break;
                case R.id.iv_txm:
                    String txm_name = HycxActivity.this.getResources().getString(R.string.txcx_txmsm);
                    // The "name" extra carries the scanner's title string, which differs for
                    // barcode and QR code.
                    Intent openCameraIntent = new Intent(mContext, CaptureActivity.class);
                    openCameraIntent.putExtra("name", txm_name);
                    startActivityForResult(openCameraIntent, TXMSM_SUCCESS);
                    break;
                case R.id.iv_ewm:
                    String ewm_name = HycxActivity.this.getResources().getString(R.string.txcx_ewmsm);
                    Intent openEwmIntent = new Intent(mContext, CaptureActivity.class);
                    openEwmIntent.putExtra("name", ewm_name);
                    startActivityForResult(openEwmIntent, EWMSM_SUCCESS);
                    break;

                case R.id.tv_hylb:
                    // The dialog lists hylbData and opens at mSelectedIndex.
                    DialogUtils.showSpinnerDialog(mContext, hylbData, mSelectedIndex, new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            super.onSelected(selectedIndex, item);
                        }

                        @Override
                        public void onItemClick(int selectedIndex, String item) {
                            // The wheel's index is shifted down by one. Example: a reported index
                            // of 2 stores 1 and reads list.get(1), the second option's value.
                            mSelectedIndex = selectedIndex - 1;
                            tv_hylb.setText(item);
                            // 获得下拉列表选中的value
                            valueString = list.get(selectedIndex - 1).get("value").toString();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pull-parses an assets XML file into list: each start tag named "option" adds a map holding
     * the value of its first attribute, and all other events are skipped. Calling it again
     * replaces list with a fresh one.
     */
    public void ReadXml(String sourcEFileName) throws XmlPullParserException, IOException {
        list = new ArrayList<Map<String, String>>();
        // 获得xml解析类的初始化句柄
        XmlPullParser parser = Xml.newPullParser();
        // 通过Resources获取相应的流
        InputStream inputStream = getResources().getAssets().open(sourcEFileName);
        try {
        // 将该流与xml解析类相关联
        parser.setInput(inputStream, "UTF-8");
        // 获得事件的类型
        int eventType = parser.getEventType();
        // 这里判断是否解析完该文档,这是整个xml的解析的关键
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // 判断该事件类型
            switch (eventType) {
                // 对于开始文档不作处理
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    // 开始元素--取标签名称,并比对判断是否为想要的对象
                    if (parser.getName().equals("option")) {
                        map = new HashMap<String, String>();
                        // 属性的个数从0开始
                        String value = parser.getAttributeValue(0);
                        map.put("value", value);
                        // The same map object is added before the next option creates a new one,
                        // so entries do not share state.
                        list.add(map);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (parser.getName().equals("book")) {
                    }
                    break;
            }
            // 继续解析下一个事件
            eventType = parser.next();
        }
        } finally {
            inputStream.close();
        }
    }
}
