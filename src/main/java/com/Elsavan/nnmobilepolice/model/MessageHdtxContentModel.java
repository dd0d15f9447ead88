/*
 * Holds one record of text values, one private String field per value, each read and written only
 * through its own getter and setter pair. No constructor is declared, so a new instance starts
 * with every field null and keeps it until a setter runs. The accessors share no state and need no
 * call order. Each setter stores the reference it is given, and the matching getter returns it
 * unchanged, so any checking or parsing belongs to the code that fills or reads the object.
 */
package com.Elsavan.nnmobilepolice.model;

public class MessageHdtxContentModel {
	/**
	 * Every field is a String, including the ones whose names suggest numbers, times or flags.
	 * Values reach the getter exactly as the setter received them, null and empty strings
	 * included.
	 */
	private String MemberID;
	private String FromId;
	private String TypeID;
	private String IGUID;
	
	
	private String Cqqx;
	private String Cqbj;
	private String Code;
	private String Pwd;
	private String LinkMan;
	private String Sex;
	/**
	 * Age is text, so a value such as "35" comes back as the string "35", and "abc" is accepted
	 * just the same; any numeric check is left to the caller.
	 */
	private String Age;
	private String Email;
	private String Phone;
	private String Address;
	private String ZIP;

	private String OpenSubject;
	/**
	 * The four time fields have no enforced format, so sorting them as strings only matches time
	 * order if every writer uses one fixed-width pattern.
	 */
	private String InputTime;
	private String EndTime;
	private String UpdateTime;
	private String OpenLink;
	private String Title;
	private String Content;
	private String Process;
	private String Handler;
	private String HandleMemo;
	private String Auditor;
	private String RevertContent;
	/**
	 * Kept as text like the rest, so which flag values are valid is decided entirely by whoever
	 * calls the setter.
	 */
	private String IsPub;
	private String  Fwpy;
	/**
	 * Under JavaBeans naming, getSWITCH, getSIP, getLIP, getZIP and getIGUID yield property names
	 * that stay all capitals, because their first two letters are upper case. getMemberID yields
	 * "memberID".
	 */
	private String SWITCH;
	private String SIP;
	private String LIP;
	private String ReturnValue;
	
	
	/**
	 * Accessors appear in a different order from the fields; each pair touches only its own field,
	 * so reordering either list changes nothing.
	 */
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getFwpy() {
		return Fwpy;
	}
	public void setFwpy(String fwpy) {
		Fwpy = fwpy;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getCqqx() {
		return Cqqx;
	}
	public void setCqqx(String cqqx) {
		Cqqx = cqqx;
	}
	public String getFromId() {
		return FromId;
	}
	public void setFromId(String fromId) {
		FromId = fromId;
	}
	public String getCqbj() {
		return Cqbj;
	}
	public void setCqbj(String cqbj) {
		Cqbj = cqbj;
	}
	public String getIGUID() {
		return IGUID;
	}
	/**
	 * The parameter is named iGUID, but the bean property derived from getIGUID is "IGUID", not
	 * "iGUID".
	 */
	public void setIGUID(String iGUID) {
		IGUID = iGUID;
	}
	public String getTypeID() {
		return TypeID;
	}
	public void setTypeID(String typeID) {
		TypeID = typeID;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getPwd() {
		return Pwd;
	}
	public void setPwd(String pwd) {
		Pwd = pwd;
	}
	public String getLinkMan() {
		return LinkMan;
	}
	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getAge() {
		return Age;
	}
	public void setAge(String age) {
		Age = age;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zIP) {
		ZIP = zIP;
	}
	public String getOpenLink() {
		return OpenLink;
	}
	public void setOpenLink(String openLink) {
		OpenLink = openLink;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getProcess() {
		return Process;
	}
	public void setProcess(String process) {
		Process = process;
	}
	public String getHandler() {
		return Handler;
	}
	public void setHandler(String handler) {
		Handler = handler;
	}
	public String getHandleMemo() {
		return HandleMemo;
	}
	public void setHandleMemo(String handleMemo) {
		HandleMemo = handleMemo;
	}
	public String getAuditor() {
		return Auditor;
	}
	public void setAuditor(String auditor) {
		Auditor = auditor;
	}
	public String getRevertContent() {
		return RevertContent;
	}
	public void setRevertContent(String revertContent) {
		RevertContent = revertContent;
	}
	public String getOpenSubject() {
		return OpenSubject;
	}
	public void setOpenSubject(String openSubject) {
		OpenSubject = openSubject;
	}
	public String getInputTime() {
		return InputTime;
	}
	public void setInputTime(String inputTime) {
		InputTime = inputTime;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public String getIsPub() {
		return IsPub;
	}
	public void setIsPub(String isPub) {
		IsPub = isPub;
	}
	public String getSIP() {
		return SIP;
	}
	public void setSIP(String sIP) {
		SIP = sIP;
	}
	public String getSWITCH() {
		return SWITCH;
	}
	public void setSWITCH(String sWITCH) {
		SWITCH = sWITCH;
	}
	/**
	 * The setter accepts any string; nothing in this class fills ReturnValue on its own.
	 */
	public String getReturnValue() {
		return ReturnValue;
	}
	public void setReturnValue(String returnValue) {
		ReturnValue = returnValue;
	}
	public String getLIP() {
		return LIP;
	}
	public void setLIP(String lIP) {
		LIP = lIP;
	}



	
}
