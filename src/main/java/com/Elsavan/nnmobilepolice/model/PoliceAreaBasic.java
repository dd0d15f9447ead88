/*
 * Holds one area record behind getter and setter pairs, with no logic of its own. IGUID, AREAID
 * and SEQ are ints that read 0 until set, and the rest are Strings that read null until set.
 */
package com.Elsavan.nnmobilepolice.model;

/**
 * 公安机构及辖区信息
 * 
 */
public class PoliceAreaBasic {

	/**
	 * 记录ID
	 */
	private int IGUID;
	/**
	 * 公安机构及辖区ID
	 */
	private int AREAID;
	/**
	 * 公安机构及辖区名称
	 */
	private String TITLE;
	/**
	 * 公安机构及辖区地址
	 */
	private String ADDRESS;
	/**
	 * 公安机构及辖区报警电话
	 */
	private String APHONE;
	/**
	 * 公安机构及辖区咨询电话
	 */
	private String DPHONE;
	/**
	 * 备注
	 */
	private String MEMO;
	/**
	 * 排序号
	 */
	private int SEQ;
	/**
	 * 创建时间
	 */
	private String CREATETIME;
	/**
	 * 修改时间
	 */
	private String UPDATETIME;
	/**
	 * 行政区划编码
	 */
	private String DeptID;

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}

	/**
	 * AREAID and IGUID are separate ints; setting one never changes the other.
	 */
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

	/**
	 * An unset sequence reads 0, the same as one explicitly set to 0; nothing in this class sorts
	 * by it.
	 */
	public int getSeq() {
		return SEQ;
	}

	public void setSeq(int _SEQ) {
		this.SEQ = _SEQ;
	}

	/**
	 * DeptID is a String while AREAID is an int, so the two cannot be compared without conversion.
	 */
	public String getDeptID() {
		return DeptID;
	}

	public void setDeptID(String _DeptID) {
		this.DeptID = _DeptID;
	}

	/**
	 * Both time fields are free text with no format check; the class never sets them itself.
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
