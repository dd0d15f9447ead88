/*
 * Reads and writes configuration rows in the ReportPoliceConfig table of the local SQLite
 * database, keyed by IGUID and also looked up by UserCode or SeriesNo. The constructor opens db
 * once, and the lookup, list and write methods share it until Closed. GetContentValue stores the
 * two flags SendPosition and StartConfig as 1 or 0. InitCurModel reads them back through getChk,
 * so these methods form a round trip that must change together. Each query closes its cursor
 * before it returns.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.ReportPoliceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单信息读取模块
 */
public class GetReportPoliceConfig {
	Context context;
	/**
	 * Opened once in the constructor and used by every query and write method until Closed.
	 */
	SQLiteDatabase db;
	private String wsURL = "";
	private String wsNAMESPACE = "";
	private String wsUser = "";
	private String wspwd = "";
	private String DATABASE_NAME = "";
	private String TAG = "";
	private String VersionNumber = "";
	private Handler handler;

	/**
	 * Reads settings through GetString and opens the database at construction; each instance holds
	 * its own handle, to be released with Closed.
	 */
	public GetReportPoliceConfig(Context _context) {
		context = _context;
		wsURL = GetString.GetWebserviceurl(context) + "/info.asmx";
		wsNAMESPACE = GetString.Getwebservicenamespace(context);
		wsUser = GetString.Getwebserviceuser(context);
		wspwd = GetString.Getwebservicepwd(context);
		DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		TAG = GetString.GetTAG(context);
		VersionNumber = GetString.GetVersionNumber(context);
		db = CreateDbPath.chkDBPosition(context);
	}
	
	/**
	 * 数据库关闭
	 */
	public void Closed(){
		// Any later query or write on this instance fails with IllegalStateException.
		db.close();
	}

	
	/**
	 * 添加一条数据，失败时返回false
	 */
	public boolean Add(Object temp) {
		boolean flag = false;
		// Any exception, including a ClassCastException for a temp that is not a
		// ReportPoliceConfig, ends as a false result.
		try {
			ContentValues cv = GetContentValue(temp);
			// insert returns -1 on error and the row ID otherwise; the IGUID hack column is used
			// only for an empty cv, which never occurs here.
			if (db.insert("ReportPoliceConfig", "IGUID", cv) >= 0) {
				flag = true;
			}
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * 修改
	 * @param temp
	 * @param keyValue
	 * @return
	 */
	public boolean Update(Object temp, String keyValue) {
		// Every column, IGUID included, is written, so the row found by keyValue takes the model's
		// IGUID, whatever that is.
		ContentValues cv = GetContentValue(temp);
		int returnValue = db.update("ReportPoliceConfig", cv,
				"IGUID=?", new String[] { String.valueOf(keyValue) });
		return returnValue >= 0 ? true : false;
	}

	/**
	 * 删除
	 * 
	 * @param keyValue
	 * @return
	 */
	public boolean Delete(String keyValue) {
		// True only when at least one row with this IGUID was removed.
		return (db.delete("ReportPoliceConfig", "IGUID=?",
				new String[] { String.valueOf(keyValue) }) > 0) ? true : false;
	}

	/**
	 * 获取一条数据
	 * 
	 * @return 找不到时为null
	 */
	public ReportPoliceConfig GetModel(String keyValue) {
		ReportPoliceConfig model = null;
		Cursor cur = db.rawQuery("select * from ReportPoliceConfig where IGUID=? ",
				new String[] { String.valueOf(keyValue) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/**
	 * 获取一条数据UserCode
	 * 
	 * @return 找不到时为null
	 */
	public ReportPoliceConfig GetModelByUserCode(String userCode) {
		// userCode is bound as a string argument; if several rows share it, only the first
		// returned row is mapped, and no match gives null.
		ReportPoliceConfig model = null;
		Cursor cur = db.rawQuery("select * from ReportPoliceConfig where UserCode=? ",
				new String[] { String.valueOf(userCode) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/**
	 * 获取一条数据SeriesNo
	 * 
	 * @return 找不到时为null
	 */
	public ReportPoliceConfig GetModelBySeriesNo(String seriesNo) {
		ReportPoliceConfig model = null;
		// Same pattern as the UserCode lookup, matching on SeriesNo, with the first row winning.
		Cursor cur = db.rawQuery("select * from ReportPoliceConfig where SeriesNo=? ",
				new String[] { String.valueOf(seriesNo) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	

	/**
	 * 获取表数据实体对象
	 * @return [实体对象]
	 */
	public List<ReportPoliceConfig> GetList() {
		List<ReportPoliceConfig> iList = new ArrayList<ReportPoliceConfig>();
		Cursor cur = db.rawQuery("select * from ReportPoliceConfig ", null);
		// An empty table leaves the cursor after the last row at once, giving an empty list.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {	
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	
	/**
	 * 获取表数据实体对象
	 * @return [实体对象]
	 */
	public List<ReportPoliceConfig> GetList(ReportPoliceConfig query,
			int nCurrentPage, int nPageSize) {
		List<ReportPoliceConfig> iList = new ArrayList<ReportPoliceConfig>();
		// LIMIT a,b skips a rows and returns up to b, so nCurrentPage is a row offset: 0 and 10
		// give the first ten rows.
		String sql = "SELECT *  FROM ReportPoliceConfig LIMIT " + nCurrentPage + "," + nPageSize;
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
	 * 实体初始化
	 *
	 * @return
	 */
	public ReportPoliceConfig InitCurModel(Cursor cur) {
		ReportPoliceConfig mReportPoliceConfig = new ReportPoliceConfig();
		// IGUID is read as text, matching the string GetContentValue stores, while UserCode and
		// TimeInterval are read as ints.
		mReportPoliceConfig.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
		
		mReportPoliceConfig.setUserCode(cur.getInt(cur.getColumnIndex("UserCode")));
		mReportPoliceConfig.setParaSet(cur.getString(cur.getColumnIndex("ParaSet")));
		
		// The flag is read as text so that getChk accepts both the stored 1 or 0 and the words
		// true or false; getString on an integer value returns its digits, so 1 becomes "1".
		mReportPoliceConfig.setSendPosition(getChk(cur.getString(cur.getColumnIndex("SendPosition"))));
		
		mReportPoliceConfig.setIconName(cur.getString(cur.getColumnIndex("IconName")));
		
		mReportPoliceConfig.setStartConfig(getChk(cur.getString(cur.getColumnIndex("StartConfig"))));
		
		mReportPoliceConfig.setIconLocation(cur.getString(cur.getColumnIndex("IconLocation")));
		
		mReportPoliceConfig.setTimeInterval(cur.getInt(cur.getColumnIndex("TimeInterval")));
		mReportPoliceConfig.setHandName(cur.getString(cur.getColumnIndex("HandName")));
		mReportPoliceConfig.setSeriesNo(cur.getString(cur.getColumnIndex("SeriesNo")));
		mReportPoliceConfig.setKeyValue(cur.getString(cur.getColumnIndex("KeyValue")));
		mReportPoliceConfig.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mReportPoliceConfig.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mReportPoliceConfig;
	}
	
	
	/**
	 * 转换成逻辑型
	 * @param code [如果为字符型1，是或为逻辑型True，否则为假]
	 * @return
	 */
	public boolean getChk(String code){
		// code must not be null, because equals is called on it; "0" and "1" are tested first, and
		// anything else goes to Boolean.valueOf, which is true only for "true" in any letter case,
		// so "TRUE" gives true while "yes" or "2" gives false.
		if(code.equals("0")){
			return false;
		}else if(code.equals("1")){
			return true;
		}else{
			return Boolean.valueOf(code);
		}
	}
	
	/**
	 * 实体转换为ContentValues
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp)  {
		ContentValues cv = new ContentValues();
		// Throws ClassCastException for any other type; all thirteen columns are put.
		ReportPoliceConfig model = (ReportPoliceConfig) temp;
		
		cv.put("IGUID",model.getIGUID());
		
		cv.put("UserCode",model.getUserCode());
		cv.put("ParaSet",model.getParaSet());
		// Booleans are stored as 1 or 0, which getChk turns back into the same values on read.
		cv.put("SendPosition",model.getSendPosition()?1:0);
		cv.put("IconName",model.getIconName());
		cv.put("StartConfig",model.getStartConfig()?1:0);
		cv.put("IconLocation",model.getIconLocation());
		cv.put("TimeInterval",model.getTimeInterval());
		cv.put("HandName",model.getHandName());
		cv.put("SeriesNo",model.getSeriesNo());
		cv.put("KeyValue",model.getKeyValue());
		cv.put("CreateTime",model.getCreateTime());
		cv.put("UpdateTime",model.getUpdateTime());
		return cv;
	}

}
