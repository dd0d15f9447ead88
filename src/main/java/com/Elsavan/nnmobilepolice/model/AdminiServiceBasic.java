/*
 * Carries one record of eleven values as a mutable bean, three int fields and eight String fields,
 * each read and written through its own getter and setter pair with no validation, conversion or
 * logic linking one field to another.
 */
package com.Elsavan.nnmobilepolice.model;

public class AdminiServiceBasic {
	/**
	 * The int fields start at 0 and the String fields at null until set, so a 0 here cannot be
	 * told apart from a value that was never assigned.
	 */
	private int IGUID;
	private int SERVICEID;
	private String TITLE;
	private String ADDRESS;
	private String APHONE;
	private String DPHONE;
	private String MEMO;
	private int SEQ;
	private String DEPTID;
	private String CREATETIME;
	private String UPDATETIME;
	
	public int getIGUID() {
		return IGUID;
	}
	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}
	/**
	 * The accessor name differs in case from the upper-case field, so JavaBeans-style lookup sees
	 * a property named serviceID rather than SERVICEID.
	 */
	public int getServiceID() {
		return SERVICEID;
	}
	public void setServiceID(int _SERVICEID) {
		this.SERVICEID = _SERVICEID;
	}
	public String getTitle() {
		return TITLE;
	}
	public void setTitle(String _TITLE) {
		this.TITLE = _TITLE;
	}
	public String getAddress() {
		return ADDRESS;
	}
	public void setAddress(String _ADDRESS) {
		this.ADDRESS = _ADDRESS;
	}
	public String getAPhone() {
		return APHONE;
	}
	public void setAPhone(String _APHONE) {
		this.APHONE = _APHONE;
	}
	public String getDPhone() {
		return DPHONE;
	}
	public void setDPhone(String _DPHONE) {
		this.DPHONE = _DPHONE;
	}
	public String getMemo() {
		return MEMO;
	}
	public void setMemo(String _MEMO) {
		this.MEMO = _MEMO;
	}
	public int getSeq() {
		return SEQ;
	}
	public void setSeq(int _SEQ) {
		this.SEQ = _SEQ;
	}
	public String getDeptID() {
		return DEPTID;
	}
	public void setDeptID(String _DEPTID) {
		this.DEPTID = _DEPTID;
	}
	public String getCreateTime() {
		return CREATETIME;
	}
	public void setCreateTime(String _CREATETIME) {
		this.CREATETIME = _CREATETIME;
	}
	public String getUpdateTime() {
		return UPDATETIME;
	}
	public void setUpdateTime(String _UPDATETIME) {
		this.UPDATETIME = _UPDATETIME;
	}
	
}
