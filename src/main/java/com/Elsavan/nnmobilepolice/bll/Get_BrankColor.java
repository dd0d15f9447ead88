/*
 * Keeps a local SQLite table named BrankColor of names grouped by Type, stored as a two-level
 * tree: parent rows have ParentId "0", and each child row carries its parent's RecordID. Colour
 * lists come either from an XML document fetched by HTTP GET or from the table's own rows for a
 * type. In both cases a Versions record looked up by table name is checked first, and only a
 * missing or changed version number leads to HandlerData, which deletes every row of that Type and
 * rewrites the tree. Each instance opens one database handle in its constructor, and every method
 * that reads or writes through that handle closes it afterwards, so one instance serves a single
 * database call.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Xml;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.model.BrankColor;
import com.Elsavan.nnmobilepolice.model.Versions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/// <summary>
/// 品牌颜色表[BrankColor]
/// </summary>
public class Get_BrankColor {

	/**
	 * Kept so that HandlerData and the version checks can create fresh helpers after this
	 * instance's handle has been closed.
	 */
	Context con ;
	/**
	 * Opened once in the constructor and never reopened; after closeDB it stays closed for the
	 * life of this instance.
	 */
	SQLiteDatabase db;
	
	public Get_BrankColor(Context context)
	{
		con = context;
        db = CreateDbPath2.chkDBPosition(con);
	}
	
	/*
	 * 关闭数据库
	 */
	public void closeDB()
	{
		if((db != null) && db.isOpen())
		{
			db.close();
		}
	}
	
	/*
	 * 保存
	 * 返回值：false为失败，true为成功
	 */
	public boolean Save(BrankColor model)
	{
		boolean b = false;
		try {
			long returnValue;
			ContentValues cv = GetContentValue(model);
			// SQLiteDatabase.insert returns the new row ID, or -1 on failure, so a negative value
			// marks a failed save.
			returnValue = db.insert("BrankColor", "RecordID", cv);
			if (returnValue < 0) {
				b = false;
			} else {
				b = true;
			}
		} catch (Exception e) {
			b = false;
		} finally {
			closeDB();
		}
		return b;
	}
	
	/**
	 * 更新
	 * @return
	 */
          
	public boolean Update(BrankColor model,String  KeyId)
	{
		boolean b = false;
		try {
			int returnValue;
			ContentValues cv = GetContentValue(model);
			// update returns the number of rows changed, which is never negative, so this returns
			// true unless an exception is thrown, even when no row has that RecordID.
			returnValue = db.update("BrankColor", cv, "RecordID=?", new String[] { KeyId.toString() });
			if (returnValue < 0) {
				b = false;
			} else {
				b = true;
			}
		} catch (Exception e) {
			b = false;
		} finally {
			closeDB();
		}
		return b;
	}
	
	/**
	 * 删除
	 * @return
	 */
	public boolean Delete(String Type)
	{
		boolean b = false;
		try {
			int returnValue;
			// delete returns the count of removed rows, which is never negative, so a Type with no
			// rows still gives true; HandlerData relies on this to go ahead on a first load.
			returnValue = db.delete("BrankColor", "Type=?", new String[] { Type.toString() });
			if (returnValue < 0) {
				b = false;
			} else {
				b = true;
			}
		} catch (Exception e) {
			b = false;
		} finally {
			closeDB();
		}
		return b;
	}
	
	
	/**
	 * 根据类型 取型号
	 * @param Type
	 * @return
	 */
	
	public List<BrankColor> GetModel(String Type)	
	{
		List<BrankColor> iList = new ArrayList<BrankColor>();
		BrankColor model;
		try
		{
			// Returns parent and child rows of the type alike, in the cursor's order; any
			// exception leaves the list holding whatever was read so far.
			Cursor cur=db.query("BrankColor", null, "Type=?",new String[]{Type.toString()}, null, null,null);
			while(cur.moveToNext())
			{
				model = InitCurModel(cur);
				iList.add(model);
				model= null;
			}
			cur.close();
		}
		catch (Exception e){	
		}
		finally{
			closeDB();
		}
		return iList;
	}
	
	
	

    
    //得到所有不重复的颜色名称（不含父节点）
	public  List<String> getColorList()
    {
		List<String> iList = new ArrayList<String>();
		
        try
        {
        	// Rows whose ParentId is not '0' are child rows, so only leaf names are returned, each
        	// name once.
        	Cursor cur=db.rawQuery("select  distinct Name from  BrankColor where ParentId!='0'",null);
			while(cur.moveToNext())
			{
				
				iList.add(cur.getString(cur.getColumnIndex("Name")));
				
			}
			cur.close();
          
        }
        catch (Exception err)
        {
        	
        }
        finally
        {
        	closeDB();
        }
        return iList;
    }
	
	
	/**
	 * 是否存在
	 * 
	 * @param Type
	 * @return
	 */
	public Boolean isExsit(String Type) {
		// Reads the single count(*) value; the result is true for one or more rows with that Type.
		Cursor cur = (Cursor) db.query("BrankColor",new String[] { "count(*) " },
				 "Type=?", new String[] { Type }, null, null, null);
		cur.moveToFirst();
		long lo = cur.getLong(0);
		cur.close();
		this.closeDB();
		if (lo > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * 总条数
	 */
	public long getCount()
	{
		Cursor cur = (Cursor)db.query("BrankColor", new String[]{"count(*) "}, null, null, null, null, null);
		cur.moveToFirst();
		long result = cur.getLong(0);
		cur.close();
		closeDB();
		return result;
		}

	/**
	 * Reads columns by name, so the cursor must include RecordID, Name, Type and ParentId; a
	 * projection without them fails here.
	 */
	public  BrankColor InitCurModel(Cursor cur)
	{
		BrankColor model = new BrankColor();
		model.setRecordID(cur.getString(cur.getColumnIndex("RecordID")));
		model.setName(cur.getString(cur.getColumnIndex("Name")));
		model.setType(cur.getString(cur.getColumnIndex("Type")));
		model.setParentId(cur.getString(cur.getColumnIndex("ParentId")));
		return model;
	}
	
	
	/**
	 * Casts its argument to BrankColor, so any other type throws ClassCastException.
	 */
	public static ContentValues GetContentValue(Object temp) 
	{
		ContentValues cv = new ContentValues();
		BrankColor model = (BrankColor)temp;
		cv.put("RecordID", model.getRecordID());
		cv.put("Name", model.getName());
		cv.put("Type", model.getType());
		cv.put("ParentId", model.getParentId());
		return cv;
	}

	
	/**
	 * 从服务器  得到 并 保存到本地
	 * @param url_path
	 * @throws IOException
	 * @throws XmlPullParserException 
	 */
	@SuppressWarnings("unchecked")
	public void PullXml(String url_path) throws IOException, XmlPullParserException{
	
			//抓取网络上xml文件
			InputStream xml =getInputStream(url_path);
     
			// getInputStream yields null on any non-200 response or connection error, and then
			// nothing is parsed or stored.
			if(xml!=null){
				ArrayList<HashMap<String, ArrayList<String>>> list = null;
				ArrayList<String> Colour_list = null;
				HashMap<String, ArrayList<String>> map = null;
				
				String item = "";	
				String version = "";
				String name = "";
				String createtime = "";
				XmlPullParser pullParser = Xml.newPullParser();
				try {
				pullParser.setInput(xml, "UTF-8");
				int event = pullParser.getEventType();
				
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						// The list exists only once START_DOCUMENT is seen, so every later item is
						// appended to it.
						list = new ArrayList<HashMap<String, ArrayList<String>>>();
						break;
					case XmlPullParser.START_TAG:			
						 if ("table".equals(pullParser.getName())) {
							 // Attributes are read by position: index 0 is the version, 1 the
							 // table name and 2 the creation time; a table tag with fewer than
							 // three attributes throws.
							 version=pullParser.getAttributeValue(0).trim();
							 name=pullParser.getAttributeValue(1).trim();
							 createtime=pullParser.getAttributeValue(2).trim();							
						}									
						if ("item".equals(pullParser.getName())) {
							Colour_list = new ArrayList<String>();
							// Each item starts a new colour list keyed by its first attribute;
							// color tags outside an item would find the list null.
							item = new String (pullParser.getAttributeValue(0).trim());
						}			
						if("color".equals(pullParser.getName())){
							 // nextText moves the parser to the closing color tag, so the
							 // following next() call continues after it.
							 Colour_list.add(pullParser.nextText().trim());
						}			
						break;
					case XmlPullParser.END_TAG:
						// Each item becomes its own one-entry map, e.g. an item with three color
						// children adds one map holding a three-name list.
						if ("item".equals(pullParser.getName())) {
							map = new HashMap<String, ArrayList<String>>();
							map.put(item, Colour_list);
							list.add(map);
							Colour_list=null;
						}
					} 
					event = pullParser.next();
				}
				} finally {
					xml.close();
				}
				
			
				if(list!=null){		
					Get_Versions vs=new Get_Versions(con);
					Versions model=vs.getModelByTableName(name);
					// With no record for this table name, a new one with a random RecordID is
					// saved, and the data is written only if that save succeeds.
					if(model==null){	
						    Versions model1=new Versions();
							model1.setRecordID(UUID.randomUUID().toString());
							model1.setTableName(name);
							model1.setVersionsNumber(version);
							model1.setVersionsTime(createtime);
							
							if(vs.Save(model1))
							{						
								HandlerData(list,name);
							}				
					}
					else
					{
						// An equal version string means the stored rows are current, so nothing is
						// rewritten.
						if(!model.getVersionsNumber().equals(version))
						{
							 model.setTableName(name);
							 model.setVersionsNumber(version);
							 model.setVersionsTime(createtime);
							 if(vs.Update(model, model.getRecordID()))
							   {							
								HandlerData(list,name);
							   }				    
						}
					}		
				}
			}
	}
	
	//从本地数据库取该类型的颜色，并登记版本
	@SuppressWarnings({ "unchecked" })
	public ArrayList<HashMap<String, ArrayList<String>>> GetColour(String typeCode)throws XmlPullParserException, IOException{
		ArrayList<HashMap<String, ArrayList<String>>> list  = new ArrayList<HashMap<String, ArrayList<String>>>();
		ArrayList<String> Colour_list = null;
		
		String item = "";	
		  // Every name of this type goes into one list under a single key, parent rows included,
		  // since GetModel does not filter on ParentId.
		  Colour_list = new ArrayList<String>();//封装数据
			String version = "1.0";
			String name = typeCode;
			String createtime = "2013-10-15";
		
			// GetModel closes this instance's handle, so the later writes go through new helpers.
			List<BrankColor> ltColor = this.GetModel(typeCode);
			for (int i = 0; i < ltColor.size(); i++) {
				Colour_list.add(ltColor.get(i).getName());
			}
	
			
			HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
			map.put(item, Colour_list);
			list.add(map);
		
			
			
			if(list!=null){		
				Get_Versions vs=new Get_Versions(con);
				Versions model=vs.getModelByTableName(name);
				if(model==null){								
					    Versions model1=new Versions();
						model1.setRecordID(UUID.randomUUID().toString());
						model1.setTableName(name);
						model1.setVersionsNumber(version);
						model1.setVersionsTime(createtime);
						
						if(vs.Save(model1))
						{						
							HandlerData(list,name);
						}				
				}
				else
				{
					// The version here is a fixed literal, so after the first successful record
					// for this type the rows are not rewritten again.
					if(!model.getVersionsNumber().equals(version))
					{
						 model.setTableName(name);
						 model.setVersionsNumber(version);
						 model.setVersionsTime(createtime);
						 if(vs.Update(model, model.getRecordID()))
						   {							
							 HandlerData(list,name);
						   }				    
					}
				}		
			}
			return list;
	   }
	//******************  请求颜色xml  url   得到颜色 保存到本地sqlite*****************
	@SuppressWarnings("unchecked")
	public ArrayList<HashMap<String, ArrayList<String>>> PullXmlColour(String url_path) throws XmlPullParserException, IOException{
			
		
		// Stays null when the download fails, so callers can tell a failed fetch from a document
		// with no items.
		ArrayList<HashMap<String, ArrayList<String>>> list = null;
	
		InputStream xml =getInputStream(url_path);
		if(xml!=null){		
			
			ArrayList<String> Colour_list = null;
			
			String item = "";	
			String version = "";
			String name = "";
			String createtime = "";
			XmlPullParser pullParser = Xml.newPullParser();
			try {
			pullParser.setInput(xml, "UTF-8");
			int event = pullParser.getEventType();
			
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<HashMap<String, ArrayList<String>>>();
					break;
				case XmlPullParser.START_TAG:			
					 if ("table".equals(pullParser.getName())) {
						 version=pullParser.getAttributeValue(0).trim();
						 name=pullParser.getAttributeValue(1).trim();
						 createtime=pullParser.getAttributeValue(2).trim();							
					}									
					if ("item".equals(pullParser.getName())) {
						Colour_list = new ArrayList<String>();
						item = new String (pullParser.getAttributeValue(0).trim());
					}			
					if("color".equals(pullParser.getName())){
						 Colour_list.add(pullParser.nextText().trim());
					}			
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(pullParser.getName())) {
						
						HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
						map.put(item, Colour_list);
						list.add(map);
						Colour_list=null;
					}
				} 
				event = pullParser.next();
			}			
			} finally {
				xml.close();
			}
			// Same version rule as PullXml, but the parsed list is also returned to the caller,
			// whether or not anything was written.
			if(list!=null){		
				Get_Versions vs=new Get_Versions(con);
				Versions model=vs.getModelByTableName(name);
				if(model==null){								
					    Versions model1=new Versions();
						model1.setRecordID(UUID.randomUUID().toString());
						model1.setTableName(name);
						model1.setVersionsNumber(version);
						model1.setVersionsTime(createtime);
						
						if(vs.Save(model1))
						{						
							HandlerData(list,name);
						}				
				}
				else
				{
					if(!model.getVersionsNumber().equals(version))
					{
						 model.setTableName(name);
						 model.setVersionsNumber(version);
						 model.setVersionsTime(createtime);
						 if(vs.Update(model, model.getRecordID()))
						   {							
							 HandlerData(list,name);
						   }				    
					}
				}		
			}
		}
		return list;
	}
	 
	
	//处理BrankColor的xml数据  
	public void HandlerData(ArrayList<HashMap<String, ArrayList<String>>> list, final String typename) {
		// A separate helper performs the delete because Delete closes the handle it uses.
		Get_BrankColor bll = new Get_BrankColor(con);
		//先删除该类型的所有数据
        boolean IsDelete = bll.Delete(typename);
     	//处理data数据  保存到本地数据库
		if (IsDelete){	
			
        	// For example, two maps with 3 and 5 colours give 2 parent rows and 8 child rows, all
        	// with Type set to typename.
        	for (int i=0;i<list.size();i++){
        		HashMap<String, ArrayList<String>> map =list.get(i);
	        	Iterator<Map.Entry<String, ArrayList<String>>> keyValuePairs = map.entrySet().iterator();
	        	// Each map is built with exactly one entry, so reading only the first loses
	        	// nothing.
	        	Map.Entry<String, ArrayList<String>> entry= keyValuePairs.next();  // 只取hashmap中的第一个键值对
	        	final String key = entry.getKey();
	        	
	        	//存储父节点
	        	BrankColor color = new BrankColor();
	        	// The parent's random ID is kept so every child row can point to it through
	        	// ParentId.
	        	final String  rootRecordid = UUID.randomUUID().toString();
	        	color.setRecordID(rootRecordid);
	        	color.setName(key);
	        	color.setParentId("0");
	        	color.setType(typename);
	        	
	        	// Children are written only after their parent is saved, so no child row refers to
	        	// a missing parent.
	        	if(new Get_BrankColor(con).Save(color))
	        	{
	        		ArrayList<String> arr = map.get(key);
		        	for (int m=0;m<arr.size();m++){  //添加子节点
		        		BrankColor pcolor =new BrankColor();
		        		pcolor.setRecordID(UUID.randomUUID().toString());
		        		pcolor.setName(arr.get(m).toString());
		        		pcolor.setParentId(rootRecordid);
		        		pcolor.setType(typename);	
		        		// Each insert uses a new helper because Save closes its handle in finally;
		        		// a failed child save is ignored.
		        		new Get_BrankColor(con).Save(pcolor);
		        	}
	        		
	        	}	
        	}
        }
	}  
	/**
	* 获取网络的InputStream对象
	* @param urlString 网络的url地址
	* @return InputStream
	* @throws IOException
	*/
	public InputStream getInputStream(String urlString) throws IOException{
			
		InputStream in = null;
		int response = -1;
		//根据统一资源地址url
		URL url = new URL(urlString);
		
		if(url != null){
			//创建一个http连接对象，并进行相关设置
			URLConnection urlConn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection)urlConn;
			// Only the connect phase has a 10-second limit; no read timeout is set.
			httpConn.setConnectTimeout(10000);
			httpConn.setRequestMethod("GET");
			httpConn.setDoInput(true);
			try {
						// Any error while reading the response is logged and swallowed, so the
						// caller sees only a null stream.
						response = httpConn.getResponseCode();
						if (response == HttpURLConnection.HTTP_OK) {
							in = httpConn.getInputStream();
						}
			} catch (Exception e) {
				Log.i("xx", e.toString());
			}	
	   }
			// The caller owns the returned stream and must close it, as PullXml does in its
			// finally block.
			return in;
	   }	
		public List<HashMap<String, String>> getListByTypeAndParentId(String Type,String ParentId)
		{
			List<HashMap<String, String>> list=new ArrayList<HashMap<String, String>>();
			Cursor cur=this.db.query("BrankColor",new String[]{"RecordID","Name"},"Type=? and ParentId=?", new String[]{Type,ParentId}, null, null, null, null);
			while(cur.moveToNext()){
				HashMap<String, String> map=new HashMap<String, String>();
				// Each row becomes a one-entry map from RecordID to Name, keeping the cursor's row
				// order.
				map.put(cur.getString(cur.getColumnIndex("RecordID")), cur.getString(cur.getColumnIndex("Name")));
				list.add(map);
			}
			cur.close();
			db.close();
			return list;
		}
		
		//根据类型和父id得到名称列表
		public List<String> getListByCarType(String Type,String ParentId)
		{
			List<String> list=new ArrayList<String>();
			Cursor cur=this.db.query("BrankColor",new String[]{"RecordID","Name"},"Type=? and ParentId=?", new String[]{Type,ParentId}, null, null, null, null);
			while(cur.moveToNext()){
				list.add(cur.getString(cur.getColumnIndex("Name")));
			}
			cur.close();
			db.close();
			return list;
		}
		
	/**
	 * Returns two lists in step: index 0 holds RecordIDs and index 1 holds names, so position i in
	 * both refers to the same row.
	 */
	public List<List> getListByTypeAndParentId2(String Type,String ParentId)
	{
		List<List> list=new ArrayList<List>();
		List list1=new ArrayList();
		List list2=new ArrayList();
		Cursor cur=this.db.query("BrankColor",new String[]{"RecordID","Name"},"Type=? and ParentId=?", new String[]{Type,ParentId}, null, null, null, null);
		while(cur.moveToNext()){
			list1.add(cur.getString(cur.getColumnIndex("RecordID")));
			list2.add(cur.getString(cur.getColumnIndex("Name")));
		
		}
		list.add(list1);
		list.add(list2);
		cur.close();
		db.close();
		return list;
	}
}
