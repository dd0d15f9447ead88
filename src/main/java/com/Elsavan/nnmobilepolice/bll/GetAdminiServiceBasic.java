/*
 * Keeps the AdminiServiceBasic table of the local SQLite database in step with AdminiServiceBasic
 * model objects. The constructor reads connection settings through GetString and opens the
 * database through CreateDbPath. The one db handle it opens is shared by every method until Closed
 * releases it. Writes turn a model into column values with GetContentValue, and reads turn each
 * cursor row back into a model with InitCurModel, using the same eleven column names. IGUID is the
 * key for update, delete and single-row lookup.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.AdminiServiceBasic;

import java.util.ArrayList;
import java.util.List;

public class GetAdminiServiceBasic{
	private Handler handler; 
	Context context;
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;
	SQLiteDatabase db;
	/**
	 * 构造函数
	 * @param _context
	 */
	public GetAdminiServiceBasic(Context _context){
		context = _context;
		// The service address is the configured base URL with "/info.asmx" appended.
		this.wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
		this.wsNAMESPACE=GetString.Getwebservicenamespace(context);
		this.wsUser=GetString.Getwebserviceuser(context);
		this.wspwd=GetString.Getwebservicepwd(context);
		this.DATABASE_NAME=GetString.GetDATABASE_NAME(context);
		this.TAG=GetString.GetTAG(context);
		this.VersionNumber=GetString.GetVersionNumber(context);
		// db is the only handle the methods below use, so Closed must come after the last query or
		// write.
		db =CreateDbPath.chkDBPosition(context); 
	}
	public void Closed(){
		db.close();
	}
	/**
	 * 增加一条数据
	 */
	public boolean Add(Object temp){
		// Returns false both when insert reports -1 and when anything in the try throws, such as
		// the ClassCastException that GetContentValue raises for an object that is not an
		// AdminiServiceBasic.
		boolean bReturn=false;
		try {
			ContentValues cv = GetContentValue(temp);
			// IGUID is named as the null-column hack, which SQLite uses only for an empty value
			// set; GetContentValue always fills all eleven columns, so it never applies here.
			long icount= db.insert("AdminiServiceBasic","IGUID",cv);
			if (icount<0){				
			}else{
				bReturn=true;
			}
		} catch (Exception e) {
		}
		return bReturn;
	}
	/**
	 * 更新一条数据
	 */
	public boolean Update(Object temp,String keyValue){
		ContentValues cv = GetContentValue(temp);
		// Every column is rewritten, IGUID included, so a model whose IGUID differs from keyValue
		// moves the row to the new key; a null keyValue becomes the text "null" and matches
		// nothing.
		int returnValue =db.update("AdminiServiceBasic", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue > 0;		
	}
	/**
	 * 删除一条数据
	 */
	public boolean Delete(String keyValue){
		// True when at least one row with that IGUID was removed, false when none matched.
		return (db.delete("AdminiServiceBasic", "IGUID=?",
				 new String[]{String.valueOf(keyValue)})>0);
	}
	/**
	 * 以key值查询
	 * @param keyValue
	 */
	public AdminiServiceBasic GetModel(String keyValue){
		AdminiServiceBasic model=null; 
		Cursor cur=db.rawQuery("select * from AdminiServiceBasic where IGUID=? ", new String[]{String.valueOf(keyValue)});
		// Only the first matching row is read; with no match the method returns null rather than
		// an empty model.
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	/**
	 * 取列表
	 */
	public List<AdminiServiceBasic> GetList(){
		List<AdminiServiceBasic> iList=new ArrayList<AdminiServiceBasic>();
		Cursor cur=db.rawQuery("select * from AdminiServiceBasic ", null);
		// On an empty table isAfterLast is already true here, so the loop is skipped and an empty
		// list is returned.
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return  iList;
	}
	/**
	 * 取列表（nCurrentPage 作为偏移量，query 未使用）
	 * @param query
	 * @param nCurrentPage
	 * @param nPageSize
	 */
	public List<AdminiServiceBasic> GetList(AdminiServiceBasic query,int nCurrentPage, int nPageSize){
		List<AdminiServiceBasic> iList=new ArrayList<AdminiServiceBasic>();
		// SQLite reads "LIMIT a,b" as skip a rows, then take b. For example, nCurrentPage 20 and
		// nPageSize 10 return rows 21 to 30. With no ORDER BY, the rows come in whatever order
		// SQLite yields.
		String sql="SELECT *  FROM AdminiServiceBasic LIMIT "+nCurrentPage+","+nPageSize;
		Cursor cur=db.rawQuery(sql, null);
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return  iList;
	}
	/**
	 * 初始化
	 * @param cur
	 * @return
	 */
	public AdminiServiceBasic InitCurModel(Cursor cur){
		AdminiServiceBasic mAdminiServiceBasic= new AdminiServiceBasic();
		// The cursor must already sit on a row that has every column named here; IGUID and Seq are
		// read as integers.
		mAdminiServiceBasic.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mAdminiServiceBasic.setServiceID(cur.getInt(cur.getColumnIndex("ServiceID")));
		mAdminiServiceBasic.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mAdminiServiceBasic.setAddress(cur.getString(cur.getColumnIndex("Address")));
		mAdminiServiceBasic.setAPhone(cur.getString(cur.getColumnIndex("APhone")));
		mAdminiServiceBasic.setDPhone(cur.getString(cur.getColumnIndex("DPhone")));
		mAdminiServiceBasic.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		mAdminiServiceBasic.setSeq(cur.getInt(cur.getColumnIndex("Seq")));
		mAdminiServiceBasic.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		mAdminiServiceBasic.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mAdminiServiceBasic.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mAdminiServiceBasic;	
	}
	/**
	 * 插入与更新
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp){
		ContentValues cv = new ContentValues();
		// Throws ClassCastException for any object that is not an AdminiServiceBasic, before
		// anything is written.
		AdminiServiceBasic model=(AdminiServiceBasic)temp;
		cv.put("IGUID", model.getIGUID());
		cv.put("ServiceID", model.getServiceID());
		cv.put("Title", model.getTitle());
		cv.put("Address", model.getAddress());
		cv.put("APhone", model.getAPhone());
		cv.put("DPhone", model.getDPhone());
		cv.put("Memo", model.getMemo());
		cv.put("Seq", model.getSeq());
		cv.put("DeptID", model.getDeptID());
		cv.put("CreateTime", model.getCreateTime());
		cv.put("UpdateTime", model.getUpdateTime());
		return cv;		
	}		
}
