/*
 * Converts between rows of the HZJG_ZDKZ_Other SQLite table and HZJG_ZDKZ_Other models.
 * GetContentValue builds column values for Save and Update, and InitCurModel builds a model from
 * the cursor's current row for GetModel and the list readers. Each data method assigns the static
 * db field from CreateDbPath2.chkDBPosition, runs one statement, then calls closeDB. Because db is
 * static, a close through one instance closes the handle every other instance refers to. Write
 * methods turn exceptions into false, and the readers turn them into null.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_Other;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table HZJG_ZDKZ_Other. Most methods close the shared connection before
 * returning, and each method opens it again before use.
 */
public class Get_HZJG_ZDKZ_Other
{
	public final Context con;
	/**
	 * Shared by all instances; each method overwrites it before use, and closeDB closes whatever
	 * it holds at that moment.
	 */
	public static SQLiteDatabase db;
	
	/**
	 * 构造函数并初试化数据库
	 * @param context
	 */
	public Get_HZJG_ZDKZ_Other(Context context)
	{
		this.con = context;
		// Every data method reassigns db before use, so this handle is replaced on the first call.
		db= CreateDbPath2.chkDBPosition(con);
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDB()
	{
		// The null and isOpen checks let closeDB run twice on one path without error, as in Save's
		// branch and then its finally block.
		if(db!=null&&db.isOpen())
		{
			db.close();
		}
	}
	
	/**
	 * 新增数据
	 * @param model
	 * @return
	 */
	public boolean Save(HZJG_ZDKZ_Other model)
	{
		boolean success = false;
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			ContentValues cv = GetContentValue(model);
			// insert returns the new row id or -1 on error; "RecordID" is passed as the column set
			// to NULL if cv were empty.
			long flag= db.insert("HZJG_ZDKZ_Other", "RecordID", cv);
			if(flag<0)
			{
				closeDB();
				return success;
			}
			else
			{
				closeDB();
				success = true;
				return success;
			}
		}
		catch(Exception ex)
		{
			// Exceptions, such as a null model reaching GetContentValue, become false; the finally
			// block closes the handle either way.
			closeDB();
			return success;
		}
		finally
		{
			closeDB();
		}

	}
	
	
	/**
	 * 判断信息是否已经存在
	 * @param Recordid
	 * @return
	 */
	public Boolean isExsit(String Recordid)
	{
		 db= CreateDbPath2.chkDBPosition(con);
		 // There is no try here, so an exception from the query reaches the caller before closeDB
		 // runs.
		 Cursor cur=db.query("HZJG_ZDKZ_Other",new String[]{"count(*) "}, "RecordID=?" , new String[] {Recordid}, null, null,null);
	        cur.moveToFirst();
	        // A count(*) query yields exactly one row, so column 0 holds the match count; a count
	        // of 1 gives true below.
	        long result = cur.getLong(0);
	        cur.close();
	        closeDB();
	        if(result>0)
	        {
	        	return true;
	        }
	        else
	        {
	        	return false;
	        }
	}
	
	/**
	 * 更新数据
	 * @param model
	 * @param KeyId
	 * @return
	 */
	public boolean Update(HZJG_ZDKZ_Other model, String KeyId)
	{
		boolean success = false;
		try
		{
			// cv includes RecordID, so the matched row's key is also overwritten with the model's
			// RecordID.
			ContentValues cv = GetContentValue(model);
			db= CreateDbPath2.chkDBPosition(con);
			int returnValue = db.update("HZJG_ZDKZ_Other", cv, "RecordID=?", new String[]
					{ KeyId.toString() });
			// update returns the number of changed rows, zero or more, so true is returned
			// whenever it does not throw, including when no row matches KeyId.
			if(returnValue<0)
			{
				closeDB();
				return success;
			}
			else
			{
				closeDB();
				success = true;
				return success;
			}
		}
		catch(Exception ex)
		{
			closeDB();
			return success;
		}
		finally
		{
			closeDB();
		}
		
	}
	
	/**
	 * 删除数据
	 * @param KeyId
	 * @return
	 */
	public boolean Delete(String KeyId)
	{
		boolean success = false;
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			// A null KeyId throws on toString and is caught as false; zero deleted rows still
			// gives true.
			int returnValue = db.delete("HZJG_ZDKZ_Other", "RecordID=?", new String[]
					{ KeyId.toString() });
			if(returnValue<0)
			{
				closeDB();
				return success;
			}
			else
			{
				closeDB();
				success = true;
				return success;
			}
		}
		catch(Exception ex)
		{
			closeDB();
			return success;
		}
		finally
		{
			closeDB();
		}

	}
	
	/**
	 * 取得表结构
	 * @param KeyId
	 * @return
	 */
	public HZJG_ZDKZ_Other GetModel(String KeyId)
	{
		Cursor cur;
		HZJG_ZDKZ_Other ls = null;
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			cur = db.query("HZJG_ZDKZ_Other", null,
					"RecordID=?", new String[] { KeyId.toString()  }, null, null,
					null);
			// moveToFirst is false when no row matches, leaving ls null; with several matches only
			// the first is mapped.
			if (cur.moveToFirst())
			{
				ls = InitCurModel(cur);
			}
			cur.close();
		}
		catch (Exception ex)
		{
			return ls;
		}
		finally
		{
			closeDB();
		}
		return ls;
	}
	
	/**
	 * 取得表集合
	 * @param offset
	 * @param maxResult
	 * @return
	 */
	public List<HZJG_ZDKZ_Other> GetList(int offset, int maxResult)
	{
		List<HZJG_ZDKZ_Other> iList = new ArrayList<HZJG_ZDKZ_Other>();
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			// The limit string is "start,count" with start = (offset-1)*maxResult, so offset is a
			// 1-based page number: offset 3 and maxResult 20 give "40,20", rows 41 to 60 in table
			// order.
			Cursor cur = db.query("HZJG_ZDKZ_Other", null, null, null, null,
					null, null, String.valueOf(((offset-1)*maxResult)) + ","
							+ maxResult);
			while (cur.moveToNext())
			{
				iList.add(InitCurModel(cur));
			}
			cur.close();
		}
		catch (Exception ex)
		{
			// Failure returns null while an empty table returns an empty list, so callers must
			// handle both.
			return null;
		}
		finally
		{
			closeDB();
		}
		return iList;
	}
	
	/**
	 * 取得表集合
	 * @param query
	 * @return
	 */
	public List<HZJG_ZDKZ_Other> GetList(HZJG_ZDKZ_Other query ,int nCurrentPage,int nPageSize)
	{
		 
		List<HZJG_ZDKZ_Other> list=null;
		try
		{
		    db= CreateDbPath2.chkDBPosition(con);
			String sqlWhere="InputerCode=?";
			list=new  ArrayList<HZJG_ZDKZ_Other>();
			// Here nCurrentPage is the row offset itself, not a page number: nCurrentPage 20 and
			// nPageSize 10 give LIMIT 20,10, rows 21 to 30. Only the query's InputerCode is used.
			String sql="SELECT *  FROM HZJG_ZDKZ_Other  where "+sqlWhere+" LIMIT "+nCurrentPage+","+nPageSize;
			// String.valueOf turns a null InputerCode into the text "null", which is then bound as
			// the parameter.
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(query.getInputerCode()) });
	    	cur.moveToFirst();
	    	while (!cur.isAfterLast()) {
	        	list.add(InitCurModel(cur));
	        	cur.moveToNext();
	        }
	    	cur.close();
		}
		catch (Exception ex)
		{
			return null;
		}
		finally
		{
			closeDB();
		}
		return list;
	}
	
	/**
	 * 取得所有表集合 (分页)
	 * @param offset
	 * @param maxResult
	 * @return
	 */
	public List<HZJG_ZDKZ_Other> GetAllList(int offset, int maxResult)
	{
		List<HZJG_ZDKZ_Other> iList = new ArrayList<HZJG_ZDKZ_Other>();
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			// Same 1-based paging as GetList(int, int), with rows ordered by UpdateTime
			// descending.
			Cursor cur = db.query("HZJG_ZDKZ_Other", null, null, null, null,
					null, "UpdateTime desc", String.valueOf(((offset-1)*maxResult)) + ","
							+ maxResult);
			while (cur.moveToNext())
			{
				iList.add(InitCurModel(cur));
			}
			cur.close();
		}
		catch (Exception ex)
		{
			return null;
		}
		finally
		{
			closeDB();
		}
		return iList;
	}
	
	/**
	 * 取得表格记录数
	 * @return
	 */
	public long getCount()
	{
		db= CreateDbPath2.chkDBPosition(con);
		Cursor cur = db.query("HZJG_ZDKZ_Other",new String[]{"count(*) "}, null, null, null, null,
				null);
		cur.moveToFirst();
		long result = cur.getLong(0);
		cur.close();
		closeDB();
		return result;
	}
	
	/**
	 * 初试化表结构实体
	 * @param cur
	 * @return
	 */
	public HZJG_ZDKZ_Other InitCurModel(Cursor cur)
	{
		// Columns are looked up by name, so their order in the query does not matter; the cursor
		// must already be on a row.
		HZJG_ZDKZ_Other mHZJG_ZDKZ_Other = new HZJG_ZDKZ_Other();
		mHZJG_ZDKZ_Other.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
		mHZJG_ZDKZ_Other.setGoodsName(cur.getString(cur.getColumnIndex("GoodsName")));
		mHZJG_ZDKZ_Other.setJiaZhi(cur.getString(cur.getColumnIndex("JiaZhi")));
		mHZJG_ZDKZ_Other.setRemark(cur.getString(cur.getColumnIndex("Remark")));
		mHZJG_ZDKZ_Other.setPhotoPath(cur.getString(cur.getColumnIndex("PhotoPath")));
		mHZJG_ZDKZ_Other.setImage(cur.getBlob(cur.getColumnIndex("Image")));
		mHZJG_ZDKZ_Other.setInputUnitCode(cur.getString(cur.getColumnIndex("InputUnitCode")));
		mHZJG_ZDKZ_Other.setInputUnitName(cur.getString(cur.getColumnIndex("InputUnitName")));
		mHZJG_ZDKZ_Other.setInputerCode(cur.getString(cur.getColumnIndex("InputerCode")));
		mHZJG_ZDKZ_Other.setInputerName(cur.getString(cur.getColumnIndex("InputerName")));
		mHZJG_ZDKZ_Other.setSellerRID(cur.getString(cur.getColumnIndex("SellerRID")));
		mHZJG_ZDKZ_Other.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mHZJG_ZDKZ_Other.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mHZJG_ZDKZ_Other;
	}
	
	/**
	 * 返回数据更新对象Value
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp)
	{
		// The argument is cast to HZJG_ZDKZ_Other, so any other type throws ClassCastException.
		ContentValues cv = new ContentValues();
		HZJG_ZDKZ_Other model = (HZJG_ZDKZ_Other) temp;
        cv.put("RecordID", model.getRecordID());
        cv.put("GoodsName", model.getGoodsName());
        cv.put("JiaZhi", model.getJiaZhi());
        cv.put("Remark", model.getRemark());
        cv.put("PhotoPath", model.getPhotoPath());
        cv.put("InputUnitCode", model.getInputUnitCode());
        cv.put("InputUnitName", model.getInputUnitName());
        cv.put("InputerCode", model.getInputerCode());
        cv.put("InputerName", model.getInputerName());
        cv.put("SellerRID", model.getSellerRID());
        cv.put("CreateTime", model.getCreateTime());
        cv.put("UpdateTime", model.getUpdateTime());
        cv.put("IsDelete", model.getIsDelete());
       
        return cv;
	}
	
	
}
