/*
 * Captures one appointment booking as a mutable bean of thirteen String fields, each moved in and
 * out unchanged by a getter and setter. Department and business type each appear as a code and a
 * name. The class does not keep each pair consistent, so setting one half leaves the other
 * untouched. Date and time are held as separate strings without parsing, so no format or validity
 * is checked.
 */
package com.Elsavan.nnmobilepolice.model;

public class Reservation {

	private String IGUID; // 记录ID，唯一标识
	private String CODE; // 业务受理登记代码
	private String DEPARTMENTCODE; // 预约事由选择的业务受理部门编号
	private String DEPARTMENTNAME; // 预约事由选择的业务受理部门名称
	private String NAME; // 预约人姓名
	private String IDCARD; // 预约人身份证
	private String MOBILE;// 预约人电话号码
	private String APPDATE;// 预约日期
	private String APPTIME;// 预约时间
	private String TYPECODE; // 预约事由所属的业务类型编号
	private String TYPENAME; // 预约事由所属的业务类型名称

	/**
	 * These two fields use mixed case, unlike the fields above, but their accessors follow the
	 * same getX/setX pattern.
	 */
	private String CreateTime;// 记录创建时间
	private String CreateUser;// 记录创建人员ID

	/**
	 * The identifier accessors are spelled getIguid/setIguid here, not getIGUID/setIGUID as in the
	 * sibling model classes, so code that handles several models must use this spelling for this
	 * one.
	 */
	public String getIguid() {
		return IGUID;
	}

	public void setIguid(String _IGUID) {
		this.IGUID = _IGUID;
	}

	public String getCode() {
		return CODE;
	}

	public void setCode(String _CODE) {
		this.CODE = _CODE;
	}

	public String getDepartmentCode() {
		return DEPARTMENTCODE;
	}

	public void setDepartmentCode(String _DEPARTMENTCODE) {
		this.DEPARTMENTCODE = _DEPARTMENTCODE;
	}

	public String getDepartmentName() {
		return DEPARTMENTNAME;
	}

	public void setDepartmentName(String _DEPARTMENTNAME) {
		this.DEPARTMENTNAME = _DEPARTMENTNAME;
	}

	public String getName() {
		return NAME;
	}

	public void setName(String _NAME) {
		this.NAME = _NAME;
	}

	public String getIdCard() {
		return IDCARD;
	}

	public void setIdCard(String _IDCARD) {
		this.IDCARD = _IDCARD;
	}

	public String getMobile() {
		return MOBILE;
	}

	public void setMobile(String _MOBILE) {
		this.MOBILE = _MOBILE;
	}

	public String getAppDate() {
		return APPDATE;
	}

	public void setAppDate(String _APPDATE) {
		this.APPDATE = _APPDATE;
	}

	public String getAppTime() {
		return APPTIME;
	}

	public void setAppTime(String _APPTIME) {
		this.APPTIME = _APPTIME;
	}

	public String getTypeCode() {
		return TYPECODE;
	}

	public void setTypeCode(String _TYPECODE) {
		this.TYPECODE = _TYPECODE;
	}

	public String getTypeName() {
		return TYPENAME;
	}

	public void setTypeName(String _TYPENAME) {
		this.TYPENAME = _TYPENAME;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String _CreateTime) {
		this.CreateTime = _CreateTime;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public void setCreateUser(String _CreateUser) {
		this.CreateUser = _CreateUser;
	}

}
