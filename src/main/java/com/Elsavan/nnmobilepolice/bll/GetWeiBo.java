/*
 * Fetches microblog lists in two ways. GetNewWeiBoList and GetPoliceWeiBoList call the info.asmx
 * web service and unwrap a JSON array, while GetWeiBoList queries the local HZGA_PCS_weibo table
 * through the database opened in the constructor. The constructor reads every endpoint and
 * database setting from GetString using the given Context, so an instance is ready once built.
 * Call Closed only after the last GetWeiBoList cursor has been read, because that cursor is backed
 * by the same connection.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWeiBo {
	
	private	String TAG = "";
	private	String DATABASE_NAME = "";
	private String wsURL = "";
	private String wsNAMESPACE = "";
	private String wsUser ="";
	private String wspwd = "";
	private String VersionNumber = "";

	Context context;
	SQLiteDatabase db;
	public GetWeiBo(Context context) {
		super();
		this.context = context;
		this.wsURL = GetString.GetWebserviceurl(context)+"/info.asmx";
		this.wsNAMESPACE = GetString.Getwebservicenamespace(context);
		this.wsUser=GetString.Getwebserviceuser(context);
		this.wspwd=GetString.Getwebservicepwd(context);
		this.DATABASE_NAME = GetString.GetDATABASE_NAME(context);
		this.TAG =GetString.GetTAG(context);
		this.VersionNumber = GetString.GetVersionNumber(context);
		
		// Mode 0 opens the named database private to the app and creates it if absent; the handle
		// stays open until Closed.
		db =context.openOrCreateDatabase(this.DATABASE_NAME, 0, null);
		Log.v(TAG,"db path="+db.getPath());
	}
	/**
	 * 关闭数据库连接
	 */
	public void Closed()
	{
		db.close();
	}
	/**
	 * 获取最新微博
	 * @param deptID BM代码
	 */
	public JSONArray GetNewWeiBoList(String deptID)
	{
		JSONArray jsonArray=new JSONArray();
		Map<String,String> tempMap = new HashMap<String,String>();
		tempMap.put("dept", deptID);
		String jsonResult = WebServiceUtils.GetWebService("GetNewWeiBoList", tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		// A null reply, or JSON without a "GetNewWeiBoList" array, leaves the empty array built
		// above, so callers never receive null.
		if(jsonResult!=null){
			try {
				JSONObject jsonObjs = new JSONObject(jsonResult);
				jsonArray=jsonObjs.getJSONArray("GetNewWeiBoList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray;
	}
	/**
	 * 获取公安微博
	 */
	public JSONArray GetPoliceWeiBoList(String deptID)
	{
		JSONArray jsonArray=new JSONArray();
		Map<String,String> tempMap = new HashMap<String,String>();
		tempMap.put("dept", "jgfj");
		tempMap.put("type","0");
		String jsonResult = WebServiceUtils.GetWebService("GetPoliceWeiBoList", tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		// Besides null, the literal text "null" also counts as no reply; both cases return an
		// empty array.
		if(jsonResult!=null && !jsonResult.equals("null")){
			try {
				JSONObject jsonObjs = new JSONObject(jsonResult);
				jsonArray=jsonObjs.getJSONArray("GetPoliceWeiBoList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray;
	}
	/**
	 * 获取派出所的微博信息
	 * @param deptID BM代码
	 * @param wbType 0为公安微博,否则按BM代码查询
	 * @return 返回一个微博Cursor
	 */
	public Cursor GetWeiBoList(String deptID,String wbType){
		String sqlWhere = "";
		String[] args = null;
		int whereflag = 0;
		if (wbType.equals("0")){
			if (whereflag>0) sqlWhere =sqlWhere + " and "; 
			sqlWhere =sqlWhere+ " deptcode in(select deptid from PoliceStationArea) ";
			whereflag++;
		}else{
			// An empty deptID adds no condition, so the query returns every row of the table.
			if (deptID.length()>0){
				if (whereflag>0) sqlWhere =sqlWhere + " and "; 
				// Matches department codes that contain deptID but differ from it: for deptID
				// "4501", "450102" matches while "4501" itself is excluded. Both values are bound
				// as arguments rather than pasted into the SQL.
				sqlWhere =sqlWhere+ " deptcode LIKE ? and  deptcode <> ? ";
				args = new String[]{"%"+deptID+"%", deptID};
				whereflag++;
			}
		}
		// The caller owns the returned cursor and must close it before Closed is called.
		String sql = "SELECT * FROM HZGA_PCS_weibo "+(whereflag>0 ? " Where ":"")+sqlWhere+";";
		Cursor c = db.rawQuery(sql, args);
		return c;
	}
}
