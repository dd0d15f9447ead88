/*
 * Gives local SQLite access to the PoliceAreaBasic table through one database handle that the
 * constructor opens with CreateDbPath.chkDBPosition and that Closed releases. Writes turn a model
 * into column values with GetContentValue, and reads turn each cursor row back into a model with
 * InitCurModel. Single-row lookups return null when no row matches, and list queries return an
 * empty list. Closed should be the last call on an instance, because every query and write reuses
 * the same handle.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.PoliceAreaBasic;

import java.util.ArrayList;
import java.util.List;

public class GetPoliceAreaBasic 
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
	
	public GetPoliceAreaBasic(Context _context)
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
		// The handle is held for the life of the instance and is shared by every query and write
		// below.
		db = CreateDbPath.chkDBPosition(context);
	}

	/**
	  * 关闭资源。
	  */
	public void Closed(){
		db.close();
	}
	
	/** 添加一条行政区信息。
	 * @param temp 要添加的信息。
	 * @return 一个Boolean值，true表示添加信息成功、false表示添加信息失败。*/
	public boolean Add(Object temp)
	{
		boolean result=false;
		// Any exception, such as a failed cast inside GetContentValue or an SQL error, is
		// swallowed and reported as false.
		try {
			ContentValues cv=GetContentValue(temp);
			// insert returns the new row id, or -1 on failure, so any value of 0 or more means a
			// row was written. The "IGUID" argument only matters for an empty ContentValues, which
			// GetContentValue never produces.
			long returnvalue=db.insert("PoliceAreaBasic", "IGUID", cv);  
			 if(returnvalue>=0)  
		     {  
				 result=true;
		     }  
		} catch (Exception ex) {
		}
		
		return result;
	}
	
	/** 修改一条行政区表中的数据。
	 * @param temp 要进行修改的数据。
	 * @param keyValue 要修改数据的主键值。
	 * @return 一个boolean值，true表示数据修改成功，false表示数据修改失败。*/
	public boolean Update(Object temp,String keyValue) 
	{
		// There is no try here, so a bad cast or an SQL error reaches the caller instead of
		// becoming false.
		ContentValues cv=GetContentValue(temp);
		// Every column is overwritten from temp, IGUID included. A null keyValue is bound as the
		// text "null" by String.valueOf.
		int returnvalue=db.update("PoliceAreaBasic",cv,"IGUID=?", new String[]{String.valueOf(keyValue)}); 
		if(returnvalue>0)  
	     {  
			return true;
	     } 
		else
			return false;  
    }

	
	/** 删除一条行政区表中的数据。
	 * @param keyValue 要删除的数据的主键值。
	 * @return 一个boolean值，true表示数据删除成功，false表示数据删除失败。*/
	public boolean Delete(String keyValue) 
	{
		// True only when at least one row was removed. An unknown key gives false, not an
		// exception.
		return db.delete("PoliceAreaBasic","IGUID=?", new String[]{String.valueOf(keyValue)})>0;
        
    }
	

	/** 根据主键值获取一个PoliceAreaBasic的实体
	 * @param keyValue  要获取数据的主键值。
	 * @return 一个PoliceAreaBasic的实体。*/
	public PoliceAreaBasic GetModel(String keyValue)
	{
		PoliceAreaBasic model=null;
		Cursor cur=db.rawQuery("select * from PoliceAreaBasic where IGUID=? ", new String[]{String.valueOf(keyValue)});
		// If several rows match, only the first one SQLite returns is used.
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/** 根据区域ID获取一个PoliceAreaBasic的实体
	* @param keyValue  要获取数据的区域ID。
	* @return 一个PoliceAreaBasic的实体。*/
	public PoliceAreaBasic GetModelByAreaID(String keyValue)
	{
		PoliceAreaBasic model=null;
		// AreaID is not the key, so several rows may share it. The query has no ORDER BY, so which
		// one is returned is not fixed.
		Cursor cur=db.rawQuery("select * from PoliceAreaBasic where AreaID=? ", new String[]{String.valueOf(keyValue)});
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/** 获取全部行政区List集合。
	 * @return 行政区List集合。*/
	public List<PoliceAreaBasic> GetList()
	{
		List<PoliceAreaBasic> iList=new ArrayList<PoliceAreaBasic>();
		
		Cursor cur=db.rawQuery("select * from PoliceAreaBasic ", null);
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// never runs.
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				iList.add(InitCurModel(cur));
				cur.moveToNext();
			}
		cur.close();
		return iList;
	}
	
	/** 分页获取List集合，nCurrentPage作为偏移量，query未使用。*/
	public List<PoliceAreaBasic> GetList(PoliceAreaBasic query,int nCurrentPage, int nPageSize)
	{
		List<PoliceAreaBasic> iList=new ArrayList<PoliceAreaBasic>();

		// The first number is a row offset, not a page index. For example, 20 and 10 give the 21st
		// to 30th rows in table order.
		String sql="SELECT *  FROM PoliceAreaBasic LIMIT "+nCurrentPage+","+nPageSize;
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
	public PoliceAreaBasic InitCurModel(Cursor cur)
	{
		// Reads the row the caller has already positioned the cursor on, without moving it.
		// Columns are found by name, so the query must return all nine of them.
		PoliceAreaBasic mPoliceAreaBasic=new PoliceAreaBasic();
		mPoliceAreaBasic.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mPoliceAreaBasic.setAreaID(cur.getInt(cur.getColumnIndex("AreaID")));
		mPoliceAreaBasic.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mPoliceAreaBasic.setAddress(cur.getString(cur.getColumnIndex("Address")));
		mPoliceAreaBasic.setAPhone(cur.getString(cur.getColumnIndex("APhone")));
		mPoliceAreaBasic.setDPhone(cur.getString(cur.getColumnIndex("DPhone")));
		mPoliceAreaBasic.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		mPoliceAreaBasic.setSeq(cur.getInt(cur.getColumnIndex("Seq")));
		mPoliceAreaBasic.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		return mPoliceAreaBasic;
	}
	
	/**初始化值。
	 * @param temp 要转换的PoliceAreaBasic实体。
	 * @return ContentValues 。
	 */
	public static ContentValues GetContentValue(Object temp)
	{
		ContentValues cv = new ContentValues();
		// A non-PoliceAreaBasic argument throws ClassCastException here. Add turns that into
		// false, while Update lets it through.
		PoliceAreaBasic model=(PoliceAreaBasic)temp;
		cv.put("IGUID", model.getIGUID());
		cv.put("AreaID", model.getAreaID());
		cv.put("Title", model.getTitle());
		cv.put("Address", model.getAddress());
		cv.put("APhone", model.getAPhone());
		cv.put("DPhone", model.getDPhone());
		cv.put("DeptID", model.getDeptID());
		cv.put("Memo", model.getMemo());
		cv.put("Seq", model.getSeq());
		
		return cv;
	}
}
