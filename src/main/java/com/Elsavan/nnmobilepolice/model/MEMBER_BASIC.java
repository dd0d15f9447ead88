/*
 * Carries one member account as a mutable bean: four extra fields and their accessors come first,
 * then the column list, then the fields mirroring those columns plus WorkUnit and SWITCH. Each
 * setter stores its argument as given and each getter returns the stored reference, with no
 * validation and no logic linking fields. The time columns are kept as Strings rather than dates,
 * apart from ApplyRealTime. The POLICESTATIONOFFICE field is reachable through two separately
 * named accessor pairs.
 */
package com.Elsavan.nnmobilepolice.model;

import java.util.Date;

public class MEMBER_BASIC {
	/**
	 * STATE, REG_IP_L, M_TYPE and IsReal are not in the column list below. They are plain extra
	 * properties with the same store-as-given accessors.
	 */
	private String STATE;

	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	/**
	 * REG_IP_L is a boxed Long, so it can hold null when no value was set, unlike the int IGUID
	 * and ApplyCount, which default to 0.
	 */
	private Long REG_IP_L;
	public Long getREG_IP_L() {
		return REG_IP_L;
	}
	public void setREG_IP_L(Long rEG_IP_L) {
		REG_IP_L = rEG_IP_L;
	}
	private String M_TYPE;
	public String getM_TYPE() {
		return M_TYPE;
	}
	public void setM_TYPE(String m_TYPE) {
		M_TYPE = m_TYPE;
	}
	private String IsReal;
	public String getIsReal() {
		return IsReal;
	}
	public void setIsReal(String isReal) {
		IsReal = isReal;
	}
	/*
	 * OVERLORD_IGUID number primary key not null,
     * M_NAME varchar2(20) unique not null, 
     * PWD varchar2(20) not null,
     * USERNAME varchar2(20),
     * LINK_NAME varchar2(20),
     * ID_CARD varchar2(20),
     * PHONE varchar2(20),
     * MOBILE varchar2(20),
     * EMAIL varchar2(50),
     * ADDRESS varchar2(100),
     * REG_TIME char(14),      --注册时间(yyyyMMddhhmmss)
     * LAST_LOGIN_TIME char(14),  --上次登录时间(yyyyMMddhhmmss)
     * NICKNAME varchar2(20),     --昵称显示
     * PoliceStation char(6),     --所属部门编号
     * PoliceStationName varchar2(50),   --所属部门名称
     * PoliceStationOffice varchar2(50), --所属科室名称
     * PostCode char(6),                 --邮政编码
     * CHUANHAO varchar2(20),            --警员代码
     * SPNUM varchar(20),                 --警号
     * AuditState char(10)not null,
     * AuditUser char(10)not null,
     * AuditContent varchar2(4000),
     * AuditTime char(14),     --审核时间(yyyyMMddhhmmss)
     * AppointAuditUser char(10),
     * AppointAuditUser2 char(10),
     * APPOINTAUDITTIME char(14),
     * APPOINTAUDITTIME2 char(14),
     * ApplyCount number(2),
     * ApplyRealTime date,
	 */
	private int IGUID;
	private String M_NAME;
	private String PWD;
	private String USERNAME;
	private String LINK_NAME;
	private String ID_CARD;
	private String PHONE;
	private String MOBILE;
	private String EMAIL;
	private String ADDRESS;
	/**
	 * REG_TIME, LAST_LOGIN_TIME and the audit times are 14-character strings in the column list.
	 * They are stored here without parsing or format checks.
	 */
	private String REG_TIME;
	private String LAST_LOGIN_TIME;
	private String NICKNAME;
	private String POLICESTATION;
	private String POLICESTATIONNAME;
	private String POLICESTATIONOFFICE;
	private String POSTCODE;
	private String CHUANHAO;
	private String SPNUM;
	
	/**
	 * AuditState and AuditUser come from not-null char(10) columns, yet nothing here stops them
	 * being null. A new instance has every audit field null.
	 */
	private String AuditState;
	private String AuditUser;
	private String AuditContent;
	private String AuditTime;
	private String AppointAuditUser;
	private String AppointAuditUser2;
	private String APPOINTAUDITTIME;
	private String APPOINTAUDITTIME2;
	/**
	 * ApplyCount is an int while the column is number(2), so values beyond two digits are accepted
	 * here without complaint.
	 */
	private int ApplyCount;
	/**
	 * ApplyRealTime is a mutable java.util.Date, and the accessors pass the same instance in and
	 * out. Changing the Date a caller got from getApplyRealTime therefore also changes this bean's
	 * value.
	 */
	private Date ApplyRealTime;
	/**
	 * WorkUnit and SWITCH have no entry in the column list. They are ordinary String properties.
	 */
	private String WorkUnit;
	private String SWITCH;
	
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
	// AuditState char(10)not null,
	public String getAuditState() {
		return AuditState;
	}
	public void setAuditState(String auditState) {
		AuditState = auditState;
	}
	// AuditUser char(10)not null,
	public String getAuditUser() {
		return AuditUser;
	}
	public void setAuditUser(String auditUser) {
		AuditUser = auditUser;
	}
	// AuditContent varchar2(4000)
	public String getAuditContent() {
		return AuditContent;
	}
	public void setAuditContent(String auditContent) {
		AuditContent = auditContent;
	}
	// AuditTime char(14) 
	public String getAuditTime() {
		return AuditTime;
	}
	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}
	// 第二审核用户ID AppointAuditUser char(10), 第一审核用户ID
	public String getAppointAuditUser2() {
		return AppointAuditUser2;
	}
	public void setAppointAuditUser2(String appointAuditUser2) {
		AppointAuditUser2 = appointAuditUser2;
	}
	// APPOINTAUDITTIME char(14), 第一审核时间,
	public String getAPPOINTAUDITTIME() {
		return APPOINTAUDITTIME;
	}
	public void setAPPOINTAUDITTIME(String aPPOINTAUDITTIME) {
		APPOINTAUDITTIME = aPPOINTAUDITTIME;
	}
	// APPOINTAUDITTIME2 char(14), 第二审核时间
	public String getAPPOINTAUDITTIME2() {
		return APPOINTAUDITTIME2;
	}
	public void setAPPOINTAUDITTIME2(String aPPOINTAUDITTIME2) {
		APPOINTAUDITTIME2 = aPPOINTAUDITTIME2;
	}
	// ApplyCount number(2)
	public int getApplyCount() {
		return ApplyCount;
	}
	public void setApplyCount(int applyCount) {
		ApplyCount = applyCount;
	}
	// ApplyRealTime date
	public Date getApplyRealTime() {
		return ApplyRealTime;
	}
	public void setApplyRealTime(Date applyRealTime) {
		ApplyRealTime = applyRealTime;
	}
	// POLICESTATIONOFFICE
	public String getPOLICESTATIONOFFICE() {
		return POLICESTATIONOFFICE;
	}
	public void setPOLICESTATIONOFFICE(String pOLICESTATIONOFFICE) {
		POLICESTATIONOFFICE = pOLICESTATIONOFFICE;
	}
	/**
	 * IGUID corresponds to the OVERLORD_IGUID key in the column list. As a primitive int it reads
	 * 0 until set, so 0 cannot mark an absent key apart from a real one.
	 */
	public int getIGUID() {
		return IGUID;
	}
	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}
	public String getM_NAME() {
		return M_NAME;
	}
	public void setM_NAME(String _M_NAME) {
		this.M_NAME = _M_NAME;
	}
	public String getPWD() {
		return PWD;
	}
	public void setPWD(String _PWD) {
		this.PWD = _PWD;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String _USERNAME) {
		this.USERNAME = _USERNAME;
	}
	public String getLINK_NAME() {
		return LINK_NAME;
	}
	public void setLINK_NAME(String _LINK_NAME) {
		this.LINK_NAME = _LINK_NAME;
	}
	public String getID_CARD() {
		return ID_CARD;
	}
	public void setID_CARD(String _ID_CARD) {
		this.ID_CARD = _ID_CARD;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String _PHONE) {
		this.PHONE = _PHONE;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String _MOBILE) {
		this.MOBILE = _MOBILE;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public void setEMAIL(String _EMAIL) {
		this.EMAIL = _EMAIL;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String _ADDRESS) {
		this.ADDRESS = _ADDRESS;
	}
	public String getREG_TIME() {
		return REG_TIME;
	}
	public void setREG_TIME(String _REG_TIME) {
		this.REG_TIME = _REG_TIME;
	}
	public String getLAST_LOGIN_TIME() {
		return LAST_LOGIN_TIME;
	}
	public void setLAST_LOGIN_TIME(String _LAST_LOGIN_TIME) {
		this.LAST_LOGIN_TIME = _LAST_LOGIN_TIME;
	}
	/**
	 * The accessor names getNickName, getchuanhao and getspnum differ in case from their fields
	 * NICKNAME, CHUANHAO and SPNUM, giving the bean property names nickName, chuanhao and spnum.
	 */
	public String getNickName() {
		return NICKNAME;
	}
	public void setNickName(String _NICKNAME) {
		this.NICKNAME = _NICKNAME;
	}
	public String getPOLICESTATION() {
		return POLICESTATION;
	}
	public void setPOLICESTATION(String _POLICESTATION) {
		this.POLICESTATION = _POLICESTATION;
	}
	public String getPOLICESTATIONNAME() {
		return POLICESTATIONNAME;
	}
	public void setPOLICESTATIONNAME(String _POLICESTATIONNAME) {
		this.POLICESTATIONNAME = _POLICESTATIONNAME;
	}
	/**
	 * This pair and getPOLICESTATIONOFFICE/setPOLICESTATIONOFFICE read and write the same
	 * POLICESTATIONOFFICE field, so a value set through either is returned by both. To JavaBeans
	 * introspection they are two properties, POLICESTATIONOFFICE and POLICESTATIONOffice.
	 */
	public String getPOLICESTATIONOffice() {
		return POLICESTATIONOFFICE;
	}
	public void setPOLICESTATIONOffice(String _POLICESTATIONOFFICE) {
		this.POLICESTATIONOFFICE = _POLICESTATIONOFFICE;
	}
	public String getPOSTCODE() {
		return POSTCODE;
	}
	public void setPOSTCODE(String _POSTCODE) {
		this.POSTCODE = _POSTCODE;
	}
	public String getchuanhao() {
		return CHUANHAO;
	}
	public void setchuanhao(String _CHUANHAO) {
		this.CHUANHAO = _CHUANHAO;
	}
	public String getspnum() {
		return SPNUM;
	}
	public void setspnum(String _SPNUM) {
		this.SPNUM = _SPNUM;
	}

}
