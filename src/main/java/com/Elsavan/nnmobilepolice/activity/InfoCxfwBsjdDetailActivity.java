/*
 * Shows the result of a progress lookup for one applicant. init copies four extras from the
 * launching intent into fields. initView binds the result views and hides the second table.
 * initData picks the title from TYPE and, when the device is online, shows a wait dialog and
 * starts TestBackground. The task calls one of two web service methods chosen by TYPE, and
 * onPostExecute closes the dialog and fills the views from the first element of the reply's array.
 * TYPE is read in init and used by initData and the task, so init has to run before both.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：办事进度查询结果 *
 * 
 */
public class InfoCxfwBsjdDetailActivity extends BaseActivity {

	/**
	 * TvDate, TvStatus and TvPolice are filled for both query types, and initView gives each of
	 * them the same computed width.
	 */
	private TextView TvDate;
	private TextView TvStatus;
	private TextView TvPolice;
	/**
	 * These three views and tl_secord are filled only for type "1" replies whose PCS field is
	 * non-empty.
	 */
	private TextView TvXfrq;
	private TextView TvXfdd;
	private TextView TvXfzh;
	private TableLayout tl_secord;

	private String SFZ;
	private String SLBH;
	private String TXM;
	private String TYPE;
	private WaitDialog dialog;

	/**
	 * Written by doInBackground on the worker thread. Its starting value is "", so a TYPE other
	 * than "1" or "2" returns null and ends in the "not found" alert.
	 */
	private String sResult = "";

	/**
	 * 内部类
	 * 作用：在后台调用Web服务查询办理进度，并将结果显示到界面
	 */
	private class TestBackground extends AsyncTask<Object, Object, String> {
		/**
		 * Sends the three parameters to the service method that matches TYPE and hands its raw
		 * text to onPostExecute.
		 */
		@Override
		protected String doInBackground(Object... params) {
			/**
			 * 调用endpoint调用发送方法，并且获取返回的JSON信息
			 */
			Map<String, String> tempMap = new HashMap<String, String>();
			// SLBH is the name the select screen put under "slbh", and it is sent here as "Name".
			// deptid is always the same constant.
			tempMap.put("Name", SLBH);
			tempMap.put("CardID", SFZ);
			tempMap.put("deptid", "nngaj");
            if(TYPE.equals("1")){
                sResult = WebServiceUtils.callService("SFZCX", tempMap, WebServiceConfig.WEB_SITE+WebServiceConfig.WEB_URL,
                        WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
            } else if(TYPE.equals("2")){
                sResult = WebServiceUtils.callService("SPCX", tempMap, WebServiceConfig.WEB_SITE+WebServiceConfig.WEB_URL,
                        WebServiceConfig.NAME_SPACE, WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
            }

			// An empty reply is turned into null, so onPostExecute needs only one emptiness check.
			return (!StringUtils.isEmpty(sResult)) ? sResult : null;
		}

		@Override
		protected void onPostExecute(String result) {
			/**
			 * 对JSON信息进行处理，并且更新到界面中
			 */
			dialog.dismiss();
			// A null or empty result, or the literal "anyType{}", counts as no data, and the
			// screen's fields are left blank.
			if (StringUtils.isEmpty(result) || ("anyType{}".equals(result))) {
				DialogUtils.showAlertDialog(mContext, "查询结果", "信息不存在");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result.toString());
                    if(TYPE.equals("1")){
                        JSONArray jsonArray = jsonObject
                                .getJSONArray("SFZCX");
                        // An empty array changes nothing on screen and shows no alert. Only
                        // element 0 is read, even when there are more.
                        if (jsonArray.length() > 0) {
                            JSONObject json = jsonArray.getJSONObject(0);
                            String SPCXDescription = json.toString();
                            TvDate.setText(json.getString("SLSJ"));
                            TvPolice.setText(json.getString("PCSMC"));
                            TvStatus.setText(json.getString("SPZT"));
                            // getString throws JSONException if PCS is absent, which lands in the
                            // catch below. The second table appears only when PCS has text.
                            if(!StringUtils.isEmpty(json.getString("PCS"))){
                                tl_secord.setVisibility(View.VISIBLE);
                                TvXfrq.setText(json.getString("XFDATE"));
                                TvXfdd.setText(json.getString("PCS"));
                                TvXfzh.setText(json.getString("XFPID"));
                            }
                        }
                    } else if(TYPE.equals("2")){
                        JSONArray jsonArray = jsonObject
                                .getJSONArray("SPCX");
                        if (jsonArray.length() > 0) {
                            JSONObject json = jsonArray.getJSONObject(0);
                            TvDate.setText(json.getString("APP_WHEN_APPLY"));
                            TvPolice.setText(json.getString("COME_ORG_NAME"));
                            TvStatus.setText(json.getString("BLJG"));
                        }
                    }

				} catch (JSONException e) {
					// A parse failure is logged and reported with the "信息不存在" alert. The
					// dialog is already dismissed and the screen stays partly filled.
					e.printStackTrace();
					DialogUtils.showAlertDialog(mContext, "查询结果", "信息不存在");
				}
			}
		}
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
	protected int getLayoutId() {
		return R.layout.act_bsjdinfo_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setLogoVisiable(false);
		Intent intent = getIntent();
		SFZ = intent.getStringExtra("sfz");
		SLBH = intent.getStringExtra("slbh");
		TXM = intent.getStringExtra("txm");
		TYPE = intent.getStringExtra("type");
	}

	@Override
	public void initView() {
		super.initView();

		WindowManager manage = getWindowManager();

		// Text width is the display width minus 160 pixels. For example, a 1080-pixel display
		// gives 920.
		int width = manage.getDefaultDisplay().getWidth() - 160;

		TvDate = (TextView) findViewById(R.id.jdcx_info_time);
		TvDate.setWidth(width);
		TvStatus = (TextView) findViewById(R.id.jdcx_info_status);
		TvStatus.setWidth(width);
		TvPolice = (TextView) findViewById(R.id.jdcx_info_police);
		TvPolice.setWidth(width);
		TvXfrq = (TextView) findViewById(R.id.jdcx_info_xfrq);
		TvXfdd = (TextView) findViewById(R.id.jdcx_info_xfdd);
		TvXfzh = (TextView) findViewById(R.id.jdcx_info_xfzh);
		tl_secord = (TableLayout)findViewById(R.id.tl_secord);
		// Hidden from the start so that type "2" results, and type "1" results without PCS, never
		// show the second table.
		tl_secord.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		super.initData();
        // Any TYPE other than "1" gets the second title. The task itself only handles "1" and "2".
        if(TYPE.equals("1")){
            setTitle(getString(R.string.title_activity_idcard));
        } else {
            setTitle(getString(R.string.title_activity_hkqy));
        }

		// When offline, only a toast is shown, no dialog is created and the fields stay empty.
		if (NetUtils.isConnected(mContext)) {
			dialog = new WaitDialog(mContext);
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.setMessage(R.string.data_loading);
			dialog.show();
			TestBackground testBackground = new TestBackground();
			testBackground.execute();
		} else {
			ToastUtils.showToast(mContext, R.string.no_network,
					Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
	}
}
