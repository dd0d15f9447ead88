/*
 * Keeps LoserBaseInfo records in the local SQLite table of the same name and reads them back as
 * models. The constructor opens the database once through CreateDbPath, and every query then
 * shares that handle until Closed runs, so Closed must be the last call. Server JSON becomes a
 * model in InitInfoJsonModel, a model becomes column values in GetContentValue for Add and Update,
 * and cursor rows become models again in InitCurModel. Both converters name the same columns, so a
 * column added to one must be added to the other.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.LoserBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoserBaseInfo {
	/**
	 * Opened by the constructor and shared by every method; no method here closes it except
	 * Closed.
	 */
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
	 * settings from GetString, then opens the database.
	 */
	public GetLoserBaseInfo(Context _context) {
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
	 * After this any further query on the same instance fails, because the shared handle is gone.
	 */
	public void Closed() {// close database
		db.close();
	}

	/**
	 * Never throws: a model of another type, a null model or a row the table rejects all end as
	 * false, through the catch or insert's -1.
	 */
	public boolean Add(Object temp) {// Add Data
		boolean result = false;
		try {
			ContentValues cv = GetContentValue(temp);
			// Loser_ID is given as the null-column hack, but GetContentValue always fills every
			// column, so the values are never empty.
			long rowId = db.insert("LoserBaseInfo", "Loser_ID", cv);
			if (rowId >= 0) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Unlike Add, exceptions reach the caller here, and true means at least one row with that
	 * Loser_ID was changed.
	 */
	public boolean Update(Object temp, String keyValue) {// Update data
		ContentValues cv = GetContentValue(temp);
		// String.valueOf turns a null key into the text "null", so a null key is compared as that
		// text instead of raising an error.
		int returnValue = db.update("LoserBaseInfo", cv, "Loser_ID=?", new String[] { String.valueOf(keyValue) });
		return returnValue > 0;
	}

	public boolean Delete(String keyValue) {// delete from assigned database
		return db.delete("LoserBaseInfo", "Loser_ID=?", new String[] { String.valueOf(keyValue) }) > 0;

	}

	public boolean DeleteAll() {// delete from assigned database
		// With no filter every row is removed; the result is false only when the table was already
		// empty.
		return db.delete("LoserBaseInfo", "", null) > 0;
	}

	/**
	 * Returns null when no row matches, and the first row when several share the ID.
	 */
	public LoserBaseInfo GetModel(String keyValue) {// Obtain single data
		LoserBaseInfo model = null;
		Cursor cur = db.rawQuery("select * from LoserBaseInfo where Loser_ID=? ",
				new String[] { String.valueOf(keyValue) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}

	public List<LoserBaseInfo> GetList() {// obtain list model
		List<LoserBaseInfo> iList = new ArrayList<LoserBaseInfo>();
		// SQLite matches column names without regard to case, so loser_pubDate is the
		// Loser_pubDate column.
		Cursor cur = db.rawQuery("select * from LoserBaseInfo order by loser_pubDate desc", null);
		// On an empty result isAfterLast is already true, so the loop is skipped and an empty list
		// comes back.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	public List<LoserBaseInfo> GetList(LoserBaseInfo query, int nCurrentPage, int nPageSize) {
		List<LoserBaseInfo> iList = new ArrayList<LoserBaseInfo>();
		// nCurrentPage fills the offset slot of SQLite's LIMIT offset,count, so it counts rows,
		// not pages: 20 and 10 return rows 21 to 30.
		String sql = "SELECT *  FROM LoserBaseInfo LIMIT " + nCurrentPage + "," + nPageSize;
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
	 * The cursor must already sit on a row and carry every column named below; it is read but not
	 * moved or closed.
	 */
	public LoserBaseInfo InitCurModel(Cursor cur) {
		LoserBaseInfo mLoserBaseInfo = new LoserBaseInfo();
		// getColumnIndex gives -1 for a missing column, and reading index -1 throws, so a renamed
		// column surfaces here.
		mLoserBaseInfo.setLoser_ID(cur.getInt(cur.getColumnIndex("Loser_ID")));;
		mLoserBaseInfo.setLoser_Name(cur.getString(cur.getColumnIndex("Loser_Name")));
		mLoserBaseInfo.setLoser_Gender(cur.getInt(cur.getColumnIndex("Loser_Gender")));
		mLoserBaseInfo.setLoser_Age(cur.getString(cur.getColumnIndex("Loser_Age")));
		mLoserBaseInfo.setLoser_CardID(cur.getString(cur.getColumnIndex("Loser_CardID")));
		mLoserBaseInfo.setLoser_Address(cur.getString(cur.getColumnIndex("Loser_Address")));
		mLoserBaseInfo.setLoser_LostAddr(cur.getString(cur.getColumnIndex("Loser_LostAddr")));
		mLoserBaseInfo.setLoser_LostDate(cur.getString(cur.getColumnIndex("Loser_LostDate")));
		mLoserBaseInfo.setLoser_Character(cur.getString(cur.getColumnIndex("Loser_Character")));;
		mLoserBaseInfo.setLoser_pubDate(cur.getString(cur.getColumnIndex("Loser_pubDate")));
		mLoserBaseInfo.setLoser_LinkMan(cur.getString(cur.getColumnIndex("Loser_LinkMan")));
		mLoserBaseInfo.setLoser_LinkTel(cur.getString(cur.getColumnIndex("Loser_LinkTel")));
		mLoserBaseInfo.setLoser_Mobile(cur.getString(cur.getColumnIndex("Loser_Mobile")));
		mLoserBaseInfo.setLoser_otherLinks(cur.getString(cur.getColumnIndex("Loser_otherLinks")));
		mLoserBaseInfo.setLoser_Remark(cur.getString(cur.getColumnIndex("Loser_Remark")));
		mLoserBaseInfo.setLoser_IsHavePhoto(cur.getInt(cur.getColumnIndex("Loser_IsHavePhoto")));;
		mLoserBaseInfo.setLoser_Photo(cur.getString(cur.getColumnIndex("Loser_Photo")));
		mLoserBaseInfo.setLoser_IsBack(cur.getInt(cur.getColumnIndex("Loser_IsBack")));;
		mLoserBaseInfo.setLoser_FindSite(cur.getString(cur.getColumnIndex("Loser_FindSite")));;
		mLoserBaseInfo.setLoser_BackDate(cur.getString(cur.getColumnIndex("Loser_BackDate")));;
		mLoserBaseInfo.setsOldID(cur.getString(cur.getColumnIndex("sOldID")));
		mLoserBaseInfo.setAudit(cur.getInt(cur.getColumnIndex("Audit")));;
		mLoserBaseInfo.setPub(cur.getInt(cur.getColumnIndex("Pub")));;
		mLoserBaseInfo.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		return mLoserBaseInfo;
	}

	// 根据类把数据返回
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		// The cast throws ClassCastException for any other type; Add catches it, Update passes it
		// on.
		LoserBaseInfo model = (LoserBaseInfo) temp;
		// The ID is written too, so Add stores the server's Loser_ID rather than letting the table
		// choose one.
		cv.put("Loser_ID", model.getLoser_ID());
		cv.put("Loser_Name", model.getLoser_Name());
		cv.put("Loser_Gender", model.getLoser_Gender());
		cv.put("Loser_Age", model.getLoser_Age());
		cv.put("Loser_CardID", model.getLoser_CardID());
		cv.put("Loser_Address", model.getLoser_Address());
		cv.put("Loser_LostAddr", model.getLoser_LostAddr());
		cv.put("Loser_LostDate", model.getLoser_LostDate());
		cv.put("Loser_Character", model.getLoser_Character());
		cv.put("Loser_pubDate", model.getLoser_pubDate());
		cv.put("Loser_LinkMan", model.getLoser_LinkMan());
		cv.put("Loser_LinkTel", model.getLoser_LinkTel());
		cv.put("Loser_Mobile", model.getLoser_Mobile());
		cv.put("Loser_otherLinks", model.getLoser_otherLinks());
		cv.put("Loser_Remark", model.getLoser_Remark());
		cv.put("Loser_IsHavePhoto", model.getLoser_IsHavePhoto());
		cv.put("Loser_Photo", model.getLoser_Photo());
		cv.put("Loser_IsBack", model.getLoser_IsBack());
		cv.put("Loser_FindSite", model.getLoser_FindSite());
		cv.put("Loser_BackDate", model.getLoser_BackDate());
		cv.put("sOldID", model.getsOldID());
		cv.put("Audit", model.getAudit());
		cv.put("Pub", model.getPub());
		cv.put("DeptID", model.getDeptID());
		return cv;
	}

	/**
	 * Parses one server record. A text field that is missing or null becomes "". Any other missing
	 * key throws JSONException, which is caught, so the partly filled model is still returned with
	 * every field after the failing key left at its default.
	 */
	public static LoserBaseInfo InitInfoJsonModel(JSONObject json) {
		LoserBaseInfo mLoserBaseInfo = new LoserBaseInfo();
		try {
			// Loser_ID and Audit use getInt, which accepts a number or numeric text and throws on
			// a missing key.
			mLoserBaseInfo.setLoser_ID(json.getInt("Loser_ID"));
			mLoserBaseInfo.setLoser_Name(json.isNull("Loser_Name") ? "" : json.getString("Loser_Name"));
			mLoserBaseInfo.setLoser_LinkMan(
					json.isNull("Loser_LinkMan") ? "" : json.getString("Loser_LinkMan"));
			mLoserBaseInfo.setLoser_LinkTel(
					json.isNull("Loser_LinkTel") ? "" : json.getString("Loser_LinkTel"));
			mLoserBaseInfo.setLoser_Mobile(json.isNull("Loser_Mobile") ? "" : json.getString("Loser_Mobile"));
			mLoserBaseInfo.setLoser_otherLinks(
					json.isNull("Loser_otherLinks") ? "" : json.getString("Loser_otherLinks"));
			mLoserBaseInfo.setLoser_Remark(json.isNull("Loser_Remark") ? "" : json.getString("Loser_Remark"));
			// Only the exact text false maps to 0; true, "False", "0" or any other value maps to
			// 1, and a missing key throws.
			mLoserBaseInfo
					.setLoser_IsHavePhoto("false".equals(json.getString("Loser_IsHavePhoto")) ? 0 : 1);
			mLoserBaseInfo.setLoser_Photo(json.isNull("Loser_Photo") ? "" : json.getString("Loser_Photo"));
			mLoserBaseInfo.setLoser_IsBack("false".equals(json.getString("Loser_IsBack")) ? 0 : 1);
			mLoserBaseInfo.setLoser_FindSite(
					json.isNull("Loser_FindSite") ? "" : json.getString("Loser_FindSite"));
			mLoserBaseInfo.setLoser_BackDate(
					json.isNull("Loser_BackDate") ? "" : json.getString("Loser_BackDate"));
			mLoserBaseInfo.setLoser_Gender("false".equals(json.getString("Loser_Gender")) ? 0 : 1);
			mLoserBaseInfo.setsOldID(json.isNull("sOldID") ? "" : json.getString("sOldID"));
			// Keys are read in this order, not column order: if Audit is missing, Pub, DeptID and
			// Loser_Age through Loser_pubDate stay unset.
			mLoserBaseInfo.setAudit(json.getInt("Audit"));
			mLoserBaseInfo.setPub("false".equals(json.getString("Pub")) ? 0 : 1);
			mLoserBaseInfo.setDeptID(json.isNull("DeptID") ? "" : json.getString("DeptID"));
			mLoserBaseInfo.setLoser_Age(json.isNull("Loser_Age") ? "" : json.getString("Loser_Age"));
			mLoserBaseInfo.setLoser_CardID(json.isNull("Loser_CardID") ? "" : json.getString("Loser_CardID"));
			mLoserBaseInfo
					.setLoser_Address(json.isNull("Loser_Address") ? "" : json.getString("Loser_Address"));
			mLoserBaseInfo
					.setLoser_LostAddr(json.isNull("Loser_LostAddr") ? "" : json.getString("Loser_LostAddr"));
			mLoserBaseInfo
					.setLoser_LostDate(json.isNull("Loser_LostDate") ? "" : json.getString("Loser_LostDate"));
			mLoserBaseInfo.setLoser_Character(
					json.isNull("Loser_Character") ? "" : json.getString("Loser_Character"));
			mLoserBaseInfo.setLoser_pubDate(json.isNull("Loser_pubDate") ? "" : json.getString("Loser_pubDate"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Callers get a model even after a parse failure, so a zero Loser_ID can mean the very
		// first key was absent.
		return mLoserBaseInfo;
	}
}
