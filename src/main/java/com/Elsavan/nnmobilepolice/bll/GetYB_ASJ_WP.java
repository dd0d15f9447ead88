/*
 * Stores and loads YB_ASJ_WP records in the local table of the same name, keyed by the SYSTEMID
 * column. Records arrive as JSON through InitInfoJsonModel, are turned into column values by
 * GetContentValue, and are written with Add or Update. Reads go back through InitCurModel, which
 * rebuilds a model from the current cursor row. GetContentValue and InitCurModel name the same
 * columns in both directions, so a new column has to be added to both, and also to
 * InitInfoJsonModel if it comes from JSON. Every method uses the handle obtained in the
 * constructor, so Closed must be the last call on an instance.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.YB_ASJ_WP;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetYB_ASJ_WP {
	
	private	String TAG = "";
	private	String DATABASE_NAME = "";
	private String wsURL = "";
	private String wsNAMESPACE = "";
	private String wsUser ="";
	private String wspwd = "";
	private String VersionNumber = "";

	Context context;
	SQLiteDatabase db;
	public GetYB_ASJ_WP(Context context) {
		super();
		this.context = context;
		this.wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
		this.wsNAMESPACE = GetString.Getwebservicenamespace(context);
		this.wsUser=GetString.Getwebserviceuser(context);
		this.wspwd=GetString.Getwebservicepwd(context);
		this.DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		this.TAG =GetString.GetTAG(context);
		this.VersionNumber = GetString.GetVersionNumber(context);
		// The connection comes from CreateDbPath rather than being opened by name here, and every
		// data method below works only through this handle.
		db =CreateDbPath.chkDBPosition(context);
	}
	/**
	 * 关闭数据库连接
	 */
	public void Closed()
	{
		// Every query method closes its own cursor before returning, so no result handed out
		// earlier still depends on this connection.
		db.close();
	}
	
	/**
	 * 添加信息
	 * @param temp
	 * @return boolean
	 */
	public boolean Add(Object temp)
	{
		boolean result =false;
		try {
			// GetContentValue casts temp to YB_ASJ_WP, so any other type throws here; the catch
			// turns that, or any failure during the insert, into false.
			ContentValues cv = GetContentValue(temp);	
			long insertID = 0;
			// SQLiteDatabase.insert returns -1 on failure, so any row id of zero or more counts as
			// success. SYSTEMID is the nullColumnHack column, which only matters when the values
			// are empty.
			insertID=db.insert("YB_ASJ_WP", "SYSTEMID", cv);
			if (insertID>=0) {
				result =true;
			}
		} catch (Exception e) {
			result=false;
		}
		return result;
	}
	/**
	 * 编辑信息
	 * @param temp
	 * @param keyValue
	 * @return boolean
	 */
	public  boolean Update(Object temp,String keyValue)
	{
		 ContentValues cv =GetContentValue(temp);
		 int returnValue=-1;
		 // update returns the number of rows changed, so any count passes this check, including
		 // zero: a key that matches nothing still yields true. Unlike Add, exceptions from the
		 // cast or the write are not caught here.
		 returnValue = db.update("YB_ASJ_WP", cv, "SYSTEMID=?", new String[]{String.valueOf(keyValue)});
		 if (returnValue>=0){
			 return true;
		 }else{
			 return false;
		 }
	 }
	 /**
	  * 删除信息
	  * @param keyValue
	  * @return boolean
	  * true false
	  */
	public  boolean Delete(String keyValue)
	 {
		int result = 0; 
		result= db.delete("YB_ASJ_WP", "SYSTEMID=?", new String[]{String.valueOf(keyValue)});
		// Returns true only when at least one row with this SYSTEMID was removed; a missing key
		// gives false.
		if(result>0)
		{
			return true;
		}else
		{
			return false;
		}
	 }
	/**
	 * 删除所有
	 * @return result
	 */
	public boolean DeleteAll()
	{
		int result = 0; 
		// An empty where clause makes SQLiteDatabase delete every row; the result is false when
		// the table was already empty.
		result= db.delete("YB_ASJ_WP", "", null);
		if(result>0)
		{
			return true;
		}else
		{
			return false;
		}
	}
	/**
	 * 获取实体
	 * @param keyValue
	 * @return YB_ASJ_WP
	 */
	public YB_ASJ_WP GetModel(String keyValue)
	{
		YB_ASJ_WP model=null;
		Cursor cur = db.rawQuery("select * from YB_ASJ_WP where SYSTEMID=? ", new String[]{String.valueOf(keyValue)});
		// Returns null when no row has this key; if several rows share the key, only the first is
		// used.
		if (cur.moveToFirst()) {
			model =InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	/**
	 * 获取集合
	 * @return iList List<YB_ASJ_WP>
	 */
	public List<YB_ASJ_WP> GetList()
	{
		List<YB_ASJ_WP> iList = new ArrayList<YB_ASJ_WP>();
		Cursor cur = db.rawQuery("select * from YB_ASJ_WP ", null);
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and an empty list comes back.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	/**
	 * 获取查询集合,分页
	 * @param query
	 * @param nCurrentPage
	 * @param nPageSize
	 * @return iList List<YB_ASJ_WP>
	 */
	public List<YB_ASJ_WP> GetList(YB_ASJ_WP query,int nCurrentPage,int nPageSize)
	{
		List<YB_ASJ_WP> iList = new ArrayList<YB_ASJ_WP>();
		// nCurrentPage goes straight into SQLite's "LIMIT offset,count" form, so it is a row
		// offset rather than a page number: values 20 and 10 skip 20 rows and return at most 10.
		// There is no ORDER BY, so SQLite decides which rows fall on each page.
		String sql ="SELECT *  FROM YB_ASJ_WP LIMIT "+nCurrentPage+","+nPageSize;
		Cursor cur = db.rawQuery(sql, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	/**
	 * 初始化模型从数据库查询出来
	 * @param cur
	 */
	public YB_ASJ_WP InitCurModel(Cursor cur)
	{
		
		YB_ASJ_WP mYB_ASJ_WP = new YB_ASJ_WP();  
		// Columns are looked up by name, so their order in the table does not matter; WPSL is the
		// only column read as an int, and all others are read as strings.
		mYB_ASJ_WP.setSYSTEMID(cur.getString(cur.getColumnIndex("SYSTEMID")));
		mYB_ASJ_WP.setWPBH(cur.getString(cur.getColumnIndex("WPBH")));
		mYB_ASJ_WP.setWPMC(cur.getString(cur.getColumnIndex("WPMC")));
		mYB_ASJ_WP.setWPXZ(cur.getString(cur.getColumnIndex("WPXZ")));
		mYB_ASJ_WP.setWPZT(cur.getString(cur.getColumnIndex("WPZT")));
		mYB_ASJ_WP.setWPLB(cur.getString(cur.getColumnIndex("WPLB")));
		mYB_ASJ_WP.setWPTZ(cur.getString(cur.getColumnIndex("WPTZ")));
		mYB_ASJ_WP.setWPYS(cur.getString(cur.getColumnIndex("WPYS")));
		mYB_ASJ_WP.setWPCD(cur.getString(cur.getColumnIndex("WPCD")));
		mYB_ASJ_WP.setWPCP(cur.getString(cur.getColumnIndex("WPCP")));
		mYB_ASJ_WP.setWPXH(cur.getString(cur.getColumnIndex("WPXH")));
		mYB_ASJ_WP.setWPSY(cur.getString(cur.getColumnIndex("WPSY")));
		mYB_ASJ_WP.setWPZD(cur.getString(cur.getColumnIndex("WPZD")));
		mYB_ASJ_WP.setWPGG(cur.getString(cur.getColumnIndex("WPGG")));
		mYB_ASJ_WP.setCPYS(cur.getString(cur.getColumnIndex("CPYS")));
		mYB_ASJ_WP.setWPCS(cur.getString(cur.getColumnIndex("WPCS")));
		mYB_ASJ_WP.setWPSL(cur.getInt(cur.getColumnIndex("WPSL")));
		mYB_ASJ_WP.setJLDW(cur.getString(cur.getColumnIndex("JLDW")));
		mYB_ASJ_WP.setBGRY(cur.getString(cur.getColumnIndex("BGRY")));
		mYB_ASJ_WP.setBGBH(cur.getString(cur.getColumnIndex("BGBH")));
		mYB_ASJ_WP.setWPCL(cur.getString(cur.getColumnIndex("WPCL")));
		mYB_ASJ_WP.setBZ(cur.getString(cur.getColumnIndex("BZ")));
		mYB_ASJ_WP.setLRSJ(cur.getString(cur.getColumnIndex("LRSJ")));
		mYB_ASJ_WP.setLRR(cur.getString(cur.getColumnIndex("LRR")));
		mYB_ASJ_WP.setDEPARTMENTCODE(cur.getString(cur.getColumnIndex("DEPARTMENTCODE")));
		mYB_ASJ_WP.setCREATOR(cur.getString(cur.getColumnIndex("CREATOR")));
		mYB_ASJ_WP.setCREATEDTIME(cur.getString(cur.getColumnIndex("CREATEDTIME")));
		mYB_ASJ_WP.setSECURITYGRADE(cur.getString(cur.getColumnIndex("SECURITYGRADE")));
		mYB_ASJ_WP.setRESERVATION01(cur.getString(cur.getColumnIndex("RESERVATION01")));
		mYB_ASJ_WP.setRESERVATION02(cur.getString(cur.getColumnIndex("RESERVATION02")));
		mYB_ASJ_WP.setRESERVATION03(cur.getString(cur.getColumnIndex("RESERVATION03")));
		mYB_ASJ_WP.setRESERVATION05(cur.getString(cur.getColumnIndex("RESERVATION05")));
		mYB_ASJ_WP.setLASTUPDATEDTIME(cur.getString(cur.getColumnIndex("LASTUPDATEDTIME")));
		mYB_ASJ_WP.setREFRESHTIME(cur.getString(cur.getColumnIndex("REFRESHTIME")));
		mYB_ASJ_WP.setDELETEFLAG(cur.getString(cur.getColumnIndex("DELETEFLAG")));
		mYB_ASJ_WP.setTZMS(cur.getString(cur.getColumnIndex("TZMS")));
		mYB_ASJ_WP.setZJRQ(cur.getString(cur.getColumnIndex("ZJRQ")));
		mYB_ASJ_WP.setZJDW(cur.getString(cur.getColumnIndex("ZJDW")));
		mYB_ASJ_WP.setSWITCH(cur.getString(cur.getColumnIndex("SWITCH")));
		mYB_ASJ_WP.setIsDel(cur.getString(cur.getColumnIndex("IsDel")));		
		return mYB_ASJ_WP;
	}
	
	/**
	 * 实体转ContentValues 
	 * @param temp
	 * @return cv
	 */
	public static ContentValues GetContentValue(Object temp)
	{
		ContentValues cv = new ContentValues();
		// The cast throws ClassCastException for anything other than a YB_ASJ_WP; Add catches
		// that, while Update lets it propagate.
		YB_ASJ_WP model = (YB_ASJ_WP)temp;
		cv.put("SYSTEMID",model.getSYSTEMID());
		cv.put("WPBH",model.getWPBH());
		cv.put("WPMC",model.getWPMC());
		cv.put("WPXZ",model.getWPXZ());
		cv.put("WPZT",model.getWPZT());
		cv.put("WPLB",model.getWPLB());
		cv.put("WPTZ",model.getWPTZ());
		cv.put("WPYS",model.getWPYS());
		cv.put("WPCD",model.getWPCD());
		cv.put("WPCP",model.getWPCP());
		cv.put("WPXH",model.getWPXH());
		cv.put("WPSY",model.getWPSY());
		cv.put("WPZD",model.getWPZD());
		cv.put("WPGG",model.getWPGG());
		cv.put("CPYS",model.getCPYS());
		cv.put("WPCS",model.getWPCS());
		cv.put("WPSL",model.getWPSL());
		cv.put("JLDW",model.getJLDW());
		cv.put("BGRY",model.getBGRY());
		cv.put("BGBH",model.getBGBH());
		cv.put("WPCL",model.getWPCL());
		cv.put("BZ",model.getBZ());
		cv.put("LRSJ",model.getLRSJ());
		cv.put("LRR",model.getLRR());
		cv.put("DEPARTMENTCODE",model.getDEPARTMENTCODE());
		cv.put("CREATOR",model.getCREATOR());
		cv.put("CREATEDTIME",model.getCREATEDTIME());
		cv.put("SECURITYGRADE",model.getSECURITYGRADE());
		cv.put("RESERVATION01",model.getRESERVATION01());
		cv.put("RESERVATION02",model.getRESERVATION02());
		cv.put("RESERVATION03",model.getRESERVATION03());
		cv.put("RESERVATION05",model.getRESERVATION05());
		cv.put("LASTUPDATEDTIME",model.getLASTUPDATEDTIME());
		cv.put("REFRESHTIME",model.getREFRESHTIME());
		cv.put("DELETEFLAG",model.getDELETEFLAG());
		cv.put("TZMS",model.getTZMS());
		cv.put("ZJRQ",model.getZJRQ());
		cv.put("ZJDW",model.getZJDW());
		cv.put("SWITCH",model.getSWITCH());
		cv.put("IsDel",model.getIsDel());
		
		return cv;
	}
	/**
	 * JSON转实体
	 * @param json
	 * @return YB_ASJ_WP
	 */
	public static YB_ASJ_WP InitInfoJsonModel(JSONObject json)
	{
			YB_ASJ_WP mYB_ASJ_WP = new YB_ASJ_WP();
			try {
				// Each string field maps JSON null to an empty string. A key absent from the
				// object makes get throw JSONException, which skips every remaining field and
				// leaves those at the model's defaults.
				mYB_ASJ_WP.setSYSTEMID(json.get("SYSTEMID")==JSONObject.NULL ? "": json.getString("SYSTEMID"));
				mYB_ASJ_WP.setWPBH(json.get("WPBH")==JSONObject.NULL ? "": json.getString("WPBH"));
				mYB_ASJ_WP.setWPMC(json.get("WPMC")==JSONObject.NULL ? "": json.getString("WPMC"));
				mYB_ASJ_WP.setWPXZ(json.get("WPXZ")==JSONObject.NULL ? "": json.getString("WPXZ"));
				mYB_ASJ_WP.setWPZT(json.get("WPZT")==JSONObject.NULL ? "": json.getString("WPZT"));
				mYB_ASJ_WP.setWPLB(json.get("WPLB")==JSONObject.NULL ? "": json.getString("WPLB"));
				mYB_ASJ_WP.setWPTZ(json.get("WPTZ")==JSONObject.NULL ? "": json.getString("WPTZ"));
				mYB_ASJ_WP.setWPYS(json.get("WPYS")==JSONObject.NULL ? "": json.getString("WPYS"));
				mYB_ASJ_WP.setWPCD(json.get("WPCD")==JSONObject.NULL ? "": json.getString("WPCD"));
				mYB_ASJ_WP.setWPCP(json.get("WPCP")==JSONObject.NULL ? "": json.getString("WPCP"));
				mYB_ASJ_WP.setWPXH(json.get("WPXH")==JSONObject.NULL ? "": json.getString("WPXH"));
				mYB_ASJ_WP.setWPSY(json.get("WPSY")==JSONObject.NULL ? "": json.getString("WPSY"));
				mYB_ASJ_WP.setWPZD(json.get("WPZD")==JSONObject.NULL ? "": json.getString("WPZD"));
				mYB_ASJ_WP.setWPGG(json.get("WPGG")==JSONObject.NULL ? "": json.getString("WPGG"));
				mYB_ASJ_WP.setCPYS(json.get("CPYS")==JSONObject.NULL ? "": json.getString("CPYS"));
				mYB_ASJ_WP.setWPCS(json.get("WPCS")==JSONObject.NULL ? "": json.getString("WPCS"));
				// WPSL has no null check, so a null or non-numeric value throws here and every
				// field after it stays unset.
				mYB_ASJ_WP.setWPSL(json.getInt("WPSL"));
				mYB_ASJ_WP.setJLDW(json.get("JLDW")==JSONObject.NULL ? "": json.getString("JLDW"));
				mYB_ASJ_WP.setBGRY(json.get("BGRY")==JSONObject.NULL ? "": json.getString("BGRY"));
				mYB_ASJ_WP.setBGBH(json.get("BGBH")==JSONObject.NULL ? "": json.getString("BGBH"));
				mYB_ASJ_WP.setWPCL(json.get("WPCL")==JSONObject.NULL ? "": json.getString("WPCL"));
				mYB_ASJ_WP.setBZ(json.get("BZ")==JSONObject.NULL ? "": json.getString("BZ"));
				// The raw LRSJ text is kept as the fallback, so a value that fails to parse is
				// stored unchanged.
				String strDate = json.getString("LRSJ");
				try {
					// Rewrites slashes to dashes in LRSJ. For example, "yyyy/MM/dd HH:mm:ss" input
					// becomes "yyyy-MM-dd HH:mm:ss".
					SimpleDateFormat sGetFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					// A string in any layout other than the slash pattern makes parse throw
					// ParseException, which is caught below and leaves the raw text in place.
					SimpleDateFormat tGetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// Values that StringUtils.isEmpty accepts skip parsing and are stored as read.
					if (!StringUtils.isEmpty(json.getString("LRSJ")))
					{
						strDate = tGetFormat.format(sGetFormat.parse(json.getString("LRSJ")));
					}					
				} catch (ParseException e) {
					e.printStackTrace();
				}
				mYB_ASJ_WP.setLRSJ(strDate);
				mYB_ASJ_WP.setLRR(json.get("LRR")==JSONObject.NULL ? "": json.getString("LRR"));
				mYB_ASJ_WP.setDEPARTMENTCODE(json.get("DEPARTMENTCODE")==JSONObject.NULL ? "": json.getString("DEPARTMENTCODE"));
				mYB_ASJ_WP.setCREATOR(json.get("CREATOR")==JSONObject.NULL ? "": json.getString("CREATOR"));
				mYB_ASJ_WP.setCREATEDTIME(json.get("CREATEDTIME")==JSONObject.NULL ? "": json.getString("CREATEDTIME"));
				mYB_ASJ_WP.setSECURITYGRADE(json.get("SECURITYGRADE")==JSONObject.NULL ? "": json.getString("SECURITYGRADE"));
				mYB_ASJ_WP.setRESERVATION01(json.get("RESERVATION01")==JSONObject.NULL ? "": json.getString("RESERVATION01"));
				mYB_ASJ_WP.setRESERVATION02(json.get("RESERVATION02")==JSONObject.NULL ? "": json.getString("RESERVATION02"));
				mYB_ASJ_WP.setRESERVATION03(json.get("RESERVATION03")==JSONObject.NULL ? "": json.getString("RESERVATION03"));
				mYB_ASJ_WP.setRESERVATION05(json.get("RESERVATION05")==JSONObject.NULL ? "": json.getString("RESERVATION05"));
				mYB_ASJ_WP.setLASTUPDATEDTIME(json.get("LASTUPDATEDTIME")==JSONObject.NULL ? "": json.getString("LASTUPDATEDTIME"));
				mYB_ASJ_WP.setREFRESHTIME(json.get("REFRESHTIME")==JSONObject.NULL ? "": json.getString("REFRESHTIME"));
				mYB_ASJ_WP.setDELETEFLAG(json.get("DELETEFLAG")==JSONObject.NULL ? "": json.getString("DELETEFLAG"));
				mYB_ASJ_WP.setTZMS(json.get("TZMS")==JSONObject.NULL ? "": json.getString("TZMS"));
				mYB_ASJ_WP.setZJRQ(json.get("ZJRQ")==JSONObject.NULL ? "": json.getString("ZJRQ"));
				mYB_ASJ_WP.setZJDW(json.get("ZJDW")==JSONObject.NULL ? "": json.getString("ZJDW"));
				mYB_ASJ_WP.setSWITCH(json.get("SWITCH")==JSONObject.NULL ? "": json.getString("SWITCH"));
				mYB_ASJ_WP.setIsDel(json.get("IsDel")==JSONObject.NULL ? "": json.getString("IsDel"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
				// The model is returned even after a JSONException, so callers may get a partly
				// filled record rather than null.
				return mYB_ASJ_WP;
			}
}
