/*
 * Reads and writes rows of the local MemberLoginLog SQLite table, keyed by M_NAME, and maps each
 * row to a MemberLoginLog model with PWD, IsLogin and LastLoginTime. The constructor opens the
 * database once into db, and the data methods all work on that shared handle. Add, Update and
 * GetModelByIsLogin close the handle in their finally blocks, so each must be the last call on an
 * instance. GetModel, LoginOut, deletetable and both GetList methods leave it open for the caller
 * to release through Closed. GetContentValue and InitCurModel convert between model and row in
 * both directions.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.MemberLoginLog;
import com.Elsavan.nnmobilepolice.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GetMemberLoginLog {
	SQLiteDatabase db;
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String TAG;
	private String DATABASE_NAME;
	private String VersionNumber;
	@SuppressWarnings("unused")
	private Handler handler;

	Context context;

	public GetMemberLoginLog(Context _context) {
		context = _context;
		this.wsURL = GetString.GetWebserviceurl(context) + "/info.asmx";
		this.wsNAMESPACE = GetString.Getwebservicenamespace(context);
		this.wsUser = GetString.Getwebserviceuser(context);
		this.wspwd = GetString.Getwebservicepwd(context);
		this.DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		this.TAG = GetString.GetTAG(context);
		this.VersionNumber = GetString.GetVersionNumber(context);

		// Every query goes through this one handle, so a new instance is needed after any method
		// that closes it.
		db = CreateDbPath.chkDBPosition(context);

	}

	public void Closed() {
		// The isOpen check makes a second call do nothing, including a call after Add, Update or
		// GetModelByIsLogin has already closed the handle.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	// 增加
	public boolean Add(Object temp) {
		boolean returnValue = false;
		try {
			ContentValues cv = GetContentValue(temp);
			// insert returns the new row id, or -1 on failure, so any non-negative value counts as
			// success. A temp that is not a MemberLoginLog throws ClassCastException inside
			// GetContentValue, and the catch turns that into false.
			long rInt = db.insert("MemberLoginLog", "M_NAME", cv);
			if (rInt >= 0) {
				returnValue = true;
			} else {
				returnValue = false;

			}
		} catch (Exception e) {
			returnValue = false;
		} finally {
			Closed();
		}
		return returnValue;
	}

	// 修改
	public boolean Update(Object temp, String keyValue) {

		boolean returnValue = false;
		try {
			ContentValues cv = GetContentValue(temp);
			// All four columns of every row whose M_NAME equals keyValue are overwritten, M_NAME
			// included, so a model carrying another name renames the row. Zero matched rows give
			// false.
			int rInt = db.update("MemberLoginLog", cv, "M_NAME=?",
					new String[] { String.valueOf(keyValue) });
			if (rInt > 0) {
				returnValue = true;
			} else {
				returnValue = false;

			}
		} catch (Exception e) {
			returnValue = false;
		} finally {
			Closed();
		}
		return returnValue;

	}

	// 更改是否登录
	public boolean LoginOut(String keyValue) {

		boolean returnValue = false;
		try {
			ContentValues cv = new ContentValues();
			// Only IsLogin changes. Because the test is rInt >= 0, true comes back even when no
			// row matches: an unknown name updates 0 rows and still yields true. The handle stays
			// open here.
			cv.put("IsLogin", "0");
			int rInt = db.update("MemberLoginLog", cv, "M_NAME=?",
					new String[] { String.valueOf(keyValue) });
			if (rInt >= 0) {
				returnValue = true;
			} else {
				returnValue = false;

			}
		} catch (Exception e) {
			returnValue = false;
		}
		return returnValue;

	}

	// 根据主健删除一条数据
	public boolean deletetable(String keyValue) {
		// 返回受到影响的行数
		int effectedNumbers = db.delete("MemberLoginLog", "M_NAME=?",
				new String[] { String.valueOf(keyValue) });
		// 若是返回值大于0,则删除成功,反之,删除失败
		return (effectedNumbers > 0 ? true : false);
	}

	// 根据主键获取对象
	public MemberLoginLog GetModel(String keyValue) {
		MemberLoginLog model = null;
		Cursor cur = null;
		try {
			String sql = "select * from MemberLoginLog where M_NAME=? ";
			cur = db.rawQuery(sql, new String[] { String.valueOf(keyValue) });
			// Only the first matching row is mapped, and null is returned when none matches.
			// Unlike GetModelByIsLogin, this leaves the handle open.
			if (cur.moveToFirst()) {
				model = InitCurModel(cur);
			}
		} catch (Exception e) {
			LogUtils.i("xx", "MemberLoginLog_GetModel异常--->" + e);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return model;
	}

	// 根据登录状态获取对象
	public MemberLoginLog GetModelByIsLogin(String keyValue) {
		MemberLoginLog model = null;
		Cursor cur = null;
		try {
			// IsLogin is compared as text, so a keyValue of "1" returns the first row carrying
			// that flag, or null if there is none.
			String sql = "select * from MemberLoginLog where IsLogin=? ";
			cur = db.rawQuery(sql, new String[] { String.valueOf(keyValue) });
			if (cur.moveToFirst()) {
				model = InitCurModel(cur);
			}
		} catch (Exception e) {
			LogUtils.i("xx", "异常--->" + e);
		} finally {
			if (cur != null) {
				cur.close();
			}
			Closed();
		}
		return model;
	}

	// 获得列表
	public List<MemberLoginLog> GetList() {
		List<MemberLoginLog> iList = new ArrayList<MemberLoginLog>();
		Cursor cur = db.rawQuery("select * from MemberLoginLog ", null);
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	// 获得列表
	public List<MemberLoginLog> GetList(MemberLoginLog query,
			int nCurrentPage, int nPageSize) {
		List<MemberLoginLog> iList = new ArrayList<MemberLoginLog>();
		// SQLite reads LIMIT a,b as offset a and count b, so nCurrentPage is a row offset. For
		// example, 20 and 10 give rows 21 to 30.
		String sql = "SELECT *  FROM MemberLoginLog LIMIT " + nCurrentPage
				+ "," + nPageSize;
		Cursor cur = db.rawQuery(sql, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	// 获得个人信息
	public MemberLoginLog InitCurModel(Cursor cur) {
		MemberLoginLog mMemberLoginLog = new MemberLoginLog();

		// getColumnIndex returns -1 for a column that is not in the cursor, so the select must
		// include all four names.
		mMemberLoginLog.setM_NAME(cur.getString(cur.getColumnIndex("M_NAME")));
		mMemberLoginLog.setPWD(cur.getString(cur.getColumnIndex("PWD")));
		mMemberLoginLog.setIsLogin(cur.getString(cur.getColumnIndex("IsLogin")));
		mMemberLoginLog.setLastLoginTime(cur.getString(cur
				.getColumnIndex("LastLoginTime")));
		return mMemberLoginLog;
	}

	// 实例化对象
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		MemberLoginLog model = (MemberLoginLog) temp;
		// A null getter value is stored as SQL NULL, and Update then overwrites the column with
		// it.
		cv.put("M_NAME", model.getM_NAME());
		cv.put("PWD", model.getPWD());
		cv.put("IsLogin", model.getIsLogin());
		cv.put("LastLoginTime", model.getLastLoginTime());
		return cv;
	}

}
