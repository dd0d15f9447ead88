/*
 * Converts between rows of the HZJG_ZDKZ_SELLER SQLite table and HZJG_ZDKZ_SELLER models.
 * GetContentValue feeds Save and Update, and InitCurModel serves GetModel and GetList. Only the
 * constructor and Save assign the static db field from CreateDbPath2.chkDBPosition. The other
 * methods use whichever handle was assigned last, and no method here closes it.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_SELLER;

import java.util.ArrayList;
import java.util.List;

public class Get_HZJG_ZDKZ_SELLER
{
	public final Context con;
	/**
	 * Static, so one handle is shared by every instance and replaced by each construction or Save.
	 */
	public static SQLiteDatabase db;
	
	/**
	 * 构造函数并初试化数据库
	 * @param context
	 */
	public Get_HZJG_ZDKZ_SELLER(Context context)
	{
		this.con = context;
		db= CreateDbPath2.chkDBPosition(con);
	}
	
	/**
	 * 新增数据
	 * @param model
	 * @return
	 */
	public boolean Save(HZJG_ZDKZ_SELLER model)
	{
		boolean success = false;
		try
		{
			db= CreateDbPath2.chkDBPosition(con);
			ContentValues cv = GetContentValue(model);
			// insert returns -1 on error, which maps to false; otherwise the new row id is ignored
			// and true is returned.
			long flag= db.insert("HZJG_ZDKZ_SELLER", "RecordID", cv);
			if(flag<0)
			{
				return success;
			}
			else
			{
				success = true;
				return success;
			}
		}
		catch(Exception ex)
		{
			return success;
		}

	}
	
	/**
	 * 判断信息是否已经存在
	 * @param Recordid
	 * @return
	 */
	public Boolean isExsit(String Recordid)
	{
		 // Uses the handle left by the constructor or the last Save; count(*) returns one row, so
		 // column 0 is the match count.
		 Cursor cur=db.query("HZJG_ZDKZ_SELLER",new String[]{"count(*) "}, "RecordID=?" , new String[] {Recordid}, null, null,null);
	        cur.moveToFirst();
	        long result = cur.getLong(0);
	        cur.close();
	        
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
	public boolean Update(HZJG_ZDKZ_SELLER model, String KeyId)
	{
		boolean success = false;
		try
		{
			ContentValues cv = GetContentValue(model);
			// The changed-row count is never negative, so true is returned whenever update does
			// not throw, even with no match; a null KeyId throws and gives false.
			int returnValue = db.update("HZJG_ZDKZ_SELLER", cv, "RecordID=?", new String[]
					{ KeyId.toString() });
			if(returnValue<0)
			{
				return success;
			}
			else
			{
				success = true;
				return success;
			}
		}
		catch(Exception ex)
		{
			return success;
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
			// As in Update, zero deleted rows still returns true.
			int returnValue = db.delete("HZJG_ZDKZ_SELLER", "RecordID=?",
					new String[]
					{ KeyId.toString() });
			if(returnValue<0)
			{
				return success;
			}
			else
			{
				success = true;
				return success;
			}
		}
		catch (Exception ex)
		{
			return success;
		}

	}
	
	/**
	 * 取得表结构
	 * @param KeyId
	 * @return
	 */
	public HZJG_ZDKZ_SELLER GetModel(String KeyId)
	{
		Cursor cur;
		HZJG_ZDKZ_SELLER ls = null;
		try
		{
			cur = db.query("HZJG_ZDKZ_SELLER", null,
					"RecordID=?", new String[] { KeyId.toString()  }, null, null,
					null);
			if (cur.moveToFirst())
			{
				ls = InitCurModel(cur);
			}
			cur.close();
		}
		catch (Exception ex)
		{
		}
		// An exception and a missing row both return null, so callers cannot tell them apart.
		return ls;
	}
	
	/**
	 * 取得表集合
	 * @param offset
	 * @param maxResult
	 * @return
	 */
	public List<HZJG_ZDKZ_SELLER> GetList(int offset, int maxResult)
	{
		List<HZJG_ZDKZ_SELLER> iList = new ArrayList<HZJG_ZDKZ_SELLER>();
		try
		{
			// Here offset is the row offset itself: offset 40 and maxResult 20 give "40,20", rows
			// 41 to 60; a failure sets iList to null.
			Cursor cur = db.query("HZJG_ZDKZ_SELLER", null, null, null, null,
					null, null, String.valueOf(offset) + ","
							+ maxResult);
			while (cur.moveToNext())
			{
				iList.add(InitCurModel(cur));
			}
			cur.close();
		}
		catch (Exception ex)
		{
			iList = null;
		}
		return iList;
	}
	
	/**
	 * 取得表格记录数
	 * @return
	 */
	public long getCount()
	{
		// There is no try block, so a query error reaches the caller.
		Cursor cur = db.query("HZJG_ZDKZ_SELLER",new String[]{"count(*) "}, null, null, null, null,
				null);
		cur.moveToFirst();
		long result = cur.getLong(0);
		cur.close();
		return result;
	}
	
	/**
	 * 初试化表结构实体
	 * @param cur
	 * @return
	 */
	public HZJG_ZDKZ_SELLER InitCurModel(Cursor cur)
	{
		// Columns are read by name, and the cursor must already be on a row. Image comes back as a
		// blob, which GetContentValue writes too.
		HZJG_ZDKZ_SELLER mHZJG_ZDKZ_SELLER = new HZJG_ZDKZ_SELLER();
		mHZJG_ZDKZ_SELLER.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
		mHZJG_ZDKZ_SELLER.setSellerName(cur.getString(cur.getColumnIndex("SellerName")));
		mHZJG_ZDKZ_SELLER.setGender(cur.getString(cur.getColumnIndex("Gender")));
		mHZJG_ZDKZ_SELLER.setIdCard(cur.getString(cur.getColumnIndex("IDCard")));
		mHZJG_ZDKZ_SELLER.setPhone(cur.getString(cur.getColumnIndex("Phone")));
		mHZJG_ZDKZ_SELLER.setTown(cur.getString(cur.getColumnIndex("Town")));
		mHZJG_ZDKZ_SELLER.setAddress(cur.getString(cur.getColumnIndex("Address")));
		mHZJG_ZDKZ_SELLER.setRemark(cur.getString(cur.getColumnIndex("Remark")));
		mHZJG_ZDKZ_SELLER.setPhotoPath(cur.getString(cur.getColumnIndex("PhotoPath")));
		mHZJG_ZDKZ_SELLER.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mHZJG_ZDKZ_SELLER.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
		mHZJG_ZDKZ_SELLER.setImage(cur.getBlob(cur.getColumnIndex("Image")));
		return mHZJG_ZDKZ_SELLER;
	}
	
	/**
	 * 返回数据更新对象Value
	 * @param temp
	 * @return
	 */
	public static ContentValues GetContentValue(Object temp)
	{
		ContentValues cv = new ContentValues();
		// The cast means any argument other than an HZJG_ZDKZ_SELLER throws ClassCastException.
		HZJG_ZDKZ_SELLER model = (HZJG_ZDKZ_SELLER) temp;
        cv.put("RecordID", model.getRecordID());
        cv.put("SellerName", model.getSellerName());
        cv.put("Gender", model.getGender());
        cv.put("IDCard", model.getIdCard());
        cv.put("Phone", model.getPhone());
        cv.put("Town", model.getTown());
        cv.put("Address", model.getAddress());
        cv.put("Remark", model.getRemark());
        cv.put("Image", model.getImage());   
        cv.put("CreateTime", model.getCreateTime());
        cv.put("UpdateTime", model.getUpdateTime());
        cv.put("PhotoPath", model.getPhotoPath());
       
        return cv;
	}
	
	
}
