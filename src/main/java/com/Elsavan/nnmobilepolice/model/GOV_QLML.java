/*
 * Holds thirteen String values and one byte array behind getter and setter pairs; the array is the
 * only raw binary data in these classes, and nothing is checked or converted on the way in or out.
 */
package com.Elsavan.nnmobilepolice.model;

public class GOV_QLML {
	
	private String QL_ID;
	private String QL_CODE;
	private String QL_TYPEE;
	private String QL_DEPART;
	private String SER_PAY;
	private String SER_LINKTEL;
	private String DEL_WAY;
	private String SER_ADDRESS;
	private String LEGAL;
	private String MATERIAL;
	private String CREATETIME;
	private String UPDATETIME;
	private String LAW_TIME;
	/**
	 * getPicture returns the stored array itself and setPicture keeps the caller's array, so
	 * changing the bytes through either reference changes what this object holds; a caller that
	 * needs isolation has to clone the array.
	 */
	private byte[] PICTURE;
	public String getQL_ID() {
		return QL_ID;
	}
	public void setQL_ID(String _QL_ID) {
		this.QL_ID = _QL_ID;
	}
	public String getQL_TYPEE() {
		return QL_TYPEE;
	}
	public void setQL_TYPEE(String _QL_TYPEE) {
		this.QL_TYPEE = _QL_TYPEE;
	}
	public String getQL_DEPART() {
		return QL_DEPART;
	}
	public void setQL_DEPART(String _QL_DEPART) {
		this.QL_DEPART = _QL_DEPART;
	}
	public String getSER_PAY() {
		return SER_PAY;
	}
	public void setSER_PAY(String _SER_PAY){
		this.SER_PAY=_SER_PAY;
	}
	public String getSER_LINKTEL() {
		return SER_LINKTEL;
	}
	public void setSER_LINKTEL(String _SER_LINKTEL){
		this.SER_LINKTEL=_SER_LINKTEL;
	}
	public String getDEL_WAY() {
		return DEL_WAY;
	}
	public void setDEL_WAY(String _DEL_WAY){
		this.DEL_WAY=_DEL_WAY;
	}
	public String getSER_ADDRESS() {
		return SER_ADDRESS;
	}
	public void setSER_ADDRESS(String _SER_ADDRESS){
		this.SER_ADDRESS=_SER_ADDRESS;
	}
	/**
	 * Accessor names mix forms, e.g. getLegal beside getQL_ID and getSER_PAY, so bean-style
	 * mapping sees properties legal and material next to QL_ID and SER_PAY.
	 */
	public String getLegal() {
		return LEGAL;
	}
	public void setLegal(String _LEGAL){
		this.LEGAL=_LEGAL;
	}
	public String getMaterial() {
		return MATERIAL;
	}
	public void setMaterial(String _MATERIAL){
		this.MATERIAL=_MATERIAL;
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
	public String getLAW_TIME() {
		return LAW_TIME;
	}
	public void setLAW_TIME(String _LAW_TIME) {
		this.LAW_TIME = _LAW_TIME;
	}
	public String getQL_CODE() {
		return QL_CODE;
	}
	public void setQL_CODE(String _QL_CODE) {
		this.QL_CODE = _QL_CODE;
	}
	public byte[] getPicture() {
		return PICTURE;
	}
	public void setPicture(byte[] _PICTURE){
    this.PICTURE=_PICTURE;
}

}
