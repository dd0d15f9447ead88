/*
 * Keeps a local SQLite table named Versions, with one row per synced table holding a record id,
 * table name, version number and version time, and uses it to pull changed rows from a web
 * service. getRef reads the local version row for a table and sends it as JSON to the
 * HandlerFreshen web method. It hands the reply to that table's parser, which upserts each
 * returned row through the table's own data class and then writes the reply's version back by
 * table name. All methods share one static database handle that the constructor opens and each
 * database method closes when done. Errors are mostly caught and reported as false, null or an
 * empty string.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.Elsavan.nnmobilepolice.appcode.CreateDbPath2;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.appcode.HttpUtils;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_CAR;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_ESJ;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_JSJ;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_JYSS;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_Other;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_SELLER;
import com.Elsavan.nnmobilepolice.model.HZJG_ZDKZ_ZXJ;
import com.Elsavan.nnmobilepolice.model.Versions;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Get_Versions {
	/**
	 * Static, so every instance shares it: each constructor call replaces it with a newly opened
	 * handle, and a close through any instance closes the handle all of them read from this field.
	 */
	public static SQLiteDatabase db = null;
	/**
	 * Kept so the refresh methods can build per-table data objects, HTTP helpers and new
	 * Get_Versions instances from it.
	 */
	public final Context con;
	
	/**
	 * Connection settings for the web service call in getRef.
	 */
	private String wsURL, wsNAMESPACE, wsUser, wspwd;

	public Get_Versions(Context context) {
		this.con = context;
		// Assigning the shared static handle here means that constructing a new instance reopens
		// the database for all code using this field; the refresh methods rely on this after
		// earlier calls closed it.
		db = CreateDbPath2.chkDBPosition(context);// 创建数据库路径
		
		// Settings are read once per instance, so a setting changed later only affects instances
		// created afterward; the URL always ends in /info.asmx.
		wsURL = GetString.GetWebserviceurl(context) + "/info.asmx";
		wsNAMESPACE = GetString.Getwebservicenamespace(context);
		wsUser = GetString.Getwebserviceuser(context);
		wspwd = GetString.Getwebservicepwd(context);
	}

	public void closeDB() {
		// The isOpen check lets a method call this twice in a row, as Save does in its body and
		// again in its finally block, without error.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	// 新增一条数据
	public boolean Save(Versions model) {
		try {
			ContentValues cv = GetContentValue(model);
			// SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
			// inserted. RecordID is passed as the null-column hack so that even empty values still
			// produce valid SQL.
			long returnValue = db.insert("Versions", "RecordID", cv);
			closeDB();
			if (returnValue < 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
		} finally {
			closeDB();
		}
		// Reached only after an exception, because both branches above return; the finally block
		// has already closed the handle.
		return false;
	}

	// 修改一条数据
	public boolean Update(Versions model, String KeyId) {
		try {
			ContentValues cv = GetContentValue(model);
			// update returns the count of changed rows, which is never negative, so this method
			// returns true whenever the call completes, even when no row has RecordID equal to
			// KeyId.
			int returnValue = db.update("Versions", cv, "RecordID=?",
					new String[] { KeyId.toString() });
			closeDB();
			if (returnValue < 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
		} finally {
			closeDB();
		}
		return false;
	}

	// 根据实体字段更新
	public boolean Update(Versions model) {
		try {
			GetContentValue(model);

			// Matches on TableName rather than RecordID, so the row for that table takes the
			// model's RecordID, number and time. If no row has that table name, nothing changes
			// and true is still returned.
			StringBuffer strsql = new StringBuffer();
			strsql.append("update Versions set ");
			strsql.append("RecordID=? ,");
			strsql.append("VersionsNumber=?,");
			strsql.append("VersionsTime=? ");

			strsql.append("where TableName=? ");

			// Bound arguments follow the placeholder order: RecordID, VersionsNumber,
			// VersionsTime, then TableName for the where clause.
			db.execSQL(strsql.toString(), new Object[] { model.getRecordID(), model.getVersionsNumber(),
					model.getVersionsTime(), model.getTableName() });
		} catch (Exception e) {
			// Any SQL or null-pointer error becomes false; the finally block still closes the
			// handle.
			return false;
		} finally {
			closeDB();
		}
		return true;
	}

	// 删除一条数据
	public boolean Delete(String KeyId) {
		try {
			// delete returns the number of removed rows, never negative, so a missing KeyId still
			// yields true; only an exception leads to false.
			int returnValue = db.delete("Versions", "RecordID=?",
					new String[] { KeyId.toString() });
			closeDB();
			if (returnValue < 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
		} finally {
			closeDB();
		}
		return false;
	}

	// 得到一个对象实体
	public Versions GetModel(String KeyId) {
		Versions model = null;
		try {
			// All columns are selected (null) because InitCurModel looks up all four by name. Only
			// the first matching row is used; no match or an error gives null.
			Cursor cur = db.query("Versions", null, "RecordID=?",
					new String[] { KeyId.toString() }, null, null, null);
			if (cur.moveToFirst()) {
				model = InitCurModel(cur);
			}
			cur.close();
		} catch (Exception e) {
		} finally {
			closeDB();
		}
		return model;
	}

	// 根据表名得到Version表记录
	public Versions getModelByTableName(String tablename) {
		Versions model = null;
		try {
			// If several rows share the table name, the first one the cursor returns is used. A
			// null tablename throws inside the try and also yields null.
			Cursor cur = db.query("Versions", null, "TableName=?", new String[] { tablename.toString() },
					null, null, null);
			if (cur.moveToFirst()) {
				model = InitCurModel(cur);
			}
			cur.close();
		} catch (Exception e) {
		} finally {
			closeDB();
		}
		return model;
	}

	// 刷新
	public void getRef(String tablename) throws JSONException, IOException {
		// This lookup closes the shared handle; the parsers below reopen it by constructing new
		// instances before writing versions.
		Versions vs = getModelByTableName(tablename);
		// With no local version row, the web service is not called and nothing is refreshed, so a
		// row for the table must already exist, as handlerBySql or Save creates it.
		if (vs != null) {
			Map tempMap = new HashMap();// 创建Map对象
			// 把传入的对象转成json字符串
			Gson gson = new Gson();
			// Gson serializes the Versions fields into a JSON string, which is sent to the service
			// as the single parameter jsonObject.
			String string = gson.toJson(vs);
			tempMap.put("jsonObject", string);
			String json = WebServiceUtils.GetWebService("HandlerFreshen",
					tempMap, wsURL, wsNAMESPACE,
					wsUser, wspwd);
			Log.i("xx", "getRef=" + json);

			// Names are matched exactly and case-sensitively. For a name outside these seven, the
			// service is still called but its reply is ignored.
			if (tablename.toString().equals("HZJG_ZDKZ_CAR")) {
				CarRef(json);
			} else if (tablename.toString().equals("HZJG_ZDKZ_ESJ")) {
				EsjRef(json);
			} else if (tablename.toString().equals("HZJG_ZDKZ_JSJ")) {
				JsjRef(json);
			} else if (tablename.toString().equals("HZJG_ZDKZ_JYSS")) {
				JyssRef(json);
			} else if (tablename.toString().equals("HZJG_ZDKZ_Other")) {
				OtherRef(json);
			} else if (tablename.toString().equals("HZJG_ZDKZ_SELLER")) {
				SellerRef(json);
			} else if (tablename.toString().equals("HZJG_ZDKZ_ZXJ")) {
				ZxjRef(json);
			}
		}
	}

	// 汽车
	public void CarRef(String json) throws JSONException {
		// An empty reply means there is nothing to update; json must not be null, since equals is
		// called on it.
		if (json.equals("")) {

		} else {
			JSONObject jsonObject = new JSONObject(json);
			Gson gson = new Gson();
			// The key property holds a Versions object as a JSON string, which Gson parses into
			// the version to store after rows are saved. A missing key throws JSONException before
			// any row is written.
			Versions new_version_model = gson.fromJson(jsonObject.getString("key").toString(), Versions.class);
			boolean succ_flag = false;// 标记是否执行成功
			// The array is named after the table; if it is absent, this also throws before any
			// write.
			JSONArray arry = jsonObject.getJSONArray("HZJG_ZDKZ_CAR");// 返回JSON数据
			for (int i = 0; i < arry.length(); i++) {
				// Each element is reparsed from its string form into a JSONObject.
				JSONObject list_model = new JSONObject(arry.get(i).toString());
				HZJG_ZDKZ_CAR esj = new HZJG_ZDKZ_CAR();
				// Key spellings such as Recordid and Sellerrid must match the service reply
				// exactly. getString throws JSONException for any missing key, which ends the loop
				// and leaves earlier rows already saved.
				String recorid = list_model.getString("Recordid").toString();
				esj.setRecordID(recorid);
				esj.setPinPai(list_model.getString("PinPai").toString());
				esj.setXinHao(list_model.getString("XinHao").toString());
				esj.setCarNumber(list_model.getString("CarNumber").toString());
				esj.setColor(list_model.getString("Color").toString());
				esj.setEngineNumber(list_model.getString("EngineNumber").toString());
				esj.setCarFrameNumber(list_model.getString("CarFrameNumber").toString());
				esj.setBuyTime(list_model.getString("BuyTime").toString());
				esj.setInputUnitCode(list_model.getString("InputUnitCode").toString());
				esj.setInputUnitName(list_model.getString("InputUnitName").toString());
				esj.setInputerCode(list_model.getString("InputerCode").toString());
				esj.setInputerName(list_model.getString("InputerName").toString());
				esj.setSellerRID(list_model.getString("Sellerrid").toString());
				esj.setCarType(list_model.getString("CarType").toString());
				esj.setCreateTime(list_model.getString("CreateTime").toString());
				esj.setUpdateTime(list_model.getString("UpdateTime").toString());

				// 更新本地SQL
				Get_HZJG_ZDKZ_CAR bll = new Get_HZJG_ZDKZ_CAR(con);
				// Upsert by record id: an existing row is updated in place, and a new one is
				// inserted. succ_flag holds only the current row's result.
				if (bll.isExsit(recorid)) {
					succ_flag = bll.Update(esj, recorid);
					if (succ_flag) {
						Log.i("xx", "ok1");
					} else {
						Log.i("xx", "no1");
					}
				} else {
					succ_flag = bll.Save(esj);
					if (succ_flag) {
						Log.i("xx", "ok2");
					} else {
						Log.i("xx", "no2");
					}
				}

				// The version is written after every row that saved, not once per batch. An empty
				// array, or all rows failing, leaves the local version unchanged, so the next
				// getRef sends the old version again.
				if (succ_flag) {
					// 更新版本
					Get_Versions get_Versions = new Get_Versions(con);
					get_Versions.Update(new_version_model);
				}
			}
		}
	}

	// 刷新二手机
	public void EsjRef(String json) throws JSONException {
		// Same flow as CarRef for the HZJG_ZDKZ_ESJ array, but it also fetches each row's photo.
		if (json.equals("")) {

		} else {
			JSONObject jsonObject = new JSONObject(json);
			Gson gson = new Gson();
			Versions new_version_model = gson.fromJson(jsonObject.getString("key").toString(), Versions.class);
			boolean succ_flag = false;// 标记是否执行成功
			JSONArray arry = jsonObject.getJSONArray("HZJG_ZDKZ_ESJ");// 返回JSON数据
			for (int i = 0; i < arry.length(); i++) {
				JSONObject list_model = new JSONObject(arry.get(i).toString());
				HZJG_ZDKZ_ESJ esj = new HZJG_ZDKZ_ESJ();
				String recorid = list_model.getString("Recordid").toString();
				esj.setRecordID(recorid);
				esj.setPinPai(list_model.getString("PinPai").toString());
				esj.setXinHao(list_model.getString("XinHao").toString());
				esj.setChuanHao(list_model.getString("ChuanHao").toString());
				esj.setColor(list_model.getString("Color").toString());
				esj.setJiaZhi(list_model.getString("JiaZhi").toString());
				esj.setBuyTime(list_model.getString("BuyTime").toString());
				// The photo at PhotoPath is fetched through HttpUtils. Any failure, including a
				// missing PhotoPath key, is logged and the row is saved without an image instead
				// of aborting the batch.
				try {
					HttpUtils hppHttpUtils = new HttpUtils(con, list_model.getString("PhotoPath").toString());
					esj.setImage(hppHttpUtils.getImageViewArray());
				} catch (Exception ex) {
					Log.i("xx", ex.toString());
				}

				// Unlike the photo, these keys are required: a missing one throws out of the
				// method, and the rows after it are skipped.
				esj.setInputUnitCode(list_model.getString("InputUnitCode").toString());
				esj.setInputUnitName(list_model.getString("InputUnitName").toString());
				esj.setInputerCode(list_model.getString("InputerCode").toString());
				esj.setInputerName(list_model.getString("InputerName").toString());
				esj.setSellerRID(list_model.getString("Sellerrid").toString());
				esj.setCreateTime(list_model.getString("CreateTime").toString());
				esj.setUpdateTime(list_model.getString("UpdateTime").toString());

				// 更新本地SQL
				Get_HZJG_ZDKZ_ESJ bll = new Get_HZJG_ZDKZ_ESJ(con);
				if (bll.isExsit(recorid)) {
					succ_flag = bll.Update(esj, recorid);
					if (succ_flag) {
						Log.i("xx", "ok1");
					} else {
						Log.i("xx", "no1");
					}
				} else {
					succ_flag = bll.Save(esj);
					if (succ_flag) {
						Log.i("xx", "ok2");
					} else {
						Log.i("xx", "no2");
					}
				}

				if (succ_flag) {
					// 更新版本
					Get_Versions get_Versions = new Get_Versions(con);
					get_Versions.Update(new_version_model);
				}
			}
		}
	}

	// 刷新计算机
	public void JsjRef(String json) throws JSONException {
		// Logs the whole reply before the empty check; apart from that and its own field set, it
		// follows EsjRef.
		Log.i("xx", json);
		if (json.equals("")) {

		} else {
			JSONObject jsonObject = new JSONObject(json);
			Gson gson = new Gson();
			Versions new_version_model = gson.fromJson(jsonObject.getString("key").toString(), Versions.class);
			boolean succ_flag = false;// 标记是否执行成功
			JSONArray arry = jsonObject.getJSONArray("HZJG_ZDKZ_JSJ");// 返回JSON数据
			for (int i = 0; i < arry.length(); i++) {
				JSONObject list_model = new JSONObject(arry.get(i).toString());
				HZJG_ZDKZ_JSJ esj = new HZJG_ZDKZ_JSJ();
				String recorid = list_model.getString("Recordid").toString();
				esj.setRecordID(recorid);
				esj.setPinPai(list_model.getString("PinPai").toString());
				esj.setXinHao(list_model.getString("XinHao").toString());
				esj.setDisplayerPinPai(list_model.getString("DisplayerPinPai").toString());
				esj.setDisplayerSize(list_model.getString("DisplayerSize").toString());
				esj.setSerialNumber(list_model.getString("SerialNumber").toString());
				// The reply key is MacAddr while the setter is setMACAddr; the key spelling must
				// match the service.
				esj.setMACAddr(list_model.getString("MacAddr").toString());
				esj.setColor(list_model.getString("Color").toString());
				esj.setRemark(list_model.getString("Remark").toString());
				esj.setBuyTime(list_model.getString("BuyTime").toString());
				try {
					HttpUtils hppHttpUtils = new HttpUtils(con, list_model.getString("PhotoPath").toString());
					esj.setImage(hppHttpUtils.getImageViewArray());
				} catch (Exception ex) {
					Log.i("xx", ex.toString());
				}

				esj.setInputUnitCode(list_model.getString("InputUnitCode").toString());
				esj.setInputUnitName(list_model.getString("InputUnitName").toString());
				esj.setInputerCode(list_model.getString("InputerCode").toString());
				esj.setInputerName(list_model.getString("InputerName").toString());
				esj.setSellerRID(list_model.getString("Sellerrid").toString());
				esj.setCreateTime(list_model.getString("CreateTime").toString());
				esj.setUpdateTime(list_model.getString("UpdateTime").toString());

				// 更新本地SQL
				Get_HZJG_ZDKZ_JSJ bll = new Get_HZJG_ZDKZ_JSJ(con);
				if (bll.isExsit(recorid)) {
					succ_flag = bll.Update(esj, recorid);
					if (succ_flag) {
						Log.i("xx", "ok1");
					} else {
						Log.i("xx", "no1");
					}
				} else {
					succ_flag = bll.Save(esj);
					if (succ_flag) {
						Log.i("xx", "ok2");
					} else {
						Log.i("xx", "no2");
					}
				}

				if (succ_flag) {
					// 更新版本
					Get_Versions get_Versions = new Get_Versions(con);
					get_Versions.Update(new_version_model);
				}
			}
		}
	}

	// 刷新HZJG_ZDKZ_JYSS表
	public void JyssRef(String json) throws JSONException {
		// Same upsert-then-version flow as EsjRef, reading the HZJG_ZDKZ_JYSS array with ZhiDi,
		// Type, Weight, JiaZhi, Remark and BuyTime as its own fields.
		if (json.equals("")) {

		} else {
			JSONObject jsonObject = new JSONObject(json);
			Gson gson = new Gson();
			Versions new_version_model = gson.fromJson(jsonObject.getString("key").toString(), Versions.class);
			boolean succ_flag = false;// 标记是否执行成功
			JSONArray arry = jsonObject.getJSONArray("HZJG_ZDKZ_JYSS");// 返回JSON数据
			for (int i = 0; i < arry.length(); i++) {
				JSONObject list_model = new JSONObject(arry.get(i).toString());
				HZJG_ZDKZ_JYSS esj = new HZJG_ZDKZ_JYSS();
				String recorid = list_model.getString("Recordid").toString();
				esj.setRecordID(recorid);
				esj.setZhiDi(list_model.getString("ZhiDi").toString());
				esj.setType(list_model.getString("Type").toString());
				esj.setWeight(list_model.getString("Weight").toString());
				esj.setJiaZhi(list_model.getString("JiaZhi").toString());
				esj.setRemark(list_model.getString("Remark").toString());
				esj.setBuyTime(list_model.getString("BuyTime").toString());
				try {
					HttpUtils hppHttpUtils = new HttpUtils(con, list_model.getString("PhotoPath").toString());
					esj.setImage(hppHttpUtils.getImageViewArray());
				} catch (Exception ex) {
					Log.i("xx", ex.toString());
				}

				esj.setInputUnitCode(list_model.getString("InputUnitCode").toString());
				esj.setInputUnitName(list_model.getString("InputUnitName").toString());
				esj.setInputerCode(list_model.getString("InputerCode").toString());
				esj.setInputerName(list_model.getString("InputerName").toString());
				esj.setSellerRID(list_model.getString("Sellerrid").toString());
				esj.setCreateTime(list_model.getString("CreateTime").toString());
				esj.setUpdateTime(list_model.getString("UpdateTime").toString());

				// 更新本地SQL
				Get_HZJG_ZDKZ_JYSS bll = new Get_HZJG_ZDKZ_JYSS(con);
				if (bll.isExsit(recorid)) {
					succ_flag = bll.Update(esj, recorid);
					if (succ_flag) {
						Log.i("xx", "ok1");
					} else {
						Log.i("xx", "no1");
					}
				} else {
					succ_flag = bll.Save(esj);
					if (succ_flag) {
						Log.i("xx", "ok2");
					} else {
						Log.i("xx", "no2");
					}
				}

				if (succ_flag) {
					// 更新版本
					Get_Versions get_Versions = new Get_Versions(con);
					get_Versions.Update(new_version_model);
				}
			}
		}
	}

	// 刷新其他
	public void OtherRef(String json) throws JSONException {
		// Same flow for the HZJG_ZDKZ_Other array. Only GoodsName, JiaZhi and Remark are specific
		// to this table, and no BuyTime is read.
		if (json.equals("")) {

		} else {
			JSONObject jsonObject = new JSONObject(json);
			Gson gson = new Gson();
			Versions new_version_model = gson.fromJson(jsonObject.getString("key").toString(), Versions.class);
			boolean succ_flag = false;// 标记是否执行成功
			JSONArray arry = jsonObject.getJSONArray("HZJG_ZDKZ_Other");// 返回JSON数据
			for (int i = 0; i < arry.length(); i++) {
				JSONObject list_model = new JSONObject(arry.get(i).toString());
				HZJG_ZDKZ_Other esj = new HZJG_ZDKZ_Other();
				String recorid = list_model.getString("Recordid").toString();
				esj.setRecordID(recorid);
				esj.setGoodsName(list_model.getString("GoodsName").toString());
				esj.setJiaZhi(list_model.getString("JiaZhi").toString());
				esj.setRemark(list_model.getString("Remark").toString());
				try {
					HttpUtils hppHttpUtils = new HttpUtils(con, list_model.getString("PhotoPath").toString());
					esj.setImage(hppHttpUtils.getImageViewArray());
				} catch (Exception ex) {
					Log.i("xx", ex.toString());
				}

				esj.setInputUnitCode(list_model.getString("InputUnitCode").toString());
				esj.setInputUnitName(list_model.getString("InputUnitName").toString());
				esj.setInputerCode(list_model.getString("InputerCode").toString());
				esj.setInputerName(list_model.getString("InputerName").toString());
				esj.setSellerRID(list_model.getString("Sellerrid").toString());
				esj.setCreateTime(list_model.getString("CreateTime").toString());
				esj.setUpdateTime(list_model.getString("UpdateTime").toString());

				// 更新本地SQL
				Get_HZJG_ZDKZ_Other bll = new Get_HZJG_ZDKZ_Other(con);
				if (bll.isExsit(recorid)) {
					succ_flag = bll.Update(esj, recorid);
					if (succ_flag) {
						Log.i("xx", "ok1");
					} else {
						Log.i("xx", "no1");
					}
				} else {
					succ_flag = bll.Save(esj);
					if (succ_flag) {
						Log.i("xx", "ok2");
					} else {
						Log.i("xx", "no2");
					}
				}

				if (succ_flag) {
					// 更新版本
					Get_Versions get_Versions = new Get_Versions(con);
					get_Versions.Update(new_version_model);
				}
			}
		}
	}

	// 刷新销售人员
	public void SellerRef(String json) throws JSONException {
		// Same flow for the HZJG_ZDKZ_SELLER array. No input unit, inputer or Sellerrid keys are
		// read, only the person fields, photo and timestamps.
		if (json.equals("")) {

		} else {
			JSONObject jsonObject = new JSONObject(json);
			Gson gson = new Gson();
			Versions new_version_model = gson.fromJson(jsonObject.getString("key").toString(), Versions.class);
			boolean succ_flag = false;// 标记是否执行成功
			JSONArray arry = jsonObject.getJSONArray("HZJG_ZDKZ_SELLER");// 返回JSON数据
			for (int i = 0; i < arry.length(); i++) {
				JSONObject list_model = new JSONObject(arry.get(i).toString());
				HZJG_ZDKZ_SELLER esj = new HZJG_ZDKZ_SELLER();
				String recorid = list_model.getString("Recordid").toString();
				esj.setRecordID(recorid);
				esj.setSellerName(list_model.getString("SellerName").toString());
				esj.setGender(list_model.getString("Gender").toString());
				esj.setIdCard(list_model.getString("IdCard").toString());
				esj.setPhone(list_model.getString("Phone").toString());
				esj.setTown(list_model.getString("Town").toString());
				esj.setAddress(list_model.getString("Address").toString());
				esj.setRemark(list_model.getString("Remark").toString());
				try {
					HttpUtils hppHttpUtils = new HttpUtils(con, list_model.getString("PhotoPath").toString());
					esj.setImage(hppHttpUtils.getImageViewArray());
				} catch (Exception ex) {
					Log.i("xx", ex.toString());
				}

				esj.setCreateTime(list_model.getString("CreateTime").toString());
				esj.setUpdateTime(list_model.getString("UpdateTime").toString());

				// 更新本地SQL
				Get_HZJG_ZDKZ_SELLER bll = new Get_HZJG_ZDKZ_SELLER(con);
				if (bll.isExsit(recorid)) {
					succ_flag = bll.Update(esj, recorid);
					if (succ_flag) {
						Log.i("xx", "ok1");
					} else {
						Log.i("xx", "no1");
					}
				} else {
					succ_flag = bll.Save(esj);
					if (succ_flag) {
						Log.i("xx", "ok2");
					} else {
						Log.i("xx", "no2");
					}
				}

				if (succ_flag) {
					// 更新版本
					Get_Versions get_Versions = new Get_Versions(con);
					get_Versions.Update(new_version_model);
				}
			}
		}
	}

	// 刷新HZJG_ZDKZ_ZXJ表
	public void ZxjRef(String json) throws JSONException {
		// Same flow for the HZJG_ZDKZ_ZXJ array, with PinPai, XinHao, Color and BuyTime before the
		// shared input fields.
		if (json.equals("")) {

		} else {
			JSONObject jsonObject = new JSONObject(json);
			Gson gson = new Gson();
			Versions new_version_model = gson.fromJson(jsonObject.getString("key").toString(), Versions.class);
			boolean succ_flag = false;// 标记是否执行成功
			JSONArray arry = jsonObject.getJSONArray("HZJG_ZDKZ_ZXJ");// 返回JSON数据
			for (int i = 0; i < arry.length(); i++) {
				JSONObject list_model = new JSONObject(arry.get(i).toString());
				HZJG_ZDKZ_ZXJ esj = new HZJG_ZDKZ_ZXJ();
				String recorid = list_model.getString("Recordid").toString();
				esj.setRecordID(recorid);
				esj.setPinPai(list_model.getString("PinPai").toString());
				esj.setXinHao(list_model.getString("XinHao").toString());
				esj.setColor(list_model.getString("Color").toString());
				esj.setBuyTime(list_model.getString("BuyTime").toString());
				try {
					HttpUtils hppHttpUtils = new HttpUtils(con, list_model.getString("PhotoPath").toString());
					esj.setImage(hppHttpUtils.getImageViewArray());
				} catch (Exception ex) {
					Log.i("xx", ex.toString());
				}

				esj.setInputUnitCode(list_model.getString("InputUnitCode").toString());
				esj.setInputUnitName(list_model.getString("InputUnitName").toString());
				esj.setInputerCode(list_model.getString("InputerCode").toString());
				esj.setInputerName(list_model.getString("InputerName").toString());
				esj.setSellerRID(list_model.getString("Sellerrid").toString());
				esj.setCreateTime(list_model.getString("CreateTime").toString());
				esj.setUpdateTime(list_model.getString("UpdateTime").toString());

				// 更新本地SQL
				Get_HZJG_ZDKZ_ZXJ bll = new Get_HZJG_ZDKZ_ZXJ(con);
				if (bll.isExsit(recorid)) {
					succ_flag = bll.Update(esj, recorid);
					if (succ_flag) {
						Log.i("xx", "ok1");
					} else {
						Log.i("xx", "no1");
					}
				} else {
					succ_flag = bll.Save(esj);
					if (succ_flag) {
						Log.i("xx", "ok2");
					} else {
						Log.i("xx", "no2");
					}
				}

				if (succ_flag) {
					// 更新版本
					Get_Versions get_Versions = new Get_Versions(con);
					get_Versions.Update(new_version_model);
				}
			}
		}
	}

	// 取得分页列表，出错时返回null
	public List<Versions> GetList(int intPageIndex, int intPageSize) {
		List<Versions> iList = new ArrayList<Versions>();
		try {
			// Pages are numbered from 1, and the limit string is offset,count. For example, page 3
			// of size 10 gives (3-1)*10 = 20 and "20,10", which is rows 21 to 30. No order is
			// given, so page contents follow SQLite's scan order.
			Cursor cur = db.query("Versions", null, null, null, null, null, null, (intPageIndex - 1)
					* intPageSize + "," + intPageSize);
			while (cur.moveToNext()) {
				iList.add(InitCurModel(cur));
			}
			cur.close();
		} catch (Exception e) {
			// Returns null on any error, whereas a page past the end gives an empty list.
			return null;
		} finally {
			closeDB();
		}
		return iList;
	}

	// 有则修改，无则插入
	public boolean handlerBySql(String tableName, String versionNumber,
			String versionsTime) {
		Versions model = new Versions();
		// Returns an empty string when no row matches, and closes the shared handle as a side
		// effect, hence the reopen on the next line before Save or Update.
		String recordid = getRecordidByTableName(tableName);
		db = CreateDbPath2.chkDBPosition(con);// 查询后数据库已关闭，重新打开
		// With no row, a new one is inserted with a fresh random UUID as RecordID. With an
		// existing row, all four columns are overwritten on that RecordID.
		if (recordid.equals("")) {
			model.setRecordID(UUID.randomUUID().toString());
			model.setTableName(tableName);
			model.setVersionsNumber(versionNumber);
			model.setVersionsTime(versionsTime);
			// Save and Update both close the handle again, so this object needs a reopen before
			// any further database call.
			if (!Save(model)) {
				return false;
			}
		} else {
			model.setRecordID(recordid);
			model.setTableName(tableName);
			model.setVersionsNumber(versionNumber);
			model.setVersionsTime(versionsTime);
			if (!Update(model, recordid)) {
				return false;
			}
		}
		return true;
	}

	// 得到记录数
	public long getCount() {
		// count(*) always yields exactly one row, so moveToFirst succeeds. There is no try block,
		// so a closed handle or SQL error throws to the caller and skips closeDB.
		Cursor cur = db.query("Versions",
				new String[] { "count(*) " }, null, null,
				null, null, null);
		cur.moveToFirst();
		long result = cur.getLong(0);
		cur.close();
		closeDB();
		return result;
	}

	// 根据tablename得到记录id
	public String getRecordidByTableName(String tableName) {
		String result = "";
		Cursor cur = null;
		try {
			cur = db.query("Versions",
					new String[] { "RecordID" }, "TableName=?",
					new String[] { tableName }, null, null, null);
			// With no match, moveToFirst returns false and getString throws; the catch turns that
			// into the empty-string result, which callers read as no row.
			cur.moveToFirst();
			result = cur.getString(0);
		} catch (Exception ex) {

		} finally {
			// cur is still null if the query itself threw, hence the check before closing.
			if (cur != null) {
				cur.close();
			}
			closeDB();
		}
		return result;
	}

	// 是否存在该表的版本记录
	public boolean isExsitVersionTable(String tableName) {
		// Closes the shared handle as a side effect through getRecordidByTableName.
		if (getRecordidByTableName(tableName).equals("")) {
			return false;
		} else {
			return true;
		}
	}

	// 由游标当前行构造实体
	public Versions InitCurModel(Cursor cur) {
		// Reads columns by name, so the cursor must include RecordID, TableName, VersionsNumber
		// and VersionsTime; they are passed to the Versions constructor in that order. It neither
		// moves nor closes the cursor.
		Versions mHZJG_ZDKZ_CAR = new Versions(cur.getString(cur
				.getColumnIndex("RecordID")),
				cur.getString(cur.getColumnIndex("TableName")),
				cur.getString(cur
						.getColumnIndex("VersionsNumber")),
				cur.getString(cur
						.getColumnIndex("VersionsTime")));
		return mHZJG_ZDKZ_CAR;
	}

	/**
	 * 获取代表实体的ContentValues
	 */
	public static ContentValues GetContentValue(Object temp) {
		ContentValues cv = new ContentValues();
		// The parameter is typed Object but must be a Versions, or this throws ClassCastException.
		// All four columns are put, so an update using these values also rewrites RecordID.
		Versions model = (Versions) temp;
		cv.put("RecordID", model.getRecordID());
		cv.put("TableName", model.getTableName());
		cv.put("VersionsNumber", model.getVersionsNumber());
		cv.put("VersionsTime", model.getVersionsTime());

		return cv;
	}
}
