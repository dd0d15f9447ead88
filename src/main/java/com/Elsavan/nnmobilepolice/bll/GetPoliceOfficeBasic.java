/*
 * Gives access to the local SQLite table PoliceOfficeBasic, with add, update and delete by IGUID,
 * single-row lookup, and list queries by station id or page. Like the other table helpers, the
 * constructor opens one database handle that all methods share until Closed, InitCurModel turns
 * the cursor's current row into a PoliceOfficeBasic, and GetContentValue turns a model into column
 * values for insert and update.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.PoliceOfficeBasic;

import java.util.ArrayList;
import java.util.List;

public class GetPoliceOfficeBasic  {
	/**
	 * Handle obtained in the constructor and shared by every method; it stays open until Closed is
	 * called.
	 */
	SQLiteDatabase db;

	Context context;

	private String wsNAMESPACE;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;
	private Handler handler;

	private String wsURL;
	private String wsUser;
	private String wspwd;

	public GetPoliceOfficeBasic(Context _context){
		this.context = _context;
		this.wsURL = GetString.GetWebserviceurl(context)+ "/info.asmx";
		this.wsNAMESPACE = GetString.Getwebservicenamespace(context);
		this.wsUser = GetString.Getwebserviceuser(context);
		this.wspwd = GetString.Getwebservicepwd(context);
		this.DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		this.TAG = GetString.GetTAG(context);
		this.VersionNumber = GetString.GetVersionNumber(context);
		db = CreateDbPath.chkDBPosition(context);
	}
	
	/**
	 * Releases the shared handle; calls made afterwards that use db fail because the database is
	 * closed.
	 */
	public void Closed(){
		db.close();
	}
	
	public boolean Add(Object temp){
		boolean flagValue =false;
		try {
			ContentValues cv = GetContentValue(temp);
			// insert returns -1 on failure and the new row id otherwise, so only a non-negative
			// result becomes true.
			long nflag = db.insert("PoliceOfficeBasic", "IGUID", cv);
			if(nflag >=0)
				flagValue = true;
		} catch (Exception e) {}
		return flagValue;
	}
	
	/**
	 * True only when at least one row with that IGUID was updated; an exception from
	 * GetContentValue is not caught here.
	 */
	public boolean Update(Object temp,String keyValue){
		ContentValues cv = GetContentValue(temp);
		int returnValue=db.update("PoliceOfficeBasic", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue>0?true:false;
	}
	
	public boolean deletetable(String keyValue) {
		int colums = db.delete("PoliceOfficeBasic", "IGUID=?", new String[]{String.valueOf(keyValue)});
		// False when no row had that IGUID.
		return colums>0?true:false;
	}

	public PoliceOfficeBasic GetModel(String keyValue) {
		// Unlike the PoliceInfo helper, this returns null when the key matches no row, so callers
		// must check for null.
		PoliceOfficeBasic model = null;
		Cursor cur = db.rawQuery("select * from PoliceOfficeBasic where IGUID=? ",new String[]{String.valueOf(keyValue)});
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();					
		return model;
	}

	public List<PoliceOfficeBasic> GetList() {
		List<PoliceOfficeBasic> iList = new ArrayList<PoliceOfficeBasic>();
		

		Cursor cur = db.rawQuery("select * from PoliceOfficeBasic ",null);
		// An empty table leaves the cursor after the last row, so the loop is skipped and the list
		// stays empty.
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**
	 * PStatID is an int, so its decimal digits are appended directly to the WHERE clause instead
	 * of being bound as a parameter.
	 */
	public List<PoliceOfficeBasic> GetList(int PStatID) {
		List<PoliceOfficeBasic> iList = new ArrayList<PoliceOfficeBasic>();
		

		Cursor cur = db.rawQuery("select * from PoliceOfficeBasic where PStatID="+PStatID,null);
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
			
	public List<PoliceOfficeBasic> GetList(PoliceOfficeBasic query,int nCurrentPage,int nPageSize) {
		List<PoliceOfficeBasic> iList = new ArrayList<PoliceOfficeBasic>();
		// LIMIT a,b in SQLite is offset then count: nCurrentPage 0 with nPageSize 15 returns the
		// first 15 rows, and 15,15 returns the next 15.
		String sql="SELECT *  FROM PoliceOfficeBasic LIMIT "+nCurrentPage+","+nPageSize+"";
		Cursor cur = db.rawQuery(sql,null);
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
					
		return iList;
	}
	
	/**
	 * Uses the row the cursor currently points at; PStatID and Seq are read as ints, and the other
	 * text columns as strings.
	 */
	public PoliceOfficeBasic InitCurModel(Cursor cur){
		PoliceOfficeBasic mPoliceOfficeBasic =new PoliceOfficeBasic();
		mPoliceOfficeBasic.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mPoliceOfficeBasic.setPStatID(cur.getInt(cur.getColumnIndex("PStatID")));
		mPoliceOfficeBasic.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mPoliceOfficeBasic.setAddress(cur.getString(cur.getColumnIndex("Address")));
		mPoliceOfficeBasic.setPhone(cur.getString(cur.getColumnIndex("Phone")));
		mPoliceOfficeBasic.setCPhone(cur.getString(cur.getColumnIndex("CPhone")));
		mPoliceOfficeBasic.setPolice(cur.getString(cur.getColumnIndex("Police")));
		mPoliceOfficeBasic.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		mPoliceOfficeBasic.setSeq(cur.getInt(cur.getColumnIndex("Seq")));
		mPoliceOfficeBasic.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		mPoliceOfficeBasic.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mPoliceOfficeBasic.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mPoliceOfficeBasic;
	}
	
	/**
	 * temp must be a PoliceOfficeBasic or the cast throws; all twelve columns, IGUID included, are
	 * written on every insert or update.
	 */
	public static ContentValues GetContentValue(Object temp){
		ContentValues cv=new ContentValues();
		PoliceOfficeBasic model= (PoliceOfficeBasic)temp;
		cv.put("IGUID",model.getIGUID());
		cv.put("PStatID",model.getPStatID());
		cv.put("Title",model.getTitle());
		cv.put("Address",model.getAddress());
		cv.put("Phone",model.getPhone());
		cv.put("CPhone",model.getCPhone());
		cv.put("Police",model.getPolice());
		cv.put("Memo",model.getMemo());
		cv.put("Seq",model.getSeq());
		cv.put("DeptID",model.getDeptID());
		cv.put("CreateTime",model.getCreateTime());
		cv.put("UpdateTime",model.getUpdateTime());
		return cv;
	}
	
	/**
	 * Returns the same rows as GetList(int) but takes the station id as a string bound to the
	 * placeholder.
	 */
	public List<PoliceOfficeBasic> getOfficeBasicByStationID(String StationID) {
		List<PoliceOfficeBasic> iList = new ArrayList<PoliceOfficeBasic>();
		String sql="SELECT *  FROM PoliceOfficeBasic where PStatID=?";
		Cursor cur = db.rawQuery(sql,new String[]{String.valueOf(StationID)});
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
}
