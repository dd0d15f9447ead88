/*
 * Holds one account's profile, registration, login and audit data as a mutable bean, with a getter
 * and setter for each field and no logic linking them. Field types are mixed: two ints, one boxed
 * Long, three java.util.Date values and the rest Strings, so a caller reading a property must know
 * which kind it gets. Some times are Strings while others are Dates, so converting between them is
 * left to the caller.
 */
package com.Elsavan.nnmobilepolice.model;

import java.util.Date;

public class User {
	/**
	 * Primitive int, so an unset user reads 0 rather than null.
	 */
	private int IGUID;

	private String ADDRESS;

	/**
	 * APPOINTAUDITTIME, APPOINTAUDITTIME2 and AuditTime are Strings while REG_TIME and
	 * LAST_LOGIN_TIME are Dates, so comparing an audit time with a login time needs parsing first.
	 */
	private String APPOINTAUDITTIME;

	private String APPOINTAUDITTIME2;

	/**
	 * Starts at 0; nothing here increments it, so any counting is done by the caller through
	 * setApplyCount.
	 */
	private int ApplyCount;

	private Date ApplyRealTime;

	private String AppointAuditUser;

	private String AppointAuditUser2;

	private String AuditContent;

	private String AuditState;

	private String AuditTime;

	private String AuditUser;

	private String EMAIL;

	private String ID_CARD;
	
	private String IsReal;

	/**
	 * Date objects are mutable and the getters and setters pass the same reference through, so
	 * changing a returned Date, or changing a Date after passing it to a setter, changes the value
	 * this user holds.
	 */
	private Date LAST_LOGIN_TIME;

	private String LINK_NAME;

	private String M_NAME;

	private String M_TYPE;

	private String MOBILE;

	private String NickName;

	private String PHONE;

	private String PoliceStation;

	private String PoliceStationName;

	private String POLICESTATIONOFFICE;

	private String POSTCODE;

	/**
	 * PWD is stored and returned exactly as the setter receives it; this class does no hashing or
	 * encoding.
	 */
	private String PWD;

	/**
	 * A boxed Long, so it can be null; assigning getREG_IP_L() to a long unboxes it and throws
	 * NullPointerException when it was never set.
	 */
	private Long REG_IP_L;

	private Date REG_TIME;

	private String STATE;

	private String SWITCH;

	private String USERNAME;

	private String WorkUnit;
	
	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int iGUID) {
		IGUID = iGUID;
	}

	public String getM_NAME() {
		return M_NAME;
	}

	public void setM_NAME(String m_NAME) {
		M_NAME = m_NAME;
	}

	public String getPWD() {
		return PWD;
	}

	public void setPWD(String pWD) {
		PWD = pWD;
	}

	public String getM_TYPE() {
		return M_TYPE;
	}

	public void setM_TYPE(String m_TYPE) {
		M_TYPE = m_TYPE;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	public String getID_CARD() {
		return ID_CARD;
	}

	public void setID_CARD(String iD_CARD) {
		ID_CARD = iD_CARD;
	}

	public String getLINK_NAME() {
		return LINK_NAME;
	}

	public void setLINK_NAME(String lINK_NAME) {
		LINK_NAME = lINK_NAME;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getPOSTCODE() {
		return POSTCODE;
	}

	public void setPOSTCODE(String pOSTCODE) {
		POSTCODE = pOSTCODE;
	}

	public Date getREG_TIME() {
		return REG_TIME;
	}

	public void setREG_TIME(Date rEG_TIME) {
		REG_TIME = rEG_TIME;
	}

	public Long getREG_IP_L() {
		return REG_IP_L;
	}

	public void setREG_IP_L(Long rEG_IP_L) {
		REG_IP_L = rEG_IP_L;
	}

	public Date getLAST_LOGIN_TIME() {
		return LAST_LOGIN_TIME;
	}

	public void setLAST_LOGIN_TIME(Date lAST_LOGIN_TIME) {
		LAST_LOGIN_TIME = lAST_LOGIN_TIME;
	}

	public String getSTATE() {
		return STATE;
	}

	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getIsReal() {
		return IsReal;
	}

	public void setIsReal(String isReal) {
		IsReal = isReal;
	}

	public Date getApplyRealTime() {
		return ApplyRealTime;
	}

	public void setApplyRealTime(Date applyRealTime) {
		ApplyRealTime = applyRealTime;
	}

	public String getWorkUnit() {
		return WorkUnit;
	}

	public void setWorkUnit(String workUnit) {
		WorkUnit = workUnit;
	}

	public String getPoliceStation() {
		return PoliceStation;
	}

	public void setPoliceStation(String policeStation) {
		PoliceStation = policeStation;
	}

	public String getPoliceStationName() {
		return PoliceStationName;
	}

	public void setPoliceStationName(String policeStationName) {
		PoliceStationName = policeStationName;
	}

	public String getSWITCH() {
		return SWITCH;
	}

	public void setSWITCH(String sWITCH) {
		SWITCH = sWITCH;
	}

	public String getAppointAuditUser() {
		return AppointAuditUser;
	}

	public void setAppointAuditUser(String appointAuditUser) {
		AppointAuditUser = appointAuditUser;
	}

	public String getAuditState() {
		return AuditState;
	}

	public void setAuditState(String auditState) {
		AuditState = auditState;
	}

	public String getAuditUser() {
		return AuditUser;
	}

	public void setAuditUser(String auditUser) {
		AuditUser = auditUser;
	}

	public String getAuditContent() {
		return AuditContent;
	}

	public void setAuditContent(String auditContent) {
		AuditContent = auditContent;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}

	/**
	 * AppointAuditUser2 and APPOINTAUDITTIME2 are set independently of the first user and time
	 * pair; nothing keeps the two pairs in step.
	 */
	public String getAppointAuditUser2() {
		return AppointAuditUser2;
	}

	public void setAppointAuditUser2(String appointAuditUser2) {
		AppointAuditUser2 = appointAuditUser2;
	}

	public String getAPPOINTAUDITTIME() {
		return APPOINTAUDITTIME;
	}

	public void setAPPOINTAUDITTIME(String aPPOINTAUDITTIME) {
		APPOINTAUDITTIME = aPPOINTAUDITTIME;
	}

	public String getAPPOINTAUDITTIME2() {
		return APPOINTAUDITTIME2;
	}

	public void setAPPOINTAUDITTIME2(String aPPOINTAUDITTIME2) {
		APPOINTAUDITTIME2 = aPPOINTAUDITTIME2;
	}

	public int getApplyCount() {
		return ApplyCount;
	}

	public void setApplyCount(int applyCount) {
		ApplyCount = applyCount;
	}

	public String getPOLICESTATIONOFFICE() {
		return POLICESTATIONOFFICE;
	}

	public void setPOLICESTATIONOFFICE(String pOLICESTATIONOFFICE) {
		POLICESTATIONOFFICE = pOLICESTATIONOFFICE;
	}
	
}
