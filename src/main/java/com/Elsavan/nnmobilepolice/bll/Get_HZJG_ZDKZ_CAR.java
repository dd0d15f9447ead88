/*
 * Reads and writes rows of the SQLite table HZJG_ZDKZ_CAR as HZJG_ZDKZ_CAR models. GetContentValue
 * turns a model into a row and InitCurModel turns a cursor row into a model. Each query or write
 * method fetches a handle from CreateDbPath2.chkDBPosition into the shared static db, runs one
 * statement, and closes db before it returns. Because db is static, a close in one call also
 * closes the handle that any other instance holds. Write methods report failure as false and list
 * queries as null; isExsit and the getCount methods let exceptions pass to the caller.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_CAR;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for table HZJG_ZDKZ_CAR. db is static, so all instances share one handle. Each
 * method opens it through CreateDbPath2 and closes it before
 * returning.
 */
public class Get_HZJG_ZDKZ_CAR {
    /**
     * Context handed to chkDBPosition at the start of every method; kept for the object's
     * lifetime.
     */
    public final Context con;
    /**
     * Shared by every instance of this class; reassigned at the start of each method and closed at
     * its end.
     */
    public static SQLiteDatabase db;
    
    public Get_HZJG_ZDKZ_CAR(Context context) {  
        this.con=context;  
       
    }
    
    /**
     * The isOpen guard makes repeated calls harmless, which matters because the write methods
     * close in the branch, the catch and the finally block.
     */
    public void closeDB(){
    	if(db!=null && db.isOpen()){
    		db.close();
    	}	
    }
    
    public Boolean isExsit(String Recordid) {
        db = CreateDbPath2.chkDBPosition(con);
        
	   	// count(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
	   	// number of rows with this RecordID.
	   	Cursor cur =db.query("HZJG_ZDKZ_CAR", new String[]{"count(*) "},"RecordID=?",new String[]{Recordid},null,null,null);
        cur.moveToFirst();
        long lo = cur.getLong(0);
        cur.close();
        closeDB();
        return (lo > 0) ? true : false;
	   
	   
}
    
    /**
	 * 保存
	 * 主键唯一，重复时不能再保存
	 */
public boolean Save(HZJG_ZDKZ_CAR model){
    boolean returnInsertValue=false;
    try{

		db = CreateDbPath2.chkDBPosition(con);

        ContentValues cv = GetContentValue(model);
    	// insert returns the new rowid, or -1 when SQLite rejects the row. RecordID is the
    	// null-column hack, used only if cv were empty.
    	long ku = db.insert("HZJG_ZDKZ_CAR", "RecordID", cv);
        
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
   public boolean Update(HZJG_ZDKZ_CAR model,String KeyId){
        boolean returnValue=false;
   	 try 
        {

		  db = CreateDbPath2.chkDBPosition(con);

          // cv carries every column, RecordID included, so the whole row is rewritten. If the
          // model's RecordID differs from KeyId, the row moves to the new key.
          ContentValues cv=GetContentValue(model);
          
          // update returns the count of changed rows, which is never negative. So returnValue is
          // true whenever nothing throws, even when no row matches KeyId.
          int ku=db.update("HZJG_ZDKZ_CAR",cv, "RecordID=?", new String[]{KeyId.toString()});
          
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

	  db = CreateDbPath2.chkDBPosition(con);

        // delete also returns a non-negative row count, so deleting nothing still yields true;
        // only an exception gives false.
        int ku= db.delete("HZJG_ZDKZ_CAR", "RecordID=?", new String[]{KeyId.toString()});
        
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
   public HZJG_ZDKZ_CAR GetModel(String KeyId){
	   HZJG_ZDKZ_CAR model=null;
	   Cursor cur = null;
	   try {

          db = CreateDbPath2.chkDBPosition(con);
	   	 
	     // A null column list selects every column, which InitCurModel needs. Only the first
	     // matching row is read.
	     cur = db.query("HZJG_ZDKZ_CAR", null, "RecordID=?", new String[]{KeyId.toString()}, null, null, null);
	          if (cur.moveToFirst()) {
	        	 model=InitCurModel(cur);
	          }
	    	     	
	      }
	     	 catch(Exception ex){
	     
	        // model is still null here, because it is assigned only after InitCurModel succeeds.
	        // The finally block still closes cur and db.
	        return model;
	       }
	     finally{
	    	 if (cur != null) {
	    		 cur.close();
	    	 }
	       closeDB();
	      } 
	      
	      return model;
}

   /**
	 * 分页查询
	 * currentPage 当前页
	 * pageSize 每页条数
	 */
public List<HZJG_ZDKZ_CAR> GetList(int offset, int maxResult) {
    List<HZJG_ZDKZ_CAR> iList=new ArrayList<HZJG_ZDKZ_CAR>();
	  try  {

          db = CreateDbPath2.chkDBPosition(con);
      	  
	      Cursor cur = db.query("HZJG_ZDKZ_CAR", null, null,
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
	 * 查询全部记录
	 * Table表名
	 */
public List<HZJG_ZDKZ_CAR> GeAlltList() {
    List<HZJG_ZDKZ_CAR> iList=new ArrayList<HZJG_ZDKZ_CAR>();
	  try  {

          db = CreateDbPath2.chkDBPosition(con);
	      Cursor cur = db.query("HZJG_ZDKZ_CAR", null, null,
	    		  null, null, null,"UpdateTime desc",  null);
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
	 * 分页查询
	 * currentPage 当前页
	 * pageSize 每页条数
	 * CarType 车辆分类编码
	 */
public List<HZJG_ZDKZ_CAR> GeListByType(String type,int offset, int maxResult) {
    List<HZJG_ZDKZ_CAR> iList=new ArrayList<HZJG_ZDKZ_CAR>();
	  try  {

          db = CreateDbPath2.chkDBPosition(con);
	      Cursor cur = db.query("HZJG_ZDKZ_CAR", null, "CarType=?",
	    		  new String[]{type.toString()}, null, null,"CarNumber desc",  (offset-1)*maxResult+","+maxResult);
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
 * 获取简单注册列表
 * @param query
 * @param nCurrentPage
 * @param nPageSize
 * @return
 */
public List<HZJG_ZDKZ_CAR> GetList(HZJG_ZDKZ_CAR query, int nCurrentPage, int nPageSize)
{
	List<HZJG_ZDKZ_CAR> list = null;
	String sSql = "SELECT * ";
	String sqlWhere = "";
	List<String> args = new ArrayList<String>();
	try
	{
 
		db = CreateDbPath2.chkDBPosition(con);
		int tempInt = 0;
		// The filter is added only for a non-empty CarType, and it then also requires InputerCode.
		// With an empty CarType, every row qualifies whoever entered it. tempInt is 0 at this
		// check, so the " and " branch never runs.
		if (!StringUtils.isEmpty(query.getCarType()))
		{
			if(tempInt>0){
				sqlWhere+=" and ";
			}
			sqlWhere += " CarType=?";
			sqlWhere += " and InputerCode=?";
			args.add(String.valueOf(query.getCarType()));
			args.add(String.valueOf(query.getInputerCode()));
	    	tempInt++;
			
		}
 
		list = new ArrayList<HZJG_ZDKZ_CAR>();
		sSql = "SELECT " + "*"+" FROM HZJG_ZDKZ_CAR "
				+ ((tempInt>0)?" where ":"") + sqlWhere;

		// Here nCurrentPage is a raw row offset, not a page number. For example, nCurrentPage=20
		// and nPageSize=10 skip 20 rows and return up to 10.
		sSql += " LIMIT " + nCurrentPage + "," + nPageSize;
		
		// args holds one value for each ? in sqlWhere: none without a filter, two with one.
		Cursor cur = db.rawQuery(sSql, args.toArray(new String[args.size()]));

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
		// Any failure returns null. db is still closed by the finally block.
		return null;
	}
	finally{
		
		closeDB();
	}
	return list;
}

/**
 * 获取录入人的租赁车辆列表（CarType 11-14）
 */
public List<HZJG_ZDKZ_CAR> GetRentCarList(HZJG_ZDKZ_CAR query, int nCurrentPage, int nPageSize)
{
	List<HZJG_ZDKZ_CAR> list = null;
	String sSql = "SELECT * ";
	String sqlWhere = "";
	List<String> args = new ArrayList<String>();
	try
	{
		db = CreateDbPath2.chkDBPosition(con);
		int tempInt = 0;
		// CarType is only checked for being non-empty; its value is never bound. The filter is
		// fixed to types 11 to 14 for the given InputerCode.
		if (!StringUtils.isEmpty(query.getCarType()))
		{
			if(tempInt>0){
				sqlWhere+=" and ";
			}
			sqlWhere += " InputerCode=? and (CarType='11' or CarType='12' or CarType='13' or CarType='14')";
			args.add(String.valueOf(query.getInputerCode()));
	    	tempInt++;
			
		}

		list = new ArrayList<HZJG_ZDKZ_CAR>();
		sSql = "SELECT " + "*"+" FROM HZJG_ZDKZ_CAR "
				+ ((tempInt>0)?" where ":"") + sqlWhere;

		// As in GetList(HZJG_ZDKZ_CAR, int, int), nCurrentPage is a row offset, so "LIMIT 0,10"
		// returns the first ten matches.
		sSql += " LIMIT " + nCurrentPage + "," + nPageSize;
		
		Cursor cur = db.rawQuery(sSql, args.toArray(new String[args.size()]));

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
 * 按车辆分类查询全部记录
 */
public List<HZJG_ZDKZ_CAR> GeListByType(String type)
{
	List<HZJG_ZDKZ_CAR> iList=new ArrayList<HZJG_ZDKZ_CAR>();
	  try
	{
	      // Opens db through CreateDbPath2. It is
	      // closed on return.
	      db = CreateDbPath2.chkDBPosition(con);
	      Cursor cur = db.query("HZJG_ZDKZ_CAR", null, "CarType=?",
	    		  new String[]{type.toString()}, null, null,"CarNumber desc",  null);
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
	   	// As above, db is opened here, and it is closed afterwards.
	   	db = CreateDbPath2.chkDBPosition(con);
	   	// With no WHERE clause, this counts every row in the table. count(*) always gives one row
	   	// for moveToFirst to reach.
	   	Cursor cur =db.query("HZJG_ZDKZ_CAR", new String[]{"count(*) "},null,null,null,null,null);
        cur.moveToFirst();
        long result = cur.getLong(0);
        cur.close();
        closeDB();
        return result;
	   
	   
}
/**
 * 查询(CarType)总数
 */
public long getCount(String type) {
	   	db = CreateDbPath2.chkDBPosition(con);
	   	// Counts only the rows with this CarType; an unknown type gives 0.
	   	Cursor cur =db.query("HZJG_ZDKZ_CAR", new String[]{"count(*) "},"CarType=?",
	    		  new String[]{type.toString()},null,null,null);
        cur.moveToFirst();
       
	    long result = cur.getLong(0);
        cur.close();
        closeDB();
        return result;
	   
	   
}
  //初始化当前
  public  HZJG_ZDKZ_CAR InitCurModel(Cursor cur){

	  // The arguments are positional, so their order must follow the HZJG_ZDKZ_CAR constructor's
	  // parameters. Each of the 17 columns is looked up by name: a missing one makes
	  // getColumnIndex return -1 and the read fail. This is why the queries select every column.
	  HZJG_ZDKZ_CAR mHZJG_ZDKZ_CAR=new HZJG_ZDKZ_CAR(
	  cur.getString(cur.getColumnIndex("RecordID")),
	  cur.getString(cur.getColumnIndex("PinPai")),
	  cur.getString(cur.getColumnIndex("XinHao")),
	  cur.getString(cur.getColumnIndex("CarNumber")),
	  cur.getString(cur.getColumnIndex("Color")),
	  cur.getString(cur.getColumnIndex("EngineNumber")),
	  cur.getString(cur.getColumnIndex("CarFrameNumber")),
	  cur.getString(cur.getColumnIndex("BuyTime")),
	  cur.getString(cur.getColumnIndex("PhotoPath")),
	  cur.getString(cur.getColumnIndex("InputUnitCode")),
	  cur.getString(cur.getColumnIndex("InputUnitName")),
	  cur.getString(cur.getColumnIndex("InputerCode")),
	  cur.getString(cur.getColumnIndex("InputerName")),
	  cur.getString(cur.getColumnIndex("SellerRID")),
	  cur.getString(cur.getColumnIndex("CarType")),
	  cur.getString(cur.getColumnIndex("CreateTime")),
	  cur.getString(cur.getColumnIndex("UpdateTime"))
      );return mHZJG_ZDKZ_CAR;}
  //得到ContentValue
   public static ContentValues GetContentValue(Object temp)
   {
        ContentValues cv = new ContentValues(); 
        // temp must be an HZJG_ZDKZ_CAR, or the cast throws ClassCastException. Save and Update
        // catch that exception and return false.
        HZJG_ZDKZ_CAR model=(HZJG_ZDKZ_CAR)temp;
  
  // These keys must match the column names read back in InitCurModel. A null value is stored as
  // SQL NULL.
  cv.put("RecordID",model.getRecordID());

  cv.put("PinPai",model.getPinPai());

  cv.put("XinHao",model.getXinHao());

  cv.put("CarNumber",model.getCarNumber());

  cv.put("Color",model.getColor());

  cv.put("EngineNumber",model.getEngineNumber());

  cv.put("CarFrameNumber",model.getCarFrameNumber());

  cv.put("BuyTime",model.getBuyTime());

  cv.put("PhotoPath",model.getPhotoPath());

  cv.put("InputUnitCode",model.getInputUnitCode());

  cv.put("InputUnitName",model.getInputUnitName());

  cv.put("InputerCode",model.getInputerCode());

  cv.put("InputerName",model.getInputerName());

  cv.put("SellerRID",model.getSellerRID());

  cv.put("CarType",model.getCarType());

  cv.put("CreateTime",model.getCreateTime());

  cv.put("UpdateTime",model.getUpdateTime());

        return cv;
    }

}
