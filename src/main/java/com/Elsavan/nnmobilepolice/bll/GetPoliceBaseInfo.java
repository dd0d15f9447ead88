/*
 * Gives local SQLite access to the PoliceBaseInfo table through one handle that the constructor
 * opens and Closed releases. Writes turn a model into column values with GetContentValue, and
 * reads rebuild models from cursor rows with InitCurModel. Lookups by key or department return
 * null when nothing matches, and list queries return an empty list. Call Closed last, because
 * every query and write uses the shared handle.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.PoliceBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPoliceBaseInfo 
{
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;
	private Handler handler;
	Context context;
	SQLiteDatabase db;
	
	public GetPoliceBaseInfo(Context _context)
	{
		context=_context;
		// The service address is the configured base with "/info.asmx" appended to it.
		wsURL=GetString.GetWebserviceurl(context) + "/info.asmx";
		wsNAMESPACE=GetString.Getwebservicenamespace(context);
		wsUser=GetString.Getwebserviceuser(context);
		wspwd=GetString.Getwebservicepwd(context);
		DATABASE_NAME=GetString.GetDATABASE_NAME(context);
		TAG=GetString.GetTAG(context);
		VersionNumber=GetString.GetVersionNumber(context);
		// The handle opened here is owned by the instance until Closed runs.
		db = CreateDbPath.chkDBPosition(context);
	}

	/**
	  * 关闭资源。
	  */
	public void Closed(){
		// Closes the shared handle, so no further query on this instance can succeed.
		db.close();
	}
	
	/** 添加一条基础信息。
	 * @param temp 要添加的信息。
	 * @return 一个Boolean值，true表示添加信息成功、false表示添加信息失败。*/
	public boolean Add(Object temp)
	{
		boolean result=false;
		// Errors are caught and reported as false, including a ClassCastException when temp is not
		// a PoliceBaseInfo.
		try {
			ContentValues cv=GetContentValue(temp);
			// insert returns -1 when it fails and the new row id otherwise. The nullColumnHack
			// "IGUID" has no effect because all thirteen columns are always supplied.
			long returnvalue=db.insert("PoliceBaseInfo", "IGUID", cv);  
			 if(returnvalue>=0)  
		     {  
				 result=true;
		     }  
		} catch (Exception ex) {
		}
		
		return result;
	}
	
	/** 修改一条基础信息表中的数据。
	 * @param temp 要进行修改的数据。
	 * @param keyValue 要修改数据的主键值。
	 * @return 一个boolean值，true表示数据修改成功，false表示数据修改失败。*/
	public boolean Update(Object temp,String keyValue) 
	{
		// Unlike Add, nothing is caught here, so a cast or SQL failure propagates to the caller.
		ContentValues cv=GetContentValue(temp);
		// Matches by IGUID and rewrites every column, the key included. The result is true only if
		// at least one row changed.
		int returnvalue=db.update("PoliceBaseInfo",cv,"IGUID=?", new String[]{String.valueOf(keyValue)}); 
		if(returnvalue>0)  
	     {  
			return true;
	     } 
		else
			return false;  
    }

	
	/** 删除一条基础信息表中的数据。
	 * @param keyValue 要删除的数据的主键值。
	 * @return 一个boolean值，true表示数据删除成功，false表示数据删除失败。*/
	public boolean deletetable(String keyValue) 
	{
		// Returns false for a key that matches no row. A null key is bound as the text "null".
		return db.delete("PoliceBaseInfo","IGUID=?", new String[]{String.valueOf(keyValue)})>0;
        
    }
	
	/** 根据主键值获取一个PoliceBaseInfo的实体
	 * @param keyValue  要获取数据的主键值。
	 * @return 一个PoliceBaseInfo的实体。*/
	public PoliceBaseInfo GetModel(String keyValue)
	{
		PoliceBaseInfo model=null;
		Cursor cur=db.rawQuery("select * from PoliceBaseInfo where IGUID=? ", new String[]{String.valueOf(keyValue)});
		// When the key has duplicates, only the first row the cursor yields is mapped.
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/** 根据部门ID获取一个PoliceBaseInfo的实体
	 * @param keyValue  要获取数据的部门ID。
	 * @return 一个PoliceBaseInfo的实体。*/
	public PoliceBaseInfo GetModelByDeptID(String keyValue)
	{
		PoliceBaseInfo model=null;
		// DeptID need not be unique. Without ORDER BY, which matching row comes first is up to
		// SQLite.
		Cursor cur=db.rawQuery("select * from PoliceBaseInfo where DeptID=? ", new String[]{String.valueOf(keyValue)});
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/** 获取全部基础信息List集合。
	 * @return 基础信息List集合。*/
	public List<PoliceBaseInfo> GetList()
	{
		List<PoliceBaseInfo> iList=new ArrayList<PoliceBaseInfo>();
			
		Cursor cur=db.rawQuery("select * from PoliceBaseInfo ", null);
			// An empty table leaves the cursor after-last straight away, so the method returns an
			// empty list.
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				iList.add(InitCurModel(cur));
				cur.moveToNext();
			}
		cur.close();
		return iList;
	}
	
	/** 分页获取List集合，nCurrentPage作为偏移量，query未使用。*/
	public List<PoliceBaseInfo> GetList(PoliceBaseInfo query,int nCurrentPage, int nPageSize)
	{
		List<PoliceBaseInfo> iList=new ArrayList<PoliceBaseInfo>();
			
		// The numbers are spliced into LIMIT offset,count. For example, 0 and 15 return the first
		// 15 rows, and 15 and 15 return the next 15.
		String sql="SELECT *  FROM PoliceBaseInfo LIMIT "+nCurrentPage+","+nPageSize;
		Cursor cur=db.rawQuery(sql, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**初始化单模型。
	 * @param cur 当前行的游标。
	 * @return 实例化后的对象 。
	 */
	public PoliceBaseInfo InitCurModel(Cursor cur)
	{
		// IGUID is read as a string here, so the model keeps the key in the same text form that
		// the lookups bind.
		PoliceBaseInfo mPoliceBaseInfo=new PoliceBaseInfo();
		// getColumnIndex returns -1 for a missing column, so every named column must exist in the
		// selected row.
		mPoliceBaseInfo.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
		mPoliceBaseInfo.setModuleID(cur.getString(cur.getColumnIndex("ModuleID")));
		mPoliceBaseInfo.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mPoliceBaseInfo.setSimpleTitle(cur.getString(cur.getColumnIndex("SimpleTitle")));
		mPoliceBaseInfo.setSubTitle(cur.getString(cur.getColumnIndex("SubTitle")));
		mPoliceBaseInfo.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		mPoliceBaseInfo.setPicture(cur.getString(cur.getColumnIndex("Picture")));
		mPoliceBaseInfo.setPictureMemo(cur.getString(cur.getColumnIndex("PictureMemo")));
		mPoliceBaseInfo.setSource(cur.getString(cur.getColumnIndex("Source")));
		mPoliceBaseInfo.setSourceUrl(cur.getString(cur.getColumnIndex("SourceUrl")));
		mPoliceBaseInfo.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		mPoliceBaseInfo.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mPoliceBaseInfo.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mPoliceBaseInfo;
	}
	
	/**初始化值。
	 * @param temp 要转换的PoliceBaseInfo实体。
	 * @return ContentValues 。
	 */
	public static ContentValues GetContentValue(Object temp)
	{
		ContentValues cv = new ContentValues();
		// The cast is where a wrong argument type fails, before any column is put.
		PoliceBaseInfo model=(PoliceBaseInfo)temp;
		// IGUID is written as well, so Update can move a row to the model's key.
		cv.put("IGUID", model.getIGUID());
		cv.put("ModuleID", model.getModuleID());
		cv.put("Title", model.getTitle());
		cv.put("SimpleTitle", model.getSimpleTitle());
		cv.put("SubTitle", model.getSubTitle());
		cv.put("Memo", model.getMemo());
		cv.put("Picture", model.getPicture());
		cv.put("PictureMemo", model.getPictureMemo());
		cv.put("Source", model.getSource());
		cv.put("SourceUrl", model.getSourceUrl());
		cv.put("DeptID", model.getDeptID());
		cv.put("CreateTime", model.getCreateTime());
		cv.put("UpdateTime", model.getUpdateTime());
	
		return cv;
	}
}
