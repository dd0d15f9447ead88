/*
 * Reads and writes rows of the SQLite table HZJG_ZDKZ_ESJ as HZJG_ZDKZ_ESJ models, mapping models
 * to rows with GetContentValue and rows to models with InitCurModel. Save and the filtered GetList
 * always fetch a fresh handle from CreateDbPath2.chkDBPosition. The other methods reuse the shared
 * static db while it is still open and fetch a new one otherwise. After the constructor, every
 * method closes db on its normal path. The Image column is read into the model as a blob but never
 * written: Save inserts rows without it, and Update leaves the stored value unchanged.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_ESJ;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table HZJG_ZDKZ_ESJ. The constructor opens the static db, which all instances
 * share. Each method reopens it when it has been closed, and closes it when done.
 */
public class Get_HZJG_ZDKZ_ESJ {
    public final Context con;
    /**
     * Shared by every instance, so a close from any instance affects the handle the others reuse.
     */
    public static SQLiteDatabase db;
    
    public Get_HZJG_ZDKZ_ESJ(Context context) {  
        this.con=context;  
        // Opened up front, so the first method that reuses an open handle finds one ready.
        db = CreateDbPath2.chkDBPosition(con);
    }
    
    public void closeDB(){
    	if(db!=null && db.isOpen()){
    		db.close();
    	}	
    }

    
    /**
	 * 保存
	 * 主键唯一，重复时不能再保存
	 */
public boolean Save(HZJG_ZDKZ_ESJ model){
    boolean returnInsertValue=false;
    try{

		// Unlike Update and Delete, Save fetches a handle unconditionally and replaces whatever db
		// held.
		db = CreateDbPath2.chkDBPosition(con);

        ContentValues cv = GetContentValue(model);
    	// Returns -1 when SQLite rejects the row; only then does the method report false without
    	// an exception.
    	long ku = db.insert("HZJG_ZDKZ_ESJ", "RecordID", cv);
        
    	if (ku < 0){
    	   
    	    closeDB();
    	}else{
    	    closeDB();
    	    returnInsertValue=true;
    		
    	}
    }
    catch(Exception ex){
    	closeDB();
    	returnInsertValue=false;
    }
    finally{
    	
    	closeDB();
    }
    return returnInsertValue;
}

   /**
	 * 更新（单主键）
	 * keyID为主键
	 */
   public boolean Update(HZJG_ZDKZ_ESJ model,String KeyId){
        boolean returnValue=false;
   	 try 
        {

	
          // cv has no Image key, so the update rewrites every other column, RecordID included, and
          // keeps the stored Image.
          ContentValues cv=GetContentValue(model);
          
          // db is reopened here when an earlier call on this class has closed it.
          // Zero rows updated still returns true.
          if(db==null || !db.isOpen()) db = CreateDbPath2.chkDBPosition(con);
          int ku=db.update("HZJG_ZDKZ_ESJ",cv, "RecordID=?", new String[]{KeyId.toString()});
          
      	  if (ku < 0){
       	   
              closeDB();
       	  }else{
       	      closeDB();
       	      returnValue=true;
             	
        }
       	     	
        }
       	 catch(Exception ex){
         	closeDB();
         	returnValue=false;
         }   
       finally{
         closeDB();
        } 
        
        return returnValue;
 }


   /**
	 * 删除（单主键）
	 * keyID为主键
	 */
   public boolean Delete(String KeyId){
	   boolean returnValue=false;
 	 try 
      {


        // db is reopened as in Update. Deleting zero rows still returns true.
        if(db==null || !db.isOpen()) db = CreateDbPath2.chkDBPosition(con);
        int ku= db.delete("HZJG_ZDKZ_ESJ", "RecordID=?", new String[]{KeyId.toString()});
        
    	  if (ku < 0){
     	   
            closeDB();
     	  }else{
     	      closeDB();
     	      returnValue=true;
         	
      }
     	     	
      }
     	 catch(Exception ex){
       	closeDB();
       	returnValue=false;
       }   
     finally{
       closeDB();
      } 
      
      return returnValue;
}

	/**
	 * 查询（单主键）
	 * keyId为主键
	 */
   public HZJG_ZDKZ_ESJ GetModel(String KeyId){
	   HZJG_ZDKZ_ESJ model=null;
	   try {


	    	 // Returns null when no row matches or when the query throws. db is reopened
	    	 // here when it has been closed.
	    	 if(db==null || !db.isOpen()) db = CreateDbPath2.chkDBPosition(con);
	    	 // A null column list returns all columns, including the Image blob that InitCurModel
	    	 // reads.
	    	 Cursor cur = db.query("HZJG_ZDKZ_ESJ", null, "RecordID=?", new String[]{KeyId.toString()}, null, null, null);
	          if (cur.moveToFirst()) {
	        	 model=InitCurModel(cur);
	          }
	          cur.close();
	    	     	
	      }
	     	 catch(Exception ex){
	     
	        return model;
	       }
	     finally{
	 
	       closeDB();
	      } 
	      
	      return model;
}

   /**
	 * 分页查询
	 * currentPage 当前页
	 * pageSize 每页条数
	 */
public List<HZJG_ZDKZ_ESJ> GetList(int offset, int maxResult) {
    List<HZJG_ZDKZ_ESJ> iList=new ArrayList<HZJG_ZDKZ_ESJ>();
	  try  {
	      if(db==null || !db.isOpen()) db = CreateDbPath2.chkDBPosition(con);
	      Cursor cur = db.query("HZJG_ZDKZ_ESJ", null, null,
	    		  null, null, null,null,  (offset-1)*maxResult+","+maxResult);
		   while(cur.moveToNext()) {
			 iList.add(InitCurModel(cur));
	      }
		   cur.close();
	  }
	  catch(Exception e){
		  closeDB();
		  return null;
	  }
	  finally{
		  
		  closeDB();
	  }

    return iList;
}

/**
 * 简单注册列表
 * @param query
 * @param nCurrentPage
 * @param nPageSize
 * @return
 */
public List<HZJG_ZDKZ_ESJ> GetList(HZJG_ZDKZ_ESJ query, int nCurrentPage, int nPageSize)
{
	List<HZJG_ZDKZ_ESJ> list = null;
	String sSql = "SELECT * ";
	String sqlWhere = "";
	try
	{
		// Fetches a fresh handle whatever state db is in.
		db = CreateDbPath2.chkDBPosition(con);
		
		// The InputerCode filter is always applied, whatever the query's other fields hold.
		sqlWhere += "InputerCode=?";
		String[] args = new String[]{String.valueOf(query.getInputerCode())};
		list = new ArrayList<HZJG_ZDKZ_ESJ>();
		sSql = "SELECT " + "*"+" FROM HZJG_ZDKZ_ESJ "
				+ " where " + sqlWhere;

		// nCurrentPage is used as a raw row offset. For example, nCurrentPage=30 and nPageSize=10
		// skip 30 rows and return up to 10.
		sSql += " LIMIT " + nCurrentPage + "," + nPageSize;
		
		Cursor cur = db.rawQuery(sSql, args);

		cur.moveToFirst();

		while (!cur.isAfterLast())
		{
			list.add( InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();

	}
	catch (Exception ex)
	{
		return null;
	}
	finally{
		
		closeDB();
	}
	return list;
}
   /**
	 * 分页查询
	 * currentPage 当前页
	 * pageSize 每页条数
	 */
public List<HZJG_ZDKZ_ESJ> GetAllList(int offset, int maxResult) {
    List<HZJG_ZDKZ_ESJ> iList=new ArrayList<HZJG_ZDKZ_ESJ>();
	  try  {
	      if(db==null || !db.isOpen()) db = CreateDbPath2.chkDBPosition(con);
	      Cursor cur = db.query("HZJG_ZDKZ_ESJ", null, null,
	    		  null, null, null,"UpdateTime desc",  (offset-1)*maxResult+","+maxResult);
		   while(cur.moveToNext()) {
			 iList.add(InitCurModel(cur));
	      }
		   cur.close();
	  }
	  catch(Exception e){
		  closeDB();
		  return null;
	  }
	  finally{
		  
		  closeDB();
	  }

    return iList;
}

   /**
	 * 查询总数
	 */
public long getCount() {
	   	if(db==null || !db.isOpen()) db = CreateDbPath2.chkDBPosition(con);
	   	// Counts every row in the table. Exceptions are not caught here, so they reach the caller.
	   	Cursor cur =db.query("HZJG_ZDKZ_ESJ", new String[]{"count(*) "},null,null,null,null,null);
        cur.moveToFirst();
        long result = cur.getLong(0);
        cur.close();
        closeDB();
        return result;
	   
	   
}

  //初始化当前
  public  HZJG_ZDKZ_ESJ InitCurModel(Cursor cur){

	  // A fresh model is filled through setters, so column order does not matter. Every column
	  // named below must still be in the cursor, or its lookup fails.
	  HZJG_ZDKZ_ESJ mHZJG_ZDKZ_ESJ=new HZJG_ZDKZ_ESJ();

      mHZJG_ZDKZ_ESJ.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));

      mHZJG_ZDKZ_ESJ.setPinPai(cur.getString(cur.getColumnIndex("PinPai")));

      mHZJG_ZDKZ_ESJ.setXinHao(cur.getString(cur.getColumnIndex("XinHao")));

      mHZJG_ZDKZ_ESJ.setChuanHao(cur.getString(cur.getColumnIndex("ChuanHao")));

      mHZJG_ZDKZ_ESJ.setColor(cur.getString(cur.getColumnIndex("Color")));

      mHZJG_ZDKZ_ESJ.setJiaZhi(cur.getString(cur.getColumnIndex("JiaZhi")));

      mHZJG_ZDKZ_ESJ.setBuyTime(cur.getString(cur.getColumnIndex("BuyTime")));

      mHZJG_ZDKZ_ESJ.setPhotoPath(cur.getString(cur.getColumnIndex("PhotoPath")));

      // Reads the raw bytes of Image; a NULL column gives null.
      mHZJG_ZDKZ_ESJ.setImage(cur.getBlob(cur.getColumnIndex("Image")));

      mHZJG_ZDKZ_ESJ.setInputUnitCode(cur.getString(cur.getColumnIndex("InputUnitCode")));

      mHZJG_ZDKZ_ESJ.setInputUnitName(cur.getString(cur.getColumnIndex("InputUnitName")));

      mHZJG_ZDKZ_ESJ.setInputerCode(cur.getString(cur.getColumnIndex("InputerCode")));

      mHZJG_ZDKZ_ESJ.setInputerName(cur.getString(cur.getColumnIndex("InputerName")));

      mHZJG_ZDKZ_ESJ.setSellerRID(cur.getString(cur.getColumnIndex("SellerRID")));

      mHZJG_ZDKZ_ESJ.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));

      mHZJG_ZDKZ_ESJ.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
      return mHZJG_ZDKZ_ESJ;}
  //得到ContentValue
   public static ContentValues GetContentValue(Object temp)
   {
        ContentValues cv = new ContentValues(); 
        // temp must be an HZJG_ZDKZ_ESJ, or the cast throws ClassCastException. Save and Update
        // catch it and return false.
        HZJG_ZDKZ_ESJ model=(HZJG_ZDKZ_ESJ)temp;
  
  // These keys match the columns read in InitCurModel, except Image, which is never put here.
  cv.put("RecordID",model.getRecordID());

  cv.put("PinPai",model.getPinPai());

  cv.put("XinHao",model.getXinHao());

  cv.put("ChuanHao",model.getChuanHao());

  cv.put("Color",model.getColor());

  cv.put("JiaZhi",model.getJiaZhi());

  cv.put("BuyTime",model.getBuyTime());

  cv.put("PhotoPath",model.getPhotoPath());

  cv.put("InputUnitCode",model.getInputUnitCode());

  cv.put("InputUnitName",model.getInputUnitName());

  cv.put("InputerCode",model.getInputerCode());

  cv.put("InputerName",model.getInputerName());

  cv.put("SellerRID",model.getSellerRID());

  cv.put("CreateTime",model.getCreateTime());

  cv.put("UpdateTime",model.getUpdateTime());

        return cv;
    }

   /**
    * Query exceptions are not caught here, unlike in the list and write methods, so they reach the
    * caller.
    */
   public Boolean isExsit(String Recordid) {
	   	// count(*) always gives one row. db is reopened when closed, and it is closed afterwards.
	   	if(db==null || !db.isOpen()) db = CreateDbPath2.chkDBPosition(con);
	   	Cursor cur =db.query("HZJG_ZDKZ_ESJ", new String[]{"count(*) "},"RecordID=?",new String[]{Recordid},null,null,null);
        cur.moveToFirst();
        long lo = cur.getLong(0);
        cur.close();
        closeDB();
        return (lo > 0) ? true : false;
	   
	   
}
}
