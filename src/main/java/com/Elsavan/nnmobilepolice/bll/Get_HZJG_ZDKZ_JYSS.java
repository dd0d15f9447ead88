/*
 * Stores and reads HZJG_ZDKZ_JYSS records in a local SQLite table of the same name.
 * GetContentValue converts a model into column values for insert and update, and InitCurModel
 * builds a model from the current cursor row. Single-record operations match on RecordID. Lists
 * are paged with LIMIT, and the filtered list can also narrow by MetalType. The database handle is
 * a static field, so all instances share it, and a close by one closes it for the rest.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_JYSS;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the HZJG_ZDKZ_JYSS table. Every method closes the shared static handle when
 * done. Save, Update, Delete, GetModel, GetAllList, getCount and the filtered GetList reopen it
 * first, while the other methods rely on it still being open.
 */
public class Get_HZJG_ZDKZ_JYSS {
	 public final Context con;
	 /**
	  * Shared across instances: each reopen replaces it, and each closeDB ends it for every
	  * caller.
	  */
	 public static SQLiteDatabase db = null;
	 
	 /**
	     * 构造函数
	     * @param context	Context
	     */
	 public Get_HZJG_ZDKZ_JYSS(Context context) {
	        this.con = context;
	        db = CreateDbPath2.chkDBPosition(con);
	    }
	 
	 public void closeDB(){
	    	// Skips the close when the handle was never opened or another method already closed
	    	// it.
	    	if(db!=null && db.isOpen()){
	    		db.close();
	    	}
	    }

	 public boolean Save(HZJG_ZDKZ_JYSS model) {
			boolean success=false;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				ContentValues cv = GetContentValue(model);
				// insert returns the new row id, or -1 on failure, so only a negative value is
				// treated as failure.
				long returnValue = db.insert("HZJG_ZDKZ_JYSS", "RecordID", cv);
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
	 
	 /**
	  * 验证是否存在
	  * @return
	  */
	 public Boolean isExsit(String Recordid)
		{
			// count(*) returns exactly one row, so the result needs no check. Exceptions are not
			// caught and propagate to the caller.
			Cursor cur = db.query("HZJG_ZDKZ_JYSS", new String[]{"count(*) "}, "RecordID=?", 
					new String[]{ Recordid }, null, null, null);
			
			cur.moveToFirst();	
		
			long count= cur.getLong(0);

			cur.close();
			closeDB();		
			return count>0?true:false;
		}	

	 /**
	  * 根据Recordid更新表
	  * @param model
	  * @param KeyId
	  * @return
	  */
	 public boolean Update(HZJG_ZDKZ_JYSS model,String KeyId){
			boolean success=false;
			try {
				// A null model throws here, before the handle is reopened; the finally block then
				// closes whatever handle is still set, and the method returns false.
				ContentValues cv = GetContentValue(model);
				db = CreateDbPath2.chkDBPosition(con);
				// update returns how many rows changed, so a KeyId with no matching row still
				// returns true. The RecordID in cv overwrites the row's key with the model's
				// value.
				int returnValue = db.update("HZJG_ZDKZ_JYSS", cv, "RecordID=?",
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
	 
	 /**
	  * 根据记录ID删除
	  * @param KeyId
	  * @return
	  */
	 public boolean Delete(String KeyId) {
			boolean success=false;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				// delete returns how many rows were removed, so an unknown KeyId still returns
				// true. A null KeyId throws at toString and returns false.
				int returnValue = db.delete("HZJG_ZDKZ_JYSS", "RecordID=?",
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
	 
	 /***
	  * 根据recordid获取
	  * @param KeyId
	  * @return
	  */
	 public HZJG_ZDKZ_JYSS GetModel(String KeyId) {
			HZJG_ZDKZ_JYSS model = null;
			try {
				db = CreateDbPath2.chkDBPosition(con);
				Cursor cur = db.query("HZJG_ZDKZ_JYSS", null,
						"RecordID=?", new String[] { KeyId.toString() }, null,
						null, null);
				// Only the first matching row becomes the model. No match or any exception leaves
				// the result null.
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
	 
	 /**
	  * 分页查询
	  * @param offset
	  * @param maxResult
	  * @return
	  */
	 public List<HZJG_ZDKZ_JYSS> GetList(int offset, int maxResult){
			List<HZJG_ZDKZ_JYSS> iList = new ArrayList<HZJG_ZDKZ_JYSS>();
			try {
				// offset is a 1-based page number: offset 2 with maxResult 15 gives LIMIT 15,15,
				// rows 16 to 30. Without ORDER BY, row order is left to SQLite.
				Cursor cur = db.query("HZJG_ZDKZ_JYSS", null, null, null,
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
	 *  分页查询
	 * @param query
	 * @param nCurrentPage
	 * @param nPageSize
	 * @return
	 */
	public List<HZJG_ZDKZ_JYSS> GetList(HZJG_ZDKZ_JYSS query, int nCurrentPage, int nPageSize) {
		List<HZJG_ZDKZ_JYSS> list = null;
		try {
			db = CreateDbPath2.chkDBPosition(con);
			List<String> args = new ArrayList<String>();
			String sqlWhere = "InputerCode=?";
			args.add(String.valueOf(query.getInputerCode()));
			// one condition is already present
			int tempInt=1;
			// With a MetalType of M, the clause becomes "InputerCode=? and  MetalType=?" and args
			// holds the inputer code then M, matching the placeholders in order.
			if (!StringUtils.isEmpty(query.getMetalType()))
			{
				// tempInt starts at 1 for the InputerCode condition, so this test always passes
				// and " and " joins the MetalType condition to it.
				if (tempInt > 0) { sqlWhere += " and "; }
				sqlWhere += " MetalType=?";
				args.add(query.getMetalType());
				tempInt++;
			}	
			list = new ArrayList<HZJG_ZDKZ_JYSS>();
			// nCurrentPage is used directly as a row offset, not a page number: nCurrentPage 30
			// with nPageSize 10 gives LIMIT 30,10, rows 31 to 40.
			String sql = "SELECT *  FROM HZJG_ZDKZ_JYSS  where "  + sqlWhere + " LIMIT "+nCurrentPage + "," + nPageSize;
			Cursor cur = db.rawQuery(sql, args.toArray(new String[0]));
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
	 
	 /**
	  * 获取全部
	  * @param offset
	  * @param maxResult
	  * @return
	  */
	 public List<HZJG_ZDKZ_JYSS> GetAllList(int offset, int maxResult) {
			List<HZJG_ZDKZ_JYSS> iList = new ArrayList<HZJG_ZDKZ_JYSS>();
			try {
				db = CreateDbPath2.chkDBPosition(con);
				// Same page arithmetic as the first GetList, but ordered by UpdateTime descending,
				// so the newest updates come first.
				Cursor cur = db.query("HZJG_ZDKZ_JYSS", null, null, null,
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
	 
	 /**
	  * 总记录数
	  * @return
	  */
	 public long getCount(){
			long result=0;
			// Unlike isExsit, this reopens the handle first, so it still works after another
			// method has closed it. Errors are not caught.
			db = CreateDbPath2.chkDBPosition(con);
			Cursor cur = db.query("HZJG_ZDKZ_JYSS", new String[]{"count(*) "}, null, 
					null, null, null, null);
			
			cur.moveToFirst();	
			result= cur.getLong(0);
			cur.close();
			closeDB();
			return result;
		}		

	 /**
	  * 初始化光标集
	  * @param cur
	  * @return
	  */
	 public HZJG_ZDKZ_JYSS InitCurModel(Cursor cur) {
			// Reads by column name, so column order in the query does not matter, but all
			// seventeen columns must be present. A missing one gives index -1 and the read fails.
			HZJG_ZDKZ_JYSS mHZJG_ZDKZ_JYSS = new HZJG_ZDKZ_JYSS();
			mHZJG_ZDKZ_JYSS.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
			mHZJG_ZDKZ_JYSS.setZhiDi(cur.getString(cur.getColumnIndex("ZhiDi")));
			mHZJG_ZDKZ_JYSS.setType(cur.getString(cur.getColumnIndex("Type")));
			mHZJG_ZDKZ_JYSS.setWeight(cur.getString(cur.getColumnIndex("Weight")));
			mHZJG_ZDKZ_JYSS.setJiaZhi(cur.getString(cur.getColumnIndex("JiaZhi")));
			mHZJG_ZDKZ_JYSS.setBuyTime(cur.getString(cur.getColumnIndex("BuyTime")));
			mHZJG_ZDKZ_JYSS.setRemark(cur.getString(cur.getColumnIndex("Remark")));
			mHZJG_ZDKZ_JYSS.setPhotoPath(cur.getString(cur.getColumnIndex("PhotoPath")));
			// Image is read here, but GetContentValue puts no Image, so Save and Update never
			// write it from the model.
			mHZJG_ZDKZ_JYSS.setImage(cur.getBlob(cur.getColumnIndex("Image")));
			mHZJG_ZDKZ_JYSS.setInputUnitCode(cur.getString(cur.getColumnIndex("InputUnitCode")));
			mHZJG_ZDKZ_JYSS.setInputUnitName(cur.getString(cur.getColumnIndex("InputUnitName")));
			mHZJG_ZDKZ_JYSS.setInputerCode(cur.getString(cur.getColumnIndex("InputerCode")));
			mHZJG_ZDKZ_JYSS.setInputerName(cur.getString(cur.getColumnIndex("InputerName")));
			mHZJG_ZDKZ_JYSS.setSellerRID(cur.getString(cur.getColumnIndex("SellerRID")));
			mHZJG_ZDKZ_JYSS.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
			mHZJG_ZDKZ_JYSS.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
			mHZJG_ZDKZ_JYSS.setMetalType(cur.getString(cur.getColumnIndex("MetalType")));
			return mHZJG_ZDKZ_JYSS;
		}

	 /**
	  * 获取添加数据集
	  * @param temp
	  * @return
	  */
	public static ContentValues GetContentValue(Object temp) {
		// The cast requires an HZJG_ZDKZ_JYSS. Every column except Image is put, including
		// RecordID and MetalType.
		ContentValues cv = new ContentValues();
		HZJG_ZDKZ_JYSS model = (HZJG_ZDKZ_JYSS) temp;
		cv.put("RecordID", model.getRecordID());
		cv.put("ZhiDi", model.getZhiDi());
		cv.put("Type", model.getType());
		cv.put("Weight", model.getWeight());
		cv.put("JiaZhi", model.getJiaZhi());
		cv.put("BuyTime", model.getBuyTime());
		cv.put("Remark", model.getRemark());
		cv.put("PhotoPath", model.getPhotoPath());
		cv.put("InputUnitCode", model.getInputUnitCode());
		cv.put("InputUnitName", model.getInputUnitName());
		cv.put("InputerCode", model.getInputerCode());
		cv.put("InputerName", model.getInputerName());
		cv.put("SellerRID", model.getSellerRID());
		cv.put("CreateTime", model.getCreateTime());
		cv.put("UpdateTime", model.getUpdateTime());
		cv.put("MetalType", model.getMetalType());
		return cv;
	}
	 
}
