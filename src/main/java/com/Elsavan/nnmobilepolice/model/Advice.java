/*
 * Holds fourteen String values as a mutable bean with one getter and setter pair each; nothing is
 * parsed, checked or derived, so every value, including the identifier and the two time fields,
 * comes back exactly as stored, or null if never set.
 */
package com.Elsavan.nnmobilepolice.model;

public class Advice {
	/**
	 * IGUID is a String here but an int in AdminiServiceBasic, CaseInfo and EAGLESCOORDINATE, so
	 * moving it between those classes needs an explicit conversion that can fail on non-numeric
	 * text.
	 */
	private String IGUID;
	private String TYPEID;
	private String CODE;
	private String TITLE;
	private String SEX;
	private String PHONE;
	private String OPENSUBJECT;
	private String AUDITOR;
	private String REVERTCONTENT;
	private String CONTENT;
	/**
	 * INPUTTIME and UPDATETIME are plain strings, so comparing or ordering them works character by
	 * character, not by time, unless a caller parses them first.
	 */
	private String INPUTTIME;
	private String UPDATETIME;
	private String TYPENAME;
	private String LINKNAME;
	
	public String getIGUID() {
		return IGUID;
	}
	public void setIGUID(String _IGUID) {
		this.IGUID = _IGUID;
	}
	public String getTypeID() {
		return TYPEID;
	}
	public void setTypeID(String _TYPEID) {
		this.TYPEID = _TYPEID;
	}
	public String getCode() {
		return CODE;
	}
	public void setCode(String _CODE) {
		this.CODE = _CODE;
	}
	public String getSex() {
		return SEX;
	}
	public void setSex(String _SEX) {
		this.SEX = _SEX;
	}
	public String getPhone() {
		return PHONE;
	}
	public void setPhone(String _PHONE) {
		this.PHONE = _PHONE;
	}
	public String getOpenSubject() {
		return OPENSUBJECT;
	}
	public void setOpenSubject(String _OPENSUBJECT) {
		this.OPENSUBJECT = _OPENSUBJECT;
	}
	public String getAuditor() {
		return AUDITOR;
	}
	public void setAuditor(String _AUDITOR) {
		this.AUDITOR = _AUDITOR;
	}
	public String getRevertContent() {
		return REVERTCONTENT;
	}
	public void setRevertContent(String _REVERTCONTENT) {
		this.REVERTCONTENT = _REVERTCONTENT;
	}
	public String getContent() {
		return CONTENT;
	}
	public void setContent(String _CONTENT) {
		this.CONTENT = _CONTENT;
	}
	public String getInputTime() {
		return INPUTTIME;
	}
	public void setInputTime(String _INPUTTIME) {
		this.INPUTTIME = _INPUTTIME;
	}
	public String getUpdateTime() {
		return UPDATETIME;
	}
	public void setUpdateTime(String _UPDATETIME) {
		this.UPDATETIME = _UPDATETIME;
	}
	public String getTypeName() {
		return TYPENAME;
	}
	public void setTypeName(String _TYPENAME){
		this.TYPENAME=_TYPENAME;
	}
	public String getLinkName() {
		return LINKNAME;
	}
	public void setLinkName(String _LINKNAME){
		this.LINKNAME=_LINKNAME;
	}
	public String getTitle() {
		return TITLE;
	}
	public void setTitle(String _TITLE){
		this.TITLE=_TITLE;
	}
}
