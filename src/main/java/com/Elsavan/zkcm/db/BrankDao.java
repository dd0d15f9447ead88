/*
 * Stores dictionary rows in the SQLite table from SQLiteHelp and reads them back. addAll replaces
 * the whole table in one transaction, then records the dictionary version in SharedPreferences.
 * getListModel returns the names for one Type. Each call opens its own database and closes it
 * before returning.
 */
package com.Elsavan.zkcm.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.Elsavan.zkcm.model.BrankModel;

import java.util.ArrayList;
import java.util.List;

public class BrankDao {
	private static SQLiteDatabase getDb(Context mContext){
		SQLiteHelp sh = new SQLiteHelp(mContext);
		SQLiteDatabase db = sh.getReadableDatabase();
		return db;
	}
	/**
	 * 批量插入
	 * @param mContext
	 * @param list
	 * @param version 字典版本号
	 */
	@SuppressLint("CommitPrefEdits")
	public static void addAll(Context mContext,List<BrankModel>list,int version){
		SQLiteDatabase db = getDb(mContext);				
		SQLiteStatement stat = null;
		try {
			// The delete runs inside the transaction, so it is rolled back if the
			// later inserts fail.
			db.beginTransaction();
			db.delete(SQLiteHelp.TABLE_NAME, null, null);
			String sql = "insert into "+SQLiteHelp.TABLE_NAME+"(RecordID,Name,Type,inputtime) "
					+ "values(?,?,?,?)";
			stat = db.compileStatement(sql);
			for(BrankModel line : list){
				// Null fields are stored as empty strings, so this insert never writes SQL NULL
				// into these columns.
				stat.bindString(1, line.getRecordID()==null?"":line.getRecordID());
				stat.bindString(2, line.getName()==null?"":line.getName());
				stat.bindString(3, line.getType()==null?"":line.getType());
				stat.bindString(4, line.getInputtime()==null?"":line.getInputtime());
				stat.executeInsert();
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			//更新版本号
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences("Dictionary",Context.MODE_PRIVATE); 
			SharedPreferences.Editor edit = mySharedPreferences.edit();
			edit.putInt("version", version);
			//以键值对的形式保存数据
			edit.commit();
		} catch (SQLException e) {
			// Only SQLException is caught; any other exception still runs the finally block and
			// then propagates.
			System.out.println(e);
			e.printStackTrace();
		}finally{
			// Guards against ending the transaction twice, because the success path has already
			// ended it.
			if (db.inTransaction()) {
				db.endTransaction();
			}
			if (stat != null) {
				stat.close();
			}
			db.close();
		}
	}
	
	/**
	 * 通过Type返回Name
	 * @param mContext
	 * @param type
	 * @return
	 */
	public static List<String> getListModel(Context mContext,
			String type){
		List<String>brank = new ArrayList<String>();
		SQLiteDatabase db = getDb(mContext);
		Cursor cursor = null;  
		try {
			// Matches Type exactly. No match gives an empty list, and an error returns whatever
			// names were collected before it.
			cursor = db.query(SQLiteHelp.TABLE_NAME, null, "Type=?", new String[]{type},
						null, null, null);
			while (cursor.moveToNext()) {
				BrankModel model = getModel(cursor);
				brank.add(model.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return brank;
	}
	private static BrankModel getModel(Cursor cursor){
		BrankModel model = new BrankModel();
		try {
			// A missing column makes getColumnIndex return -1 and the read throw; the exception is
			// caught, so the model comes back holding only the fields read before it.
			model.setRecordID(cursor.getString(cursor.getColumnIndex("RecordID")));
			model.setName(cursor.getString(cursor.getColumnIndex("Name")));
			model.setType(cursor.getString(cursor.getColumnIndex("Type")));
			model.setInputtime(
			cursor.getString(cursor.getColumnIndex("inputtime")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
