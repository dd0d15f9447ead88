/*
 * Builds app models from web-service JSON. InitInfoJsonModel turns one info record into an
 * InfoModule. For each record it also fetches a summary and a column name from the info.asmx
 * service, and downloads a picture when the record names one. SetUser and SetBasicUser parse a
 * member record into MEMBER_BASIC and store it as the application's current user. The constructor
 * reads the service address, namespace and credentials once, and the two private helpers reuse
 * them for every request. JSON errors are printed and swallowed, so callers get partly filled
 * objects instead of exceptions.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.Elsavan.nnmobilepolice.model.InfoModule;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.zkcm.base.BaseApplication;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataJsonToModel {


	Context context;
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;
	/**
	 * All configuration is read through GetString here and captured once. wsURL appends
	 * "/info.asmx" to the configured base, so both GetInfoDetail and GetModuleName go to that
	 * endpoint.
	 */
	public DataJsonToModel(Context _context){

		context=_context;
		wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
		wsNAMESPACE = GetString.Getwebservicenamespace(context);
		wsUser = GetString.Getwebserviceuser(context);
		wspwd = GetString.Getwebservicepwd(context);
		DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		TAG = GetString.GetTAG(context);
		VersionNumber= GetString.GetVersionNumber(context);
	}



	/**
     * Json转InfoModule事件模型
     * @param json
     * @return
     */

    public InfoModule InitInfoJsonModel(JSONObject json) {
        // Fields are filled in order, and the first missing key throws a JSONException that skips
        // every later step. For example, a record without Picture comes back with no module name,
        // author or creator. PIGUID takes the same IGUID value and is the id sent to
        // GetInfoDetail.
        InfoModule mModule=new InfoModule();
        try {
        	mModule.setIGUID(json.getString("IGUID"));
        	mModule.setPIGUID(json.getString("IGUID"));
        	mModule.setModuleID(json.getString("ModuleID"));
        	mModule.setTitle(json.getString("Title"));

        	String strDate=json.getString("ShowTime");
        	// ShowTime is rewritten from "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd HH:mm:ss". If it
        	// does not parse, strDate keeps the raw string, so ShowTime is still set.
        	try {
        		SimpleDateFormat sGetFormat   = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        		SimpleDateFormat tGetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		strDate=tGetFormat.format(sGetFormat.parse(json.getString("ShowTime")));
        	} catch (ParseException e) {
        		e.printStackTrace();
        	}


        	mModule.setShowTime(strDate);
        	
        	//获取摘要
        	String jsonInfo=this.GetInfoDetail(mModule.getPIGUID());
        	if (!StringUtils.isEmpty(jsonInfo))
        	{
        		JSONObject jsonObj = new JSONObject(jsonInfo);
        		mModule.setIntro(jsonObj.getString("Intro"));
        	}
        	
        	
        	String Picture=json.getString("Picture");

        	if (!StringUtils.isEmpty(Picture))
			{
				// The picture path is appended to the namespace string to form the download
				// address. A null bitmap leaves the picture unset without failing.
				Bitmap bitmap=BitmapUtils.getBitmapFromUrl(wsNAMESPACE+Picture);
				if (bitmap!=null) {
		        	byte[] picByte=BitmapUtils.bitmapToByte(bitmap);
		        	mModule.setPicture(picByte);
				}
			}
        	
        	
        	// An empty name leaves ModuleName untouched.
        	String nameValue=this.GetModuleName(mModule.getModuleID());
        	if (!StringUtils.isEmpty(nameValue))
        		mModule.setModuleName(nameValue);
        	
        	
        	mModule.setAuthor(json.getString("Author"));
        	mModule.setCreator(json.getString("Creator"));
        	
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return mModule;
    }
	
	
	/**
     * Json转User用户模型
     * @param sResult
     */

    public void SetUser(String sResult) {
    	// M_NAME and PWD are upper-cased, and chuanhao and spnum are forced to "". ApplyRealTime
    	// must be in "yyyy-MM-dd HH:mm:ss" form, while SetBasicUser expects slashes. The user is
    	// stored only after every field is read, so a JSONException keeps the previous current
    	// user.
    	MEMBER_BASIC tempuser = new MEMBER_BASIC();
        try {
        	 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		JSONObject jsonObject = new JSONObject(sResult);
    		// A non-numeric IGUID, or REG_IP_L below, throws NumberFormatException. Only
    		// JSONException is caught, so that error leaves the method.
    		tempuser.setIGUID(Integer.parseInt(jsonObject.getString("IGUID")));
    		tempuser.setM_NAME(jsonObject.getString("M_NAME").toUpperCase());
    		tempuser.setPWD(jsonObject.getString("PWD").toUpperCase());
    		tempuser.setM_TYPE(jsonObject.getString("M_TYPE"));
    		tempuser.setUSERNAME(jsonObject.getString("USERNAME"));
    		tempuser.setID_CARD(jsonObject.getString("ID_CARD"));
    		tempuser.setLINK_NAME(jsonObject.getString("LINK_NAME"));
    		tempuser.setPHONE(jsonObject.getString("PHONE"));
    		tempuser.setMOBILE(jsonObject.getString("MOBILE"));
    		tempuser.setEMAIL(jsonObject.getString("EMAIL"));
    		tempuser.setADDRESS(jsonObject.getString("ADDRESS"));
    		tempuser.setPOSTCODE(jsonObject.getString("POSTCODE"));
    		tempuser.setREG_TIME(jsonObject.getString("REG_TIME"));
    		tempuser.setREG_IP_L(Long.parseLong(jsonObject.getString("REG_IP_L")));
    		tempuser.setLAST_LOGIN_TIME(jsonObject.getString("LAST_LOGIN_TIME"));
    		tempuser.setSTATE(jsonObject.getString("STATE"));
    		
    		tempuser.setIsReal(jsonObject.getString("IsReal"));
    		tempuser.setNickName(jsonObject.getString("NickName"));
    		// A bad ApplyRealTime is caught here alone, leaving that field unset while parsing
    		// continues.
    		try {
				tempuser.setApplyRealTime( sdf.parse(jsonObject.getString("ApplyRealTime")));
			} catch (ParseException e) {
				e.printStackTrace();
			}
    		tempuser.setWorkUnit(jsonObject.getString("WorkUnit"));
    		tempuser.setPOLICESTATION(jsonObject.getString("PoliceStation"));
    		tempuser.setPOLICESTATIONNAME(jsonObject.getString("PoliceStationName"));
    		tempuser.setSWITCH(jsonObject.getString("SWITCH"));

    		tempuser.setAppointAuditUser(jsonObject.getString("AppointAuditUser"));
    		tempuser.setAppointAuditUser2(jsonObject.getString("AppointAuditUser2"));
    		tempuser.setAuditState(jsonObject.getString("AuditState"));
    		tempuser.setAuditUser(jsonObject.getString("AuditUser"));
    		tempuser.setAuditContent(jsonObject.getString("AuditContent"));
    		tempuser.setAuditTime(jsonObject.getString("AuditTime"));
    		tempuser.setAPPOINTAUDITTIME(jsonObject.getString("APPOINTAUDITTIME"));
    		tempuser.setAPPOINTAUDITTIME2(jsonObject.getString("APPOINTAUDITTIME2"));
    		tempuser.setchuanhao("");
    		tempuser.setspnum("");
    		tempuser.setPOLICESTATIONOFFICE(jsonObject.getString("POLICESTATIONOFFICE"));
    		// The application object must be a BaseApplication; any other type throws
    		// ClassCastException.
    		BaseApplication appState = ((BaseApplication)context.getApplicationContext());
    		appState.setCurrentUser(tempuser);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
    
    /**
     * Json转User用户模型
     * @param sResult
     * @return
     */

    public MEMBER_BASIC SetBasicUser(String sResult) {
    	// Same mapping as SetUser, except that ApplyRealTime is read as "yyyy/MM/dd HH:mm:ss" and
    	// the object is returned. On a JSONException it returns the partial object and the current
    	// user is not replaced.
    	MEMBER_BASIC tempuser = new MEMBER_BASIC();
        try {
        	 SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    		JSONObject jsonObject = new JSONObject(sResult);
    		tempuser.setIGUID(Integer.parseInt(jsonObject.getString("IGUID")));
    		tempuser.setM_NAME(jsonObject.getString("M_NAME").toUpperCase());
    		tempuser.setPWD(jsonObject.getString("PWD").toUpperCase());
    		tempuser.setM_TYPE(jsonObject.getString("M_TYPE"));
    		tempuser.setUSERNAME(jsonObject.getString("USERNAME"));
    		tempuser.setID_CARD(jsonObject.getString("ID_CARD"));
    		tempuser.setLINK_NAME(jsonObject.getString("LINK_NAME"));
    		tempuser.setPHONE(jsonObject.getString("PHONE"));
    		tempuser.setMOBILE(jsonObject.getString("MOBILE"));
    		tempuser.setEMAIL(jsonObject.getString("EMAIL"));
    		tempuser.setADDRESS(jsonObject.getString("ADDRESS"));
    		tempuser.setPOSTCODE(jsonObject.getString("POSTCODE"));
    		tempuser.setREG_TIME(jsonObject.getString("REG_TIME"));
    		tempuser.setREG_IP_L(Long.parseLong(jsonObject.getString("REG_IP_L")));
    		tempuser.setLAST_LOGIN_TIME(jsonObject.getString("LAST_LOGIN_TIME"));
    		tempuser.setSTATE(jsonObject.getString("STATE"));
    		
    		tempuser.setIsReal(jsonObject.getString("IsReal"));
    		tempuser.setNickName(jsonObject.getString("NickName"));
    		try {
				tempuser.setApplyRealTime( sdf.parse(jsonObject.getString("ApplyRealTime")));
			} catch (ParseException e) {
				e.printStackTrace();
			}
    		tempuser.setWorkUnit(jsonObject.getString("WorkUnit"));
    		tempuser.setPOLICESTATION(jsonObject.getString("PoliceStation"));
    		tempuser.setPOLICESTATIONNAME(jsonObject.getString("PoliceStationName"));
    		tempuser.setSWITCH(jsonObject.getString("SWITCH"));

    		tempuser.setAppointAuditUser(jsonObject.getString("AppointAuditUser"));
    		tempuser.setAppointAuditUser2(jsonObject.getString("AppointAuditUser2"));
    		tempuser.setAuditState(jsonObject.getString("AuditState"));
    		tempuser.setAuditUser(jsonObject.getString("AuditUser"));
    		tempuser.setAuditContent(jsonObject.getString("AuditContent"));
    		tempuser.setAuditTime(jsonObject.getString("AuditTime"));
    		tempuser.setAPPOINTAUDITTIME(jsonObject.getString("APPOINTAUDITTIME"));
    		tempuser.setAPPOINTAUDITTIME2(jsonObject.getString("APPOINTAUDITTIME2"));
    		tempuser.setchuanhao("");
    		tempuser.setspnum("");
    		tempuser.setPOLICESTATIONOFFICE(jsonObject.getString("POLICESTATIONOFFICE"));
    		BaseApplication appState = ((BaseApplication)context.getApplicationContext());
    		appState.setCurrentUser(tempuser);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	return tempuser;
	}
    
    
    
    
    
    //获取信息详情
    private String GetInfoDetail(String infoid)
	{
		// Sends infoID to the GetInfoDetail operation and returns the raw response for
		// InitInfoJsonModel to parse.
		String sResult="";
		Map<String, Object> tempMap=new HashMap<String, Object>();
		tempMap.put("infoID", infoid);
		sResult = WebServiceUtils.GetWebService("GetInfoDetail", tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);
		return sResult;
	}
	
	
	
	//获取栏目名称
    private String GetModuleName(String moduleID)
	{
		
		// Stays "" when the response is not valid JSON, lacks the GetModuleName array, or that
		// array is empty.
		String sName="";
		Map<String, Object> tempMap=new HashMap<String, Object>();
		tempMap.put("moduleID", moduleID);
		String sResult = WebServiceUtils.GetWebService("GetModuleName", tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);
		
		
        try {
        	JSONObject jsonObjs = new JSONObject(sResult);
			JSONArray jsonArray =  jsonObjs.getJSONArray("GetModuleName");
		
        	
        	

            // Each element overwrites sName, so the last entry wins: for
            // [{"ModuleName":"A"},{"ModuleName":"B"}] the result is "B".
            for (int i = 0; i < jsonArray.length(); i++) {
                Map<String, String> map = new HashMap<String, String>();
                JSONObject jsonObj =  jsonArray.getJSONObject(i);
                sName=jsonObj.getString("ModuleName");
            }
           
        } catch (JSONException e) {
            e.printStackTrace();
        }

        
		return sName;
	}
	
}
