/*
 * Keeps InfoDeploy records in the local SQLite table InfoDeploy, one row per JsonName with an
 * update time, a count and a codes string. GetContentValue turns a model into column values for
 * Add and Update, and InitCurModel turns the current cursor row back into a model for each read.
 * All calls share the handle in db, obtained through getDb.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.InfoDeploy;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GetInfoDeploy {

	private Handler handler;
	
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;
	
	SQLiteDatabase db;
	Context context;


	/**
	 * The database is opened here and shared by every later call on this instance; it is reopened if a read has closed it.
	 */
	public GetInfoDeploy(Context _context) {
		context=_context;
		wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";  
		wsNAMESPACE =GetString.Getwebservicenamespace(context);
		wsUser=GetString.Getwebserviceuser(context);
		wspwd=GetString.Getwebservicepwd(context);
		DATABASE_NAME =GetString.GetDATABASE_NAME(context);
		TAG= GetString.GetTAG(context);
		VersionNumber=GetString.GetVersionNumber(context);
		db=CreateDbPath.chkDBPosition(context);
	}
	/**
	 * Every data method fetches the handle through here rather than reading db, so a call that
	 * follows Closed() or a read still gets an open database.
	 */
	private SQLiteDatabase getDb() {
		if (db == null || !db.isOpen()) {
			db = CreateDbPath.chkDBPosition(context);
		}
		return db;
	}
	public void Closed() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
 
	/**增加一条数据*/
	public boolean Add(Object temp){
		boolean isinsert=false;
		try{

			ContentValues cv=GetContentValue(temp);
			// insert gives the new row id, or -1 on failure, hence the >= 0 test; exceptions, such
			// as a failed cast in GetContentValue, are logged under TAG and give false.
			long returnUpdate=getDb().insert("InfoDeploy", "JsonName", cv);
			if(returnUpdate>=0){
				isinsert=true;
			}
		}catch(Exception E){
			Log.e(TAG, "Add InfoDeploy failed", E);
		}
		return isinsert;
	}
	/**更新一条数据*/
	public boolean Update(Object temp,String keyValue){
		boolean isinsert=false;
		try{
			ContentValues cv=GetContentValue(temp);
			// update returns the number of matched rows, which is never negative, so this reports
			// true whenever no exception occurs, including when no row has that JsonName.
			int returnValue=getDb().update("InfoDeploy", cv, "JsonName=?", new String[]{String.valueOf(keyValue)});
			if(returnValue>=0){
				isinsert=true;
			}
		}catch(Exception e){
			
		}
		return isinsert;
	}
	/**删除一条数据*/
	public boolean Delete(String keyValue){
		// No try block here: a database error propagates to the caller, and the result is true
		// only when at least one row was removed.
		int returnValue=getDb().delete("InfoDeploy","JsonName=?", new String[]{String.valueOf(keyValue)});
		return returnValue > 0;
	}
	/**获取一条数据*/
	public InfoDeploy GetModel(String keyValue){
		Cursor cur=null;
		InfoDeploy model=null;
		try{
			cur=getDb().rawQuery("select * from InfoDeploy where JsonName=? ", new String[]{String.valueOf(keyValue)});
			if(cur.moveToFirst()){
				model=InitCurModel(cur);
			}
		}catch(Exception e){
			
		}finally{
			if(cur != null){
				cur.close();
			}
			// GetModel, GetList and GetCount close the shared database when they finish; later
			// calls on this instance reopen it.
			Closed();
		}
		return model;
	}
	public List<InfoDeploy> GetList(){
		List<InfoDeploy> iList=new ArrayList<InfoDeploy>();
		Cursor cur=null;
		try{
			cur=getDb().rawQuery("select * from InfoDeploy ", null);
			cur.moveToFirst();
			// On an empty table isAfterLast is already true, so the loop is skipped and an empty
			// list is returned rather than null.
			while (!cur.isAfterLast()) {
				iList.add(InitCurModel(cur));
				cur.moveToNext();
			}
		}catch(Exception e){
			
		} finally{
			if(cur != null){
				cur.close();
			}
			Closed();
		}
		return iList;
	}
	/**
	 * InfoDeploy表的JsonCount之和
	 * 
	 * @param strJsonName
	 *            JsonName列表，为空时统计全部
	 * @return 返回sum(JsonCount)
	 */
	public String GetCount(String strJsonName) {
		String returnValue="";
		String sqlWhere="";
		Cursor cur=null;
		try{
			if (StringUtils.isEmpty(strJsonName)==false) {
				// strJsonName goes into the SQL text as given, so it must already be a
				// comma-separated list of quoted literals, e.g. 'a','b' giving where jsonName
				// in('a','b').
				sqlWhere=sqlWhere+" jsonName in("+strJsonName+")";
			} 
			// The sum is rounded and cast to an integer, e.g. counts 2 and 3 give "5"; when no row
			// matches, sum is NULL and getString yields null rather than the empty default.
			cur=getDb().rawQuery("select  cast(round(sum(jsonCount),0) as int)jsonCount from InfoDeploy "+(sqlWhere.length()>0?" where ":"")+sqlWhere, null);
			if(cur.moveToFirst()){
				returnValue=cur.getString(cur.getColumnIndex("jsonCount"));
			}
		}catch(Exception e){
		} finally{
			if(cur != null){
				cur.close();
			}
			Closed();
		}  
		return returnValue;
	}

	public List<InfoDeploy> GetList(InfoDeploy query,int nCurrentPage,int nPageSize){
		List<InfoDeploy> iList=new ArrayList<InfoDeploy>();
		// The first number is a row offset, not a page index: arguments 20 and 10 return rows 21
		// to 30 in SQLite's default order; this method neither catches errors nor closes the
		// database.
		String sql="SELECT *  FROM InfoDeploy LIMIT "+nCurrentPage+","+nPageSize;
		Cursor cur=getDb().rawQuery(sql, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	/**对象赋值*/
	public InfoDeploy InitCurModel(Cursor cur){
		InfoDeploy mInfoDeploy=new InfoDeploy();
		mInfoDeploy.setJsonName(cur.getString(cur.getColumnIndex("JsonName")));
		mInfoDeploy.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		mInfoDeploy.setJsonCount(cur.getInt(cur.getColumnIndex("JsonCount")));
		mInfoDeploy.setJsonCodes(cur.getString(cur.getColumnIndex("JsonCodes")));
		return mInfoDeploy;
	}
	/**set值*/
	public static ContentValues GetContentValue(Object temp){
		ContentValues cv=new ContentValues();
		InfoDeploy model=(InfoDeploy)temp;
		cv.put("JsonName", model.getJsonName());
		cv.put("UpdateTime", model.getUpdateTime());
		cv.put("JsonCount", model.getJsonCount());
		cv.put("JsonCodes", model.getJsonCodes());
		return cv;
	}

}
