/*
 * Maps rows of the GOV_QLML table in a local SQLite database to GOV_QLML objects and back. QL_ID
 * is the key for lookup, update and delete, and a second lookup works by QL_CODE. The constructor
 * opens one database handle that every method shares until Closed, which therefore has to be the
 * last call. Writes pass through GetContentValue and reads through InitCurModel, so a column added
 * to the table needs an entry in both.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.GOV_QLML;

import java.util.ArrayList;
import java.util.List;

public class GetGOV_QLML {
	Context context;
	
    SQLiteDatabase db=null; 
    
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private String DATABASE_NAME;
	private String TAG;
	private String VersionNumber;

	private Handler handler;

	public GetGOV_QLML(Context _context)
	{
		this.context = _context;
		wsURL=GetString.GetWebserviceurl(context)+"/info.asmx";
		wsNAMESPACE=GetString.Getwebservicenamespace(context);
		wsUser=GetString.Getwebserviceuser(context);
		wspwd=GetString.Getwebservicepwd(context);
		
		DATABASE_NAME=GetString.GetDATABASE_NAME(context);
		TAG=GetString.GetTAG(context);
		VersionNumber=GetString.GetVersionNumber(context);
		
		// Every method below works through this one handle.
		db=CreateDbPath.chkDBPosition(context);
		
	}
	
	public void Closed()
	{
		db.close();
	}

	public boolean Add(Object temp)
	{
		boolean ret=false;
		// Any exception, including a ClassCastException from an argument that is not a GOV_QLML,
		// is swallowed and reported as false; insert's failure result of -1 also gives false.
		try{
			ContentValues cv= GetContentValue(temp);
			
			ret =(db.insert("GOV_QLML","QL_ID",cv)>=0)?true:false;
		}catch(Exception ex){}
		return ret;
	}

	public boolean Update(Object temp,String keyValue)
	{
		ContentValues cv= GetContentValue(temp);				
		
		String where = "QL_ID=?";
		
		int returnValue = db.update("GOV_QLML",cv, where, new String[]{String.valueOf(keyValue)});
		
		// update returns the count of changed rows, so a QL_ID that matches nothing still gives
		// true.
		return (returnValue >=0)?true:false;
	}

	public boolean  Delete(String keyValue)
	{
		String sql="";
		sql = "QL_ID=?";
		
		int returnValue = db.delete("GOV_QLML", sql, new String[]{String.valueOf(keyValue)});
		
		// False when no row had this QL_ID.
		return (returnValue >0)?true:false;
	}

	public GOV_QLML GetModel(String keyValue)
	{
		GOV_QLML model=null;
		
		Cursor cur = db.rawQuery("select * from GOV_QLML"
				+ " where QL_ID=? ", new String[]{String.valueOf(keyValue)});
		
		if(cur.moveToFirst()){
			model = InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	
	
		public GOV_QLML GetModelByCode(String QL_CODE)
		{
			GOV_QLML model=null;
			
			// QL_CODE is bound as a parameter. When several rows share the code, only the first
			// one returned is mapped, and no match gives null.
			Cursor cur = db.rawQuery("select * from GOV_QLML"
					+ " where QL_CODE=? ", new String[]{String.valueOf(QL_CODE)});
			
			if(cur.moveToFirst()){
				model = InitCurModel(cur);
			}
			cur.close();
			return model;
		}
	
	public List<GOV_QLML> GetList()
	{
		List<GOV_QLML> iList = new ArrayList<GOV_QLML>();
		
		Cursor cur = db.rawQuery("select * from GOV_QLML "
				+ " ", null);
		
		// An empty table leaves isAfterLast true after moveToFirst, so an empty list comes back.
		cur.moveToFirst();
		
	    while (!cur.isAfterLast()) {
	    	iList.add(InitCurModel(cur));
        	cur.moveToNext();
        }
	    cur.close();
	    
	    return iList;
	}
	
	public List<GOV_QLML> GetList(GOV_QLML query,int nCurrentPage, int nPageSize){
		
		List<GOV_QLML> iList = new ArrayList<GOV_QLML>();
		// SQLite's LIMIT a,b skips a rows and returns at most b, so nCurrentPage acts as a row
		// offset: 0 and 15 give the first 15 rows, 15 and 15 the next 15.
		String sql="SELECT *  FROM GOV_QLML" +
				" LIMIT "+nCurrentPage+ "," +nPageSize;
		Cursor cur = db.rawQuery(sql, null);

        cur.moveToFirst(); 
        while (!cur.isAfterLast()) {
        	iList.add(InitCurModel(cur));
        	cur.moveToNext();
        }
        cur.close();
		return iList;
	}
	
	public GOV_QLML InitCurModel(Cursor cur)
	{
		// Expects the cursor to be on a row already, and every named column to be present in the
		// result.
		GOV_QLML mGOV_QLML =new GOV_QLML();
	  mGOV_QLML.setQL_ID(cur.getString(cur.getColumnIndex("QL_ID")));
	  mGOV_QLML.setQL_TYPEE(cur.getString(cur.getColumnIndex("QL_TYPEE")));
	  mGOV_QLML.setQL_DEPART(cur.getString(cur.getColumnIndex("QL_DEPART")));
	  mGOV_QLML.setSER_PAY(cur.getString(cur.getColumnIndex("SER_PAY")));
	  mGOV_QLML.setSER_LINKTEL(cur.getString(cur.getColumnIndex("SER_LINKTEL")));
	  mGOV_QLML.setDEL_WAY(cur.getString(cur.getColumnIndex("DEL_WAY")));
	  mGOV_QLML.setSER_ADDRESS(cur.getString(cur.getColumnIndex("SER_ADDRESS")));
	  mGOV_QLML.setLegal(cur.getString(cur.getColumnIndex("Legal")));
	  mGOV_QLML.setMaterial(cur.getString(cur.getColumnIndex("Material")));
	  mGOV_QLML.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
	  mGOV_QLML.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
	  mGOV_QLML.setLAW_TIME(cur.getString(cur.getColumnIndex("LAW_TIME")));
	  mGOV_QLML.setQL_CODE(cur.getString(cur.getColumnIndex("QL_CODE")));
	  // Picture is read as raw bytes with getBlob, unlike the text columns above it.
	  mGOV_QLML.setPicture(cur.getBlob(cur.getColumnIndex("Picture")));

		return mGOV_QLML;
	}

	
	public static ContentValues GetContentValue(Object temp){
		
		ContentValues cv = new ContentValues(); 
		
		 // Throws ClassCastException for any argument that is not a GOV_QLML; Add catches it,
		 // Update does not.
		 GOV_QLML model=(GOV_QLML) temp;
		
	 // QL_ID is written too, so Update can change a row's key to the model's value.
	 cv.put("QL_ID", model.getQL_ID());
	 cv.put("QL_TYPEE", model.getQL_TYPEE());
	 cv.put("QL_DEPART", model.getQL_DEPART());
	 cv.put("SER_PAY", model.getSER_PAY());
	 cv.put("SER_LINKTEL", model.getSER_LINKTEL());
	 cv.put("DEL_WAY", model.getDEL_WAY());
	 cv.put("SER_ADDRESS", model.getSER_ADDRESS());
	 cv.put("Legal", model.getLegal());
	 cv.put("Material", model.getMaterial());
	 cv.put("CreateTime", model.getCreateTime());
	 cv.put("UpdateTime", model.getUpdateTime());
	 cv.put("LAW_TIME", model.getLAW_TIME());
	 cv.put("QL_CODE", model.getQL_CODE());
	 cv.put("Picture", model.getPicture());

		 
		 return cv;
	}
}
