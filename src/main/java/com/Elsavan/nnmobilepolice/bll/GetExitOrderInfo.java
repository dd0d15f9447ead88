/*
 * Maps rows of the ExitOrderInfo table in a local SQLite database to ExitOrderInfos objects and
 * back, and also turns one object into a JSON string. The constructor opens one database handle.
 * Every query and write method shares that handle until Closed releases it, so Closed has to be
 * the last call. Writes go through GetContentValue, which turns a model into column values, and
 * every read goes through InitCurModel, which copies the cursor's current row into a new model.
 * The ID column is the key for single-row lookup, update and delete.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.ExitOrderInfos;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GetExitOrderInfo {
	Context context;
	
    SQLiteDatabase db=null; 
    
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;

	private Handler handler;

	public GetExitOrderInfo(Context _context)
	{
		this.context = _context;
		wsURL=GetString.GetWebserviceurl(context)+"/info.asmx";
		wsNAMESPACE=GetString.Getwebservicenamespace(context);
		wsUser=GetString.Getwebserviceuser(context);
		wspwd=GetString.Getwebservicepwd(context);
		
		DATABASE_NAME=GetString.GetDATABASE_NAME(context);
		TAG=GetString.GetTAG(context);
		VersionNumber=GetString.GetVersionNumber(context);
		
		// The handle taken from CreateDbPath.chkDBPosition is the one every method below reads and
		// writes through.
		db=CreateDbPath.chkDBPosition(context);
		
	}
	
	public void Closed()
	{
		db.close();
	}
	/// <summary>
	/// 增加一条数据
	/// </summary>
	public boolean Add(Object temp)
	{
		// Stays false when GetContentValue or insert throws, for example a ClassCastException from
		// an argument that is not an ExitOrderInfos, because the exception is swallowed; insert's
		// own failure result of -1 also gives false through the >=0 test.
		boolean ret=false;
		try{
			ContentValues cv= GetContentValue(temp);
			
			// "ID" is only the null-column hint used for an empty row; GetContentValue always puts
			// every column key, so the hint never takes effect here.
			ret =(db.insert("ExitOrderInfo","ID",cv)>=0)?true:false;
		}catch(Exception ex){}
		return ret;
	}
	/// <summary>
	/// 更新一条数据
	/// </summary>
	public boolean Update(Object temp,String keyValue)
	{
		// Unlike Add, a cast or database exception here reaches the caller. The values include ID,
		// so the row's key is rewritten to the model's ID.
		ContentValues cv= GetContentValue(temp);				
		
		String where = "ID=?";
		
		int returnValue = db.update("ExitOrderInfo",cv, where, new String[]{String.valueOf(keyValue)});
		
		// update returns the number of changed rows, so this is true even when no row matched
		// keyValue; only an exception means failure.
		return (returnValue >=0)?true:false;
	}
	/// <summary>
	/// 删除一条数据
	/// </summary>
	public boolean  Delete(String keyValue)
	{
		String sql="";
		sql = "ID=?";
		
		int returnValue = db.delete("ExitOrderInfo", sql, new String[]{String.valueOf(keyValue)});
		
		// True only when at least one row with this ID was removed; an ID that matches nothing
		// gives false.
		return (returnValue >0)?true:false;
	}

	//得到一个对象实体
	public ExitOrderInfos GetModel(String keyValue)
	{
		ExitOrderInfos model=null;
		
		Cursor cur = db.rawQuery("select * from ExitOrderInfo"
				+ " where ID=? ", new String[]{String.valueOf(keyValue)});
		
		// Only the first matching row is mapped; with no match the method returns null.
		if(cur.moveToFirst()){
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/*
	 *  得到全部数据列表
	 */
	public List<ExitOrderInfos> GetList()
	{
		List<ExitOrderInfos> iList = new ArrayList<ExitOrderInfos>();
		
		Cursor cur = db.rawQuery("select * from ExitOrderInfo "
				+ " ", null);
		
		// On an empty result isAfterLast is already true after moveToFirst, so the loop adds
		// nothing and an empty list is returned.
		cur.moveToFirst();
		
	    while (!cur.isAfterLast()) {
	    	iList.add(InitCurModel(cur));
        	cur.moveToNext();
        }
	    cur.close();
	    
	    return iList;
	}
	
	public List<ExitOrderInfos> GetList(ExitOrderInfos query)
	{
		List<ExitOrderInfos> iList = new ArrayList<ExitOrderInfos>();
		
		// tempIndex counts the clauses added so far, so that a later clause would be joined with "
		// and "; with only the CardID filter it ends at 0 or 1.
		int tempIndex=0;
		String sqlWhere = "";
		List<String> args = new ArrayList<String>();
		// A CardID that StringUtils.isEmpty reports as non-empty becomes a bound parameter. For
		// example, "A1" gives "select * from ExitOrderInfo  where CardID=?" with args ["A1"],
		// while an empty one selects every row with no args.
		if(!StringUtils.isEmpty(query.getCardID())){ 
		if(tempIndex>0) { 
		sqlWhere+=" and "; } 
		sqlWhere +="CardID=?"; args.add(query.getCardID()); tempIndex++; }

		Cursor cur = db.rawQuery("select * from ExitOrderInfo "
				+ (tempIndex>0?" where ":"") + sqlWhere, args.toArray(new String[0]));
		
		cur.moveToFirst();
		
	    while (!cur.isAfterLast()) {
	    	iList.add(InitCurModel(cur));
        	cur.moveToNext();
        }
	    cur.close();
	    
		return iList;
	}
	
	/*
	 *  分页代码的分页获取
	 */
	public List<ExitOrderInfos> GetList(ExitOrderInfos query,int nCurrentPage, int nPageSize){
		
		List<ExitOrderInfos> iList = new ArrayList<ExitOrderInfos>();
		// SQLite reads LIMIT a,b as skip a rows and return at most b, so nCurrentPage is a row
		// offset rather than a page number: 20 and 10 return rows 21 to 30.
		String sql="SELECT *  FROM ExitOrderInfo" +
				" LIMIT "+nCurrentPage+ "," +nPageSize;
		Cursor cur = db.rawQuery(sql, null);

        cur.moveToFirst(); 
        while (!cur.isAfterLast()) {
        	iList.add(InitCurModel(cur));
        	cur.moveToNext();
        }
        cur.close();
		return iList;
	}
	
	/**
	 * Reads the cursor's current row without moving the cursor, so the caller must position it
	 * first. Every column is read as a string, and each named column must be present in the
	 * result.
	 */
	public ExitOrderInfos InitCurModel(Cursor cur)
	{
		ExitOrderInfos mExitOrderInfo =new ExitOrderInfos();
		mExitOrderInfo.setID(cur.getString(cur.getColumnIndex("ID")));
		mExitOrderInfo.setWindowsID(cur.getString(cur.getColumnIndex("WindowsID")));
		mExitOrderInfo.setUserName(cur.getString(cur.getColumnIndex("UserName")));
		mExitOrderInfo.setCardID(cur.getString(cur.getColumnIndex("CardID")));
		mExitOrderInfo.setTelePhone(cur.getString(cur.getColumnIndex("TelePhone")));
		mExitOrderInfo.setOrderDate(cur.getString(cur.getColumnIndex("OrderDate")));
		mExitOrderInfo.setSubmitTime(cur.getString(cur.getColumnIndex("SubmitTime")));
		mExitOrderInfo.setNumber(cur.getString(cur.getColumnIndex("Number")));
		mExitOrderInfo.setFeedBack(cur.getString(cur.getColumnIndex("FeedBack")));
		mExitOrderInfo.setFeedBackTime(cur.getString(cur.getColumnIndex("FeedBackTime")));
		mExitOrderInfo.setFeedBackUser(cur.getString(cur.getColumnIndex("FeedBackUser")));
		mExitOrderInfo.setState(cur.getString(cur.getColumnIndex("State")));
		mExitOrderInfo.setSwitch(cur.getString(cur.getColumnIndex("Switch")));
		mExitOrderInfo.setOrderID(cur.getString(cur.getColumnIndex("OrderID")));
		mExitOrderInfo.setDeptCode(cur.getString(cur.getColumnIndex("DeptCode")));
		mExitOrderInfo.setItemCode(cur.getString(cur.getColumnIndex("ItemCode")));
		mExitOrderInfo.setAge(cur.getString(cur.getColumnIndex("Age")));
		mExitOrderInfo.setIswork(cur.getString(cur.getColumnIndex("ISwork")));
		mExitOrderInfo.setIswhere(cur.getString(cur.getColumnIndex("ISwhere")));
		mExitOrderInfo.setYycard(cur.getString(cur.getColumnIndex("Yycard")));
		return mExitOrderInfo;
	}

	
	/**
	 * Casts the argument to ExitOrderInfos, so any other type throws ClassCastException. All 20
	 * columns are put, including those whose getter returns null, so a null field is written as
	 * SQL NULL.
	 */
	public static ContentValues GetContentValue(Object temp){
		
		ContentValues cv = new ContentValues(); 
		
		 ExitOrderInfos model=(ExitOrderInfos) temp;
		
		 cv.put("ID", model.getID());
		 cv.put("WindowsID", model.getWindowsID());
		 cv.put("UserName", model.getUserName());
		 cv.put("CardID", model.getCardID());
		 cv.put("TelePhone", model.getTelePhone());
		 cv.put("OrderDate", model.getOrderDate());
		 cv.put("SubmitTime", model.getSubmitTime());
		 cv.put("Number", model.getNumber());
		 cv.put("FeedBack", model.getFeedBack());
		 cv.put("FeedBackTime", model.getFeedBackTime());
		 cv.put("FeedBackUser", model.getFeedBackUser());
		 cv.put("State", model.getState());
		 cv.put("Switch", model.getSwitch());
		 cv.put("OrderID", model.getOrderID());
		 cv.put("DeptCode", model.getDeptCode());
		 cv.put("ItemCode", model.getItemCode());
		 cv.put("Age", model.getAge());
		 cv.put("ISwork", model.getIswork());
		 cv.put("ISwhere", model.getIswhere());
		 cv.put("Yycard", model.getYycard());
		 
		 return cv;
	}

	
	/**
	 * 将实体对象转换为json格式
	 * 
	 * @param ServiceData
	 *            对象
	 * @return json字符串
	 */
	public static String ModleToJason(ExitOrderInfos ServiceData) {
		// Builds the JSON text by hand in column order. Only UserName passes through escapeJson;
		// the other values are quoted as they are, and a null value becomes the quoted text null.
		StringBuffer str =new StringBuffer();
		str.append("{");
		str.append("\"ID\":");
		str.append("\""+ServiceData.getID()+"\",");
		str.append("\"WindowsID\":");
		str.append("\""+ServiceData.getWindowsID()+"\",");
		str.append("\"UserName\":");
		str.append("\""+escapeJson(ServiceData.getUserName())+"\",");
		str.append("\"CardID\":");
		str.append("\""+ServiceData.getCardID()+"\",");
		str.append("\"TelePhone\":");
		str.append("\""+ServiceData.getTelePhone()+"\",");
		str.append("\"OrderDate\":");
		long millionSeconds = 0;
		// The pattern reads only a leading year-month-day. parse(String) ignores any text after
		// it, and the date is taken in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			 // Only ParseException is caught here, so an unparseable date leaves millionSeconds at
			 // 0, but a null OrderDate throws out of the method.
			 millionSeconds = sdf.parse(ServiceData.getOrderDate()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Emits the date as \/Date(milliseconds+0800)\/ with the +0800 offset fixed in the text; a
		// failed parse gives \/Date(0+0800)\/.
		str.append("\"\\/Date("+millionSeconds+"+0800)\\/\",");

		str.append("\"SubmitTime\":");
		 // Reset so that a failed SubmitTime parse yields 0 rather than the OrderDate value.
		 millionSeconds = 0;
		try {
			 millionSeconds = sdf.parse(ServiceData.getSubmitTime()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		str.append("\"\\/Date("+millionSeconds+"+0800)\\/\",");

		str.append("\"Number\":");
		str.append("\""+ServiceData.getNumber()+"\",");
		str.append("\"FeedBack\":");
		str.append("\""+ServiceData.getFeedBack()+"\",");
		str.append("\"FeedBackTime\":");
		 millionSeconds = 0;
		try {
			 // This catch takes any Exception, so a null or malformed FeedBackTime gives 0 instead
			 // of throwing.
			 millionSeconds = sdf.parse(ServiceData.getFeedBackTime()).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		str.append("\"\\/Date("+millionSeconds+"+0800)\\/\",");
		str.append("\"FeedBackUser\":");
		str.append("\""+ServiceData.getFeedBackUser()+"\",");
		str.append("\"State\":");
		str.append("\""+ServiceData.getState()+"\",");
		str.append("\"Switch\":");
		str.append("\""+ServiceData.getSwitch()+"\",");
		str.append("\"OrderID\":");
		str.append("\""+ServiceData.getOrderID()+"\",");
		str.append("\"DeptCode\":");
		str.append("\""+ServiceData.getDeptCode()+"\",");
		str.append("\"ItemCode\":");
		str.append("\""+ServiceData.getItemCode()+"\",");
		str.append("\"Age\":");
		str.append("\""+ServiceData.getAge()+"\",");
		str.append("\"ISwork\":");
		str.append("\""+ServiceData.getIswork()+"\",");
		str.append("\"ISwhere\":");
		str.append("\""+ServiceData.getIswhere()+"\",");
		str.append("\"Yycard\":");
		// The last pair has no trailing comma, so the object closes without a dangling separator.
		str.append("\""+ServiceData.getYycard()+"\"");
		
		str.append("}");
		return str.toString();
	}

	/** Escapes quotes and backslashes for a quoted JSON value; null becomes the text null. */
	static String escapeJson(String s) {
		// Backslashes are doubled before quotes are escaped; in the other order, the backslash
		// added before each quote would itself be doubled. For example, a"b\ becomes a\"b\\.
		return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
}
