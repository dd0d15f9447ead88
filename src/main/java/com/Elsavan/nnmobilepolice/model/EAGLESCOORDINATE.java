/*
 * Stores one record of thirteen values, two doubles named for longitude and latitude, three ints
 * and eight Strings, each behind a getter and setter pair with no range checks or conversions.
 */
package com.Elsavan.nnmobilepolice.model;

public class EAGLESCOORDINATE{
	private int IGUID;
	private String NAME;
	/**
	 * LONGITUDE and LATITUDE default to 0.0, which is itself a valid coordinate, so a record never
	 * given a position reads as one placed at 0,0; no range such as -180..180 or -90..90 is
	 * enforced.
	 */
	private double LONGITUDE;
	private double LATITUDE;
	/**
	 * PTYPE and PID start at 0 when unset and accept any int.
	 */
	private int PTYPE;
	private int PID;
	private String ADDRESS;
	private String PHONE;
	private String BUSROUTE;
	private String BUSSTATION;
	private String CREATETIME;
	private String UPDATETIME;
	private String DEPTID;
	
	public int getIGUID() {
		return IGUID;
	}
	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}
	/**
	 * getName is the one mixed-case accessor here, so bean-style mapping sees a property name
	 * beside upper-case ones such as LONGITUDE.
	 */
	public String getName() {
		return NAME;
	}
	public void setName(String _NAME) {
		this.NAME = _NAME;
	}
	public double getLONGITUDE() {
		return LONGITUDE;
	}
	public void setLONGITUDE(double _LONGITUDE) {
		this.LONGITUDE = _LONGITUDE;
	}
	public double getLATITUDE() {
		return LATITUDE;
	}
	public void setLATITUDE(double _LATITUDE) {
		this.LATITUDE = _LATITUDE;
	}
	public int getPTYPE() {
		return PTYPE;
	}
	public void setPTYPE(int _PTYPE) {
		this.PTYPE = _PTYPE;
	}
	public int getPID() {
		return PID;
	}
	public void setPID(int _PID) {
		this.PID = _PID;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String _ADDRESS) {
		this.ADDRESS = _ADDRESS;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String _PHONE) {
		this.PHONE = _PHONE;
	}
	public String getBUSROUTE() {
		return BUSROUTE;
	}
	public void setBUSROUTE(String _BUSROUTE) {
		this.BUSROUTE = _BUSROUTE;
	}
	public String getBUSSTATION() {
		return BUSSTATION;
	}
	public void setBUSSTATION(String _BUSSTATION) {
		this.BUSSTATION = _BUSSTATION;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public void setCREATETIME(String _CREATETIME) {
		this.CREATETIME = _CREATETIME;
	}
	public String getUPDATETIME() {
		return UPDATETIME;
	}
	public void setUPDATETIME(String _UPDATETIME) {
		this.UPDATETIME = _UPDATETIME;
	}
	public String getDEPTID() {
		return DEPTID;
	}
	public void setDEPTID(String _DEPTID) {
		this.DEPTID = _DEPTID;
	}
}
