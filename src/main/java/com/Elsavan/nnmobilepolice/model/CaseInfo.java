/*
 * Bundles five values, one int and four Strings, behind getter and setter pairs with no checks or
 * behaviour of its own.
 */
package com.Elsavan.nnmobilepolice.model;

public class CaseInfo {
	private int Iguid;
	private String CaseNum;
	private String CaseTime;
	private String CaseStatus;
	private String CaseUser;
	
	/**
	 * The field Iguid is exposed under the name IGUID through these accessors; an unset value
	 * reads as 0.
	 */
	public int getIGUID() {
		return Iguid;
	}
	public void setIGUID(int iGUID) {
		this.Iguid =iGUID;
	}
	public String getCaseNum() {
		return CaseNum;
	}
	public void setCaseNum(String caseNum) {
		this.CaseNum = caseNum;
	}
	public String getCaseTime() {
		return CaseTime;
	}
	public void setCaseTime(String caseTime) {
		this.CaseTime = caseTime;
	}
	public String getCaseStatus() {
		return CaseStatus;
	}
	public void setCaseStatus(String caseStatus) {
		this.CaseStatus = caseStatus;
	}
	public String getCaseUser() {
		return CaseUser;
	}
	public void setCaseUser(String caseUser) {
		this.CaseUser = caseUser;
	}
	

}
