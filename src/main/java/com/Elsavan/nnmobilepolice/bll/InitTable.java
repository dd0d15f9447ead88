/*
 * Creates the app's local SQLite tables and fills several of them with records fetched from a
 * remote web service. The constructor reads the service address, namespace, credentials and
 * database settings through GetString and opens the handle db, which every other method shares.
 * FirstStart needs to run before getDataToMapdb or getDataToModule, because those two only insert
 * rows and expect the tables to exist. Each fetch calls WebServiceUtils.GetWebService, turns every
 * JSON row into a model object and hands it to Map_Json_save, which converts it through
 * GetContentValue and inserts it. Most failures are caught and logged inside the step that raised
 * them, so the following steps still run.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.appcode.DataJsonToModel;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.model.AdminiServiceBasic;
import com.Elsavan.nnmobilepolice.model.EAGLESCOORDINATE;
import com.Elsavan.nnmobilepolice.model.HZGA_PCS_weibo;
import com.Elsavan.nnmobilepolice.model.InfoModule;
import com.Elsavan.nnmobilepolice.model.LoserBaseInfo;
import com.Elsavan.nnmobilepolice.model.PoliceAreaBasic;
import com.Elsavan.nnmobilepolice.model.PoliceBaseInfo;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.model.PoliceInfo;
import com.Elsavan.nnmobilepolice.model.PoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.model.PoliceStationArea;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.Elsavan.nnmobilepolice.model.SWZL;
import com.Elsavan.nnmobilepolice.model.YB_ASJ_WP;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitTable {
	private String DATABASE_NAME;
	private String TAG;
	/**
	 * Open database handle set once by CreateDbPath.chkDBPosition in the constructor; every query,
	 * insert and CREATE TABLE in this class goes through it until close() releases it.
	 */
	SQLiteDatabase db;
	/**
	 * Service endpoint used by every GetWebService call, together with the namespace, user and
	 * password fields below; all four are fixed at construction.
	 */
	private String wsURL;
	private String wsNAMESPACE;
	private String wsUser;
	private String wspwd;
	private Handler handler;

	/**
	 * Raw text of the most recent service reply; each fetch block overwrites it before parsing, so
	 * it only ever holds the last response.
	 */
	private String jsonResult;
	/**
	 * Sent as the "str" argument to the coordinate, station, office, service, police-info, weibo
	 * and eagle-coordinate calls; it is assigned in the constructor and not changed afterwards.
	 */
	private String where;
	
	/**
	 * Version number and note read from resources in the constructor; public so other code can
	 * read them, and this class writes neither of them to the database.
	 */
	public String VersionNumber;
	public String VersionMemo;

	Context context = null;

	/**
	 * Reads every setting from resources before opening the database, because the path log at the
	 * end needs db to be assigned already; chkDBPosition is the only place db gets its value.
	 */
	public InitTable(Context content) {
		where="";
		this.context = content;
		// The endpoint is the two resource strings joined directly with no separator, so any slash
		// between host part and service part must already be inside one of them.
		this.wsURL =GetString.GetWebserviceurl(this.context)+GetString.Getwebservicestring(this.context);
		this.wsNAMESPACE = GetString.Getwebservicenamespace(this.context);
		this.wsUser = GetString.Getwebserviceuser(this.context);
		this.wspwd = GetString.Getwebservicepwd(this.context);
		this.DATABASE_NAME = GetString.GetDATABASE_NAME(this.context);
		this.TAG = GetString.GetTAG(this.context);
		this.VersionNumber = GetString.GetVersionNumber(this.context);
		this.VersionMemo = GetString.GetVersionMemo(this.context);
	
		db = CreateDbPath.chkDBPosition(this.context);

		Log.v(TAG, "db path=" + db.getPath());

	}

	/**
	 * Creates the schema on first use and returns the version text stored in PoliceSysType on
	 * later runs. Whether PoliceSysType exists is the marker. When it is missing, the base tables
	 * are created and the method returns the empty string. When it exists, systype from its first
	 * row is returned. In both cases the twelve HZJG_ZDKZ tables are then checked one by one, so
	 * any of them that is absent is created, even in a database that already has the base set.
	 */
	public String FirstStart() {
		String returnValue="";
		try {
			// tabIsExist also returns false when its query fails. That sends the call into the
			// create branch, where each CREATE TABLE on an existing table throws inside its own
			// method and only logs, so stored rows are not changed.
			boolean findPoliceSysTable=tabIsExist("PoliceSysType");
			if (!findPoliceSysTable) {
				// Each CreateTable method catches its own exception, so one table that fails does
				// not stop the rest of this sequence. PoliceSysType is created ninth; once this
				// block has run the marker exists, and later calls take the else branch. It starts
				// empty, so ReturnVersionNumber yields the empty string until MapSysType_save
				// stores a row.
				this.CreateTable_mapconfig();
				this.CreateTable_PoliceAreaBasic();
				this.CreateTable_policeStationArea();
				this.CreateTable_policeInfo();
				this.CreateTable_policeCoordinate();
				this.CreateTable_policeOfficeBasic();
				this.CreateTable_policeStationBasic();
				this.CreateTable_HZGA_PCS_weibo();
				this.CreateTable_policeSysType();
				this.CreateTable_MemberLoginLog();
				this.CreateTable_policeBaseInfo();
				this.CreateTable_ReportPoliceConfig();
				this.CreateTable_HZJG_WPBA_Car();
				this.CreateTable_HZJG_WPBA_Computer();
				this.CreateTable_HZJG_WPBA_Mobile();
				this.CreateTable_Advice();
				this.CreateTable_InfoModule();
				this.CreateTable_NetXSJBType();
				this.CreateTable_NetXSJB();
				this.CreateTable_GOV_QLML();
				this.CreateTable_MEMBER_BASIC();
				this.CreateTable_InfoDeploy();
				this.CreateTable_MessageContent();
			}else{
				// Reads systype from the single row MapSysType_save keeps in PoliceSysType; it is
				// the empty string if no row has been written yet or the read fails.
				returnValue = ReturnVersionNumber();
				this.VersionNumber.equals(returnValue);
			}
			// These twelve checks run on every call, whatever the branch above did. Checking first
			// means no CREATE statement is issued for a table that is already there, instead of
			// relying on the method's catch.
			if (!this.tabIsExist("HZJG_ZDKZ_CAR")) {
				this.CreateTable_HZJG_ZDKZ_CAR();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_DDY")) {
				this.CreateTable_HZJG_ZDKZ_DDY();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_ESJ")) {
				this.CreateTable_HZJG_ZDKZ_ESJ();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_JSJ")) {
				this.CreateTable_HZJG_ZDKZ_JSJ();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_JYSS")) {
				this.CreateTable_HZJG_ZDKZ_JYSS();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_KSY")) {
				this.CreateTable_HZJG_ZDKZ_KSY();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_OLDWP")) {
				this.CreateTable_HZJG_ZDKZ_OLDWP();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_Other")) {
				this.CreateTable_HZJG_ZDKZ_Other();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_SELLER")) {
				this.CreateTable_HZJG_ZDKZ_SELLER();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_Shop")) {
				this.CreateTable_HZJG_ZDKZ_Shop();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_SysUser")) {
				this.CreateTable_HZJG_ZDKZ_SysUser();
			}
			if (!this.tabIsExist("HZJG_ZDKZ_ZXJ")) {
				this.CreateTable_HZJG_ZDKZ_ZXJ();
			}
		} catch (Exception e) {
			Log.v("map", "e=" + e.getMessage());
		}
		return returnValue;
	}
	
	/**
	 * Closes the shared handle. Every other method here uses db, so this belongs after the last of
	 * them; a later call would work on a closed database.
	 */
	public void close() {
		this.db.close();
	}

	/**
	 * Downloads ten lists in a fixed order and inserts each row into the table of the same name:
	 * coordinates, station areas, area basics, station basics, office basics, administrative
	 * services, police info, PCS base info, weibo accounts and eagle coordinates. Each list has
	 * its own try block for JSONException. A bad or missing reply skips only that list, and a bad
	 * row stops only the rows after it in the same list. db.insert does not replace existing rows,
	 * so a row whose key is already stored is rejected and the old values stay.
	 */
	public void getDataToMapdb() {
		Map tempMap;
		JSONObject jsonObject;
		JSONArray jsonArray;
		JSONObject json;
		PoliceCoordinate mPoliceCoordinate;
		PoliceStationArea mPoliceStationArea;
		PoliceAreaBasic mPoliceAreaBasic;
		PoliceStationBasic mPoliceStationBasic;
		PoliceOfficeBasic mPoliceOfficeBasic;
		AdminiServiceBasic mAdminiServiceBasic;
		PoliceInfo mPoliceInfo;
		HZGA_PCS_weibo mHZGA_PCS_weibo;
		PoliceBaseInfo mPoliceBaseInfo;
		EAGLESCOORDINATE mEAGLESCOORDINATE;
		
		// Server times arrive as "yyyy/MM/dd HH:mm:ss" (sGetFormat) and are stored as "yyyy-MM-dd
		// HH:mm:ss" (sDateFormat). Only the separators of the date part change, from slash to
		// dash; the time part is written back with the same pattern.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sGetFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		Date date1;
		Date date2;
		// Fallback timestamp in the storage pattern, taken once before any request. Every missing,
		// empty or unparseable time in this run gets this same value, whichever list it belongs
		// to.
		String date = sDateFormat.format(new java.util.Date());

		// This map, holding only "str", is reused by the first seven calls. It is rebuilt for the
		// PCS call and again for the last two.
		tempMap = new HashMap();
		tempMap.put("str", this.where);
		// The reply must be a JSON object. Most lists here carry their rows in a "Table" array;
		// the area-basic and PCS replies use an array named after the service method instead.
		jsonResult = WebServiceUtils.GetWebService("GetAllCoordinateList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mPoliceCoordinate = new PoliceCoordinate();
				// getInt, getString and getDouble throw JSONException when the key is absent, so
				// IGUID, PType, PIGUID, PName and both coordinates are required. isNull is true
				// for a missing key as well as a JSON null, so the optional text fields become the
				// empty string in either case.
				mPoliceCoordinate.setIGUID(json.getInt("IGUID"));
				mPoliceCoordinate.setPType(json.getInt("PType"));
				mPoliceCoordinate.setPIGUID(json.getInt("PIGUID"));
				mPoliceCoordinate.setPName(json.getString("PName"));
				mPoliceCoordinate.setLongItude(json.getDouble("LongItude"));
				mPoliceCoordinate.setLatItude(json.getDouble("LatItude"));
				mPoliceCoordinate
						.setBusRoute((json.isNull("BusRoute")) ? ""
								: json.getString("BusRoute"));
				mPoliceCoordinate
						.setBusStation((json.isNull("BusStation")) ? ""
								: json.getString("BusStation"));
				mPoliceCoordinate
						.setMemo((json.isNull("Memo")) ? "" : json
								.getString("Memo"));

				// Each time field goes through three cases. A non-empty string that parses with
				// sGetFormat is rewritten in sDateFormat. A non-empty string that fails to parse
				// prints the trace and takes date. An empty string takes date as well. A missing
				// key throws from getString before any of this and ends the list.
				date1 = null;
				if (json.getString("CreateTime") != null
						&& json.getString("CreateTime").length() > 0) {
					try {
						// DateFormat.parse(String) need not use the whole text, so trailing
						// characters after the seconds, such as a fraction, are dropped rather
						// than causing a failure. A value already in dash form does not match the
						// slash literals and falls back to date.
						date1 = sGetFormat
								.parse(json.getString("CreateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceCoordinate.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mPoliceCoordinate.setCreateTime(date);
				}
				date2 = null;
				if (json.getString("UpdateTime") != null
						&& json.getString("UpdateTime").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("UpdateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceCoordinate.setUpdateTime(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mPoliceCoordinate.setUpdateTime(date);
				}

				
				// IGUID is handed to Map_Json_save as the column that db.insert sets to NULL if
				// the converted values come out empty.
				this.Map_Json_save("PoliceCoordinate",mPoliceCoordinate,"IGUID");
			}

		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}

		// Same flow for station areas. AreaName and Seq are required, and both times go through
		// the same conversion as the coordinate list.
		jsonResult = WebServiceUtils.GetWebService("GetAllStationAreaList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mPoliceStationArea = new PoliceStationArea();
				mPoliceStationArea.setIGUID(json.getInt("IGUID"));
				mPoliceStationArea.setAreaName(json.getString("AreaName"));
				mPoliceStationArea.setSeq(json.getInt("Seq"));
				
				date1 = null;
				if (json.getString("CreateTime") != null
						&& json.getString("CreateTime").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("CreateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceStationArea.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mPoliceStationArea.setCreateTime(date);
				}
				date2 = null;
				if (json.getString("UpdateTime") != null
						&& json.getString("UpdateTime").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("UpdateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceStationArea.setUpdateTime(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mPoliceStationArea.setUpdateTime(date);
				}

				
				this.Map_Json_save("PoliceStationArea",mPoliceStationArea,"IGUID");
			}

		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
		
		// The rows of this reply sit under "GetAllPoliceAreaBasic" instead of "Table"; a reply
		// without that array prints the trace and adds nothing.
		jsonResult = WebServiceUtils.GetWebService("GetAllPoliceAreaBasic",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("GetAllPoliceAreaBasic");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mPoliceAreaBasic = new PoliceAreaBasic();
				
				mPoliceAreaBasic.setIGUID(json.getInt("IGUID"));
				mPoliceAreaBasic.setAreaID(json.getInt("AreaID"));
				mPoliceAreaBasic.setTitle(json.getString("Title"));
				mPoliceAreaBasic.setAPhone((json.isNull("APhone")) ? ""
						: json.getString("APhone"));
				mPoliceAreaBasic
						.setDPhone((json.isNull("DPhone")) ? ""
								: json.getString("DPhone"));
				mPoliceAreaBasic
						.setAddress((json.isNull("Address")) ? ""
								: json.getString("Address"));
				mPoliceAreaBasic.setSeq(json.getInt("Seq"));
				mPoliceAreaBasic.setMemo((json.isNull("Memo")) ? ""
						: json.getString("Memo"));
				// DeptID is read with plain getString in this block, so here it is required and a
				// row without it ends the list. The next blocks guard it with isNull.
				mPoliceAreaBasic.setDeptID(json.getString("DeptID"));

				date1 = null;
				if (json.getString("CreateTime") != null
						&& json.getString("CreateTime").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("CreateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceAreaBasic.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mPoliceAreaBasic.setCreateTime(date);
				}
				date2 = null;
				if (json.getString("UpdateTime") != null
						&& json.getString("UpdateTime").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("UpdateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceAreaBasic.setUpdateTime(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mPoliceAreaBasic.setUpdateTime(date);
				}

				this.Map_Json_save("PoliceAreaBasic",mPoliceAreaBasic,"IGUID");
			}

		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
		
		
		// Station basics are keyed by IGUID and carry AreaID. Title, AreaID and Seq are required,
		// while address, both phones, memo and DeptID default to the empty string.
		jsonResult = WebServiceUtils.GetWebService("GetAllStationBasicList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mPoliceStationBasic = new PoliceStationBasic();
				mPoliceStationBasic.setIGUID(json.getInt("IGUID"));
				mPoliceStationBasic.setAreaID(json.getInt("AreaID"));
				mPoliceStationBasic.setTitle(json.getString("Title"));
				mPoliceStationBasic
						.setAddress((json.isNull("Address")) ? ""
								: json.getString("Address"));
				mPoliceStationBasic
						.setAPhone((json.isNull("APhone")) ? ""
								: json.getString("APhone"));
				mPoliceStationBasic
						.setDPhone((json.isNull("DPhone")) ? ""
								: json.getString("DPhone"));
				mPoliceStationBasic.setMemo((json.isNull("Memo")) ? ""
						: json.getString("Memo"));
				mPoliceStationBasic.setSeq(json.getInt("Seq"));
				mPoliceStationBasic
						.setDeptID((json.isNull("DeptID")) ? ""
								: json.getString("DeptID"));
				date1 = null;
				if (json.getString("CreateTime") != null
						&& json.getString("CreateTime").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("CreateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceStationBasic
							.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mPoliceStationBasic.setCreateTime(date);
				}
				date2 = null;
				if (json.getString("UpdateTime") != null
						&& json.getString("UpdateTime").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("UpdateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceStationBasic
							.setUpdateTime(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mPoliceStationBasic.setUpdateTime(date);
				}
				
				this.Map_Json_save("PoliceStationBasic",mPoliceStationBasic,"IGUID");
			}
		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}

		// Office rows carry PStatID instead of AreaID. Title, PStatID and Seq are required; Phone,
		// CPhone, Police, Memo and DeptID are optional.
		jsonResult = WebServiceUtils.GetWebService("GetAllOfficeBasicList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mPoliceOfficeBasic = new PoliceOfficeBasic();
				mPoliceOfficeBasic.setIGUID(json.getInt("IGUID"));
				mPoliceOfficeBasic.setPStatID(json.getInt("PStatID"));
				mPoliceOfficeBasic.setTitle(json.getString("Title"));
				mPoliceOfficeBasic
						.setAddress((json.isNull("Address")) ? ""
								: json.getString("Address"));
				mPoliceOfficeBasic
						.setPhone((json.isNull("Phone")) ? ""
								: json.getString("Phone"));
				mPoliceOfficeBasic
						.setCPhone((json.isNull("CPhone")) ? ""
								: json.getString("CPhone"));
				mPoliceOfficeBasic
						.setPolice((json.isNull("Police")) ? ""
								: json.getString("Police"));
				mPoliceOfficeBasic.setMemo((json.isNull("Memo")) ? ""
						: json.getString("Memo"));
				mPoliceOfficeBasic.setSeq(json.getInt("Seq"));
				mPoliceOfficeBasic
						.setDeptID((json.isNull("DeptID")) ? ""
								: json.getString("DeptID"));
				date1 = null;
				if (json.getString("CreateTime") != null
						&& json.getString("CreateTime").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("CreateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceOfficeBasic
							.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mPoliceOfficeBasic.setCreateTime(date);
				}
				date2 = null;
				if (json.getString("UpdateTime") != null
						&& json.getString("UpdateTime").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("UpdateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceOfficeBasic
							.setUpdateTime(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mPoliceOfficeBasic.setUpdateTime(date);
				}

				this.Map_Json_save("PoliceOfficeBasic",mPoliceOfficeBasic,"IGUID");
			}
		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
		
		// Same flow for the administrative service list. Here Title is optional, while IGUID,
		// ServiceID and Seq are required.
		jsonResult = WebServiceUtils.GetWebService("GetAllAdminiServiceList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mAdminiServiceBasic = new AdminiServiceBasic();
				mAdminiServiceBasic.setIGUID(json.getInt("IGUID"));
				mAdminiServiceBasic.setServiceID(json.getInt("ServiceID"));
				mAdminiServiceBasic.setTitle((json.isNull("Title")) ? ""
						: json.getString("Title"));
				mAdminiServiceBasic
						.setAddress((json.isNull("Address")) ? ""
								: json.getString("Address"));
				mAdminiServiceBasic
						.setAPhone((json.isNull("APhone")) ? ""
								: json.getString("APhone"));
				mAdminiServiceBasic
						.setDPhone((json.isNull("DPhone")) ? ""
								: json.getString("DPhone"));
				mAdminiServiceBasic.setMemo((json.isNull("Memo")) ? ""
						: json.getString("Memo"));
				mAdminiServiceBasic.setSeq(json.getInt("Seq"));
				mAdminiServiceBasic
						.setDeptID((json.isNull("DeptID")) ? ""
								: json.getString("DeptID"));
				date1 = null;
				if (json.getString("CreateTime") != null
						&& json.getString("CreateTime").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("CreateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mAdminiServiceBasic.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mAdminiServiceBasic.setCreateTime(date);
				}
				date2 = null;
				if (json.getString("UpdateTime") != null
						&& json.getString("UpdateTime").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("UpdateTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mAdminiServiceBasic.setUpdateTime(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mAdminiServiceBasic.setUpdateTime(date);
				}
				this.Map_Json_save("AdminiServiceBasic",mAdminiServiceBasic,"IGUID");
			}
		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}

		// Police info has no separate create or update keys in this reading. Both columns get the
		// raw InputTime text, unconverted and with no fallback to date, so they keep the server's
		// format. InputTime and Switch are required along with IGUID and PoliceName.
		jsonResult = WebServiceUtils.GetWebService("GetAllPoliceInfoList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mPoliceInfo = new PoliceInfo();
				mPoliceInfo.setIGUID(json.getInt("IGUID"));
				mPoliceInfo.setPoliceName(json.getString("PoliceName"));
				mPoliceInfo.setMarks((json.isNull("Marks")) ? ""
						: json.getString("Marks"));
				mPoliceInfo.setCreateTime(json.getString("InputTime"));
				mPoliceInfo.setSwitch(json.getString("Switch"));
				mPoliceInfo
						.setReserveField1((json.isNull("ReserveField1")) ? ""
								: json.getString("ReserveField1"));
				mPoliceInfo
						.setReserveField2((json.isNull("ReserveField2")) ? ""
								: json.getString("ReserveField2"));
				mPoliceInfo
						.setReserveField3((json.isNull("ReserveField3")) ? ""
								: json.getString("ReserveField3"));
				mPoliceInfo
						.setPolicePhone((json.isNull("PolicePhone")) ? ""
								: json.getString("PolicePhone"));
				mPoliceInfo.setUpdateTime(json.getString("InputTime"));
				mPoliceInfo.setPoliceSex((json.isNull("PoliceSex")) ? ""
						: json.getString("PoliceSex"));
				mPoliceInfo
						.setPolicePicture((json.isNull("PolicePicture")) ? ""
								: json.getString("PolicePicture"));
				mPoliceInfo.setPoliceNum((json.isNull("PoliceNum")) ? ""
						: json.getString("PoliceNum"));
				mPoliceInfo.setPoliceCard((json.isNull("PoliceCard")) ? ""
						: json.getString("PoliceCard"));
				mPoliceInfo
						.setPoliceMobile((json.isNull("PoliceMobile")) ? ""
								: json.getString("PoliceMobile"));
				mPoliceInfo.setcommunity((json.isNull("community")) ? ""
						: json.getString("community"));
				mPoliceInfo
						.setPoliceStationArea((json.isNull("PoliceStationArea")) ? ""
								: json.getString("PoliceStationArea"));
				mPoliceInfo
						.setPoliceStationName((json.isNull("PoliceStationName")) ? ""
								: json.getString("PoliceStationName"));
				
				this.Map_Json_save("PoliceInfo",mPoliceInfo,"IGUID");
			}

		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}

		// A fresh map carries a fixed identifier as "str" for the PCS call, in place of the value
		// in where used by the other calls.
		tempMap = new HashMap();
		tempMap.put("str", "ff20dece-20f7-4c57-9a3d-625f0d3e2513");
		jsonResult = WebServiceUtils.GetWebService("GetPCSInfoList", tempMap,
				this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("GetPCSInfoList");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mPoliceBaseInfo = new PoliceBaseInfo();
				// IGUID and ModuleID are read as strings here, matching the text primary key that
				// CreateTable_policeBaseInfo gives PoliceBaseInfo.
				mPoliceBaseInfo.setIGUID(json.getString("IGUID"));
				mPoliceBaseInfo.setModuleID(json.getString("ModuleID"));
				mPoliceBaseInfo.setDeptID((json.isNull("DeptID")) ? ""
						: json.getString("DeptID"));
				mPoliceBaseInfo.setTitle(json.getString("Title"));
				mPoliceBaseInfo.setSimpleTitle((json.isNull("SimpleTitle")) ? ""
						: json.getString("SimpleTitle"));
				mPoliceBaseInfo.setSubTitle((json.isNull("SubTitle")) ? ""
						: json.getString("SubTitle"));
				mPoliceBaseInfo.setMemo((json.isNull("Memo")) ? ""
						: json.getString("Memo"));
				mPoliceBaseInfo.setPicture((json.isNull("Picture")) ? ""
						: json.getString("Picture"));
				mPoliceBaseInfo
						.setPictureMemo((json.isNull("PictureMemo")) ? ""
								: json.getString("PictureMemo"));
				mPoliceBaseInfo.setSource((json.isNull("Source")) ? ""
						: json.getString("Source"));
				mPoliceBaseInfo.setSourceUrl((json.isNull("SourceUrl")) ? ""
						: json.getString("SourceUrl"));

				// The one InputTime value fills both CreateTime and UpdateTime, converted like the
				// other time fields, so both columns always hold the same text for these rows.
				date1 = null;
				if (json.getString("InputTime") != null
						&& json.getString("InputTime").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("InputTime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mPoliceBaseInfo.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
					mPoliceBaseInfo.setUpdateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mPoliceBaseInfo.setCreateTime(date);
					mPoliceBaseInfo.setUpdateTime(date);
				}
				this.Map_Json_save("PoliceBaseInfo", mPoliceBaseInfo, "IGUID");
			}
		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}

		// The map is rebuilt with where for the remaining two calls, because the PCS call replaced
		// its content.
		tempMap = new HashMap();
		tempMap.put("str", this.where);
		jsonResult = WebServiceUtils.GetWebService("GetAllPCS_weiboList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mHZGA_PCS_weibo = new HZGA_PCS_weibo();
				// Keys in this reply are lower case (iguid, inputtime, updatetime). Map_Json_save
				// still gets "IGUID", the column name in the HZGA_PCS_weibo table.
				mHZGA_PCS_weibo.setIGUID(json.getInt("iguid"));
				mHZGA_PCS_weibo.setwb_code(json.getString("wb_code"));
				mHZGA_PCS_weibo.setwb_name(json.getString("wb_name"));
				mHZGA_PCS_weibo.setwb_imgpath((json.isNull("wb_imgpath")) ? ""
						: json.getString("wb_imgpath"));
				mHZGA_PCS_weibo.setdeptcode((json.isNull("deptcode")) ? ""
						: json.getString("deptcode"));
				mHZGA_PCS_weibo.setauther((json.isNull("auther")) ? ""
						: json.getString("auther"));
				date1 = null;
				if (json.getString("inputtime") != null
						&& json.getString("inputtime").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("inputtime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mHZGA_PCS_weibo.setCreateTime(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mHZGA_PCS_weibo.setCreateTime(date);
				}
				date2 = null;
				if (json.getString("updatetime") != null
						&& json.getString("updatetime").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("updatetime"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mHZGA_PCS_weibo.setUpdateTime(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mHZGA_PCS_weibo.setUpdateTime(date);
				}
				this.Map_Json_save("HZGA_PCS_weibo",mHZGA_PCS_weibo,"IGUID");
			}

		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
		
		tempMap = new HashMap();
		tempMap.put("str", this.where);
		// Eagle coordinates use upper-case keys throughout. IGUID, both coordinates, PTYPE and PID
		// are required numbers; getDouble and getInt also accept numeric text.
		jsonResult = WebServiceUtils.GetWebService("GetAllEaglesCoordinateList",
				tempMap, this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			jsonObject = new JSONObject(jsonResult);
			jsonArray = jsonObject.getJSONArray("Table");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				json = jsonArray.getJSONObject(i);
				mEAGLESCOORDINATE = new EAGLESCOORDINATE();
				mEAGLESCOORDINATE.setIGUID(json.getInt("IGUID"));
				mEAGLESCOORDINATE.setName(json.isNull("Name")?"":json.getString("Name"));
				mEAGLESCOORDINATE.setLONGITUDE(json.getDouble("LONGITUDE"));
				mEAGLESCOORDINATE.setLATITUDE(json.getDouble("LATITUDE"));
				mEAGLESCOORDINATE.setPTYPE(json.getInt("PTYPE"));
				mEAGLESCOORDINATE.setPID(json.getInt("PID"));
				mEAGLESCOORDINATE.setADDRESS(json.isNull("ADDRESS")?"":json.getString("ADDRESS"));
				mEAGLESCOORDINATE.setPHONE(json.isNull("PHONE")?"":json.getString("PHONE"));
				mEAGLESCOORDINATE.setBUSROUTE(json.isNull("BUSROUTE")?"":json.getString("BUSROUTE"));
				mEAGLESCOORDINATE.setBUSSTATION(json.isNull("BUSSTATION")?"":json.getString("BUSSTATION"));
				mEAGLESCOORDINATE.setDEPTID(json.getString("DEPTID")== null?"":json.getString("DEPTID"));
				
				date1 = null;
				if (json.getString("CREATETIME") != null
						&& json.getString("CREATETIME").length() > 0) {
					try {
						date1 = sGetFormat
								.parse(json.getString("CREATETIME"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mEAGLESCOORDINATE.setCREATETIME(date1 == null ? date : sDateFormat.format(date1));
				} else {
					mEAGLESCOORDINATE.setCREATETIME(date);
				}
				date2 = null;
				if (json.getString("UPDATETIME") != null
						&& json.getString("UPDATETIME").length() > 0) {
					try {
						date2 = sGetFormat
								.parse(json.getString("UPDATETIME"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mEAGLESCOORDINATE.setUPDATETIME(date2 == null ? date : sDateFormat.format(date2));
				} else {
					mEAGLESCOORDINATE.setUPDATETIME(date);
				}
				
				
				this.Map_Json_save("EAGLESCOORDINATE",mEAGLESCOORDINATE,"IGUID");
			}

		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
	}

	/**
	 * Refreshes InfoModule with one page from each of seven modules. It then loads three more
	 * lists into their own tables: items from GetSWZL, records from GetLoserBaseInfo and items
	 * from GetZWRL. Every request asks for page 1 with 10 entries, and each list is parsed in its
	 * own try block, so one bad reply skips only that list.
	 */
	public void getDataToModule(){
		int pageSize = 10;
		int currPage = 1;
		// The delete comes before the seven fetches. SaveInfoData gives every row a fresh random
		// IGUID, so a repeat of the same entry can never be rejected as a duplicate key, and only
		// removing the stored rows keeps repeats out. This call is not inside a try, so a failure
		// here, such as a missing InfoModule table, reaches the caller before anything is fetched.
		db.delete("InfoModule", "", null);
		// Module ids come from the string resources value_listname_1 to _4 and _10 to _12. Each id
		// goes through GetInfolist and then SaveInfoData, which stores that id in HlModuleID on
		// every row it saves.
		String moduleID=this.context.getString(R.string.value_listname_1);
		jsonResult = GetInfolist(moduleID,pageSize,currPage);
		SaveInfoData(jsonResult,moduleID,"GetInfoByModule");
		
		moduleID=this.context.getString(R.string.value_listname_2);
		jsonResult = GetInfolist(moduleID,pageSize,currPage);
		SaveInfoData(jsonResult,moduleID,"GetInfoByModule");
		
		moduleID=this.context.getString(R.string.value_listname_3);
		jsonResult = GetInfolist(moduleID,pageSize,currPage);
		SaveInfoData(jsonResult,moduleID,"GetInfoByModule");
		
		moduleID=this.context.getString(R.string.value_listname_4);
		jsonResult = GetInfolist(moduleID,pageSize,currPage);
		SaveInfoData(jsonResult,moduleID,"GetInfoByModule");
		
		moduleID=this.context.getString(R.string.value_listname_10);
		jsonResult = GetInfolist(moduleID,pageSize,currPage);
		SaveInfoData(jsonResult,moduleID,"GetInfoByModule");
		
		moduleID=this.context.getString(R.string.value_listname_11);
		jsonResult = GetInfolist(moduleID,pageSize,currPage);
		SaveInfoData(jsonResult,moduleID,"GetInfoByModule");
		
		moduleID=this.context.getString(R.string.value_listname_12);
		jsonResult = GetInfolist(moduleID,pageSize,currPage);
		SaveInfoData(jsonResult,moduleID,"GetInfoByModule");
				
		// moduleID is reset and reused as the value of the title and type filters. GetSWZL also
		// gets state "1" and the same paging.
		moduleID="";
		Map tempMap = new HashMap();
		tempMap.put("title", moduleID);
		tempMap.put("type", moduleID);
		tempMap.put("state", "1");
		tempMap.put("pageSize", pageSize);
		tempMap.put("currPage", currPage);
		 
		jsonResult = WebServiceUtils.GetWebService("GetSWZL", tempMap,
				this.wsURL, this.wsNAMESPACE, this.wsUser, this.wspwd);
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			// Rows sit under "GetSWZL". Every field, IGUID included, is optional text, so a row
			// without IGUID is passed on with the empty string as its key.
			JSONArray jsonArray = jsonObject.getJSONArray("GetSWZL");
			System.out.print(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				SWZL mSWZL = new SWZL();
				mSWZL.setIGUID((json.isNull("IGUID")) ? ""
						: json.getString("IGUID"));
				mSWZL.setTitle((json.isNull("Title")) ? ""
						: json.getString("Title"));
				mSWZL.setSource((json.isNull("Source")) ? ""
						: json.getString("Source"));
				mSWZL.setDeptID((json.isNull("DeptID")) ? ""
						: json.getString("DeptID"));
				mSWZL.setDeptName((json.isNull("DeptName")) ? ""
						: json.getString("DeptName"));
				mSWZL.setType((json.isNull("Type")) ? ""
						: json.getString("Type"));
				mSWZL.setIsPub((json.isNull("IsPub")) ? ""
						: json.getString("IsPub"));
				mSWZL.setOrgCode((json.isNull("OrgCode")) ? ""
						: json.getString("OrgCode"));
				mSWZL.setMemo((json.isNull("Memo")) ? "" : json
						.getString("Memo"));

				mSWZL.setInputTime((json.isNull("InputTime")) ? ""
						: json.getString("InputTime"));
				mSWZL.setClaimUnit((json.isNull("ClaimUnit")) ? ""
						: json.getString("ClaimUnit"));
				mSWZL
						.setContactPerson((json.isNull("ContactPerson")) ? ""
								: json.getString("ContactPerson"));
				mSWZL
						.setContactPhone((json.isNull("ContactPhone")) ? ""
								: json.getString("ContactPhone"));
				mSWZL
						.setphoto((json.isNull("photo")) ? ""
								: json.getString("photo"));

				mSWZL.setSwitch((json.isNull("Switch")) ? ""
						: json.getString("Switch"));
				mSWZL.setMore((json.isNull("More")) ? "" : json
						.getString("More"));
				
				this.Map_Json_save("SWZL",mSWZL,"IGUID");

			}
		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
		
		// moduleID is sent again as the module filter, with the same paging. The rows come back
		// under "GetLoserBaseInfo" and are keyed by Loser_ID.
		moduleID="";
		tempMap = new HashMap();
		tempMap.put("moduleID", moduleID);
		tempMap.put("pageSize", pageSize);
		tempMap.put("currPage", currPage);
		String sLResult = WebServiceUtils.GetWebService("GetLoserBaseInfo",tempMap, this.wsURL,this.wsNAMESPACE, this.wsUser, this.wspwd);
		jsonResult=sLResult;        
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("GetLoserBaseInfo");
			System.out.print(jsonArray.length());

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				LoserBaseInfo mLoserBaseInfo = new LoserBaseInfo();
				// Loser_ID and Audit are required integers, and the four flags below are required
				// too, because getString throws on a missing key.
				mLoserBaseInfo.setLoser_ID(json.getInt("Loser_ID"));
				mLoserBaseInfo.setLoser_Name((json.isNull("Loser_Name")) ? ""
						: json.getString("Loser_Name"));
				mLoserBaseInfo.setLoser_LinkMan((json.isNull("Loser_LinkMan")) ? ""
						: json.getString("Loser_LinkMan"));
				mLoserBaseInfo.setLoser_LinkTel((json.isNull("Loser_LinkTel")) ? ""
						: json.getString("Loser_LinkTel"));
				mLoserBaseInfo.setLoser_Mobile((json.isNull("Loser_Mobile")) ? ""
						: json.getString("Loser_Mobile"));
				mLoserBaseInfo.setLoser_otherLinks((json.isNull("Loser_otherLinks")) ? ""
						: json.getString("Loser_otherLinks"));
				mLoserBaseInfo.setLoser_Remark((json.isNull("Loser_Remark")) ? ""
						: json.getString("Loser_Remark"));
				// A flag maps to 0 only when its text is exactly "false"; getString turns a JSON
				// boolean false into that text. Any other text, for example "False" or "0",
				// becomes 1.
				mLoserBaseInfo.setLoser_IsHavePhoto("false".equals(json.getString("Loser_IsHavePhoto")) ? 0
						: 1);
				mLoserBaseInfo.setLoser_Photo((json.isNull("Loser_Photo")) ? ""
						: json.getString("Loser_Photo"));
				mLoserBaseInfo.setLoser_IsBack("false".equals(json.getString("Loser_IsBack")) ? 0
						: 1);
				mLoserBaseInfo
						.setLoser_FindSite((json.isNull("Loser_FindSite")) ? ""
								: json.getString("Loser_FindSite"));
				mLoserBaseInfo
						.setLoser_BackDate((json.isNull("Loser_BackDate")) ? ""
								: json.getString("Loser_BackDate"));
				mLoserBaseInfo.setLoser_Gender("false".equals(json.getString("Loser_Gender")) ? 0
						: 1);
				mLoserBaseInfo.setsOldID((json.isNull("sOldID")) ? ""
						: json.getString("sOldID"));

				mLoserBaseInfo.setAudit(json.getInt("Audit"));
				mLoserBaseInfo.setPub("false".equals(json.getString("Pub")) ? 0 : 1);
				mLoserBaseInfo.setDeptID((json.isNull("DeptID")) ? ""
						: json.getString("DeptID"));

				mLoserBaseInfo.setLoser_Age((json.isNull("Loser_Age")) ? ""
						: json.getString("Loser_Age"));
				mLoserBaseInfo
						.setLoser_CardID((json.isNull("Loser_CardID")) ? ""
								: json.getString("Loser_CardID"));
				mLoserBaseInfo
						.setLoser_Address((json.isNull("Loser_Address")) ? ""
								: json.getString("Loser_Address"));
				mLoserBaseInfo
						.setLoser_LostAddr((json.isNull("Loser_LostAddr")) ? ""
								: json.getString("Loser_LostAddr"));
				mLoserBaseInfo
						.setLoser_LostDate((json.isNull("Loser_LostDate")) ? ""
								: json.getString("Loser_LostDate"));
				mLoserBaseInfo
						.setLoser_Character((json.isNull("Loser_Character")) ? ""
								: json.getString("Loser_Character"));
				mLoserBaseInfo
						.setLoser_pubDate((json.isNull("Loser_pubDate")) ? ""
								: json.getString("Loser_pubDate"));
				this.Map_Json_save("LoserBaseInfo",mLoserBaseInfo,"Loser_ID");
			}
		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
		
		
		// The request goes to GetZWRL with an empty title, start time and end time plus the same
		// paging. The rows are read from the reply's "GetZWZL" array.
		moduleID="";
		tempMap = new HashMap();
		tempMap.put("title", moduleID);
		tempMap.put("starttime", moduleID);
		tempMap.put("endtime", moduleID);
		tempMap.put("pageSize", pageSize);
		tempMap.put("currPage", currPage);
		String zwResult = WebServiceUtils.GetWebService("GetZWRL",tempMap, this.wsURL,this.wsNAMESPACE, this.wsUser, this.wspwd);
		jsonResult=zwResult;        
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray("GetZWZL");
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				YB_ASJ_WP mYB_ASJ_WP = new YB_ASJ_WP();
				mYB_ASJ_WP.setSYSTEMID((json.isNull("SYSTEMID")) ? ""
						: json.getString("SYSTEMID"));
				mYB_ASJ_WP.setWPBH((json.isNull("WPBH")) ? ""
						: json.getString("WPBH"));
				mYB_ASJ_WP.setWPMC((json.isNull("WPMC")) ? ""
						: json.getString("WPMC"));
				mYB_ASJ_WP.setWPXZ((json.isNull("WPXZ")) ? ""
						: json.getString("WPXZ"));
				mYB_ASJ_WP.setWPZT((json.isNull("WPZT")) ? ""
						: json.getString("WPZT"));
				mYB_ASJ_WP.setWPLB((json.isNull("WPLB")) ? ""
						: json.getString("WPLB"));
				mYB_ASJ_WP.setWPTZ((json.isNull("WPTZ")) ? ""
						: json.getString("WPTZ"));
				mYB_ASJ_WP.setWPYS((json.isNull("WPYS")) ? ""
						: json.getString("WPYS"));
				mYB_ASJ_WP.setWPCD((json.isNull("WPCD")) ? ""
						: json.getString("WPCD"));
				mYB_ASJ_WP.setWPCP((json.isNull("WPCP")) ? ""
						: json.getString("WPCP"));
				mYB_ASJ_WP.setWPXH((json.isNull("WPXH")) ? ""
						: json.getString("WPXH"));
				mYB_ASJ_WP.setWPSY((json.isNull("WPSY")) ? ""
						: json.getString("WPSY"));
				mYB_ASJ_WP.setWPZD((json.isNull("WPZD")) ? ""
						: json.getString("WPZD"));
				mYB_ASJ_WP.setWPGG((json.isNull("WPGG")) ? ""
						: json.getString("WPGG"));
				mYB_ASJ_WP.setCPYS((json.isNull("CPYS")) ? ""
						: json.getString("CPYS"));
				mYB_ASJ_WP.setWPCS((json.isNull("WPCS")) ? ""
						: json.getString("WPCS"));
				// WPSL is the only required field in this list. Every other field, including the
				// SYSTEMID key, defaults to the empty string.
				mYB_ASJ_WP.setWPSL(json.getInt("WPSL"));
				mYB_ASJ_WP.setJLDW((json.isNull("JLDW")) ? ""
						: json.getString("JLDW"));
				mYB_ASJ_WP.setBGRY((json.isNull("BGRY")) ? ""
						: json.getString("BGRY"));
				mYB_ASJ_WP.setBGBH((json.isNull("BGBH")) ? ""
						: json.getString("BGBH"));
				mYB_ASJ_WP.setWPCL((json.isNull("WPCL")) ? ""
						: json.getString("WPCL"));
				mYB_ASJ_WP.setBZ((json.isNull("BZ")) ? ""
						: json.getString("BZ"));
				mYB_ASJ_WP.setLRSJ((json.isNull("LRSJ")) ? ""
						: json.getString("LRSJ"));
				mYB_ASJ_WP.setLRR((json.isNull("LRR")) ? ""
						: json.getString("LRR"));
				mYB_ASJ_WP.setDEPARTMENTCODE((json.isNull("DEPARTMENTCODE")) ? ""
						: json.getString("DEPARTMENTCODE"));
				mYB_ASJ_WP.setCREATOR((json.isNull("CREATOR")) ? ""
						: json.getString("CREATOR"));
				mYB_ASJ_WP.setCREATEDTIME((json.isNull("CREATEDTIME")) ? ""
						: json.getString("CREATEDTIME"));
				mYB_ASJ_WP.setSECURITYGRADE((json.isNull("SECURITYGRADE")) ? ""
						: json.getString("SECURITYGRADE"));
				mYB_ASJ_WP.setRESERVATION01((json.isNull("RESERVATION01")) ? ""
						: json.getString("RESERVATION01"));
				mYB_ASJ_WP.setRESERVATION02((json.isNull("RESERVATION02")) ? ""
						: json.getString("RESERVATION02"));
				mYB_ASJ_WP.setRESERVATION03((json.isNull("RESERVATION03")) ? ""
						: json.getString("RESERVATION03"));
				mYB_ASJ_WP.setRESERVATION05((json.isNull("RESERVATION05")) ? ""
						: json.getString("RESERVATION05"));
				mYB_ASJ_WP.setLASTUPDATEDTIME((json.isNull("LASTUPDATEDTIME")) ? ""
						: json.getString("LASTUPDATEDTIME"));
				mYB_ASJ_WP.setREFRESHTIME((json.isNull("REFRESHTIME")) ? ""
						: json.getString("REFRESHTIME"));
				mYB_ASJ_WP.setDELETEFLAG((json.isNull("DELETEFLAG")) ? ""
						: json.getString("DELETEFLAG"));
				mYB_ASJ_WP.setTZMS((json.isNull("TZMS")) ? ""
						: json.getString("TZMS"));
				mYB_ASJ_WP.setZJRQ((json.isNull("ZJRQ")) ? ""
						: json.getString("ZJRQ"));
				mYB_ASJ_WP.setZJDW((json.isNull("ZJDW")) ? ""
						: json.getString("ZJDW"));
				mYB_ASJ_WP.setSWITCH((json.isNull("SWITCH")) ? ""
						: json.getString("SWITCH"));
				mYB_ASJ_WP.setIsDel((json.isNull("IsDel")) ? ""
						: json.getString("IsDel"));
				this.Map_Json_save("YB_ASJ_WP",mYB_ASJ_WP,"SYSTEMID");
			}
		} catch (JSONException eJson) {
			eJson.printStackTrace();
		}
	}
	
	/**
	 * Keeps PoliceSysType at one row. It deletes all rows, then inserts one with a NULL _ID, which
	 * the autoincrement key fills, followed by type and systype in column order.
	 * ReturnVersionNumber, and through it FirstStart, read systype back from that row.
	 */
	public void MapSysType_save(String type, String systype) {
		String sql = "";
		String tabName = "PoliceSysType";
		try {
			// The delete and the insert are not in one transaction. If the insert fails, the table
			// stays empty and ReturnVersionNumber returns the empty string until the next
			// successful save.
			db.execSQL("delete from " + tabName + " ");
			// values(null,?,?) depends on the column order _ID, type, systype that
			// CreateTable_policeSysType defines.
			sql = "insert into " + tabName + " values(null,?,?)";
			db.execSQL(sql, new Object[] { type, systype });
			Log.v("map", "insert Table " + tabName + " ok");
		} catch (Exception e) {
			Log.v("map", "insert Table " + tabName + " err=" + sql);
		}
	}

	/**
	 * Returns systype of the first row the query yields. It returns the empty string when the
	 * table is empty, missing or the query throws. Since MapSysType_save keeps a single row, that
	 * row is the one read.
	 */
	public String ReturnVersionNumber() {
		String result = "";
		String sql = "";
		try {
			sql = "select systype from PoliceSysType ";

			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				String systype = cursor.getString(cursor
						.getColumnIndex("systype"));
				result=systype;
			}
			cursor.close();
		} catch (Exception e) {
			
		}
		return result;
	}
	
	/**
	 * Looks the name up in sqlite_master and counts only entries of type 'table', so a view or
	 * index with that name does not count. The trimmed name is bound as a parameter and compared
	 * as exact text. For example, "policesystype" does not find a table created as PoliceSysType.
	 * A null name or any query error yields false.
	 */
	public boolean tabIsExist(String tabName) {
		boolean result = false;
		String sql = "";
		if (tabName == null) {
			return result;
		}
		try {
			sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			Cursor cursor = db.rawQuery(sql, new String[] { tabName.trim() });
			// count(*) always produces one row, so moveToNext succeeds whenever the query runs;
			// table names are unique, so the count is 0 or 1.
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			
		}
		return result;
	}
	
	/**
	 * Creates a table named colaconfig and logs under the tag "cola". Like every CreateTable
	 * method here, it issues a plain CREATE TABLE, so calling it again throws and only logs, and
	 * the existing table and its rows stay as they are.
	 */
	public void CreateTable_mapconfig() {
		try {
			db.execSQL("CREATE TABLE colaconfig (_ID INTEGER PRIMARY KEY,NAME TEXT);");
			Log.v("cola", "Create Table colaconfig ok");
		} catch (Exception e) {
			Log.v("cola", "Create Table acctitem err,table exists.");
		}
	}
	
	/**
	 * IGUID INTEGER PRIMARY KEY makes the server's IGUID the row id, so a second insert with the
	 * same IGUID is refused. SQLite does not enforce varchar lengths, so longer text is stored
	 * whole.
	 */
	public void CreateTable_policeStationArea() {
		try {
			db.execSQL("CREATE TABLE PoliceStationArea (" +
					"IGUID INTEGER PRIMARY KEY," +
					"AreaName varchar(64)," +
					"Seq INTEGER," +
					"DeptID varchar(64)," +
					"CreateTime datetime, " +
					"UpdateTime datetime, " +
					"Memo vaarchar(512));");
			Log.v("map", "Create Table PoliceStationArea ok");
		} catch (Exception e) {
			Log.v("map", "Create Table PoliceStationArea err,table exists.");
		}
	}
	
	
	/**
	 * Target of the GetAllPoliceInfoList rows. CreateTime and UpdateTime receive the server's
	 * InputTime text as it arrives, not the converted pattern used by the other tables.
	 */
	public void CreateTable_policeInfo() {
		try {
			db.execSQL("CREATE TABLE PoliceInfo (" +
					"IGUID INTEGER PRIMARY KEY," +
					"PoliceName varchar(64)," +
					"PoliceSex varchar(1)," +
					"PolicePicture varchar(500)," +
					"PoliceNum varchar(32)," +
					"PoliceCard varchar(32)," +
					"PoliceMobile varchar(32)," +
					"community varchar(32)," +
					"PoliceStationArea varchar(32)," +
					"PoliceStationName varchar(32)," +
					"Marks TEXT," +
					"CreateTime datetime," +
					"Switch varchar(1)," +
					"ReserveField1 varchar(64)," +
					"ReserveField2 varchar(64)," +
					"ReserveField3 varchar(64)," +
					"PolicePhone varchar(32)," +
					"UpdateTime datetime);");
			Log.v("map", "Create Table PoliceInfo ok");
		} catch (Exception e) {
			Log.v("map", "Create Table PoliceInfo err,table exists.");
		}
	}
	
	/**
	 * One map point per IGUID. LongItude and LatItude are REAL columns fed from getDouble, and the
	 * time columns receive dash-pattern text from getDataToMapdb; datetime gives NUMERIC affinity,
	 * so that text is kept as text.
	 */
	public void CreateTable_policeCoordinate() {
		try {
			db.execSQL("CREATE TABLE PoliceCoordinate (" +
					"IGUID INTEGER PRIMARY KEY," +
					"PType INTEGER," +
					"PIGUID INTEGER," +
					"PName varchar(64)," +
					"LongItude real," +
					"LatItude real," +
					"BusRoute varchar(256)," +
					"BusStation varchar(256)," +
					"Memo varchar(512), " +
					"CreateTime datetime, " +
					"UpdateTime datetime);");
			Log.v("map", "Create Table PoliceCoordinate ok");
		} catch (Exception e) {
			Log.v("map", "Create Table PoliceCoordinate err,table exists.");
		}
	}

	/**
	 * Office rows keyed by IGUID, linked to a station through the integer PStatID. Every other
	 * column can be NULL.
	 */
	public void CreateTable_policeOfficeBasic() {
		try {
			db.execSQL("CREATE TABLE PoliceOfficeBasic (" +
					"IGUID INTEGER PRIMARY KEY," +
					"PStatID INTEGER," +
					"Title varchar(128)," +
					"Address varchar(256)," +
					"Phone varchar(32)," +
					"CPhone varchar(32)," +
					"Police varchar(32)," +
					"Memo varchar(512)," +
					"Seq INTEGER," +
					"DeptID varchar(64), " +
					"CreateTime datetime, " +
					"UpdateTime datetime);");
			Log.v("map", "Create Table PoliceOfficeBasic ok");
		} catch (Exception e) {
			Log.v("map", "Create Table PoliceOfficeBasic err,table exists.");
		}
	}	

	
	/**
	 * Same layout as the office table, with AreaID and the two phone columns APhone and DPhone in
	 * place of PStatID, Phone, CPhone and Police.
	 */
	public void CreateTable_policeStationBasic() {
		try {
			db.execSQL("CREATE TABLE PoliceStationBasic (" +
					"IGUID INTEGER PRIMARY KEY," +
					"AreaID INTEGER," +
					"Title varchar(128)," +
					"Address varchar(256)," +
					"APhone varchar(32)," +
					"DPhone varchar(32)," +
					"Memo varchar(512)," +
					"Seq INTEGER," +
					"DeptID varchar(64), " +
					"CreateTime datetime, " +
					"UpdateTime datetime);");
			Log.v("map", "Create Table PoliceStationBasic ok");
		} catch (Exception e) {
			Log.v("map", "Create Table PoliceStationBasic err,table exists.");
		}
	}	
	
	/**
	 * The key is text, not a row id alias, matching the string IGUID read from the PCS reply.
	 * Inserting a repeated IGUID is refused, and the first stored row is kept.
	 */
	public void CreateTable_policeBaseInfo() {
		try {
			db.execSQL("CREATE TABLE PoliceBaseInfo (" +
					"IGUID varchar(32) PRIMARY KEY," +
					"ModuleID varchar(32)," +
					"Title varchar(128)," +
					"SimpleTitle varchar(128)," +
					"SubTitle varchar(128)," +
					"Memo varchar(512)," +
					"Picture varchar(64)," +
					"PictureMemo varchar(512)," +
					"Source varchar(32)," +
					"SourceUrl varchar(100)," +
					"DeptID varchar(32)," +
					"CreateTime datetime," +
					"UpdateTime datetime);");
			Log.v("map", "Create TablePoliceBaseInfo ok");
		} catch (Exception e) {
			Log.v("map", "Create Table PoliceBaseInfo err,table exists.");
		}
	}
	
	/**
	 * Weibo account rows keyed by the integer IGUID taken from the reply's lower-case iguid field.
	 */
	public void CreateTable_HZGA_PCS_weibo() {
		try {
			db.execSQL("CREATE TABLE HZGA_PCS_weibo (" +
					"IGUID INTEGER PRIMARY KEY," +
					"wb_code varchar(200)," +
					"wb_name varchar(50)," +
					"wb_imgpath varchar(200)," +
					"deptcode varchar(62)," +
					"auther varchar(50)," +
					"CreateTime datetime,"+
					"UpdateTime datetime);");
			Log.v("map", "Create Table HZGA_PCS_weibo ok");
		} catch (Exception e) {
			Log.v("map", "Create Table HZGA_PCS_weibo err,table exists.");
		}
	}
	
	/**
	 * The marker table FirstStart tests for. With autoincrement, _ID values are never reused, even
	 * after MapSysType_save deletes the earlier row.
	 */
	public void CreateTable_policeSysType() {
		try {
			db.execSQL("CREATE TABLE PoliceSysType (" +
					"_ID INTEGER PRIMARY KEY autoincrement," +
					"type TEXT," +
					"systype TEXT" +
					");");
			Log.v("map", "Create Table PoliceSysType ok");
		} catch (Exception e) {
			Log.v("map", "Create Table PoliceSysType err,table exists.");
		}
	}
	
	/**
	 * Keyed by the text M_NAME, so the table holds at most one row per login name; an insert for a
	 * name already present is refused.
	 */
	public void CreateTable_MemberLoginLog() {
		try {
			db.execSQL("CREATE TABLE MemberLoginLog (" +
					"M_NAME varchar(64) PRIMARY KEY," +
					"PWD varchar(64)," +
					"IsLogin varchar(1)," +
					"LastLoginTime TEXT" +
					");");
			Log.v("map", "Create Table MemberLoginLog ok");
		}catch (Exception e){
			Log.v("map", "Create Table MemberLoginLog err,table exists.");
		}
	}
	
	/**
	 * Integer IGUID key with two boolean columns; SQLite gives boolean NUMERIC affinity, so those
	 * values are stored as numbers.
	 */
	public void CreateTable_ReportPoliceConfig() {
		try {
			db.execSQL("CREATE TABLE ReportPoliceConfig (" +
					"IGUID INTEGER PRIMARY KEY," +
					"UserCode INTEGER," +
					"ParaSet varchar(100)," +
					"SendPosition boolean," +
					"IconName varchar(64)," +
					"StartConfig boolean," +
					"IconLocation varchar(32)," +
					"TimeInterval INTEGER," +
					"HandName varchar(64)," +
					"SeriesNo varchar(64)," +
					"KeyValue varchar(64), " +
					"CreateTime datetime, " +
					"UpdateTime datetime);");
			Log.v("map", "Create Table ReportPoliceConfig ok");
		} catch (Exception e) {
			Log.v("map", "Create Table ReportPoliceConfig err,table exists.");
		}
	}


	/**
	 * Brand, plate, car type, owner name, ID card, phone, user code and both times are NOT NULL;
	 * an insert that leaves any of them out is rejected by SQLite.
	 */
	public void CreateTable_HZJG_WPBA_Car() {
		try {
			db.execSQL("CREATE TABLE HZJG_WPBA_Car (" +
					"RecordID varchar(50) PRIMARY KEY," +
					"PinPai nvarchar(10) NOT NULL," +
					"XinHao nvarchar(20)," +
					"CarNumber nvarchar(10) NOT NULL," +
					"Color nvarchar(5)," +
					"EngineNumber varchar(30)," +
					"CarFrameNumber varchar(30)," +
					"CarType nvarchar(10) NOT NULL," +
					"UserName nvarchar(20) NOT NULL," +
					"UserIDCard varchar(20) NOT NULL," +
					"Phone varchar(20) NOT NULL," +
					"PhotoPath blob," +
					"UserCode varchar(50) NOT NULL," +
					"CreateTime datetime NOT NULL," +
					"UpdateTime datetime NOT NULL," +
					"Remark nvarchar(200));");
			Log.v("map", "Create Table HZJG_WPBA_Car ok");
		} catch (Exception e) {
			Log.v("map", "Create Table HZJG_WPBA_Car err,table exists.");
		}
	}

	/**
	 * Computer records keyed by text RecordID. Brand, serial number, owner name, ID card, user
	 * code and both times are NOT NULL.
	 */
	public void CreateTable_HZJG_WPBA_Computer() {
		try {
			db.execSQL("CREATE TABLE HZJG_WPBA_Computer (" +
					" RecordID varchar(50)  PRIMARY KEY," +
					"PinPai nvarchar(10) NOT NULL," +
					"XinHao nvarchar(20)," +
					"SerialNumber varchar(30) NOT NULL," +
					"MACAddr varchar(50)," +
					"Color nvarchar(5)," +
					"Remark nvarchar(200)," +
					"UserName nvarchar(20) NOT NULL," +
					"UserIDCard varchar(20) NOT NULL," +
					"Phone varchar(50)," +
					"PhotoPath nvarchar(50)," +
					"UserCode varchar(50) NOT NULL," +
					"CreateTime datetime NOT NULL," +
					"UpdateTime datetime NOT NULL);");
			Log.v("map", "Create Table HZJG_WPBA_Computer ok");
		} catch (Exception e) {
			Log.v("map", "Create Table HZJG_WPBA_Computer err,table exists.");
		}
	}

	/**
	 * Mobile records keyed by text RecordID. Unlike the car and computer tables, the phone numbers
	 * here may be NULL.
	 */
	public void CreateTable_HZJG_WPBA_Mobile() {
		try {
			db.execSQL("CREATE TABLE HZJG_WPBA_Mobile (" +
					" RecordID varchar(50)  PRIMARY KEY," +
					"PinPai nvarchar(10) NOT NULL," +
					"XinHao nvarchar(20)," +
					"ChuanHao varchar(50)," +
					"Color nvarchar(5)," +
					"UserName nvarchar(20) NOT NULL," +
					"UserIDCard varchar(20) NOT NULL," +
					"MobileNumber varchar(20)," +
					"OtherPhone varchar(20)," +
					"PhotoPath nvarchar(50)," +
					"UserCode varchar(50) NOT NULL," +
					"CreateTime datetime NOT NULL," +
					"UpdateTime datetime NOT NULL," +
					"Remark nvarchar(200));");
			Log.v("map", "Create Table HZJG_WPBA_Mobile ok");
		} catch (Exception e) {
			Log.v("map", "Create Table HZJG_WPBA_Mobile err,table exists.");
		}
	}
	
	/**
	 * Advice rows keyed by text IGUID; every other column can be NULL.
	 */
	public void CreateTable_Advice() {
		try {
			db.execSQL("CREATE TABLE Advice (" +
					"IGUID varchar(32) PRIMARY KEY," +
					"TypeID varchar(32)," +
					"Code varchar(32)," +
					"Sex varchar(2)," +
					"Phone varchar(32)," +
					"OpenSubject varchar(1)," +
					"Auditor varchar(64)," +
					"RevertContent text," +
					"Content text," +
					"InputTime datetime," +
					"UpdateTime datetime," +
					"TypeName varchar(64)," +
					"LinkName datetime," +
					"Title varchar(64));");
			Log.v("map", "Create Table Advice ok");
		}catch (Exception e){
			Log.v("map", "Create Table Advice err,table exists.");
		}
	}
	/**
	 * Filled by SaveInfoData. The key is a random UUID string of 36 characters, more than the
	 * declared 30, which SQLite accepts. HlModuleID holds the module id that was requested, and
	 * getDataToModule removes the stored rows before each refill.
	 */
	public void CreateTable_InfoModule() {
		try {
				db.execSQL("CREATE TABLE InfoModule (" +
						"IGUID varchar(30) PRIMARY KEY," +
						"ModuleID varchar(30)," +
						"Title varchar(100)," +
						"ShowTime varchar(32)," +
						"Picture blob," +
						"HlModuleID varchar(32)," +
						"Intro text," +
						"ModuleName varchar(100)," +
						"PIGUID text," +
						"Author varchar(64)," +
						"Creator  varchar(64));");
				Log.v("map", "Create Table InfoModule ok");
			}catch (Exception e){
				Log.v("map", "Create Table InfoModule err,table exists.");
			}
	}
	
	/**
	 * IGUID is declared int, not INTEGER, so it is an ordinary primary key column and not an alias
	 * of the row id.
	 */
	public void CreateTable_NetXSJBType() {
		try {
			db.execSQL("CREATE TABLE NetXSJBType (" +
					"IGUID int PRIMARY KEY," +
					"BjName nvarchar(50)," +
					"BjType char(10));");
			Log.v("map", "Create Table NetXSJBType ok");
		}catch (Exception e){
			Log.v("map", "Create Table NetXSJBType err,table exists.");		
		}
	}

	/**
	 * Also keyed by an int column, so not the row id. Most columns are NOT NULL, so a row must
	 * supply almost every field to be accepted.
	 */
	public void CreateTable_NetXSJB() {
		try {
			db.execSQL("CREATE TABLE NetXSJB ( " +
					"	IGUID int PRIMARY KEY," +
					"CName varchar(32) NOT NULL," +
					"	Sex nchar(2),"+
					"Gjadress nvarchar(50),"+
					"JjCodeReport nvarchar(50),"+
					"Jjunit nvarchar(50)," +
					"Gxunit nvarchar(50),"+
					"Bjtype nvarchar(50)," +
					"BjLB nvarchar(50)," +
					"BjxL nvarchar(50),"+
					"MemberID int NOT NULL," +
					"CardID varchar(18) NOT NULL," +
					"Company varchar(64) NOT NULL," +
					"Adress varchar(256) NOT NULL," +
					"InputTime datetime NOT NULL," +
					"LIP bigint NOT NULL," +
					"SIP varchar(32) NOT NULL,"+
					"Type varchar(8) NOT NULL,"+
					"SendAdress varchar(128) NOT NULL,"+
					"Sendtime datetime NOT NULL," +
					"Memo varchar(1000) NOT NULL,"+
					"FilePath varchar(256) NOT NULL," +
					"IsReply smallint NOT NULL," +
					"ReplyContent text NOT NULL," +
					"ReplyTime datetime NOT NULL," +
					"ReplyStatus smallint NOT NULL," +
					"Status smallint NOT NULL,"+
					"Mobile varchar(16) NOT NULL,"+
					"TelPhone varchar(16) NOT NULL," +
					"Author varchar(64)," +
					"DeptID varchar(64)," +
					"ToJJPT varchar(1)," +
					"AuditorMore varchar(500)," +
					"Swith varchar(1)," +
					"RetumValue varchar(1) NOT NULL,"+
					"IsDiscuss varchar(1) NOT NULL,"+
					"shotUrl text);");
			Log.v("map", "Create Table NetXSJB ok");
		}catch (Exception e){
			Log.v("map", "Create Table NetXSJB err,table exists.");		
		}
	}	
	
	/**
	 * Keyed by the text QL_ID. Type, department, pay, phone, Legal and Material are NOT NULL.
	 */
	public void CreateTable_GOV_QLML() {
		try {
			db.execSQL("CREATE TABLE GOV_QLML(" +
					"QL_ID varchar(16) PRIMARY KEY,"+
					"QL_TYPEE varchar(64) NOT NULL,"+
					"QL_DEPART varchar(64) NOT NULL,"+
					"SER_PAY nvarchar (50) NOT NULL,"+
					"SER_LINKTEL varchar(64) NOT NULL ,"+
					"DEL_WAY varchar(50) NULL," +
					"SER_ADDRESS nvarchar(80) NULL,"+
					"Legal text  NOT NULL ," +					
					"Material text  NOT NULL," +
					"CreateTime datetime," +
					"UpdateTime datetime," +
					"LAW_TIME varchar(64),"+
					"QL_CODE varchar(64)," +
					"Picture blob);");
			Log.v("map", "Create Table GOV_QLML ok");
		}catch (Exception e){
			Log.v("map", "Create Table GOV_QLML err,table exists.");
		}
	}
	
	/**
	 * IGUID INTEGER PRIMARY KEY is the row id here, so leaving it out gets an id assigned. Login
	 * name, password, names, ID card, both times and NickName are required.
	 */
	public void CreateTable_MEMBER_BASIC() {
		try {
			db.execSQL("CREATE TABLE MEMBER_BASIC(" +
					"IGUID INTEGER PRIMARY KEY,"+
					"M_NAME varchar(64) NOT NULL," +
					"PWD varchar(64) NOT NULL," +
					"USERNAME nvarchar (50) NOT NULL," +
					"LINK_NAME nvarchar (12) NOT NULL," +
					"ID_CARD varchar(64) NOT NULL ,"+
					"PHONE  nvarchar (32) ," +
					"MOBILE varchar(11) NULL,"+
					"EMAIL varchar(64) NULL," +
					"ADDRESS nvarchar(80) NULL,"+
					"REG_TIME datetime NOT NULL ,"+
					"LAST_LOGIN_TIME datetime NOT NULL ," +
					"NickName varchar(50) NOT NULL," +
					"POLICESTATION varchar(30) NULL," +
					"POLICESTATIONNAME varchar(50) NULL," +
					"POLICESTATIONOffice varchar(30) NULL," +
					"chuanhao varchar(30)," +
					"spnum varchar(30));");
			Log.v("map", "Create Table MEMBER_BASIC ok");
		}catch (Exception e){
			Log.v("map", "Create Table MEMBER_BASIC err,table exists.");
		}
	}
	
	
	/**
	 * Target of the GetAllPoliceAreaBasic rows, keyed by IGUID; AreaID and Title are NOT NULL.
	 */
	public void CreateTable_PoliceAreaBasic() {
		try {
			db.execSQL("CREATE TABLE PoliceAreaBasic(" +
					"IGUID INTEGER PRIMARY KEY," +
					"	AreaID INTEGER NOT NULL," +
					"	Title nvarchar(100) NOT NULL," +
					"	Address nvarchar(256) NULL," +
					"	APhone nvarchar(32) NULL," +
					"	DPhone nvarchar(32) NULL,"+
					"	Memo nvarchar(512) NULL,"+
					"	Seq INTEGER NULL);");
			Log.v("map", "Create Table PoliceAreaBasic ok");
		}catch (Exception e){
			Log.v("map", "Create Table PoliceAreaBasic err,table exists.");
		}
	}	
	/**
	 * Has no primary key, so several rows with the same JsonName can coexist, told apart only by
	 * the hidden row id.
	 */
	public void CreateTable_InfoDeploy() {
		try {
		db.execSQL("CREATE TABLE InfoDeploy (" +
				"JsonName varchar(64)," +
				"UpdateTime datetime," +
				"JsonCount integer,"+
				"JsonCodes text);");
		Log.v("map", "Create Table InfoDeploy ok");
		}catch (Exception e){
			Log.v("map", "Create Table InfoDeploy err,table exists.");
		}
	}
		
	/**
	 * Message rows keyed by a text IGUID of up to 50 declared characters.
	 */
	public void CreateTable_MessageContent() {
		try {
			db.execSQL("CREATE TABLE MessageContent ("+
					"IGUID varchar(50) PRIMARY KEY," +
					"Type varchar(2),"+
					"Title varchar(200),"+
					"Department varchar(60),"+
					"Author varchar(64),"+
					"Status varchar(1),"+
					"DateTime datetime,"+
					"Content text,"+
					"Remark varchar(200),"+
					"TypeName varchar(64));");
			Log.v("map", "Create Table MessageContent ok");
		}catch (Exception e){
			Log.v("map", "Create Table MessageContent err,table exists.");
		}
	}
		
	
	/**
	 * Created by FirstStart whenever it is missing. RecordID is declared both PRIMARY KEY and NOT
	 * NULL. For a text key, NOT NULL is what keeps NULL ids out, because SQLite lets a non-integer
	 * primary key hold NULL.
	 */
	public void CreateTable_HZJG_ZDKZ_CAR() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_CAR ("+ 
					"RecordID varchar (50) PRIMARY KEY NOT NULL, "+ 
					"PinPai nvarchar (10), "+
					"XinHao nvarchar (20), "+
					"CarNumber nvarchar (10) NOT NULL, "+ 
					"Color nvarchar (5), "+
					"EngineNumber varchar (30), "+
					"CarFrameNumber varchar (30), "+
					"BuyTime datetime NOT NULL, "+ 
					"PhotoPath VARCHAR, "+
					"InputUnitCode varchar (50) NOT NULL, "+ 
					"InputUnitName nvarchar (50) NOT NULL, "+ 
					"InputerCode varchar (50) NOT NULL, "+ 
					"InputerName nvarchar (20) NOT NULL, "+ 
					"SellerRID varchar (50) NOT NULL, "+ 
					"CarType nvarchar (10) NOT NULL, "+ 
					"CreateTime datetime NOT NULL, "+ 
					"UpdateTime datetime NOT NULL,"+
					"HYLB nvarchar (10) NOT NULL,"+
					"JYFW nvarchar (10) NOT NULL, "+
					 "Image BLOB);");
			Log.v("map", "Create Table HZJG_ZDKZ_CAR ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_CAR err,table exists.");				
		}
	}
	
	/**
	 * numeric (10, 2) only gives the column NUMERIC affinity; SQLite enforces neither the 10
	 * digits nor the 2 decimals, so 12.345 is stored as 12.345.
	 */
	public void CreateTable_HZJG_ZDKZ_DDY() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_DDY ("+ 
					"RecordID varchar (50) PRIMARY KEY NOT NULL, "+
					"PinPai nvarchar (10), "+
					"ZKWPHLX nvarchar (20), "+
					"DDZT varchar (50) NOT NULL, "+
					"DDWLY nvarchar (50), "+
					"DDWYXZM nvarchar (100),"+
					"SFJD nvarchar (50), "+
					"SHJZRQ datetime NOT NULL, "+
					"SHJG numeric (10, 2),"+
					"PGS VARCHAR(50), "+
					"SHRYZJZL varchar (50) NOT NULL, "+
					"SHRYZJHM nvarchar (50) NOT NULL,"+
					"SHRXM varchar (50), "+
					"InputerCode varchar (50) NOT NULL, "+
					"InputerName nvarchar (20) NOT NULL, "+
					"SellerRID varchar (50), "+
					"CreateTime datetime NOT NULL);");
			Log.v("map", "Create Table HZJG_ZDKZ_DDY ok");
		  }catch  (Exception e){
			  Log.v("map", "Create Table HZJG_ZDKZ_DDY err,table exists.");			  
		}
	}
	
	/**
	 * Same pattern as the car table, keyed by RecordID with ChuanHao, BuyTime, unit, inputter,
	 * times, HYLB and JYFW required; SellerRID may be NULL here.
	 */
	public void CreateTable_HZJG_ZDKZ_ESJ() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_ESJ ("+ 
					"RecordID varchar (50) PRIMARY KEY NOT NULL, "+
					"PinPai nvarchar (10), "+
					"XinHao nvarchar (20), "+
					"ChuanHao varchar (50) NOT NULL, "+
					"Color nvarchar (5), "+
					"JiaZhi numeric (10, 2), "+
					"BuyTime datetime NOT NULL,"+
					"PhotoPath VARCHAR, "+
					"InputUnitCode varchar (50) NOT NULL, "+
					"InputUnitName nvarchar (50) NOT NULL, "+
					"InputerCode varchar (50) NOT NULL, "+
					"InputerName nvarchar (20) NOT NULL, "+
					"SellerRID varchar (50), "+
					"CreateTime datetime NOT NULL, "+
					"UpdateTime datetime NOT NULL,"+
					"HYLB nvarchar (10) NOT NULL,"+
					"JYFW nvarchar (10) NOT NULL, "+
					 "Image BLOB);");
			Log.v("map", "Create Table HZJG_ZDKZ_ESJ ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_ESJ err,table exists.");				
		}
	}
	
	/**
	 * Computer records in the same layout. Brand and SellerRID are required here, and
	 * DisplayerSize, like the other numeric columns, does not limit its decimal places.
	 */
	public void CreateTable_HZJG_ZDKZ_JSJ() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_JSJ ("+ 
					"RecordID varchar (50) PRIMARY KEY NOT NULL, "+
					"PinPai nvarchar (10) NOT NULL, "+
					"XinHao nvarchar (20), "+
					"DisplayerPinPai nvarchar (10), "+
					"DisplayerSize numeric (10, 1),"+
					"SerialNumber varchar (30), "+
					"MACAddr varchar (50), "+
					"Color nvarchar (5),"+
					"Remark nvarchar (200), "+
					"BuyTime datetime NOT NULL, "+
					"PhotoPath VARCHAR, "+
					"InputUnitCode varchar (50) NOT NULL, "+
					"InputUnitName nvarchar (50) NOT NULL, "+
					"InputerCode varchar (50) NOT NULL, "+
					"InputerName nvarchar (20) NOT NULL, "+
					"SellerRID varchar (50) NOT NULL, "+
					"CreateTime datetime NOT NULL,"+
					"UpdateTime datetime NOT NULL,"+
					"HYLB nvarchar (10) NOT NULL,"+
					"JYFW nvarchar (10) NOT NULL, "+
					 "Image BLOB);");
			Log.v("map", "Create Table HZJG_ZDKZ_JSJ ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_JSJ err,table exists.");				
		}
	}
	
	/**
	 * Keyed by RecordID; ZhiDi, BuyTime, the unit and inputter columns, SellerRID, both times,
	 * HYLB and JYFW are NOT NULL.
	 */
	public void CreateTable_HZJG_ZDKZ_JYSS() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_JYSS ("+ 
					"	RecordID varchar (50) PRIMARY KEY NOT NULL, "+
					"	ZhiDi nvarchar (10) NOT NULL, "+
					"	Type nvarchar (10), "+
                    "   Weight numeric (10, 2), "+
					"	JiaZhi numeric (10, 2), "+
					"	BuyTime datetime NOT NULL, "+
					"	Remark nvarchar (200), "+
					"	PhotoPath VARCHAR, "+
					"	InputUnitCode varchar (50) NOT NULL, "+
					"	InputUnitName nvarchar (50) NOT NULL, "+
					"	InputerCode varchar (50) NOT NULL, "+
					"	InputerName nvarchar (20) NOT NULL, "+
					"	SellerRID varchar (50) NOT NULL, "+
					"	CreateTime datetime NOT NULL, "+
					"	UpdateTime datetime NOT NULL, "+
					"	HYLB nvarchar (10) NOT NULL,"+
					"	JYFW nvarchar (10) NOT NULL, "+
					 "Image BLOB);");
			Log.v("map", "Create Table HZJG_ZDKZ_JYSS ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_JYSS err,table exists.");				
		}
	}
	
	/**
	 * Every column apart from RecordID allows NULL, so a row needs only its key to be accepted.
	 */
	public void CreateTable_HZJG_ZDKZ_KSY() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_KSY ("+ 
					"	RecordID varchar (50) PRIMARY KEY NOT NULL,"+
					"	KSYFWLX nvarchar(50) NULL,"+
					"	KSRZJZL nvarchar(50) NULL,"+
					"	KSRZJHM nvarchar(50) NULL,"+
					"	KSRXM nvarchar(50) NULL,"+
					"	SLX nvarchar(50) NULL,"+
					"	SQRQ datetime NULL,"+
					"	SQRZJZL nvarchar(50) NULL,"+
					"	SQRZJHM nvarchar(50) NULL,"+
					"	SQRXM nvarchar(50) NULL,"+
					"	ZCMJ nvarchar(50) NULL,"+
					"	ZJMR1ZJZL nvarchar(50) NULL,"+
					"	ZJMR1ZJHM nvarchar(50) NULL,"+
					"	ZJMR1XM nvarchar(50) NULL,"+
					"	ZJMR2ZJZL nvarchar(50) NULL,"+
					"	ZJMR2ZJHM nvarchar(50) NULL,"+
					"	ZJMR2XM nvarchar(50) NULL,"+
					"	KSYBZ nvarchar(500) NULL,"+
					"	InputUnitName nvarchar(50) NULL,"+       
					"	InputUnitCode varchar(50) NULL,"+      
					"	HYLB nvarchar(30) NULL,"+                 
					"	JYFW nvarchar(30) NULL,"+                 
					"	InputerCode varchar(50) NULL,"+           
					"	InputerName nvarchar(20) NULL,"+          
					"	ZHXGRName nvarchar(50) NULL,"+            
					"	ZHXGRCode nvarchar(50) NULL,"+            
					"	CreateTime datetime NULL,"+               
					"	UpdateTime datetime NULL);");
			Log.v("map", "Create Table HZJG_ZDKZ_KSY ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_KSY err,table exists.");				
		}
	}
	
	/**
	 * Keyed by IGUID rather than RecordID; the type id and name, input time, author and delete
	 * flag are all optional.
	 */
	public void CreateTable_HZJG_ZDKZ_OLDWP() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_OLDWP ("+ 
					"	IGUID varchar (50) PRIMARY KEY NOT NULL,"+
					"	OLDWPTypeID nvarchar(50) NULL,"+
					"	OLDWPTypeName nvarchar(100) NULL,"+
					"	Inputtime datetime NULL,"+
					"	Auther varchar(30) NULL,"+
					"	ISdelete varchar(1) NULL);");
			Log.v("map", "Create Table HZJG_ZDKZ_OLDWP ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_OLDWP err,table exists.");				
		}
	}
	/**
	 * RecordID here is PRIMARY KEY without NOT NULL. SQLite therefore accepts a NULL key, and
	 * several such rows can coexist because NULL values count as distinct.
	 */
	public void CreateTable_HZJG_ZDKZ_Other() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_Other ("+ 
					" RecordID VARCHAR (50) PRIMARY KEY,"+
					" GoodsName VARCHAR (20) NOT NULL, "+
					" JiaZhi    NUMERIC (10, 2),     "+
					" Remark    VARCHAR (200),       "+
					" PhotoPath VARCHAR (50),        "+
					" InputUnitCode  VARCHAR (50) NOT NULL, "+
					" InputUnitName  VARCHAR (50) NOT NULL, "+
					" InputerCode    VARCHAR (50) NOT NULL, "+
					" InputerName    VARCHAR (50) NOT NULL, "+
					" SellerRID      VARCHAR (50),          "+
					" CreateTime     DATETIME NOT NULL,     "+
					" UpdateTime     DATETIME NOT NULL,     "+
					" OLDWPTypeID    nvarchar(50) NULL,"+
					" OLDWPTypeName  nvarchar(100) NULL,"+
					" HYLB  nvarchar(10) NOT NULL, "+
					" JYFW nvarchar(10) NOT NULL,"+
					" SSSJ datetime NULL, "+         
					" Image BLOB);                       ");
			Log.v("map", "Create Table HZJG_ZDKZ_Other ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_Other err,table exists.");				
		}
	}
	
	/**
	 * Seller records keyed by RecordID; name, gender, both times, HYLB and JYFW are required.
	 */
	public void CreateTable_HZJG_ZDKZ_SELLER() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_SELLER ("+ 
					"	RecordID varchar (50) PRIMARY KEY NOT NULL,"+
					"	SellerName  nvarchar (20) NOT NULL, "+
					"	Gender  nvarchar (5) NOT NULL, "+
					"	IDCard  varchar (20),  "+
					"	Phone   nvarchar (20) , "+
					"	Town    nvarchar (20), "+
					"	Address     nvarchar (50), "+
					"	Remark      nvarchar (200), "+
					"	PhotoPath   VARCHAR, "+
					"	CreateTime  datetime NOT NULL, "+
					"	UpdateTime  datetime NOT NULL,"+
					"	HYLB        nvarchar(10) NOT NULL,"+
					"	JYFW        nvarchar(10) NOT NULL,"+
					 "Image BLOB);");
			Log.v("map", "Create Table HZJG_ZDKZ_SELLER ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_SELLER err,table exists.");				
		}
	}
	/**
	 * Shop records keyed by RecordID; shop code, name, police code and name, owner, start time,
	 * delete and audit flags, times, HYLB and JYFW are NOT NULL.
	 */
	public void CreateTable_HZJG_ZDKZ_Shop() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_Shop ("+ 
					"	RecordID varchar (50) PRIMARY KEY NOT NULL,"+
					"	ShopCode    varchar(50) NOT NULL ,"+  
					"	ShopName    nvarchar(50) NOT NULL,"+  
					"	PoliceCode  varchar(50) NOT NULL,"+ 
					"	PoliceName  nvarchar(50) NOT NULL, "+
					"	ShopAddress nvarchar(50) NULL,      "+
					"	ShopOwner   nvarchar(20) NOT NULL, "+
					"	OwnerIDCard varchar(50) NULL,"+
					"	BusinessScope   nvarchar(100) NULL,"+
					"	StartTime datetime NOT NULL,"+
					"	IsDelete  varchar(1) NOT NULL,"+
					"	CreateTime  datetime NOT NULL,"+
					"	UpdateTime  datetime NOT NULL, "+
					"	IsAudit  varchar(1) NOT NULL,"+ 
					"	HYLB   nvarchar(10) NOT NULL,"+ 
					"	JYFW   nvarchar(10) NOT NULL );");  
			Log.v("map", "Create Table HZJG_ZDKZ_Shop ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_Shop err,table exists.");				
		}
	}
	
	/**
	 * User records keyed by RecordID; name, phone, address and photo path are the only optional
	 * columns.
	 */
	public void CreateTable_HZJG_ZDKZ_SysUser() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_SysUser ("+ 
					"	RecordID varchar (50) PRIMARY KEY NOT NULL,"+
					"	UserCode    varchar(50) NOT NULL,"+ 
					"	UserName    nvarchar(20) NULL,"+
					"	UserPWD     varchar(50) NOT NULL,"+
					"	Gender      nvarchar(5) NOT NULL,"+
					"	IDCardID    varchar(20) NOT NULL,"+
					"	Phone       varchar(20) NULL, "+
					"	UserAddress nvarchar(50) NULL,"+
					"	ShopCode    varchar(50) NOT NULL,"+
					"	PhotoPath   nvarchar(200) NULL,"+
					"	UserType    nvarchar(10) NOT NULL,"+
					"	CreateTime  datetime NOT NULL,"+
					"	UpdateTime  datetime NOT NULL,"+
					"	IsDelete    varchar(1) NOT NULL,"+
					"	IsAudit     varchar(1) NOT NULL,"+
					"	HYLB        nvarchar(10) NOT NULL,"+
					"	JYFW        nvarchar(10) NOT NULL);");
			Log.v("map", "Create Table HZJG_ZDKZ_SysUser ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_SysUser err,table exists.");				
		}
	}
	
	/**
	 * Same pattern as the other HZJG_ZDKZ item tables, with BuyTime optional and SellerRID
	 * required.
	 */
	public void CreateTable_HZJG_ZDKZ_ZXJ() {
		try {
			db.execSQL("CREATE TABLE HZJG_ZDKZ_ZXJ ("+ 
					"	RecordID varchar (50) PRIMARY KEY NOT NULL,"+
					"	PinPai  nvarchar (10) NOT NULL, "+
					"	XinHao  nvarchar (20),  "+
					"	Color   nvarchar (5),  "+
					"	BuyTime datetime, "+
					"	PhotoPath   VARCHAR, "+
					"	InputUnitCode   varchar (50) NOT NULL, "+
					"	InputUnitName   nvarchar (50) NOT NULL, "+
					"	InputerCode     varchar (50) NOT NULL, "+
					"	InputerName     nvarchar (20) NOT NULL,  "+
					"	SellerRID       varchar (50) NOT NULL,  "+
					"	CreateTime      datetime NOT NULL,  "+
					"	UpdateTime      datetime NOT NULL, "+
					"	HYLB            nvarchar (10) NOT NULL,"+
					"	JYFW            nvarchar (10) NOT NULL, "+
					 "Image BLOB);");
			Log.v("map", "Create Table HZJG_ZDKZ_ZXJ ok");
		}catch (Exception e){
			Log.v("map", "Create Table HZJG_ZDKZ_ZXJ err,table exists.");				
		}
	}
	
	/**
	 * Asks GetInfoByModule for one page of a module's entries and returns the raw reply unparsed.
	 * getDataToModule passes it straight to SaveInfoData, which reads the array under the same
	 * method name.
	 */
	private String GetInfolist(String moduleID,int pageSize,int currPage){
		Map tempMap = new HashMap();
		tempMap.put("moduleID", moduleID);
		tempMap.put("pageSize", pageSize);
		tempMap.put("currPage", currPage);
		String sResult = WebServiceUtils.GetWebService("GetInfoByModule",tempMap, this.wsURL,this.wsNAMESPACE, this.wsUser, this.wspwd);
		 
		return sResult;      		
	}
	
	/**
	 * Parses a reply and saves each element of the array named methorName into InfoModule.
	 * DataJsonToModel builds the model from each JSON row, then the row's IGUID is replaced by a
	 * random UUID and HlModuleID is set to moduleID, so every call adds new rows and none collide
	 * with stored keys. A reply that is not JSON or lacks the array prints the trace and saves
	 * nothing.
	 */
	public void SaveInfoData(String jsonResult,String moduleID,String methorName){
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray = jsonObject.getJSONArray(methorName);
			System.out.print(jsonArray.length());
			for(int i=0;i<jsonArray.length();i++){
				JSONObject json = jsonArray.getJSONObject(i);
				DataJsonToModel dataMod = new DataJsonToModel(this.context);
				InfoModule  mModule =dataMod.InitInfoJsonModel(json);
				
				// UUID.randomUUID().toString() yields 36 characters in groups of 8-4-4-4-12; it
				// becomes the row's key in InfoModule.
				UUID uuid=UUID.randomUUID(); 
				mModule.setIGUID(uuid.toString());
				mModule.setHlModuleID(moduleID);
				this.Map_Json_save("InfoModule",mModule,"IGUID");
			}		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls GetCmdInfo with comID and a row limit and returns the raw reply. The limit is sent
	 * under the key "topsize", in lower case, although the parameter is named topSize.
	 */
	private String GetCmdInfo(String comID,int topSize){
		Map tempMap = new HashMap();
		tempMap.put("comID", comID);
		tempMap.put("topsize", topSize);
		 
		String sResult = WebServiceUtils.GetWebService("GetCmdInfo",tempMap, this.wsURL,this.wsNAMESPACE, this.wsUser, this.wspwd);
		 
		return sResult;      		
	}
	
	
	
	/**
	 * Picks the converter by exact, case-sensitive table name and returns the ContentValues it
	 * builds; fourteen names are recognised. Any other name, such as "infomodule", returns the
	 * empty ContentValues created at the top. Map_Json_save then inserts that as a row in which
	 * only the key column is set, to NULL.
	 */
	public ContentValues GetContentValue(String tableName,Object temp){
		ContentValues cv = new ContentValues();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm:ss");
		sDateFormat.format(new java.util.Date());
		
		if(tableName.equals("PoliceCoordinate")){
			cv=GetPoliceCoordinate.GetContentValue(temp);
		}else if(tableName.equals("PoliceStationArea")){
			cv=GetPoliceStationArea.GetContentValue(temp);
		}else if(tableName.equals("PoliceAreaBasic")){
			cv=GetPoliceAreaBasic.GetContentValue(temp);
		}else if(tableName.equals("PoliceStationBasic")){
			cv=GetPoliceStationBasic.GetContentValue(temp);
		}else if(tableName.equals("PoliceOfficeBasic")){
			cv=GetPoliceOfficeBasic.GetContentValue(temp);
		}else if(tableName.equals("PoliceInfo")){
			cv=GetPoliceInfo.GetContentValue(temp);
		}else if(tableName.equals("HZGA_PCS_weibo")){
			cv=GetHZGA_PCS_weibo.GetContentValue(temp);
		}else if(tableName.equals("PoliceBaseInfo")){
			cv=GetPoliceBaseInfo.GetContentValue(temp);
		}else if(tableName.equals("InfoModule")){
			cv=GetInfoModule.GetContentValue(temp);
		}else if(tableName.equals("SWZL")){
			cv=GetSWZL.GetContentValue(temp);
		}else if(tableName.equals("LoserBaseInfo")){
			cv=GetLoserBaseInfo.GetContentValue(temp);
		}else if(tableName.equals("AdminiServiceBasic")){
			cv=GetAdminiServiceBasic.GetContentValue(temp);
		}else if(tableName.equals("EAGLESCOORDINATE")){
			cv=GetEAGLESCOORDINATE.GetContentValue(temp);
		}else if(tableName.equals("YB_ASJ_WP")){
			cv=GetYB_ASJ_WP.GetContentValue(temp);
		}
		
		return cv;
	}
	
	/**
	 * Converts temp through GetContentValue and inserts it with db.insert, which returns the new
	 * row id or -1 on failure; only a non-negative id counts as saved. strPrimary is the null
	 * column hack, so empty values still form a valid INSERT. A row whose key already exists is
	 * not replaced: insert returns -1, this returns false, and the stored row stays. The catch
	 * handles exceptions from the conversion step and anything the insert lets through.
	 */
	public boolean Map_Json_save(String tableName, Object temp, String strPrimary) {
		boolean saved = false;
		String sql = "";
		try {
 			ContentValues cv=this.GetContentValue(tableName, temp);
			if (db.insert(tableName, strPrimary, cv) >= 0) {
				Log.v("map", "insert Table " + tableName + " ok");
				saved = true;
			}
		} catch (Exception e) {
			Log.v("map", "insert Table " + tableName + " err=" + sql);
		}
		return saved;
	}
}
