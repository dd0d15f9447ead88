/*
 * Stores one jurisdiction area record in seven private fields, each read and written through a
 * plain getter and setter with no checks or conversions.
 */
package com.Elsavan.nnmobilepolice.model;

public class PoliceStationArea {
	private int IGUID;
	private String AREANAME;// 辖区名称
	private int SEQ;// 保留字段，也许用于排序
	private String DEPTID;// 单位ID
	private String CREATETIME;// 创建时间
	private String UPDATETIME;// 更新时间
	/**
	 * Unlike its neighbours this field has no inline note. It is free text that stays null until
	 * setMemo is called.
	 */
	private String MEMO;

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}

	public String getAreaName() {
		return AREANAME;
	}

	public void setAreaName(String _AREANAME) {
		this.AREANAME = _AREANAME;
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

	public String getMemo() {
		return MEMO;
	}

	public void setMemo(String _MEMO) {
		this.MEMO = _MEMO;
	}
}
