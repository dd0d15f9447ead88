/*
 * Gives access to the local SQLite table PoliceStationArea, with add, update and delete by IGUID,
 * lookup by IGUID or DeptID, and full or paged lists. The constructor opens the database handle
 * that every method shares until Closed. Rows become models through InitCurModel and models become
 * column values through GetContentValue, and both use the same seven column names.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.PoliceStationArea;

import java.util.ArrayList;
import java.util.List;

public class GetPoliceStationArea  {
	/**
	 * Shared handle set in the constructor; every method reads or writes through it.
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

	public GetPoliceStationArea(Context _context){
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
	 * Closes the shared handle, so call it only after this instance's last query.
	 */
	public void Closed(){
		db.close();
	}
	
	public boolean Add(Object temp){
		boolean flagValue =false;
		try {
			ContentValues cv = GetContentValue(temp);
			// A result of -1 from insert means the row was not added; any other value is the new
			// row id and counts as success.
			long nflag = db.insert("PoliceStationArea", "IGUID", cv);
			if(nflag >=0)
				flagValue = true;
		} catch (Exception e) {}
		return flagValue;
	}
	
	public boolean Update(Object temp,String keyValue){
		ContentValues cv = GetContentValue(temp);
		int returnValue=db.update("PoliceStationArea", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue>=0?true:false;
	}
	
	public boolean deletetable(String keyValue) {
		// True only when a row with that IGUID existed and was removed.
		int colums = db.delete("PoliceStationArea", "IGUID=?", new String[]{String.valueOf(keyValue)});
		return colums>0?true:false;
	}

	public PoliceStationArea GetModel(String keyValue) {
		// Returns null when no row has that IGUID.
		PoliceStationArea model = null;
		Cursor cur = db.rawQuery("select * from PoliceStationArea where IGUID=? ",new String[]{String.valueOf(keyValue)});
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();					
		return model;
	}
	
	/**
	 * Matches on DeptID instead of IGUID; when several rows share a DeptID, only the first row the
	 * cursor returns is used, and null is returned when none match.
	 */
	public PoliceStationArea GetModelByDeptId(String keyValue) {
		PoliceStationArea model = null;
		Cursor cur = db.rawQuery("select * from PoliceStationArea where DeptID=? ",new String[]{String.valueOf(keyValue)});
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();					
		return model;
	}

	public List<PoliceStationArea> GetList() {
		List<PoliceStationArea> iList = new ArrayList<PoliceStationArea>();
		

		Cursor cur = db.rawQuery("select * from PoliceStationArea ",null);
		// On an empty table moveToFirst leaves the cursor after the last row, so the list is
		// returned empty.
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	public List<PoliceStationArea> GetList(PoliceStationArea query,int nCurrentPage,int nPageSize) {
		List<PoliceStationArea> iList = new ArrayList<PoliceStationArea>();
		// SQLite treats LIMIT a,b as skip a rows and then return at most b, so arguments 10 and 5
		// give the 11th to 15th rows.
		String sql="SELECT *  FROM PoliceStationArea LIMIT "+nCurrentPage+","+nPageSize+"";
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
	 * Reads the cursor's current row without moving it; IGUID and Seq come back as ints.
	 */
	public PoliceStationArea InitCurModel(Cursor cur){
		PoliceStationArea mPoliceStationArea =new PoliceStationArea();
		mPoliceStationArea.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mPoliceStationArea.setAreaName(cur.getString(cur.getColumnIndex("AreaName")));
		mPoliceStationArea.setSeq(cur.getInt(cur.getColumnIndex("Seq")));
		mPoliceStationArea.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		mPoliceStationArea.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mPoliceStationArea.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		mPoliceStationArea.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		return mPoliceStationArea;
	}
	
	/**
	 * Throws ClassCastException unless temp is a PoliceStationArea; every column, IGUID included,
	 * is written.
	 */
	public static ContentValues GetContentValue(Object temp){
		ContentValues cv=new ContentValues();
		PoliceStationArea model= (PoliceStationArea)temp;
		cv.put("IGUID",model.getIGUID());
		cv.put("AreaName",model.getAreaName());
		cv.put("Seq",model.getSeq());
		cv.put("DeptID",model.getDeptID());
		cv.put("CreateTime",model.getCreateTime());
		cv.put("UpdateTime",model.getUpdateTime());
		cv.put("Memo",model.getMemo());
		return cv;
	}
}
