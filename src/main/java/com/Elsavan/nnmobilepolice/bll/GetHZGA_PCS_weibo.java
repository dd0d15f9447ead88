/*
 * Maps rows of the HZGA_PCS_weibo table in a local SQLite database to HZGA_PCS_weibo objects and
 * back. The integer IGUID is the key, and an extra lookup works by deptcode. One database handle,
 * opened in the constructor, serves every method until Closed is called, so Closed belongs at the
 * end. Writes go through GetContentValue and each read goes through InitCurModel; both name the
 * same eight columns, so a schema change must touch both.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.HZGA_PCS_weibo;

import java.util.ArrayList;
import java.util.List;

public class GetHZGA_PCS_weibo {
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

	public GetHZGA_PCS_weibo(Context _context)
	{
		this.context = _context;
		wsURL=GetString.GetWebserviceurl(context)+"/info.asmx";
		wsNAMESPACE=GetString.Getwebservicenamespace(context);
		wsUser=GetString.Getwebserviceuser(context);
		wspwd=GetString.Getwebservicepwd(context);
		
		DATABASE_NAME=GetString.GetDATABASE_NAME(context);
		TAG=GetString.GetTAG(context);
		VersionNumber=GetString.GetVersionNumber(context);
		
		// All methods below share this handle.
		db=CreateDbPath.chkDBPosition(context);
		
	}
	
	public void Closed()
	{
		db.close();
	}

	public boolean Add(Object temp)
	{
		boolean ret=false;
		try{
			ContentValues cv= GetContentValue(temp);
			
			// Exceptions are swallowed and reported as false, and so is insert's -1 failure
			// result.
			ret =(db.insert("HZGA_PCS_weibo","IGUID",cv)>=0)?true:false;
		}catch(Exception ex){}
		return ret;
	}

	public boolean Update(Object temp,String keyValue)
	{
		ContentValues cv= GetContentValue(temp);				
		
		String where = "IGUID=?";
		
		int returnValue = db.update("HZGA_PCS_weibo",cv, where, new String[]{String.valueOf(keyValue)});
		
		// True even when no row has keyValue, since update then reports zero changed rows rather
		// than failing.
		return (returnValue >=0)?true:false;
	}

	public boolean  deletetable(String keyValue)
	{
		String sql="";
		sql = "IGUID=?";
		
		// deletetable returns true only when at least one row with this IGUID was removed.
		int returnValue = db.delete("HZGA_PCS_weibo", sql, new String[]{String.valueOf(keyValue)});
		
		return (returnValue >0)?true:false;
	}

	public HZGA_PCS_weibo GetModel(String keyValue)
	{
		HZGA_PCS_weibo model=null;
		
		Cursor cur = db.rawQuery("select * from HZGA_PCS_weibo"
				+ " where IGUID=? ", new String[]{String.valueOf(keyValue)});
		
		if(cur.moveToFirst()){
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
		public HZGA_PCS_weibo GetModelByDeptCode(String keyValue)
		{
			HZGA_PCS_weibo model=null;
			
			// Several rows may share a deptcode; only the first row the query returns is mapped,
			// and no match gives null.
			Cursor cur = db.rawQuery("select * from HZGA_PCS_weibo"
					+ " where deptcode=? ", new String[]{String.valueOf(keyValue)});
			
			if(cur.moveToFirst()){
				model = InitCurModel(cur);
			}
			cur.close();
			return model;
		}
	
	public List<HZGA_PCS_weibo> GetList()
	{
		List<HZGA_PCS_weibo> iList = new ArrayList<HZGA_PCS_weibo>();
		
		Cursor cur = db.rawQuery("select * from HZGA_PCS_weibo "
				+ " ", null);
		
		// With no rows, isAfterLast is true right after moveToFirst, so the result is an empty
		// list.
		cur.moveToFirst();
		
	    while (!cur.isAfterLast()) {
	    	iList.add(InitCurModel(cur));
        	cur.moveToNext();
        }
	    cur.close();
	    
	    return iList;
	}
	
	public List<HZGA_PCS_weibo> GetList(HZGA_PCS_weibo query,int nCurrentPage, int nPageSize){
		
		List<HZGA_PCS_weibo> iList = new ArrayList<HZGA_PCS_weibo>();
		// LIMIT a,b means skip a rows and return at most b, so nCurrentPage is a row offset: 10
		// and 5 return rows 11 to 15.
		String sql="SELECT *  FROM HZGA_PCS_weibo" +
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
	
	public HZGA_PCS_weibo InitCurModel(Cursor cur)
	{
		HZGA_PCS_weibo mHZGA_PCS_weibo =new HZGA_PCS_weibo();
	  // IGUID is read with getInt and the other seven columns as strings; the caller must have the
	  // cursor on a row.
	  mHZGA_PCS_weibo.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
	  mHZGA_PCS_weibo.setwb_code(cur.getString(cur.getColumnIndex("wb_code")));
	  mHZGA_PCS_weibo.setwb_name(cur.getString(cur.getColumnIndex("wb_name")));
	  mHZGA_PCS_weibo.setwb_imgpath(cur.getString(cur.getColumnIndex("wb_imgpath")));
	  mHZGA_PCS_weibo.setdeptcode(cur.getString(cur.getColumnIndex("deptcode")));
	  mHZGA_PCS_weibo.setauther(cur.getString(cur.getColumnIndex("auther")));
	  mHZGA_PCS_weibo.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
	  mHZGA_PCS_weibo.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));

		return mHZGA_PCS_weibo;
	}

	
	public static ContentValues GetContentValue(Object temp){
		
		ContentValues cv = new ContentValues(); 
		
		 // Any argument that is not a HZGA_PCS_weibo throws ClassCastException here; Add swallows
		 // it, while Update passes it to the caller.
		 HZGA_PCS_weibo model=(HZGA_PCS_weibo) temp;
		
	 // IGUID is included, so Update also writes the model's IGUID over the matched row's key.
	 cv.put("IGUID", model.getIGUID());
	 cv.put("wb_code", model.getwb_code());
	 cv.put("wb_name", model.getwb_name());
	 cv.put("wb_imgpath", model.getwb_imgpath());
	 cv.put("deptcode", model.getdeptcode());
	 cv.put("auther", model.getauther());
	 cv.put("CreateTime", model.getCreateTime());
	 cv.put("UpdateTime", model.getUpdateTime());

		 
		 return cv;
	}
}
