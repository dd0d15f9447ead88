/*
 * Holds one track point as a plain bean: a case number and user, a latitude and longitude as
 * doubles, and an input date kept as text, each behind its own getter and setter.
 */
package com.Elsavan.nnmobilepolice.model;

/// <summary>
///  描述:用于轨迹相关的实体类
/// </summary>
public class TrackEventInfo {
    private int Iguid;
    public int getIGUID() {
		return Iguid;
	}
	public void setIGUID(int iGUID) {
		Iguid = iGUID;
	}
	private String CaseNum;
    public String getCaseNum() {
		return CaseNum;
	}
	public void setCaseNum(String caseNum) {
		CaseNum = caseNum;
	}
	/**
	 * Unset coordinates read as 0.0, the default for double, which cannot be told apart from a
	 * real zero latitude or longitude.
	 */
	private double LatItude;
    public double getLatItude() {
		return LatItude;
	}
	public void setLatItude(double latItude) {
		LatItude = latItude;
	}
	private double LongItude;
    public double getLongItude() {
		return LongItude;
	}
	public void setLongItude(double longItude) {
		LongItude = longItude;
	}
	private String InputDate;
	public String getInputDate() {
		return InputDate;
	}
	public void setInputDate(String inputDate) {
		InputDate = inputDate;
	}
	private String CaseUser;
    public String getCaseUser() {
		return CaseUser;
	}
	public void setCaseUser(String caseUser) {
		CaseUser = caseUser;
	}
}
