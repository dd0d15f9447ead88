/*
 * Carries one record of 26 String fields, set and read through plain get/set pairs with no checks,
 * conversions or links between fields. Because the class is Serializable, Java object
 * serialization can write an instance, and each field is included since none is transient.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance holds null in all 26 fields. Serializing and
 * restoring it brings back nulls as nulls and text as equal text.
 */
public class GetQLMLDeptModel implements Serializable {
	/**
	 * Unlike the rest, deptid and deptname are lowercase, so their setters need this. because the
	 * parameter has the same name as the field.
	 */
	private String deptid;
	private String deptname;
	/**
	 * Bean naming turns getChildSign into the property "childSign", while the field is
	 * "ChildSign", so field-based and accessor-based mappers see different names for this value.
	 */
	private String ChildSign;
	/**
	 * Names such as QL_ID keep their case as bean properties, since decapitalizing leaves a name
	 * alone when its first two characters are uppercase. The underscore stays part of the name.
	 */
	private String QL_ID;
	private String QL_CODE;
	private String QL_I_CODE;
	private String QL_TYPE;
	private String QL_NAME;
	private String QL_DEPART;
	private String DEL_WAY;
	private String DEL_TIME;
	private String DEL_TIME_UNIT;
	private String SER_TIME;
	private String GREEN_ROAD_TIME;
	private String SER_PAY;
	private String SER_ADDRESS;
	private String SER_LINKTEL;
	private String LAW_TIME;
	private String SER_STREAM;
	private String SER_DIR;
	private String SERVICE_SCOPE;
	private String APPLY_TARGET;
	private String SQCLXX;
	private String SQBXX;
	private String SL_DEPT_NAME;
	private String SBLCTZLJ;

	public String getDeptid() {
		return deptid;
	}

	/**
	 * Without this., the assignment would copy the parameter onto itself and leave the field null.
	 */
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getChildSign() {
		return ChildSign;
	}

	public void setChildSign(String childSign) {
		ChildSign = childSign;
	}

	public String getQL_ID() {
		return QL_ID;
	}

	public void setQL_ID(String qL_ID) {
		QL_ID = qL_ID;
	}

	public String getQL_CODE() {
		return QL_CODE;
	}

	public void setQL_CODE(String qL_CODE) {
		QL_CODE = qL_CODE;
	}

	public String getQL_I_CODE() {
		return QL_I_CODE;
	}

	public void setQL_I_CODE(String qL_I_CODE) {
		QL_I_CODE = qL_I_CODE;
	}

	public String getQL_TYPE() {
		return QL_TYPE;
	}

	public void setQL_TYPE(String qL_TYPE) {
		QL_TYPE = qL_TYPE;
	}

	public String getQL_NAME() {
		return QL_NAME;
	}

	public void setQL_NAME(String qL_NAME) {
		QL_NAME = qL_NAME;
	}

	public String getQL_DEPART() {
		return QL_DEPART;
	}

	public void setQL_DEPART(String qL_DEPART) {
		QL_DEPART = qL_DEPART;
	}

	public String getDEL_WAY() {
		return DEL_WAY;
	}

	public void setDEL_WAY(String dEL_WAY) {
		DEL_WAY = dEL_WAY;
	}

	public String getDEL_TIME() {
		return DEL_TIME;
	}

	public void setDEL_TIME(String dEL_TIME) {
		DEL_TIME = dEL_TIME;
	}

	public String getDEL_TIME_UNIT() {
		return DEL_TIME_UNIT;
	}

	public void setDEL_TIME_UNIT(String dEL_TIME_UNIT) {
		DEL_TIME_UNIT = dEL_TIME_UNIT;
	}

	public String getSER_TIME() {
		return SER_TIME;
	}

	public void setSER_TIME(String sER_TIME) {
		SER_TIME = sER_TIME;
	}

	public String getGREEN_ROAD_TIME() {
		return GREEN_ROAD_TIME;
	}

	public void setGREEN_ROAD_TIME(String gREEN_ROAD_TIME) {
		GREEN_ROAD_TIME = gREEN_ROAD_TIME;
	}

	public String getSER_PAY() {
		return SER_PAY;
	}

	public void setSER_PAY(String sER_PAY) {
		SER_PAY = sER_PAY;
	}

	public String getSER_ADDRESS() {
		return SER_ADDRESS;
	}

	public void setSER_ADDRESS(String sER_ADDRESS) {
		SER_ADDRESS = sER_ADDRESS;
	}

	public String getSER_LINKTEL() {
		return SER_LINKTEL;
	}

	public void setSER_LINKTEL(String sER_LINKTEL) {
		SER_LINKTEL = sER_LINKTEL;
	}

	public String getLAW_TIME() {
		return LAW_TIME;
	}

	public void setLAW_TIME(String lAW_TIME) {
		LAW_TIME = lAW_TIME;
	}

	public String getSER_STREAM() {
		return SER_STREAM;
	}

	public void setSER_STREAM(String sER_STREAM) {
		SER_STREAM = sER_STREAM;
	}

	public String getSER_DIR() {
		return SER_DIR;
	}

	public void setSER_DIR(String sER_DIR) {
		SER_DIR = sER_DIR;
	}

	public String getSERVICE_SCOPE() {
		return SERVICE_SCOPE;
	}

	public void setSERVICE_SCOPE(String sERVICE_SCOPE) {
		SERVICE_SCOPE = sERVICE_SCOPE;
	}

	public String getAPPLY_TARGET() {
		return APPLY_TARGET;
	}

	public void setAPPLY_TARGET(String aPPLY_TARGET) {
		APPLY_TARGET = aPPLY_TARGET;
	}

	public String getSQCLXX() {
		return SQCLXX;
	}

	public void setSQCLXX(String sQCLXX) {
		SQCLXX = sQCLXX;
	}

	public String getSQBXX() {
		return SQBXX;
	}

	public void setSQBXX(String sQBXX) {
		SQBXX = sQBXX;
	}

	public String getSL_DEPT_NAME() {
		return SL_DEPT_NAME;
	}

	public void setSL_DEPT_NAME(String sL_DEPT_NAME) {
		SL_DEPT_NAME = sL_DEPT_NAME;
	}

	/**
	 * Like the other getters, this returns the stored reference, which is null until its setter
	 * has run.
	 */
	public String getSBLCTZLJ() {
		return SBLCTZLJ;
	}

	public void setSBLCTZLJ(String sBLCTZLJ) {
		SBLCTZLJ = sBLCTZLJ;
	}

}
