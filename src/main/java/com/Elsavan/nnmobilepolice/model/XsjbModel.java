/*
 * Holds one form record as a serializable bean of 36 String fields, each with a getter that
 * returns it and a setter that replaces it. No method touches more than one field, so callers may
 * fill any subset in any order and unset fields stay null. Because every value, including times,
 * flags such as IsReply and status codes, is text, parsing and validation fall to the code that
 * fills or reads the object.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * Serialization writes every field, since none is transient; with no declared serialVersionUID the
 * JVM derives one from the class shape, so adding, removing or renaming a field makes older
 * serialized instances fail to load with InvalidClassException.
 */
public class XsjbModel implements Serializable {
	private String FormID;
	private String IGUID;
	private String CName;
	private String Sex;
	private String Gjadreess;
	private String JjCodeReport;
	private String Jjunit;
	private String Gxunit;
	private String Bjtype;
	private String BjLB;
	private String BjxL;
	private String MemberID;
	private String CardID;
	private String Company;
	private String Address;
	/**
	 * InputTime, SentTime, ReplyTime and EndTime are plain strings; comparing them as strings
	 * orders them by time only when all share one zero-padded format, since "9:00" sorts after
	 * "10:00" as text.
	 */
	private String InputTime;
	private String LIP;
	private String SIP;
	private String Type;
	private String SentAddress;
	private String SentTime;
	private String Memo;
	private String FilePath;
	/**
	 * IsReply, ReplyStatus and Status are separate strings; setting one never updates the others,
	 * so the caller keeps them consistent.
	 */
	private String IsReply;
	private String ReplyContent;
	private String ReplyTime;
	private String ReplyStatus;
	private String Status;
	private String Mobile;
	private String Telphone;
	private String shotUrl;
	private String ReturnValue;
	private String ToJJPT;
	private String EndTime;
	
	/**
	 * Auditor and DeptID are declared apart from the other fields but behave the same way: plain
	 * strings with no link to Status or ToJJPT.
	 */
	private String Auditor;
	private String DeptID;
	
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getReturnValue() {
		return ReturnValue;
	}
	public void setReturnValue(String returnValue) {
		ReturnValue = returnValue;
	}
	public String getAuditor() {
		return Auditor;
	}
	public void setAuditor(String auditor) {
		Auditor = auditor;
	}
	public String getDeptID() {
		return DeptID;
	}
	public void setDeptID(String deptID) {
		DeptID = deptID;
	}
	public String getToJJPT() {
		return ToJJPT;
	}
	public void setToJJPT(String toJJPT) {
		ToJJPT = toJJPT;
	}
	public String getIGUID() {
		return IGUID;
	}
	public void setIGUID(String iGUID) {
		IGUID = iGUID;
	}
	public String getCName() {
		return CName;
	}
	public void setCName(String cName) {
		CName = cName;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getGjadreess() {
		return Gjadreess;
	}
	public void setGjadreess(String gjadreess) {
		Gjadreess = gjadreess;
	}
	public String getJjCodeReport() {
		return JjCodeReport;
	}
	public void setJjCodeReport(String jjCodeReport) {
		JjCodeReport = jjCodeReport;
	}
	public String getJjunit() {
		return Jjunit;
	}
	public void setJjunit(String jjunit) {
		Jjunit = jjunit;
	}
	public String getGxunit() {
		return Gxunit;
	}
	public void setGxunit(String gxunit) {
		Gxunit = gxunit;
	}
	public String getBjtype() {
		return Bjtype;
	}
	public void setBjtype(String bjtype) {
		Bjtype = bjtype;
	}
	public String getBjLB() {
		return BjLB;
	}
	public void setBjLB(String bjLB) {
		BjLB = bjLB;
	}
	public String getBjxL() {
		return BjxL;
	}
	public void setBjxL(String bjxL) {
		BjxL = bjxL;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getCardID() {
		return CardID;
	}
	public void setCardID(String cardID) {
		CardID = cardID;
	}
	public String getCompany() {
		return Company;
	}
	public void setCompany(String company) {
		Company = company;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getInputTime() {
		return InputTime;
	}
	public void setInputTime(String inputTime) {
		InputTime = inputTime;
	}
	public String getLIP() {
		return LIP;
	}
	public void setLIP(String lIP) {
		LIP = lIP;
	}
	public String getSIP() {
		return SIP;
	}
	public void setSIP(String sIP) {
		SIP = sIP;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getSentAddress() {
		return SentAddress;
	}
	public void setSentAddress(String sentAddress) {
		SentAddress = sentAddress;
	}
	public String getSentTime() {
		return SentTime;
	}
	public void setSentTime(String sentTime) {
		SentTime = sentTime;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public String getFilePath() {
		return FilePath;
	}
	public void setFilePath(String filePath) {
		FilePath = filePath;
	}
	public String getIsReply() {
		return IsReply;
	}
	public void setIsReply(String isReply) {
		IsReply = isReply;
	}
	public String getReplyContent() {
		return ReplyContent;
	}
	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}
	public String getReplyTime() {
		return ReplyTime;
	}
	public void setReplyTime(String replyTime) {
		ReplyTime = replyTime;
	}
	public String getReplyStatus() {
		return ReplyStatus;
	}
	public void setReplyStatus(String replyStatus) {
		ReplyStatus = replyStatus;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getTelphone() {
		return Telphone;
	}
	public void setTelphone(String telphone) {
		Telphone = telphone;
	}
	public String getShotUrl() {
		return shotUrl;
	}
	/**
	 * The parameter shadows the field of the same name, so this. is required; a bare shotUrl =
	 * shotUrl would assign the parameter to itself and leave the field null.
	 */
	public void setShotUrl(String shotUrl) {
		this.shotUrl = shotUrl;
	}
	/**
	 * FormID's accessors come last although its field is declared first; accessor order has no
	 * effect on behaviour or on what serialization writes.
	 */
	public String getFormID() {
		return FormID;
	}
	public void setFormID(String formID) {
		FormID = formID;
	}
	
}
