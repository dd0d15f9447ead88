/*
 * Stores and queries reservation rows in the Reservation table of the local SQLite database, keyed
 * by Iguid. The constructor opens db, which the lookups, lists and writes share until Closed.
 * InitCurModel turns rows into Reservation models, and GetContentValue turns models into column
 * values. Both cover the same thirteen columns, so a schema change needs both. Filtered lists
 * match by ID card number, alone or with a lower bound on AppDate, and every query closes its
 * cursor before returning.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.Reservation;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单信息读取模块
 */
public class GetReservation {
	Context context;
	/**
	 * Opened in the constructor and shared by all query and write methods until Closed.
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
	 * Settings come from GetString, and the database is opened at once; release the handle with
	 * Closed when done.
	 */
	public GetReservation(Context _context) {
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
		// Queries or writes after this fail with IllegalStateException.
		db.close();
	}

	
	/**
	 * 添加一条数据，失败时返回false
	 */
	public boolean Add(Object temp) {
		boolean flag = false;
		// Failures, including a ClassCastException for a temp that is not a Reservation, are
		// swallowed and reported as false.
		try {
			ContentValues cv = GetContentValue(temp);
			// insert yields -1 on error; the Iguid hack column matters only for an empty cv, which
			// GetContentValue never builds.
			if (db.insert("Reservation", "Iguid", cv) >= 0) {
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
		// Iguid is among the written columns, so the matched row takes the model's Iguid, which
		// may differ from keyValue.
		ContentValues cv = GetContentValue(temp);
		int returnValue = db.update("Reservation", cv,
				"Iguid=?", new String[] { String.valueOf(keyValue) });
		// True only when at least one row with that Iguid was changed.
		return returnValue > 0 ? true : false;
	}

	/**
	 * 删除
	 * 
	 * @param keyValue
	 * @return
	 */
	public boolean Delete(String keyValue) {
		// delete returns the number of removed rows; zero matches give false.
		return (db.delete("Reservation", "Iguid=?",
				new String[] { String.valueOf(keyValue) }) > 0) ? true : false;
	}

	/**
	 * 获取一条数据
	 * 
	 * @return 找不到时为null
	 */
	public Reservation GetModel(String keyValue) {
		Reservation model = null;
		// Only the first returned row is mapped; no match leaves null.
		Cursor cur = db.rawQuery("select * from Reservation where Iguid=? ",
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
	public List<Reservation> GetList() {
		List<Reservation> iList = new ArrayList<Reservation>();
		Cursor cur = db.rawQuery("select * from Reservation ", null);
		// With no rows, moveToFirst leaves the cursor after the end, so the list stays empty.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {	
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**
	 * 获取指定日期之后某身份证号的预约，按日期倒序
	 * @return [实体对象]
	 */
	public List<Reservation> GetList(String strDate,String strIdCard) {
		List<Reservation> iList = new ArrayList<Reservation>();
		// Both values are bound. AppDate>=? uses SQLite's comparison of the stored values, which
		// for text is string order, so the bound is inclusive and follows calendar order only for
		// fixed-width, year-first formats; the newest AppDate comes first.
		Cursor cur = db.rawQuery("select * from Reservation where AppDate>=? and IdCard=? order by AppDate desc",
				new String[] { String.valueOf(strDate), String.valueOf(strIdCard) });
		cur.moveToFirst();
		while (!cur.isAfterLast()) {	
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}


	/**
	 * 获取数据实体集合
	 *
	 * @param query
	 * @return [数据实体集合]
	 */
	public List<Reservation> GetList(Reservation query) {
		List<Reservation> iList = new ArrayList<Reservation>();
		// tempIndex counts the conditions added so far, so " and " goes only between conditions,
		// and " where " is added only when at least one exists.
		int tempIndex = 0;
		String sqlWhere = "";
		List<String> args = new ArrayList<String>();
		// IdCard is the only filter; when it is empty the SQL has no WHERE and every row is
		// returned, and with IdCard X the SQL becomes select * from Reservation where IdCard=?
		// bound to X.
		if (!StringUtils.isEmpty(query.getIdCard())) {
			if (tempIndex > 0) {
				sqlWhere += " and ";
			}
			sqlWhere += "IdCard=?";
			args.add(query.getIdCard());
			tempIndex++;
		}
		Cursor cur = db.rawQuery("select * from Reservation "
				+ ((tempIndex > 0) ? " where " : "") + sqlWhere, args.toArray(new String[0]));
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
	public List<Reservation> GetList(Reservation query,
			int nCurrentPage, int nPageSize) {
		List<Reservation> iList = new ArrayList<Reservation>();
		// LIMIT a,b skips a rows and returns up to b, so nCurrentPage is an offset: 10 and 5 give
		// the 11th to 15th rows.
		String sql = "SELECT *  FROM Reservation LIMIT " + nCurrentPage + "," + nPageSize;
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
	 * 实体初始化
	 *
	 * @return
	 */
	public Reservation InitCurModel(Cursor cur) {
		// Reads only the current row without moving the cursor; every column named here must be in
		// the cursor, since getColumnIndex returns -1 for a missing one.
		Reservation mReservation = new Reservation();
		mReservation.setIguid(cur.getString(cur.getColumnIndex("Iguid")));
		mReservation.setCode(cur.getString(cur.getColumnIndex("Code")));
		mReservation.setDepartmentCode(cur.getString(cur.getColumnIndex("DepartmentCode")));
		mReservation.setDepartmentName(cur.getString(cur.getColumnIndex("DepartmentName")));
		mReservation.setName(cur.getString(cur.getColumnIndex("Name")));
		mReservation.setIdCard(cur.getString(cur.getColumnIndex("IdCard")));
		mReservation.setMobile(cur.getString(cur.getColumnIndex("Mobile")));
		mReservation.setAppDate(cur.getString(cur.getColumnIndex("AppDate")));
		mReservation.setAppTime(cur.getString(cur.getColumnIndex("AppTime")));
		mReservation.setTypeCode(cur.getString(cur.getColumnIndex("TypeCode")));
		mReservation.setTypeName(cur.getString(cur.getColumnIndex("TypeName")));
		mReservation.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mReservation.setCreateUser(cur.getString(cur.getColumnIndex("CreateUser")));
		return mReservation;
	}
	
	
	/**
	 * 实体转换为ContentValues
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp)  {
		ContentValues cv = new ContentValues();
		// Throws ClassCastException for any type other than Reservation; all thirteen columns are
		// put, so Update rewrites the whole row.
		Reservation model = (Reservation) temp;
		
        cv.put("Iguid",model.getIguid());
        cv.put("Code",model.getCode());
        cv.put("DepartmentCode",model.getDepartmentCode());
        cv.put("DepartmentName",model.getDepartmentName());
        cv.put("Name",model.getName());
        cv.put("IdCard",model.getIdCard());
        cv.put("Mobile",model.getMobile());
        cv.put("AppDate",model.getAppDate());
        cv.put("AppTime",model.getAppTime());
        cv.put("TypeCode",model.getTypeCode());
        cv.put("TypeName",model.getTypeName());
        cv.put("CreateTime",model.getCreateTime());
        cv.put("CreateUser",model.getCreateUser());
		return cv;
	}

}
