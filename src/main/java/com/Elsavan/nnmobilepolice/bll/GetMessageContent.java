/*
 * Gives local SQLite access to MessageContent rows keyed by IGUID. It also builds two reply lists
 * that merge answered entries from the NetXSJB and Advice tables. The constructor opens one handle
 * into db, and every query and write uses it; only Closed releases it, so the caller owns closing
 * it once finished. Rows become MessageContent models through InitCurModel, and models become rows
 * through GetContentValue, both using the same eleven column names. GetDataForLaseDate reports the
 * largest stored DateTime.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.MessageContent;
import com.Elsavan.nnmobilepolice.model.MessageHdtx;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import java.util.ArrayList;
import java.util.List;

public class GetMessageContent {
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

	public GetMessageContent(Context _context) {
		context = _context;
		this.wsURL = GetString.GetWebserviceurl(context) + "/info.asmx";
		this.wsNAMESPACE = GetString.Getwebservicenamespace(context);
		this.wsUser = GetString.Getwebserviceuser(context);
		this.wspwd = GetString.Getwebservicepwd(context);
		this.DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		this.TAG = GetString.GetTAG(context);
		this.VersionNumber = GetString.GetVersionNumber(context);
		// This is the handle all methods share, and it stays open until Closed.
		db = CreateDbPath.chkDBPosition(context);
	}

	public void Closed() {

		// Call this once, after the last query, because every other method here needs the handle
		// open.
		db.close();

	}

	// 增加
	public boolean Add(Object temp) {
		boolean returnValue = false;
		try {
			ContentValues cv = GetContentValue(temp);
			// insert gives -1 on failure, so a non-negative row id means success. Any exception,
			// including one from a wrong temp type, is caught and reported as false.
			long rInt = db.insert("MessageContent", "IGUID", cv);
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

	// 修改
	public boolean Update(Object temp, String keyValue) {

		// Unlike Add, nothing is caught here. A temp that is not a MessageContent throws
		// ClassCastException to the caller, and zero matched IGUID rows return false.
		ContentValues cv = GetContentValue(temp);
		int rInt = db.update("MessageContent", cv, "IGUID=?",
				new String[] { String.valueOf(keyValue) });
		return rInt > 0 ? true : false;

	}

	// 删除
	public boolean Delete(String keyValue) {
		// Returns true only if at least one row with that IGUID was removed.
		int rInt = db.delete("MessageContent", "IGUID=?",
				new String[] { String.valueOf(keyValue) });
		return rInt > 0 ? true : false;
	}

	// 获取对象
	public MessageContent GetModel(String keyValue) {
		MessageContent model = null;
		String sql = "select * from MessageContent where IGUID=? ";
		// Only the first row is mapped, and null comes back when the IGUID is absent.
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(keyValue) });
		if (cur.moveToFirst()) {
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}

	// 获得列表
	public List<MessageContent> GetList() {
		List<MessageContent> iList = new ArrayList<MessageContent>();
		Cursor cur = db.rawQuery("select * from MessageContent ", null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	// 获得回答列表
	public List<MessageHdtx> GetList_Hdtx(MEMBER_BASIC query) {
		List<MessageHdtx> iList = new ArrayList<MessageHdtx>();
		// These counters track whether each branch of the union got a filter: tempWfjbIndex for
		// the NetXSJB part and tempQzzxIndex for the Advice part.
		int tempQzzxIndex = 0;
		int tempWfjbIndex = 0;
		String sqlQzzxWhere = "";
		String sqlWfjbWhere = "";

		// 姓名
		if (!(StringUtils.isEmpty(query.getUSERNAME()))) {
			if (tempQzzxIndex > 0) {
				sqlQzzxWhere = sqlQzzxWhere + " and ";
			}
			sqlQzzxWhere = sqlQzzxWhere + " LinkName=?";
			tempQzzxIndex++;
		}
		// 卡号
		if (!(StringUtils.isEmpty(query.getM_NAME()))) {
			if (tempWfjbIndex > 0) {
				sqlWfjbWhere = sqlWfjbWhere + " and ";
			}
			sqlWfjbWhere = sqlWfjbWhere + " CardID=?";
			tempWfjbIndex++;
		}
		// The first branch takes NetXSJB rows with a non-empty ReplyContent. It aliases them to
		// the shared columns type, IGUID, title and InputTime so that both branches line up.
		String sql = "SELECT  '违法举报' type,IGUID ,Gjadreess title,ReplyTime InputTime FROM NetXSJB where ReplyContent  is not null and ReplyContent<>'' "
				+ (tempWfjbIndex > 0 ? " and " : "") + sqlWfjbWhere;
		// The second branch takes Advice rows with a non-empty RevertContent. UNION, unlike UNION
		// ALL, drops rows that are identical across all four columns.
		sql += " union select '求助咨询' type,IGUID , Title  title,UpdateTime InputTime  from Advice  where RevertContent  is not null and RevertContent<>'' "
				+ (tempQzzxIndex > 0 ? " and " : "") + sqlQzzxWhere;
		// 参数顺序与语句中占位符顺序一致
		List<String> args = new ArrayList<String>();
		// Bound values must follow the order of the placeholders in the text, and CardID comes
		// first because it sits in the first branch. With both filters set, args is [M_NAME,
		// USERNAME]; with only USERNAME set, args is [USERNAME] and LinkName is the only
		// placeholder.
		if (tempWfjbIndex > 0) {
			args.add(query.getM_NAME());
		}
		if (tempQzzxIndex > 0) {
			args.add(query.getUSERNAME());
		}
		// An empty array binds nothing, which matches a statement with no placeholders.
		Cursor cur = db.rawQuery(sql, args.toArray(new String[0]));
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			MessageHdtx mHdtx = new MessageHdtx();
			// Values are read through the union aliases, so renaming an alias in the SQL breaks
			// these lookups.
			mHdtx.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
			mHdtx.setInputTime(cur.getString(cur.getColumnIndex("InputTime")));
			mHdtx.setTitle(cur.getString(cur.getColumnIndex("title")));
			mHdtx.setType(cur.getString(cur.getColumnIndex("type")));
			iList.add(mHdtx);
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	// 获得回答列表
	public List<MessageHdtx> mGetList_Hdtx(String username, String M_NAME) {
		List<MessageHdtx> iList = new ArrayList<MessageHdtx>();
		int tempQzzxIndex = 0;
		int tempWfjbIndex = 0;
		String sqlQzzxWhere = "";
		String sqlWfjbWhere = "";

		// 姓名
		if (!(StringUtils.isEmpty(username))) {
			if (tempQzzxIndex > 0) {
				sqlQzzxWhere = sqlQzzxWhere + " and ";
			}
			sqlQzzxWhere = sqlQzzxWhere + " LinkName=?";
			tempQzzxIndex++;
		}
		// 卡号
		if (!(StringUtils.isEmpty(M_NAME))) {
			if (tempWfjbIndex > 0) {
				sqlWfjbWhere = sqlWfjbWhere + " and ";
			}
			sqlWfjbWhere = sqlWfjbWhere + " CardID=?";
			tempWfjbIndex++;
		}
		String sql = "SELECT  '违法举报' type,IGUID ,Gjadreess title,ReplyTime InputTime FROM NetXSJB where ReplyContent  is not null and ReplyContent<>'' "
				+ (tempWfjbIndex > 0 ? " and " : "") + sqlWfjbWhere;
		sql += " union select '求助咨询' type,IGUID , Title  title,UpdateTime InputTime  from Advice  where RevertContent  is not null and RevertContent<>'' "
				+ (tempQzzxIndex > 0 ? " and " : "") + sqlQzzxWhere;
		// 参数顺序与语句中占位符顺序一致
		List<String> args = new ArrayList<String>();
		// The order is again CardID first, then LinkName, matching the placeholder order.
		if (tempWfjbIndex > 0) {
			args.add(M_NAME);
		}
		if (tempQzzxIndex > 0) {
			args.add(username);
		}
		Cursor cur = db.rawQuery(sql, args.toArray(new String[0]));
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			MessageHdtx mHdtx = new MessageHdtx();
			mHdtx.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
			mHdtx.setInputTime(cur.getString(cur.getColumnIndex("InputTime")));
			mHdtx.setTitle(cur.getString(cur.getColumnIndex("title")));
			mHdtx.setType(cur.getString(cur.getColumnIndex("type")));
			iList.add(mHdtx);
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	// 获得列表
	public List<MessageContent> GetList(MessageContent query) {
		List<MessageContent> iList = new ArrayList<MessageContent>();
		int tempIndex = 0;
		String sqlWhere = "";

		// 卡号
		if (!(StringUtils.isEmpty(query.getM_Name()))) {
			if (tempIndex > 0) {
				sqlWhere = sqlWhere + " and ";
			}
			// SQLite identifiers ignore case, so M_Name here matches the M_NAME column that
			// GetContentValue writes.
			sqlWhere = sqlWhere + " M_Name=?";
			tempIndex++;
		}

		String sql = "select * from MessageContent "
				+ (tempIndex > 0 ? " where " : "") + sqlWhere;
		// Passing null binds no arguments, which fits the unfiltered statement.
		Cursor cur = db.rawQuery(sql, tempIndex > 0 ? new String[] { query.getM_Name() } : null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	// 获得列表
	public List<MessageContent> GetList(MessageContent query,
			int nCurrentPage, int nPageSize) {
		List<MessageContent> iList = new ArrayList<MessageContent>();
		// SQLite reads LIMIT a,b as offset a and count b, so nCurrentPage is a row offset. For
		// example, 0 and 20 return the first twenty rows.
		String sql = "SELECT *  FROM MessageContent LIMIT " + nCurrentPage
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

	// 实例化对象
	public MessageContent InitCurModel(Cursor cur) {
		MessageContent mMessageContent = new MessageContent();

		// Columns are looked up by name, so the table must carry all eleven. getColumnIndex yields
		// -1 for a missing one.
		mMessageContent.setIGUID(cur.getString(cur.getColumnIndex("IGUID")));
		mMessageContent.setType(cur.getString(cur.getColumnIndex("Type")));
		mMessageContent.setTitle(cur.getString(cur.getColumnIndex("Title")));
		mMessageContent.setDepartment(cur.getString(cur
				.getColumnIndex("Department")));
		mMessageContent.setAuthor(cur.getString(cur.getColumnIndex("Author")));
		mMessageContent.setStatus(cur.getString(cur.getColumnIndex("Status")));
		mMessageContent
				.setDateTime(cur.getString(cur.getColumnIndex("DateTime")));
		mMessageContent
				.setContent(cur.getString(cur.getColumnIndex("Content")));
		mMessageContent.setRemark(cur.getString(cur.getColumnIndex("Remark")));
		mMessageContent.setTypeName(cur
				.getString(cur.getColumnIndex("TypeName")));
		mMessageContent.setM_Name(cur.getString(cur.getColumnIndex("M_NAME")));
		return mMessageContent;
	}

	// 实例化对象
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		MessageContent model = (MessageContent) temp;
		// Every field is put even when null, so Update overwrites all eleven columns, IGUID
		// included.
		cv.put("IGUID", model.getIGUID());
		cv.put("Type", model.getType());
		cv.put("Title", model.getTitle());
		cv.put("Department", model.getDepartment());
		cv.put("Author", model.getAuthor());
		cv.put("Status", model.getStatus());
		cv.put("DateTime", model.getDateTime());
		cv.put("Content", model.getContent());
		cv.put("Remark", model.getRemark());
		cv.put("TypeName", model.getTypeName());
		cv.put("M_NAME", model.getM_Name());
		return cv;
	}

	// 取最后一条消息的时间
	public String GetDataForLaseDate() {
		// An aggregate without GROUP BY always yields exactly one row. On an empty table that row
		// holds NULL, so the result is null rather than the empty-string default.
		Cursor cur = db
				.rawQuery(
						"select max(DateTime)DateTime from MessageContent ",
						null);
		String returnValue = "";
		if (cur.moveToFirst()) {
			returnValue = cur.getString(cur.getColumnIndex("DateTime"));
		}
		cur.close();
		return returnValue;
	}

}
