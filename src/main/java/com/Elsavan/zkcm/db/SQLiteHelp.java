/*
 * Creates and upgrades the single table behind BrankDao in the database file named by DB_NAME.
 */
package com.Elsavan.zkcm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelp extends SQLiteOpenHelper {
	/**
	 * 数据库表名
	 */
	public static final String TABLE_NAME="Brank";
	/**
	 * 数据库名
	 **/
	private static final String DB_NAME="BrankColor.db";
	
	public SQLiteHelp(Context context) {
		super(context, DB_NAME, null, 1);
	}
    /**
     * 创建表结构
     */
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb=new StringBuilder();
		sb.append("create table ").append(TABLE_NAME).append("(");
		sb.append("_id integer primary key autoincrement,");
		sb.append("RecordID nvarchar2(40),");//原来的id
		sb.append("Name nvarchar2(20),");
		sb.append("Type nvarchar2(20),");
		sb.append("inputtime nvarchar2(20)");
	
		sb.append(")");
		db.execSQL(sb.toString());
	}
	/**
	 * 更新表结构
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping and recreating the table discards every stored row. With the version fixed at 1
		// in the constructor, this runs only after that number is raised.
		if (newVersion > oldVersion) {
			db.execSQL("drop table "+TABLE_NAME);			
			onCreate(db);
		}
	}
	

}
