/*
 * Keeps the Advice table of the local SQLite database in step with Advice model objects. The
 * constructor opens the database, and all methods share that one handle until Closed. Records are
 * keyed by IGUID, read here as text. They can also be found by Code, or filtered by LinkName and
 * TypeID with the newest UpdateTime first. GetContentValue and InitCurModel convert between a
 * model and a row using the same fourteen columns. GetDataForLaseDate reports the newest
 * UpdateTime stored.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.Advice;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GetAdvice{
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
	public GetAdvice(Context _context){
		context = _context;
		this.wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
		this.wsNAMESPACE=GetString.Getwebservicenamespace(context);
		this.wsUser=GetString.Getwebserviceuser(context);
		this.wspwd=GetString.Getwebservicepwd(context);
		this.DATABASE_NAME=GetString.GetDATABASE_NAME(context);
		this.TAG=GetString.GetTAG(context);
		this.VersionNumber=GetString.GetVersionNumber(context);
		// db is shared by every method below; Closed must come after the last use.
		db =CreateDbPath.chkDBPosition(context); 
	}
	public void Closed(){
		db.close();
	}
	/**
	 * 增加一条数据
	 */
	public boolean Add(Object temp){
		// Returns false when insert reports -1 or when anything in the try throws, including a
		// ClassCastException for a non-Advice object.
		boolean bReturn=false;
		try {
			ContentValues cv = GetContentValue(temp);
			// The null-column hack only matters for an empty value set, and GetContentValue always
			// fills all fourteen columns.
			long icount= db.insert("Advice","IGUID",cv);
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
		// The whole row is overwritten, including IGUID, so a model carrying another IGUID re-keys
		// the row; returns true if any row matched keyValue.
		int returnValue =db.update("Advice", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue > 0;		
	}
	/**
	 * 删除一条数据
	 */
	public boolean deletetable(String keyValue){
		// Removes the rows whose IGUID equals keyValue, the same delete that DelModelById runs;
		// true if at least one row went.
		return (db.delete("Advice", "IGUID=?",
				 new String[]{String.valueOf(keyValue)})>0);
	}
	/**
	 * 以key值查询
	 * @param keyValue
	 */
	public Advice GetModel(String keyValue){
		Advice model=null; 
		Cursor cur=db.rawQuery("select * from Advice where IGUID=? ", new String[]{String.valueOf(keyValue)});
		// If several rows share the key, only the first one returned is used; no match gives null.
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	/**
	 * 以Code值查询
	 * @param keyValue
	 */
	public Advice GetModelByCode(String keyValue){
		Advice model=null; 
		// Code is not the key column, so more than one row may match; only the first one the query
		// returns becomes the model.
		Cursor cur=db.rawQuery("select * from Advice where Code=? ", new String[]{String.valueOf(keyValue)});
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	/**
	 * 按IGUID删除一条数据
	 * @param IGUID
	 * @return
	 */
	public boolean DelModelById(String IGUID) {
		return (db.delete("Advice", "IGUID=?", new String[]{String.valueOf(IGUID)}) > 0);
	}
	/**
	 * 取列表
	 */
	public List<Advice> GetList(){
		List<Advice> iList=new ArrayList<Advice>();
		Cursor cur=db.rawQuery("select * from Advice ", null);
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return  iList;
	}
	/** 
	 * 查询：根据 Advice实体类进行查询
	 * @param query
	 * @return
	 */
	public List<Advice> GetList(Advice query){
    	List<Advice> iList= new ArrayList<Advice>();			
		// tempIndex counts the conditions added so far; it decides whether " and " goes before the
		// next condition and whether " where " is written at all.
		int tempIndex=0;	
		String sqlWhere="";
		List<String> args=new ArrayList<String>();
		// Each filter field that StringUtils.isEmpty treats as empty adds nothing. With both
		// fields set, the text becomes "LinkName=? and TypeID=?" and args holds [LinkName, TypeID]
		// in that order, matching the placeholders.
		if(!StringUtils.isEmpty(query.getLinkName())){
			if (tempIndex>0){
				sqlWhere+=" and ";
			}
			sqlWhere+="LinkName=?";
			args.add(query.getLinkName());
			tempIndex++;
		}	
		if(!StringUtils.isEmpty(query.getTypeID())){
			if (tempIndex>0){
				sqlWhere+=" and ";
			}
			sqlWhere+="TypeID=?";
			args.add(query.getTypeID());
			tempIndex++;
		}	
		// With no filter the query reads every row. In all cases the rows are ordered by
		// UpdateTime, newest first, as text.
		Cursor cur=db.rawQuery("select * from Advice "
		+(tempIndex>0?" where ":"")
		+sqlWhere+" order by UpdateTime desc",args.toArray(new String[0]));
		// An empty result leaves isAfterLast true straight away, so the list comes back empty.
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
    }
	/**
	 * 取列表（nCurrentPage 作为偏移量，query 未使用）
	 * @param query
	 * @param nCurrentPage
	 * @param nPageSize
	 */
	public List<Advice> GetList(Advice query,int nCurrentPage, int nPageSize){
		List<Advice> iList=new ArrayList<Advice>();
		// Offset then count. For example, nCurrentPage 0 and nPageSize 15 give the first 15 rows,
		// and 15,15 gives the next 15. There is no ORDER BY, so the order is not fixed.
		String sql="SELECT *  FROM Advice LIMIT "+nCurrentPage+","+nPageSize;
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
	public Advice InitCurModel(Cursor cur){
		Advice mAdvice= new Advice();
		// Unlike the other tables, IGUID is read as text here. The cursor must be positioned on a
		// row that holds all fourteen columns.
		mAdvice.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
		mAdvice.setTypeID(cur.getString(cur.getColumnIndex("TypeID")));
		mAdvice.setCode(cur.getString(cur.getColumnIndex("Code")));
		mAdvice.setSex(cur.getString(cur.getColumnIndex("Sex")));
		mAdvice.setPhone(cur.getString(cur.getColumnIndex("Phone")));
		mAdvice.setOpenSubject(cur.getString(cur.getColumnIndex("OpenSubject")));
		mAdvice.setAuditor(cur.getString(cur.getColumnIndex("Auditor")));
		mAdvice.setRevertContent(cur.getString(cur.getColumnIndex("RevertContent")));
		mAdvice.setContent(cur.getString(cur.getColumnIndex("Content")));
		mAdvice.setInputTime(cur.getString(cur.getColumnIndex("InputTime")));
		mAdvice.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		mAdvice.setTypeName(cur.getString(cur.getColumnIndex("TypeName")));
		mAdvice.setLinkName(cur.getString(cur.getColumnIndex("LinkName")));
		mAdvice.setTitle(cur.getString(cur.getColumnIndex("Title")));
		return mAdvice;	
	}
	/**
	 * 插入与更新
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp){
		ContentValues cv = new ContentValues();
		// The cast throws for anything that is not an Advice, so callers must pass an Advice.
		Advice model=(Advice)temp;
		cv.put("IGUID", model.getIGUID());
		cv.put("TypeID", model.getTypeID());
		cv.put("Code", model.getCode());
		cv.put("Sex", model.getSex());
		cv.put("Phone", model.getPhone());
		cv.put("OpenSubject", model.getOpenSubject());
		cv.put("Auditor", model.getAuditor());
		cv.put("RevertContent", model.getRevertContent());
		cv.put("Content", model.getContent());
		cv.put("InputTime", model.getInputTime());
		cv.put("UpdateTime", model.getUpdateTime());
		cv.put("TypeName", model.getTypeName());
		cv.put("LinkName", model.getLinkName());
		cv.put("Title", model.getTitle());
		return cv;		
	}	
	/**
	 * 返回最大日期
	 * @return
	 */
	public String GetDataForLaseDate(){
		String returnValue="";
		// max is aliased back to UpdateTime so the column lookup below finds it. Because
		// UpdateTime is text, the maximum is the last value in string order. That is the newest
		// time only if every stored value uses one format that sorts by time.
		Cursor cur=db.rawQuery("select max(UpdateTime)UpdateTime from Advice ", null);
		// An aggregate always yields one row, so this is true even on an empty table. In that case
		// max is NULL and getString returns null, not "".
		if(cur.moveToFirst()){
			returnValue=cur.getString(cur.getColumnIndex("UpdateTime"));
		}
		cur.close();
		return  returnValue;
	}		
}
