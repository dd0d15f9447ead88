/*
 * Turns location records into map points and list rows. Each method asks GetPoliceCoordinate for
 * coordinate records, then uses each record's type code to look up a detail record (area, station
 * or office) for its address and phone. The list methods measure distance from a reference point
 * with Baidu's DistanceUtil, drop rows outside a radius and sort the rest nearest first. They also
 * append one key per row to the caller's data list, so index i in data matches row i in the
 * result. Every helper field is re-created inside the method that uses it, so no call order
 * between methods is needed.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.bll.GetAdminiServiceBasic;
import com.Elsavan.nnmobilepolice.bll.GetEAGLESCOORDINATE;
import com.Elsavan.nnmobilepolice.bll.GetPoliceAreaBasic;
import com.Elsavan.nnmobilepolice.bll.GetPoliceCoordinate;
import com.Elsavan.nnmobilepolice.bll.GetPoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationArea;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.bll.GetWeiBo;
import com.Elsavan.nnmobilepolice.model.PoliceAreaBasic;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.model.PoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PngListActivity {
	/**
	 * Business-logic helpers; the ones used below are reassigned with a new instance on each use,
	 * so none keeps a value a later call relies on.
	 */
	private GetPoliceOfficeBasic     blPoliceOfficeBasic;
	private GetPoliceStationBasic    blPoliceStationBasic;
	private GetPoliceAreaBasic       blPoliceAreaBasic;
	private GetAdminiServiceBasic		 blAdminiServiceBasic;
	private GetEAGLESCOORDINATE      blEAGLESCOORDINATE;
	private GetPoliceStationArea     blPoliceStationArea;
	private GetPoliceCoordinate      blPoliceCoordinate;
		
	/**
	 * The drawables come back in a fixed order of ten; inserting or reordering one shifts the
	 * position of every entry after it.
	 */
	public List<Drawable> GetDrowList(Context con)
	{
		List<Drawable> ltDrow = new ArrayList<Drawable>();
		ltDrow.add(con.getResources().getDrawable(R.drawable.fjnew));
		ltDrow.add(con.getResources().getDrawable(R.drawable.qtnew));
		ltDrow.add(con.getResources().getDrawable(R.drawable.jwsnew));
		ltDrow.add(con.getResources().getDrawable(R.drawable.pcsnew));
		ltDrow.add(con.getResources().getDrawable(R.drawable.sta_point));
		ltDrow.add(con.getResources().getDrawable(R.drawable.end_point));
		ltDrow.add(con.getResources().getDrawable(R.drawable.sign01));
		ltDrow.add(con.getResources().getDrawable(R.drawable.sign02));
		ltDrow.add(con.getResources().getDrawable(R.drawable.sign03));
		ltDrow.add(con.getResources().getDrawable(R.drawable.btn_eyas));
	
		return ltDrow;
	}
	
	public Drawable getDefaultDraw(Context con)
	{
			Drawable drawable= con.getResources().getDrawable(R.drawable.ic_launcher);
			return drawable;
	}
	
	/**
	 * Returns one LatLng per coordinate record for id, in the order the query returns them; an
	 * empty query gives an empty list.
	 */
	public List<LatLng> GetItemListById(Context con,String id)
	{
		// GetDrowList reads no fields, so a new instance yields the same drawables this one would.
		PngListActivity png=new PngListActivity();
		List<Drawable> drowList = new ArrayList<Drawable>();
		drowList=png.GetDrowList(con);
		
		List<LatLng> iList=new ArrayList<LatLng>();
		
			blPoliceCoordinate = new GetPoliceCoordinate(con);
			List<PoliceCoordinate> dList=blPoliceCoordinate.getCoordinateListById(id);
			for(int i=0;i<dList.size();i++)
			{
					double mLat1 = dList.get(i).getLatItude(); 
					double mLon1 = dList.get(i).getLongItude(); 
					String Title =dList.get(i).getPName();		
					String PIGUID = Integer.toString(dList.get(i).getPIGUID());  
					String PType = Integer.toString(dList.get(i).getPType());
					// desc becomes name, address, extra field, phone and IGUID joined by commas;
					// every branch below appends exactly three commas so the field count is
					// constant.
					String desc=dList.get(i).getPName()+",";
				
					// The int type code picks the detail lookup: 0 uses GetPoliceAreaBasic, 1
					// GetPoliceStationBasic, 2 GetPoliceOfficeBasic; any other code, or a missing
					// detail record, leaves the three fields empty.
					if(PType.equals("0"))
					{
						blPoliceAreaBasic = new GetPoliceAreaBasic(con);
						PoliceAreaBasic sArea=blPoliceAreaBasic.GetModel(PIGUID);
						
						if(sArea!=null)
						{
							// Addresses longer than 11 characters are cut; a 15-character address
							// becomes its first 11 characters plus "...", while an 11-character
							// one is kept whole.
							desc=desc+(sArea.getAddress().length()>11?(sArea.getAddress().substring(0, 11)+"..."):sArea.getAddress())+",";
							desc=desc+",";
							desc=desc+sArea.getAPhone()+",";
						}else{
							desc=desc+",";
							desc=desc+",";
							desc=desc+",";
						}
					}else if(PType.equals("1"))
					{
						blPoliceStationBasic=new GetPoliceStationBasic(con);
						PoliceStationBasic sStation=blPoliceStationBasic.GetModel(PIGUID);
						
						if(sStation!=null)
						{
							desc=desc+(sStation.getAddress().length()>11?(sStation.getAddress().substring(0, 11)+"..."):sStation.getAddress())+",";
							desc=desc+",";
							desc=desc+sStation.getAPhone()+",";
						}else{
							desc=desc+",";
							desc=desc+",";
							desc=desc+",";
						}
					}else if(PType.equals("2"))
					{
						blPoliceOfficeBasic=new GetPoliceOfficeBasic(con);
						PoliceOfficeBasic sOffice=blPoliceOfficeBasic.GetModel(PIGUID);
						
						if(sOffice!=null)
						{
							desc=desc+(sOffice.getAddress().length()>11?(sOffice.getAddress().substring(0, 11)+"..."):sOffice.getAddress())+",";
							desc=desc+sOffice.getPolice()+",";
							desc=desc+sOffice.getPhone()+",";
						}else{
							desc=desc+",";
							desc=desc+",";
							desc=desc+",";
						}
					}else{
						desc=desc+",";
						desc=desc+",";
						desc=desc+",";
					}
					desc=desc+dList.get(i).getIGUID();
					
					LatLng p1gps =new LatLng(mLat1, mLon1);
					iList.add(p1gps);
					
			}
		return iList;
		
	}
	/**
	 * Name search with a radius filter, sorted by distance, filling data with titles. radix is
	 * unboxed, so it must not be null; zero or less turns the radius filter off.
	 */
	public List<Map<String, Object>> GetMapList(Context con,String keystring,LatLng gp,List<String> data,Integer radix)
	{
		List<Map<String, Object>> iList  = new ArrayList<Map<String, Object>>();
		
		
			
				
			
			// All records whose name matches keystring are loaded first; filtering happens only
			// afterwards in the loop.
			blPoliceCoordinate = new GetPoliceCoordinate(con);
			List<PoliceCoordinate> cList=blPoliceCoordinate.getCoordinateListLikeName(keystring);
			for(int i=0;i<cList.size();i++)
			{
					double lat=cList.get(i).getLatItude(); 
					double lon=cList.get(i).getLongItude(); 
					
					LatLng p2LL = new LatLng(lat, lon);
					
					double distance=DistanceUtil.getDistance(gp, p2LL);
					// With radix 500, a record 620 away is skipped; with radix 0 it is kept
					// whatever its distance.
					if((radix>0)&&(radix<distance)) continue;
					
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("title", cList.get(i).getPName());
					
					String PIGUID = Integer.toString(cList.get(i).getPIGUID());
					String PType = Integer.toString(cList.get(i).getPType());
					
					if(PType.equals("0"))
					{
						blPoliceAreaBasic = new GetPoliceAreaBasic(con);
						PoliceAreaBasic sArea=blPoliceAreaBasic.GetModel(PIGUID);
						
						if(sArea!=null)
						{
							// An address of 14 characters gives "[" + first 11 + "...]", a shorter
							// non-empty one is bracketed whole, and an empty one gives "" with no
							// brackets.
							map.put("info", sArea.getAddress().length()>11?("["+sArea.getAddress().substring(0, 11)+"..."+"]"):(sArea.getAddress().length()>0?"["+sArea.getAddress()+"]":""));
						}else{
							map.put("info", "");
						}
					}else if(PType.equals("1"))
					{
						blPoliceStationBasic=new GetPoliceStationBasic(con);
						PoliceStationBasic sStation=blPoliceStationBasic.GetModel(PIGUID);
						
						if(sStation!=null)
						{
							map.put("info", sStation.getAddress().length()>11?("["+sStation.getAddress().substring(0, 11)+"..."+"]"):(sStation.getAddress().length()>0?"["+sStation.getAddress()+"]":""));
						}else{
							map.put("info", "");
						}
					}else if(PType.equals("2"))
					{
						blPoliceOfficeBasic=new GetPoliceOfficeBasic(con);
						PoliceOfficeBasic sOffice=blPoliceOfficeBasic.GetModel(PIGUID);
						
						if(sOffice!=null)
						{
							map.put("info", sOffice.getAddress().length()>11?("["+sOffice.getAddress().substring(0, 11)+"..."+"]"):(sOffice.getAddress().length()>0?"["+sOffice.getAddress()+"]":""));
						}else{
							map.put("info", "");
						}
					}else{
						map.put("info", "");
					}
					
					// The distance is truncated to a whole number and followed by a one-character
					// unit; the comparator depends on exactly this format.
					map.put("distance",(int)distance+"米");
					
					map.put("imgv_img", con.getResources().getDrawable(R.drawable.pcslist));
					iList.add(map);
			}
		
	
		Comparator<Map<String, Object>> comp =  
                new Comparator<Map<String, Object>>(){                    
					@Override
					public int compare(Map<String, Object> map1,
							Map<String, Object> map2) {
						 // Dropping the last character recovers the number, so "620米" parses to
						 // 620; any other format would throw NumberFormatException during the
						 // sort.
						 int dist1 =Integer.valueOf(((String) map1.get("distance")).substring(0, ((String) map1.get("distance")).length()-1));  
					     int dist2 =Integer.valueOf(((String) map2.get("distance")).substring(0, ((String) map2.get("distance")).length()-1)); 
					     return dist1<dist2?-1:dist1==dist2?0:dist1>dist2?1:0;
					}  
                
        }; 
		
		// Collections.sort is stable, so rows at equal distance keep their query order.
		Collections.sort(iList, comp);  
		
		// Titles are added after sorting so data lines up with iList; they are appended after
		// anything the caller's list already holds.
		for(int index = 0; index <iList.size(); index ++){  
			data.add((String) iList.get(index).get("title"));
		}
		return iList;
	}
		
	
	
	/**
	 * Paged version: gp, firstResult and maxResult go to the query, and the radius filter runs on
	 * the returned page, so a page can hold fewer than maxResult rows. Rows also carry phone,
	 * iguid, geopoint and time.
	 */
	public List<Map<String, Object>> GetMapList(Context con,String keystring,LatLng gp,List<String> data,Integer radix,int firstResult,int maxResult)
	{
		List<Map<String, Object>> iList  = new ArrayList<Map<String, Object>>();
		blPoliceCoordinate = new GetPoliceCoordinate(con);
		List<PoliceCoordinate> cList=blPoliceCoordinate.getCoordinateListLikeName(keystring,gp,firstResult,maxResult);
		for(int i=0;i<cList.size();i++)
		{
				double lat=cList.get(i).getLatItude(); 
				double lon=cList.get(i).getLongItude(); 
				
				LatLng p2LL = new LatLng(lat, lon);
				
				double distance=DistanceUtil.getDistance(gp, p2LL);
				if((radix>0)&&(radix<distance)) continue;
				
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", cList.get(i).getPName());
				String PIGUID = Integer.toString(cList.get(i).getPIGUID());
				String PType = Integer.toString(cList.get(i).getPType());
				
				if(PType.equals("0"))
				{
					blPoliceAreaBasic = new GetPoliceAreaBasic(con);
					PoliceAreaBasic sArea=blPoliceAreaBasic.GetModel(PIGUID);
					
					if(sArea!=null)
					{
						map.put("info", sArea.getAddress().length()>11?("["+sArea.getAddress().substring(0, 11)+"..."+"]"):(sArea.getAddress().length()>0?"["+sArea.getAddress()+"]":""));
						// Area and station rows take their phone from getAPhone, office rows from
						// getCPhone.
						map.put("phone", sArea.getAPhone());
					}else{
						map.put("info", "");
						map.put("phone", "");
					}
				}else if(PType.equals("1"))
				{
					blPoliceStationBasic=new GetPoliceStationBasic(con);
					PoliceStationBasic sStation=blPoliceStationBasic.GetModel(PIGUID);
					
					if(sStation!=null)
					{
						map.put("info", sStation.getAddress().length()>11?("["+sStation.getAddress().substring(0, 11)+"..."+"]"):(sStation.getAddress().length()>0?"["+sStation.getAddress()+"]":""));
						map.put("phone", sStation.getAPhone());
					}else{
						map.put("info", "");
						map.put("phone","");
					}
				}else if(PType.equals("2"))
				{
					blPoliceOfficeBasic=new GetPoliceOfficeBasic(con);
					PoliceOfficeBasic sOffice=blPoliceOfficeBasic.GetModel(PIGUID);
					
					if(sOffice!=null)
					{
						map.put("info", sOffice.getAddress().length()>11?("["+sOffice.getAddress().substring(0, 11)+"..."+"]"):(sOffice.getAddress().length()>0?"["+sOffice.getAddress()+"]":""));
						map.put("phone", sOffice.getCPhone());
					}else{
						map.put("info", "");
						map.put("phone", "");
					}
				}else{
					// An unknown type code gets "[]" as info here, unlike the empty string in the
					// unpaged overload.
					map.put("info", "[]");
					map.put("phone", "");
				}
				
				map.put("iguid",cList.get(i).getIGUID()+"");
				// geopoint holds the search origin gp, the same object in every row, not the row's
				// own position.
				map.put("geopoint",gp);
				map.put("distance",(int)distance+"米");
				
				map.put("time", "8:30 ~ 17:00");
				
				map.put("imgv_img", con.getResources().getDrawable(R.drawable.pcslist));
				iList.add(map);
		}
		
	
		Comparator<Map<String, Object>> comp =  
                new Comparator<Map<String, Object>>(){                    
					@Override
					public int compare(Map<String, Object> map1,
							Map<String, Object> map2) {
						 int dist1 =Integer.valueOf(((String) map1.get("distance")).substring(0, ((String) map1.get("distance")).length()-1));  
					     int dist2 =Integer.valueOf(((String) map2.get("distance")).substring(0, ((String) map2.get("distance")).length()-1)); 
					     return dist1<dist2?-1:dist1==dist2?0:dist1>dist2?1:0;
					}  
                
        }; 
		
		Collections.sort(iList, comp);  
		
		for(int index = 0; index <iList.size(); index ++){  
			// data receives iguid values rather than titles, in sorted order, so a caller can map
			// a tapped row back to its coordinate record.
			data.add((String) iList.get(index).get("iguid"));
		}
		
		return iList;
	}
	
	
	/**
	 * Lists the office records for the station ID in keystring, in query order, with no distance
	 * sorting. data gets one entry per row.
	 */
	public List<Map<String, Object>> GetJwsList(Context con,String keystring,List<String> data,Integer radix)
	{
		List<Map<String, Object>> iList 	= new ArrayList<Map<String, Object>>();
		blPoliceOfficeBasic=new GetPoliceOfficeBasic(con);
		List<PoliceOfficeBasic> oList=blPoliceOfficeBasic.getOfficeBasicByStationID(keystring);
		for(int i=0;i<oList.size();i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", oList.get(i).getTitle());
							
			String IGUID = Integer.toString(oList.get(i).getIGUID());
										
			// "2" is the office type code used in the other methods, so the coordinate lookup
			// finds the office's own coordinate record.
			String Type="2";
										
			map.put("info", oList.get(i).getAddress().length()>11?("["+oList.get(i).getAddress().substring(0, 11)+"..."+"]"):(oList.get(i).getAddress().length()>0?"["+oList.get(i).getAddress()+"]":""));
			// The distance is left empty because no reference point is given.
			map.put("distance", "");
			map.put("imgv_img", con.getResources().getDrawable(R.drawable.jwsnew));
			// The row is added before the coordinate lookup, and each branch below adds exactly
			// one data entry, keeping both lists the same length.
			iList.add(map);
			
			blPoliceCoordinate = new GetPoliceCoordinate(con);
			PoliceCoordinate sCoordinate= blPoliceCoordinate.getCoordinateListByPId(IGUID, Type);
			if(sCoordinate!=null)
			{
				data.add(Integer.toString(sCoordinate.getIGUID()));
			}else{
				// An empty string stands in when no coordinate exists, so later indexes in data
				// stay aligned with iList.
				data.add("");
			}
		}
		return iList;
	}
	
	public List<Map<String, Object>> GetNewWbInfoList(Context con,List<String> data)
	{
		List<Map<String, Object>> iList  = new ArrayList<Map<String, Object>>();
		GetWeiBo blWeiBo = new GetWeiBo(con);
		// The query string is fixed, and length() is called on the result without a null check, so
		// GetNewWeiBoList must return a non-null array.
		JSONArray jsonArray=blWeiBo.GetNewWeiBoList("平安杭州");
		
		for(int i=0;i<jsonArray.length();i++){
		}
		return iList;
	}
	
}
