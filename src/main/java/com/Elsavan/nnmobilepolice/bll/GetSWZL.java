/*
 * Keeps a local SQLite table named SWZL in step with records fetched from a web service. The
 * constructor loads settings through GetString and opens the shared database through CreateDbPath;
 * every query and write then goes through that one db handle, so Closed must come last. Rows map
 * to SWZL objects in both directions: GetContentValue builds column values from a model and
 * InitCurModel builds a model from a cursor row. InitInfoJsonModel builds a model from one server
 * JSON object and reformats its InputTime on the way.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.SWZL;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSWZL {

	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;
	 SQLiteDatabase db;
	Context context;
	/**
	 * Reads the connection settings once; the database handle opened here is held until Closed is
	 * called.
	 */
	public GetSWZL(Context _context) {
		context= _context;
		this.wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
		this.wsNAMESPACE=GetString.Getwebservicenamespace(_context);
		this.wsUser=GetString.Getwebserviceuser(_context);
		this.wspwd=GetString.Getwebservicepwd(_context);
		this.DATABASE_NAME=GetString.GetDATABASE_NAME(_context);
		this.TAG=GetString.GetTAG(_context);
		this.VersionNumber=GetString.GetVersionNumber(_context);
		 db=CreateDbPath.chkDBPosition(context);
		
	}
	/**
	 * After this, every other method in the instance works on a closed handle, so create a new
	 * GetSWZL instead of reusing this one.
	 */
	public  void Closed()
	{
		db.close();
	}
	/**
	 * Any exception is turned into false, for example a ClassCastException when temp is not an
	 * SWZL.
	 */
	public boolean Add(Object temp) {
		boolean flag = false;
		try {
			ContentValues cv = GetContentValue(temp);
			// insert returns -1 on failure, so a result of -1 gives false; IGUID is the column
			// named for an insert whose values are all empty.
			if (db.insert("SWZL",  "IGUID", cv) >= 0) {
				flag = true;
			} else {
				flag = false;
			}

		} catch (Exception e) {
			flag = false;

		}
		return flag;
	}

	/**
	 * Replaces every column of the row whose IGUID equals keyValue; true only when at least one
	 * row changed, so a missing key gives false.
	 */
	public boolean Update(Object temp, String keyValue) {
		int returnValue = 0;
		ContentValues cv = GetContentValue(temp);
		returnValue = db.update("SWZL", cv, "IGUID=?",
				new String[] { String.valueOf(keyValue) });
		return returnValue > 0 ? true : false;
	}
	public boolean Delete(String keyValue) {
		return db.delete("SWZL",
				"IGUID=?", new String[] { String.valueOf(keyValue) }) > 0;
	}


	/**
	 * Removes every row; true only if the table held at least one row.
	 */
	public boolean DeleteAll() {
		return db.delete("SWZL","", null) > 0;
	}
	/**
	 * Returns null when no row has that IGUID; when several match, only the first is mapped.
	 */
	public SWZL GetModel(String keyValue) {
		SWZL model = null;
		Cursor cur = db.rawQuery(
				"select * from SWZL where IGUID=? ", new String[] { String.valueOf(keyValue) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	public List<SWZL> GetList() {
		List<SWZL> iList = new ArrayList<SWZL>();
		// SQLite matches column names without regard to case, so inputtime sorts on the InputTime
		// column; the dash-separated text written by InitInfoJsonModel sorts lexically in time
		// order.
		String sql = "select * from SWZL order by inputtime desc ";
		
		Cursor cur = db.rawQuery(sql,null);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop adds
		// nothing and an empty list comes back.
		cur.moveToFirst();

		while (!cur.isAfterLast()) {

			iList.add(InitCurModel(cur));

			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	public List<SWZL> GetList(SWZL query,int nCurrentPage,int nPageSize) {
		List<SWZL> iList = new ArrayList<SWZL>();
		String sql = "";
		
		// SQLite reads LIMIT a,b as offset a and count b, so nCurrentPage is a row offset, not a
		// page number: nCurrentPage 20 and nPageSize 10 return rows 21 to 30 in table order.
		sql = "SELECT *  FROM SWZL LIMIT " + nCurrentPage + ","
					+ nPageSize;
			
		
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
	 * Looks up each column by name and reads it as text, so the cursor must come from a select
	 * that includes all sixteen columns, as select * does.
	 */
	public SWZL InitCurModel(Cursor cur) {

		SWZL mSWZL = new SWZL();
		mSWZL.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
		mSWZL.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mSWZL.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		mSWZL.setInputTime(cur.getString(cur.getColumnIndex("InputTime")));
		mSWZL.setClaimUnit(cur.getString(cur.getColumnIndex("ClaimUnit")));
		mSWZL.setContactPerson(cur.getString(cur.getColumnIndex("ContactPerson")));
		mSWZL.setContactPhone(cur.getString(cur.getColumnIndex("ContactPhone")));
		mSWZL.setphoto(cur.getString(cur.getColumnIndex("photo")));
		mSWZL.setSwitch(cur.getString(cur.getColumnIndex("Switch")));
		mSWZL.setMore(cur.getString(cur.getColumnIndex("More")));
		mSWZL.setSource(cur.getString(cur.getColumnIndex("Source")));
		mSWZL.setDeptID(cur.getString(cur.getColumnIndex("DeptID")));
		mSWZL.setDeptName(cur.getString(cur.getColumnIndex("DeptName")));
		mSWZL.setType(cur.getString(cur.getColumnIndex("Type")));
		mSWZL.setIsPub(cur.getString(cur.getColumnIndex("IsPub")));
		mSWZL.setOrgCode(cur.getString(cur.getColumnIndex("OrgCode")));

		
		return mSWZL;

	}

	/**
	 * Writes the same sixteen columns that InitCurModel reads back, so adding a field means
	 * changing both methods.
	 */
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		SWZL model = (SWZL) temp;
		cv.put("IGUID", model.getIGUID());
		cv.put("Title", model.getTitle());
		cv.put("Memo", model.getMemo());
		cv.put("InputTime", model.getInputTime());
		cv.put("ClaimUnit", model.getClaimUnit());
		cv.put("ContactPerson", model.getContactPerson());
		cv.put("ContactPhone", model.getContactPhone());
		cv.put("photo", model.getphoto());
		cv.put("Switch", model.getSwitch());
		cv.put("More", model.getMore());
		cv.put("Source", model.getSource());
		cv.put("DeptID", model.getDeptID());
		cv.put("DeptName", model.getDeptName());
		cv.put("Type", model.getType());
		cv.put("IsPub", model.getIsPub());
		cv.put("OrgCode", model.getOrgCode());
		return cv;
	}
	/**
	 * A missing or JSON-null key among the first nine fields becomes an empty string; a
	 * JSONException from a later field is caught and the model is returned with only the fields
	 * set before it.
	 */
	public static SWZL InitInfoJsonModel(JSONObject json) {

		SWZL mSWZL = new SWZL();

		try {
			mSWZL.setIGUID(json.isNull("IGUID") ? "" : json
					.getString("IGUID"));
			mSWZL.setTitle(json.isNull("Title") ? "" : json
					.getString("Title"));
			mSWZL.setSource(json.isNull("Source") ? "" : json
					.getString("Source"));
			mSWZL.setDeptID(json.isNull("DeptID") ? "" : json
					.getString("DeptID"));
			mSWZL.setDeptName(json.isNull("DeptName") ? "" : json
					.getString("DeptName"));
			mSWZL.setType(json.isNull("Type") ? "" : json
					.getString("Type"));
			mSWZL.setIsPub(json.isNull("IsPub") ? "" : json
					.getString("IsPub"));
			mSWZL.setOrgCode(json.isNull("OrgCode") ? "" : json
					.getString("OrgCode"));

			mSWZL.setMemo(json.isNull("Memo") ? "" : json
					.getString("Memo"));
			// Read without an isNull check, so a missing InputTime key throws here and the fields
			// after it stay unset.
			String strDate=json.getString("InputTime");
			try {
				SimpleDateFormat sGetFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				SimpleDateFormat tGetFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Turns slash-separated date text into the same fields joined by dashes; if
				// parsing fails, strDate keeps the server text unchanged.
				if (!StringUtils.isEmpty(json.getString("InputTime")))
				strDate = tGetFormat.format(sGetFormat.parse(json.getString("InputTime")));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			mSWZL
					.setInputTime(strDate);
			mSWZL.setClaimUnit(json.isNull("ClaimUnit") ? "" : json
					.getString("ClaimUnit"));
			// These five fields call getString with no isNull guard, so a missing key throws
			// JSONException and ends the filling at that field.
			mSWZL.setContactPerson((json.getString("ContactPerson")==null ? ""
					: json.getString("ContactPerson")));
			mSWZL.setContactPhone((json.getString("ContactPhone")==null ? ""
					: json.getString("ContactPhone")));

			mSWZL.setphoto(json.getString("photo")==null
					? ""
					: json.getString("photo"));
			mSWZL.setSwitch(json.getString("Switch")==null ? ""
					: json.getString("Switch"));

			mSWZL.setMore(json.getString("More")==null ? "" : json
					.getString("More"));





		} catch (JSONException e) {

			e.printStackTrace();
		}

		return mSWZL;
	}


}
