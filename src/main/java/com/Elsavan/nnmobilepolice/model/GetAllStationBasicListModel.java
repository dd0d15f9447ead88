/*
 * Holds eleven String values behind getter and setter pairs, is Serializable with a fixed version
 * id, and overrides toString to give only the title.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

public class GetAllStationBasicListModel  implements Serializable{
	/**
	 * Keeping this id fixed lets previously written instances load while the fields stay
	 * compatible; changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String IGUID;
	private String AreaID;
	private String Title;
	private String Address;
	private String APhone;
	private String DPhone;
	private String Memo;
	/**
	 * Seq is held as text, so "10" orders before "9" under string comparison.
	 */
	private String Seq;
	private String DeptID;
	private String CreateTime;
	private String UpdateTime;
	/**
	 * Anything that renders the object through toString, such as string concatenation or a list
	 * display, shows just Title; while Title is unset toString returns null, which concatenation
	 * prints as "null".
	 */
	@Override
	public String toString() {
		return Title;
	}
	public String getIGUID() {
		return IGUID;
	}
	public void setIGUID(String iGUID) {
		IGUID = iGUID;
	}
	public String getAreaID() {
		return AreaID;
	}
	public void setAreaID(String areaID) {
		AreaID = areaID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getAPhone() {
		return APhone;
	}
	public void setAPhone(String aPhone) {
		APhone = aPhone;
	}
	public String getDPhone() {
		return DPhone;
	}
	public void setDPhone(String dPhone) {
		DPhone = dPhone;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public String getSeq() {
		return Seq;
	}
	public void setSeq(String seq) {
		Seq = seq;
	}
	public String getDeptID() {
		return DeptID;
	}
	public void setDeptID(String deptID) {
		DeptID = deptID;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	
	
}
