/*
 * Maps rows of the local NetXSJB SQLite table to NetXSJB models and back, and converts models to
 * and from JSON. The constructor reads web service and app settings through GetString into fields
 * and opens the database through CreateDbPath into db. Every table method shares that db until
 * Closed is called. Writes build their column values with GetContentValue, and reads turn each
 * cursor row into a model with InitCurModel, so the two must name the same columns. ModleToJason
 * and InitJsonModel are static and use no database: the first builds outgoing JSON text by hand,
 * and the second fills a model from a parsed JSONObject.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.NetXSJB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NetXSJB 本地表的读写及 JSON 转换
 */
public class GetNetXSJB {
    Context context;
    
    /**
     * Web service address, built in the constructor as the configured base URL with /info.asmx
     * appended.
     */
    private String wsURL;
    
    //命名空间 
    private String wsNAMESPACE; 
       
    //wsDL中的用户名和密码 
    private String wsUser;
    private String wspwd; 

    private String DATABASE_NAME;
    
	private String TAG;
	
	private String VersionNumber;
	
	private Handler handler; 

    /**
     * Opened by the constructor and shared by all table methods; once Closed runs, none of them
     * may be called on this instance.
     */
    SQLiteDatabase db;
    
    public GetNetXSJB(Context _context){
    	context = _context;
    	 
    	//webservice地址和名字空间
        wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
        wsNAMESPACE = GetString.Getwebservicenamespace(context); 
        
        wsUser = GetString.Getwebserviceuser(context);
        wspwd = GetString.Getwebservicepwd(context);
        
        DATABASE_NAME=GetString.GetDATABASE_NAME(context);
        TAG=GetString.GetTAG(context);
        VersionNumber=GetString.GetVersionNumber(context);
        
        db=CreateDbPath.chkDBPosition(context);
    }
    
	//关闭数据库
	public void Closed(){
        db.close();
    }
	

    /**
     * Inserts one row built from temp, which must be a NetXSJB. SQLiteDatabase.insert returns the
     * new row id or -1, so z is true only for a non-negative id; any exception, including a failed
     * cast, is swallowed and gives false.
     */
    public boolean Add(Object temp){
    	boolean z = false;
    	try{
    		ContentValues cv = GetContentValue(temp);
    		// IGUID is the null-column hack, which SQLite uses only if cv were empty.
    		if(db.insert("NetXSJB", "IGUID", cv)>=0){
    			z = true;
    		}
    	}
    	catch(Exception ex){

		}
		return z;
    }

	/**
	 * Overwrites every column of the rows whose IGUID equals keyValue, IGUID included, so a model
	 * holding a different IGUID changes the key. Returns true when at least one row changed;
	 * unlike Add, exceptions reach the caller.
	 */
	public boolean Update(Object temp,String keyValue){
		ContentValues cv = GetContentValue(temp);
		//更新条件
		int returnValue = db.update("NetXSJB", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue >0;
	}

	/**
	 * Deletes the rows matching keyValue and returns false when none matched.
	 */
	public boolean Delete(String keyValue){
		boolean z = false;
		int returnValue = db.delete("NetXSJB","IGUID=?", new String[]{String.valueOf(keyValue)});
		if(returnValue>0){
			z = true;
		}
		return z;
	}

	/**
	 * Returns the first row whose IGUID equals keyValue, or null when none does; the cursor is
	 * closed in both cases.
	 */
	public NetXSJB GetModel(String keyValue){
		NetXSJB model = null;
		Cursor cur = db.rawQuery("select * from NetXSJB where IGUID=? ",new String[]{String.valueOf(keyValue)});
		if(cur.moveToFirst()){
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	/**
	 * Same lookup by JjCodeReport; if several rows share the code, only the one SQLite returns
	 * first is used.
	 */
	public NetXSJB GetModelByCode(String keyValue){
		NetXSJB model = null;
		Cursor cur = db.rawQuery("select * from NetXSJB where JjCodeReport=? ",new String[]{String.valueOf(keyValue)});
		if(cur.moveToFirst()){
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}

	/**
	 * On an empty table moveToFirst fails and isAfterLast is already true, so the loop never runs
	 * and an empty list is returned.
	 */
	public List<NetXSJB> GetList(){
		List<NetXSJB> iList = new ArrayList<NetXSJB>();
		Cursor cur = db.rawQuery("select * from NetXSJB ",null);
		cur.moveToFirst();
		while(cur.isAfterLast()==false){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	//获取相关记录的List
	public List<NetXSJB> GetListByCardID(String CardID){
		List<NetXSJB> iList = new ArrayList<NetXSJB>();
		// Sorted newest first by SentTime descending; the list is empty when CardID matches
		// nothing.
		Cursor cur = db.rawQuery("select * from NetXSJB where CardID=? order by SentTime desc",new String[]{String.valueOf(CardID)});
		cur.moveToFirst();
		while(cur.isAfterLast()==false){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	public List<NetXSJB> GetList(NetXSJB query,int nCurrentPage,int nPageSize){
		List<NetXSJB> iList = new ArrayList<NetXSJB>();
		String sql = "";
		// SQLite reads LIMIT a,b as skip a rows then take b, so nCurrentPage is a row offset, not
		// a page number: 20 and 10 give rows 21 to 30 in table order.
		sql = "SELECT *  FROM NetXSJB LIMIT "+nCurrentPage+","+nPageSize;
		
		Cursor cur = db.rawQuery(sql,null);
		cur.moveToFirst();
		while(cur.isAfterLast()==false){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	/**
	 * Builds a model from the cursor's current row without moving the cursor. Columns are found by
	 * name, so the cursor must include every column listed here, as the select * queries in this
	 * class do; FilePath is read as a blob and LIP as a long.
	 */
	public NetXSJB InitCurModel(Cursor cur){
		NetXSJB mNetXSJB = new NetXSJB();
		mNetXSJB.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mNetXSJB.setCName(cur.getString(cur.getColumnIndex("CName")));
    	mNetXSJB.setSex(cur.getString(cur.getColumnIndex("Sex")));
    	mNetXSJB.setGjadreess(cur.getString(cur.getColumnIndex("Gjadreess")));
    	mNetXSJB.setJjCodeReport(cur.getString(cur.getColumnIndex("JjCodeReport")));
    	mNetXSJB.setJjunit(cur.getString(cur.getColumnIndex("Jjunit")));
    	mNetXSJB.setGxunit(cur.getString(cur.getColumnIndex("Gxunit")));
    	mNetXSJB.setBjtype(cur.getString(cur.getColumnIndex("Bjtype")));
    	mNetXSJB.setBjLB(cur.getString(cur.getColumnIndex("BjLB")));
    	mNetXSJB.setBjxL(cur.getString(cur.getColumnIndex("BjxL")));
    	mNetXSJB.setMemberID(cur.getInt(cur.getColumnIndex("MemberID")));
    	mNetXSJB.setCardID(cur.getString(cur.getColumnIndex("CardID")));
    	mNetXSJB.setCompany(cur.getString(cur.getColumnIndex("Company")));
    	mNetXSJB.setAddress(cur.getString(cur.getColumnIndex("Address")));
    	mNetXSJB.setInputTime(cur.getString(cur.getColumnIndex("InputTime")));
    	mNetXSJB.setLIP(cur.getLong(cur.getColumnIndex("LIP")));
    	mNetXSJB.setSIP(cur.getString(cur.getColumnIndex("SIP")));
    	mNetXSJB.setType(cur.getString(cur.getColumnIndex("Type")));
    	mNetXSJB.setSentAddress(cur.getString(cur.getColumnIndex("SentAddress")));
    	mNetXSJB.setSentTime(cur.getString(cur.getColumnIndex("SentTime")));
    	mNetXSJB.setMemo(cur.getString(cur.getColumnIndex("Memo")));
    	mNetXSJB.setFilePath(cur.getBlob(cur.getColumnIndex("FilePath")));
    	mNetXSJB.setIsReply(cur.getInt(cur.getColumnIndex("IsReply")));
    	mNetXSJB.setReplyContent(cur.getString(cur.getColumnIndex("ReplyContent")));
    	mNetXSJB.setReplyTime(cur.getString(cur.getColumnIndex("ReplyTime")));
    	mNetXSJB.setReplyStatus(cur.getInt(cur.getColumnIndex("ReplyStatus")));
    	mNetXSJB.setStatus(cur.getInt(cur.getColumnIndex("Status")));
    	mNetXSJB.setMobile(cur.getString(cur.getColumnIndex("Mobile")));
    	mNetXSJB.setTelPhone(cur.getString(cur.getColumnIndex("TelPhone")));
    	mNetXSJB.setAuditor(cur.getString(cur.getColumnIndex("Auditor")));
    	mNetXSJB.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
    	mNetXSJB.setToJJPT(cur.getString(cur.getColumnIndex("ToJJPT")));
    	mNetXSJB.setAuditorMore(cur.getString(cur.getColumnIndex("AuditorMore")));
    	mNetXSJB.setSwitch(cur.getString(cur.getColumnIndex("Switch")));
    	mNetXSJB.setReturnValue(cur.getString(cur.getColumnIndex("ReturnValue")));
    	mNetXSJB.setIsDiscuss(cur.getString(cur.getColumnIndex("IsDiscuss")));
    	mNetXSJB.setshotUrl(cur.getString(cur.getColumnIndex("shotUrl")));
    	mNetXSJB.setEndTime(cur.getString(cur.getColumnIndex("EndTime"))); 
		
		return mNetXSJB;
	}

	/**
	 * Casts temp to NetXSJB, so any other type throws ClassCastException. The column names must
	 * match those read in InitCurModel for a written row to read back with the same values.
	 */
	public static ContentValues GetContentValue(Object temp){
    	ContentValues cv = new ContentValues();
    	NetXSJB model = (NetXSJB)temp;
    	cv.put("IGUID", model.getIGUID());
    	cv.put("CName", model.getCName());
    	cv.put("Sex", model.getSex());
    	cv.put("Gjadreess", model.getGjadreess());
    	cv.put("JjCodeReport", model.getJjCodeReport());
    	cv.put("Jjunit", model.getJjunit());
    	cv.put("Gxunit", model.getGxunit());
    	cv.put("Bjtype", model.getBjtype());
    	cv.put("BjLB", model.getBjLB());
    	cv.put("BjxL", model.getBjxL());
    	cv.put("MemberID", model.getMemberID());
    	cv.put("CardID", model.getCardID());
    	cv.put("Company", model.getCompany());
    	cv.put("Address", model.getAddress());
    	cv.put("InputTime", model.getInputTime());
    	cv.put("LIP", model.getLIP());
    	cv.put("SIP", model.getSIP());
    	cv.put("Type", model.getType());
    	cv.put("SentAddress", model.getSentAddress());
    	cv.put("SentTime", model.getSentTime());
    	cv.put("Memo", model.getMemo());
    	cv.put("FilePath", model.getFilePath());
    	cv.put("IsReply", model.getIsReply());
    	cv.put("ReplyContent", model.getReplyContent());
    	cv.put("ReplyTime", model.getReplyTime());
    	cv.put("ReplyStatus", model.getReplyStatus());
    	cv.put("Status", model.getStatus());
    	cv.put("Mobile", model.getMobile());
    	cv.put("TelPhone", model.getTelPhone());
    	cv.put("Auditor", model.getAuditor());
    	cv.put("DeptID", model.getDeptID());
    	cv.put("ToJJPT", model.getToJJPT());
    	cv.put("AuditorMore", model.getAuditorMore());
    	cv.put("Switch", model.getSwitch());
    	cv.put("ReturnValue", model.getReturnValue());
    	cv.put("IsDiscuss", model.getIsDiscuss());
    	cv.put("shotUrl", model.getshotUrl());
    	cv.put("EndTime", model.getEndTime()); 
    	
		return cv;
	}
	
	/**
	 * This JSON is built by hand. Text field values are escaped for JSON, and newlines in
	 * Memo and Gjadreess first become <br/>. A null string field is written as the text null, and
	 * numbers are sent quoted.
	 */
	public static String ModleToJason(NetXSJB ServiceData){
		StringBuffer str = new StringBuffer();		 
		str.append("{");
		 
		str.append("\"IGUID\":");
		str.append("\""+ServiceData.getIGUID()+"\"" + ",");
		str.append("\"CName\":");
		str.append("\""+esc(ServiceData.getCName())+"\"" + ",");
		str.append("\"MemberID\":");
		str.append("\""+ServiceData.getMemberID()+"\"" + ",");
		str.append("\"CardID\":");
		str.append("\""+esc(ServiceData.getCardID())+"\"" + ",");
		str.append("\"Company\":");
		// Company, Type, FilePath, ReplyContent and several later keys are always sent as empty
		// strings, whatever the model holds.
		str.append("\"\"" + ",");
		str.append("\"Address\":");
		str.append("\""+esc(ServiceData.getAddress())+"\"" + ",");
		str.append("\"LIP\":");
		str.append("\""+ServiceData.getLIP()+"\"" + ",");
		str.append("\"SIP\":");
		str.append("\""+esc(ServiceData.getSIP())+"\"" + ",");
		str.append("\"Type\":");
		str.append("\"\"" + ",");
		str.append("\"SentAddress\":");
		str.append("\""+esc(ServiceData.getSentAddress())+"\"" + ",");
		str.append("\"SentTime\":");
		//日期格式化，只留用年月日
		SimpleDateFormat sdf  =  new SimpleDateFormat("yyyy-MM-dd" );
		//毫秒
		long millionSeconds=0;
		try {
			// parse reads from the start and ignores trailing text, so a date followed by a time
			// keeps only the day, as local midnight in milliseconds. If parsing fails
			// millionSeconds stays 0. SentTime must not be null, since only ParseException is
			// caught.
			millionSeconds = sdf.parse(ServiceData.getSentTime()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Written as \/Date(ms+0800)\/; the +0800 is fixed text, while ms comes from the device's
		// default time zone.
		str.append("\"\\/Date("+millionSeconds+"+0800)\\/\"" + ",");
		str.append("\"Sex\":");
		str.append("\""+esc(ServiceData.getSex())+"\"" + ",");
		str.append("\"Memo\":");
		// Memo must be non-null because replace is called on it; newlines become <br/> before
		// escaping, so the receiver gets that tag text rather than an escaped newline.
		str.append("\""+esc(ServiceData.getMemo().replace("\n", "<br/>"))+"\"" + ",");
		str.append("\"FilePath\":");
		str.append("\"\"" + ",");
		str.append("\"IsReply\":");
		str.append("\""+ServiceData.getIsReply()+"\"" + ",");
		str.append("\"ReplyContent\":");
		str.append("\"\"" + ","); 
		str.append("\"ReplyStatus\":");
		str.append("\""+ServiceData.getReplyStatus()+"\"" + ",");
		str.append("\"Status\":");
		str.append("\""+ServiceData.getStatus()+"\"" + ",");
		str.append("\"Mobile\":");
		str.append("\""+esc(ServiceData.getMobile())+"\"" + ",");
		str.append("\"TelPhone\":");
		str.append("\""+esc(ServiceData.getTelPhone())+"\"" + ",");
		str.append("\"Author\":");
		str.append("\"\"" + ",");
		str.append("\"Gjadreess\":");
		// Same conversion for Gjadreess, which likewise must be non-null.
		str.append("\""+esc(ServiceData.getGjadreess().replace("\n", "<br/>"))+"\"" + ",");
		str.append("\"DeptID\":");
		str.append("\"\"" + ",");
		str.append("\"ToJJPT\":");
		str.append("\"\"" + ",");
		str.append("\"AuditorMore\":");
		str.append("\"\"" + ",");
		str.append("\"Swith\":");
		str.append("\"\"" + ",");
		str.append("\"RetumValue\":");
		str.append("\"\"" + ",");
		str.append("\"IsDiscuss\":");
		str.append("\"\"" + ",");
		str.append("\"shotUrl\":");
		str.append("\"\""+ ",");
		str.append("\"JjCodeReport\":");
		str.append("\""+esc(ServiceData.getJjCodeReport())+"\"" + ",");
		str.append("\"Jjunit\":");
		str.append("\""+esc(ServiceData.getJjunit())+"\"" + ",");
		str.append("\"Gxunit\":");
		str.append("\""+esc(ServiceData.getGxunit())+"\"" + ",");
		str.append("\"Bjtype\":");
		str.append("\""+esc(ServiceData.getBjtype())+"\"" + ",");
		str.append("\"BjLB\":");
		str.append("\"\"" + ",");
		str.append("\"InputTime\":");
		// InputTime, ReplyTime and EndTime always carry this one fixed timestamp, not the model's
		// values.
		str.append("\"\\/Date(1294499956278+0800)\\/\"" + ",");
		str.append("\"ReplyTime\":");
		str.append("\"\\/Date(1294499956278+0800)\\/\"" + ",");
		str.append("\"EndTime\":");
		str.append("\"\\/Date(1294499956278+0800)\\/\"" + ",");
		str.append("\"BjxL\":");
		// This pair has no trailing comma, so it must remain the final entry before the closing
		// brace.
		str.append("\"\"");	
		
		str.append("}");
		
		return str.toString();
	}

	// JSON-escapes a text value without the surrounding quotes; null becomes the text null.
	private static String esc(String s){
		// quote returns the value wrapped in double quotes with escapes added, and substring drops
		// those two quotes; for example a"b is quoted as "a\"b" and returned as a\"b.
		String q = JSONObject.quote(String.valueOf(s));
		return q.substring(1, q.length() - 1);
	}
	
	/**
	 * The result is never null. A text field that is missing or null becomes "". If a number field
	 * is missing or has the wrong type, the JSONException stops filling at that point. Earlier
	 * fields keep their values, later ones keep the model's defaults, and the partial model is
	 * returned anyway.
	 */
	public static NetXSJB InitJsonModel(JSONObject json){
		NetXSJB mNetXSJB = new NetXSJB();
		try {
			// getInt throws on a missing key, so JSON without IGUID yields a model holding only
			// defaults.
			mNetXSJB.setIGUID(json.getInt("IGUID"));
			// isNull is true both for a missing key and for JSON null, so either one gives an
			// empty string.
			mNetXSJB.setCName(json.isNull("CName") ? "" : json.getString("CName"));
		    // A missing MemberID stops filling here: CName is kept, while CardID and every later
		    // field stay at the model's defaults.
		    mNetXSJB.setMemberID(json.getInt("MemberID"));
		    mNetXSJB.setCardID(json.isNull("CardID") ? "" : json.getString("CardID"));
		    mNetXSJB.setCompany(json.isNull("Company") ? "" : json.getString("Company"));
		    mNetXSJB.setAddress(json.isNull("Address") ? "" : json.getString("Address"));
		    mNetXSJB.setInputTime(json.isNull("InputTime") ? "" : json.getString("InputTime"));
		    mNetXSJB.setLIP(json.getLong("LIP"));
		    mNetXSJB.setSIP(json.isNull("SIP") ? "" : json.getString("SIP"));
		    mNetXSJB.setType(json.isNull("Type") ? "" : json.getString("Type"));
		    mNetXSJB.setSentAddress(json.isNull("SentAddress") ? "" : json.getString("SentAddress"));
		    mNetXSJB.setSentTime(json.isNull("SentTime") ? "" : json.getString("SentTime"));
		    mNetXSJB.setSex(json.isNull("Sex") ? "" : json.getString("Sex"));
		    mNetXSJB.setMemo(json.isNull("Memo") ? "" : json.getString("Memo"));
		    mNetXSJB.setIsReply(json.getInt("IsReply"));
		    mNetXSJB.setReplyContent(json.isNull("ReplyContent") ? "" : json.getString("ReplyContent"));
		    mNetXSJB.setReplyTime(json.isNull("ReplyTime") ? "" : json.getString("ReplyTime"));
		    mNetXSJB.setReplyStatus(json.getInt("ReplyStatus"));
		    mNetXSJB.setStatus(json.getInt("Status"));
		    mNetXSJB.setMobile(json.isNull("Mobile") ? "" : json.getString("Mobile"));
		    mNetXSJB.setTelPhone(json.isNull("TelPhone") ? "" : json.getString("TelPhone"));
		    mNetXSJB.setAuditor(json.isNull("Auditor") ? "" : json.getString("Auditor"));
		    mNetXSJB.setGjadreess(json.isNull("Gjadreess") ? "" : json.getString("Gjadreess"));
		    
		    mNetXSJB.setDeptID(json.isNull("DeptID") ? "" : json.getString("DeptID"));
		    mNetXSJB.setToJJPT(json.isNull("ToJJPT") ? "" : json.getString("ToJJPT"));
		    // AuditorMore is set to empty without reading the JSON; Switch and ReturnValue are
		    // never set here and keep the model's defaults.
		    mNetXSJB.setAuditorMore("");
		    mNetXSJB.setIsDiscuss(json.isNull("IsDiscuss") ? "" : json.getString("IsDiscuss"));
		    mNetXSJB.setshotUrl(json.isNull("shotUrl") ? "" : json.getString("shotUrl"));
		    
		    mNetXSJB.setJjCodeReport(json.isNull("JjCodeReport") ? "" : json.getString("JjCodeReport"));
		    mNetXSJB.setJjunit(json.isNull("Jjunit") ? "" : json.getString("Jjunit"));
		    mNetXSJB.setGxunit(json.isNull("Gxunit") ? "" : json.getString("Gxunit"));
		    mNetXSJB.setBjtype(json.isNull("Bjtype") ? "" : json.getString("Bjtype"));
		    mNetXSJB.setBjLB(json.isNull("BjLB") ? "" : json.getString("BjLB"));
		    mNetXSJB.setBjxL(json.isNull("BjxL") ? "" : json.getString("BjxL"));
		    mNetXSJB.setEndTime(json.isNull("EndTime") ? "" : json.getString("EndTime"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	    
	    
		return mNetXSJB;
	}
}
