/*
 * Holds nine String values plus a Boolean flag behind getter and setter pairs; the flag is the one
 * field given a starting value, false.
 */
package com.Elsavan.nnmobilepolice.model;

public class ChildContent {
	private String ID;
	private String ItemType;
	private String ItemCode;
	private String ItemName;
	private String Notice;
	private String Memo;
	private String DeptID;
	private String Switch;
	private String TypeContent;
	/**
	 * The flag is a boxed Boolean, so setFlg(null) is accepted, after which getFlg returns null
	 * and unboxing that result to boolean throws a NullPointerException.
	 */
	private Boolean flg=false;
	
	public Boolean getFlg() {
		return flg;
	}
	public void setFlg(Boolean flg) {
		this.flg = flg;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getItemType() {
		return ItemType;
	}
	public void setItemType(String itemType) {
		ItemType = itemType;
	}
	public String getItemCode() {
		return ItemCode;
	}
	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}
	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getNotice() {
		return Notice;
	}
	public void setNotice(String notice) {
		Notice = notice;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public String getDeptID() {
		return DeptID;
	}
	public void setDeptID(String deptID) {
		DeptID = deptID;
	}
	public String getSwitch() {
		return Switch;
	}
	/**
	 * The parameter is named switch1 because switch is a reserved word in Java; the field can
	 * still be called Switch since keywords are case-sensitive.
	 */
	public void setSwitch(String switch1) {
		Switch = switch1;
	}
	public String getTypeContent() {
		return TypeContent;
	}
	public void setTypeContent(String typeContent) {
		TypeContent = typeContent;
	}
	
	

}
