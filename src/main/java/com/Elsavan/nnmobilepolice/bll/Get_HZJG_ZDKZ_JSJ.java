/*
 * Maps between HZJG_ZDKZ_JSJ model objects and rows of the table of the same name in a local
 * SQLite database. GetContentValue turns a model into column values for insert and update, and
 * InitCurModel turns the current cursor row back into a model. Writes and single-row reads match
 * on RecordID, lists come back in pages through LIMIT, and the two count methods use count(*). All
 * methods share one static database handle, so when one instance closes it, it is closed for every
 * other instance too.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_JSJ;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the HZJG_ZDKZ_JSJ table. Every public method closes the shared handle when it
 * finishes, and Save, Update, Delete, GetModel, the filtered GetList and GetAllList reopen it
 * themselves, so the others need a handle that is still open.
 */
public class Get_HZJG_ZDKZ_JSJ {
	 public final Context con;
	 /**
	  * Static, so every instance shares one handle: the most recent open replaces it, and any
	  * closeDB closes it for all of them.
	  */
	 public static SQLiteDatabase db = null;

	 /**
	     * 构造函数
	     * @param context	Context
	     */
	 public Get_HZJG_ZDKZ_JSJ(Context context) {
	        this.con = context;
	        // The handle opened here is used as-is by the unfiltered paged GetList
	        // and the count methods.
	        db = CreateDbPath2.chkDBPosition(con);
	    }
	 /**
	     * 关闭数据库
	     */
	    public void closeDB(){
	    	// The isOpen check means calling this after a method has already closed the handle
	    	// does nothing.
	    	if(db!=null && db.isOpen()){
	    		db.close();
	    	}
	    }
		public boolean Save(HZJG_ZDKZ_JSJ model) {
			boolean success=false;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				ContentValues cv = GetContentValue(model);
				// insert returns the new row id, or -1 when the insert fails, so only a negative
				// value means failure.
				long returnValue = db.insert("HZJG_ZDKZ_JSJ", "RecordID", cv);
				if (returnValue < 0)
				{
					success = false;
				}
				else
				{
					success = true;
				}	
			} catch (Exception e) {
				success = false;
			}
			finally{
		    	closeDB();
			}
			return success;	
		}

		public boolean Update(HZJG_ZDKZ_JSJ model,String KeyId){
			boolean success=false;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				ContentValues cv = GetContentValue(model);
				// update returns the number of rows changed, so a KeyId that matches no row still
				// yields true. A null KeyId throws at toString and yields false. Because cv
				// includes RecordID, the row's key is also set to the model's value.
				int returnValue = db.update("HZJG_ZDKZ_JSJ", cv, "RecordID=?",
						new String[] { KeyId.toString() });
				if (returnValue < 0) {
					success = false;
				} else {
					success = true;
				}
			} catch (Exception e) {
				success = false;
			}
			finally{
				closeDB();
			}
			return success;
		}
		public boolean Delete(String KeyId) {
			boolean success=false;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				int returnValue = db.delete("HZJG_ZDKZ_JSJ", "RecordID=?",
						new String[] { KeyId.toString() });
				if (returnValue < 0) {
					success = false;
				} else {
					success = true;
				}
			} catch (Exception e) {
				success = false;
			}
			finally{
				closeDB();
			}
			return success;	
		}
		public HZJG_ZDKZ_JSJ GetModel(String KeyId) {
			HZJG_ZDKZ_JSJ model = null;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				Cursor cur = db.query("HZJG_ZDKZ_JSJ", null,
						"RecordID=?", new String[] { KeyId.toString() }, null,
						null, null);
				// Only the first matching row is used. With no match the method returns null, the
				// same result as on an exception.
				if (cur.moveToFirst()) {
					model = InitCurModel(cur);
				}
				cur.close();
			} catch (Exception e) {
			} 
			finally{
				closeDB();
			}
			return model;
		}
		public List<HZJG_ZDKZ_JSJ> GetList(int offset, int maxResult){
			List<HZJG_ZDKZ_JSJ> iList = new ArrayList<HZJG_ZDKZ_JSJ>();
			try {
				// offset is a 1-based page number: offset 3 with maxResult 10 gives LIMIT 20,10,
				// which is rows 21 to 30. No ORDER BY is given, so the order is whatever SQLite
				// returns. An empty table gives an empty list, and an error gives null.
				Cursor cur = db.query("HZJG_ZDKZ_JSJ", null, null, null,
						null, null, null, (offset-1)*maxResult+","+maxResult);
				while (cur.moveToNext()) {
					iList.add(InitCurModel(cur));
				}
				cur.close();
			} catch (Exception e) {
				iList = null;
			}
			finally{
		    	closeDB();
			}
			return iList;
		}
		/**
		 * 根据查询条件分页查询
		 * @param query 查询对象
		 * @param nCurrentPage 起始位置
		 * @param nPageSize 每页条数
		 * @return
		 */
		public List<HZJG_ZDKZ_JSJ> GetList(HZJG_ZDKZ_JSJ query, int nCurrentPage, int nPageSize) {
			List<HZJG_ZDKZ_JSJ> list = null;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				String sqlWhere = "InputerCode=?";
				list = new ArrayList<HZJG_ZDKZ_JSJ>();
				// Here nCurrentPage goes into LIMIT as a row offset, not multiplied: nCurrentPage
				// 20 with nPageSize 10 gives LIMIT 20,10. Only InputerCode from query filters the
				// rows, and a null query throws and yields null.
				String sql = "SELECT *  FROM HZJG_ZDKZ_JSJ  where "  + sqlWhere + " LIMIT "+nCurrentPage + "," + nPageSize;
				Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(query.getInputerCode()) });
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					list.add(InitCurModel(cur));
					cur.moveToNext();
				}
				cur.close();
			}
			catch (Exception e) {
				list = null;
			}
			finally{
				closeDB();
			}
			return list;

		}

		public List<HZJG_ZDKZ_JSJ> GetAllList(int offset, int maxResult) {
			List<HZJG_ZDKZ_JSJ> iList = new ArrayList<HZJG_ZDKZ_JSJ>();
			try {
				db = CreateDbPath2.chkDBPosition(con);
				// Same page arithmetic as the other GetList, but ordered by UpdateTime descending,
				// so page 1 holds the most recently updated rows.
				Cursor cur = db.query("HZJG_ZDKZ_JSJ", null, null, null,
						null, null, "UpdateTime desc", (offset-1)*maxResult+","+maxResult);
				while (cur.moveToNext()) {
					iList.add(InitCurModel(cur));
				}
				cur.close();
			} catch (Exception e) {
				iList = null;
			}
			finally{
		    	closeDB();
			}
			return iList;
		}

		public Boolean isExsit(String Recordid)
		{
			// count(*) always yields exactly one row, so moveToFirst and getLong(0) need no check.
			// Errors here are not caught and reach the caller.
			Cursor cur = db.query("HZJG_ZDKZ_JSJ", new String[]{"count(*) "}, "RecordID=?", 
					new String[]{ Recordid }, null, null, null);
			
			cur.moveToFirst();	
		
			long count= cur.getLong(0);

			cur.close();
			closeDB();		
			return count>0?true:false;
		}	
		public long getCount()
		{
			long result=0;
			Cursor cur = db.query("HZJG_ZDKZ_JSJ", new String[]{"count(*) "}, null, 
					null, null, null, null);
			
			cur.moveToFirst();	
		
		    result= cur.getLong(0);

			cur.close();
			closeDB();
			return result;
		}		
	
	/**
	 * Reads by column name, so the cursor must carry all nineteen columns, as the select-all
	 * queries here do. If a column is missing, getColumnIndex returns -1 and the read fails.
	 */
	public HZJG_ZDKZ_JSJ InitCurModel(Cursor cur){
		HZJG_ZDKZ_JSJ mHZJG_ZDKZ_JSJ = new HZJG_ZDKZ_JSJ();
		mHZJG_ZDKZ_JSJ.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
		mHZJG_ZDKZ_JSJ.setPinPai(cur.getString(cur.getColumnIndex("PinPai")));
		mHZJG_ZDKZ_JSJ.setXinHao(cur.getString(cur.getColumnIndex("XinHao")));
		mHZJG_ZDKZ_JSJ.setDisplayerPinPai(cur.getString(cur.getColumnIndex("DisplayerPinPai")));
		mHZJG_ZDKZ_JSJ.setDisplayerSize(cur.getString(cur.getColumnIndex("DisplayerSize")));
		mHZJG_ZDKZ_JSJ.setSerialNumber(cur.getString(cur.getColumnIndex("SerialNumber")));
		mHZJG_ZDKZ_JSJ.setMACAddr(cur.getString(cur.getColumnIndex("MACAddr")));
		mHZJG_ZDKZ_JSJ.setColor(cur.getString(cur.getColumnIndex("Color")));
		mHZJG_ZDKZ_JSJ.setRemark(cur.getString(cur.getColumnIndex("Remark")));
		mHZJG_ZDKZ_JSJ.setBuyTime(cur.getString(cur.getColumnIndex("BuyTime")));
		mHZJG_ZDKZ_JSJ.setPhotoPath(cur.getString(cur.getColumnIndex("PhotoPath")));
		mHZJG_ZDKZ_JSJ.setInputUnitCode(cur.getString(cur.getColumnIndex("InputUnitCode")));
		mHZJG_ZDKZ_JSJ.setInputUnitName(cur.getString(cur.getColumnIndex("InputUnitName")));
		mHZJG_ZDKZ_JSJ.setInputerCode(cur.getString(cur.getColumnIndex("InputerCode")));
		mHZJG_ZDKZ_JSJ.setInputerName(cur.getString(cur.getColumnIndex("InputerName")));
		mHZJG_ZDKZ_JSJ.setSellerRID(cur.getString(cur.getColumnIndex("SellerRID")));
		mHZJG_ZDKZ_JSJ.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mHZJG_ZDKZ_JSJ.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		// Image is read as a blob, but GetContentValue puts no Image, so Save and Update never
		// write it from the model.
		mHZJG_ZDKZ_JSJ.setImage(cur.getBlob(cur.getColumnIndex("Image")));
		return mHZJG_ZDKZ_JSJ;
	}

	/**
	 * The argument must be an HZJG_ZDKZ_JSJ, or the cast throws ClassCastException, which Save and
	 * Update catch and report as false. Every column except Image is put, RecordID included.
	 */
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		HZJG_ZDKZ_JSJ model = (HZJG_ZDKZ_JSJ) temp;
		cv.put("RecordID", model.getRecordID());
		cv.put("PinPai", model.getPinPai());
		cv.put("XinHao", model.getXinHao());
		cv.put("DisplayerPinPai", model.getDisplayerPinPai());
		cv.put("DisplayerSize", model.getDisplayerSize());
		cv.put("SerialNumber", model.getSerialNumber());
		cv.put("MACAddr", model.getMACAddr());
		cv.put("Color", model.getColor());
		cv.put("Remark", model.getRemark());
		cv.put("BuyTime", model.getBuyTime());
		cv.put("PhotoPath", model.getPhotoPath());
		cv.put("InputUnitCode", model.getInputUnitCode());
		cv.put("InputUnitName", model.getInputUnitName());
		cv.put("InputerCode", model.getInputerCode());
		cv.put("InputerName", model.getInputerName());
		cv.put("SellerRID", model.getSellerRID());
		cv.put("CreateTime", model.getCreateTime());
		cv.put("UpdateTime", model.getUpdateTime());
		return cv;
	}
	
	
	

}
