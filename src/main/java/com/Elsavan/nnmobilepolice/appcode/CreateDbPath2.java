/*
 * Works out the path of a second database, whose name comes from GetString2, and keeps it in
 * public static fields. Unlike CreateDbPath, it creates no external-storage folders. CreateFile
 * must run first: it sets dbPath and dbFilePath and creates a "Cam2" folder. The no-argument
 * GetSdkPath then makes sure the folder and the database file exist, and chkDBPosition opens the
 * database at dbPath.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class CreateDbPath2 {
	static private String DATABASE_NAME = "";
	public static String filepath = "";
	public static String dbPath = "";
	public static String dbFilePath = "";
	public static String apiPath = "";

	public static boolean GetSdkPath() {
		boolean isFileCreateSuccess = false;
		// The parent folder dbFilePath is created first so that createNewFile can succeed; the
		// method returns true when the file exists already or was just created.
		File dbp = new File(dbFilePath), dbf = new File(dbPath);
		if (!dbp.exists())
			dbp.mkdir();
		if (!dbf.exists()) {
			try {
				isFileCreateSuccess = dbf.createNewFile();
			} catch (IOException io) {
			}
		} else {
			isFileCreateSuccess = true;
		}
		return isFileCreateSuccess;
	}

	public static void CreateFile(Context _context) {
		DATABASE_NAME = GetString2.GetDATABASE_NAME(_context);
		dbPath = _context.getApplicationContext()
				.getDatabasePath(DATABASE_NAME).getAbsolutePath();
		// Removing "/" plus the name leaves the containing folder, e.g.
		// /data/data/pkg/databases/y.db becomes /data/data/pkg/databases.
		dbFilePath = dbPath.replace("/" + DATABASE_NAME, "");
		apiPath = _context.getApplicationContext().getPackageResourcePath();
		filepath = GetSdkPath(_context.getApplicationContext()
				.getDatabasePath("Cam2").getAbsolutePath());
	}

	/**
	 * The parameter hides the static filepath field, so this method does not change the field;
	 * CreateFile assigns the returned path to it.
	 */
	public static String GetSdkPath(String filepath) {
		File dbp = new File(filepath);
		if (!dbp.exists())
			dbp.mkdir();
		return filepath;
	}

	public static SQLiteDatabase chkDBPosition(Context _context) {
		DATABASE_NAME = GetString2.GetDATABASE_NAME(_context);
		// dbPath must already have been set by CreateFile, or this opens the empty default path.
		return _context.openOrCreateDatabase(dbPath, Context.MODE_PRIVATE,
				null);
	}

	public static String GetDBPosition(Context _context) {
		return dbFilePath;
	}
	
	/**
	 * 外部存储是否已挂载
	 */
	public static boolean hasSdcard(){
		   String state = Environment.getExternalStorageState();
		   if(state.equals(Environment.MEDIA_MOUNTED)){
		    return true;
		   }else{
		    return false;
		   }
		}
}
