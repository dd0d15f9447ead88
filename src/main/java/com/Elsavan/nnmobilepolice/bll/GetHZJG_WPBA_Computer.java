/*
 * Reads and writes rows of the local SQLite table HZJG_WPBA_Computer as HZJG_WPBA_Computer objects
 * and can render one object as JSON text. One database handle, taken in the constructor, serves
 * every method until Closed releases it. Insert and update both build their values with
 * GetContentValue, and both lookups map each cursor row with InitCurModel. ModleToJason does not
 * read the stored row: it works from the object passed in and puts constant text in some fields.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.HZJG_WPBA_Computer;

import java.util.ArrayList;
import java.util.List;

public class GetHZJG_WPBA_Computer {

	/**
	 * Shared by all methods of this instance; once Closed runs, later calls use a closed handle.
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
	public GetHZJG_WPBA_Computer(Context _context) {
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
	 * SQLiteDatabase.insert signals failure with -1, which leaves flag false. The empty catch also
	 * turns a cast failure or database exception into false, with no other sign of what went
	 * wrong.
	 */
	public boolean Add(Object temp) {
		boolean flag = false;
		try {
			ContentValues cv = GetContentValue(temp);
			// RecordID is only the column used if cv were empty, which cannot happen because every
			// key is always put.
			long flagID = db.insert("HZJG_WPBA_Computer", "RecordID", cv);
			if (flagID >= 0) {
				flag = true;
			}
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * True only when at least one row with that RecordID changed; a key matching nothing gives
	 * false. Exceptions are not caught here, unlike in Add.
	 */
	public boolean Update(Object temp, String keyValue) {
		ContentValues cv = GetContentValue(temp);
		int returnValue = db.update("HZJG_WPBA_Computer", cv, "RecordID=?",
				new String[] { String.valueOf(keyValue) });
		return (returnValue > 0 ? true : false);
	}

	/**
	 * Gives false when no row carries that RecordID.
	 */
	public boolean Delete(String keyValue) {

		return db.delete("HZJG_WPBA_Computer", "RecordID=?", new String[] { String.valueOf(keyValue) }) > 0;
	}

	/**
	 * Null means no match; with duplicate keys, only the first returned row is mapped.
	 */
	public HZJG_WPBA_Computer GetModel(String keyValue) {
		HZJG_WPBA_Computer model = null;
		Cursor cur = db.rawQuery("select * from HZJG_WPBA_Computer where RecordID=? ", new String[] { String.valueOf(keyValue) });
		if(cur.moveToFirst()){		
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}

	/**
	 * Reads every row at once; an empty table yields an empty, non-null list.
	 */
	public List<HZJG_WPBA_Computer> GetList() {
		List<HZJG_WPBA_Computer> iList = new ArrayList<HZJG_WPBA_Computer>();
		Cursor cur = db.rawQuery("select * from HZJG_WPBA_Computer ", null);
		// An empty result leaves the cursor after the last row straight away, so nothing is added.
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			iList.add(InitCurModel(cur));
		}
		cur.close();
		return iList;
	}

	/**
	 * The two numbers go straight into LIMIT offset,count, so nCurrentPage counts rows to skip: 0
	 * and 15 give the first 15 rows, and 15 and 15 give the next 15. No ORDER BY is given, so the
	 * order of rows in the table is not fixed.
	 */
	public List<HZJG_WPBA_Computer> GetList(HZJG_WPBA_Computer query, int nCurrentPage, int nPageSize)
	{
		List<HZJG_WPBA_Computer> iList = new ArrayList<HZJG_WPBA_Computer>();
		String sql = "SELECT *  FROM HZJG_WPBA_Computer LIMIT " + nCurrentPage
				+ "," + nPageSize;
		Cursor cur = db.rawQuery(sql, null);
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			iList.add(InitCurModel(cur));
		}
		cur.close();
		return iList;
	}

	/**
	 * The cursor must already sit on a row, and it is left where it is and open. Each column is
	 * looked up by name, and a column absent from the query makes the index -1 and the read fail.
	 */
	public HZJG_WPBA_Computer InitCurModel(Cursor cur) {
		HZJG_WPBA_Computer mHZJG_WPBA_Computer = new HZJG_WPBA_Computer();
	
				mHZJG_WPBA_Computer.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
				mHZJG_WPBA_Computer.setPinPai(cur.getString(cur.getColumnIndex("PinPai")));
				mHZJG_WPBA_Computer.setXinHao(cur.getString(cur.getColumnIndex("XinHao")));
				mHZJG_WPBA_Computer.setSerialNumber(cur.getString(cur.getColumnIndex("SerialNumber")));
				mHZJG_WPBA_Computer.setMACAddr(cur.getString(cur.getColumnIndex("MACAddr")));
				mHZJG_WPBA_Computer.setColor(cur.getString(cur.getColumnIndex("Color")));
				mHZJG_WPBA_Computer.setRemark(cur.getString(cur.getColumnIndex("Remark")));
				mHZJG_WPBA_Computer.setUserName(cur.getString(cur.getColumnIndex("UserName")));
				mHZJG_WPBA_Computer.setUserIDCard(cur.getString(cur.getColumnIndex("UserIDCard")));
				mHZJG_WPBA_Computer.setPhone(cur.getString(cur.getColumnIndex("Phone")));
				// PhotoPath comes back as a blob, not a string.
				mHZJG_WPBA_Computer.setPhotoPath(cur.getBlob(cur.getColumnIndex("PhotoPath")));
				mHZJG_WPBA_Computer.setUserCode(cur.getString(cur.getColumnIndex("UserCode")));
				mHZJG_WPBA_Computer.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
				mHZJG_WPBA_Computer.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
			
		return mHZJG_WPBA_Computer;
	}

	/**
	 * Casts its Object argument, so a different type throws ClassCastException. It puts all
	 * fourteen columns, nulls included, so an update can clear a column by passing null.
	 */
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		HZJG_WPBA_Computer model = (HZJG_WPBA_Computer) temp;

		// RecordID is part of the values, so Update can also change the key of the row it matches.
		cv.put("RecordID", model.getRecordID());
		cv.put("PinPai", model.getPinPai());
		cv.put("XinHao", model.getXinHao());
		cv.put("SerialNumber", model.getSerialNumber());
		cv.put("MACAddr", model.getMACAddr());
		cv.put("Color", model.getColor());
		cv.put("Remark", model.getRemark());
		cv.put("UserName", model.getUserName());
		cv.put("UserIDCard", model.getUserIDCard());
		cv.put("Phone", model.getPhone());
		cv.put("PhotoPath", model.getPhotoPath());
		cv.put("UserCode", model.getUserCode());
		cv.put("CreateTime", model.getCreateTime());
		cv.put("UpdateTime", model.getUpdateTime());
		return cv;
	}

	/**
	 * Values are quoted with their quotes and backslashes escaped, and null becomes the text
	 * "null". Remark is moved to the end here because it is the only key without a trailing
	 * comma, so new keys go before it.
	 */
	public static String ModleToJason(HZJG_WPBA_Computer ServiceData) {
		// Throws NullPointerException on a null ServiceData at the first getter.
		StringBuffer str = new StringBuffer();
		str.append("{");

		str.append("\"RecordID\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getRecordID()) + "\",");
		
		str.append("\"PinPai\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getPinPai()) + "\",");
		
		str.append("\"XinHao\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getXinHao()) + "\",");
		
		str.append("\"SerialNumber\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getSerialNumber()) + "\",");
		
		str.append("\"MACAddr\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getMACAddr()) + "\",");
		
		str.append("\"Color\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getColor()) + "\",");
		
		str.append("\"UserName\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getUserName()) + "\",");
		
		str.append("\"UserIDCard\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getUserIDCard()) + "\",");
		
		str.append("\"Phone\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getPhone()) + "\",");
		
		str.append("\"PhotoPath\":");
		// PhotoPath is sent as an empty string whatever the model holds.
		str.append("\"" + "" + "\",");
		
		str.append("\"UserCode\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getUserCode()) + "\",");
		
		str.append("\"CreateTime\":");
		// Both time fields use this one fixed literal, not the model's times; in the source, \\/
		// writes \/ into the output, which a JSON parser reads as /.
		str.append("\"" + "\\/Date(1294499956278+0800)\\/" + "\",");
		
		str.append("\"UpdateTime\":");
		str.append("\"" + "\\/Date(1294499956278+0800)\\/" + "\",");
		
		str.append("\"Remark\":");
		str.append("\"" + GetExitOrderInfo.escapeJson(ServiceData.getRemark()) + "\"");
		
		str.append("}");
		return str.toString();
	}


}
