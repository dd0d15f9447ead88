/*
 * Form for submitting an advice entry. Two wheel pickers set a type code and an openness code from
 * parallel resource arrays, and the user fills in a title and content. After the fields are
 * validated, TestBackground sends a JSON record built by getJson to the AddAdvice web service. It
 * then reads back a code and password, saves the returned record locally through GetAdvice, and
 * shows the code and password in a dialog. A history link opens QzzxListActivity.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetAdvice;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.Advice;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.Elsavan.nnmobilepolice.view.WheelView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QzzxEditActivity extends BaseActivity {

	/**
	 * Display names and codes for the type picker, matched by index: the name at position i has
	 * its code at position i.
	 */
	private String[] mStrlxdata;
	private String[] mStrlxcode;
	/**
	 * Display names and codes for the openness picker, matched by index in the same way.
	 */
	private String[] mStrfkjgdata;
	private String[] mStrfkjgcode;
	/**
	 * Set from the service response on the background thread and read in onPostExecute to build
	 * the result dialog.
	 */
	private String mCode;
	private String mPwd;
	private EditText etMailtitle;
	private EditText etMailinfo;
	private Button btnSubmit;
	private TextView btnHistory;
	private WaitDialog mDialog;
	/**
	 * Zero-based index of the last type choice, passed back as the picker's initial selection;
	 * mfkjgIndex does the same for the openness picker.
	 */
	private int mSelectedIndex = 0;
	private TextView spnLxgroup;
	private TextView spnFkjggroup;
	private int mfkjgIndex = 0;
	/**
	 * Openness code written unquoted as the OpenSubject JSON value; it keeps "1" until the user
	 * picks another option.
	 */
	private String mIdGk = "1";
	/**
	 * Starts from the "TypeID" intent extra, is replaced by a picker choice and is inserted
	 * unquoted into the JSON, so it must be numeric text.
	 */
	private String mTypeID = "";
	/**
	 * Type name stored with the local record; it defaults to the screen title until a type is
	 * picked.
	 */
	private String mTypeName;

	@Override
	protected int getLayoutId() {
		return R.layout.act_qzzxedit;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		this.setLogoVisiable(false);
		setTitle(R.string.title_qzzx);
		mTypeName = mContext.getString(R.string.title_qzzx);
		this.mStrlxdata = mContext.getResources().getStringArray(
				R.array.select_type_array);
		this.mStrlxcode = mContext.getResources().getStringArray(
				R.array.select_type_code);
		this.mStrfkjgdata = mContext.getResources().getStringArray(
				R.array.select_open);
		this.mStrfkjgcode = mContext.getResources().getStringArray(
				R.array.select_open_code);
		this.mTypeID = this.getIntent().getStringExtra("TypeID");
		this.spnLxgroup = (TextView) findViewById(R.id.spn_rg_lxgroup);
		this.spnFkjggroup = (TextView) findViewById(R.id.spn_rg_fkjggroup);
		this.etMailtitle = (EditText) findViewById(R.id.et_txt_mailtitle);
		this.etMailinfo = (EditText) findViewById(R.id.et_txt_mailinfo);
		this.btnSubmit = (Button) findViewById(R.id.btn_qdtj);
		this.btnHistory = (TextView) findViewById(R.id.btn_ivrquery);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		spnLxgroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtils.showSpinnerDialog(mContext, mStrlxdata,
						mSelectedIndex,
						new WheelView.OnWheelViewListener() {
							@Override
							public void onSelected(int selectedIndex,
									String item) {
								super.onSelected(selectedIndex, item);
							}

							@Override
							public void onItemClick(int selectedIndex,
									String item) {
								super.onItemClick(selectedIndex, item);
								// The wheel's index is treated as one higher than the array index,
								// so wheel index 1 maps to element 0 of both the name and code
								// arrays.
								mSelectedIndex = selectedIndex - 1;
								mTypeName = mStrlxdata[selectedIndex - 1];
								mTypeID = mStrlxcode[selectedIndex - 1];
								spnLxgroup.setText(item);
							}
						});

			}
		});
		spnFkjggroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtils.showSpinnerDialog(mContext, mStrfkjgdata,
						mfkjgIndex,
						new WheelView.OnWheelViewListener() {
							@Override
							public void onSelected(int selectedIndex,
									String item) {
								super.onSelected(selectedIndex, item);
							}

							@Override
							public void onItemClick(int selectedIndex,
									String item) {
								super.onItemClick(selectedIndex, item);
								// The code array is indexed with the same offset, so the code
								// stays aligned with the label shown.
								mfkjgIndex = selectedIndex - 1;
								mIdGk = mStrfkjgcode[selectedIndex - 1];
								spnFkjggroup.setText(item);
							}
						});

			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String title = etMailtitle.getText().toString();
				String mailinfo = etMailinfo.getText().toString();
				// Checks run in order (type, openness, title, content) and the first empty one
				// shows its toast; title and content are trimmed only for this check.
				if (StringUtils.isEmpty(spnLxgroup.getText().toString())) {
					ToastUtils.showShort(mContext, R.string.type_not_null);
				} else if (StringUtils
						.isEmpty(spnFkjggroup.getText().toString())) {
					ToastUtils.showShort(mContext, R.string.result_not_null);
				} else if (StringUtils.isEmpty(title.trim())) {
					ToastUtils.showShort(mContext, R.string.title_not_null);
				} else if (StringUtils.isEmpty(mailinfo.trim())) {
					ToastUtils.showShort(mContext, R.string.content_not_null);
				} else {
					// A new task is created per submit because an AsyncTask instance can be
					// executed only once.
					TestBackground testBackground = new TestBackground();
					testBackground.execute();
				}
			}
		});
		btnHistory.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				IntentUtils.startActivity(QzzxEditActivity.this,
						QzzxListActivity.class);
			}
		});
	}

	/**
	 * Copies the response fields into an Advice and stores it. If a key is missing, the
	 * JSONException stops the copying, but the partly filled record is still added and the store
	 * is closed.
	 */
	private void saveAdvData(JSONObject jsonObject) {
		GetAdvice AdvDb = new GetAdvice(this);
		Advice mAdvice = new Advice();
		try {
			mAdvice.setIGUID(jsonObject.getString("IGUID"));
			mAdvice.setTypeID(jsonObject.getString("TypeID"));
			mAdvice.setCode(jsonObject.getString("Code"));
			mAdvice.setSex(jsonObject.getString("Sex"));
			mAdvice.setPhone(jsonObject.getString("Phone"));
			mAdvice.setOpenSubject(jsonObject.getString("OpenSubject"));
			mAdvice.setAuditor(jsonObject.getString("Auditor"));
			mAdvice.setRevertContent(jsonObject.getString("RevertContent"));
			mAdvice.setContent(jsonObject.getString("Content"));
			mAdvice.setInputTime(jsonObject.getString("InputTime"));
			mAdvice.setPhone(jsonObject.getString("Phone"));
			// The type name comes from the local selection rather than the response.
			mAdvice.setTypeName(mTypeName);
			LogUtils.i("xx", "save_mTypeName==" + mTypeName);
			LogUtils.i("xx", "save_mTypeID==" + mTypeID);
			mAdvice.setLinkName(jsonObject.getString("LinkMan"));
			mAdvice.setTitle(jsonObject.getString("Title"));
			mAdvice.setUpdateTime(jsonObject.getString("UpdateTime"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AdvDb.Add(mAdvice);
		AdvDb.Closed();
	}

	private class TestBackground extends
			AsyncTask<Object, Object, HashMap<String, String>> {

		/**
		 * The constructor runs on the thread that creates the task, which here is the click
		 * handler, so the wait dialog is shown before the request starts.
		 */
		public TestBackground() {
			mDialog = new WaitDialog(mContext);
			mDialog.setCancelable(false);
			mDialog.setMessage(R.string.data_submiting);
			mDialog.show();
		}

		@Override
		protected HashMap<String, String> doInBackground(Object... arg0) {
			HashMap<String, String> result = new HashMap<String, String>();

			String title = etMailtitle.getText().toString();
			String mailinfo = etMailinfo.getText().toString();

			Map<String, Object> map = new HashMap<String, Object>();
			// The whole record travels as one JSON string under the single SOAP parameter named
			// Advice.
			map.put("Advice", getJson(title, mailinfo));

			String mUrl = WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL;
			String mNameSpace = WebServiceConfig.NAME_SPACE;
			String user = WebServiceConfig.VALIDATE_USER;
			String pwd = WebServiceConfig.VALIDATE_PWD;
			String sResult = WebServiceUtils.callService("AddAdvice", map, mUrl,
					mNameSpace, user, pwd);
			JSONObject jsonObject;
			try {
				// If the response cannot be parsed, the empty map is returned and onPostExecute
				// shows the failure dialog.
				jsonObject = new JSONObject(sResult);
				mCode = jsonObject.getString("Code");
				mPwd = jsonObject.getString("Pwd");
				saveAdvData(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
				return result;
			}
			// Success means a non-empty Code. The local save above has already happened, even when
			// Code is empty.
			if (!"".equals(mCode)) {
				result.put("Code", mCode);
			}
			return result;
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			// An empty map marks failure; on success the returned code and password are shown and
			// the title and content fields are cleared for another entry.
			if (!result.isEmpty()) {
				DialogUtils.showAlertDialog(mContext,
						mContext.getString(R.string.data_submit_succeed),
						mContext.getString(R.string.find_number)
								+ "：" + mCode + "\r\n"
								+ mContext.getText(R.string.pass_word) + "：" + mPwd);
				etMailtitle.setText("");
				etMailinfo.setText("");
			} else {
				DialogUtils.showAlertDialog(mContext,
						R.string.data_submit_failed, R.string.cantact_manager);
			}
			// The wait dialog is dismissed on both the success and failure paths.
			mDialog.dismiss();
		}

	}

	/**
	 * Builds the AddAdvice JSON by concatenation. Only title and content are escaped with
	 * JSONObject.quote; user fields are wrapped in quotes as they are. The current user must be
	 * set, and their M_NAME must have at least 17 characters for the Sex field.
	 */
	private String getJson(String title, String mailinfo) {
		StringBuffer str = new StringBuffer();
		str.append("{");

		str.append("\"TypeID\":");
		// Inserted without quotes, so the value must already be valid JSON number text.
		str.append(mTypeID + ",");

		str.append("\"LinkMan\":");
		str.append("\"" + MyContant.CurrentUser.getUSERNAME() + "\",");

		// gender taken from the parity of the ID number's 17th character
		str.append("\"Sex\":");
		// Digit characters have codes 48–57, so the char code's parity equals the digit's: '7'
		// (55) is odd and gives 男, while '4' (52) gives 女.
		str.append("\""
				+ ((MyContant.CurrentUser.getM_NAME().charAt(16)) % 2 == 1 ? "男"
				: "女") + "\",");

		str.append("\"Phone\":");
		str.append("\"" + MyContant.CurrentUser.getMOBILE() + "\",");

		str.append("\"MemberID\":");
		str.append("\"" + MyContant.CurrentUser.getM_NAME() + "\",");

		str.append("\"Title\":");
		// Newlines become <br/> before quoting, so a title "a\nb" is sent as "a<br/>b".
		str.append(JSONObject.quote(title.replace("\n", "<br/>")) + ",");
		str.append("\"Content\":");
		str.append(JSONObject.quote(mailinfo.replace("\n", "<br/>")) + ",");
		str.append("\"Code\":");
		// Code and Pwd go out empty; the service assigns them and returns them in its response.
		str.append("\"\",");

		str.append("\"Pwd\":");
		str.append("\"\",");

		str.append("\"Age\":");
		str.append("0,");

		str.append("\"Email\":");
		str.append("\"\",");

		str.append("\"Address\":");
		str.append("\"\",");

		str.append("\"ZIP\":");
		str.append("\"\",");

		str.append("\"Process\":");
		str.append("1,");

		str.append("\"Handler\":");
		str.append("\"\",");

		str.append("\"HandleMemo\":");
		str.append("\"\",");

		str.append("\"Auditor\":");
		str.append("\"\",");

		str.append("\"RevertContent\":");
		str.append("\"\",");

		str.append("\"InputTime\":");
		// InputTime and UpdateTime are sent as the same fixed /Date(...)/ literal, not the current
		// time.
		str.append("\"\\/Date(1294499956278+0800)\\/\",");

		str.append("\"UpdateTime\":");
		str.append("\"\\/Date(1294499956278+0800)\\/\",");

		str.append("\"IsPub\":");
		str.append("0,");

		str.append("\"SIP\":");
		str.append("\"\",");

		str.append("\"LIP\":");
		str.append("2104899360,");

		str.append("\"IGUID\":");
		str.append("0,");

		str.append("\"FromID\":");
		str.append("\"1\",");
		str.append("\"OpenSubject\":");
		// OpenSubject is the last field, so it carries no trailing comma before the closing brace,
		// and its value is inserted unquoted.
		str.append(mIdGk);

		str.append("}");
		return str.toString();
	}

}
