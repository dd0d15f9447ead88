/*
 * Reads and writes the PoliceStationBasic table in the local SQLite database, keyed by IGUID and
 * also searched by Title or AreaID. The constructor opens db once, and the lookup, list and write
 * methods all use it until Closed is called. Writes turn a model into column values through
 * GetContentValue. Reads pass each cursor row to InitCurModel, so both mappings must change
 * together when the table's columns change. Each query closes its cursor before it returns.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单信息读取模块
 */
public class GetPoliceStationBasic {
	Context context;
	/**
	 * Opened once in the constructor and shared by every query and write method; only Closed
	 * releases it.
	 */
	SQLiteDatabase db;
	private String wsURL = "";
	private String wsNAMESPACE = "";
	private String wsUser = "";
	private String wspwd = "";
	private String DATABASE_NAME = "";
	private String TAG = "";
	private String VersionNumber = "";
	private Handler handler;

	/**
	 * The settings are read through GetString and the database is opened here, so each instance
	 * owns its own db handle, which the caller releases with Closed.
	 */
	public GetPoliceStationBasic(Context _context) {
		context = _context;
		wsURL = GetString.GetWebserviceurl(context) + "/info.asmx";
		wsNAMESPACE = GetString.Getwebservicenamespace(context);
		wsUser = GetString.Getwebserviceuser(context);
		wspwd = GetString.Getwebservicepwd(context);
		DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		TAG = GetString.GetTAG(context);
		VersionNumber = GetString.GetVersionNumber(context);
		db = CreateDbPath.chkDBPosition(context);
	}
	
	/**
	 * 数据库关闭
	 */
	public void Closed(){
		// After this, any query or write on this instance fails with IllegalStateException, so
		// call it after the last use.
		db.close();
	}

	
	/**
	 * 添加一条数据，失败时返回false
	 */
	public boolean Add(Object temp) {
		boolean flag = false;
		// Any exception is caught and reported only as false, including the ClassCastException
		// from GetContentValue when temp is not a PoliceStationBasic.
		try {
			ContentValues cv = GetContentValue(temp);
			// insert returns the new row ID, or -1 on error, so -1 leaves flag false; IGUID is the
			// null-column hack, which applies only to an empty cv, and GetContentValue never
			// builds one.
			if (db.insert("PoliceStationBasic", "IGUID", cv) >= 0) {
				flag = true;
			}
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * 修改
	 * @param temp
	 * @param keyValue
	 * @return
	 */
	public boolean Update(Object temp, String keyValue) {
		// GetContentValue puts every column, IGUID included, so the matched row's IGUID is
		// rewritten with the model's own value, which may differ from keyValue.
		ContentValues cv = GetContentValue(temp);
		int returnValue = db.update("PoliceStationBasic", cv,
				"IGUID=?", new String[] { String.valueOf(keyValue) });
		return returnValue >= 0 ? true : false;
	}

	/**
	 * 删除
	 * 
	 * @param keyValue
	 * @return
	 */
	public boolean deletetable(String keyValue) {
		// delete returns the count of removed rows, so true means at least one row had this IGUID,
		// and no match gives false.
		return (db.delete("PoliceStationBasic", "IGUID=?",
				new String[] { String.valueOf(keyValue) }) > 0) ? true : false;
	}

	/**
	 * 获取一条数据
	 * 
	 * @return 找不到时为null
	 */
	public PoliceStationBasic GetModel(String keyValue) {
		PoliceStationBasic model = null;
		// keyValue is bound as a parameter; only the first returned row is mapped, so if IGUIDs
		// repeat, the rest are ignored.
		Cursor cur = db.rawQuery("select * from PoliceStationBasic where IGUID=? ",
				new String[] { String.valueOf(keyValue) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/**
	 * 按名称获取一条数据
	 * 
	 * @return 找不到时为空实体
	 */
	public PoliceStationBasic GetModelByName(String keyValue) {
		// Starts from an empty entity, so an unmatched title yields a blank PoliceStationBasic
		// rather than null; callers must check its fields to detect no match.
		PoliceStationBasic model = new PoliceStationBasic();
		Cursor cur = db.rawQuery("select * from PoliceStationBasic where Title=? ",
				new String[] { String.valueOf(keyValue) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	

	/**
	 * 获取表数据实体对象
	 * @return [实体对象]
	 */
	public List<PoliceStationBasic> GetList() {
		List<PoliceStationBasic> iList = new ArrayList<PoliceStationBasic>();
		Cursor cur = db.rawQuery("select * from PoliceStationBasic ", null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {	
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
   
	/**
	 * 获取表数据实体对象byareaid 根据地区id
	 * @return [实体对象]
	 */
	public List<PoliceStationBasic> GetList(int areaid) {
		List<PoliceStationBasic> iList = new ArrayList<PoliceStationBasic>();
		// areaid is an int, so the appended text is only digits and an optional minus sign; for
		// example, 5 gives where AreaID=5.
		Cursor cur = db.rawQuery("select * from PoliceStationBasic where AreaID="+areaid, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	/**
	 * 获取表数据实体对象
	 * @return [实体对象]
	 */
	public List<PoliceStationBasic> GetList(PoliceStationBasic query,
			int nCurrentPage, int nPageSize) {
		List<PoliceStationBasic> iList = new ArrayList<PoliceStationBasic>();
		// SQLite reads LIMIT a,b as skip a rows, then return up to b, so nCurrentPage acts as a
		// row offset: 20 and 10 return the 21st to 30th rows in the order SQLite yields them.
		String sql = "SELECT *  FROM PoliceStationBasic LIMIT " + nCurrentPage + "," + nPageSize;
		Cursor cur = db.rawQuery(sql, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**
	 * Checks each character from the end with Character.isDigit, which also accepts non-ASCII
	 * Unicode digits; an empty string returns true, and signs or points fail, so "12" is true and
	 * "-1" is false.
	 */
	public static boolean isNumeric(String str){
		for (int i = str.length();--i>=0;){
			 if (!Character.isDigit(str.charAt(i))){
				 return false;
			 }
		}
		return true;
	}

	/**
	 * 实体初始化
	 *
	 * @return
	 */
	public PoliceStationBasic InitCurModel(Cursor cur) {
		// Maps only the cursor's current row and does not move the cursor; the cursor must carry
		// every column named here, since getColumnIndex returns -1 for an absent one.
		PoliceStationBasic mPoliceStationBasic = new PoliceStationBasic();
		mPoliceStationBasic.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		
	    mPoliceStationBasic.setAreaID(cur.getInt(cur.getColumnIndex("AreaID")));
		mPoliceStationBasic.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mPoliceStationBasic.setAddress(cur.getString(cur.getColumnIndex("Address")));
		mPoliceStationBasic.setAPhone(cur.getString(cur.getColumnIndex("APhone")));
		mPoliceStationBasic.setDPhone(cur.getString(cur.getColumnIndex("DPhone")));
		mPoliceStationBasic.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		mPoliceStationBasic.setSeq(cur.getInt(cur.getColumnIndex("Seq")));
		mPoliceStationBasic.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		mPoliceStationBasic.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mPoliceStationBasic.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mPoliceStationBasic;
	}
	
	
	/**
	 * 实体转换为ContentValues
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp)  {
		ContentValues cv = new ContentValues();
		// Throws ClassCastException for anything but a PoliceStationBasic; all eleven columns are
		// put, so the result serves both as a full insert row and as a full overwrite in Update.
		PoliceStationBasic model = (PoliceStationBasic) temp;
		
        cv.put("IGUID",model.getIGUID());
        cv.put("AreaID",model.getAreaID());
        cv.put("Title",model.getTitle());
        cv.put("Address",model.getAddress());
        cv.put("APhone",model.getAPhone());
        cv.put("DPhone",model.getDPhone());
        cv.put("Memo",model.getMemo());
        cv.put("Seq",model.getSeq());
        cv.put("DeptID",model.getDeptID());
        cv.put("CreateTime",model.getCreateTime());
        cv.put("UpdateTime",model.getUpdateTime());
		return cv;
	}

}
