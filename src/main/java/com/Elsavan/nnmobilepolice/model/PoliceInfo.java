/*
 * Holds one officer's record as plain mutable state: eighteen private fields, each read and
 * written only through its own getter and setter pair, with no validation and no derived values.
 * Apart from the int identifier, every field is a String, including the two timestamps and the
 * phone numbers. No format is checked here, and an unset field reads back as null. Callers can
 * fill an instance through the setters in any order, since nothing here ties one field to another.
 */
package com.Elsavan.nnmobilepolice.model;

public class PoliceInfo {

	/**
	 * Because this is a primitive int, an instance whose identifier was never set reads back as 0
	 * rather than null, so a missing id shows up as 0.
	 */
	private int IGUID;
	private String POLICENAME;// 民警姓名
	private String POLICESEX;// 民警性别
	private String POLICEPICTURE;// 民警照片
	/**
	 * Uniqueness is not enforced by this class: two instances may hold the same value, and the
	 * setter accepts null or empty text.
	 */
	private String POLICENUM;// 民警编号,唯一编号
	private String POLICECARD;// 民警身份证号
	private String POLICEMOBILE;// 民警手机号
	private String COMMUNITY;// 社区代号
	private String POLICESTATIONAREA;// 所属派出所辖区
	private String POLICESTATIONNAME;// 所属派出所
	private String MARKS;// 备注
	private String CREATETIME;// 创建时间
	private String SWITCH;// 保留标识
	private String RESERVEFIELD1;// 保留字段
	private String RESERVEFIELD2;// 保留字段
	private String RESERVEFIELD3;// 保留字段
	private String POLICEPHONE;// 所属派出所电话
	private String UPDATETIME;// 更新时间

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}

	public String getPoliceName() {
		return POLICENAME;
	}

	public void setPoliceName(String _POLICENAME) {
		this.POLICENAME = _POLICENAME;
	}

	public String getPoliceSex() {
		return POLICESEX;
	}

	public void setPoliceSex(String _POLICESEX) {
		this.POLICESEX = _POLICESEX;
	}

	public String getPolicePicture() {
		return POLICEPICTURE;
	}

	public void setPolicePicture(String _POLICEPICTURE) {
		this.POLICEPICTURE = _POLICEPICTURE;
	}

	public String getPoliceNum() {
		return POLICENUM;
	}

	public void setPoliceNum(String _POLICENUM) {
		this.POLICENUM = _POLICENUM;
	}

	public String getPoliceCard() {
		return POLICECARD;
	}

	public void setPoliceCard(String _POLICECARD) {
		this.POLICECARD = _POLICECARD;
	}

	public String getPoliceMobile() {
		return POLICEMOBILE;
	}

	public void setPoliceMobile(String _POLICEMOBILE) {
		this.POLICEMOBILE = _POLICEMOBILE;
	}

	/**
	 * This accessor pair is spelled in lower case after get/set, unlike its neighbours. Callers
	 * and any name-based lookup must use this exact spelling.
	 */
	public String getcommunity() {
		return COMMUNITY;
	}

	public void setcommunity(String _COMMUNITY) {
		this.COMMUNITY = _COMMUNITY;
	}

	public String getPoliceStationArea() {
		return POLICESTATIONAREA;
	}

	public void setPoliceStationArea(String _POLICESTATIONAREA) {
		this.POLICESTATIONAREA = _POLICESTATIONAREA;
	}

	public String getPoliceStationName() {
		return POLICESTATIONNAME;
	}

	public void setPoliceStationName(String _POLICESTATIONNAME) {
		this.POLICESTATIONNAME = _POLICESTATIONNAME;
	}

	public String getMarks() {
		return MARKS;
	}

	public void setMarks(String _MARKS) {
		this.MARKS = _MARKS;
	}

	/**
	 * Creation and update times are stored as raw text exactly as passed in. Nothing parses them
	 * or checks that the update time follows the creation time.
	 */
	public String getCreateTime() {
		return CREATETIME;
	}

	public void setCreateTime(String _CREATETIME) {
		this.CREATETIME = _CREATETIME;
	}

	public String getSwitch() {
		return SWITCH;
	}

	public void setSwitch(String _SWITCH) {
		this.SWITCH = _SWITCH;
	}

	public String getReserveField1() {
		return RESERVEFIELD1;
	}

	public void setReserveField1(String _RESERVEFIELD1) {
		this.RESERVEFIELD1 = _RESERVEFIELD1;
	}

	public String getReserveField2() {
		return RESERVEFIELD2;
	}

	public void setReserveField2(String _RESERVEFIELD2) {
		this.RESERVEFIELD2 = _RESERVEFIELD2;
	}

	public String getReserveField3() {
		return RESERVEFIELD3;
	}

	public void setReserveField3(String _RESERVEFIELD3) {
		this.RESERVEFIELD3 = _RESERVEFIELD3;
	}

	public String getPolicePhone() {
		return POLICEPHONE;
	}

	public void setPolicePhone(String _POLICEPHONE) {
		this.POLICEPHONE = _POLICEPHONE;
	}

	public String getUpdateTime() {
		return UPDATETIME;
	}

	public void setUpdateTime(String _UPDATETIME) {
		this.UPDATETIME = _UPDATETIME;
	}

}
