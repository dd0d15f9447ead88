/*
 * Runs user sign-up: the form is checked locally, then a background task asks the web service
 * whether the ID card number, mobile number and nickname are already taken, and only if all three
 * pass sends the new member as JSON to the Register call. Each remote check runs only after the
 * previous one passed. The background task's result map, together with the shared fields
 * saveResult and NickName, tells the UI thread which dialog to show. On success the returned user
 * becomes the current user and is saved to the local member table. The district and police-station
 * pickers are filled from local tables, and picking a district reloads its stations; this sets
 * AreaID and PStatID, which the submit step sends.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.DataJsonToModel;
import com.Elsavan.nnmobilepolice.appcode.GetMobileIpAddress;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.bll.GetPoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationArea;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.PoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.model.PoliceStationArea;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.DigestUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.Elsavan.nnmobilepolice.view.WheelView;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
	private WaitDialog mDialog;
	/**
	 * Form fields in layout order: ID card number, real name, nickname, password, password
	 * confirmation, mobile, address, landline, postcode and email.
	 */
	private EditText yhzc_sfzhm, yhzc_yhxm, yhzc_yhnc, yhzc_pwd, yhzc_qrmm,
			yhzc_sjhm, yhzc_yhdz, yhzc_phone, yhzc_zipcode, yhzc_email;
	private Button yhzc_btn_zc;
	private TextView sscq, sspcs, ssjws;
	// 城区列表
	private List<Map<String, Object>> datafj;
	// 派出所列表
	private List<Map<String, Object>> datapcs;
	// 警务室列表
	private List<Map<String, Object>> datajws;

	// 城区
	private String[] mStrSuggestions = new String[] {};
	// 派出所
	private String[] mStrSuggestionspcs = new String[] {};
	// 警务室
	private String[] mStrSuggestionsjws = new String[] {};
	/**
	 * Database IGUIDs of the selected district and police station; these are copied into the
	 * member record when registering.
	 */
	private int AreaID, PStatID;
	/**
	 * Raw Register response, kept so onPostExecute can turn it into the current user.
	 */
	private String saveResult = "";
	/**
	 * Written on the background thread, first from the form and then from the server's JSON reply,
	 * and read when the success dialog is built.
	 */
	private String NickName;
	/**
	 * Device ID from TelephonyManager, sent with the registration as chuanhao.
	 */
	private String imei = "";

	@Override
	protected int getLayoutId()
	{
		return R.layout.act_userreg;
	}

	@Override
	protected boolean hasToolbar()
	{
		return true;
	}

	@Override
	protected boolean hasBackIcon()
	{
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		setTitle(R.string.title_activity_userreg);
		setLogoVisiable(false);
	}

	@Override
	public void initView()
	{
		super.initView();
		yhzc_sfzhm = (EditText) findViewById(R.id.yhzc_sfzhm);
		yhzc_yhxm = (EditText) findViewById(R.id.yhzc_yhxm);
		yhzc_yhnc = (EditText) findViewById(R.id.yhzc_yhnc);
		yhzc_pwd = (EditText) findViewById(R.id.yhzc_pwd);
		yhzc_qrmm = (EditText) findViewById(R.id.yhzc_qrmm);
		yhzc_sjhm = (EditText) findViewById(R.id.yhzc_sjhm);
		yhzc_yhdz = (EditText) findViewById(R.id.yhzc_yhdz);
		yhzc_phone = (EditText) findViewById(R.id.yhzc_phone);
		yhzc_zipcode = (EditText) findViewById(R.id.yhzc_zipcode);
		yhzc_email = (EditText) findViewById(R.id.yhzc_email);

		yhzc_btn_zc = (Button) findViewById(R.id.btn_reg);

		sscq = (TextView) findViewById(R.id.yhzc_yhsscq);
		sspcs = (TextView) findViewById(R.id.yhzc_yhsspcs);
		ssjws = (TextView) findViewById(R.id.yhzc_yhssjws);

		getResources().getString(R.string.title_select);
		
	}

	@Override
	public void initData()
	{
		super.initData();
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Read before the picker data is loaded; stays as returned by getDeviceId, which may be
		// null.
		imei = tm.getDeviceId();
		// Loads the districts, which in turn loads the first district's stations, so both pickers
		// have a default before the user touches them.
		getPoliceStationAreaList();
	}

	@Override
	public void initEvent()
	{
		super.initEvent();
		// Submit is the only path that starts registration.
		yhzc_btn_zc.setOnClickListener(submitListener);
	}

	private View.OnClickListener submitListener = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) { 
        	// Checks run top to bottom and stop at the first failure, so exactly one toast
        	// explains the earliest problem. Landline and postcode are not checked and may be
        	// empty.
        	String pwd=yhzc_pwd.getText().toString().trim();
    		String qrmm=yhzc_qrmm.getText().toString().trim();
        	if (StringUtils.isEmpty(yhzc_yhxm.getText().toString())) {
    			ToastUtils.showShort(mContext, R.string.reg_name);
    		}
        	else if (StringUtils.isEmpty(yhzc_sfzhm.getText().toString())) {
        		ToastUtils.showShort(mContext, R.string.reg_idcard);
        	}
        	else if (StringUtils.IDCardValidate(yhzc_sfzhm.getText().toString())!="") {
        		ToastUtils.showShort(mContext, R.string.reg_idcard_error);
        	}
        	else if (StringUtils.isEmpty(yhzc_yhnc.getText().toString())) {
        		ToastUtils.showShort(mContext, R.string.reg_link_name);
        	}
        	else if (StringUtils.isEmpty(pwd)) {
        		ToastUtils.showShort(mContext, R.string.reg_pwd);
        	}
        	else if (pwd.length()<4) {
        		ToastUtils.showShort(mContext, R.string.pwd_valiate_length);
        	}
        	else if (!StringUtils.isEquals(pwd, qrmm)) {
        		ToastUtils.showShort(mContext, R.string.pwd_new_wrong);
        	}
        	else if (StringUtils.isEmpty(yhzc_sjhm.getText().toString())) {
        		ToastUtils.showShort(mContext, R.string.reg_phone);
        	}
        	else if (!StringUtils.isMobileNO(yhzc_sjhm.getText().toString())) {
        		ToastUtils.showShort(mContext, R.string.reg_phone_error);
        	}
        	else if (StringUtils.isEmpty(yhzc_email.getText().toString())) {
        		 ToastUtils.showShort(mContext, R.string.email_no_null);
        	} 
        	else if (StringUtils.isEmpty(yhzc_yhdz.getText().toString())) {
        		ToastUtils.showShort(mContext, R.string.reg_address);
        	}
        	else {
        		// The wait dialog is kept in mDialog so onPostExecute can dismiss it.
        		mDialog = DialogUtils.showWaitDialog(mContext,R.string.data_submiting);
        		TestBackground testBackground = new TestBackground();  
        		testBackground.execute();
        	}
        }

    };
    /**
     * Runs the three duplicate checks and the registration call off the UI thread. The form is
     * read directly from the EditTexts inside doInBackground.
     */
    private class TestBackground extends AsyncTask<Object , Object , HashMap<String, String>>{  
        //onPostExecute方法用于在执行完后台任务后更新UI,显示结果  
        protected void onPostExecute(HashMap<String, String> result) {    
           // A null map shows the network-failure dialog; a non-null map is decoded by key.
           if(result != null){
        	   DialogUtils.dissmissWaitDialog(mDialog);
        	   // A value of "0" under UserId, Mobile or NickName means that item is already
        	   // registered. At most one of these keys is set, because each later check runs only
        	   // after the earlier one passed.
        	   if(!StringUtils.isEmpty(result.get("UserId")) && result.get("UserId").equals("0")){  
        		   DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed,R.string.register_has_cardid);  
         	   }
        	   else if(!StringUtils.isEmpty(result.get("Mobile")) && result.get("Mobile").equals("0")){  
        		   DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed,R.string.register_has_phone);  
         	   }
        	   else if(!StringUtils.isEmpty(result.get("NickName")) && result.get("NickName").equals("0")){  
        		   DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed,R.string.register_has_name);  
         	   }
            	else{  
                    // "Register" is only ever put as "0", so its presence means the server refused
                    // or returned unparsable JSON. If it is present with another value, nothing is
                    // shown.
                    if(!StringUtils.isEmpty(result.get("Register"))){  
                        if(result.get("Register").equals("0")){
                        	//注册没成功
                        	DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed,R.string.register_failed_message);
                        }
                    }
                    else{
                    	// The map is empty here, meaning every check passed and the reply parsed,
                    	// so saveResult holds the user JSON.
                    	DataJsonToModel datadb=new DataJsonToModel(RegisterActivity.this);
                    	MyContant.CurrentUser= datadb.SetBasicUser(saveResult);
                    	// Looks up a local row by M_NAME, the uppercased ID card number. An
                    	// existing row is updated by IGUID; otherwise a new one is added, so one
                    	// row is kept per card number.
                    	MEMBER_BASIC testUser=new GetMEMBER_BASIC(RegisterActivity.this).GetModel(MyContant.CurrentUser.getM_NAME());
                    	if(testUser!=null)
            			{
            				new GetMEMBER_BASIC(RegisterActivity.this).Update(MyContant.CurrentUser,String.valueOf(MyContant.CurrentUser.getIGUID()));
            			}else{
            				new GetMEMBER_BASIC(RegisterActivity.this).Add(MyContant.CurrentUser);
            			}
                    	// The message ends with the nickname taken from the server reply, and
                    	// confirming the dialog closes the activity.
                    	DialogUtils.showAlertDialog(mContext, R.string.data_submit_succeed,
        						getResources().getString(R.string.register_succeed_message) + NickName, new DialogInterface.OnClickListener() {
        					@Override
        					public void onClick(DialogInterface dialog, int which) {
        						finish();
        					}
        				});
                    }
                }
           }else{
        		   DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed,R.string.network_fail);
        	   }
        
        }   
        //此方法在后台线程执行，任务执行的入口  
        protected HashMap<String, String> doInBackground(Object ... unused) {  
        	HashMap<String, String> result = new HashMap<String, String>();
        	Map<String, String> tempMap = new HashMap<String, String>();
        	// Uppercased, so a trailing check letter is sent the same way whichever case was
        	// typed; the same value becomes M_NAME below.
        	tempMap.put("UserId", yhzc_sfzhm.getText().toString().toUpperCase());
        	String wsURL=WebServiceConfig.WEB_SITE+WebServiceConfig.WEB_URL;
  			String wsNAMESPACE = WebServiceConfig.NAME_SPACE;
  			String wsUser = WebServiceConfig.VALIDATE_USER;
  			String wspwd = WebServiceConfig.VALIDATE_PWD;
        	// Every service call gets the same endpoint, namespace and credentials from
        	// WebServiceConfig. An answer of "0" is read as "already in use".
        	String Result =WebServiceUtils.callService("GetUserId",tempMap,wsURL,wsNAMESPACE,wsUser,wspwd);
        	if(Result.equals("0")){
        		result.put("UserId", "0"); 
        	}else{
        		//检查手机号
        		Map<String, String> tempMap1 = new HashMap<String, String>();
            	tempMap1.put("Mobile", yhzc_sjhm.getText().toString());
            	String Result1 =WebServiceUtils.callService("GetMobile",tempMap1,wsURL,wsNAMESPACE,wsUser,wspwd);
            	if(Result1.equals("0")){
            		result.put("Mobile", "0"); 
            	}
            	else{
            		//检查昵称
            		Map<String, String> tempMap2 = new HashMap<String, String>();
                	tempMap2.put("NickName", yhzc_yhnc.getText().toString());
                	String Result2 =WebServiceUtils.callService("GetNickName",tempMap2,wsURL,wsNAMESPACE,wsUser,wspwd);
                	if(Result2.equals("0")){
                		result.put("NickName", "0"); 
                	}
                	else{
                		NickName=yhzc_yhnc.getText().toString();
                		MEMBER_BASIC mMem=new MEMBER_BASIC();
                		mMem.setM_NAME(yhzc_sfzhm.getText().toString().toUpperCase());
                		mMem.setNickName(yhzc_yhnc.getText().toString());
                		// The password is stored and sent as its MD5 digest.
                		mMem.setPWD(DigestUtils.md5(yhzc_pwd.getText().toString()));
                		// New members start with type "0", state "1", switch "0", audit state "0"
                		// and real-name flag "0".
                		mMem.setM_TYPE("0");
                		mMem.setUSERNAME(yhzc_yhxm.getText().toString());
                		mMem.setMOBILE(yhzc_sjhm.getText().toString());
                		mMem.setPHONE(yhzc_phone.getText().toString());
                		mMem.setEMAIL(yhzc_email.getText().toString());
                		mMem.setADDRESS(yhzc_yhdz.getText().toString());
                		mMem.setPOSTCODE(yhzc_zipcode.getText().toString());
                		mMem.setSTATE("1");
                		mMem.setSWITCH("0");                    
                    	// AreaID goes into POLICESTATION and PStatID into POLICESTATIONNAME, both
                    	// as decimal strings; PStatID is 0 when the chosen district had no
                    	// stations.
                    	mMem.setPOLICESTATION(Integer.toString(AreaID));
                    	mMem.setPOLICESTATIONNAME(Integer.toString(PStatID));
                		mMem.setAuditState("0");
                		mMem.setIsReal("0");
                		// Carries the device's IP address and device ID alongside the form data.
                		mMem.setspnum(GetMobileIpAddress.getPsdnIp());
                		mMem.setchuanhao(imei);
                		String str=GetMEMBER_BASIC.ModleToJason(mMem);
                		LogUtils.i("xx", "注册json--->");
                		Map<String, String> tempMap3 = new HashMap<String, String>();
                    	tempMap3.put("RegModel",str.toString());
                    	String Result3=WebServiceUtils.callService("Register",tempMap3,wsURL,wsNAMESPACE,wsUser,wspwd);
                    	try {
                    		// Saved before parsing so the success path can read the full reply
                    		// later.
                    		saveResult=Result3;
                            JSONObject jsonObject = new JSONObject(Result3);
                            // Replaces the typed nickname with the one the server returns. A reply
                            // that is not a JSON object with NickName lands in the catch and marks
                            // the registration as failed.
                            NickName=jsonObject.getString("NickName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            result.put("Register", "0");
                        }
                    	// A plain "0" reply also marks failure; "Register" may already be "0" from
                    	// the catch.
                    	if(Result3.equals("0")){
                    		result.put("Register", "0");  
                    	}
                	}
            	}
        	}
        	return result;
        }  
    } 
	/**
	 * 初始化市辖区列表
	 */
	private void getPoliceStationAreaList()
	{
		// Builds two lists that share one index: mStrSuggestions holds district names for the
		// picker and datafj holds the matching IGUIDs. Row i of the picker maps to datafj.get(i).
		GetPoliceStationArea areaDb = new GetPoliceStationArea(this);
		List<PoliceStationArea> ltArea = areaDb.GetList();
		if (ltArea.size() == 0 || ltArea == null)
		{
			// With no districts, nothing is selected and no click handler is attached, so AreaID
			// stays 0 and the station picker is never filled.
			areaDb.Closed();
			ToastUtils.showShort(mContext, R.string.prompt_cq_fail);
		}
		else
		{
			int index = 0;
			int nSize = ltArea.size();
			datafj = new ArrayList<Map<String, Object>>();
			mStrSuggestions = new String[nSize];
			for (int i = 0; i < ltArea.size(); i++)
			{
				PoliceStationArea _mArea = ltArea.get(i);
				Map<String, Object> temp = new HashMap<String, Object>();
				mStrSuggestions[index] = _mArea.getAreaName();
				temp.put("IGUID", _mArea.getIGUID());
				// Overwritten on every pass; the real default is set from row 0 after the loop.
				AreaID=_mArea.getIGUID();
				datafj.add(temp);
				index++;
			}
			areaDb.Closed();

			// Row 0 is the default district, and its stations are loaded right away.
			sscq.setText(mStrSuggestions[0]);
			int id = Integer.parseInt(datafj.get(0).get("IGUID").toString());
			AreaID=id;
			getPoliceStationBasicList(id);
			sscq.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DialogUtils.showSpinnerDialog(mContext, mStrSuggestions,
							FjIndex, new WheelView.OnWheelViewListener() {
								@Override
								public void onItemClick(int selectedIndex,
										String item) {
									super.onItemClick(selectedIndex, item);
									// The code treats selectedIndex as one-based: selectedIndex 1
									// gives FjIndex 0 and datafj row 0, so the dialog reopens on
									// the same item.
									FjIndex = selectedIndex - 1;
									sscq.setText(item);
									int id = Integer.parseInt(datafj
											.get(selectedIndex - 1).get("IGUID")
											.toString());
									AreaID=id;
									// A new district has a new station list, so the station
									// picker's remembered position goes back to the first entry.
									pcsIndex = 0;
									getPoliceStationBasicList(id);
								}
							});
				}
			});

		}
	}
	/**
	 * 获取派出所信息
	 */
	private void getPoliceStationBasicList(int AreaID)
	{
		// Called on start and on every district change. Each successful call rebuilds
		// mStrSuggestionspcs and datapcs and installs a fresh click listener, which replaces the
		// previous one.
		GetPoliceStationBasic stationDb = new GetPoliceStationBasic(this);
		List<PoliceStationBasic> ltStation = stationDb.GetList(AreaID);
		if (ltStation.size() == 0 || ltStation == null)
		{
			stationDb.Closed();
			// Clearing the ID, names and text keeps a station from an earlier district from being
			// submitted with the new district.
			PStatID = 0;
			mStrSuggestionspcs = new String[] {};
			sspcs.setText("");
			ToastUtils.showShort(mContext, R.string.prompt_pcs_fail);
		}
		else
		{
			int index = 0;
			int nSize = ltStation.size();
			datapcs = new ArrayList<Map<String, Object>>();
			mStrSuggestionspcs = new String[nSize];
			for (int i = 0; i < ltStation.size(); i++)
			{
				PoliceStationBasic _mStation = ltStation.get(i);
				Map<String, Object> temp = new HashMap<String, Object>();
				mStrSuggestionspcs[index] = _mStation.getTitle();
				temp.put("IGUID", _mStation.getIGUID());
				temp.put("Title", _mStation.getTitle());
				PStatID=_mStation.getIGUID();
				datapcs.add(temp);
				index++;
			}
			stationDb.Closed();

			// Defaults to the first station of the district, the same way districts default to row
			// 0.
			sspcs.setText(mStrSuggestionspcs[0]);
			int id = Integer.parseInt(datapcs.get(0).get("IGUID").toString());
			PStatID=id;
			sspcs.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DialogUtils.showSpinnerDialog(mContext,
							mStrSuggestionspcs, pcsIndex,
							new WheelView.OnWheelViewListener() {

								@Override
								public void onItemClick(int selectedIndex,
										String item) {
									super.onItemClick(selectedIndex, item);
									// Same one-based mapping as the district picker: selectedIndex
									// 2 gives datapcs row 1.
									pcsIndex = selectedIndex - 1;
									sspcs.setText(item);
									int id = Integer.parseInt(datapcs
											.get(selectedIndex - 1).get("IGUID")
											.toString());
									PStatID=id;
								}
							});
				}
			});

		}
	}
	/**
	 * 获取警务室信息
	 */
	private void getPoliceOfficeBasicList(int pStatId)
	{
		// Fills mStrSuggestionsjws and datajws with office names and IGUIDs for the given station,
		// using the same parallel-index scheme. It does not touch ssjws or attach a picker.
		GetPoliceOfficeBasic officeDb = new GetPoliceOfficeBasic(this);
		List<PoliceOfficeBasic> ltOffice = officeDb.GetList(pStatId);
		if (ltOffice.size() == 0 || ltOffice == null)
		{
			officeDb.Closed();
		}
		else
		{
			int index = 0;
			int nSize = ltOffice.size();
			datajws = new ArrayList<Map<String, Object>>();
			mStrSuggestionsjws = new String[nSize];
			for (int i = 0; i < ltOffice.size(); i++)
			{
				PoliceOfficeBasic _mOffice = ltOffice.get(i);
				Map<String, Object> temp = new HashMap<String, Object>();
				mStrSuggestionsjws[index] = _mOffice.getTitle();
				temp.put("IGUID", _mOffice.getIGUID());
				datajws.add(temp);
				index++;
			}
			officeDb.Closed();

		}
	}
	
	/**
	 * Zero-based positions the wheel dialogs open on, kept between openings; pcsIndex is reset
	 * when the district changes.
	 */
	private int FjIndex = 0;
	private int pcsIndex = 0;
}
