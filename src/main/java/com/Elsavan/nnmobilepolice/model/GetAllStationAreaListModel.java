/*
 * Holds seven String values behind getter and setter pairs and is Serializable, so instances can
 * be written and read through Java serialization.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

public class GetAllStationAreaListModel implements Serializable {
	/**
	 * The fixed serialVersionUID keeps stream compatibility across recompiles; changing it makes
	 * earlier serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String IGUID;
	private String AreaName;
	/**
	 * Seq is a String, so ordering by it is textual unless parsed: "10" sorts before "9".
	 */
	private String Seq;
	private String DeptID;
	private String Memo;
	private String CreateTime;
	private String UpdateTime;

	public String getIGUID() {
		return IGUID;
	}

	public void setIGUID(String iGUID) {
		IGUID = iGUID;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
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

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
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
