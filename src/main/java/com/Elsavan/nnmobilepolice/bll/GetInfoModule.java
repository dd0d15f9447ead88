/*
 * Stores InfoModule items in the local SQLite table InfoModule, where IGUID identifies a row,
 * HlModuleID groups rows by module and ShowTime orders them. Every data method opens its own
 * handle with CreateDbPath.chkDBPosition into the shared db field and closes it in a finally
 * block, so nothing stays open between calls. Writes build column values with one of two
 * GetContentValue overloads, reads map rows back through InitCurModel, and failures are caught and
 * reported as false, null or an empty or partial list. deleteByModuleIDAndCount and
 * GetDataForLaseDate support keeping a module's newest items and finding its latest ShowTime.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.InfoModule;

import java.util.ArrayList;
import java.util.List;

public class GetInfoModule {

	private Handler handler;

	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;

	SQLiteDatabase db;
	Context context;

	public GetInfoModule(Context _context) {
		context = _context;
		wsURL = GetString.GetWebserviceurl(context) + "/info.asmx";
		wsNAMESPACE = GetString.Getwebservicenamespace(context);
		wsUser = GetString.Getwebserviceuser(context);
		wspwd = GetString.Getwebservicepwd(context);
		DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		TAG = GetString.GetTAG(context);
		VersionNumber = GetString.GetVersionNumber(context);
	}

	/**
	 * Called from every finally block; the isOpen check makes it do nothing when the handle is
	 * already closed.
	 */
	public void Closed() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/** 增加一条数据 */
	public boolean Add(Object temp) {
		boolean isinsert = false;
		try {
			db = CreateDbPath.chkDBPosition(context);

			ContentValues cv = GetContentValue(temp);
			// The static GetContentValue omits Picture, so rows added here get no picture data;
			// insert gives -1 on failure, and exceptions go to standard output and yield false.
			long returnUpdate = db.insert("InfoModule", null, cv);
			if (returnUpdate >= 0) {
				isinsert = true;
			}
		} catch (Exception E) {
			System.out.println(E);
		} finally {
			Closed();
		}
		return isinsert;
	}

	public boolean inserttable(String tablename, Object temp) {
		boolean isinsert = false;
		String returnUpdate = "";
		try {
			db = CreateDbPath.chkDBPosition(context);
			// The two-argument overload fills values only for the table name InfoModule; for any
			// other name cv is empty and the IGUID null-column hack makes insert add a row whose
			// IGUID is NULL.
			ContentValues cv = GetContentValue(tablename, temp);
			long updatecount = db.insert(tablename, "IGUID", cv);
			if (updatecount < 0) {
				return false;
			}
			Log.v("map", "insert Table " + tablename + " ok");
			// The finally block still closes the database after these early returns.
			return true;
		} catch (Exception E) {
			Log.v("map", "insert Table " + tablename + " err=" + returnUpdate);
		} finally {
			Closed();
		}
		return isinsert;
	}

	/** 更新一条数据 */
	public boolean Update(Object temp, String keyValue) {
		boolean isinsert = false;
		try {
			db = CreateDbPath.chkDBPosition(context);
			ContentValues cv = GetContentValue(temp);
			// Matched by IGUID; update never returns a negative count, so any call that does not
			// throw reports true, even with no matching row. Picture is absent from the values, so
			// a stored picture is kept.
			int returnValue = db.update("InfoModule", cv, "IGUID=?",
					new String[] { String.valueOf(keyValue) });
			if (returnValue < 0) {
			} else {
				isinsert = true;
			}
		} catch (Exception e) {
		} finally {
			Closed();
		}
		return isinsert;
	}

	/** 删除一条数据 */
	public boolean deletetable(String keyValue) {
		boolean isinsert = false;
		try {
			db = CreateDbPath.chkDBPosition(context);
			int returnValue = db.delete("InfoModule", "IGUID=?",
					new String[] { String.valueOf(keyValue) });
			isinsert = returnValue > 0;
		} catch (Exception e) {
		} finally {
			Closed();
		}
		return isinsert;
	}

	/** 删除一条数据 */
	public boolean deletetable(String tablename, String ID) {
		boolean isinsert = false;
		try {
			db = CreateDbPath.chkDBPosition(context);
			// The table name comes from the caller and must have an HlModuleID column, otherwise
			// the delete throws and false is returned.
			int returnValue = db.delete(tablename, "HlModuleID=?",
					new String[] { String.valueOf(ID) });
			isinsert = returnValue > 0;
		} catch (Exception e) {
		} finally {
			Closed();
		}
		return isinsert;
	}

	/** 删除modle */
	public boolean deleteByModuleID(String keyValue) {
		boolean isinsert = false;
		try {
			db = CreateDbPath.chkDBPosition(context);
			int returnValue = db.delete("InfoModule", "HlModuleID=?",
					new String[] { String.valueOf(keyValue) });
			isinsert = returnValue > 0;
		} catch (Exception e) {
		} finally {
			Closed();
		}
		return isinsert;
	}

	/** 删除modle */
	public boolean deleteByModuleIDAndCount(String keyValue, String iCount) {
		boolean isinsert = false;
		try {
			db = CreateDbPath.chkDBPosition(context);
			// Keeps only the iCount newest rows of a module by ShowTime and deletes the rest: with
			// 15 rows and iCount "10" the subquery selects the 10 latest IGUIDs and the other 5
			// go. iCount is pasted into the SQL, so it must be integer text.
			int returnValue = db
					.delete("InfoModule",
							" HlModuleID=?"
									+ " and IGUID not in(select  IGUID from InfoModule where HlModuleID=?"
									+ " order by ShowTime desc limit 0,"
									+ iCount + ")",
							new String[] { String.valueOf(keyValue),
									String.valueOf(keyValue) });
			isinsert = returnValue > 0;
		} catch (Exception e) {
		} finally {
			Closed();
		}
		return isinsert;
	}

	/**
	 * InfoModule表的Max(ShowTime)
	 * 
	 * @param strType
	 *            类型 不为空
	 * @return 返回Max(ShowTime)
	 */
	public String GetDataForLaseDate(String strType) {
		String returnValue = "";
		Cursor cur = null;
		try {
			db = CreateDbPath.chkDBPosition(context);
			// max over no rows is NULL, so a module with no items gives null, not the empty
			// default.
			cur = db.rawQuery(
					"select max(ShowTime)ShowTime  from InfoModule where HlModuleID=? ",
					new String[] { String.valueOf(strType) });
			if (cur.moveToFirst()) {
				returnValue = cur.getString(cur.getColumnIndex("ShowTime"));
			}
		} catch (Exception e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
			Closed();
		}
		return returnValue;
	}

	/** 获取一条数据 */
	public InfoModule GetModel(String keyValue) {
		Cursor cur = null;
		InfoModule model = null;
		try {
			db = CreateDbPath.chkDBPosition(context);
			cur = db.rawQuery("select * from InfoModule where IGUID=? ",
					new String[] { String.valueOf(keyValue) });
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

	public InfoModule GetModelByPIGUID(String keyValue) {
		Cursor cur = null;
		InfoModule model = null;
		try {
			db = CreateDbPath.chkDBPosition(context);
			// When several rows share the PIGUID only the first one returned is used.
			cur = db.rawQuery("select * from InfoModule where PIGUID=? ",
					new String[] { String.valueOf(keyValue) });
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

	/** 按HlModuleID获取数据列表 */
	public List<InfoModule> GetInfoModule_List(String keyValue) {
		Cursor cur = null;
		List<InfoModule> iList = new ArrayList<InfoModule>();
		try {
			db = CreateDbPath.chkDBPosition(context);
			// Same query as GetListByHlMoudleID below; either yields an empty list when the module
			// has no rows.
			cur = db.rawQuery("select * from InfoModule where HlModuleID=? ",
					new String[] { String.valueOf(keyValue) });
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

	public List<InfoModule> GetList() {
		List<InfoModule> iList = new ArrayList<InfoModule>();
		Cursor cur = null;
		try {
			db = CreateDbPath.chkDBPosition(context);
			cur = db.rawQuery("select * from InfoModule ", null);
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

	public List<InfoModule> GetListByHlMoudleID(String MoudleID) {
		List<InfoModule> iList = new ArrayList<InfoModule>();
		Cursor cur = null;
		try {
			db = CreateDbPath.chkDBPosition(context);
			cur = db.rawQuery("select * from InfoModule where HlModuleID=?",
					new String[] { String.valueOf(MoudleID) });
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

	public List<InfoModule> GetList(InfoModule query, int nCurrentPage,
			int nPageSize) {
		List<InfoModule> iList = new ArrayList<InfoModule>();
		Cursor cur = null;
		try {
			db = CreateDbPath.chkDBPosition(context);
			// nCurrentPage is a row offset, not a page index: 0 and 20 give the 20 most recent
			// items by showtime, 20 and 20 the next 20.
			String sql = "SELECT *  FROM InfoModule order by showtime desc LIMIT "
					+ nCurrentPage + "," + nPageSize;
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

	/** 对象赋值 */
	public InfoModule InitCurModel(Cursor cur) {
		// Reads all eleven columns of the current row by name, including Picture as a blob,
		// without moving the cursor, so the query must select every one of them.
		InfoModule mInfoModule = new InfoModule();
		mInfoModule.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
		mInfoModule.setModuleID(cur.getString(cur.getColumnIndex("ModuleID")));
		mInfoModule.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mInfoModule.setShowTime(cur.getString(cur.getColumnIndex("ShowTime")));
		mInfoModule.setPicture(cur.getBlob(cur.getColumnIndex("Picture")));
		mInfoModule
				.setHlModuleID(cur.getString(cur.getColumnIndex("HlModuleID")));
		mInfoModule.setIntro(cur.getString(cur.getColumnIndex("Intro")));
		mInfoModule.setPIGUID(cur.getString(cur.getColumnIndex("PIGUID")));
		mInfoModule
				.setModuleName(cur.getString(cur.getColumnIndex("ModuleName")));
		mInfoModule.setAuthor(cur.getString(cur.getColumnIndex("Author")));
		mInfoModule.setCreator(cur.getString(cur.getColumnIndex("Creator")));
		return mInfoModule;
	}

	/** set值 */
	public static ContentValues GetContentValue(Object temp) {
		// Used by Add and Update; null fields are stored as NULL and Picture is never written.
		ContentValues cv = new ContentValues();
		InfoModule model = (InfoModule) temp;
		cv.put("IGUID", model.getIGUID());
		cv.put("ModuleID", model.getModuleID());
		cv.put("Title", model.getTitle());
		cv.put("ShowTime", model.getShowTime());
		cv.put("HlModuleID", model.getHlModuleID());
		cv.put("Intro", model.getIntro());
		cv.put("PIGUID", model.getPIGUID());
		cv.put("ModuleName", model.getModuleName());
		cv.put("Author", model.getAuthor());
		cv.put("Creator", model.getCreator());
		return cv;
	}

	/** set值，空字段填空串 */
	public ContentValues GetContentValue(String tablename, Object temp) {
		// Unlike the static overload, null text fields become empty strings, except IGUID and
		// PIGUID which pass through as given, and Picture is put only when present; any table name
		// other than InfoModule returns empty values.
		ContentValues cv = new ContentValues();
		if (tablename.equals("InfoModule")) {
			InfoModule mModule = (InfoModule) temp;
			cv.put("IGUID", mModule.getIGUID());
			cv.put("ModuleID",
					mModule.getModuleID() == null ? "" : mModule.getModuleID());
			cv.put("Title", mModule.getTitle() == null ? "" : mModule.getTitle());
			cv.put("ShowTime",
					mModule.getShowTime() == null ? "" : mModule.getShowTime());
			cv.put("HlModuleID",
					mModule.getHlModuleID() == null ? ""
							: mModule.getHlModuleID());
			cv.put("Intro", mModule.getIntro() == null ? "" : mModule.getIntro());
			if (mModule.getPicture() != null) {
				cv.put("Picture", mModule.getPicture());
			}
			cv.put("PIGUID", mModule.getPIGUID());
			cv.put("ModuleName",
					mModule.getModuleName() == null ? "" : mModule
							.getModuleName());
			cv.put("Author",
					mModule.getAuthor() == null ? "" : mModule.getAuthor());
			cv.put("Creator",
					mModule.getCreator() == null ? "" : mModule.getCreator());
		}
		return cv;
	}

}
