/*
 * Reads and writes the local MEMBER_BASIC user table and turns a user into JSON text. Each method
 * that touches the database closes it in its finally block, so one instance serves exactly one
 * query or write and a new one must be built for the next. Rows become MEMBER_BASIC models through
 * InitCurModel and models become column values through GetContentValue, which swaps most null
 * strings for empty ones. ModleToJason builds the upload text on its own and includes fields such
 * as M_TYPE, STATE, SWITCH and IsReal that the table mapping neither stores nor reads.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.util.ArrayList;
import java.util.List;

public class GetMEMBER_BASIC {
	SQLiteDatabase db;
	Context context;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;
	private String wsURL;
	private String wsUser;
	private String wspwd;
	private String wsNAMESPACE;
	private Handler handler;

	/**
	 * Reads the web-service base URL (with /info.asmx appended), namespace, credentials and app
	 * settings from GetString, then opens the database that the next call will close.
	 */
	public GetMEMBER_BASIC(Context _context) {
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
	 * The open check lets methods call this more than once, as Add does on every path.
	 */
	public void Closed() {// close database
		if (db != null && db.isOpen())
			db.close();
	}

	/**
	 * Any exception, including a null model, is swallowed and gives false; true only when insert
	 * returned a row ID.
	 */
	public boolean Add(MEMBER_BASIC temp) {// Add Data
		boolean result = false;
		try {
			ContentValues cv = GetContentValue(temp);
			long rowId = db.insert("MEMBER_BASIC", null, cv);
			// Both branches close before the finally block closes again; the guard in Closed makes
			// the repeats harmless.
			if (rowId < 0) {
				Closed();
			} else {
				Closed();
				result = true;
			}
		} catch (Exception e) {
			Closed();
		} finally {
			Closed();
		}
		return result;
	}

	/**
	 * update returns the number of rows changed, which is never negative, so this returns true
	 * whenever no exception occurs, even when no row had that IGUID.
	 */
	public boolean Update(MEMBER_BASIC temp, String keyValue) {// Update data
		boolean result = false;
		try {
			ContentValues cv = GetContentValue(temp);
			LogUtils.i("xx", "update");
			// Rows are matched by IGUID, while GetModel and GetUser_Modle look users up by M_NAME.
			int returnValue = db.update("MEMBER_BASIC", cv, "IGUID=?", new String[] { String.valueOf(keyValue) });
			if (returnValue < 0) {
				Closed();
			} else {
				Closed();
				result = true;
			}
		} catch (Exception e) {
			Closed();
		} finally {
			Closed();
		}
		return result;
	}

	/**
	 * True only when at least one row with that IGUID was removed; errors give false.
	 */
	public boolean deletetable(String keyValue) {// delete from assigned database
		boolean result = false;
		try {
			if (db.delete("MEMBER_BASIC", "IGUID=?", new String[] { String.valueOf(keyValue) }) > 0) {
				result = true;
			}
		} catch (Exception e) {
		} finally {
			Closed();
		}
		return result;
	}

	/**
	 * Looks up by login name M_NAME, not IGUID; null means no match or a swallowed error.
	 */
	public MEMBER_BASIC GetModel(String keyValue) {// Obtain single data

		Cursor cur = null;
		MEMBER_BASIC model = null;
		try {
			cur = db.rawQuery("select * from MEMBER_BASIC where M_NAME=? ", new String[] { String.valueOf(keyValue) });
			if (cur.moveToFirst()) {
				model = InitCurModel(cur);
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
			Closed();
		}
		return model;

	}

	/**
	 * The password is upper-cased before the comparison, so "ab12" finds only a row whose PWD
	 * holds "AB12". A null pwd throws inside the try and gives null.
	 */
	public MEMBER_BASIC GetUser_Modle(String keyValue, String pwd) {
		Cursor cur = null;
		MEMBER_BASIC tempuser = null;
		try {
			cur = db.rawQuery("select * from MEMBER_BASIC where M_NAME=? and PWD=?",
					new String[] { String.valueOf(keyValue), pwd.toUpperCase() });
			if (cur.moveToFirst()) {
				tempuser = InitCurModel(cur);
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
			Closed();
		}
		return tempuser;
	}

	public List<MEMBER_BASIC> GetList() {// obtain list model
		List<MEMBER_BASIC> iList = new ArrayList<MEMBER_BASIC>();
		Cursor cur = null;
		try {
			// No ORDER BY, so rows come in whatever order SQLite returns them.
			cur = db.rawQuery("select * from MEMBER_BASIC ", null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				iList.add(InitCurModel(cur));
				cur.moveToNext();
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
			Closed();
		}
		return iList;
	}

	public List<MEMBER_BASIC> GetList(MEMBER_BASIC query, int nCurrentPage, int nPageSize) {
		List<MEMBER_BASIC> iList = new ArrayList<MEMBER_BASIC>();
		Cursor cur = null;
		// nCurrentPage fills the offset slot of LIMIT offset,count, so it counts rows: 20 and 10
		// return rows 21 to 30.
		String sql = "SELECT *  FROM MEMBER_BASIC LIMIT " + nCurrentPage + "," + nPageSize;
		try {
			cur = db.rawQuery(sql, null);
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				iList.add(InitCurModel(cur));
				cur.moveToNext();
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
			Closed();
		}
		return iList;
	}

	/**
	 * The cursor must sit on a row with every column named below; it is neither moved nor closed
	 * here.
	 */
	public MEMBER_BASIC InitCurModel(Cursor cur) {
		MEMBER_BASIC mMEMBER_BASIC = new MEMBER_BASIC();
		// getColumnIndex gives -1 for a missing column, and reading index -1 throws, which the
		// callers' catch blocks turn into null or a short list.
		mMEMBER_BASIC.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mMEMBER_BASIC.setM_NAME(cur.getString(cur.getColumnIndex("M_NAME")));
		mMEMBER_BASIC.setPWD(cur.getString(cur.getColumnIndex("PWD")));
		mMEMBER_BASIC.setUSERNAME(cur.getString(cur.getColumnIndex("USERNAME")));
		mMEMBER_BASIC.setLINK_NAME(cur.getString(cur.getColumnIndex("LINK_NAME")));
		mMEMBER_BASIC.setID_CARD(cur.getString(cur.getColumnIndex("ID_CARD")));
		mMEMBER_BASIC.setPHONE(cur.getString(cur.getColumnIndex("PHONE")));
		mMEMBER_BASIC.setMOBILE(cur.getString(cur.getColumnIndex("MOBILE")));
		mMEMBER_BASIC.setEMAIL(cur.getString(cur.getColumnIndex("EMAIL")));
		mMEMBER_BASIC.setADDRESS(cur.getString(cur.getColumnIndex("ADDRESS")));
		mMEMBER_BASIC.setREG_TIME(cur.getString(cur.getColumnIndex("REG_TIME")));
		mMEMBER_BASIC.setLAST_LOGIN_TIME(cur.getString(cur.getColumnIndex("LAST_LOGIN_TIME")));
		mMEMBER_BASIC.setNickName(cur.getString(cur.getColumnIndex("NickName")));
		mMEMBER_BASIC.setPOLICESTATION(cur.getString(cur.getColumnIndex("POLICESTATION")));
		mMEMBER_BASIC
				.setPOLICESTATIONNAME(cur.getString(cur.getColumnIndex("POLICESTATIONNAME")));
		mMEMBER_BASIC
				.setPOLICESTATIONOffice(cur.getString(cur.getColumnIndex("POLICESTATIONOffice")));
		mMEMBER_BASIC.setPOSTCODE(cur.getString(cur.getColumnIndex("POSTCODE")));
		mMEMBER_BASIC.setspnum(cur.getString(cur.getColumnIndex("spnum")));
		mMEMBER_BASIC.setchuanhao(cur.getString(cur.getColumnIndex("chuanhao")));
		return mMEMBER_BASIC;
	}

	// 根据类把数据返回
	public ContentValues GetContentValue(MEMBER_BASIC model) {
		ContentValues cv = new ContentValues();
		// IGUID, M_NAME and PWD are put as they are, so a null there is stored as NULL, while the
		// remaining text columns get "" in its place.
		cv.put("IGUID", model.getIGUID());
		cv.put("M_NAME", model.getM_NAME());
		cv.put("PWD", model.getPWD());
		cv.put("USERNAME", model.getUSERNAME()==null?"":model.getUSERNAME() );
		cv.put("LINK_NAME", model.getLINK_NAME()==null?"":model.getLINK_NAME());
		cv.put("ID_CARD", model.getID_CARD()==null?"":model.getID_CARD());
		cv.put("PHONE", model.getPHONE()==null?"":model.getPHONE());
		cv.put("MOBILE", model.getMOBILE()==null?"":model.getMOBILE());
		cv.put("EMAIL", model.getEMAIL()==null?"":model.getEMAIL());
		cv.put("ADDRESS", model.getADDRESS()==null?"":model.getADDRESS());
		cv.put("REG_TIME", model.getREG_TIME()==null?"":model.getREG_TIME());
		cv.put("LAST_LOGIN_TIME", model.getLAST_LOGIN_TIME()==null?"":model.getLAST_LOGIN_TIME());
		cv.put("NickName", model.getNickName()==null?"":model.getNickName());
		cv.put("POLICESTATION", model.getPOLICESTATION()==null?"":model.getPOLICESTATION());
		cv.put("POLICESTATIONNAME", model.getPOLICESTATIONNAME()==null?"":model.getPOLICESTATIONNAME());
		cv.put("POLICESTATIONOffice", model.getPOLICESTATIONOffice()==null?"":model.getPOLICESTATIONOffice());
		cv.put("POSTCODE", model.getPOSTCODE()==null?"":model.getPOSTCODE());
		cv.put("spnum", model.getspnum()==null?"":model.getspnum());
		cv.put("chuanhao", model.getchuanhao()==null?"":model.getchuanhao());
		// only the column names are logged, the values include the password
		LogUtils.i("xx", "cv------>" + cv.keySet());
		return cv;
	}

	/**
	 * Builds the JSON by concatenation. Every value is written as a quoted string with its quotes
	 * and backslashes escaped, and a null field becomes "null" in quotes.
	 */
	public static String ModleToJason(MEMBER_BASIC CurrentUser) {
		// Keys are written in a fixed order with a comma after each pair except the last.
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("\"M_NAME\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getM_NAME()) + "\",");
		json.append("\"NickName\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getNickName()) + "\",");
		json.append("\"PWD\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getPWD()) + "\",");
		json.append("\"M_TYPE\":");
		// M_TYPE has no column in this table, so like STATE, SWITCH and IsReal it carries only
		// what was set on the model in memory.
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getM_TYPE()) + "\",");
		json.append("\"USERNAME\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getUSERNAME()) + "\",");
		json.append("\"MOBILE\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getMOBILE()) + "\",");
		json.append("\"ADDRESS\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getADDRESS()) + "\",");
		json.append("\"STATE\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getSTATE()) + "\",");
		json.append("\"SWITCH\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getSWITCH()) + "\",");
		json.append("\"PoliceStation\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getPOLICESTATION()) + "\",");
		json.append("\"PoliceStationName\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getPOLICESTATIONNAME()) + "\",");
		json.append("\"IsReal\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getIsReal()) + "\",");
		json.append("\"POLICESTATIONOFFICE\":");
		// Read through getPOLICESTATIONOFFICE, a different getter from the getPOLICESTATIONOffice
		// that GetContentValue and InitCurModel use.
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getPOLICESTATIONOFFICE()) + "\",");
		json.append("\"LINK_NAME\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getLINK_NAME()) + "\",");
		json.append("\"PHONE\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getPHONE()) + "\",");
		json.append("\"POSTCODE\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getPOSTCODE()) + "\",");
		json.append("\"chuanhao\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getchuanhao()) + "\",");
		json.append("\"spnum\":");
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getspnum()) + "\",");
		json.append("\"EMAIL\":");
		// The last pair has no trailing comma, so the closing brace follows it directly.
		json.append("\"" + GetExitOrderInfo.escapeJson(CurrentUser.getEMAIL()) + "\"");
		json.append("}");
		return json.toString();
	}
}
