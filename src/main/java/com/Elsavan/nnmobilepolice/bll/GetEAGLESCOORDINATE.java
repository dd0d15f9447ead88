/*
 * Keeps the EAGLESCOORDINATE table of the local SQLite database in step with EAGLESCOORDINATE
 * models: named points with a longitude, a latitude, a type, a parent id and contact details. The
 * constructor opens the database, and every method shares that handle until Closed. Besides add,
 * update, delete and key lookup, it finds points inside a map rectangle given as two Baidu LatLng
 * corners, and matches points by name, either exactly or as a substring. GetContentValue and
 * InitCurModel convert between a model and a row using the same thirteen columns.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.model.EAGLESCOORDINATE;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GetEAGLESCOORDINATE{
	Context context;
	SQLiteDatabase db;
	/**
	 * 构造函数
	 * @param _context
	 */
	public GetEAGLESCOORDINATE(Context _context){
		context = _context;
		// db is the single handle all methods use; call Closed only after the last one.
		db =CreateDbPath.chkDBPosition(context); 
	}
	public void Closed(){
		db.close();
	}
	/**
	 * 增加一条数据
	 */
	public boolean Add(Object temp){
		// False when insert reports -1 or when anything throws, such as a ClassCastException for
		// an object that is not an EAGLESCOORDINATE.
		boolean bReturn=false;
		try {
			ContentValues cv = GetContentValue(temp);
			// The null-column hack never applies, because GetContentValue always fills all
			// thirteen columns.
			long icount= db.insert("EAGLESCOORDINATE","IGUID",cv);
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
		// Rewrites every column, IGUID included, for rows whose IGUID equals keyValue; true if at
		// least one row matched.
		int returnValue =db.update("EAGLESCOORDINATE", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue > 0;		
	}
	/**
	 * 删除一条数据
	 */
	public boolean Delete(String keyValue){
		return (db.delete("EAGLESCOORDINATE", "IGUID=?",
				 new String[]{String.valueOf(keyValue)})>0);
	}
	/**
	 * 以key值查询
	 * @param keyValue
	 */
	public EAGLESCOORDINATE GetModel(String keyValue){
		EAGLESCOORDINATE model=null; 
		Cursor cur=db.rawQuery("select * from EAGLESCOORDINATE where IGUID=? ", new String[]{String.valueOf(keyValue)});
		// Only the first matching row is used; null when the key is not found.
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	/**
	 * 取列表
	 */
	public List<EAGLESCOORDINATE> GetList(){
		List<EAGLESCOORDINATE> iList=new ArrayList<EAGLESCOORDINATE>();
		Cursor cur=db.rawQuery("select * from EAGLESCOORDINATE ", null);
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return  iList;
	}

	/**
	 * 获取两坐标所围范围内的全部坐标数据
	 * @param lt
	 * @param rp
	 * @return
	 */
	public List<EAGLESCOORDINATE> getCoordinateListByXY(LatLng lt ,LatLng rp){
		// strType stays empty, so the condition joining below adds nothing after the four bounds.
		String strType="";
		List<EAGLESCOORDINATE> iList=new ArrayList<EAGLESCOORDINATE>();
		// lt must be the corner with the lower latitude and longitude and rp the higher one, and
		// the bounds are strict. For example, lt (22.80, 108.30) and rp (22.90, 108.40) return
		// points strictly inside that box; a point exactly on 22.80 is left out. Swapped corners
		// return no rows.
		String sql="select * from EAGLESCOORDINATE where LATITUDE  > "+lt.latitude
				+" and LATITUDE  < "+rp.latitude
				+" and LONGITUDE  > "+lt.longitude
				+" and LONGITUDE  < "+rp.longitude
				+(strType.length()>0?" and ":"")
				+strType;
		Cursor cur=db.rawQuery(sql, null);
		// With nothing in range, isAfterLast is already true and an empty list is returned.
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return  iList;
	}

	/**
	 * 按名称模糊查询坐标数据
	 * @param name
	 * @return
	 */
	public List<EAGLESCOORDINATE> getCoordinateListLikeName(String name){
		List<EAGLESCOORDINATE> iList=new ArrayList<EAGLESCOORDINATE>();
		String sql="select * from EAGLESCOORDINATE where Name like ?";
		// Wrapping the name in % makes this a substring match. For example, "Station" also finds
		// "North Station 2". A % or _ inside name acts as a wildcard too, and SQLite's LIKE
		// ignores case for ASCII letters by default. A null name becomes the pattern "%null%".
		Cursor cur=db.rawQuery(sql, new String[]{"%"+name+"%"});
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return  iList;
	}

	/**
	 * 按名称精确查询坐标数据
	 * @param name
	 * @return
	 */
	public List<EAGLESCOORDINATE> getCoordinateListByName(String name){
		List<EAGLESCOORDINATE> iList=new ArrayList<EAGLESCOORDINATE>();
		String sql="select * from EAGLESCOORDINATE where Name=?";
		// Only rows whose Name equals the text exactly are returned, with case and spaces
		// counting, and there may be several.
		Cursor cur=db.rawQuery(sql, new String[]{String.valueOf(name)});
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
	public List<EAGLESCOORDINATE> GetList(EAGLESCOORDINATE query,int nCurrentPage, int nPageSize){
		List<EAGLESCOORDINATE> iList=new ArrayList<EAGLESCOORDINATE>();
		// Skip nCurrentPage rows, then take nPageSize. For example, 40,20 returns rows 41 to 60,
		// in whatever order SQLite yields them, since there is no ORDER BY.
		String sql="SELECT *  FROM EAGLESCOORDINATE LIMIT "+nCurrentPage+","+nPageSize;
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
	public EAGLESCOORDINATE InitCurModel(Cursor cur){
		EAGLESCOORDINATE mEAGLESCOORDINATE= new EAGLESCOORDINATE();
		// IGUID, PTYPE and PID are read as integers and the two coordinates as doubles. The cursor
		// must be on a row that holds all thirteen columns.
		mEAGLESCOORDINATE.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mEAGLESCOORDINATE.setName(cur.getString(cur.getColumnIndex("Name")));
		mEAGLESCOORDINATE.setLONGITUDE(cur.getDouble(cur.getColumnIndex("LONGITUDE")));
		mEAGLESCOORDINATE.setLATITUDE(cur.getDouble(cur.getColumnIndex("LATITUDE")));
		mEAGLESCOORDINATE.setPTYPE(cur.getInt(cur.getColumnIndex("PTYPE")));
		mEAGLESCOORDINATE.setPID(cur.getInt(cur.getColumnIndex("PID")));
		mEAGLESCOORDINATE.setADDRESS(cur.getString(cur.getColumnIndex("ADDRESS")));
		mEAGLESCOORDINATE.setPHONE(cur.getString(cur.getColumnIndex("PHONE")));
		mEAGLESCOORDINATE.setBUSROUTE(cur.getString(cur.getColumnIndex("BUSROUTE")));
		mEAGLESCOORDINATE.setBUSSTATION(cur.getString(cur.getColumnIndex("BUSSTATION")));
		mEAGLESCOORDINATE.setCREATETIME(cur.getString(cur.getColumnIndex("CREATETIME")));
		mEAGLESCOORDINATE.setUPDATETIME(cur.getString(cur.getColumnIndex("UPDATETIME")));
		mEAGLESCOORDINATE.setDEPTID(cur.getString(cur.getColumnIndex("DEPTID")));
		return mEAGLESCOORDINATE;	
	}
	/**
	 * 插入与更新
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp){
		ContentValues cv = new ContentValues();
		// Throws ClassCastException for any object that is not an EAGLESCOORDINATE.
		EAGLESCOORDINATE model=(EAGLESCOORDINATE)temp;
		cv.put("IGUID", model.getIGUID());
		cv.put("Name", model.getName());
		// The coordinates are stored as numbers, and the range query compares them against the
		// LatLng corner values.
		cv.put("LONGITUDE", model.getLONGITUDE());
		cv.put("LATITUDE", model.getLATITUDE());
		cv.put("PTYPE", model.getPTYPE());
		cv.put("PID", model.getPID());
		cv.put("ADDRESS", model.getADDRESS());
		cv.put("PHONE", model.getPHONE());
		cv.put("BUSROUTE", model.getBUSROUTE());
		cv.put("BUSSTATION", model.getBUSSTATION());
		cv.put("CREATETIME", model.getCREATETIME());
		cv.put("UPDATETIME", model.getUPDATETIME());
		cv.put("DEPTID", model.getDEPTID());
		return cv;		
	}		
}
