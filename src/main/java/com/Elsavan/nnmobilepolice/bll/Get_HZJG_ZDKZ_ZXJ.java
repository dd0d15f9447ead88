/*
 * Converts between rows of the HZJG_ZDKZ_ZXJ SQLite table and HZJG_ZDKZ_ZXJ models.
 * GetContentValue builds column values for Save and Update, and InitCurModel builds a model from
 * the cursor's current row for the readers. Each method runs one statement on the static db field
 * and then calls closeDB. Since db is static, a close through one instance closes the handle all
 * instances hold. Write methods return false on exceptions, and list readers return null.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_ZXJ;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table HZJG_ZDKZ_ZXJ. Most methods close the shared connection on return. Only
 * the constructor, Save, isExsit, Update and both GetList methods reopen it, so Delete and the
 * other queries need it still open.
 */
public class Get_HZJG_ZDKZ_ZXJ
{
	public final Context con;
	/**
	 * Shared by all instances; closeDB closes whatever handle it holds at that moment.
	 */
	public static SQLiteDatabase db;
	
	/**
	 * 构造函数并初试化数据库
	 * @param context
	 */
	public Get_HZJG_ZDKZ_ZXJ(Context context)
	{
		this.con = context;
		db= CreateDbPath2.chkDBPosition(con);
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDB()
	{
		// These checks let closeDB run in a branch and again in finally without error.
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
	public boolean Save(HZJG_ZDKZ_ZXJ model)
	{
		boolean success = false;
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			ContentValues cv = GetContentValue(model);
			// insert returns -1 on error, giving false; "RecordID" names the column set to NULL if
			// cv were empty.
			long flag= db.insert("HZJG_ZDKZ_ZXJ", "RecordID", cv);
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
			// Exceptions, such as a null model in GetContentValue, become false.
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
		 // There is no try block, so a query error reaches the caller without closing the handle.
		 // count(*) returns one row, so column 0 is the number of matches.
		 Cursor cur=db.query("HZJG_ZDKZ_ZXJ",new String[]{"count(*) "}, "RecordID=?" , new String[] {Recordid}, null, null,null);
	        cur.moveToFirst();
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
	public boolean Update(HZJG_ZDKZ_ZXJ model, String KeyId)
	{
		boolean success = false;
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			ContentValues cv = GetContentValue(model);
			// Reopens db first. The changed-row count is never negative, so
			// a KeyId with no match still returns true.
			int returnValue = db.update("HZJG_ZDKZ_ZXJ", cv, "RecordID=?", new String[]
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
	 * 删除数据
	 * @param KeyId
	 * @return
	 */
	public boolean Delete(String KeyId)
	{
		boolean success = false;
		try
		{
			// A null KeyId throws on toString and is caught as false; zero deleted rows still
			// returns true.
			int returnValue = db.delete("HZJG_ZDKZ_ZXJ", "RecordID=?", new String[]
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
	public HZJG_ZDKZ_ZXJ GetModel(String KeyId)
	{
		Cursor cur;
		HZJG_ZDKZ_ZXJ ls = null;
		try
		{
			cur = db.query("HZJG_ZDKZ_ZXJ", null,
					"RecordID=?", new String[] { KeyId.toString()  }, null, null,
					null);
			// No match leaves ls null; with several matches only the first row is mapped. An
			// exception also yields null.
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
	public List<HZJG_ZDKZ_ZXJ> GetList(int offset, int maxResult)
	{
		List<HZJG_ZDKZ_ZXJ> iList = new ArrayList<HZJG_ZDKZ_ZXJ>();
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			// start = (offset-1)*maxResult makes offset a 1-based page number: offset 2 and
			// maxResult 10 give "10,10", rows 11 to 20 in table order.
			Cursor cur = db.query("HZJG_ZDKZ_ZXJ", null, null, null, null,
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
			// Failure returns null, while no rows returns an empty list.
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
	public List<HZJG_ZDKZ_ZXJ> GetList(HZJG_ZDKZ_ZXJ query ,int nCurrentPage,int nPageSize)
	{
		 
		List<HZJG_ZDKZ_ZXJ> list=null;
		try
		{
		    db= CreateDbPath2.chkDBPosition(con);
			String sqlWhere="InputerCode=?";
			list=new  ArrayList<HZJG_ZDKZ_ZXJ>();
			// nCurrentPage is used as the row offset itself: nCurrentPage 10 and nPageSize 10 give
			// LIMIT 10,10, rows 11 to 20. Only InputerCode of the query model is read.
			String sql="SELECT *  FROM HZJG_ZDKZ_ZXJ  where "+sqlWhere+" LIMIT "+nCurrentPage+","+nPageSize;
			// String.valueOf turns a null InputerCode into the text "null", which is bound as the
			// parameter.
			Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(query.getInputerCode()) });
	    	// With no rows, moveToFirst fails and isAfterLast is already true, so the loop body
	    	// never runs.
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
	public List<HZJG_ZDKZ_ZXJ> GetAllList(int offset, int maxResult)
	{
		List<HZJG_ZDKZ_ZXJ> iList = new ArrayList<HZJG_ZDKZ_ZXJ>();
		try
		{
			// Same 1-based paging as GetList(int, int), ordered by UpdateTime descending.
			Cursor cur = db.query("HZJG_ZDKZ_ZXJ", null, null, null, null,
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
		// Returns the table's total row count; there is no try, so a query error reaches the
		// caller.
		Cursor cur = db.query("HZJG_ZDKZ_ZXJ",new String[]{"count(*) "}, null, null, null, null,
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
	public HZJG_ZDKZ_ZXJ InitCurModel(Cursor cur)
	{
		// Columns are looked up by name, so query column order does not matter; the cursor must
		// already be on a row.
		HZJG_ZDKZ_ZXJ mHZJG_ZDKZ_ZXJ = new HZJG_ZDKZ_ZXJ();
		mHZJG_ZDKZ_ZXJ.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
		mHZJG_ZDKZ_ZXJ.setPinPai(cur.getString(cur.getColumnIndex("PinPai")));
		mHZJG_ZDKZ_ZXJ.setXinHao(cur.getString(cur.getColumnIndex("XinHao")));
		mHZJG_ZDKZ_ZXJ.setColor(cur.getString(cur.getColumnIndex("Color")));
		mHZJG_ZDKZ_ZXJ.setBuyTime(cur.getString(cur.getColumnIndex("BuyTime")));
		mHZJG_ZDKZ_ZXJ.setPhotoPath(cur.getString(cur.getColumnIndex("PhotoPath")));
		mHZJG_ZDKZ_ZXJ.setImage(cur.getBlob(cur.getColumnIndex("Image")));
		mHZJG_ZDKZ_ZXJ.setInputUnitCode(cur.getString(cur.getColumnIndex("InputUnitCode")));
		mHZJG_ZDKZ_ZXJ.setInputUnitName(cur.getString(cur.getColumnIndex("InputUnitName")));
		mHZJG_ZDKZ_ZXJ.setInputerCode(cur.getString(cur.getColumnIndex("InputerCode")));
		mHZJG_ZDKZ_ZXJ.setInputerName(cur.getString(cur.getColumnIndex("InputerName")));
		mHZJG_ZDKZ_ZXJ.setSellerRID(cur.getString(cur.getColumnIndex("SellerRID")));
		mHZJG_ZDKZ_ZXJ.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mHZJG_ZDKZ_ZXJ.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		return mHZJG_ZDKZ_ZXJ;
	}
	
	/**
	 * 返回数据更新对象Value
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp)
	{
		ContentValues cv = new ContentValues();
		// The cast means any argument other than an HZJG_ZDKZ_ZXJ throws ClassCastException.
		HZJG_ZDKZ_ZXJ model = (HZJG_ZDKZ_ZXJ) temp;
        cv.put("RecordID", model.getRecordID());
        cv.put("PinPai", model.getPinPai());
        cv.put("XinHao", model.getXinHao());
        cv.put("Color", model.getColor());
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
