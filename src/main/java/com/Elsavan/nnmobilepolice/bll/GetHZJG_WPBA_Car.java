/*
 * Maps rows of the local SQLite table HZJG_WPBA_Car to and from HZJG_WPBA_Car objects, and turns
 * one object into a JSON string. The constructor gets the database handle that every read and
 * write in the class then uses, so Closed belongs after the last of them. Writes pass through
 * GetContentValue, which turns a model into column/value pairs, and reads pass through
 * InitCurModel, which fills a model from the cursor's current row. ModleToJason builds its text
 * field by field and sends some fixed values in place of the model's own.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.HZJG_WPBA_Car;

import java.util.ArrayList;
import java.util.List;

public class GetHZJG_WPBA_Car {

	/**
	 * Set once in the constructor and used by every query and write below; after Closed, any
	 * further call on this instance works against a closed handle.
	 */
	SQLiteDatabase db;

	Context context;
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private Handler handler;

	// ===版本信息==
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;

	// === 初始化 ===
	public GetHZJG_WPBA_Car(Context _context) {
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

	// === 关闭数据库 ===
	public void Closed() {
		db.close();
	}

	/**
	 * Returns true only when the insert yields a row id, since SQLiteDatabase.insert reports
	 * failure as -1. Any exception, including a ClassCastException from an argument of the wrong
	 * type, is swallowed, so the caller sees only false.
	 */
	public boolean Add(Object temp) {
		boolean flag = false;
		try {
			ContentValues cv = GetContentValue(temp);
			// RecordID is the null-column hack used if the values were empty, but GetContentValue
			// always puts every key, so cv is never empty here.
			long flagID = db.insert("HZJG_WPBA_Car", "RecordID", cv);
			if (flagID >= 0) {
				flag = true;
			}
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * Rewrites every column of the rows whose RecordID equals keyValue, including RecordID itself,
	 * with the model's values; unlike Add, an exception from the cast or the database reaches the
	 * caller.
	 */
	public boolean Update(Object temp, String keyValue) {
		ContentValues cv = GetContentValue(temp);
		int returnValue = db.update("HZJG_WPBA_Car", cv, "RecordID=?",
				new String[] { String.valueOf(keyValue) });
		return (returnValue >= 0 ? true : false);
	}

	/**
	 * True only when at least one row with that RecordID was removed; an unknown key gives false.
	 */
	public boolean Delete(String keyValue) {

		return db.delete("HZJG_WPBA_Car", "RecordID=?", new String[] { String.valueOf(keyValue) }) > 0;
	}

	/**
	 * Returns null when no row has that RecordID; if several rows share it, only the first one the
	 * cursor returns is mapped.
	 */
	public HZJG_WPBA_Car GetModel(String keyValue) {
		HZJG_WPBA_Car model = null;
		Cursor cur = db.rawQuery("select * from HZJG_WPBA_Car where RecordID=? ", new String[] { String.valueOf(keyValue) });
		if(cur.moveToFirst()){		
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}

	/**
	 * Loads the whole table into memory, one model per row; an empty table gives an empty list
	 * rather than null.
	 */
	public List<HZJG_WPBA_Car> GetList() {
		List<HZJG_WPBA_Car> iList = new ArrayList<HZJG_WPBA_Car>();
		Cursor cur = db.rawQuery("select * from HZJG_WPBA_Car ", null);
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so the body never
		// runs.
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			iList.add(InitCurModel(cur));
		}
		cur.close();
		return iList;
	}

	/**
	 * SQLite reads LIMIT a,b as "skip a rows, then return up to b", so nCurrentPage is a row
	 * offset, not a page number: 20 and 10 give rows 21 to 30. With no ORDER BY, the row order is
	 * whatever SQLite returns.
	 */
	public List<HZJG_WPBA_Car> GetList(HZJG_WPBA_Car query, int nCurrentPage, int nPageSize)
	{
		List<HZJG_WPBA_Car> iList = new ArrayList<HZJG_WPBA_Car>();
		String sql = "SELECT *  FROM HZJG_WPBA_Car LIMIT " + nCurrentPage
				+ "," + nPageSize;
		Cursor cur = db.rawQuery(sql, null);
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			iList.add(InitCurModel(cur));
		}
		cur.close();
		return iList;
	}

	/**
	 * Reads the row the cursor points at now, so the caller must have positioned it; the cursor is
	 * neither moved nor closed here. Columns are found by name, and a name missing from the result
	 * makes getColumnIndex return -1 and the getter fail.
	 */
	public HZJG_WPBA_Car InitCurModel(Cursor cur) {
		HZJG_WPBA_Car mHZJG_WPBA_Car = new HZJG_WPBA_Car();
	
				mHZJG_WPBA_Car.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
				mHZJG_WPBA_Car.setPinPai(cur.getString(cur.getColumnIndex("PinPai")));
				mHZJG_WPBA_Car.setXinHao(cur.getString(cur.getColumnIndex("XinHao")));
				mHZJG_WPBA_Car.setCarNumber(cur.getString(cur.getColumnIndex("CarNumber")));
				mHZJG_WPBA_Car.setColor(cur.getString(cur.getColumnIndex("Color")));
				mHZJG_WPBA_Car.setEngineNumber(cur.getString(cur.getColumnIndex("EngineNumber")));
				mHZJG_WPBA_Car.setCarFrameNumber(cur.getString(cur.getColumnIndex("CarFrameNumber")));
				mHZJG_WPBA_Car.setCarType(cur.getString(cur.getColumnIndex("CarType")));
				mHZJG_WPBA_Car.setUserName(cur.getString(cur.getColumnIndex("UserName")));
				mHZJG_WPBA_Car.setUserIDCard(cur.getString(cur.getColumnIndex("UserIDCard")));
				mHZJG_WPBA_Car.setPhone(cur.getString(cur.getColumnIndex("Phone")));
				// PhotoPath is read as raw bytes, not as text.
				mHZJG_WPBA_Car.setPhotoPath(cur.getBlob(cur.getColumnIndex("PhotoPath")));
				mHZJG_WPBA_Car.setUserCode(cur.getString(cur.getColumnIndex("UserCode")));
				mHZJG_WPBA_Car.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
				mHZJG_WPBA_Car.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
				mHZJG_WPBA_Car.setRemark(cur.getString(cur.getColumnIndex("Remark")));
			
		return mHZJG_WPBA_Car;
	}

	/**
	 * Static, so it needs no open database. The argument is cast, so anything but an HZJG_WPBA_Car
	 * throws ClassCastException. All sixteen keys are put even when a value is null, which stores
	 * NULL in that column on insert or update.
	 */
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		HZJG_WPBA_Car model = (HZJG_WPBA_Car) temp;

		cv.put("RecordID", model.getRecordID());
		cv.put("PinPai", model.getPinPai());
		cv.put("XinHao", model.getXinHao());
		cv.put("CarNumber", model.getCarNumber());
		cv.put("Color", model.getColor());
		cv.put("EngineNumber", model.getEngineNumber());
		cv.put("CarFrameNumber", model.getCarFrameNumber());
		cv.put("CarType", model.getCarType());
		cv.put("UserName", model.getUserName());
		cv.put("UserIDCard", model.getUserIDCard());
		cv.put("Phone", model.getPhone());
		cv.put("PhotoPath", model.getPhotoPath());
		cv.put("UserCode", model.getUserCode());
		cv.put("CreateTime", model.getCreateTime());
		cv.put("UpdateTime", model.getUpdateTime());
		cv.put("Remark", model.getRemark());
		return cv;
	}

	/**
	 * Field values are put between quotes with their quotes and backslashes escaped, and a null
	 * field is written as the text "null". Every key except Remark ends with a comma, so a new key goes before Remark.
	 */
	public static String ModleToJason(HZJG_WPBA_Car ServiceData) {
		// A null ServiceData throws NullPointerException at the first getter.
		StringBuffer str = new StringBuffer();
		str.append("{");

		str.append("\"RecordID\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getRecordID()) + "\",");
		
		str.append("\"PinPai\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getPinPai()) + "\",");
		
		str.append("\"XinHao\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getXinHao()) + "\",");
		
		str.append("\"CarNumber\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getCarNumber()) + "\",");
		
		str.append("\"Color\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getColor()) + "\",");
		
		str.append("\"EngineNumber\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getEngineNumber()) + "\",");
		
		str.append("\"CarFrameNumber\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getCarFrameNumber()) + "\",");
		
		str.append("\"CarType\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getCarType()) + "\",");
		
		str.append("\"UserName\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getUserName()) + "\",");
		
		str.append("\"UserIDCard\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getUserIDCard()) + "\",");
		
		str.append("\"Phone\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getPhone()) + "\",");
		
		str.append("\"PhotoPath\":");
		// Always an empty string; the stored photo bytes are never included.
		str.append("\"" + "" + "\",");
		
		str.append("\"UserCode\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getUserCode()) + "\",");
		
		str.append("\"CreateTime\":");
		// CreateTime and UpdateTime get the same fixed literal for every model, not its own
		// values; the doubled backslash in the source puts \/ into the text, which a JSON parser
		// reads as a plain slash.
		str.append("\"" + "\\/Date(1294499956278+0800)\\/" + "\",");
		
		str.append("\"UpdateTime\":");
		str.append("\"" + "\\/Date(1294499956278+0800)\\/" + "\",");
		
		str.append("\"Remark\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getRemark()) + "\"");
		
		str.append("}");
		return str.toString();
	}


}
