/*
 * Carries one community office record as a plain bean: twelve private fields, each exposed through
 * a getter and setter that only copy the value in or out. References to other records, such as the
 * station id, officer id and unit id, are kept as bare values with no lookup or check here.
 */
package com.Elsavan.nnmobilepolice.model;

public class PoliceOfficeBasic {
	private int IGUID;// 记录唯一标识id
	/**
	 * This id is an int, so an unset station id reads back as 0, while the officer id below is a
	 * String and reads back as null.
	 */
	private int PSTATID;// 所属片区派出所ID
	private String TITLE;// 社区名称
	private String ADDRESS;// 社区地址
	private String PHONE;// 社区电话
	private String CPHONE;// 辅警电话
	private String POLICE;// 民警ID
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

	public int getPStatID() {
		return PSTATID;
	}

	public void setPStatID(int _PSTATID) {
		this.PSTATID = _PSTATID;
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

	public String getPhone() {
		return PHONE;
	}

	public void setPhone(String _PHONE) {
		this.PHONE = _PHONE;
	}

	public String getCPhone() {
		return CPHONE;
	}

	public void setCPhone(String _CPHONE) {
		this.CPHONE = _CPHONE;
	}

	public String getPolice() {
		return POLICE;
	}

	public void setPolice(String _POLICE) {
		this.POLICE = _POLICE;
	}

	public String getMemo() {
		return MEMO;
	}

	public void setMemo(String _MEMO) {
		this.MEMO = _MEMO;
	}

	/**
	 * This defaults to 0 when never set, so any records that skip it share the value 0 if it is
	 * used for ordering.
	 */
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
