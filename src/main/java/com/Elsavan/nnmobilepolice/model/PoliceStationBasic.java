/*
 * Holds one police station record as a mutable bean of eleven private fields, each copied in and
 * out unchanged by its own getter and setter. The three int fields default to 0 when unset, and
 * every other field is a String that defaults to null.
 */
package com.Elsavan.nnmobilepolice.model;

public class PoliceStationBasic {

	private int IGUID;// 记录ID，唯一标识
	/**
	 * The link to the owning record is only a number. Nothing here verifies that a matching record
	 * exists, and 0 means it was never set.
	 */
	private int AREAID;// 所属派出所ID
	private String TITLE;// 派出所名称
	private String ADDRESS;// 地址
	private String APHONE;// 座机
	private String DPHONE;// 户政电话
	private String MEMO;// 备注
	private int SEQ;// 保留字段，也许用于排序
	private String DEPTID;// 单位ID
	private String CREATETIME;// 创建时间
	private String UPDATETIME;// 更新时间

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}

	public int getAreaID() {
		return AREAID;
	}

	public void setAreaID(int _AREAID) {
		this.AREAID = _AREAID;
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

	/**
	 * Both timestamps are plain strings, so no date format is parsed or enforced when they are
	 * set.
	 */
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
