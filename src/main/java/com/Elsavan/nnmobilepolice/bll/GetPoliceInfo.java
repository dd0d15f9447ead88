/*
 * Maps rows of the local SQLite table PoliceInfo to PoliceInfo objects and back, and offers
 * insert, update, delete and several read queries keyed on the IGUID column. The constructor
 * obtains one SQLiteDatabase from CreateDbPath and every query method shares that handle, so
 * Closed should be the last call made on an instance. Reads pass each cursor row through
 * InitCurModel and writes build their column values with GetContentValue; both use the same column
 * names, so a column added to the table must be added to both.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.PoliceInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPoliceInfo  {
	/**
	 * Shared database handle opened in the constructor and used by every method below until Closed
	 * releases it.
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

	public GetPoliceInfo(Context _context){
		this.context = _context;
		this.wsURL = GetString.GetWebserviceurl(context)+ "/info.asmx";
		this.wsNAMESPACE = GetString.Getwebservicenamespace(context);
		this.wsUser = GetString.Getwebserviceuser(context);
		this.wspwd = GetString.Getwebservicepwd(context);
		this.DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		this.TAG = GetString.GetTAG(context);
		this.VersionNumber = GetString.GetVersionNumber(context);
		// Each instance opens its own handle here, so every instance created needs its own Closed
		// call.
		db = CreateDbPath.chkDBPosition(context);
	}
	
	/**
	 * Closes the shared handle; any later call on this instance that touches db fails because the
	 * database is no longer open.
	 */
	public void Closed(){
		db.close();
	}
	
	public boolean Add(Object temp){
		boolean flagValue =false;
		try {
			ContentValues cv = GetContentValue(temp);
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so only a
			// non-negative id counts as success; IGUID is the null-column hack used if the values
			// were ever empty.
			long nflag = db.insert("PoliceInfo", "IGUID", cv);
			if(nflag >=0)
				flagValue = true;
		} catch (Exception e) {}
		return flagValue;
	}
	
	/**
	 * Overwrites every mapped column, IGUID included, on the rows whose IGUID equals keyValue and
	 * returns true only when at least one row changed; a wrong type for temp throws instead of
	 * returning false.
	 */
	public boolean Update(Object temp,String keyValue){
		ContentValues cv = GetContentValue(temp);
		int returnValue=db.update("PoliceInfo", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue>0?true:false;
	}
	
	public boolean deletetable(String keyValue) {
		// Returns true only when one or more rows with that IGUID were removed; a key that matches
		// nothing gives false.
		int colums = db.delete("PoliceInfo", "IGUID=?", new String[]{String.valueOf(keyValue)});
		return colums>0?true:false;
	}

	/**
	 * When no row matches, the caller gets an empty PoliceInfo built by its default constructor
	 * rather than null.
	 */
	public PoliceInfo GetModel(String keyValue) {
		PoliceInfo model = new PoliceInfo();
		Cursor cur = db.rawQuery("select * from PoliceInfo where IGUID=? ",new String[]{String.valueOf(keyValue)});
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();					
		return model;
	}

	public List<PoliceInfo> GetList() {
		List<PoliceInfo> iList = new ArrayList<PoliceInfo>();
		

		Cursor cur = db.rawQuery("select * from PoliceInfo ",null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and an empty list is returned.
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	/**
	 * Builds an AND-joined WHERE clause from the non-empty filter fields, with each value bound as
	 * a parameter in the same order it is appended.
	 */
	public List<PoliceInfo> GetList(PoliceInfo query) {
		String sqlWhere = "";
		List<PoliceInfo> iList = new ArrayList<PoliceInfo>();
		List<String> args = new ArrayList<String>();
		int index =0;

		// Each filter getter must return a non-null string, because length() is called on it
		// directly; an empty string means that field is not filtered.
		if(query.getPoliceStationArea().length()>0){
			// index counts the conditions added so far, so " and " goes only between conditions
			// and never before the first one.
			if(index>0) sqlWhere = sqlWhere+" and ";
			sqlWhere = sqlWhere+" PoliceStationArea=?";
			args.add(query.getPoliceStationArea());
			index++;
		}
						
		if(query.getPoliceStationName().length()>0){
			if(index>0) sqlWhere = sqlWhere+" and ";
			sqlWhere = sqlWhere+" PoliceStationName=?";
			args.add(query.getPoliceStationName());
			index++;
		}
						
		if(query.getReserveField2().length()>0){
			if(index>0) sqlWhere = sqlWhere+" and ";
			sqlWhere = sqlWhere+" ReserveField2=?";
			args.add(query.getReserveField2());
			index++;
		}

		// For example, area "A", name "" and ReserveField2 "B" give " PoliceStationArea=? and
		// ReserveField2=?" with args ["A","B"]; with all three empty there is no where and every
		// row is returned.
		String sql="SELECT *  FROM PoliceInfo  "+(index>0?" where ":"")+sqlWhere;
		Cursor cur = db.rawQuery(sql,args.toArray(new String[0]));
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	public List<PoliceInfo> GetList(PoliceInfo query,int nCurrentPage,int nPageSize) {
		List<PoliceInfo> iList = new ArrayList<PoliceInfo>();
		// SQLite reads LIMIT a,b as offset a and count b, so nCurrentPage 20 with nPageSize 10
		// skips 20 rows and returns at most the next 10.
		String sql="SELECT *  FROM PoliceInfo LIMIT "+nCurrentPage+","+nPageSize+"";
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
	 * Reads only the row the cursor currently points at and does not move the cursor; the caller
	 * positions and advances it.
	 */
	public PoliceInfo InitCurModel(Cursor cur){
		PoliceInfo mPoliceInfo =new PoliceInfo();
		// IGUID is read as an int, while GetModel, Update and deletetable pass the key in as a
		// string bound to the same column.
		mPoliceInfo.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mPoliceInfo.setPoliceName(cur.getString(cur.getColumnIndex("PoliceName")));
		mPoliceInfo.setPoliceSex(cur.getString(cur.getColumnIndex("PoliceSex")));
		mPoliceInfo.setPolicePicture(cur.getString(cur.getColumnIndex("PolicePicture")));
		mPoliceInfo.setPoliceNum(cur.getString(cur.getColumnIndex("PoliceNum")));
		mPoliceInfo.setPoliceCard(cur.getString(cur.getColumnIndex("PoliceCard")));
		mPoliceInfo.setPoliceMobile(cur.getString(cur.getColumnIndex("PoliceMobile")));
		mPoliceInfo.setcommunity(cur.getString(cur.getColumnIndex("community")));
		mPoliceInfo.setPoliceStationArea(cur.getString(cur.getColumnIndex("PoliceStationArea")));
		mPoliceInfo.setPoliceStationName(cur.getString(cur.getColumnIndex("PoliceStationName")));
		mPoliceInfo.setMarks(cur.getString(cur.getColumnIndex("Marks")));
		mPoliceInfo.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mPoliceInfo.setSwitch(cur.getString(cur.getColumnIndex("Switch")));
		mPoliceInfo.setReserveField1(cur.getString(cur.getColumnIndex("ReserveField1")));
		mPoliceInfo.setReserveField2(cur.getString(cur.getColumnIndex("ReserveField2")));
		mPoliceInfo.setReserveField3(cur.getString(cur.getColumnIndex("ReserveField3")));
		mPoliceInfo.setPolicePhone(cur.getString(cur.getColumnIndex("PolicePhone")));
		mPoliceInfo.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mPoliceInfo;
	}
	
	/**
	 * Casts temp to PoliceInfo, so any other type throws ClassCastException; IGUID is included, so
	 * an update can also change a row's key.
	 */
	public static ContentValues GetContentValue(Object temp){
		ContentValues cv=new ContentValues();
		PoliceInfo model= (PoliceInfo)temp;
		cv.put("IGUID",model.getIGUID());
		cv.put("PoliceName",model.getPoliceName());
		cv.put("PoliceSex",model.getPoliceSex());
		cv.put("PolicePicture",model.getPolicePicture());
		cv.put("PoliceNum",model.getPoliceNum());
		cv.put("PoliceCard",model.getPoliceCard());
		cv.put("PoliceMobile",model.getPoliceMobile());
		cv.put("community",model.getcommunity());
		cv.put("PoliceStationArea",model.getPoliceStationArea());
		cv.put("PoliceStationName",model.getPoliceStationName());
		cv.put("Marks",model.getMarks());
		cv.put("CreateTime",model.getCreateTime());
		cv.put("Switch",model.getSwitch());
		cv.put("ReserveField1",model.getReserveField1());
		cv.put("ReserveField2",model.getReserveField2());
		cv.put("ReserveField3",model.getReserveField3());
		cv.put("PolicePhone",model.getPolicePhone());
		cv.put("UpdateTime",model.getUpdateTime());
		return cv;
	}
}
