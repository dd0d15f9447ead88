/*
 * Holds one member account's attributes in a mutable bean mixing String, int, Long and Date
 * fields, each reached through a getter and setter that store the value unchanged. Field
 * declarations are interleaved with the accessors, which Java permits. Several accessors do not
 * follow the field names, so a mapper working from JavaBeans property names sees names that differ
 * from the fields. Nothing in the class links the audit, appointment and registration fields to
 * one another, so callers keep them consistent.
 */
package com.Elsavan.zkcm.model;

import java.util.Date;

/**
 * Unlike the record beans, this class does not implement Serializable. Passing an instance to Java
 * object serialization throws NotSerializableException.
 */
public class MEMBER_BASIC {
	/**
	 * IGUID is a primitive int, so it reads 0 until set and can never be null. Code that treats 0
	 * as "not set" cannot tell that apart from a real 0.
	 */
	private int IGUID;
	private String M_NAME;
	private String SWITCH;// 用户开关
	private String M_TYPE;// 机构类型

	/**
	 * getSTATE and getREG_IP_L appear before the fields they use. That is legal because Java
	 * resolves fields across the whole class body.
	 */
	public String getSTATE() {
		return STATE;
	}

	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}

	public Long getREG_IP_L() {
		return REG_IP_L;
	}

	public void setREG_IP_L(Long rEG_IP_L) {
		REG_IP_L = rEG_IP_L;
	}

	/**
	 * REG_IP_L is a boxed Long and starts null. Assigning its getter's result to a primitive long
	 * unboxes it and throws NullPointerException when it is unset.
	 */
	private Long REG_IP_L;// 注册者IP
	private String STATE;// 注册用户状态
	private String WorkUnit;// 工作单位
	private String IsReal;// 是否实名用户

	/**
	 * APPOINTAUDITTIME, APPOINTAUDITTIME2 and AuditTime are plain Strings, while ApplyRealTime is
	 * a Date. Comparing these times needs parsing or conversion first.
	 */
	private String APPOINTAUDITTIME;
	private String APPOINTAUDITTIME2;

	/**
	 * The setter stores the caller's Date reference and the getter returns that same object.
	 * Mutating either the argument or the returned Date afterwards changes this bean's value.
	 */
	private Date ApplyRealTime;
	private String AuditState;// 审核状态
	private String AppointAuditUser;// 指定的审核者
	private String AuditUser;// 审核者
	private String AppointAuditUser2;
	private String AuditContent;// 审核内容
	private String AuditTime;// 审核时间
	/**
	 * ApplyCount is a primitive int defaulting to 0. Nothing here increments it, so any counting
	 * is done by the caller through the setter.
	 */
	private int ApplyCount;// 申请次数

	public String getM_TYPE() {
		return M_TYPE;
	}

	public void setM_TYPE(String m_TYPE) {
		M_TYPE = m_TYPE;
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

	/**
	 * This pair and the getPOLICESTATIONOffice/setPOLICESTATIONOffice pair read and write the same
	 * POLICESTATIONOFFICE field, so a write through either is seen by both. Bean introspection
	 * lists them as two properties, POLICESTATIONOFFICE and POLICESTATIONOffice.
	 */
	public String getPOLICESTATIONOFFICE() {
		return POLICESTATIONOFFICE;
	}

	public void setPOLICESTATIONOFFICE(String pOLICESTATIONOFFICE) {
		POLICESTATIONOFFICE = pOLICESTATIONOFFICE;
	}

	/**
	 * PWD is stored exactly as passed to setPWD, with no transformation in this class.
	 */
	private String PWD;
	private String USERNAME;
	private String LINK_NAME;
	private String ID_CARD;
	private String PHONE;
	private String MOBILE;
	private String EMAIL;

	private String ADDRESS;
	private String REG_TIME;
	private String LAST_LOGIN_TIME;
	private String NICKNAME;
	private String POLICESTATION;
	private String POLICESTATIONNAME;
	private String POLICESTATIONOFFICE;
	private String POSTCODE;
	private String CHUANHAO;
	private String SPNUM;

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		IGUID = _IGUID;
	}

	public String getM_NAME() {
		return M_NAME;
	}

	public void setM_NAME(String _M_NAME) {
		M_NAME = _M_NAME;
	}

	public String getPWD() {
		return PWD;
	}

	public void setPWD(String _PWD) {
		PWD = _PWD;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public void setUSERNAME(String _USERNAME) {
		USERNAME = _USERNAME;
	}

	public String getLINK_NAME() {
		return LINK_NAME;
	}

	public void setLINK_NAME(String _LINK_NAME) {
		LINK_NAME = _LINK_NAME;
	}

	public String getID_CARD() {
		return ID_CARD;
	}

	public void setID_CARD(String _ID_CARD) {
		ID_CARD = _ID_CARD;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String _PHONE) {
		PHONE = _PHONE;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String _MOBILE) {
		MOBILE = _MOBILE;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String _EMAIL) {
		EMAIL = _EMAIL;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String _ADDRESS) {
		ADDRESS = _ADDRESS;
	}

	public String getREG_TIME() {
		return REG_TIME;
	}

	public void setREG_TIME(String _REG_TIME) {
		REG_TIME = _REG_TIME;
	}

	public String getLAST_LOGIN_TIME() {
		return LAST_LOGIN_TIME;
	}

	public void setLAST_LOGIN_TIME(String _LAST_LOGIN_TIME) {
		LAST_LOGIN_TIME = _LAST_LOGIN_TIME;
	}

	/**
	 * The accessor names differ from the field NICKNAME, so under JavaBeans naming the exposed
	 * property is nickName.
	 */
	public String getNickName() {
		return NICKNAME;
	}

	public void setNickName(String _NICKNAME) {
		NICKNAME = _NICKNAME;
	}

	public String getPOLICESTATION() {
		return POLICESTATION;
	}

	public void setPOLICESTATION(String _POLICESTATION) {
		POLICESTATION = _POLICESTATION;
	}

	public String getPOLICESTATIONNAME() {
		return POLICESTATIONNAME;
	}

	public void setPOLICESTATIONNAME(String _POLICESTATIONNAME) {
		POLICESTATIONNAME = _POLICESTATIONNAME;
	}

	public String getPOLICESTATIONOffice() {
		return POLICESTATIONOFFICE;
	}

	public void setPOLICESTATIONOffice(String _POLICESTATIONOFFICE) {
		POLICESTATIONOFFICE = _POLICESTATIONOFFICE;
	}

	public String getPOSTCODE() {
		return POSTCODE;
	}

	public void setPOSTCODE(String _POSTCODE) {
		POSTCODE = _POSTCODE;
	}

	/**
	 * Lower-case accessor names give the bean properties chuanhao and spnum rather than CHUANHAO
	 * and SPNUM. Name-based mapping has to use these spellings.
	 */
	public String getchuanhao() {
		return CHUANHAO;
	}

	public void setchuanhao(String _CHUANHAO) {
		CHUANHAO = _CHUANHAO;
	}

	public String getspnum() {
		return SPNUM;
	}

	public void setspnum(String _SPNUM) {
		SPNUM = _SPNUM;
	}

}
