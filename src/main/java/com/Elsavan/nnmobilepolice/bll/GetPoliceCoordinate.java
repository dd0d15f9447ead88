/*
 * Gives local SQLite access to the PoliceCoordinate table, which stores points with a type, an
 * owner id, a name, longitude, latitude and bus details. One handle is opened in the constructor
 * and released by Closed. Plain lookups and inserts are mapped through GetContentValue and
 * InitCurModel, as in the other table helpers. The search methods add filters by owner, type list,
 * exact or partial name, a latitude and longitude box, and an ordering by nearness to a given
 * point with paging. Single-row lookups return null when nothing matches, and list searches return
 * an empty list.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GetPoliceCoordinate 
{
	Context context;
	SQLiteDatabase db;
	public GetPoliceCoordinate(Context _context)
	{
		context=_context;
		// The shared handle opened here is used by every query and write until Closed.
		db = CreateDbPath.chkDBPosition(context);
	}

	/**
	  * 关闭资源。
	  */
	public void Closed(){
		db.close();
	}
	
	/** 添加一条坐标信息。
	 * @param temp 要添加的信息。
	 * @return 一个Boolean值，true表示添加信息成功、false表示添加信息失败。*/
	public boolean Add(Object temp)
	{
		boolean result=false;
		try {
			ContentValues cv=GetContentValue(temp);
			// A return value of -1 means the insert failed. Together with the swallowed
			// exceptions, any failure surfaces only as false.
			long returnvalue=db.insert("PoliceCoordinate", "IGUID", cv);  
			 if(returnvalue>=0)  
		     {  
				 result=true;
		     }  
		} catch (Exception ex) {
		}
		return result;
	}
	
	/** 修改一条坐标表中的数据。
	 * @param temp 要进行修改的数据。
	 * @param keyValue 要修改数据的主键值。
	 * @return 一个boolean值，true表示数据修改成功，false表示数据修改失败。*/
	public boolean Update(Object temp,String keyValue) 
	{
		ContentValues cv=GetContentValue(temp);
		// Exceptions are not caught here. A key matching no row gives false.
		int returnvalue=db.update("PoliceCoordinate",cv,"IGUID=?", new String[]{String.valueOf(keyValue)}); 
		if(returnvalue>0)  
	     {  
			return true;
	     } 
		else
			return false;  
    }

	
	/** 删除一条坐标表中的数据。
	 * @param keyValue 要删除的数据的主键值。
	 * @return 一个boolean值，true表示数据删除成功，false表示数据删除失败。*/
	public boolean deletetable(String keyValue) 
	{
		// True only if at least one row with this IGUID was removed.
		return db.delete("PoliceCoordinate","IGUID=?", new String[]{String.valueOf(keyValue)})>0;
        
    }
	
	/** 根据主键值获取一个PoliceCoordinate的实体
	 * @param keyValue  要获取数据的主键值。
	 * @return 一个PoliceCoordinate的实体。*/
	public PoliceCoordinate GetModel(String keyValue)
	{
		PoliceCoordinate model=null;
		Cursor cur=db.rawQuery("select * from PoliceCoordinate where IGUID=? ", new String[]{String.valueOf(keyValue)});
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}
	
	/**
	 * 根据类型&详情Id获取一个PoliceCoordinate的实体
	 * @return 一个PoliceCoordinate的实体。
	 */
	public PoliceCoordinate getCoordinateListByPId(String id,String type)
	{
		// null when nothing matches, as in GetModel
		PoliceCoordinate model=null;
		// SQLite column names are case-insensitive, so PTYPE matches the PType column. Both values
		// are bound as text, and only the first matching row is kept.
		Cursor cur=db.rawQuery("select * from PoliceCoordinate where PIGUID=? and PTYPE=?", new String[]{String.valueOf(id), String.valueOf(type)});
		if(cur.moveToFirst()){
			model=InitCurModel(cur);
		}
		cur.close();
		return model;
	}	
	
	/** 获取全部坐标List集合。
	 * @return 坐标List集合。*/
	public List<PoliceCoordinate> GetList()
	{
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		
		Cursor cur=db.rawQuery("select * from PoliceCoordinate ", null);
		// With no rows the loop body never runs and an empty list is returned.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/** 分页获取List集合，nCurrentPage作为偏移量，query未使用。*/
	public List<PoliceCoordinate> GetList(PoliceCoordinate query,int nCurrentPage, int nPageSize)
	{
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		
		// nCurrentPage is used directly as the row offset. For example, 40 and 20 return rows 41
		// to 60.
		String sql="SELECT *  FROM PoliceCoordinate LIMIT "+nCurrentPage+","+nPageSize;
		Cursor cur=db.rawQuery(sql, null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**初始化单模型。
	 * @param cur 当前行的游标。
	 * @return 实例化后的对象 。
	 */
	public PoliceCoordinate InitCurModel(Cursor cur)
	{
		// Reads the current row only. IGUID, PType and PIGUID come back as ints, and the two
		// coordinates come back as doubles.
		PoliceCoordinate mPoliceCoordinate=new PoliceCoordinate();
		
		mPoliceCoordinate.setIGUID(cur.getInt(cur.getColumnIndex("IGUID")));
		mPoliceCoordinate.setPType(cur.getInt(cur.getColumnIndex("PType")));
		mPoliceCoordinate.setPIGUID(cur.getInt(cur.getColumnIndex("PIGUID")));
		mPoliceCoordinate.setPName(cur.getString(cur.getColumnIndex("PName")));
		mPoliceCoordinate.setLongItude(cur.getDouble(cur.getColumnIndex("LongItude")));
		mPoliceCoordinate.setLatItude(cur.getDouble(cur.getColumnIndex("LatItude")));
		mPoliceCoordinate.setBusRoute(cur.getString(cur.getColumnIndex("BusRoute")));
		mPoliceCoordinate.setBusStation(cur.getString(cur.getColumnIndex("BusStation")));
		mPoliceCoordinate.setMemo(cur.getString(cur.getColumnIndex("Memo")));
		mPoliceCoordinate.setCreateTime(cur.getString(cur.getColumnIndex("CreateTime")));
		mPoliceCoordinate.setUpdateTime(cur.getString(cur.getColumnIndex("UpdateTime")));
	
		return mPoliceCoordinate;
	}
	
	/**初始化值。
	 * @param temp 要转换的PoliceCoordinate实体。
	 * @return ContentValues 。
	 */
	public static ContentValues GetContentValue(Object temp)
	{
		ContentValues cv = new ContentValues();
		// Passing any other type throws ClassCastException here. Add catches it, and Update does
		// not.
		PoliceCoordinate model=(PoliceCoordinate)temp;
		
		// IGUID is included, so an update rewrites the key along with the other columns.
		cv.put("IGUID", model.getIGUID());
		cv.put("PType", model.getPType());
		cv.put("PIGUID", model.getPIGUID());
		cv.put("PName", model.getPName());
		cv.put("LongItude", model.getLongItude());
		cv.put("LatItude", model.getLatItude());
		cv.put("BusRoute", model.getBusRoute());
		cv.put("BusStation", model.getBusStation());
		cv.put("Memo", model.getMemo());
		cv.put("CreateTime", model.getCreateTime());
		cv.put("UpdateTime", model.getUpdateTime());
		
		return cv;
	}
	
	/**
	 * 根据Id获取PoliceCoordinate的List
	 */
	public List<PoliceCoordinate> getCoordinateListById(String id){
		// Uses the same key as GetModel but returns every matching row instead of only the first.
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		
		String sql="SELECT *  FROM PoliceCoordinate  where IGUID= ?";
		Cursor cur=db.rawQuery(sql, new String[]{String.valueOf(id)});
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**
	 * 根据详情Id获取PoliceCoordinate的List
	 */
	public List<PoliceCoordinate> getCoordinateListByPId(String id){
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		
		// Returns all points that belong to one owner id, of any type.
		String sql="SELECT *  FROM PoliceCoordinate  where PIGUID=?";
		Cursor cur=db.rawQuery(sql, new String[]{String.valueOf(id)});
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**
	 * 按类型查询坐标
	 * @param disTye 以逗号分隔的类型列表
	 * @return 符合类型的PoliceCoordinate的List
	 */
	public List<PoliceCoordinate> getCoordinateListByXY(String disTye) {
		String strType = "";
		List<String> typeArgs = new ArrayList<String>();
		// Builds one placeholder per comma-separated entry and trims each value. For example, "1,
		// 3" becomes (PType=? or PType=?) bound to "1" and "3".
		if (disTye != null && disTye.length() > 0) {
			strType += "(";
			String diss[] = disTye.split(",");
			for (int i = 0; i < diss.length; i++) {
				if (i > 0) {
					strType += " or ";
				}
				strType += "PType=?";
				typeArgs.add(diss[i].trim());
			}
			strType += ")";
		}
		
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();

		String sql = "select * from PoliceCoordinate where " + strType;
		// The argument array has one value for each placeholder built above.
		Cursor cur=db.rawQuery(sql, typeArgs.toArray(new String[typeArgs.size()]));
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**
	 * 根据详情名称获取PoliceCoordinate的List
	 */
	public List<PoliceCoordinate> getCoordinateListByName(String name){
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		
		String sql="select * from PoliceCoordinate where PName= ?";
		// Exact match only. Partial names go through getCoordinateListLikeName.
		Cursor cur=db.rawQuery(sql, new String[]{String.valueOf(name)});
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	/**
	 * 根据详名称,位置获取一个PoliceCoordinate的List
	 */
	public List<PoliceCoordinate> getCoordinateListByName(String name,LatLng lt,LatLng rp){
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		// lt is used as the lower corner and rp as the upper corner, with strict comparisons, so
		// points on an edge are left out. For example, lt (22.8, 108.3) and rp (22.9, 108.4) keep
		// only latitudes strictly between 22.8 and 22.9 and longitudes strictly between 108.3 and
		// 108.4. The coordinates are written into the SQL text, and only the name is bound.
		String sql="select * from PoliceCoordinate where PName like ? and LatItude > "+lt.latitude+" and LatItude < "+rp.latitude+" and LongItude > "+lt.longitude+" and LongItude < "+rp.longitude;
		// Wrapping the name in % makes the LIKE match it anywhere in PName.
		Cursor cur=db.rawQuery(sql, new String[]{"%"+name+"%"});
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	/**
	 * 根据名称模糊查询PoliceCoordinate的List
	 */
	public List<PoliceCoordinate> getCoordinateListLikeName(String name){
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		
		String sql="select * from PoliceCoordinate where PName like ?";
		Cursor cur=db.rawQuery(sql, new String[]{"%"+name+"%"});
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}
	
	/**按名称模糊查询，并按与lt的距离排序分页返回。
	 * @return PoliceCoordinate的List 。
	 */
	public List<PoliceCoordinate> getCoordinateListLikeName(String name,LatLng lt,int firstResult, int maxResult)
	{
		String sqlWhere = "";
		// tempIndex counts the conditions added so far. It decides whether " and " and " where "
		// are needed, and whether a bound argument is passed.
		int tempIndex = 0;
		
		// When StringUtils.isEmpty reports the name as empty, no filter is added and every row
		// takes part in the ordering.
		if(!StringUtils.isEmpty(name))
		{
			if(tempIndex > 0)
				sqlWhere += " and ";
			sqlWhere += "PName like ?";
			tempIndex++;
		}
		
		List<PoliceCoordinate> iList=new ArrayList<PoliceCoordinate>();
		
		// rad is the squared distance in degrees from lt. For example, lt (22.8, 108.3) and a row
		// at (22.83, 108.34) give 0.0009 + 0.0016 = 0.0025. Sorting on the square gives the same
		// order as the real distance, so no square root is needed. The extra rad column is ignored
		// by InitCurModel.
		String sql="SELECT *,((" +
				" abs(LatItude-"+lt.latitude+")*abs(LatItude-"+lt.latitude+")" +
				")+(" +
				"abs(LongItude-"+lt.longitude+")*abs(LongItude-"+lt.longitude+")" +
				")) as rad  FROM PoliceCoordinate "+(tempIndex > 0 ? " where " : "")+sqlWhere+"  order by rad LIMIT "+firstResult+","+maxResult;
		// Exactly one argument is bound when the name filter exists, matching its single
		// placeholder. Otherwise null is passed because the SQL has no placeholder.
		Cursor cur=db.rawQuery(sql, tempIndex > 0 ? new String[]{"%"+name+"%"} : null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			iList.add(InitCurModel(cur));
			cur.moveToNext();
		}
		cur.close();
		return iList;
	}

}
