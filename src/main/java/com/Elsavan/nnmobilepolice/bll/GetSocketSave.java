/*
 * Takes a socket message from the server and writes its records into local tables. SaveData reads
 * the GetMessageSocket array and uses the JsonName of the first element to choose a target:
 * advice, NetXSJB reports, message content, deployment counts, or, by default, an info module.
 * Each element carries a nested JSON string in JsonContent that the matching Save method parses,
 * using the method name as the array key. After a batch is stored, most branches upsert an
 * InfoDeploy row that records the batch's update time and count. A JSONException is caught and
 * printed; records already written stay written.
 */
package com.Elsavan.nnmobilepolice.bll;

import android.content.Context;
import android.util.Log;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.model.Advice;
import com.Elsavan.nnmobilepolice.model.InfoDeploy;
import com.Elsavan.nnmobilepolice.model.MessageContent;
import com.Elsavan.nnmobilepolice.model.NetXSJB;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSocketSave {
	Context context;
	
	/**
	 * Module name given at construction; SaveMessageContentData stamps it on every message it
	 * stores.
	 */
	public String strMName;
	
	
	public   GetSocketSave(Context _context,String M_Name){
		this.context=_context;	
		strMName=M_Name;
	}
	
	/**
	 * An empty jsonResult does nothing. Only the first array element decides the branch, so all
	 * elements in one message are treated as the same kind.
	 */
	public void SaveData(String jsonResult,String jsonName){
		
		try {
			
			if(!StringUtils.isEmpty(jsonResult)){
				JSONObject jsonObject = new JSONObject(jsonResult);
				// Expected shape: {"GetMessageSocket":[{"JsonName":..,"JsonContent":"<nested
				// JSON>","InputTime":..}, ...]}.
				JSONArray jsonArray=jsonObject.getJSONArray("GetMessageSocket");
				// Advice branch: each element's content is parsed under the key GetAdvice, then
				// the deploy row for this list name is upserted.
				if(jsonArray.length()>0 && jsonArray.getJSONObject(0).getString("JsonName").equals(context.getString(R.string.value_listname_8)))
				{
					GetAdvice infoDb=new GetAdvice(context);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						SaveAdviceData(json.getString("JsonContent"), "GetAdvice",infoDb);	
					}
					GetInfoDeploy infoDeDb=new GetInfoDeploy(context);
					InfoDeploy mDeploy=new InfoDeploy();
					mDeploy.setJsonName(context.getString(R.string.value_listname_8));
					// The update time comes from the first element, and the count is the number of
					// socket elements, not the number of nested records.
					mDeploy.setUpdateTime(jsonArray.getJSONObject(0).getString("InputTime"));
					mDeploy.setJsonCount(jsonArray.length());
					mDeploy.setJsonCodes("");
					
					SaveCountData(mDeploy, infoDeDb);
					
					infoDeDb.Closed();
					infoDb.Closed();
					return;
				}
				// Same flow as the advice branch, for NetXSJB records under the key GetNetXSJB.
				if(jsonArray.length()>0 && jsonArray.getJSONObject(0).getString("JsonName").equals(context.getString(R.string.value_listname_15)))
				{
					GetNetXSJB infoDb=new GetNetXSJB(context);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						SaveNetXSJBData(json.getString("JsonContent"), "GetNetXSJB",infoDb);	
					}
					GetInfoDeploy infoDeDb=new GetInfoDeploy(context);
					InfoDeploy mDeploy=new InfoDeploy();
					mDeploy.setJsonName(context.getString(R.string.value_listname_15));
					mDeploy.setUpdateTime(jsonArray.getJSONObject(0).getString("InputTime"));
					mDeploy.setJsonCount(jsonArray.length());
					mDeploy.setJsonCodes("");
					SaveCountData(mDeploy, infoDeDb);
					infoDeDb.Closed();
					infoDb.Closed();
					return;
				}
				// Message content branch; when none of the three list names match and JsonName is
				// not GetCount, the final else branch runs.
				if(jsonArray.length()>0 && jsonArray.getJSONObject(0).getString("JsonName").equals(context.getString(R.string.value_listname_9)))
				{
					try {
						GetMessageContent infoDb=new GetMessageContent(context);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							SaveMessageContentData(json.getString("JsonContent"), "GetMessageContent",infoDb);	
						}
						GetInfoDeploy infoDeDb=new GetInfoDeploy(context);
						InfoDeploy mDeploy=new InfoDeploy();
						mDeploy.setJsonName(context.getString(R.string.value_listname_9));
						mDeploy.setUpdateTime(jsonArray.getJSONObject(0).getString("InputTime"));
						mDeploy.setJsonCount(jsonArray.length());
						mDeploy.setJsonCodes("");
						SaveCountData(mDeploy, infoDeDb);
						infoDeDb.Closed();
						infoDb.Closed();
						return;
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if(jsonArray.length()>0 && jsonArray.getJSONObject(0).getString("JsonName").equals("GetCount"))
				{
					// Each element's content holds a GetCount array of InfoDeploy rows that are
					// upserted directly, with no separate batch summary.
					try {
						GetInfoDeploy infoDb=new GetInfoDeploy(context);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							SaveCountData(json.getString("JsonContent"), "GetCount",infoDb);	
						}
						infoDb.Closed();
						return;
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if(jsonArray.length()>0)
				{
					// Default branch: JsonName is treated as a module ID and each element is saved
					// through InitTable under GetInfoByModule.
					try {
						String strJsonName =  jsonArray.getJSONObject(0).getString("JsonName");
						GetInfoModule infoDb=new GetInfoModule(context);
						InitTable initDb=new InitTable(context);					
						// Ten or more new items clear the whole module first; fewer pass 10 minus
						// the batch size, for example 3 items pass "7".
						if (jsonArray.length()>=10) {
							infoDb.deleteByModuleID(strJsonName);
						}else{
							int iCount=10-jsonArray.length();
							infoDb.deleteByModuleIDAndCount(strJsonName,String.valueOf(iCount));
						}
						
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							initDb.SaveInfoData(json.getString("JsonContent"), strJsonName, "GetInfoByModule");	
						}
						GetInfoDeploy deployDb=new GetInfoDeploy(context);
						// The deploy row's time is reset from the newest stored module data and
						// its count set to 0; if no deploy row exists for the module, none is
						// created here.
						InfoDeploy mdeploy=deployDb.GetModel(strJsonName);
						String strDate =infoDb.GetDataForLaseDate(strJsonName);
						if(mdeploy!=null){
							mdeploy.setUpdateTime(strDate);
							mdeploy.setJsonCount(0);	
							deployDb.Update(mdeploy,mdeploy.getJsonName());
						}
							
						infoDb.Closed();
						initDb.close();
						return;
						
					} catch (JSONException e) {
						e.printStackTrace();
				} 
				}
			}
		} catch (JSONException e) {
			// Catches JSON errors from the outer parse and from the first three branches, so a bad
			// element stops the rest of the batch.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Upsert keyed on Code: a known code only refreshes the reply content and update time, while a
	 * new code inserts a full Advice row.
	 */
	public void SaveAdviceData(String jsonResult,String methorName,GetAdvice infoDb) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray=jsonObject.getJSONArray(methorName);
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				Advice mAdvice =infoDb.GetModelByCode(json.getString("Code"));
				if (mAdvice!=null) {
					mAdvice.setRevertContent(json.getString("RevertContent"));
					mAdvice.setUpdateTime(json.getString("UpdateTime"));
					infoDb.Update(mAdvice, mAdvice.getIGUID());
				} else {
					Advice mAdvice1=new Advice();
					mAdvice1.setIGUID(json.getString("IGUID"));
					mAdvice1.setTypeID(json.getString("TypeID"));
					mAdvice1.setCode(json.getString("Code"));
					mAdvice1.setSex(json.getString("Sex"));
					mAdvice1.setPhone(json.getString("Phone"));
					mAdvice1.setOpenSubject(json.getString("OpenSubject"));
					mAdvice1.setAuditor(json.getString("Auditor"));
					mAdvice1.setRevertContent(json.getString("RevertContent"));
					mAdvice1.setContent(json.getString("Content"));
					mAdvice1.setInputTime(json.getString("InputTime"));
					mAdvice1.setUpdateTime(json.getString("UpdateTime"));
					// TypeName is derived from TypeID rather than read from the JSON, and LinkName
					// is filled from the LinkMan key.
					mAdvice1.setTypeName(GetTypeName(json.getString("TypeID")));
					mAdvice1.setLinkName(json.getString("LinkMan"));
					mAdvice1.setTitle(json.getString("Title"));
					infoDb.Add(mAdvice1);
				}
				
					
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * "19" and "18" map to their own fixed labels; any other ID, including an unknown one, gets
	 * the third label.
	 */
	private String GetTypeName(String id) {
		String strModelName="";
		 if(id.equals("19"))
			strModelName="求助咨询";
		 else if(id.equals("18"))
				strModelName="建言献策";
		 else			 
				strModelName="投诉举报";
		return strModelName;
	}
	
	/**
	 * Upsert keyed on JjCodeReport: an existing record only takes the new reply content and reply
	 * time, while a new one is inserted with every field.
	 */
	public void SaveNetXSJBData(String jsonResult,String methorName,GetNetXSJB infoDb) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray=jsonObject.getJSONArray(methorName);
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
								
				NetXSJB mAdvice =infoDb.GetModelByCode(json.getString("JjCodeReport"));
				if (mAdvice!=null) {
					mAdvice.setReplyContent(json.getString("ReplyContent"));
					mAdvice.setReplyTime(json.getString("ReplyTime"));
					
					// The stored IGUID is an int, so it is turned into text to match the key
					// parameter of Update.
					infoDb.Update(mAdvice, Integer.toString(mAdvice.getIGUID()));
				} else {
					NetXSJB mAdvice1=new NetXSJB();
					// The numeric fields use getInt, so a value that cannot be read as a number
					// throws and ends the loop at this record.
					mAdvice1.setIGUID((json.getInt("IGUID")));
					mAdvice1.setCName((json.getString("CName")));
					mAdvice1.setSex((json.getString("Sex")));
					mAdvice1.setGjadreess((json.getString("Gjadreess")));
					mAdvice1.setJjCodeReport((json.getString("JjCodeReport")));				
					mAdvice1.setJjunit((json.getString("Jjunit")));
					mAdvice1.setGxunit((json.getString("Gxunit")));
					mAdvice1.setBjtype((json.getString("Bjtype")));
					mAdvice1.setBjLB((json.getString("BjLB")));
					mAdvice1.setBjxL((json.getString("BjxL")));	
					
					mAdvice1.setMemberID((json.getInt("MemberID")));
					mAdvice1.setCardID((json.getString("CardID")));
					mAdvice1.setCompany((json.getString("Company")));
					mAdvice1.setAddress((json.getString("Address")));
					mAdvice1.setInputTime((json.getString("InputTime")));	
					mAdvice1.setLIP((json.getInt("LIP")));
					mAdvice1.setSIP((json.getString("SIP")));
					mAdvice1.setType(json.getString("Type"));
					mAdvice1.setSentAddress(json.getString("SentAddress"));
					mAdvice1.setSentTime(json.getString("SentTime"));
					
					mAdvice1.setMemo((json.getString("Memo")));				
					mAdvice1.setIsReply((json.getInt("IsReply")));
					mAdvice1.setReplyContent((json.getString("ReplyContent")));
					mAdvice1.setReplyTime(json.getString("ReplyTime"));
					mAdvice1.setReplyStatus(json.getInt("ReplyStatus"));
					
					
					mAdvice1.setStatus(json.getInt("Status"));
					mAdvice1.setMobile((json.getString("Mobile")));
					mAdvice1.setTelPhone((json.getString("TelPhone")));
					mAdvice1.setAuditor((json.getString("Auditor")));
					mAdvice1.setDeptID(json.getString("DeptID"));
					
					mAdvice1.setToJJPT((json.getString("ToJJPT")));				
					mAdvice1.setAuditorMore((json.getString("AuditorMore")));
					mAdvice1.setSwitch((json.getString("Switch")));
					mAdvice1.setReturnValue((json.getString("ReturnValue")));
					mAdvice1.setIsDiscuss((json.getString("IsDiscuss")));
					mAdvice1.setshotUrl(json.getString("shotUrl"));
					mAdvice1.setEndTime(json.getString("EndTime"));
					infoDb.Add(mAdvice1);
					Log.i("xxx", "NetXSJB=" + mAdvice1);
				} 
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keys in this payload are upper case, unlike the other payloads.
	 */
	public void SaveMessageContentData(String jsonResult,String methorName,GetMessageContent infoDb) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray=jsonObject.getJSONArray(methorName);
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
					// Every record is added with no lookup first, so sending the same message
					// again calls Add again for the same IGUID.
					MessageContent mMessage =new MessageContent();
					mMessage.setIGUID(json.getString("IGUID"));
					mMessage.setType(json.getString("TYPE"));
					mMessage.setTitle(json.getString("TITLE"));
					mMessage.setDepartment(json.getString("DEPARTMENT"));
					mMessage.setAuthor(json.getString("AUTHOR"));
					mMessage.setStatus(json.getString("STATUS"));
					mMessage.setDateTime(json.getString("DATETIME"));
					mMessage.setContent(json.getString("CONTENT"));
					mMessage.setRemark(json.getString("REMARK"));
					mMessage.setM_Name(strMName);
					infoDb.Add(mMessage);       
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each element becomes an InfoDeploy that replaces the row with the same JsonName, or is added
	 * when no such row exists.
	 */
	public void SaveCountData(String jsonResult,String methorName,GetInfoDeploy infoDb) {
		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONArray jsonArray=jsonObject.getJSONArray(methorName);
			System.out.print(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				InfoDeploy mDeploy =new InfoDeploy();
						
				mDeploy.setJsonName(json.getString("JsonName"));
				mDeploy.setUpdateTime(json.getString("UpdateTime"));
				mDeploy.setJsonCount(json.getInt("JsonCount"));
				mDeploy.setJsonCodes(json.getString("JsonCodes"));
				if (new GetInfoDeploy(context).GetModel(json.getString("JsonName"))!=null) {// GetModel 用完即关库，查询另用一个实例
					
					infoDb.Update(mDeploy, json.getString("JsonName"));
				} else {
					infoDb.Add(mDeploy);
				}

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Single-record form of the same upsert, used by the batch branches of SaveData.
	 */
	public void SaveCountData(InfoDeploy mDeploy,GetInfoDeploy infoDb) {
			if (new GetInfoDeploy(context).GetModel(mDeploy.getJsonName())!=null) {
				
				infoDb.Update(mDeploy, mDeploy.getJsonName());
			} else {
				infoDb.Add(mDeploy);
			}
	}
}
