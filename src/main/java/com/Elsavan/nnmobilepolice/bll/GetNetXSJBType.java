/*
 * Reads and writes rows of the local NetXSJBType table, each an IGUID with a BjName and BjType,
 * through a database that the constructor opens and that stays shared until Closed. Writes use
 * GetContentValue and reads use InitCurModel for each cursor row, so both name the same three
 * columns. FoundJjRecordID is a static helper that needs no database and builds an ID string from
 * the current date and a random number.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.NetXSJBType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * NetXSJBType 本地表的读写
 */
public class GetNetXSJBType {
    Context context;
    
    private String wsURL;
    
    //命名空间 
    private String wsNAMESPACE; 
       
    //wsDL中的用户名和密码 
    private String wsUser;
    private String wspwd; 

    private String DATABASE_NAME;
    
	private String TAG;
	
	private String VersionNumber;
	
	private Handler handler; 

    /**
     * Opened by the constructor and used by every table method; none may be called after Closed.
     */
    SQLiteDatabase db;
    
    public GetNetXSJBType(Context _context){
    	context = _context;
    	 
    	//webservice地址和名字空间
        wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
        wsNAMESPACE = GetString.Getwebservicenamespace(context); 
        
        wsUser = GetString.Getwebserviceuser(context);
        wspwd = GetString.Getwebservicepwd(context);
        
        DATABASE_NAME=GetString.GetDATABASE_NAME(context);
        TAG=GetString.GetTAG(context);
        VersionNumber=GetString.GetVersionNumber(context);
        
        db=CreateDbPath.chkDBPosition(context);
    }
    
	//关闭数据库
	public void Closed(){
        db.close();
    }
	

    /**
     * Returns true for a non-negative row id from insert; -1 or any exception, including a temp
     * that is not a NetXSJBType, gives false.
     */
    public boolean Add(Object temp){
    	boolean z = false;
    	try{
    		ContentValues cv = GetContentValue(temp);
    		if(db.insert("NetXSJBType", "IGUID", cv)>=0){
    			z = true;
    		}
    	}
    	catch(Exception ex){

		}
		return z;
    }

	/**
	 * Rewrites all three columns, IGUID included, of the rows matching keyValue; true when at
	 * least one row changed.
	 */
	public boolean Update(Object temp,String keyValue){
		ContentValues cv = GetContentValue(temp);
		//更新条件
		int returnValue = db.update("NetXSJBType", cv, "IGUID=?", new String[]{String.valueOf(keyValue)});
		return returnValue >0;
	}

	public boolean Delete(String keyValue){
		boolean z = false;
		int returnValue = db.delete("NetXSJBType","IGUID=?", new String[]{String.valueOf(keyValue)});
		if(returnValue>0){
			z = true;
		}
		return z;
	}

	/**
	 * Returns null when no row has this IGUID.
	 */
	public NetXSJBType GetModel(String keyValue){
		NetXSJBType model = null;
		Cursor cur = db.rawQuery("select * from NetXSJBType where IGUID=? ",new String[]{String.valueOf(keyValue)});
		if(cur.moveToFirst()){
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}

	public List<NetXSJBType> GetList(){
		List<NetXSJBType> iList = new ArrayList<NetXSJBType>();
		Cursor cur = db.rawQuery("select * from NetXSJBType ",null);
		cur.moveToFirst();
		while(cur.isAfterLast()==false){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	public List<NetXSJBType> GetList(NetXSJBType query,int nCurrentPage,int nPageSize){
		List<NetXSJBType> iList = new ArrayList<NetXSJBType>();
		String sql = "";
		// The first LIMIT value is the number of rows skipped, so nCurrentPage 20 with nPageSize
		// 10 returns rows 21 to 30.
		sql = "SELECT *  FROM NetXSJBType LIMIT "+nCurrentPage+","+nPageSize;
		
		Cursor cur = db.rawQuery(sql,null);
		cur.moveToFirst();
		while(cur.isAfterLast()==false){
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

	/**
	 * Reads the current row by column name without moving the cursor.
	 */
	public NetXSJBType InitCurModel(Cursor cur){
		NetXSJBType mNetXSJBType = new NetXSJBType();
		mNetXSJBType.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mNetXSJBType.setBjName(cur.getString(cur.getColumnIndex("BjName")));
		mNetXSJBType.setBjType(cur.getString(cur.getColumnIndex("BjType")));		
		return mNetXSJBType;
	}

	public static ContentValues GetContentValue(Object temp){
    	ContentValues cv = new ContentValues();
    	NetXSJBType model = (NetXSJBType)temp;
    	cv.put("IGUID", model.getIGUID());
    	cv.put("BjName", model.getBjName());
    	cv.put("BjType", model.getBjType()); 
		return cv;
	}

    /**
    *生成编号：当天日期(yyyyMMdd)加随机数
    */
    public static String FoundJjRecordID(){
   	
   	 String _Result = "";
        // The pattern gives the local date as eight digits.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");    
        _Result = sDateFormat.format(new Date());
        Random random = new Random();
        // nextInt(9001) yields 0 to 9000, so i spans 999 to 9999; when i is 999 the suffix has
        // three digits and the result is 11 characters, otherwise 12.
        int i =random.nextInt(9001)+999;//生成从999到9999的随机数
     return  _Result+String.valueOf((i));
    }

}
